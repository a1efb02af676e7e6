/*
 * Logs AdMob interstitial load results to the error log under one tag: a failure with its error
 * code, or a successful load. The constructors keep no reference to the screen passed in, and the
 * click, open and close callbacks do nothing.
 */
package app.diary;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.SplashScreen;

public class AdmobInterstitialListener extends AdListener {
    public AdmobInterstitialListener(DiaryActivity activity) {}
    
    
    public AdmobInterstitialListener(SplashScreen splashScreen) {
        
    }
    
	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
	}
	
	@Override
	public void onAdLoaded() {
		Log.e("TAG Admob", "The interstitial loaded.");
	}
	
	@Override
	public void onAdClicked() {
		
	}

	@Override
	public void onAdOpened() {
		
	}
	
	@Override
	public void onAdClosed() {
		
	}
	    
}
