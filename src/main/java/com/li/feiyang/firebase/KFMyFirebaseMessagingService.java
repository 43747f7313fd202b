/*
 * Turns incoming Firebase messages into local notifications. A message is shown only when it has
 * both a notification payload and a non-empty data map. The data keys become extras on a
 * PendingIntent that opens KFMainActivityKF, and the notification's image URL decides between a
 * plain and a big-picture notification in KFNotificationUtils. isForegroundRunning separately
 * reports whether this app's process is running in the foreground.
 */
package com.li.feiyang.firebase;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.li.feiyang.KFMainActivityKF;
import com.live.videos.prefs.LogUtils;

import java.util.List;
import java.util.Map;

public class KFMyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Returns true only when a running process has foreground importance and a process name equal
     * to the package name; a missing ActivityManager or process list gives false.
     */
    public static boolean isForegroundRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (context.getPackageName().equals(appProcess.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.INSTANCE.logDebug("MyFirebaseMessagingService " + remoteMessage);

        try {

            // Check if message contains a notification payload.
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // Data-only messages stop here, as do notifications whose data map is empty.
            if (notification == null) {
                return;
            }

            Map<String, String> data = remoteMessage.getData();
            if (data.isEmpty()) {
                return;
            }

            // Any of these keys may be absent and give null, which KFNotificationUtils skips when
            // adding extras.
            String pushType = data.get("push_type");
            String videoId = data.get("video_id");
            String videoName = data.get("video_name");
            String videoIndex = data.get("video_index");
            String pushMsg = data.get("push_msg");
            String pushClick = data.get("push_click");

            Context context = this.getApplicationContext();
            if (context == null) {
                return;
            }

            PendingIntent notificationPending;
            // Without a push_type, none of the other data fields is passed on, and the
            // notification just opens the activity.
            if (!TextUtils.isEmpty(pushType)) {
                notificationPending = KFNotificationUtils.getNotificationPending(context, KFMainActivityKF.class, pushType, pushMsg,
                        pushClick, videoId, videoName, videoIndex);
            } else {
                notificationPending = KFNotificationUtils.getNotificationPending(context, KFMainActivityKF.class);
            }
            // getImageUrl returns a Uri or null, and both null and an empty string take the plain
            // path below.
            String imageUrl = notification.getImageUrl() != null ? notification.getImageUrl().toString() : null;
            // An image URL switches to the big-picture form, which appears only after the image
            // load has ended.
            if (TextUtils.isEmpty(imageUrl)) {
                KFNotificationUtils.showNotification(context, notificationPending, notification.getChannelId(),
                        notification.getTitle(), notification.getBody());
            } else {
                KFNotificationUtils.showBigPictureNotification(context, notificationPending, notification.getChannelId(),
                        notification.getTitle(), notification.getBody(), imageUrl);
            }
        } catch (Exception e) {
            // Any failure while building or posting is printed, and the message is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

}
