// Stand-in for the AdMob ad listener (com.google.android.gms.ads.AdListener): callbacks with empty bodies for subclasses to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}

    /** Loading failed with the error code. */
    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    /** The ad has loaded. */
    public void onAdLoaded() {}

    public void onAdClicked() {}
}
