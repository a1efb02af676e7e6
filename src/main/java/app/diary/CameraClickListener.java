/*
 * Click handler that starts the camera screen and passes the diary's current dateKey as the
 * "datekeycam" extra; the diary activity stays open underneath.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.CameraActivity;
import inc.star.secretdiary.DiaryActivity;

public class CameraClickListener implements View.OnClickListener {
	
	public final DiaryActivity activity;

	public CameraClickListener(DiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("datekeycam", activity.dateKey);
        activity.startActivity(intent);
    }
}
