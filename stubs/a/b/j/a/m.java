// Stand-in for the support library's AppCompatActivity (obfuscated a.b.j.a.m): hands on to the platform Activity.
package a.b.j.a;

import a.b.i.a.b_2;
import android.app.ActionBar;
import android.app.Activity;

public class m extends Activity {

    /** The action bar of this activity (the platform one, which may be missing). */
    public ActionBarHandle i() {
        return new ActionBarHandle(getActionBar());
    }

    /** The fragment manager of this activity. */
    public FragmentManagerHandle d() {
        return new FragmentManagerHandle();
    }

    /** Passes the calls on to the platform action bar; does nothing when there is none. */
    public static final class ActionBarHandle {
        private final ActionBar bar;

        ActionBarHandle(ActionBar bar) {
            this.bar = bar;
        }

        /** Sets the title. */
        public void a(CharSequence title) {
            if (bar != null) bar.setTitle(title);
        }

        /** setDisplayHomeAsUpEnabled */
        public void c(boolean enabled) {
            if (bar != null) bar.setDisplayHomeAsUpEnabled(enabled);
        }

        /** setDisplayShowHomeEnabled */
        public void d(boolean enabled) {
            if (bar != null) bar.setDisplayShowHomeEnabled(enabled);
        }
    }

    public final class FragmentManagerHandle {
        /** Begins a fragment transaction. */
        public b_2 a() {
            return new b_2(getFragmentManager());
        }
    }
}
