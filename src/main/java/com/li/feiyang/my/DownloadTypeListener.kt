package com.li.feiyang.my

import android.widget.CompoundButton
import com.jaldanix.pool.renderer.PoolConfig

/**
 * One shared stateless instance; the checkbox state goes straight into PoolConfig's isMobileDataAllowed
 * flag.
 */
class DownloadTypeListener private constructor() : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PoolConfig.getInstance().isMobileDataAllowed = isChecked
    }

    companion object {
        val instance: DownloadTypeListener = DownloadTypeListener()
    }
}
