// Stand-in for the support library's NotificationCompat.Action (obfuscated a.b.i.a.T): a plain holder of the action's parts.
package a.b.i.a;

import android.app.PendingIntent;
import android.os.Bundle;

public class T {
    /** Extras. */
    public Bundle a;
    /** Remote inputs. */
    public W[] b;
    /** Allow generated replies. */
    public boolean d;
    /** Semantic action. */
    public int f;
    /** Icon resource. */
    public int g;
    /** Title. */
    public CharSequence h;
    /** Intent sent when the action is tapped. */
    public PendingIntent i;

    private boolean showsUserInterface = true;

    /** Whether tapping the action shows a user interface. */
    public boolean a() {
        return showsUserInterface;
    }
}
