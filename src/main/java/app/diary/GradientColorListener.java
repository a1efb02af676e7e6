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
      TextColorActivity a = textColorActivity;
      a.colorIndexE = color;
      a.diaryStore.updateSettings(new DiarySettings(1, a.colorIndexC, a.fontName, a.colorIndexF, a.colorIndexG, color,
            a.fontSize, a.colorIndexK, a.colorIndexJ, a.colorIndexL, a.colorIndexB, a.colorIndexM, a.hexColor, a.colorIndexA));
      a.imgHeartColor.setColorFilter(color);
      a.imgHeartColor2.setColorFilter(color);
   }
}
