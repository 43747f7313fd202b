/*
 * Builds and posts the app's notifications. getNotificationPending makes the PendingIntent that
 * opens an activity, optionally carrying push data as extras. showNotification posts a plain
 * notification at once, while showBigPictureNotification first loads the image on a background
 * task and posts when the load ends. Both posting paths create the channel on Android 8.0 and
 * later, fall back to a fixed channel id when none is given, and use fixed notification ids, so a
 * new notification of the same kind replaces the previous one.
 */
package com.li.feiyang.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.li.feiyang.R;
import com.live.videos.KFApp;

public class KFNotificationUtils {

    /**
     * Builds a high-importance channel named from the kfnotice string, with lights, a red light
     * colour, public lock-screen visibility, vibration and Do Not Disturb bypass. Registering an
     * id that already exists leaves most of its settings as they were first created.
     */
    private static NotificationChannel createNotificationChannel(String channelId) {
        NotificationChannel channel = new NotificationChannel(channelId, KFApp.instance.getString(R.string.kfnotice), NotificationManager.IMPORTANCE_HIGH);
        // 是否绕过免打扰模式
        channel.canBypassDnd();
        // 闪光
        channel.enableLights(true);
        // 锁屏显示通知
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // 指定闪光是的灯光颜色
        channel.setLightColor(Color.RED);
        // 是否允许在长按桌面图标时显示此渠道的通知
        channel.canShowBadge();
        // 是否允许震动
        channel.enableVibration(true);
        // 获取系统通知响铃声音配置
        channel.getAudioAttributes();
        // 获取通知对应的组
        channel.getGroup();
        // 设置可以绕过，请勿打扰模式
        channel.setBypassDnd(true);
        // 是否会有灯光、
        channel.shouldShowLights();

        return channel;
    }

    /**
     * Both overloads use request code 0 with FLAG_UPDATE_CURRENT (plus FLAG_IMMUTABLE, which
     * Android 12 requires of apps targeting it). Intents that differ only in
     * extras count as equal, so all notifications share one PendingIntent, and the newest extras
     * replace older ones even on notifications already shown.
     */
    public static PendingIntent getNotificationPending(Context context, Class<?> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Each extra is put only when its value is non-empty, so the receiving activity sees a missing
     * key rather than an empty string.
     */
    public static PendingIntent getNotificationPending(Context context, Class<?> targetActivity, String pushType, String pushMessage, String pushClick, String videoId, String videoName, String videoIndex) {
        Intent intent = new Intent(context, targetActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(videoId)) {
            intent.putExtra("video_id", videoId);
        }
        if (!TextUtils.isEmpty(videoName)) {
            intent.putExtra("video_name", videoName);
        }
        if (!TextUtils.isEmpty(videoIndex)) {
            intent.putExtra("video_index", videoIndex);
        }
        if (!TextUtils.isEmpty(pushType)) {
            intent.putExtra("push_type", pushType);
        }
        if (!TextUtils.isEmpty(pushMessage)) {
            intent.putExtra("push_msg", pushMessage);
        }
        if (!TextUtils.isEmpty(pushClick)) {
            intent.putExtra("push_click", pushClick);
        }
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The listener runs on the main thread, with a null bitmap when the load failed.
     */
    private static void loadNetworkImage(Context context, String imageUrl, OnBitmapLoadFinishListener onBitmapLoadFinishListener) {
        // Glide is asked for a bitmap sized for a 360 by 480 target, and get() blocks the
        // background thread until the image loads or fails.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    // 指定宽高
                    bitmap = Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .submit(360, 480)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (onBitmapLoadFinishListener != null) {
                    onBitmapLoadFinishListener.onBitmapLoadFinish(bitmap);
                }
            }
        }.execute();

    }

    public static void showBigPictureNotification(Context context, PendingIntent pi, String channelId, String title, String content, String imageUrl) {
        // A null or empty channel id falls back to the same fixed id that showNotification uses.
        channelId = TextUtils.isEmpty(channelId) ? "hihi" : channelId;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder;
        // 针对8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 注意要大于等于 android.os.Build.VERSION_CODES.O，不能只等于
            // 创建 Notification Channel
            NotificationChannel channel = createNotificationChannel(channelId);
            // Channels exist only from Android 8.0, where the builder is tied to the channel id;
            // older versions use the channel-less builder and the priority set below.
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        builder.setContentTitle(title); // 标题
        builder.setContentText(content); // 内容
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(pi);
        builder.setTicker(title);
        // On this path the timestamp is taken before the image loads, so it can be earlier than
        // the moment the notification appears.
        builder.setWhen(System.currentTimeMillis());
        // DEFAULT_ALL asks for the default sound, vibration and lights; on Android 8.0 and later
        // the channel's settings govern these instead.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.app_icon);
        NotificationCompat.Builder finalBuilder = builder;
        // Nothing is posted until the image load ends. If loading fails, the notification is shown
        // without the picture.
        loadNetworkImage(context, imageUrl, bitmap -> {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.setBigContentTitle(title);
            style.setSummaryText(content);
            style.bigPicture(bitmap);
            if (bitmap != null) {
                finalBuilder.setStyle(style);
            }
            Notification notification = finalBuilder.build();
            // FLAG_AUTO_CANCEL has the same effect as setAutoCancel(true) in showNotification: a
            // tap removes the notification.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Id 1 keeps big-picture notifications apart from the plain ones posted under id 0, so
            // each kind replaces only its own previous notification.
            manager.notify(1, notification);
        });
    }

    public static void showNotification(Context context, PendingIntent pi, String channelId, String title, String content) {
        channelId = TextUtils.isEmpty(channelId) ? "hihi" : channelId;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder;
        // 针对8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 注意要大于等于 android.os.Build.VERSION_CODES.O，不能只等于
            // 创建 Notification Channel
            NotificationChannel channel = createNotificationChannel(channelId);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        builder.setContentTitle(title); // 标题
        builder.setContentText(content); // 内容
        builder.setContentIntent(pi);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setTicker(title);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.app_icon);
        // Id 0 means each plain notification replaces the previous plain one.
        manager.notify(0, builder.build());
    }


    interface OnBitmapLoadFinishListener {
        void onBitmapLoadFinish(Bitmap bitmap);
    }
}
