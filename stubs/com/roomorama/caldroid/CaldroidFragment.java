// Stand-in for the Caldroid month calendar fragment (com.roomorama.caldroid.CaldroidFragment): a platform Fragment showing a grid of the month's days.
package com.roomorama.caldroid;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Extends the platform Fragment and draws one fixed month with no arrows or swiping, unlike
 * Caldroid, whose fragment is a support DialogFragment paging through months.
 */
public class CaldroidFragment extends Fragment {
    /** First day of the week, as a Calendar day (Calendar.SUNDAY). */
    public static int startDayOfWeek = Calendar.SUNDAY;

    /** Told when a day of the month is tapped; may be null. */
    private CaldroidListener caldroidListener;

    /** Sets the listener told when a day is tapped. */
    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments: "month" (from 1), "year", "startDayOfWeek", "sixWeeksInCalendar".
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Calendar today = Calendar.getInstance();
        int month = args.getInt("month", today.get(Calendar.MONTH) + 1);
        int year = args.getInt("year", today.get(Calendar.YEAR));
        int firstDay = args.getInt("startDayOfWeek", startDayOfWeek);
        // Defaults to no fixed six weeks here; Caldroid shows six weeks unless told otherwise.
        boolean sixWeeks = args.getBoolean("sixWeeksInCalendar", false);

        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(7);

        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            int dayOfWeek = (firstDay - 1 + i) % 7 + 1;
            TextView header = cell(weekdays[dayOfWeek].substring(0, 1));
            header.setTypeface(Typeface.DEFAULT_BOLD);
            grid.addView(header, cellParams());
        }

        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int offset = (first.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
        int cells = sixWeeks ? 42 : (offset + daysInMonth + 6) / 7 * 7;

        for (int i = 0; i < cells; i++) {
            int day = i - offset + 1;
            if (day < 1 || day > daysInMonth) {
                grid.addView(cell(""), cellParams());
                continue;
            }
            TextView dayCell = cell(String.valueOf(day));
            dayCell.setTag(day);
            dayCell.setOnClickListener(view -> {
                if (caldroidListener == null) return;
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(year, month - 1, day);
                caldroidListener.onSelectDate(date.getTime(), view);
            });
            grid.addView(dayCell, cellParams());
        }
        return grid;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private static GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        return params;
    }
}
