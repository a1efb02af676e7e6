/*
 * Handles a view click by asking the start activity to open a store link for the running app.
 */
package app.diary;

import android.view.View;

import inc.star.secretdiary.StartActivity_INC_Star;

public class MarketLinkClickListener implements View.OnClickListener {
    public final StartActivity_INC_Star starActivity;

    public MarketLinkClickListener(StartActivity_INC_Star starActivity) {
        this.starActivity = starActivity;
    }

    @Override
    public void onClick(View v) {
        // The id is the activity's own package name, which points the store at this app's listing.
        starActivity.openUrl("market://details?id=" + starActivity.getPackageName());
    }
}
