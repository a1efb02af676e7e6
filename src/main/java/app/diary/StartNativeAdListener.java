/*
 * Renders a native ad on the start screen once it loads, and logs load errors; click, impression
 * and media callbacks do nothing.
 */
package app.diary;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import inc.star.secretdiary.StartActivity_INC_Star;

public class StartNativeAdListener implements NativeAdListener {
   public final StartActivity_INC_Star starActivity;

   public StartNativeAdListener(StartActivity_INC_Star starActivity) {
      this.starActivity = starActivity;
   }

   @Override
   public void onError(Ad ad, AdError adError) {
      Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + adError.getErrorMessage());
   }

   @Override
   public void onAdLoaded(Ad ad) {
      // Renders only when the loaded ad is the very object the screen currently holds; a callback
      // for an ad that was replaced, or when the screen holds none, is dropped.
      if (StartActivity_INC_Star.getNativeAd(starActivity) == null || StartActivity_INC_Star.getNativeAd(starActivity) != ad) {
         return;
      }
      StartActivity_INC_Star.renderNativeAd(starActivity, StartActivity_INC_Star.getNativeAd(starActivity));
   }

   @Override
   public void onAdClicked(Ad ad) {
      // Ad clicked
   }

   @Override
   public void onLoggingImpression(Ad ad) {
      // Ad impression
   }

   @Override
   public void onMediaDownloaded(Ad ad) {
   }
}
