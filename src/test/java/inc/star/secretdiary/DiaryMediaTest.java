/*
 * Robolectric tests for what a day entry carries besides its text: the smile, a photo and an audio
 * track, each picked on its own screen and written into the day's row. Picking is simulated by
 * answering the screen's started-for-result intent with a URI. The tests check that changing one
 * column leaves the others in the row as they were. They also check that a stored photo path whose
 * file is absent does not break the day screen.
 */
package inc.star.secretdiary;

import static inc.star.secretdiary.DiaryDayTest.openDay;
import static inc.star.secretdiary.TestApp.click;
import static inc.star.secretdiary.TestApp.db;
import static inc.star.secretdiary.TestApp.firstRun;
import static inc.star.secretdiary.TestApp.follow;
import static inc.star.secretdiary.TestApp.text;
import static inc.star.secretdiary.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.diary.DiaryEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DiaryMediaTest {

    @Before
    public void pickers() {
        // Registers the provider under the picks authority so content URIs with that authority
        // resolve during a test.
        Robolectric.setupContentProvider(PickProvider.class, "picks");
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is not there decodes to null
    }

    static void pick(Activity screen, String path) {
        pick(screen, PickProvider.uriFor(path));
    }

    /**
     * Answers the latest activity the screen started for a result with RESULT_OK and the URI as
     * data. It then idles the main looper so work posted by the result handler finishes before
     * assertions.
     */
    static void pick(Activity screen, android.net.Uri uri) {
        Intent picked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void smileIsStoredForTheDayAndShown() {
        DiaryActivity diary = firstRun("pw", 1, "a");
        String day = diary.dateKey;
        click(diary, R.id.imgSmile);
        SmileActivity smiles = follow(diary, SmileActivity.class);
        GridView grid = smiles.findViewById(R.id.gridview);
        // Grid position 4 stores smile 5: the stored value is one more than the position, as
        // position 30 giving 31 below also shows.
        grid.performItemClick(null, 4, 0);
        assertEquals(5, db().getEntryByDate(day).smile);
        DiaryActivity shown = follow(smiles, DiaryActivity.class);
        assertEquals(R.drawable.smile5, shadowOf(shown.findViewById(R.id.imgSmile).getBackground()).getCreatedFromResId());

        // Sets body, category and audio to known values so the second smile pick can be shown to
        // leave them untouched.
        db().updateEntry(new DiaryEntry(1, day, 10, "T", "Kept", 5, 3, "song.mp3", ""));
        click(shown, R.id.imgSmile);
        smiles = follow(shown, SmileActivity.class);
        ((GridView) smiles.findViewById(R.id.gridview)).performItemClick(null, 30, 0);
        DiaryEntry row = db().getEntryByDate(day);
        assertEquals(31, row.smile);
        assertEquals("Kept", row.body);
        assertEquals(3, row.category);
        assertEquals("song.mp3", row.audio);
    }

    @Test
    public void photoIsPickedStoredShownInlineAndDeleted() throws Exception {
        DiaryActivity diary = firstRun("pw", 1, "a");
        String day = diary.dateKey;
        db().insertEntry(new DiaryEntry(1, day, 10, "T", "Text", 1, 1, "", ""));
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.png");
        // Writes a real 400 by 300 PNG so this pick decodes, unlike the missing file picked first.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        click(diary, R.id.imgCamera);
        CameraActivity camera = follow(diary, CameraActivity.class);
        click(camera, R.id.imgCamera);
        pick(camera, new File(photo.getParent(), "Camera/cloud.jpg").getPath()); // no readable file
        // A pick that does not decode leaves no path selected and the delete button hidden.
        assertEquals("", camera.selectedPath);
        assertEquals(View.INVISIBLE, camera.deleteButton.getVisibility());
        click(camera, R.id.imgCamera);
        pick(camera, photo.getPath());
        assertEquals(photo.getPath(), camera.selectedPath);
        // Done writes the selected path into the image column while the body stays.
        click(camera, R.id.imageDone);
        assertEquals(photo.getPath(), db().getEntryByDate(day).image);
        assertEquals("Text", db().getEntryByDate(day).body);

        DiaryActivity shown = follow(camera, DiaryActivity.class);
        CharSequence dayText = ((TextView) shown.findViewById(R.id.txtDiaryDayView)).getText();
        // The reopened day shows the photo inline: its text contains the input_image string and
        // carries exactly one ImageSpan.
        assertTrue(dayText.toString().contains(shown.getString(R.string.input_image)));
        assertEquals(1, ((Spanned) dayText).getSpans(0, dayText.length(), ImageSpan.class).length);

        click(shown, R.id.imgCamera);
        camera = follow(shown, CameraActivity.class);
        click(camera, R.id.imageDel);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming clears the image column to an empty string, and idling lets the button
        // handler run first.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", db().getEntryByDate(day).image);
        assertEquals("Text", db().getEntryByDate(day).body);
    }

    @Test
    public void aCameraPhotoWhoseFileIsGoneLeavesTheDayScreensWorking() {
        DiaryActivity diary = firstRun("pw", 1, "a");
        String day = diary.dateKey;
        String gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/Camera/gone.jpg").getPath();
        // The image column names a file that was never written. Every step below (editing, arrows
        // both ways, picking the same day) must still show the text.
        db().insertEntry(new DiaryEntry(1, day, 10, "T", "Text", 1, 1, "", gone));

        DiaryActivity shown = openDay(day);
        assertTrue(text(shown, R.id.txtDiaryDayView).startsWith("Text"));
        click(shown, R.id.imgEdit);
        type(shown, R.id.txtDiaryDay, "More");
        click(shown, R.id.imgTick);
        assertTrue(text(shown, R.id.txtDiaryDayView).startsWith("More"));
        click(shown, R.id.imgRxArrow);
        click(shown, R.id.imgSxArrow);
        assertTrue(text(shown, R.id.txtDiaryDayView).startsWith("More"));
        click(shown, R.id.imgSxArrow);
        click(shown, R.id.imgRxArrow);
        assertTrue(text(shown, R.id.txtDiaryDayView).startsWith("More"));
        click(shown, R.id.imgRxArrow);
        click(shown, R.id.editDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Key characters 4 to 6 hold the 0-based month, which is what updateDate expects, so this
        // reselects the same day.
        picker.updateDate(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)),
                Integer.parseInt(day.substring(6, 8)));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(day, shown.dateKey);
        assertTrue(text(shown, R.id.txtDiaryDayView).startsWith("More"));

        click(shown, R.id.imgCamera);
        CameraActivity camera = follow(shown, CameraActivity.class);
        // The delete button shows because a path is stored, even though its file is absent.
        assertEquals(View.VISIBLE, camera.deleteButton.getVisibility());
    }

    @Test
    public void audioIsPickedStoredPlayedAndKeptWhenTheTextIsEdited() {
        DiaryActivity diary = firstRun("pw", 1, "a");
        String day = diary.dateKey;
        String song = "/sdcard/Music/song.mp3";
        // Registers a 12-second duration for this path so the shadow player can prepare it without
        // a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(12000, 0));

        click(diary, R.id.imgPlay);
        ActivityController<AudioActivity> screen = Robolectric.buildActivity(AudioActivity.class,
                shadowOf(diary).getNextStartedActivity()).setup();
        AudioActivity audio = screen.get();
        // Makes the shadow player imitate a device's handling of calls made in the wrong state,
        // instead of its default.
        shadowOf(audio.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Play stays disabled until a track is chosen.
        assertFalse(audio.findViewById(R.id.imgPlay).isEnabled());
        click(audio, R.id.imgFolder);
        pick(audio, song);
        assertEquals(song, db().getEntryByDate(day).audio);
        assertTrue(audio.findViewById(R.id.imgPlay).isEnabled());

        click(audio, R.id.imgPlay);
        assertEquals(audio.getString(R.string.play_audio), ShadowToast.getTextOfLatestToast());
        // 12000 ms is shown as 0 min, 12 sec.
        assertEquals("0 min, 12 sec", text(audio, R.id.textView3));
        // Rewinding at the start gets the error toast. On this 12-second track two forward steps
        // succeed and the third gets the error toast, after which a rewind succeeds.
        click(audio, R.id.imgRw);
        assertEquals(audio.getString(R.string.errrw5_audio), ShadowToast.getTextOfLatestToast());
        click(audio, R.id.imgFw);
        click(audio, R.id.imgFw);
        assertEquals(audio.getString(R.string.fw5_audio), ShadowToast.getTextOfLatestToast());
        click(audio, R.id.imgFw);
        assertEquals(audio.getString(R.string.errfw5_audio), ShadowToast.getTextOfLatestToast());
        click(audio, R.id.imgRw);
        assertEquals(audio.getString(R.string.rw5_audio), ShadowToast.getTextOfLatestToast());
        click(audio, R.id.imgPause);
        assertEquals(audio.getString(R.string.pause_audio), ShadowToast.getTextOfLatestToast());
        assertTrue(audio.findViewById(R.id.imgPlay).isEnabled());

        String other = "/sdcard/Music/other.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other), new ShadowMediaPlayer.MediaInfo(20000, 0));
        // Picking a second track replaces the stored path, and the next play loads it as the
        // player's data source with its 20-second duration.
        click(audio, R.id.imgFolder);
        pick(audio, other);
        assertEquals(other, db().getEntryByDate(day).audio);
        click(audio, R.id.imgPlay);
        assertEquals("0 min, 20 sec", text(audio, R.id.textView3));
        assertEquals(DataSource.toDataSource(other), shadowOf(audio.mediaPlayer).getDataSource());
        click(audio, R.id.imgFolder);
        pick(audio, android.net.Uri.parse("content://picks/remote.mp3")); // no file path
        // A URI with no file path leaves the stored audio unchanged.
        assertEquals(other, db().getEntryByDate(day).audio);
        // After pause, stop and destroy, the handler must hold no pending progressUpdater runs, so
        // nothing updates a destroyed screen.
        screen.pause().stop().destroy();
        assertFalse(audio.handler.hasCallbacks(audio.progressUpdater));

        // Editing the text on a fresh day screen rewrites the body but keeps the audio column.
        DiaryActivity again = openDay(day);
        click(again, R.id.imgEdit);
        type(again, R.id.txtDiaryDay, "Sang along");
        click(again, R.id.imgTick);
        assertEquals("Sang along", db().getEntryByDate(day).body);
        assertEquals(other, db().getEntryByDate(day).audio);
    }
}
