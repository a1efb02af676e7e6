// Stand-in for the month calendar's date listener (app.ui.pager.CalendarBase): told when a day is tapped.
package app.ui.pager;

import android.view.View;

import java.util.Date;

public abstract class CalendarBase {
    /** The day at 00:00 that was tapped, and its cell. */
    public abstract void onSelectDate(Date date, View view);
}
