package app.diary;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span that styles the text using the supplied Typeface, faking bold and italic
 * where the typeface lacks the style the paint asks for.
 */

public class StyledTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int fake = (old == null ? 0 : old.getStyle()) & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        applyTypeface(tp, typeface);
    }

}
