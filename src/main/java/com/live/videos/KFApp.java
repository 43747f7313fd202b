package com.live.videos;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldanix.pool.common.DownloadCenter;
import com.jaldanix.pool.db.DownloadDb;
import com.li.feiyang.R;

import java.io.File;
import java.lang.reflect.Method;

import cn.leancloud.cache.InMemorySetting;
import cn.leancloud.core.AVOSCloud;
import cn.leancloud.core.AppConfiguration;
import io.reactivex.schedulers.Schedulers;

/**
 * The Application: holds the app-wide instance and starts the router, LeanCloud and the download centre.
 */
public class KFApp extends Application {
    public static KFApp instance;

    public static KFApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initRouter();
        initLeanCloud();
        DownloadCenter.INSTANCE.init(this);
        DownloadDb.Companion.init(this);
    }

    /**
     * Registers the route tables that arouter-compiler generates, as ARouter's build plugin would, so no dex scan
     * is needed to find them.
     */
    private void initRouter() {
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notStarted) {
            // first start in this process
        }
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : new String[]{"arouterapi", "app"}) {
                for (String kind : new String[]{"Root", "Providers", "Interceptors"}) {
                    String table = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                    try {
                        Class.forName(table);
                    } catch (ClassNotFoundException none) {
                        continue;
                    }
                    register.invoke(null, table);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }

    /** LeanCloud's storage SDK, pointed at the server that the settings name; callbacks arrive on the main thread. */
    private void initLeanCloud() {
        File files = new File(getFilesDir(), "leancloud");
        File cache = new File(getCacheDir(), "leancloud");
        AppConfiguration.configCacheSettings(new File(files, "persist").getPath(), new File(files, "data").getPath(),
                new File(cache, "file").getPath(), new File(cache, "query").getPath(), new File(cache, "command").getPath(),
                new File(cache, "stats").getPath(), new InMemorySetting());
        Handler main = new Handler(Looper.getMainLooper());
        AppConfiguration.config(true, () -> Schedulers.from(main::post));
        AVOSCloud.initialize(getString(R.string.leancloud_app_id), getString(R.string.leancloud_app_key),
                getString(R.string.leancloud_server));
    }
}
