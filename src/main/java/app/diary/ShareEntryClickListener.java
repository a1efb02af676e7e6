/*
 * Shares the open day's diary entry as plain text through the share chooser. Each tap reads the
 * row fresh from the database and writes the count and the entry back into the activity's fields.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.R;

public class ShareEntryClickListener implements View.OnClickListener {

    public final DiaryActivity activity;

    public ShareEntryClickListener(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.entryState = activity.database.countEntriesByDate(activity.dateKey);
        // Nothing is shared unless exactly one row exists for the day key; with no row, or more
        // than one, the tap does nothing.
        if (activity.entryState == 1)
        {
            activity.entry = activity.database.getEntryByDate(activity.dateKey);
            activity.loadEntry();
            // After loadEntry, sharing goes ahead if either the title or the day text is
            // non-empty. The text is the title, a newline and the day text, then the share and try
            // messages separated by blank lines, then the store link.
            if (!activity.titleText.equals("") || !activity.dayText.equals(""))
            {
                String shareMessage = activity.getResources().getString(R.string.mess_share);
                String sAux = activity.titleText + activity.newline + activity.dayText;
                sAux = sAux + "\n\n" + shareMessage + "\n\n";
                sAux = sAux + activity.getResources().getString(R.string.mess_try) ;
                sAux = sAux + activity.newline + "https://play.google.com/store/apps/details?id=inc.star.secretdiary";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent,sAux));

            }
        }

    }
}
