// Stand-in for the image slider's slide base class (obfuscated c.b.a.a.c.c_2): holds what SliderLayout shows.
package c.b.a.a.c;

import android.content.Context;
import android.os.Bundle;

public abstract class c_2 {
    /** Extras of the slide. */
    public Bundle b;
    /** Image url and image file sources (not used by the stand-in). */
    public Object e;
    public Object f;
    /** Image resource. */
    public int g;
    /** Click listener. */
    public b_2 h;
    /** Description. */
    public String k;
    /** Scale type of the image. */
    public c_3 m;

    protected final Context context;

    protected c_2(Context context) {
        this.context = context;
    }

    /** Told when the slide is tapped. */
    public interface b_2 {
        void a(c_2 slide);
    }

    public enum c_3 {
        Fit
    }
}
