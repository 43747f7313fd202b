/*
 * Splash screen that makes sure a usable category list is cached in preferences and then forwards
 * to the main activity through ARouter. When the cached JSON does not parse to a non-empty list,
 * onCreate serializes CategoryUtils.getCategories() with Gson and stores it. It then checks the
 * cache again, and only a non-empty parse leads on. Push-related extras from the launching intent
 * are copied onto the route, so a notification tap reaches the main screen with its data.
 */
package com.li.feiyang

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.bean.JCategoryBean
import com.li.feiyang.billing.CategoryUtils
import com.li.feiyang.widget.JsonListParser
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore

class KFSplashActivityKF : KFBaseActivity() {
    override fun getLoadingProgress(): KFLoadingProgress? = findViewById(R.id.loadingView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // 本地没有分类缓存时，先写入分类列表
        if (!hasCachedCategories()) {
            val categories = CategoryUtils.getCategories()
            PreferenceStore.getOrCreate().setVideoTitleNew(Gson().toJson(categories))
        }

        // 有分类缓存则直接进入首页
        if (hasCachedCategories()) {
            finishSplash()
        } else if (!CommonUtils2.isNetworkConnected()) {
            CommonUtils.showToast(CommonUtils2.getResString(R.string.kfservice_faild))
        }
    }

    /**
     * Returns null when the stored string is null or empty, or when parsing throws; the exception
     * is swallowed, so malformed JSON counts as no cache.
     */
    private fun loadCachedCategories(): List<JCategoryBean>? {
        var list: List<JCategoryBean>? = null
        try {
            val cache = PreferenceStore.getOrCreate().getVideoTitleNew()
            if (!cache.isNullOrEmpty()) {
                list = JsonListParser.parseCategoryList(cache)
            }
        } catch (e: Exception) {
        }
        return list
    }


    private fun hasCachedCategories(): Boolean {
        return !loadCachedCategories().isNullOrEmpty()
    }

    private fun finishSplash() {
        // Finishing after navigating takes the splash off the back stack, so Back from the main
        // screen does not return here.
        navigateToMain()
        finish()
    }
    private fun navigateToMain() {
        val intent = getIntent()
        if (intent == null) {
            ARouter.getInstance().build("/activity/main").navigation()
            return
        }

        val bundle = intent.extras
        // Without push_type the launch is treated as a normal start, and the main screen opens
        // with no extras.
        if (bundle == null || !bundle.containsKey("push_type")) {
            ARouter.getInstance().build("/activity/main").navigation()
            return
        }

        // Only the listed push keys are copied, each read as a String; keys missing from the
        // intent are left out of the route.
        val extras = Bundle()
        if (bundle.containsKey("push_type")) {
            extras.putString("push_type", bundle.getString("push_type", null))
        }
        if (bundle.containsKey("video_name")) {
            extras.putString("video_name", bundle.getString("video_name", null))
        }
        if (bundle.containsKey("video_id")) {
            extras.putString("video_id", bundle.getString("video_id", null))
        }
        if (bundle.containsKey("video_index")) {
            extras.putString("video_index", bundle.getString("video_index", null))
        }
        if (bundle.containsKey("push_msg")) {
            extras.putString("push_msg", bundle.getString("push_msg", null))
        }
        if (bundle.containsKey("push_click")) {
            extras.putString("push_click", bundle.getString("push_click", null))
        }
        ARouter.getInstance().build("/activity/main")
                .with(extras)
                .navigation()
    }
}
