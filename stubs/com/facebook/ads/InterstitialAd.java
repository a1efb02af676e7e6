// Stand-in for Facebook Audience Network's InterstitialAd: loading reports "loaded" at once, showing logs and reports "displayed".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports "loaded" to the listener set when the report runs. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; it is used up then. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("AdStandIn", "interstitial shown: " + placementId);
        if (listener != null) listener.onInterstitialDisplayed(this);
    }

    /** Releases the ad: it is no longer loaded and reports to no listener. */
    public void destroy() {
        loaded = false;
        listener = null;
    }
}
