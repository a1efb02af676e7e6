package app.diary;

import android.util.Log;

import c.d.b.a.a.b_2;
import inc.star.secretdiary.DiaryActivity;

public class AdmobInterstitialListener extends b_2 {
    public AdmobInterstitialListener(DiaryActivity activity) {}

    @Override
    public void a(final int errorCode) {
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void c() {}

    @Override
    public void a() {}

    @Override
    public void d() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void e() {}

}
