/*
 * Saves the image chosen in the camera activity into the diary entry for one date, then returns to
 * the diary activity for that date. When no entry is stored, it inserts a new one that holds only
 * the selected path and default values. Otherwise it reloads the stored entry and rewrites it.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.CameraActivity;
import inc.star.secretdiary.DiaryActivity;

public class SaveAndExitClickListener implements View.OnClickListener {
    public final CameraActivity cameraActivity;
    public final String dateKey;

    public SaveAndExitClickListener(CameraActivity cameraActivity, String dateKey) {
        this.cameraActivity = cameraActivity;
        this.dateKey = dateKey;
    }

    @Override
    public void onClick(View view) {
        cameraActivity.entryCount = cameraActivity.diaryDb.countEntriesByDate(dateKey);

        if (cameraActivity.entryCount == 0) {
            // A new entry gets id 1, rate 10, an empty title, body and audio, and smile and
            // category set to 1.
            cameraActivity.diaryDb.insertEntry(new DiaryEntry(1, dateKey, 10,"","",1,1,"",cameraActivity.selectedPath));
        } else {
            cameraActivity.entryRecord = cameraActivity.diaryDb.getEntryByDate(dateKey);
            cameraActivity.loadEntry();
            // The first update rewrites the stored image. The second runs when a path was selected
            // and replaces it, so a new selection wins over the old image.
            if (!cameraActivity.imagePath.equals("")) {
                cameraActivity.diaryDb.updateEntry(new DiaryEntry(cameraActivity.entryId, cameraActivity.entryDate, cameraActivity.rate, cameraActivity.title, cameraActivity.body,
                        cameraActivity.smile, cameraActivity.category, cameraActivity.audio, cameraActivity.imagePath));
            }
            if (!cameraActivity.selectedPath.equals("")) {
                cameraActivity.diaryDb.updateEntry(new DiaryEntry(cameraActivity.entryId, cameraActivity.entryDate, cameraActivity.rate, cameraActivity.title, cameraActivity.body,
                        cameraActivity.smile, cameraActivity.category, cameraActivity.audio, cameraActivity.selectedPath));
            }
        }
        Intent intent = new Intent(cameraActivity, DiaryActivity.class);
        // The date goes back under "datekeyret", the same extra the diary activity sends to the
        // audio screen.
        intent.putExtra("datekeyret", dateKey);
        cameraActivity.startActivity(intent);
        cameraActivity.finish();
    }
}
