package app.diary;

import inc.star.secretdiary.GradientView;
import inc.star.secretdiary.TextColorActivity;

public class GradientColorListener  implements GradientView.ColorChangeListener {
   public final TextColorActivity textColorActivity;

   public GradientColorListener(TextColorActivity textColorActivity) {
      this.textColorActivity = textColorActivity;
   }
   
}
