// Stand-in for Facebook Audience Network's NativeAd: loading reports "loaded" at once, with placeholder texts.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {}

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Reports "loaded" to the listener set when the report runs. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public void unregisterView() {}

    /**
     * Ignored here, so no clicks or impressions are reported, unlike the SDK.
     */
    public void registerViewForInteraction(View adView, MediaView media, AdIconView icon, List<View> clickableViews) {}

    /**
     * Fixed sample texts, whatever the placement; the SDK returns the loaded ad's own texts.
     */
    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "Sample ad text";
    }

    public String getAdSocialContext() {
        return "Sample social context";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
