// Stand-in for the AdMob banner size (obfuscated c.d.b.a.a.e_2): a width and height in dp.
package c.d.b.a.a;

public class e_2 {
    /** The standard 320 x 50 banner. */
    public static final e_2 a = new e_2(320, 50);

    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
