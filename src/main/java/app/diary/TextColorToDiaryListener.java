/*
 * Leaves the text colour screen for the diary screen, finishing the colour screen so it is not
 * left on the back stack.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.TextColorActivity;

public class TextColorToDiaryListener implements View.OnClickListener {
    public final TextColorActivity textColorActivity;

    public TextColorToDiaryListener(TextColorActivity textColorActivity) {
        this.textColorActivity = textColorActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(textColorActivity, DiaryActivity.class);
        // Unlike the smile picker, which passes a real date, this sends an empty "datekeyret".
        i.putExtra("datekeyret", "");
        textColorActivity.startActivity(i);
        textColorActivity.finish();
    }
}
