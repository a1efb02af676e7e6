// Stand-in for the image slider's view pager (obfuscated c.b.a.a.e.f): only its page-change listener type is used.
package c.b.a.a.e;

public final class f {
    private f() {}

    /** Page-change listener. */
    public interface e {
        /** The page is scrolling. */
        void a(int position, float offset, int offsetPixels);

        /** The scroll state changed. */
        void a(int state);

        /** A page was selected. */
        void b(int position);
    }
}
