/*
 * Shows up to fifteen recommended videos as posters with a name and remark; a poster tap passes
 * its video to onItemClickListener.onVideoReady. Poster size is set once per view holder from the
 * screen width, so three posters fit across a row.
 */
package com.li.feiyang.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.billing.GlideUtils
import com.li.feiyang.binding.ItemRecommendBinding
import com.li.feiyang.home.VideoCallback
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.CommonUtils2

class RecommendAdapter(dataArr: ArrayList<VideoEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept by reference, so changes to the caller's list show up after a notify call.
     */
    private var videos = dataArr
    var onItemClickListener: VideoCallback? = null

    inner class RecommendViewHolder(private val binding: ItemRecommendBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        init {
            applyPosterSize(binding.videoPicIv)
        }

        fun bind(videoBean: VideoEntity) {
            binding.videoPicIv.setOnClickListener { onItemClickListener?.onVideoReady(videoBean) }
            binding.videoNameTv.text = videoBean.vod_name
            binding.progressTv.text = videoBean.vod_remarks
            GlideUtils.loadImageWithDefaults(binding.videoPicIv, videoBean.vod_pic)
        }
    }

    private fun applyPosterSize(posterView: ImageView) {
        // The cast requires the poster's parent to be a RelativeLayout. For a 1080 px screen with
        // 16 dp as 48 px, the width is 1032 / 3 = 344 px and the height 344 × 1.5 = 516 px.
        val layoutParams = posterView.layoutParams as RelativeLayout.LayoutParams
        val screenWidth = CommonUtils2.getScreenWidth() - CommonUtils2.dpToPx(16f)
        layoutParams.width = screenWidth / 3
        layoutParams.height = (layoutParams.width * 1.5f).toInt()
        posterView.layoutParams = layoutParams
    }

    override fun getItemCount(): Int {
        // Lists longer than 15 show only their first 15.
        return if (videos.size <= 15) videos.size else 15
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecommendViewHolder).bind(videos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendViewHolder(binding)
    }
}
