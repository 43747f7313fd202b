/*
 * Binds VideoEntity items into R.layout.item_recommend cells and gets paging through
 * BaseQuickAdapter's LoadMoreModule. Each bind resizes the poster so three fit across the screen,
 * sets the name, remarks and image, and opens the player for the item's vod_id when the cell or
 * image is tapped.
 */
package com.li.feiyang.cagegory

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.li.feiyang.R
import com.li.feiyang.billing.GlideUtils
import com.li.feiyang.detail.VideoPlayActivityKF
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils2

class VideoAdapter : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_recommend), LoadMoreModule {
    
    private fun adjustPicHeight(iv: ImageView) {
        // The image must sit directly in a RelativeLayout, or this cast throws.
        val params: RelativeLayout.LayoutParams = iv.layoutParams as RelativeLayout.LayoutParams
        // For example, on a 1080px screen at density 3, 16dp is 48px, so the width is (1080 - 48)
        // / 3 = 344 and the height is 516.
        val picWidth = (CommonUtils2.getScreenWidth() - CommonUtils2.dpToPx(16f)) / 3
        params.width=picWidth
        params.height = (picWidth * 1.5f).toInt()
        iv.layoutParams = params
    }
    
    override fun convert(helper: BaseViewHolder, item: VideoEntity) {
        val iv = helper.getView<ImageView>(R.id.video_pic_iv)
        adjustPicHeight(iv)
        helper.setText(R.id.video_name_tv, item.vod_name)
        helper.setText(R.id.progress_tv, item.vod_remarks)
        GlideUtils.loadImageWithDefaults(iv,item.vod_pic)
        helper.itemView.setOnClickListener {
            VideoPlayActivityKF.launch(item.vod_id)
        }
        iv.setOnClickListener {
            VideoPlayActivityKF.launch(item.vod_id)
        }
    }
}
