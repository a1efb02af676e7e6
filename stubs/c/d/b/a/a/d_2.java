// Stand-in for the AdMob ad request (obfuscated c.d.b.a.a.d_2): an empty request, nothing is fetched.
package c.d.b.a.a;

public class d_2 {
    /** The request as handed to the loaders. */
    public final Request a = new Request();

    d_2() {}

    public static final class Request {
        Request() {}
    }

    /** Builder of a request. */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
