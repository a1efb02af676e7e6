/*
 * Opens the app's store page through the start screen, then closes the rating dialog it was
 * attached to.
 */
package app.diary;

import android.app.Dialog;
import android.view.View;

import inc.star.secretdiary.StartActivity_INC_Star;

public class RateDialogClickListener  implements View.OnClickListener {
   public final StartActivity_INC_Star starActivity;
   public final Dialog dialog;

   public RateDialogClickListener(StartActivity_INC_Star starActivity, Dialog dialog) {
      this.starActivity = starActivity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
       starActivity.openUrl("market://details?id=" + starActivity.getPackageName());
       // Dismissed only after openUrl returns.
       dialog.dismiss();
   }
}
