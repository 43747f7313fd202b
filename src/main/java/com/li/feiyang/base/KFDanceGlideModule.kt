/*
 * Glide configuration that moves the disk cache under the app's external files directory with a
 * 1000 MiB cap when that directory is available; otherwise Glide's default disk cache is left in
 * place.
 */
package com.li.feiyang.base

import android.content.Context
import android.text.TextUtils
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.live.videos.KFApp

class KFDanceGlideModule : AppGlideModule() {
    private fun getExternalFilesPath(): String? {
        // 安全调用
        return KFApp.getInstance().getExternalFilesDir(null)?.absolutePath
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val cacheDir = context.cacheDir.path

        val externalPath = getExternalFilesPath()
        if (!TextUtils.isEmpty(externalPath)) {
            // 磁盘缓存放在外部私有目录下
            val path = "$externalPath/efweffds"
            // 1024 × 1024 × 1000 is 1,048,576,000 bytes, which still fits in an Int before being
            // widened.
            val size = 1024 * 1024 * 1000
            builder.setDiskCache(DiskLruCacheFactory(path, size.toLong()))
        }
    }
}
