// Stand-in for the support library's NotificationCompatJellybean: bundles actions for the platform Notification.
package android.support.v4.app;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public final class NotificationCompatJellybean {
    private NotificationCompatJellybean() {}

    /** Adds the action to the builder and returns the action's extras. */
    @SuppressWarnings("deprecation")
    public static Bundle writeActionAndGetExtras(Notification.Builder builder, NotificationCompat.Action action) {
        builder.addAction(action.icon, action.title, action.actionIntent);
        return action.getExtras() != null ? new Bundle(action.getExtras()) : new Bundle();
    }

    /** The action's icon, title, intent and extras in one bundle. */
    public static Bundle getBundleForAction(NotificationCompat.Action action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.icon);
        bundle.putCharSequence("title", action.title);
        bundle.putParcelable("actionIntent", action.actionIntent);
        bundle.putBundle("extras", action.getExtras() != null ? new Bundle(action.getExtras()) : new Bundle());
        return bundle;
    }

    /** The non-null bundles by their index in the list, or null when there are none. */
    public static SparseArray<Bundle> buildActionExtrasMap(List<Bundle> bundles) {
        SparseArray<Bundle> result = null;
        for (int i = 0; i < bundles.size(); i++) {
            Bundle bundle = bundles.get(i);
            if (bundle != null) {
                if (result == null) result = new SparseArray<>();
                result.put(i, bundle);
            }
        }
        return result;
    }
}
