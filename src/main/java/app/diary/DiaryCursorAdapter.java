/*
 * Binds each diary row of a cursor to an item_dayview layout in a list. For every row it reads the
 * first eight characters of the date key and turns them into year, month and day through a lenient
 * Calendar. It then shows the year, the localized month name, the day and one of twelve month
 * images. Next it fills the title and body text and picks the mood image from the stored smile
 * number. The year, month and dayOfMonth fields are shared by all rows and are overwritten on each
 * bind.
 */
package app.diary;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import inc.star.secretdiary.R;

import java.util.Calendar;
import java.util.Locale;

public class DiaryCursorAdapter extends CursorAdapter {
	
	/**
	 * Hold the values from the most recent bindView call only; they are not per-row state and
	 * change as the list scrolls.
	 */
	public int year;
	public int month;
	public int dayOfMonth;

	public DiaryCursorAdapter(Context context, Cursor cursor, int flags) {
		// The flags argument is ignored and 0 is always passed, so the base class neither
		// requeries nor observes content changes by itself.
		super(context, cursor, 0);
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// The view is inflated without attaching it to the parent. The base adapter calls bindView
		// to fill in values for new and recycled views.
		return LayoutInflater.from(context).inflate(R.layout.item_dayview, parent,false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView yearTextView = (TextView) view.findViewById(R.id.dateYear);
		TextView monthTextView = (TextView) view.findViewById(R.id.dateMonth);
		TextView dayTextView = (TextView) view.findViewById(R.id.dateDay);

        TextView dateKeyTextView = (TextView) view.findViewById(R.id.txtTemp);
        TextView titleTextView = (TextView) view.findViewById(R.id.itemTitle);
        TextView bodyTextView = (TextView) view.findViewById(R.id.itemBody);

        ImageView dateImageView = (ImageView) view.findViewById(R.id.imageDate);
        ImageView smileImageView = (ImageView) view.findViewById(R.id.imageSmile);


        // The date key must start with at least eight digits: four for the year, two for the month
        // and two for the day. Shorter or non-numeric text makes substring or parseInt throw.
        String dateKey = cursor.getString(cursor.getColumnIndexOrThrow("date"));
        dateKeyTextView.setText(dateKey);

		// getInstance starts from the current time, and only year, month and day are replaced. The
		// calendar is lenient, so out-of-range values roll over instead of failing.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR,Integer.parseInt(dateKey.substring(0, 4)));
		// The month digits go straight into Calendar.MONTH, which counts January as 0, so the
		// stored value is treated as zero-based.
		calendar.set(Calendar.MONTH,Integer.parseInt(dateKey.substring(4, 6)));
		calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(dateKey.substring(6, 8)));
		
		// Reading fields back forces normalisation. Example: month digits "01" and day "30" set
		// MONTH 1, day 30, which rolls forward to MONTH 2 with day 1 in a leap year or day 2
		// otherwise.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		
		// After normalisation month is always 0 to 11, so exactly one of these twelve images is
		// set.
		if(month == 0) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal0);}
        if(month == 1) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal1);}
        if(month == 2) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal2);}
        if(month == 3) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal3);}
        if(month == 4) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal4);}
        if(month == 5) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal5);}
        if(month == 6) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal6);}
        if(month == 7) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal7);}
        if(month == 8) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal8);}
        if(month == 9) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal9);}
        if(month == 10) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal10);}
        if(month == 11) {dateImageView.setBackgroundResource(R.drawable.dateeventfinal11);}

		yearTextView.setText(String.valueOf(year));
		// The month name shown comes from the normalised calendar in long form and the device's
		// default locale, not from the raw digits.
		monthTextView.setText(String.valueOf(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())));
		dayTextView.setText(String.valueOf(dayOfMonth));

        // Each named column must exist in the cursor; getColumnIndexOrThrow throws
        // IllegalArgumentException otherwise.
        String title = cursor.getString(cursor.getColumnIndexOrThrow("titletxt"));
        String body = cursor.getString(cursor.getColumnIndexOrThrow("bodytxt"));
        int smile = cursor.getInt(cursor.getColumnIndexOrThrow("smile"));
        cursor.getInt(cursor.getColumnIndexOrThrow("rate"));

        titleTextView.setText(title);
        bodyTextView.setText(body);

        // Smile values 1 to 25 map to smile1 to smile25, and 26 to 56 map to zmile1 to zmile31
        // (zmile number = smile - 25, so 30 gives zmile5). This is the same order as
        // SmileAdapter.smileIds at index smile - 1. Any other value sets nothing, so a recycled
        // view keeps the image from the row it showed before.
        if(smile == 1){smileImageView.setBackgroundResource(R.drawable.smile1);}
        if(smile == 2){smileImageView.setBackgroundResource(R.drawable.smile2);}
        if(smile == 3){smileImageView.setBackgroundResource(R.drawable.smile3);}
        if(smile == 4){smileImageView.setBackgroundResource(R.drawable.smile4);}
        if(smile == 5){smileImageView.setBackgroundResource(R.drawable.smile5);}
        if(smile == 6){smileImageView.setBackgroundResource(R.drawable.smile6);}
        if(smile == 7){smileImageView.setBackgroundResource(R.drawable.smile7);}
        if(smile == 8){smileImageView.setBackgroundResource(R.drawable.smile8);}
        if(smile == 9){smileImageView.setBackgroundResource(R.drawable.smile9);}
        if(smile == 10){smileImageView.setBackgroundResource(R.drawable.smile10);}
        if(smile == 11){smileImageView.setBackgroundResource(R.drawable.smile11);}
        if(smile == 12){smileImageView.setBackgroundResource(R.drawable.smile12);}
        if(smile == 13){smileImageView.setBackgroundResource(R.drawable.smile13);}
        if(smile == 14){smileImageView.setBackgroundResource(R.drawable.smile14);}
        if(smile == 15){smileImageView.setBackgroundResource(R.drawable.smile15);}
        if(smile == 16){smileImageView.setBackgroundResource(R.drawable.smile16);}
        if(smile == 17){smileImageView.setBackgroundResource(R.drawable.smile17);}
        if(smile == 18){smileImageView.setBackgroundResource(R.drawable.smile18);}
        if(smile == 19){smileImageView.setBackgroundResource(R.drawable.smile19);}
        if(smile == 20){smileImageView.setBackgroundResource(R.drawable.smile20);}
        if(smile == 21){smileImageView.setBackgroundResource(R.drawable.smile21);}
        if(smile == 22){smileImageView.setBackgroundResource(R.drawable.smile22);}
        if(smile == 23){smileImageView.setBackgroundResource(R.drawable.smile23);}
        if(smile == 24){smileImageView.setBackgroundResource(R.drawable.smile24);}
        if(smile == 25){smileImageView.setBackgroundResource(R.drawable.smile25);}
        if(smile == 26){smileImageView.setBackgroundResource(R.drawable.zmile1);}
        if(smile == 27){smileImageView.setBackgroundResource(R.drawable.zmile2);}
        if(smile == 28){smileImageView.setBackgroundResource(R.drawable.zmile3);}
        if(smile == 29){smileImageView.setBackgroundResource(R.drawable.zmile4);}
        if(smile == 30){smileImageView.setBackgroundResource(R.drawable.zmile5);}
        if(smile == 31){smileImageView.setBackgroundResource(R.drawable.zmile6);}
        if(smile == 32){smileImageView.setBackgroundResource(R.drawable.zmile7);}
        if(smile == 33){smileImageView.setBackgroundResource(R.drawable.zmile8);}
        if(smile == 34){smileImageView.setBackgroundResource(R.drawable.zmile9);}
        if(smile == 35){smileImageView.setBackgroundResource(R.drawable.zmile10);}
        if(smile == 36){smileImageView.setBackgroundResource(R.drawable.zmile11);}
        if(smile == 37){smileImageView.setBackgroundResource(R.drawable.zmile12);}
        if(smile == 38){smileImageView.setBackgroundResource(R.drawable.zmile13);}
        if(smile == 39){smileImageView.setBackgroundResource(R.drawable.zmile14);}
        if(smile == 40){smileImageView.setBackgroundResource(R.drawable.zmile15);}
        if(smile == 41){smileImageView.setBackgroundResource(R.drawable.zmile16);}
        if(smile == 42){smileImageView.setBackgroundResource(R.drawable.zmile17);}
        if(smile == 43){smileImageView.setBackgroundResource(R.drawable.zmile18);}
        if(smile == 44){smileImageView.setBackgroundResource(R.drawable.zmile19);}
        if(smile == 45){smileImageView.setBackgroundResource(R.drawable.zmile20);}
        if(smile == 46){smileImageView.setBackgroundResource(R.drawable.zmile21);}
        if(smile == 47){smileImageView.setBackgroundResource(R.drawable.zmile22);}
        if(smile == 48){smileImageView.setBackgroundResource(R.drawable.zmile23);}
        if(smile == 49){smileImageView.setBackgroundResource(R.drawable.zmile24);}
        if(smile == 50){smileImageView.setBackgroundResource(R.drawable.zmile25);}
        if(smile == 51){smileImageView.setBackgroundResource(R.drawable.zmile26);}
        if(smile == 52){smileImageView.setBackgroundResource(R.drawable.zmile27);}
        if(smile == 53){smileImageView.setBackgroundResource(R.drawable.zmile28);}
        if(smile == 54){smileImageView.setBackgroundResource(R.drawable.zmile29);}
        if(smile == 55){smileImageView.setBackgroundResource(R.drawable.zmile30);}
        if(smile == 56){smileImageView.setBackgroundResource(R.drawable.zmile31);}
    }
}
