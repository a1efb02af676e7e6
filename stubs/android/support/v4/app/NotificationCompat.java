// Stand-in for the support library's NotificationCompat: only its Action, a plain holder of the action's parts.
package android.support.v4.app;

import android.app.PendingIntent;
import android.os.Bundle;

public class NotificationCompat {

    public static class Action {
        /** Icon resource. */
        public int icon;
        /** Title. */
        public CharSequence title;
        /** Intent sent when the action is tapped. */
        public PendingIntent actionIntent;

        private Bundle extras;
        private RemoteInput[] remoteInputs;
        private boolean allowGeneratedReplies;
        private int semanticAction;
        private boolean showsUserInterface = true;

        public Bundle getExtras() {
            return extras;
        }

        public RemoteInput[] getRemoteInputs() {
            return remoteInputs;
        }

        public boolean getAllowGeneratedReplies() {
            return allowGeneratedReplies;
        }

        public int getSemanticAction() {
            return semanticAction;
        }

        /** Whether tapping the action shows a user interface. */
        public boolean getShowsUserInterface() {
            return showsUserInterface;
        }
    }
}
