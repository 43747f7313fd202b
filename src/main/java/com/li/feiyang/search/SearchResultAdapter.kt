/*
 * Binds each search result row with its name, its remarks, and year and actor text when those are
 * present, plus a rounded poster loaded through GlideUtils. Taps on the poster, the play label or
 * the row itself all open VideoPlayActivityKF for the video's id. The download label opens it with
 * a second argument of true.
 */
package com.li.feiyang.search

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.li.feiyang.R
import com.li.feiyang.billing.GlideUtils
import com.li.feiyang.detail.VideoPlayActivityKF
import com.live.videos.bean.VideoEntity

/**
 * 搜索结果
 */
class SearchResultAdapter :
    BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.item_search),
    LoadMoreModule {

    private var listener: OnSearchItemListener? = null;

    override fun convert(
        holder: BaseViewHolder,
        videoBean: VideoEntity
    ) {
        holder.getView<View>(R.id.video_pic_iv).setOnClickListener {
            VideoPlayActivityKF.launch(videoBean.vod_id);
        }

        holder.setText(R.id.video_name_tv, videoBean.vod_name)
        // The year and actor lines get Chinese labels and are left untouched when the field is
        // null or empty.
        if (!TextUtils.isEmpty(videoBean.vod_year)) {
            holder.setText(R.id.video_year_tv, "年份: " + videoBean.vod_year)
        }
        if (!TextUtils.isEmpty(videoBean.vod_actor)) {
            holder.setText(R.id.video_actor_tv, "演员: " + videoBean.vod_actor)
        }
        holder.setText(R.id.video_score_tv, videoBean.vod_remarks)

        GlideUtils.loadRoundedImage(holder.getView(R.id.video_pic_iv), videoBean.vod_pic)
        holder.getView<View>(R.id.start_play_tv).setOnClickListener {
            VideoPlayActivityKF.launch(videoBean.vod_id);
        }

        holder.itemView.setOnClickListener {
            VideoPlayActivityKF.launch(videoBean.vod_id);
        }

        holder.getView<View>(R.id.start_download_tv).setOnClickListener {
            VideoPlayActivityKF.launch(videoBean.vod_id, true);
        }
    }

    fun setListener(listener: OnSearchItemListener?) {
        this.listener = listener
    }
}
