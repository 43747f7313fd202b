/*
 * Opens a mail app to send feedback or a password request to a support address taken from string
 * resources. Both public methods build the body text and pass it to startEmailIntent. That method
 * fires a SENDTO chooser with subject and body filled in. If that throws, openMailAppChooser
 * instead offers the launch screens of apps that handle mailto links, so the user reaches a mail
 * app but without the prefilled message.
 */
package com.live.videos.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.live.videos.KFApp;
import com.lives.common.R;

import java.util.ArrayList;
import java.util.List;

public class EmailHelper {
    public static void sendFeedback(Context context, String content) {
        if (TextUtils.isEmpty(content)) {//内容为空时使用默认问题文本
            content = KFApp.instance.getString(R.string.kfuser_question);
        }
        startEmailIntent(context,content);
    }


    private static void startEmailIntent(Context context, String content) {
        // Two string resources are joined into one URI text. The same text is handed to the
        // fallback if the first attempt fails.
        String addressToText = KFApp.instance.getString(R.string.kfmailto).concat(KFApp.instance.getString(R.string.kfemail));

        try {
            Uri addressTo = Uri.parse(addressToText);
            Intent intent = new Intent(Intent.ACTION_SENDTO, addressTo);
            intent.putExtra(Intent.EXTRA_SUBJECT, KFApp.instance.getString(R.string.kfemail_subject));
            intent.putExtra(Intent.EXTRA_TEXT, content);
            context.startActivity(Intent.createChooser(intent, KFApp.instance.getString(R.string.kfchoose_email_app)));
        } catch (Exception e) {
            //打开邮箱应用
            openMailAppChooser(context, addressToText);
        }
    }

    public static void sendPasswordEmail(Context context) {
        String appName = AppHelper.INSTANCE.getAppName();
        // The resource is a format string, and the app name fills its placeholder.
        startEmailIntent(context, String.format(KFApp.instance.getString(R.string.kfemail_fetch_pwd),appName));
    }

    private static void openMailAppChooser(Context context, String text) {
        Uri emailUri = Uri.parse("mailto:" + text);
        final PackageManager pm = context.getPackageManager();
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailUri);
        final List<ResolveInfo> resInfo = pm.queryIntentActivities(emailIntent, 0);
        final List<String> existsApps = new ArrayList<>();

        // Removing and then re-adding a package keeps one entry per package, so an app with
        // several mail activities is listed only once.
        for (int i = 0; i < resInfo.size(); i++) {
            final String packageApp = resInfo.get(i).activityInfo.packageName;
            if (existsApps.contains(packageApp)) {
                existsApps.remove(packageApp);
            }
            existsApps.add(packageApp);
        }

        final List<Intent> intents = new ArrayList<>();
        for (int i = 0; i < existsApps.size(); i++) {
            // getLaunchIntentForPackage gives the app's main launcher intent, so the choice opens
            // the mail app itself rather than a compose screen. It returns null for a package with
            // no launcher activity.
            intents.add(context.getPackageManager().getLaunchIntentForPackage(existsApps.get(i)));
        }

        if (intents.isEmpty()) {//没有可用的邮箱应用
            return;
        }
        // The first intent becomes the chooser's target, and the rest are added as extra choices
        // through EXTRA_INITIAL_INTENTS, so each app found appears once.
        final Intent chooser = Intent.createChooser(intents.remove(0), "Select app!");
        if (chooser != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[]{}));
            context.startActivity(chooser);
        }
    }
}
