// Stand-in for the AdMob interstitial (com.google.android.gms.ads.InterstitialAd): loading reports "loaded" at once, showing only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String unitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads: reports "loaded" to the listener set when the report runs. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** Whether the ad has loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; it is used up then. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("AdStandIn", "interstitial shown: " + unitId);
    }
}
