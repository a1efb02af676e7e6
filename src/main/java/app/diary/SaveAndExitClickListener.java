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
        cameraActivity.hasEntry = cameraActivity.diaryDb.countEntriesByDate(imageName);

        if (cameraActivity.hasEntry == 0) {
            cameraActivity.diaryDb.insertEntry(new DiaryEntry(1, imageName, 10,"","",1,1,"",cameraActivity.selectedPath));
        } else {
            cameraActivity.entryRecord = cameraActivity.diaryDb.getEntryByDate(imageName);
            cameraActivity.loadEntry();
            if (!cameraActivity.imagePath.equals("")) {
                cameraActivity.diaryDb.updateEntry(new DiaryEntry(cameraActivity.photoIndex, cameraActivity.photoDate, cameraActivity.photoId, cameraActivity.photoKey, cameraActivity.photoNote,
                        cameraActivity.photoOrientation, cameraActivity.photoColor, cameraActivity.photoName, cameraActivity.imagePath));
            }
            if (!cameraActivity.selectedPath.equals("")) {
                cameraActivity.diaryDb.updateEntry(new DiaryEntry(cameraActivity.photoIndex, cameraActivity.photoDate, cameraActivity.photoId, cameraActivity.photoKey, cameraActivity.photoNote,
                        cameraActivity.photoOrientation, cameraActivity.photoColor, cameraActivity.photoName, cameraActivity.selectedPath));
            }
        }
        Intent intent = new Intent(cameraActivity, DiaryActivity.class);
        intent.putExtra("datekeyret", imageName);
        cameraActivity.startActivity(intent);
        cameraActivity.finish();
    }
}
