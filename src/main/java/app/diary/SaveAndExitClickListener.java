package app.diary;

import android.content.Intent;
import android.view.View;

import inc.star.secretdiary.CameraActivity;
import inc.star.secretdiary.DiaryActivity;

public class SaveAndExitClickListener implements View.OnClickListener {
    public final CameraActivity cameraActivity;
    public final String imageName;

    public SaveAndExitClickListener(CameraActivity cameraActivity, String imageName) {
        this.cameraActivity = cameraActivity;
        this.imageName = imageName;
    }

    @Override
    public void onClick(View view) {
        cameraActivity.entryCount = cameraActivity.dbHelper.getEntryCount(imageName);

        if (cameraActivity.entryCount == 0) {
            cameraActivity.dbHelper.addEntry(new DiaryEntry(1, imageName, 10,"","",1,1,"",cameraActivity.capturedImage));
        } else {
            cameraActivity.currentEntry = cameraActivity.dbHelper.getEntry(imageName);
            cameraActivity.loadEntryFields();
            if (!cameraActivity.entryImage.equals("")) {
                cameraActivity.dbHelper.updateEntry(new DiaryEntry(cameraActivity.entryId, cameraActivity.entryDate, cameraActivity.entryRate, cameraActivity.entryTitle, cameraActivity.entryBody,
                        cameraActivity.entrySmile, cameraActivity.entryCategory, cameraActivity.entryAudio, cameraActivity.entryImage));
            }
            if (!cameraActivity.capturedImage.equals("")) {
                cameraActivity.dbHelper.updateEntry(new DiaryEntry(cameraActivity.entryId, cameraActivity.entryDate, cameraActivity.entryRate, cameraActivity.entryTitle, cameraActivity.entryBody,
                        cameraActivity.entrySmile, cameraActivity.entryCategory, cameraActivity.entryAudio, cameraActivity.capturedImage));
            }
        }
        Intent intent = new Intent(cameraActivity, DiaryActivity.class);
        intent.putExtra("datekeyret", imageName);
        cameraActivity.startActivity(intent);
        cameraActivity.finish();
    }
}
