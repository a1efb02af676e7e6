// Stand-in for the AdMob banner view (com.google.android.gms.ads.AdView): shows a small "Ad" placeholder, nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize size;
    private String unitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /** Loads the banner: shows the placeholder label. */
    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int height = size != null ? Math.round(size.height * density) : LayoutParams.WRAP_CONTENT;
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
