// Stand-in for the AdMob ad listener (obfuscated c.d.b.a.a.b_2): callbacks with empty bodies for subclasses to override.
package c.d.b.a.a;

public abstract class b_2 {
    /** Loading failed with the error code. */
    public void a(int errorCode) {}

    public void a() {}

    public void c() {}

    /** The ad has loaded. */
    public void d() {}

    public void e() {}
}
