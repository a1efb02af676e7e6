/*
 * Starts SmileActivity when the view is clicked and puts the activity's dateKey in the intent
 * extra named datekey. The key is read at click time, so it matches the day currently shown.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.SmileActivity;

public class SmileClickListener implements View.OnClickListener {
    public final DiaryActivity activity;

    public SmileClickListener(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, SmileActivity.class);
        i.putExtra("datekey", activity.dateKey);
        activity.startActivity(i);
    }
}
