/*
 * Builds one text from the app's invitation message, a newline and a store page link made from the
 * running package name, then offers it through the system share chooser.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.R;
import inc.star.secretdiary.StartActivity_INC_Star;

/**
 * Shares the app's text and store link through a chooser.
 */
public class ShareClickListener implements View.OnClickListener {
    public final StartActivity_INC_Star starActivity;

    public ShareClickListener(StartActivity_INC_Star starActivity) {
        this.starActivity = starActivity;
    }

    @Override
    public void onClick(View v) {
        String sAux = starActivity.getString(R.string.mess_try) + "\n"
                + "https://play.google.com/store/apps/details?id=" + starActivity.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
        sendIntent.setType("text/plain");
        // The same text is passed as the chooser title, so the chooser header shows the whole
        // message.
        starActivity.startActivity(Intent.createChooser(sendIntent, sAux));
    }
}
