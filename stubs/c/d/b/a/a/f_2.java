// Stand-in for the AdMob banner view (obfuscated c.d.b.a.a.f_2): shows a small "Ad" placeholder, nothing is fetched.
package c.d.b.a.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class f_2 extends FrameLayout {
    private e_2 size;
    private String unitId;

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
        this.size = size;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /** Loads the banner: shows the placeholder label. */
    public void a(d_2 request) {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int height = size != null ? Math.round(size.height * density) : LayoutParams.WRAP_CONTENT;
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
