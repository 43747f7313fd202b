/*
 * Static UI and environment helpers: a single reused toast, a check for a configured HTTP proxy,
 * and starting a plain-text share intent.
 */
package com.live.videos.prefs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.live.videos.KFApp;

public class CommonUtils {

    /**
     * One Toast is shared by all calls, so a new message replaces the current text instead of
     * stacking toasts. It is created against the application instance, not an Activity.
     */
    private static Toast toast;

    @SuppressLint("ShowToast")
    public static void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(KFApp.instance, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }


    /**
     * Returns true only when a non-empty host and a port other than -1 are both found.
     */
    public static boolean isProxyEnabled(Context ctx) {
        int version = Build.VERSION.SDK_INT;
        String host;
        int port;
        if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port becomes -1, which counts as no proxy. A port value that is not a
            // number throws NumberFormatException.
            port = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            // Releases older than ICE_CREAM_SANDWICH read the proxy through the android.net.Proxy
            // getters instead of system properties.
            host = Proxy.getHost(ctx);
            port = Proxy.getPort(ctx);
        }
        return !(TextUtils.isEmpty(host) || (port == -1));
    }


    public static void shareText(Activity activity, String shareTitle, String subject, String body) {
        // Nothing is shared when the body is null or empty.
        if (TextUtils.isEmpty(body))
            return;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) {
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        // With a title, the user always sees a chooser. Without one, the intent is started
        // directly.
        if (!TextUtils.isEmpty(shareTitle)) {
            activity.startActivity(Intent.createChooser(sharingIntent, shareTitle));
        } else {
            activity.startActivity(sharingIntent);
        }
    }


}
