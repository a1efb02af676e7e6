package app.diary;

import inc.star.secretdiary.SplashScreen;

public class SplashNextStepAlt2 implements Runnable {
   public final SplashScreen splashScreen;

   public SplashNextStepAlt2(SplashScreen splashScreen) {
      this.splashScreen = splashScreen;
   }

   @Override
   public void run() {
      SplashScreen.openStartActivityFor(this.splashScreen);
   }
}
