/*
 * Handles the forgotten-password tap on the login screen by opening the security question screen
 * in answer mode and closing the login screen.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.CecuratyQue;
import inc.star.secretdiary.LoginActivity;

public class ForgotPasswordClickListener implements View.OnClickListener {
   public final LoginActivity loginActivity;

   public ForgotPasswordClickListener(LoginActivity loginActivity) {
      this.loginActivity = loginActivity;
   }

   @Override
   public void onClick(View v) {
	   // Set before starting the question screen, because its onCreate reads mode 1 to preselect
	   // the stored question.
	   LoginActivity.mode = 1;
       Intent i = new Intent(loginActivity, CecuratyQue.class);
       loginActivity.startActivity(i);
       loginActivity.finish();
   }
}
