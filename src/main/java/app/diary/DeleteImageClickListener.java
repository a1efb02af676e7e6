/*
 * Lets the user remove the image from the diary entry of one date. On click, the listener
 * refreshes the camera activity's entry count and record from the database and reloads its fields.
 * The confirm button then writes the entry back with an empty image and resets the photo view,
 * while the cancel button does nothing.
 */
package app.diary;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import inc.star.secretdiary.CameraActivity;
import inc.star.secretdiary.R;

public class DeleteImageClickListener implements View.OnClickListener {

    public final CameraActivity cameraActivity;
    public final String dateKey;

    public DeleteImageClickListener(CameraActivity cameraActivity, String dateKey) {
        this.cameraActivity = cameraActivity;
        this.dateKey = dateKey;
    }

    @Override
    public void onClick(View view) {
        // Count, record and loadEntry must run in this order so that imagePath and the other
        // fields reflect the stored entry before the check below.
        cameraActivity.entryCount = cameraActivity.diaryDb.countEntriesByDate(dateKey);
        cameraActivity.entryRecord = cameraActivity.diaryDb.getEntryByDate(dateKey);
        cameraActivity.loadEntry();
        // The dialog appears only when exactly one entry exists for the date and it has a
        // non-empty image path; otherwise the click does nothing.
        if (cameraActivity.entryCount == 1 && !cameraActivity.imagePath.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(cameraActivity);
            // title, message and the two buttons of the dialog
            builder.setTitle(cameraActivity.getString(R.string.del_info_image));
            builder.setMessage(cameraActivity.getString(R.string.del_mess_image));
            builder.setPositiveButton(cameraActivity.getString(R.string.del_ok_mess), new ConfirmDeleteListener());
            builder.setNegativeButton(cameraActivity.getString(R.string.del_ko_mess), new CancelDeleteListener());
            builder.create().show();
        }
    }

    class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        public ConfirmDeleteListener() {}

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Rebuilds the entry from the fields that loadEntry filled and changes only the image
            // to an empty string, so the update keeps every other stored value.
            cameraActivity.diaryDb.updateEntry(new DiaryEntry(cameraActivity.entryId, cameraActivity.entryDate, cameraActivity.rate, cameraActivity.title, cameraActivity.body,
                    cameraActivity.smile, cameraActivity.category, cameraActivity.audio, ""));
            cameraActivity.photoView.setImageDrawable(null);
            cameraActivity.photoView.setBackgroundResource(R.drawable.gallery);
            cameraActivity.deleteButton.setVisibility(View.INVISIBLE);
            Toast toast= Toast.makeText(cameraActivity.getApplicationContext(), cameraActivity.getString(R.string.del_toast_image), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

    class CancelDeleteListener implements DialogInterface.OnClickListener {
        public CancelDeleteListener() {}

        @Override
        public void onClick(DialogInterface dialog, int id) {

        }
    }

}
