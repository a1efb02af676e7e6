/*
 * Handles the rate dialog's Later button by dismissing that dialog and nothing more, so the user
 * stays on the start screen.
 */
package app.diary;

import android.app.Dialog;
import android.view.View;

import inc.star.secretdiary.StartActivity_INC_Star;

/**
 * The rate dialog's Later: closes the dialog.
 */
public class LaterClickListener implements View.OnClickListener {
   public final StartActivity_INC_Star starActivity;
   public final Dialog dialog;

   public LaterClickListener(StartActivity_INC_Star starActivity, Dialog dialog) {
      this.starActivity = starActivity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
       dialog.dismiss();
   }
}
