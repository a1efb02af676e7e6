/*
 * Opens the audio screen for the diary activity's current date key, passed under the extra
 * "datekeyret", and then saves the entry being edited there.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.AudioActivity;
import inc.star.secretdiary.DiaryActivity;

public class AudioButtonListener implements View.OnClickListener
{
    public final DiaryActivity activity;

    public AudioButtonListener(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, AudioActivity.class);
        intent.putExtra("datekeyret",activity.dateKey);
        activity.startActivity(intent);
        activity.saveEntry();
    }
}
