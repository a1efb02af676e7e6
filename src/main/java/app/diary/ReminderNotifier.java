/*
 * Posts a reminder notification when the receiver gets a broadcast. onReceive fills a legacy
 * Notification object with sound, ticker, icon, vibration and LED settings. It copies these into a
 * platform Notification.Builder, with calls gated by SDK level, and builds the notification by a
 * version-specific path that merges extra bundles. It then attaches an expanded layout and posts
 * the result with id 0; tapping the notification opens the login activity. The action, car
 * extender and people lists are created empty here, so the loops over them add nothing.
 */
package app.diary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompatJellybean;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import inc.star.secretdiary.LoginActivity;
import inc.star.secretdiary.R;

import java.util.ArrayList;
import java.util.List;

public class ReminderNotifier extends BroadcastReceiver {
    /**
     * Ticker text longer than this many characters is cut to this length before it is used.
     */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5120;

    @Override public void onReceive(Context context, Intent intent) {
        long when = System.currentTimeMillis();
        // FLAG_ACTIVITY_CLEAR_TOP reuses a login activity already in the task and closes the
        // activities above it, rather than stacking another one.
        Intent notificationIntent = new Intent(context, LoginActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent is reused and its
        // extras are replaced, so repeated reminders share one tap target.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        ArrayList<NotificationCompat.Action> actionList = new ArrayList<NotificationCompat.Action>();
        ArrayList<NotificationCompat.Action> carExtenderActions = new ArrayList<NotificationCompat.Action>();
        // This legacy Notification only holds settings; the builder call chain below reads its
        // fields back.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList<String> peopleList = new ArrayList<String>();
        notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        // Audio attributes exist only from Lollipop; older releases rely on the stream type set
        // above, which is applied through setSound further down.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        }
        CharSequence tickerText = context.getResources().getString(R.string.custom_notification);
        // For example, a 6000-character string is cut to its first 5120 characters, and shorter
        // text passes unchanged.
        if (tickerText != null && tickerText.length() > MAX_CHARSEQUENCE_LENGTH) {
            tickerText = tickerText.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        notification.tickerText = tickerText;
        notification.icon = R.mipmap.ic_launcher;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.when = when;
        // The pattern alternates off and on times in milliseconds, starting with a wait: 1000 off,
        // 1000 on, 1000 off, 1000 on, 1000 off.
        notification.vibrate =  new long[] {
                1000L,1000L,1000L,1000L,1000L
        };
        notification.ledARGB = Color.RED;
        notification.ledOnMS = 500;
        notification.ledOffMS = 500;
        // With on and off times of 500 ms each, showLights is true, so the next line sets
        // FLAG_SHOW_LIGHTS and keeps the other flags; a zero in either time would clear that bit.
        boolean showLights = notification.ledOnMS != 0 && notification.ledOffMS != 0;
        notification.flags = (showLights ? Notification.FLAG_SHOW_LIGHTS : 0) | (notification.flags & ~Notification.FLAG_SHOW_LIGHTS);
        List<Bundle> listBundles = new ArrayList<Bundle>();
        Bundle publicExtras = new Bundle();
        Notification.Builder b;
        // From Oreo the builder constructor takes a channel id, which is passed here as null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b = new Notification.Builder(context, (String) null);
        }
        else {
            b = new Notification.Builder(context);
        }
        // Copies the held settings into the builder and clears the title, text, large icon and
        // progress. The auto-cancel bit set above makes the notification dismiss itself on tap.
        b.setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(null)
                .setContentText(null)
                .setContentInfo(null)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap)null)
                .setNumber(0)
                .setProgress(0, 0, false);

        // Before Lollipop the sound is set together with a stream type; from Lollipop it is set
        // with audio attributes further down, so each level gets one of the two calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            b.setSound(notification.sound, notification.audioStreamType);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            b.setSubText(null)
                    .setUsesChronometer(false)
                    .setPriority(Notification.PRIORITY_DEFAULT);

            // From KitKat Watch each action becomes a platform action carrying its extras plus
            // flags for generated replies, semantic action and showing UI. On Jelly Bean to
            // KitKat, the compat helper writes the action and returns extras that are collected
            // for the action map.
            for (NotificationCompat.Action action : actionList) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.icon, action.title, action.actionIntent);
                    android.support.v4.app.RemoteInput[] remoteInputs = action.getRemoteInputs();
                    if (remoteInputs != null) {
                        RemoteInput[] platformInputs = new RemoteInput[remoteInputs.length];
                        if (remoteInputs.length > 0) {
                            // remote inputs cannot be converted here, so any present one fails
                            android.support.v4.app.RemoteInput firstInput = remoteInputs[0];
                            throw null;
                        }

                        for (RemoteInput remoteInput : platformInputs) {
                            actionBuilder.addRemoteInput(remoteInput);
                        }
                    }

                    Bundle actionExtras;
                    if (action.getExtras() != null) {
                        actionExtras = new Bundle(action.getExtras());
                    } else {
                        actionExtras = new Bundle();
                    }

                    actionExtras.putBoolean("android.support.allowGeneratedReplies", action.getAllowGeneratedReplies());
                    // The flags always go into the extras, but the matching builder setters run
                    // only on releases that have them: Nougat for generated replies and Pie for
                    // semantic action.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        actionBuilder.setAllowGeneratedReplies(action.getAllowGeneratedReplies());
                    }

                    actionExtras.putInt("android.support.action.semanticAction", action.getSemanticAction());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        actionBuilder.setSemanticAction(action.getSemanticAction());
                    }

                    actionExtras.putBoolean("android.support.action.showsUserInterface", action.getShowsUserInterface());
                    actionBuilder.addExtras(actionExtras);
                    b.addAction(actionBuilder.build());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    listBundles.add(NotificationCompatJellybean.writeActionAndGetExtras(b, action));
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            b.setShowWhen(true);
            // Before Lollipop the people list travels in the public extras; from Lollipop each
            // person is added with addPerson below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !peopleList.isEmpty()) {
                publicExtras.putStringArray("android.people", peopleList.toArray(new String[peopleList.size()]));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            b.setLocalOnly(false)
                    .setGroup(null)
                    .setGroupSummary(false)
                    .setSortKey(null);
        }

        Bundle carExtensionsBundle = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b.setCategory(null)
                    .setColor(Notification.COLOR_DEFAULT)
                    .setVisibility(Notification.VISIBILITY_PRIVATE)
                    .setPublicVersion(null)
                    .setSound(notification.sound, notification.audioAttributes);

            for (String person : peopleList) {
                b.addPerson(person);
            }

            // Car extender actions are stored in the car extensions bundle as invisible actions,
            // keyed by their index as a string: "0", "1" and so on.
            if (carExtenderActions.size() > 0) {
                carExtensionsBundle = new Bundle();
                Bundle carExtensions = carExtensionsBundle.getBundle("android.car.EXTENSIONS");
                if (carExtensions == null) {
                    carExtensions = new Bundle();
                }

                Bundle invisibleActions = new Bundle();

                for(int i = 0; i < carExtenderActions.size(); ++i) {
                    Bundle actionBundle = NotificationCompatJellybean.getBundleForAction(carExtenderActions.get(i));
                    invisibleActions.putBundle(Integer.toString(i), actionBundle);
                }

                carExtensions.putBundle("invisible_actions", invisibleActions);
                carExtensionsBundle.putBundle("android.car.EXTENSIONS", carExtensions);
                publicExtras.putBundle("android.car.EXTENSIONS", carExtensions);
            }
        }

        // From Nougat the car extensions bundle becomes the builder's extras; it is null when
        // there were no car extender actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            b.setExtras(carExtensionsBundle).setRemoteInputHistory((CharSequence[])null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b.setBadgeIconType(Notification.BADGE_ICON_NONE)
                    .setShortcutId(null)
                    .setTimeoutAfter(0L)
                    .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
            if (!TextUtils.isEmpty(null)) {
                b.setSound(null)
                        .setDefaults(0)
                        .setLights(0, 0, 0)
                        .setVibrate(null);
            }
        }

        // Build paths by level: Nougat and later build directly; Lollipop and KitKat Watch first
        // set the public extras; KitKat also adds the action extras map; before Jelly Bean
        // getNotification is used; Jelly Bean itself merges the extras after building.
        Notification notif;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notif = b.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notif = b.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b.setExtras(publicExtras);
            notif = b.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            b.setExtras(publicExtras);
            notif = b.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SparseArray<Bundle> actionExtrasMap = NotificationCompatJellybean.buildActionExtrasMap(listBundles);
            if (actionExtrasMap != null) {
                publicExtras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
            }

            b.setExtras(publicExtras);
            notif = b.build();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notif = b.getNotification();
        } else {
            notif = b.build();
            Bundle iconExtra = notif.extras;
            Bundle mergeBundle = new Bundle(publicExtras);

            // Keys the built notification already holds are dropped from the copy, so the merge
            // adds only new keys and never overwrites values the builder set.
            for (String key : publicExtras.keySet()) {
                if (iconExtra.containsKey(key)) {
                    mergeBundle.remove(key);
                }
            }

            iconExtra.putAll(mergeBundle);
            SparseArray<Bundle> actionExtrasMap = NotificationCompatJellybean.buildActionExtrasMap(listBundles);
            if (actionExtrasMap != null) {
                notif.extras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
            }
        }
        notif.ledARGB = Color.RED;
        String clickTitle = context.getResources().getString(R.string.collapsed) ;
        clickTitle=clickTitle + context.getResources().getString(R.string.collapsed2);
        // From Jelly Bean the notification gets an expanded view inflated from the
        // notification_expanded layout of this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            String pkgName = context.getPackageName();
            notif.bigContentView = new RemoteViews(pkgName, R.layout.notification_expanded);
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed at 0, so a new reminder replaces one still shown instead of adding a
        // second.
        mNotificationManager.notify(0, notif);
    }
}
