// Stand-in for the support library's notification-action helper (obfuscated a.b.i.a.U): bundles actions for the platform Notification.
package a.b.i.a;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public final class U {
    private U() {}

    /** Adds the action to the builder and returns the action's extras. */
    @SuppressWarnings("deprecation")
    public static Bundle a(Notification.Builder builder, T action) {
        builder.addAction(action.g, action.h, action.i);
        return action.a != null ? new Bundle(action.a) : new Bundle();
    }

    /** The action's icon, title, intent and extras in one bundle. */
    public static Bundle a(T action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.g);
        bundle.putCharSequence("title", action.h);
        bundle.putParcelable("actionIntent", action.i);
        bundle.putBundle("extras", action.a != null ? new Bundle(action.a) : new Bundle());
        return bundle;
    }

    /** The non-null bundles by their index in the list, or null when there are none. */
    public static SparseArray<Bundle> a(List<Bundle> bundles) {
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
