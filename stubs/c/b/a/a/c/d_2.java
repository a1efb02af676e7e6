// Stand-in for the image slider's text slide (obfuscated c.b.a.a.c.d_2): a slide whose description is shown.
package c.b.a.a.c;

import android.content.Context;

public class d_2 extends c_2 {
    public d_2(Context context) {
        super(context);
    }
}
