package app.util;

import android.graphics.Typeface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * String-building and font helpers shared by the listeners and adapters.
 */
public class AppUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends every part to the builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Sets the typeface of the given asset path on the view, loaded from the adapter's context. */
    public static void applyFont(ArrayAdapter<?> adapter, String fontPath, TextView view) {
        view.setTypeface(Typeface.createFromAsset(adapter.getContext().getAssets(), fontPath));
    }
}
