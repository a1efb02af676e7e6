package app.diary;

import app.ui.pager.CalendarBase;
import app.ui.pager.DayClickListener;
import inc.star.secretdiary.MonthlyViewActivity;

import java.util.Calendar;

public class MonthlyDayItem extends CalendarBase {

   public final MonthlyViewActivity activity;
   public final DayClickListener dayListener;
   public final Calendar calendar;

   public MonthlyDayItem(MonthlyViewActivity activity, DayClickListener dayListener, Calendar calendar) {
      this.activity = activity;
      this.dayListener = dayListener;
      this.calendar = calendar;
   }
}
