/*
 * Turns a tap on a day in the month calendar into a diary day key, opens the day screen for that
 * key and closes the month screen. The shared Calendar is reset to the tapped date to split it
 * into fields.
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import inc.star.secretdiary.DiaryActivity;
import inc.star.secretdiary.MonthlyViewActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthlyDaySelectListener extends CaldroidListener {

   public final MonthlyViewActivity activity;
   public final CaldroidFragment calendarFragment;
   public final Calendar calendar;

   public MonthlyDaySelectListener(MonthlyViewActivity activity, CaldroidFragment calendarFragment, Calendar calendar) {
      this.activity = activity;
      this.calendarFragment = calendarFragment;
      this.calendar = calendar;
   }

   /** Opens the tapped day; the key is built as DiaryActivity.buildDateKey builds it (month from 0). */
   @Override
   public void onSelectDate(Date date, View view) {
      calendar.setTime(date);
      // Example: 31 December 2024 gives Calendar.MONTH 11, so the key is 20241131, and January
      // keys carry 00 as their month.
      String dateKey = String.format(Locale.US, "%d%02d%02d", calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
      Intent intent = new Intent(activity, DiaryActivity.class);
      intent.putExtra("datekeyret", dateKey);
      activity.startActivity(intent);
      activity.finish();
   }
}
