/*
 * Moves the diary forward by one day on each click and redraws the screen for the new date. The
 * shared Calendar is advanced and its fields are copied into the activity. The date label and
 * dateKey are rebuilt, and the database count for that key picks between loading the single stored
 * entry, with its image scaled and placed inline in the day text, or showing empty-day prompts.
 * The date label is put on screen only after the rest of the view is updated.
 */
package app.diary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import app.util.AppUtils;
import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.R;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Handles a click on the next day button.
 */

public class NextDayClickListener implements View.OnClickListener {
    /**
     * All views, text fields and the database are reached through this reference.
     */
    public final DiaryActivity activity;
    /**
     * Changed in place on every click, so the caller's Calendar instance moves forward with it.
     */
    public final Calendar calendar;
    public NextDayClickListener(DiaryActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {

        // Calendar carries over month and year boundaries: the last day of a month goes to day 1
        // of the next, and the last day of December moves on to the next year.
        calendar.add(Calendar.DATE, 1);
        // Stored from the calendar after the add, so the activity always gets the normalised day,
        // month and year.
        DiaryActivity.setYear(activity, calendar.get(Calendar.YEAR));
        DiaryActivity.setMonth(activity, calendar.get(Calendar.MONTH));
        DiaryActivity.setDay(activity, calendar.get(Calendar.DAY_OF_MONTH));
        // When the default language is Arabic, US-English weekday and month names are used; any
        // other language uses its own. The format is weekday, comma, day, month name, year.
        if(Locale.getDefault().getLanguage().equals("ar")) {
            activity.dateLabel = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US) + ", " + DiaryActivity.getDay(activity) + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) + " " + DiaryActivity.getYear(activity);
        } else {
            activity.dateLabel = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + DiaryActivity.getDay(activity) + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + DiaryActivity.getYear(activity);
        }

        // Must follow the three setters so the lookup below uses a key for the new day.
        activity.buildDateKey();

        activity.entryState = activity.database.countEntriesByDate(activity.dateKey);
        // Only an exact count of one loads an entry; every other count goes to the empty-day
        // branch.
        if(activity.entryState == 1) {
            activity.entry = activity.database.getEntryByDate(activity.dateKey);
            // Runs after entry is fetched; the title, day text and image path are read only after
            // this.
            activity.loadEntry();
            activity.imagePath.equals("");
            activity.audioPath.equals("");
            if(activity.entryState == 1) {
                // Share stays hidden only when both the title and the day text are empty.
                if(activity.titleText.equals("") && activity.dayText.equals(""))
                    activity.shareButton.setVisibility(View.INVISIBLE);
                else
                    activity.shareButton.setVisibility(View.VISIBLE);
            } else {
                activity.shareButton.setVisibility(View.INVISIBLE);
            }
            activity.titleView.setText(activity.titleText);
            activity.titleEdit.setText(activity.titleText);
            // The image step reads dayView back, so dayText has to be set on it first.
            activity.dayView.setText(activity.dayText);
            activity.dayEdit.setText(activity.dayText);

            if(!activity.imagePath.equals("")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(activity.imagePath, options);
                int inSampleSize = 1;
                // Doubles the sample size while both sides would still be at least 200 pixels
                // after another halving. Example: 800x600 gives 2, then stops because 600/2/2 is
                // 150, so the image decodes at about 400x300. A failed bounds decode leaves the
                // sides at -1 and the size at 1.
                while ((options.outWidth / inSampleSize / 2) >= 200
                        && (options.outHeight / inSampleSize / 2) >= 200) {
                    inSampleSize *= 2;
                }
                options.inSampleSize = inSampleSize;
                // Cleared so that the next decodeFile returns a bitmap instead of only the bounds.
                options.inJustDecodeBounds = false;
                Bitmap bm = BitmapFactory.decodeFile(activity.imagePath, options);

                Bitmap newbmp = bm;
                SpannableString textWithImage = null;
                ImageSpan imageSpan = null;
                // A path containing cameraFolder, in any letter case, is turned 90 degrees
                // clockwise before display.
                // A file that no longer decodes (bm is null) is not rotated.
                if (bm != null && activity.imagePath.toLowerCase().contains(activity.cameraFolder.toLowerCase())) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    // A 90-degree turn swaps width and height; filtering is on.
                    newbmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    imageSpan = new ImageSpan(activity.getApplicationContext(), newbmp);
                    // Appends a newline, three spaces, the input_image text, a newline and nine
                    // spaces to the day text. The span then covers only the last space.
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
            // The smile icon comes from the loaded entry; the empty-day branch resets it to
            // smile1.
            activity.applySmileIcon();
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.buildDateKey();
            // Built from the external storage root, a fixed folder, dateKey and a fixed png
            // suffix, after buildDateKey runs again.
            String realPath = AppUtils.appendAll(AppUtils.newBuilder(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SecretDiaryExamplesoft" + File.separator), activity.dateKey, "_secretdiaryexampleco.png"  );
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
            // The diary-wide count picks the day prompt: text_day when there are no entries
            // anywhere, every_day when some exist.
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
            // Cleared after the hints are set, so the hints show and no text from the previous day
            // remains in the editors.
            activity.dayEdit.setText("");
            activity.titleEdit.setText("");
            activity.smileButton.setBackgroundResource(R.drawable.smile1);
            activity.deleteButton.setVisibility(View.INVISIBLE);
        }
        // Set last, after the entry or the prompts are in place.
        activity.dateView.setText(activity.dateLabel);

    }
}
