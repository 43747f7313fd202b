package com.net.jzplayer.utils;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.jaldanix.pool.common.DownloadCenter;

public class CacheHolder {

    /**
     * The app's one media cache (a SimpleCache allows one instance per folder), shared with the
     * downloads.
     */
    public static Cache getCache() {
        return DownloadCenter.INSTANCE.getCache();
    }
}
