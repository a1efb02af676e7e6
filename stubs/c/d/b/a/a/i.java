// Stand-in for the AdMob interstitial (obfuscated c.d.b.a.a.i): loading reports "loaded" at once, showing only logs.
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class i {
    /** Loads, checks and shows the ad. */
    public final Loader a_5 = new Loader();

    private String unitId;
    private b_2 listener;
    private boolean loaded;

    public i(Context context) {}

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    public final class Loader {
        /** Loads: reports "loaded" to the listener set when the report runs. */
        public void a(d_2.Request request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                if (listener != null) listener.d();
            });
        }

        /** Whether the ad has loaded. */
        public boolean b() {
            return loaded;
        }

        /** Shows the loaded ad; it is used up then. */
        public void c() {
            if (!loaded) return;
            loaded = false;
            Log.i("AdStandIn", "interstitial shown: " + unitId);
        }
    }
}
