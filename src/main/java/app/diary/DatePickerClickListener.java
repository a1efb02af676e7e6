/*
 * Lets the user jump to any date: a click opens a DatePickerDialog that starts on the year, month
 * and day stored in the activity, and the inner handler applies the chosen date. The handler
 * writes that date into the shared Calendar and back into the activity, rebuilds the visible date
 * label and the dateKey, then asks the database how many entries exist for that key. With exactly
 * one entry, it loads the entry into the title and day views and editors, adds a scaled copy of
 * the entry's image inline when one is set, and shows the delete button. Otherwise it shows prompt
 * hints and clears both editors.
 */
package app.diary;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.DatePicker;

import app.util.AppUtils;
import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.R;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Handles a click that opens the date picker.
 */

public class DatePickerClickListener implements View.OnClickListener {
    /**
     * Every view, text field and database call below goes through this reference, and the dialog
     * also uses it as its context.
     */
    public final DiaryActivity activity;
    /**
     * onDateSet changes this in place, so the caller's Calendar instance follows the picked date.
     */
    public final Calendar calendar;
    public DatePickerClickListener(DiaryActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        // The dialog starts from the date stored in the activity, not from calendar. Both the
        // dialog and Calendar.MONTH count months from zero, so getMonth is passed in unchanged.
        DatePickerDialog d = new DatePickerDialog(activity, new DateSetHandler(), DiaryActivity.getYear(activity),
            DiaryActivity.getMonth(activity), DiaryActivity.getDay(activity));
        d.setTitle(activity.getString(R.string.txt_date_cal));
        d.show();
    }
    /**
     * Inner class, so it can reach the enclosing listener's activity and calendar; each click
     * creates a new one.
     */
    class DateSetHandler implements DatePickerDialog.OnDateSetListener {

        public DateSetHandler() {}

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker gives a zero-based month, the same as Calendar, so no adjustment is made
            // here.
            calendar.set(year, month, day);
            // The stored values are read back from calendar instead of being taken from the
            // arguments, so the activity holds whatever the calendar normalised.
            DiaryActivity.setYear(activity, calendar.get(Calendar.YEAR));
            DiaryActivity.setMonth(activity, calendar.get(Calendar.MONTH));
            DiaryActivity.setDay(activity, calendar.get(Calendar.DAY_OF_MONTH));
            // When the default language is Arabic, the weekday and month names come from US
            // English; any other language uses its own names. Both produce weekday, comma, day
            // number, month name and year.
            if(Locale.getDefault().getLanguage().equals("ar")) {
                activity.dateLabel = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US) + ", " + DiaryActivity.getDay(activity) + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) + " " + DiaryActivity.getYear(activity);
            } else {
                activity.dateLabel = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + DiaryActivity.getDay(activity) + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + DiaryActivity.getYear(activity);
            }
            // The label is shown here, before the entry lookup, unlike the day-step listeners,
            // which set it last.
            activity.dateView.setText(activity.dateLabel);

            // Must run after the new date is stored and before dateKey is read for the count
            // below.
            activity.buildDateKey();
            activity.entryState = activity.database.countEntriesByDate(activity.dateKey);
            // Only a count of exactly one loads an entry; zero or any larger count goes to the
            // empty-day branch.
            if(activity.entryState == 1) {
                activity.entry = activity.database.getEntryByDate(activity.dateKey);
                // Runs after entry is fetched; titleText, dayText and imagePath are read only
                // after this call.
                activity.loadEntry();
                activity.imagePath.equals("");
                activity.audioPath.equals("");
                if(activity.entryState == 1) {
                    // Share is hidden only when both the title and the day text are empty; either
                    // one alone makes it visible.
                    if(activity.titleText.equals("") && activity.dayText.equals(""))
                        activity.shareButton.setVisibility(View.INVISIBLE);
                    else
                        activity.shareButton.setVisibility(View.VISIBLE);
                } else {
                    activity.shareButton.setVisibility(View.INVISIBLE);
                }
                activity.titleView.setText(activity.titleText);
                activity.titleEdit.setText(activity.titleText);
                // dayView must already hold dayText here, because the image step below builds its
                // text by reading dayView back.
                activity.dayView.setText(activity.dayText);
                activity.dayEdit.setText(activity.dayText);

                if(!activity.imagePath.equals("")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(activity.imagePath, options);
                    int inSampleSize = 1;
                    // The sample size doubles until one more halving would take either side under
                    // 200 pixels. Example: 1600x1200 gives 2, then 4, then stops because 1200/4/2
                    // is 150, so the image decodes at about 400x300. If the bounds decode fails,
                    // the sides are -1 and the size stays 1.
                    while ((options.outWidth / inSampleSize / 2) >= 200
                            && (options.outHeight / inSampleSize / 2) >= 200) {
                        inSampleSize *= 2;
                    }
                    options.inSampleSize = inSampleSize;
                    // Turned off so that the second decodeFile returns pixels instead of only
                    // filling in the bounds.
                    options.inJustDecodeBounds = false;
                    Bitmap bm = BitmapFactory.decodeFile(activity.imagePath, options);

                    Bitmap newbmp = bm;
                    SpannableString textWithImage = null;
                    ImageSpan imageSpan = null;
                    // A path containing cameraFolder in any letter case is rotated 90 degrees
                    // clockwise.
                    // A file that no longer decodes (bm is null) is not rotated.
                    if (bm != null && activity.imagePath.toLowerCase().contains(activity.cameraFolder.toLowerCase())) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        // The rotation swaps the sides, so a 400x300 decode becomes 300x400; the
                        // final argument turns on filtering.
                        newbmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                        imageSpan = new ImageSpan(activity.getApplicationContext(), newbmp);
                        // The text is the current day text plus a newline, three spaces, the
                        // input_image string, a newline and nine spaces. The last of those spaces
                        // is the character the span covers.
                        textWithImage = new SpannableString(activity.dayView.getText().toString().concat(AppUtils.newBuilder("\n   ").append(activity.getString(R.string.input_image)).append("\n         ").toString()));
                    } else {
                        imageSpan = new ImageSpan(activity.getApplicationContext(), newbmp);
                        textWithImage = new SpannableString(activity.dayView.getText().toString().concat(AppUtils.newBuilder("\n   ").append(activity.getString(R.string.input_image)).append("\n         ").toString()));
                    }
                    // the image replaces the last character of the text
                    textWithImage.setSpan(imageSpan, textWithImage.length() - 1, textWithImage.length(), 0);
                    activity.dayView.setText(textWithImage);
                    activity.dayEdit.setText(textWithImage);

                }
                // A loaded entry gets its own smile icon here; the empty-day branch instead resets
                // the button to smile1.
                activity.applySmileIcon();
                activity.deleteButton.setVisibility(View.VISIBLE);
                activity.buildDateKey();
                // The path is the external storage root, a fixed folder, then dateKey followed by
                // a fixed png suffix. buildDateKey is called again just before it is built.
                String realPath = AppUtils.appendAll(AppUtils.newBuilder(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SecretDiaryExamplesoft" + File.separator), activity.dateKey, "_secretdiaryexampleco.png" );
                File f = new File(realPath);
                if(f.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(realPath, options);
                    int inSampleSize = 1;

                    while ((options.outWidth / inSampleSize / 2) >= 200
                            && (options.outHeight / inSampleSize / 2) >= 200) {
                        inSampleSize *= 2;
                    }
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                }
            } else {
                // The total across all dates chooses the prompt: text_day when the diary has no
                // entries at all, every_day otherwise.
                activity.entryCount = activity.database.countEntries();
                if(activity.entryCount==0) {
                    activity.titleView.setText(activity.getString(R.string.add_title));
                    activity.titleEdit.setHint(activity.getString(R.string.add_title));
                    activity.dayView.setText(activity.getString(R.string.text_day));
                    activity.dayEdit.setHint(activity.getString(R.string.text_day));
                } else {
                    activity.titleView.setText(activity.getString(R.string.add_title));
                    activity.titleEdit.setHint(activity.getString(R.string.add_title));
                    activity.dayView.setText(activity.getString(R.string.every_day));
                    activity.dayEdit.setHint(activity.getString(R.string.every_day));
                }
                // Emptying the editors lets the hints set above show and keeps the previous day's
                // text from carrying over.
                activity.dayEdit.setText("");
                activity.titleEdit.setText("");
                activity.smileButton.setBackgroundResource(R.drawable.smile1);
                activity.deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    }

}
