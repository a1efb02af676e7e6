// Stand-in for the support library's notification-extras helper (obfuscated a.b.d.a.b_2): hands on to Notification.extras.
package a.b.d.a;

import android.app.Notification;
import android.os.Bundle;

public final class b_2 {
    private b_2() {}

    /** The notification's extras bundle (created when missing). */
    public static Bundle a(Notification notification) {
        if (notification.extras == null) notification.extras = new Bundle();
        return notification.extras;
    }
}
