/*
 * Robolectric tests for the single-day diary screen: writing, editing and deleting an entry,
 * moving between days with the arrows and the date picker across a year end, sharing, and the
 * menu. Day keys here are year, 0-based month and day of month, so 20241131 is 31 December 2024.
 * Each test starts with firstRun and reads rows back through db().
 */
package inc.star.secretdiary;

import static inc.star.secretdiary.TestApp.click;
import static inc.star.secretdiary.TestApp.db;
import static inc.star.secretdiary.TestApp.firstRun;
import static inc.star.secretdiary.TestApp.text;
import static inc.star.secretdiary.TestApp.follow;
import static inc.star.secretdiary.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.diary.DiaryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DiaryDayTest {

    /**
     * Opens the day screen the way the month calendar does, through the datekeyret extra. The
     * share test passes an empty key and then uses whatever dateKey the screen settles on.
     */
    static DiaryActivity openDay(String key) {
        return Robolectric.buildActivity(DiaryActivity.class,
                new Intent().putExtra("datekeyret", key)).setup().get();
    }

    @Test
    public void writeSaveUpdateAndDeleteAnEntry() {
        DiaryActivity diary = firstRun("pw", 1, "a");
        assertEquals(diary.getString(R.string.add_title), text(diary, R.id.txtTitleView));
        assertEquals(diary.getString(R.string.text_day), text(diary, R.id.txtDiaryDayView));

        click(diary, R.id.imgEdit);
        assertEquals(View.VISIBLE, diary.findViewById(R.id.txtDiaryDay).getVisibility());
        // Ticking with both fields empty stores no row, yet still leaves edit mode and shows the
        // play and camera buttons.
        click(diary, R.id.imgTick);
        assertEquals(0, db().countEntries());
        assertEquals(View.INVISIBLE, diary.findViewById(R.id.txtDiaryDay).getVisibility());
        assertEquals(View.VISIBLE, diary.findViewById(R.id.imgPlay).getVisibility());
        assertEquals(View.VISIBLE, diary.findViewById(R.id.imgCamera).getVisibility());
        click(diary, R.id.imgEdit);
        type(diary, R.id.txtTitle, "Monday");
        type(diary, R.id.txtDiaryDay, "A good day");
        click(diary, R.id.imgTick);
        assertEquals(diary.getString(R.string.save_mess), ShadowToast.getTextOfLatestToast());
        assertEquals("A good day", text(diary, R.id.txtDiaryDayView));
        assertEquals(View.VISIBLE, diary.findViewById(R.id.imgDelete).getVisibility());

        // Tapping the shown day text enters edit mode as the edit button does, and this second
        // save updates the row instead of adding one.
        click(diary, R.id.txtDiaryDayView);
        type(diary, R.id.txtDiaryDay, "A better day");
        click(diary, R.id.imgTick);
        assertEquals(1, db().countEntries());
        DiaryEntry row = db().getEntryByDate(diary.dateKey);
        assertEquals("Monday", row.title);
        assertEquals("A better day", row.body);
        assertEquals(View.VISIBLE, diary.findViewById(R.id.imgShare).getVisibility());
        click(diary, R.id.imgEdit);
        type(diary, R.id.txtTitle, "");
        type(diary, R.id.txtDiaryDay, "");
        // Saving with both fields cleared leaves the stored row as it was, and share and delete
        // stay visible.
        click(diary, R.id.imgTick);
        assertEquals("A better day", db().getEntryByDate(diary.dateKey).body);
        assertEquals(View.VISIBLE, diary.findViewById(R.id.imgShare).getVisibility());
        assertEquals(View.VISIBLE, diary.findViewById(R.id.imgDelete).getVisibility());

        click(diary, R.id.imgDelete);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's button handler runs through the main looper, so the looper is idled before
        // the row count is checked.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, db().countEntries());
        assertEquals(diary.getString(R.string.add_title), text(diary, R.id.txtTitleView));
        assertEquals(diary.getString(R.string.text_day), text(diary, R.id.txtDiaryDayView));
        assertEquals(View.INVISIBLE, diary.findViewById(R.id.imgDelete).getVisibility());
    }

    @Test
    public void arrowsCrossYearEndAndShowThatDaysEntry() {
        firstRun("pw", 1, "a");
        db().insertEntry(new DiaryEntry(1, "20250001", 10, "New year", "Fireworks", 1, 1, "", ""));
        Locale saved = Locale.getDefault();
        // US locale fixes the English day and month names in the date text, and the finally block
        // restores the default for later tests.
        Locale.setDefault(Locale.US);
        try {
            DiaryActivity diary = openDay("20241131");
            assertEquals("Tuesday, 31 December 2024", text(diary, R.id.editDate));
            assertEquals(diary.getString(R.string.every_day), text(diary, R.id.txtDiaryDayView));
            // The right arrow moves from 31 December 2024 to key 20250001, the inserted row's day,
            // so that row's title and text load.
            click(diary, R.id.imgRxArrow);
            assertEquals("20250001", diary.dateKey);
            assertEquals("Wednesday, 1 January 2025", text(diary, R.id.editDate));
            assertEquals("New year", text(diary, R.id.txtTitleView));
            assertEquals("Fireworks", text(diary, R.id.txtDiaryDayView));
            click(diary, R.id.imgSxArrow);
            // Two left steps from 1 January land on 30 December 2024, key 20241130, which has no
            // row.
            click(diary, R.id.imgSxArrow);
            assertEquals("20241130", diary.dateKey);
            assertEquals("Monday, 30 December 2024", text(diary, R.id.editDate));
            assertEquals(diary.getString(R.string.every_day), text(diary, R.id.txtDiaryDayView));

            click(diary, R.id.editDate);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The picker's month is 0-based too, so (2025, 0, 1) selects the same day and key the
            // arrow reached.
            picker.updateDate(2025, 0, 1);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("20250001", diary.dateKey);
            assertEquals("Wednesday, 1 January 2025", text(diary, R.id.editDate));
            assertEquals("Fireworks", text(diary, R.id.txtDiaryDayView));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void shareSendsTitleAndTextAndMenuOpensTheOtherViews() {
        firstRun("pw", 1, "a");
        DiaryActivity diary = openDay("");
        // The row is added after the first screen opened, so the screen is opened again to read
        // it.
        db().insertEntry(new DiaryEntry(1, diary.dateKey, 10, "Title", "Body", 1, 1, "", ""));
        diary = openDay("");
        click(diary, R.id.imgShare);
        Intent chooser = shadowOf(diary).getNextStartedActivity();
        // createChooser wraps the send intent in EXTRA_INTENT, and its text must begin with the
        // title, a newline, then the body.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Title\nBody"));

        // Each menu click is checked by the class of the next started activity.
        shadowOf(diary).clickMenuItem(R.id.itemList);
        assertEquals(ListEntryActivity.class.getName(), shadowOf(diary).getNextStartedActivity().getComponent().getClassName());
        shadowOf(diary).clickMenuItem(R.id.itemMonth);
        assertEquals(MonthlyViewActivity.class.getName(), shadowOf(diary).getNextStartedActivity().getComponent().getClassName());
        shadowOf(diary).clickMenuItem(R.id.settings);
        follow(diary, SettingsActivity.class);
    }
}
