package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.R;

public class ShareClickListener2 implements View.OnClickListener {

    public final DiaryActivity activity;

    public ShareClickListener2(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.entryCount = activity.dbHelper.getEntryCount(activity.dateKey);
        if (activity.entryCount == 1)
        {
            activity.currentEntry = activity.dbHelper.getEntry(activity.dateKey);
            activity.loadEntryFields();
            if (!activity.entryTitle.equals("") || !activity.entryBody.equals(""))
            {
                String TextShare = activity.getResources().getString(R.string.mess_share);
                String sAux = activity.entryTitle + activity.separator + activity.entryBody;
                sAux = sAux + "\n\n" + TextShare + "\n\n";
                sAux = sAux + activity.getResources().getString(R.string.mess_try) ;
                sAux = sAux + activity.separator + "https://play.google.com/store/apps/details?id=inc.star.secretdiary";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent,sAux));

            }
        }

    }
}
