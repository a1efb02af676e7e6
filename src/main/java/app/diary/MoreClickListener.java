/*
 * On each tap, builds a store search query from the publisher string resource and passes it to the
 * start screen's openUrl.
 */
package app.diary;

import android.view.View;

import inc.star.secretdiary.R;
import inc.star.secretdiary.StartActivity_INC_Star;

/**
 * Opens the store's search for the app's publisher.
 */
public class MoreClickListener implements View.OnClickListener {
    public final StartActivity_INC_Star starActivity;

    public MoreClickListener(StartActivity_INC_Star starActivity) {
        this.starActivity = starActivity;
    }

    @Override
    public void onClick(View v) {
        starActivity.openUrl("market://search?q=pub:" + starActivity.getString(R.string.publisher));
    }
}
