/*
 * Moves the diary back by one day on each click and redraws the screen for the new date. The
 * shared Calendar is stepped back, its fields are stored in the activity, and the date label and
 * dateKey are rebuilt from the result. The database count for that key then chooses between
 * loading the single stored entry, with its image scaled down and inlined in the day text, or
 * showing empty-day prompts with cleared editors. The date label reaches the screen only at the
 * end, and for a loaded entry the delete button is shown last.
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
 * Handles a click on the previous day button.
 */

public class PreviousDayClickListener implements View.OnClickListener {
    /**
     * Every view, text field and database call goes through this reference.
     */
    public final DiaryActivity activity;
    /**
     * Changed in place by each click, so the caller's Calendar instance steps back with it.
     */
    public final Calendar calendar;
    public PreviousDayClickListener(DiaryActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {

        // Calendar carries backwards across boundaries: day 1 of a month becomes the last day of
        // the month before, and the first day of January goes to the previous year.
        calendar.add(Calendar.DATE, -1);
        // Read back after the add so the activity keeps the normalised day, month and year.
        DiaryActivity.setYear(activity, calendar.get(Calendar.YEAR));
        DiaryActivity.setMonth(activity, calendar.get(Calendar.MONTH));
        DiaryActivity.setDay(activity, calendar.get(Calendar.DAY_OF_MONTH));
        // When the default language is Arabic, the weekday and month names are taken in US
        // English; any other language keeps its own names. Either way the label reads weekday,
        // comma, day, month name, year.
        if(Locale.getDefault().getLanguage().equals("ar")) {
            activity.dateLabel = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US) + ", " + DiaryActivity.getDay(activity) + " "  + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) + " " + DiaryActivity.getYear(activity);
        } else {
            activity.dateLabel = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + DiaryActivity.getDay(activity) + " "  + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + DiaryActivity.getYear(activity);
        }

        // Has to come after the setters so that dateKey names the new day before the count uses
        // it.
        activity.buildDateKey();
        activity.entryState = activity.database.countEntriesByDate(activity.dateKey);
        // An entry is loaded only when the count is exactly one; zero or more than one means the
        // empty-day branch.
        if(activity.entryState == 1) {
            activity.entry = activity.database.getEntryByDate(activity.dateKey);
            // Runs after entry is fetched; titleText, dayText and imagePath are used only after
            // this call.
            activity.loadEntry();
            activity.imagePath.equals("");
            activity.audioPath.equals("");
            if(activity.entryState == 1) {
                // The share button is hidden only when both the title and the day text are empty.
                if(activity.titleText.equals("") && activity.dayText.equals(""))
                    activity.shareButton.setVisibility(View.INVISIBLE);
                else
                    activity.shareButton.setVisibility(View.VISIBLE);
            } else {
                activity.shareButton.setVisibility(View.INVISIBLE);
            }
            activity.titleView.setText(activity.titleText);
            activity.titleEdit.setText(activity.titleText);
            // dayView must hold dayText before the image step, which reads dayView's text back to
            // build the span.
            activity.dayView.setText(activity.dayText);
            activity.dayEdit.setText(activity.dayText);

            if(!activity.imagePath.equals("")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(activity.imagePath, options);
                int inSampleSize = 1;
                // The sample size keeps doubling while both sides would still be at least 200
                // pixels after another halving. Example: 3000x2000 gives 2, 4, then 8, and stops
                // at 8 because 2000/8/2 is 125, so the decode is about 375x250. A failed bounds
                // read leaves the sides at -1 and the size at 1.
                while ((options.outWidth / inSampleSize / 2) >= 200
                        && (options.outHeight / inSampleSize / 2) >= 200) {
                    inSampleSize *= 2;
                }
                options.inSampleSize = inSampleSize;
                // Reset so that the following decodeFile loads pixels instead of only the bounds.
                options.inJustDecodeBounds = false;
                Bitmap bm = BitmapFactory.decodeFile(activity.imagePath, options);

                Bitmap newbmp = bm;
                SpannableString textWithImage = null;
                ImageSpan imageSpan = null;
                // Paths containing cameraFolder, matched without regard to case, are rotated 90
                // degrees clockwise.
                // A file that no longer decodes (bm is null) is not rotated.
                if (bm != null && activity.imagePath.toLowerCase().contains(activity.cameraFolder.toLowerCase())) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    // A quarter turn swaps the sides, so a 375x250 decode becomes 250x375;
                    // filtering is enabled.
                    newbmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    imageSpan = new ImageSpan(activity.getApplicationContext(), newbmp);
                    // The day text is followed by a newline, three spaces, the input_image text, a
                    // newline and nine spaces. The span replaces only that final space.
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
            // Takes the smile icon from the loaded entry; the empty-day branch resets it to
            // smile1.
            activity.applySmileIcon();
            activity.buildDateKey();
            // The path joins the external storage root, a fixed folder, dateKey and a fixed png
            // suffix, and is built after buildDateKey runs again.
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
            if(activity.entryState == 1 && !activity.imagePath.equals("")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(activity.imagePath, options);
                int inSampleSize = 1;

                while ((options.outWidth / inSampleSize / 2) >= 90
                        && (options.outHeight / inSampleSize / 2) >= 90) {
                    inSampleSize *= 2;
                }
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                BitmapFactory.decodeFile(activity.imagePath, options);
            }
            // Shown only after all of the loaded entry's content and image steps have run.
            activity.deleteButton.setVisibility(View.VISIBLE);
        } else {
            // The count across the whole diary chooses the prompt: text_day when there are no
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
            // Emptied after the hints are set, so the hints show and no text from the day that was
            // left stays behind.
            activity.dayEdit.setText("");
            activity.titleEdit.setText("");
            activity.smileButton.setBackgroundResource(R.drawable.smile1);
            activity.deleteButton.setVisibility(View.INVISIBLE);
        }
        // Set last, after the entry or the prompts are in place, for both branches.
        activity.dateView.setText(activity.dateLabel);

    }


}
