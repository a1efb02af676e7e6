/*
 * Drives the diary's list screen and month screen through Robolectric. Entries are seeded in two
 * ways: by typing one in the diary, and by inserting rows straight into the database with day keys
 * built by key. The list test checks the row count, the order, each row's fields and pictures, and
 * then that a tapped row and each menu item open the right screen. The month test counts the day
 * cells of the current month and taps one. Both tests begin with a first run that chooses a
 * password, and resOf compares drawables by the resource id they were created from.
 */
package inc.star.secretdiary;

import static inc.star.secretdiary.TestApp.click;
import static inc.star.secretdiary.TestApp.db;
import static inc.star.secretdiary.TestApp.firstRun;
import static inc.star.secretdiary.TestApp.follow;
import static inc.star.secretdiary.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.diary.DiaryEntry;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListAndMonthTest {

    /**
     * Builds the day key from the year, the zero-based month and the day, with the last two padded
     * to two digits. Day 5 of the third month gives the year followed by 0205. The tests compare
     * this key with DiaryActivity.dateKey, so the month must stay as Calendar.MONTH returns it.
     */
    static String key(Calendar day) {
        return String.format(Locale.US, "%d%02d%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Returns the resource id Robolectric recorded when the drawable was loaded, so pictures are
     * compared by id rather than by pixels.
     */
    static int resOf(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * Reads the text of the view with this id inside a list row or cell; the cast fails if that
     * view is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A menu item opens its screen. */
    static void menuOpens(Activity from, int item, Class<? extends Activity> screen) {
        shadowOf(from).clickMenuItem(item);
        follow(from, screen);
    }

    @Test
    public void listShowsTheLast31EntriesNewestFirstAndOpensTheTappedDay() {
        DiaryActivity diary = firstRun("secret", 1, "Rex");
        // Writes today's entry through the diary screen, so row 0 of the list is this entry and
        // not a seeded one.
        click(diary, R.id.imgEdit);
        type(diary, R.id.txtTitle, "Picnic");
        type(diary, R.id.txtDiaryDay, "Sun all day");
        click(diary, R.id.imgTick);
        click(diary, R.id.imgSmile);
        SmileActivity smile = follow(diary, SmileActivity.class);
        // Tapping grid position 4 picks the mood that the list later shows as smile5.
        shadowOf((GridView) smile.findViewById(R.id.gridview)).performItemClick(4);
        diary = follow(smile, DiaryActivity.class);
        Calendar day = Calendar.getInstance();
        // Seeds 32 entries, one for each of the 32 days before today, from Title 1 (yesterday) to
        // Title 32. With today's entry that makes 33, which is more than the list's 31 rows.
        for (int i = 1; i <= 32; i++) {
            day.add(Calendar.DATE, -1);
            db().insertEntry(new DiaryEntry(1, key(day), 10, "Title " + i, "Text " + i, 1, 1, "", ""));
        }

        shadowOf(diary).clickMenuItem(R.id.itemList);
        ListEntryActivity list = follow(diary, ListEntryActivity.class);
        ListView rows = list.findViewById(R.id.listEntry);
        // 31 rows means today's entry plus Title 1 to Title 30; the two oldest, Title 31 and Title
        // 32, are left out.
        assertEquals(31, rows.getCount());
        Calendar today = Calendar.getInstance();
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(first, R.id.dateDay));
        assertEquals(today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()), text(first, R.id.dateMonth));
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(first, R.id.dateYear));
        assertEquals("Picnic", text(first, R.id.itemTitle));
        assertEquals("Sun all day", text(first, R.id.itemBody));
        assertEquals(R.drawable.smile5, resOf(first.findViewById(R.id.imageSmile).getBackground()));
        // The month picture is looked up by name from the zero-based month number, so the third
        // month expects dateeventfinal2.
        int monthPicture = list.getResources().getIdentifier("dateeventfinal" + today.get(Calendar.MONTH), "drawable", list.getPackageName());
        assertEquals(monthPicture, resOf(first.findViewById(R.id.imageDate).getBackground()));
        // The list runs newest first: row 0 is today and row n is n days back, so row 30 holds
        // Title 30.
        assertEquals("Title 30", text(rows.getAdapter().getView(30, null, rows), R.id.itemTitle));

        // Row 2 is two days back, so the diary must open on that day's key and title.
        shadowOf(rows).performItemClick(2);
        DiaryActivity tapped = follow(list, DiaryActivity.class);
        day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        assertEquals(key(day), tapped.dateKey);
        assertEquals("Title 2", tapped.titleView.getText().toString());
        // The list screen is the starting screen for all three menu checks.
        menuOpens(list, R.id.itemDay, DiaryActivity.class);
        menuOpens(list, R.id.itemMonth, MonthlyViewActivity.class);
        menuOpens(list, R.id.settings, SettingsActivity.class);
    }

    @Test
    public void monthShowsThisMonthAndOpensTheTappedDay() {
        DiaryActivity diary = firstRun("secret", 1, "Rex");
        Calendar day = Calendar.getInstance();
        // Every month has a day 3, so the seeded entry always lands on a cell of the month shown.
        day.set(Calendar.DAY_OF_MONTH, 3);
        db().insertEntry(new DiaryEntry(1, key(day), 10, "Third", "Text", 1, 1, "", ""));
        shadowOf(diary).clickMenuItem(R.id.itemMonth);
        MonthlyViewActivity month = follow(diary, MonthlyViewActivity.class);
        // The calendar grid is taken as the first child of the frame; cells without a tag are not
        // counted as days by the loop below.
        ViewGroup grid = (ViewGroup) ((ViewGroup) month.findViewById(R.id.frame)).getChildAt(0);
        int days = 0;
        View third = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Only cells tagged with their day number are counted, so the count must equal the
            // month's length, for example 30 for a 30-day month.
            if (cell.getTag() != null) days++;
            if (Integer.valueOf(3).equals(cell.getTag())) third = cell;
        }
        assertEquals(day.getActualMaximum(Calendar.DAY_OF_MONTH), days);
        // If no cell carries tag 3, third stays null and this click fails the test.
        third.performClick();
        DiaryActivity opened = follow(month, DiaryActivity.class);
        assertEquals(key(day), opened.dateKey);
        assertEquals("Third", opened.titleView.getText().toString());
        menuOpens(month, R.id.itemDay, DiaryActivity.class);
        menuOpens(month, R.id.itemList, ListEntryActivity.class);
        menuOpens(month, R.id.settings, SettingsActivity.class);
    }
}
