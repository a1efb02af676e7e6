/*
 * Click handler that opens the avatar screen from the diary screen and then finishes the diary
 * activity, so pressing back does not return to it.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.AvatarActivity;
import inc.star.secretdiary.DiaryActivity;

public class AvatarClickListener implements View.OnClickListener {

    public final DiaryActivity activity;

    public AvatarClickListener(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AvatarActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
