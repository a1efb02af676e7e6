/*
 * Receives Audience Network interstitial callbacks and only writes log lines: display, dismissal
 * and load errors at error level, and load, click and impression at debug level.
 */
package app.diary;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import inc.star.secretdiary.StartActivity_INC_Star;

public class FacebookInterstitialListener implements InterstitialAdListener {


    /**
     * Keeps no reference to the start screen, so none of these callbacks can act on it.
     */
    public FacebookInterstitialListener(StartActivity_INC_Star starActivity) {
        
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("Tag FB",
                "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("Tag FB",
                "Interstitial ad dismissed.");
    }

    /**
     * Logs the message carried by AdError rather than its numeric code.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback

    	Log.e("Tag FB",
                "Interstitial ad failed to load: " + adError.getErrorMessage());

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only logged; the ad itself is shown elsewhere, since this listener holds no ad or
        // screen.
        Log.d("Tag FB",
                "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("Tag FB",
                "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("Tag FB",
                "Interstitial ad impression logged!");
    }

}
