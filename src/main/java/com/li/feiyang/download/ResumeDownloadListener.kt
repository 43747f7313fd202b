/*
 * Dialog click listener that turns on the PoolConfig mobile-data flag; it starts or resumes no
 * download itself.
 */
package com.li.feiyang.download

import android.content.DialogInterface
import com.jaldanix.pool.renderer.PoolConfig

object ResumeDownloadListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 恢复下载逻辑
        PoolConfig.getInstance().isMobileDataAllowed = true
    }
}
