/*
 * Reacts to native ad load events for the camera activity: a loaded ad is shown only when it is
 * the ad the activity currently holds, and load errors are logged with their message.
 */
package app.diary;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import inc.star.secretdiary.CameraActivity;

public class CameraAdListener implements NativeAdListener {

    public final CameraActivity cameraActivity;

    public CameraAdListener(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one the activity currently holds, and also
        // returns when it holds none.
        if (CameraActivity.getNativeAd(cameraActivity) == null || CameraActivity.getNativeAd(cameraActivity) != ad) {
            return;
        }
        CameraActivity.showNativeAd(cameraActivity, CameraActivity.getNativeAd(cameraActivity));
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
