/*
 * Moves from the start screen to the login screen, requesting the start screen's interstitial ad
 * on the way and finishing the start screen.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.LoginActivity;
import inc.star.secretdiary.StartActivity_INC_Star;

public class StartLoginClickListener implements View.OnClickListener  {
   public final StartActivity_INC_Star starActivity;

   public StartLoginClickListener(StartActivity_INC_Star starActivity) {
      this.starActivity = starActivity;
   }

   @Override
   public void onClick(View v) {
       Intent i = new Intent(starActivity, LoginActivity.class);
       starActivity.startActivity(i);
       // Called after the login screen is started and before this screen finishes, so it runs
       // while the activity is still alive.
       starActivity.showInterstitialAd();
       starActivity.finish();
   }
}
