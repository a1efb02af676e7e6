package app.diary;

import android.util.Log;

import c.d.b.a.a.b_2;
import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.SplashScreen;

public class AdmobInterstitialListener extends b_2 {
    public AdmobInterstitialListener(DiaryActivity activity) {}
    
    
    public AdmobInterstitialListener(SplashScreen splashScreen) {
        
    }
    
	@Override
	public void a(int errorCode) {
		Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
	}
	
	@Override
	public void d() {
		Log.e("TAG Admob", "The interstitial loaded.");
	}
	
	@Override
	public void e() {
		
	}

	@Override
	public void c() {
		
	}
	
	@Override
	public void a() {
		
	}
	    
}
