/*
 * Builds, posts and cancels ongoing status-bar notifications, each keyed by one integer that
 * serves as both the notification id and the channel id string. The show methods first register a
 * channel named after that id on Android O and later, then build the notification and post it
 * under the same id. The cancel methods remove it by that same id. The ForType variants take the
 * id from the NotificationType ordinal, so each enum value has a fixed slot, while the int
 * variants let callers pick any id.
 */
package service.vcat.smartro.com;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {

    /**
     * Uses String.valueOf(nId) as the channel id, so on O and later the notification only appears
     * if a channel with that id exists, which showNotification creates first. setOngoing keeps it
     * from being swiped away, and priority 0 is the default level.
     */
    public static Notification buildNotification(Context context, String strTitle, String strContents, int nId) {
        return new androidx.core.app.NotificationCompat.Builder(context, String.valueOf(nId))
                .setSmallIcon(ResourceIds.DrawableIds.m1)
                .setContentTitle(strTitle)
                .setContentText(strContents)
                .setPriority(0)
                .setOngoing(true)
                .build();
    }

    /**
     * Same builder with the enum ordinal as channel id, e.g. NOTIFY_USB_ATTACHED gives channel
     * "1".
     */
    public static Notification buildNotificationForType(Context context, String strTitle, String strContents, NotificationType notificationType) {
        return new androidx.core.app.NotificationCompat.Builder(context, String.valueOf(notificationType.ordinal()))
                .setSmallIcon(ResourceIds.DrawableIds.m1)
                .setContentTitle(strTitle)
                .setContentText(strContents)
                .setPriority(0)
                .setOngoing(true)
                .build();
    }

    public static void cancelNotification(Context context, int nId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(nId);
    }

    /**
     * Cancels by ordinal, matching the id showNotificationForType posted under, so
     * cancelNotification with the same int clears the same entry.
     */
    public static void cancelNotificationForType(Context context, NotificationType notificationType) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationType.ordinal());
    }

    public static void showNotification(Context context, String strTitle, String strContents, int nId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering an id that already exists reuses that channel, so calling this on every
            // show does not create duplicates.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(nId), "Alarm-Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(nId, buildNotification(context, strTitle, strContents, nId));
    }

    public static void showNotificationForType(Context context, String strTitle, String strContents, NotificationType notificationType) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(notificationType.ordinal()), "Alarm-Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationType.ordinal(), buildNotificationForType(context, strTitle, strContents, notificationType));
    }

    /**
     * Ordinals double as notification and channel ids, so reordering or inserting values changes
     * which id each type posts and cancels under.
     */
    public enum NotificationType {
        NOTIFY_SERVICE_DAEMON,
        NOTIFY_USB_ATTACHED,
        NOTIFY_AOA_ATTACHED
    }

}
