package app.diary;

import inc.star.secretdiary.SplashScreen;

public class SplashNextStepAlt implements Runnable {
   public final SplashScreen splashScreen;

   public SplashNextStepAlt(SplashScreen splashScreen) {
      this.splashScreen = splashScreen;
   }

   @Override
   public void run() {
      SplashScreen.openStartActivityFor(this.splashScreen);
   }
}
