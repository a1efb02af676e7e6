/*
 * Text view that loads the rounded font asset in each of its three constructors and sets itself
 * selected, which a marquee ellipsize needs in order to scroll.
 */
package inc.star.secretdiary;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView
{
	public CustomFontTextView(Context context, AttributeSet attrs,
			int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
		applyFont();
		setSelected(true);
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
		setSelected(true);
	}

	public CustomFontTextView(Context context) 
	{
		super(context);
		applyFont();
		setSelected(true);
	}
	
	public final void applyFont() 
	{
		// The asset is not loaded in the layout editor's preview.
		if (!isInEditMode()) 
		{
			Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Arial_Rounded_MT.ttf");
			setTypeface(myTypeface);
		}
	}
	
}
