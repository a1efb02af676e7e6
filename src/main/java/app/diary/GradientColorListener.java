/*
 * Reacts to a colour picked on a gradient view by saving it as the text colour in settings row 1
 * and tinting the screen's two heart images with it.
 */
package app.diary;

import inc.star.secretdiary.GradientView;
import inc.star.secretdiary.TextColorActivity;

public class GradientColorListener  implements GradientView.ColorChangeListener {
   public final TextColorActivity textColorActivity;

   public GradientColorListener(TextColorActivity textColorActivity) {
      this.textColorActivity = textColorActivity;
   }

   /** Stores the picked colour as the text colour, every other column as the screen read it. */
   @Override
   public void onColorChanged(GradientView view, int color) {
      // Kept on the activity too, so any later settings write from that screen carries the new
      // colour.
      textColorActivity.fontColor = color;
      // The whole row is rewritten, so every other column takes whatever value the activity's
      // fields hold right now.
      textColorActivity.diaryStore.updateSettings(new DiarySettings(1, textColorActivity.boot, textColorActivity.password,
            textColorActivity.fontSize, textColorActivity.fontType, color, textColorActivity.bgTransparency,
            textColorActivity.notification, textColorActivity.notHour, textColorActivity.notMinute,
            textColorActivity.background, textColorActivity.paper, textColorActivity.nickname, textColorActivity.avatar));
      // Both hearts act as a live preview of the chosen colour.
      textColorActivity.imgHeartColor.setColorFilter(color);
      textColorActivity.imgHeartColor2.setColorFilter(color);
   }
}
