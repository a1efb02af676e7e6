/*
 * Exercises the nine settings screens reached from the diary's settings list. For each choice, the
 * tests check that it is written to settings row 1 and that the diary, list and month screens
 * apply it. Most tests take a snapshot of the settings before the change, set only the fields the
 * change should touch, and compare toString forms, so a change to any other field also fails. The
 * helpers open a settings row, wait for a slider to reach a named slide, read a drawable's or a
 * typeface's identity, and send a touch-down event. The reminder test also follows the setting
 * into the scheduled alarm, the broadcast it fires and the notification it posts.
 */
package inc.star.secretdiary;

import static inc.star.secretdiary.ListAndMonthTest.resOf;
import static inc.star.secretdiary.TestApp.click;
import static inc.star.secretdiary.TestApp.db;
import static inc.star.secretdiary.TestApp.firstRun;
import static inc.star.secretdiary.TestApp.follow;
import static inc.star.secretdiary.TestApp.login;
import static inc.star.secretdiary.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import app.diary.DiarySettings;

import com.daimajia.slider.library.SliderLayout;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** Opens the settings list from the diary's menu and taps the given row. */
    static <T extends Activity> T setting(DiaryActivity diary, int row, Class<T> screen) {
        // Always starts from the diary menu, so the row index is the position in the settings
        // list: 0 avatar, 1 wallpaper, 2 text size, 3 font, 4 colour, 7 reminder, 8 language.
        shadowOf(diary).clickMenuItem(R.id.settings);
        SettingsActivity settings = follow(diary, SettingsActivity.class);
        shadowOf((ListView) settings.findViewById(R.id.listSettings)).performItemClick(row);
        return follow(settings, screen);
    }

    /** Lets the slider move on until the slide with this description shows, then taps it. */
    static void tapSlide(SliderLayout slider, String name) {
        // The slider's second child is taken to be the text view that shows the current slide's
        // description.
        TextView shown = (TextView) slider.getChildAt(1);
        // Advances the main looper 4 simulated seconds at a time, at most 20 times (80 seconds),
        // until the slide's name shows; if it never does, the assertion below fails.
        for (int i = 0; i < 20 && !shown.getText().toString().equals(name); i++)
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(name, shown.getText().toString());
        // The click goes to whichever slide is showing, which is why the name is checked first.
        slider.performClick();
    }

    @Test
    public void settingsListOpensItsNineScreens() {
        DiaryActivity diary = firstRun("secret", 1, "Rex");
        shadowOf(diary).clickMenuItem(R.id.settings);
        SettingsActivity settings = follow(diary, SettingsActivity.class);
        ListView rows = settings.findViewById(R.id.listSettings);
        // The two arrays follow the list order, as do settings.labels and settings.iconIds.
        Class<?>[] screens = {AvatarActivity.class, WallpaperActivity.class, FontSizeActivity.class, FontActivity.class,
                TextColorActivity.class, DisablePwdActivity.class, ChangePwdActivity.class, NotificationActivity.class, LanguageActivity.class};
        int[] texts = {R.string.settings_item_avatar, R.string.settings_item_wall, R.string.settings_item_txt_size,
                R.string.settings_item_txt_type, R.string.settings_item_txt_col, R.string.settings_item_pwd_lock,
                R.string.settings_item_pwd_chg, R.string.settings_item_not, R.string.settings_item_lang};
        assertEquals(9, rows.getCount());
        for (int i = 0; i < 9; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            assertEquals(settings.labels[i], ((TextView) row.findViewById(R.id.txt1Settings)).getText().toString());
            assertEquals(settings.getString(texts[i]), ((TextView) row.findViewById(R.id.txt2Settings)).getText().toString());
            assertEquals((int) settings.iconIds[i], resOf(((ImageView) row.findViewById(R.id.imageDate)).getDrawable()));
            // Each row is tapped from the same settings screen and must start the screen at the
            // same index in screens.
            shadowOf(rows).performItemClick(i);
            follow(settings, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void profileStoresTheTappedAvatarAndNicknameAndTheDiaryShowsIt() {
        DiaryActivity diary = firstRun("secret", 1, "Rex");
        // Snapshot taken before the change; only avatar and nickname are expected to differ
        // afterwards.
        DiarySettings expected = db().getSettings(1);
        click(diary, R.id.imgYourAvatar);
        AvatarActivity profile = follow(diary, AvatarActivity.class);
        tapSlide(profile.findViewById(R.id.slider), profile.getString(R.string.avatar7));
        // The tapped slide avatar7 shows as the avatar7b picture in the profile's avatar view.
        assertEquals(R.drawable.avatar7b, resOf(profile.avatarView.getDrawable()));
        type(profile, R.id.txtTitleAds, "Kit");
        click(profile, R.id.imageDone);
        expected.avatar = 7;
        expected.nickname = "Kit";
        assertEquals(expected.toString(), db().getSettings(1).toString());
        diary = follow(profile, DiaryActivity.class);
        assertEquals(View.VISIBLE, diary.avatarView.getVisibility());
        // The diary may put the avatar in the image or in the background, so shown reads whichever
        // one is present.
        assertEquals(R.drawable.avatar7b, shown(diary.avatarView));
        click(diary, R.id.imgYourAvatar);
        // Reopening the profile from the diary shows the stored avatar again.
        assertEquals(R.drawable.avatar7b, shown(follow(diary, AvatarActivity.class).avatarView));
    }

    /** The picture an image view shows: its image, or its background when it has none. */
    static int shown(ImageView view) {
        return resOf(view.getDrawable() != null ? view.getDrawable() : view.getBackground());
    }

    @Test
    public void profileBackKeepsTheTypedNickname() {
        AvatarActivity profile = setting(firstRun("secret", 1, "Rex"), 0, AvatarActivity.class);
        type(profile, R.id.txtTitleAds, "Kit");
        // Leaving with back, without pressing done, still saves the nickname.
        profile.onBackPressed();
        assertEquals("Kit", db().getSettings(1).nickname);
    }

    @Test
    public void wallpaperStoresTheTappedSlideAndDiaryListAndMonthUseIt() {
        DiaryActivity diary = firstRun("secret", 1, "Rex");
        DiarySettings expected = db().getSettings(1);
        WallpaperActivity wallpaper = setting(diary, 1, WallpaperActivity.class);
        tapSlide(wallpaper.slider, wallpaper.getString(R.string.wall5));
        // Tapping a slide shows the wall1thx toast at once, before done is pressed.
        assertEquals(wallpaper.getString(R.string.wall1thx), ShadowToast.getTextOfLatestToast());
        click(wallpaper, R.id.imageDone);
        // The stored background for this slide is 105, checked by comparing the whole settings
        // row.
        expected.background = 105;
        assertEquals(expected.toString(), db().getSettings(1).toString());
        diary = follow(wallpaper, DiaryActivity.class);
        // The same picture, bgn5, is the background of the diary, list and month layouts.
        assertEquals(R.drawable.bgn5, resOf(diary.findViewById(R.id.linLayDiary).getBackground()));
        shadowOf(diary).clickMenuItem(R.id.itemList);
        ListEntryActivity list = follow(diary, ListEntryActivity.class);
        assertEquals(R.drawable.bgn5, resOf(list.findViewById(R.id.linLayList).getBackground()));
        shadowOf(list).clickMenuItem(R.id.itemMonth);
        MonthlyViewActivity month = follow(list, MonthlyViewActivity.class);
        assertEquals(R.drawable.bgn5, resOf(month.findViewById(R.id.calendar1).getBackground()));
    }

    @Test
    public void textSizeFromTheSeekBarReachesTheDiary() {
        DiaryActivity diary = firstRun("secret", 1, "Rex");
        DiarySettings expected = db().getSettings(1);
        FontSizeActivity size = setting(diary, 2, FontSizeActivity.class);
        SeekBar bar = size.findViewById(R.id.seekBar1);
        // Text sizes are read in pixels, so sp values are multiplied by scaledDensity; the default
        // 20 sp reads as 20 times that factor.
        float density = size.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(20 * density, size.sampleText.getTextSize(), 0.01);
        // One step up moves the sample to 21 sp and stores fontSize 21 at once, before done is
        // pressed.
        bar.setProgress(bar.getProgress() + 1);
        assertEquals(21 * density, size.sampleText.getTextSize(), 0.01);
        expected.fontSize = 21;
        assertEquals(expected.toString(), db().getSettings(1).toString());
        click(size, R.id.imageDone);
        diary = follow(size, DiaryActivity.class);
        // The diary's day text uses the stored size; the 0.01 delta absorbs float rounding.
        assertEquals(21 * density, diary.dayView.getTextSize(), 0.01);
    }

    @Test
    public void fontListShowsEachFontInItsFaceAndTheDiaryUsesTheTappedOne() {
        DiaryActivity diary = firstRun("secret", 1, "Rex");
        DiarySettings expected = db().getSettings(1);
        FontActivity fonts = setting(diary, 3, FontActivity.class);
        ListView rows = fonts.findViewById(R.id.listFonts);
        // There are 21 font rows, each drawn in its own face; the set of family names must also
        // have 21 members, so no two rows may share a face.
        assertEquals(21, rows.getCount());
        java.util.Set<String> faces = new java.util.HashSet<>();
        for (int i = 0; i < 21; i++)
            faces.add(face(((TextView) rows.getAdapter().getView(i, null, rows)).getTypeface()));
        assertEquals(21, faces.size());
        // Tapping row 7 stores fontType 7 and returns to the diary without a done button.
        shadowOf(rows).performItemClick(7);
        expected.fontType = 7;
        assertEquals(expected.toString(), db().getSettings(1).toString());
        diary = follow(fonts, DiaryActivity.class);
        // The diary text must use the same family as row 7 of the list.
        assertEquals(face(((TextView) rows.getAdapter().getView(7, null, rows)).getTypeface()), face(diary.dayView.getTypeface()));
    }

    static String face(Typeface t) {
        // Uses the family name Robolectric records for a typeface, so faces can be compared as
        // strings.
        return shadowOf(t).getFontDescription().getFamilyName();
    }

    /**
     * Sends only an ACTION_DOWN at view coordinates x, y, with equal down and event times and no
     * meta state. No ACTION_UP follows, so the tested screen has to act on the press alone.
     */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void touchedColourIsStoredAndTheDiaryTextsHaveIt() {
        DiaryActivity diary = firstRun("secret", 1, "Rex");
        DiarySettings expected = db().getSettings(1);
        TextColorActivity colour = setting(diary, 4, TextColorActivity.class);
        // Touching the middle of the top gradient and the right edge of the bottom one must give
        // the colour built below: hue 359/2 = 179.5, saturation 0.5 and full value.
        touch(colour.topGradient, colour.topGradient.getWidth() / 2f, colour.topGradient.getHeight() / 2f);
        touch(colour.bottomGradient, colour.bottomGradient.getWidth(), 1);
        int picked = Color.HSVToColor(new float[]{359f / 2, 0.5f, 1f});
        expected.fontColor = picked;
        // The colour is stored on touch, before done is pressed.
        assertEquals(expected.toString(), db().getSettings(1).toString());
        click(colour, R.id.imageDone);
        diary = follow(colour, DiaryActivity.class);
        // The diary's title, day and date texts all take the stored colour.
        assertEquals(picked, diary.titleView.getCurrentTextColor());
        assertEquals(picked, diary.dayView.getCurrentTextColor());
        assertEquals(picked, diary.dateView.getCurrentTextColor());
    }

    @Test
    public void reminderTimeIsStoredScheduledAndItsNotificationOpensLogin() throws Exception {
        DiaryActivity diary = firstRun("secret", 1, "Rex");
        DiarySettings expected = db().getSettings(1);
        NotificationActivity reminder = setting(diary, 7, NotificationActivity.class);
        Switch on = reminder.findViewById(R.id.switchPwd);
        TimePicker picker = reminder.findViewById(R.id.timeNotification);
        // The reminder starts switched on.
        assertTrue(on.isChecked());
        picker.setHour(9);
        // Switching off hides the time picker; switching back on shows it again, reset to 18:00,
        // which drops the 9 set above.
        on.setChecked(false);
        assertEquals(View.INVISIBLE, picker.getVisibility());
        on.setChecked(true);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(18, picker.getHour());
        assertEquals(0, picker.getMinute());
        Calendar gone = Calendar.getInstance();
        gone.add(Calendar.MINUTE, -1); // a time already past today
        picker.setHour(gone.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(gone.get(Calendar.MINUTE));
        // Submitting stores the hour and minute of a time one minute ago.
        click(reminder, R.id.imgSubmit);
        expected.notHour = gone.get(Calendar.HOUR_OF_DAY);
        expected.notMinute = gone.get(Calendar.MINUTE);
        assertEquals(expected.toString(), db().getSettings(1).toString());
        follow(reminder, DiaryActivity.class);

        Context app = RuntimeEnvironment.getApplication();
        // The alarm is checked after the lock screen has opened.
        login();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(expected.notHour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(expected.notMinute, at.get(Calendar.MINUTE));
        // The stored time has already passed today, so the trigger must lie in the future with the
        // same hour and minute, and repeat every day.
        assertTrue(alarm.triggerAtTime > Calendar.getInstance().getTimeInMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(app.diary.ReminderNotifier.class.getName(), fired.getComponent().getClassName());
        // Firing the alarm's pending intent and idling the main looper delivers it to
        // ReminderNotifier, after which one posted notification must open the lock screen.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(LoginActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void languageSetsTheLocaleOfTheDiaryDateAndTheLastRowDoesNothing() {
        // Locale.setDefault changes the whole JVM, so the old default is saved here and restored
        // in finally to keep other tests unaffected.
        Locale before = Locale.getDefault();
        try {
            DiaryActivity diary = firstRun("secret", 1, "Rex");
            LanguageActivity languages = setting(diary, 8, LanguageActivity.class);
            ListView rows = languages.findViewById(R.id.listLanguages);
            // Row 16, the last row, starts no screen.
            shadowOf(rows).performItemClick(16);
            assertNull(shadowOf(languages).getNextStartedActivity());
            // Row 2 switches the default locale to French and reopens the diary.
            shadowOf(rows).performItemClick(2);
            assertEquals("fr", Locale.getDefault().getLanguage());
            diary = follow(languages, DiaryActivity.class);
            Calendar today = Calendar.getInstance();
            String month = today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.FRENCH);
            String weekday = today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.FRENCH);
            // The diary date must read as the weekday, a comma, then the day, month and year, with
            // French names.
            assertEquals(weekday + ", " + today.get(Calendar.DAY_OF_MONTH) + " " + month + " " + today.get(Calendar.YEAR),
                    diary.dateView.getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}
