// Stand-in for JPush's JPushInterface (cn.jpush.android.api). init makes and keeps a registration id and announces it
// with JPush's REGISTRATION broadcast; setAlias keeps the alias and answers its callback (6003 for an invalid alias);
// stopPush/resumePush switch delivery off and on. There is no JPush server: push(...) is the stand-in's one extra
// entry, where a push enters (from the backend stand-in or a test). It reaches the app's receivers as JPush's
// broadcasts: a custom message as MESSAGE_RECEIVED; a notification is shown (at most the set latest number stay),
// then NOTIFICATION_RECEIVED, and tapping it sends NOTIFICATION_OPENED. State is kept in SharedPreferences.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String EXTRA_ALERT = "cn.jpush.android.ALERT", EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static SharedPreferences prefs(Context c) { return c.getApplicationContext().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE); }

    private static void broadcast(Context c, Intent i) { c.sendBroadcast(i.setPackage(c.getPackageName()).addCategory(c.getPackageName())); }

    public static void init(Context context) {
        if (getRegistrationID(context).isEmpty()) {
            byte[] b = new byte[10];
            new SecureRandom().nextBytes(b);
            StringBuilder id = new StringBuilder();
            for (byte x : b) id.append(String.format(Locale.US, "%02x", x));
            prefs(context).edit().putString("registration_id", id.substring(0, 19)).apply();
            broadcast(context, new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, id.substring(0, 19)));
        }
    }

    /** Empty before init. */
    public static String getRegistrationID(Context context) { return prefs(context).getString("registration_id", ""); }

    public static void setLatestNotificationNumber(Context context, int max) { prefs(context).edit().putInt("latest", max).apply(); }

    public static void stopPush(Context context) { prefs(context).edit().putBoolean("stopped", true).apply(); }

    public static void resumePush(Context context) { prefs(context).edit().putBoolean("stopped", false).apply(); }

    /** JPush counts sessions with these; this stand-in keeps no statistics. */
    public static void onResume(Context context) {}

    public static void onPause(Context context) {}

    /** Null or "" clears the alias; otherwise up to 40 bytes of letters, digits, Chinese and _!@#$&*+=.|. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        boolean valid = alias == null || alias.isEmpty()
                || (alias.getBytes(Charset.forName("UTF-8")).length <= 40 && alias.matches("[\\w\\u4e00-\\u9fa5!@#$&*+=.|]+"));
        if (valid) prefs(context).edit().putString("alias", alias == null ? "" : alias).apply();
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(valid ? 0 : 6003, alias, null));
    }

    /** Stand-in only (JPush's server side): delivers one push unless push is stopped; false when stopped. */
    public static boolean push(Context context, boolean notification, String title, String content, String extras) {
        if (prefs(context).getBoolean("stopped", false)) return false;
        if (!notification) {
            broadcast(context, new Intent(ACTION_MESSAGE_RECEIVED).putExtra(EXTRA_NOTIFICATION_TITLE, title)
                    .putExtra(EXTRA_MESSAGE, content).putExtra(EXTRA_EXTRA, extras));
            return true;
        }
        SharedPreferences p = prefs(context);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = p.getInt("next_id", 1), max = p.getInt("latest", 0);
        String[] ids = (p.getString("shown", "") + " " + id).trim().split(" ");
        int keepFrom = max > 0 ? Math.max(0, ids.length - max) : 0;
        for (int i = 0; i < keepFrom; i++) nm.cancel(Integer.parseInt(ids[i]));
        p.edit().putInt("next_id", id + 1).putString("shown", TextUtils.join(" ", Arrays.copyOfRange(ids, keepFrom, ids.length))).apply();
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
                .putExtra(EXTRA_NOTIFICATION_TITLE, title).putExtra(EXTRA_ALERT, content).putExtra(EXTRA_EXTRA, extras)
                .putExtra(EXTRA_NOTIFICATION_ID, id);
        Notification.Builder b = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            b.setChannelId("jpush");
        }
        int icon = context.getApplicationInfo().icon;
        nm.notify(id, b.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat).setContentTitle(title)
                .setContentText(content).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
        broadcast(context, new Intent(opened).setAction(ACTION_NOTIFICATION_RECEIVED));
        return true;
    }
}
