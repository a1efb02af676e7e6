// Stand-in for the Caldroid calendar's date listener (com.roomorama.caldroid.CaldroidListener): told when a day is tapped.
package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

public abstract class CaldroidListener {
    /** The day at 00:00 that was tapped, and its cell. */
    public abstract void onSelectDate(Date date, View view);
}
