/*
 * Renders a native ad on the text colour screen once it loads, and logs load errors; click,
 * impression and media callbacks do nothing.
 */
package app.diary;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import inc.star.secretdiary.TextColorActivity;

public class TextColorNativeAdListener implements NativeAdListener {
   public final TextColorActivity textColorActivity;

   public TextColorNativeAdListener(TextColorActivity textColorActivity) {
      this.textColorActivity = textColorActivity;
   }

   @Override
   public void onError(Ad ad, AdError adError) {
      Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + adError.getErrorMessage());
   }

   @Override
   public void onAdLoaded(Ad ad) {
      // Renders only when the loaded ad is the very object the screen currently holds; a callback
      // for an ad that was replaced, or when the screen holds none, is dropped.
      if (TextColorActivity.getNativeAd(textColorActivity) == null || TextColorActivity.getNativeAd(textColorActivity) != ad) {
         return;
      }
      TextColorActivity.renderNativeAd(textColorActivity, TextColorActivity.getNativeAd(textColorActivity));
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
