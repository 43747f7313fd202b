package com.live.videos.config;

import com.li.feiyang.R;
import com.live.videos.KFApp;

/**
 * Where the app's content server is. The address is a setting (string resource server_base_url),
 * not code; Retrofit needs it to end in "/".
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return KFApp.getInstance().getString(R.string.server_base_url);
    }
}
