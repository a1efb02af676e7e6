// Stand-in for the support library's AlertDialog.Builder (obfuscated a.b.j.a.l.a_2): builds a platform AlertDialog.
package a.b.j.a.l;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {
    /** The dialog's parameters, filled in by the caller. */
    public final Params a_5 = new Params();

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** Builds the dialog. */
    public AlertDialog a() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (a_5.f != null) builder.setTitle(a_5.f);
        if (a_5.h != null) builder.setMessage(a_5.h);
        if (a_5.i != null) builder.setPositiveButton(a_5.i, a_5.k);
        if (a_5.l != null) builder.setNegativeButton(a_5.l, a_5.n);
        return builder.create();
    }

    public static final class Params {
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }
}
