/*
 * Handles the delete button of the diary screen. It recounts the entries stored for the current
 * date, refreshes the day view, and asks for confirmation only when exactly one entry exists.
 * Confirming removes the database row, reloads the entry, deletes that date's photo file from
 * external storage, shows a toast, and resets the text fields, hints and buttons. Cancelling only
 * closes the dialog. All state read and written lives in public fields of the DiaryActivity passed
 * to the constructor.
 */
package app.diary;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.R;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
	
	public final DiaryActivity activity;

	public DeleteClickListener(DiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The count is read from the database before the check, so an older entryState value on
		// the activity does not decide whether the dialog appears.
		activity.entryState = activity.database.countEntriesByDate(activity.dateKey);
		activity.refreshDay();
        // Only a count of exactly one opens the dialog; zero or several rows for the date do
        // nothing.
        if(activity.entryState == 1) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            alertBuilder.setTitle(activity.getString(R.string.del_info));
            alertBuilder.setMessage(activity.getString(R.string.del_mess));
            alertBuilder.setPositiveButton(activity.getString(R.string.del_ok_mess), new DeleteConfirmListener());
            alertBuilder.setNegativeButton(activity.getString(R.string.del_ko_mess), new DeleteCancelListener());
            AlertDialog alert = alertBuilder.create();
            alert.show();
        }
	}

    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            SQLiteDatabase db = activity.database.getWritableDatabase();
            // Rows are matched on the date column against entryKey, and the writable handle is
            // closed before loadEntry runs.
            db.delete("diary", "date = ?", new String[] { String.valueOf(activity.entryKey) });db.close();
            activity.loadEntry();
            // Remove the photo stored for this date
            String autoFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "SecretDiaryAcme" + File.separator;
            // The photo path is the SecretDiaryAcme folder on external storage, then dateKey, then
            // "_secretdiaryacme.png"; if no such file exists, the delete is skipped.
            File autoFile = new File(AppUtils.appendAll(AppUtils.newBuilder(autoFolderPath),  activity.dateKey , "_secretdiaryacme.png"));
            if (autoFile.exists()) {autoFile.delete();}
            Toast delToast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.del_toast), Toast.LENGTH_SHORT);
            delToast.setGravity(Gravity.CENTER,0,0);
            delToast.show();
            activity.entryCount = activity.database.countEntries();
            // Both branches hide share and delete and clear the text fields. With no entries left,
            // the day hints fall back to text_day. Otherwise they use every_day, and entryState is
            // recounted.
            if(activity.entryCount == 0) {
                activity.titleView.setText(activity.getString(R.string.add_title));
                activity.titleEdit.setHint(activity.getString(R.string.add_title));
                activity.dayView.setText(activity.getString(R.string.text_day));
                activity.dayEdit.setHint(activity.getString(R.string.text_day));
                activity.dayEdit.setText("");activity.titleEdit.setText("");
                activity.shareButton.setVisibility(View.INVISIBLE);
                activity.deleteButton.setVisibility(View.INVISIBLE);
            }  else {
                activity.shareButton.setVisibility(View.INVISIBLE);
                activity.deleteButton.setVisibility(View.INVISIBLE);
                activity.entryState=activity.database.countEntriesByDate(activity.dateKey);
                activity.titleView.setText(activity.getString(R.string.add_title));
                activity.titleEdit.setHint(activity.getString(R.string.add_title));
                activity.dayView.setText(activity.getString(R.string.every_day));
                activity.dayEdit.setHint(activity.getString(R.string.every_day));
                activity.dayEdit.setText("");activity.titleEdit.setText("");
            }
            activity.smileButton.setBackgroundResource(R.drawable.smile1);
        }
    }

    class DeleteCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
        }
    }
}
