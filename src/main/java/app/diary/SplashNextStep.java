/*
 * Runnable that hands the held splash screen to SplashScreen.openStartActivityFor when run, so
 * that step can be queued for later.
 */
package app.diary;

import inc.star.secretdiary.SplashScreen;

public class SplashNextStep implements Runnable {
   public final SplashScreen splashScreen;
   
   public SplashNextStep(SplashScreen splashScreen) {
      this.splashScreen = splashScreen;
   }

   @Override
   public void run() {
      SplashScreen.openStartActivityFor(this.splashScreen);
   }
}
