/*
 * Shows active download tasks as RecyclerView rows and sends each tap either to selection or to
 * starting and pausing a task. DownloadingViewHolder.bind reads the DownloadEntity from the shared
 * list. In select mode it writes the entity's selected flag back, so selection lives on the
 * entities themselves. Outside select mode, the network state and the PoolConfig mobile-data flag
 * decide whether a tap reaches CommonDownloadManager.playOrPause or the listener, and the same
 * checks pick the state text. Callers switch modes through setSelectModeAndRefresh so that every
 * visible row redraws.
 */
package com.li.feiyang.download

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldanix.pool.callback.CommonDownloadManager
import com.jaldanix.pool.db.entity.DownloadEntity
import com.jaldanix.pool.renderer.PoolConfig
import com.li.feiyang.R
import com.li.feiyang.billing.GlideUtils
import com.li.feiyang.binding.ItemDownloadingBinding
import com.live.videos.KFApp
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.NetworkStatus
import com.live.videos.prefs.SizeFormatter
import java.text.DecimalFormat

/**
 * Keeps the caller's list by reference, so after the caller changes it, the caller must notify
 * this adapter.
 */
class DownloadingAdapter(private val downloads: ArrayList<DownloadEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every bind and every click reads this flag. Assigning it directly redraws nothing, unlike
     * setSelectModeAndRefresh.
     */
    var selectMode: Boolean = false
    /**
     * Only set through setOnItemClickListener. It is told about selection changes and about taps
     * blocked by the mobile-data flag.
     */
    var listener: DownloadingItemListener? = null
        private set

    /**
     * The pattern multiplies by 100 before printing, so the fraction 0.455 prints as "45.50%".
     */
    private val percentFormat: DecimalFormat = DecimalFormat("0.00%")

     fun setOnItemClickListener(listener: DownloadingItemListener?) {
        this.listener = listener
    }

    fun setSelectModeAndRefresh(selectMode: Boolean) {
        this.selectMode = selectMode
        // Every row's select area depends on selectMode, so all rows are rebound, not just a
        // range.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return downloads.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds DownloadingViewHolder, so this branch covers every row.
        when (holder) {
            is DownloadingViewHolder -> {
                holder.bind(downloads[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDownloadingBinding.inflate(inflater, parent, false)
        return DownloadingViewHolder(binding)
    }

    inner class DownloadingViewHolder(val binding: ItemDownloadingBinding) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Holders are recycled, so each bind resets the mark, the select-area visibility, the
         * click target, the name, the progress and the state text for the new bean.
         */
        fun bind(bean: DownloadEntity) {
            if (bean.selected) {
                binding.selectIv.setBackgroundResource(R.drawable.select_yes)
            } else {
                binding.selectIv.setBackgroundResource(R.drawable.shape_select_no)
            }

            if (selectMode) {
                binding.selectFl.visibility = View.VISIBLE
            } else {
                binding.selectFl.visibility = View.GONE
            }
            // A new listener is set on each bind so the click acts on this position's bean, not on
            // the bean the recycled holder showed before.
            binding.itemLayout.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // In select mode a tap only flips isSelected and redraws the mark here, then
                    // tells the listener through onSelectionChanged.
                    if (selectMode) {
                        bean.selected = !bean.selected
                        if (bean.selected) {
                            bean.selected = true
                            binding.selectIv.setBackgroundResource(R.drawable.select_yes)
                        } else {
                            bean.selected = false
                            binding.selectIv.setBackgroundResource(R.drawable.shape_select_no)
                        }
                        // By this point the bean's flag has already changed, so the host can
                        // recount the selected items.
                        listener?.onSelectionChanged()
                    } else {
                        if (NetworkStatus.isAvailable()) {
                            // 有网
                            if (!NetworkStatus.isWifi()) {
                                // 是四g
                                val mobileDataAllowed =
                                    PoolConfig.getInstance().isMobileDataAllowed
                                // Off wifi the flag decides between playOrPause and handing the
                                // bean to the listener. On wifi, playOrPause always runs.
                                if (mobileDataAllowed) {
                                    // 允许4G 下载
                                    CommonDownloadManager.getInstance().playOrPause(bean)
                                } else {
                                    // 不允许 4G下载,不走playOrPause
                                    listener?.onMobileDataNotAllowed(bean)
                                }
                            } else {
                                // wifi
                                // wifi正常播放暂停逻辑
                                // 管理暂停，开始
                                CommonDownloadManager.getInstance().playOrPause(bean)
                            }
                        } else {
                            // When offline, the tap neither toggles anything nor reaches
                            // playOrPause. It only shows a toast.
                            CommonUtils.showToast(CommonUtils2.getResString(R.string.kfservice_faild))
                        }
                    }

                }

            })
            binding.downloadingVideoNameTv.text = bean.videoName.toString() + "   " + bean.episodeName.toString()
            // Progress runs on a 0 to 100000 scale, so a percentDownloaded of 45.5 becomes 45500
            // and keeps three decimals of the percentage. A negative value shows as empty.
            binding.progressBar.max = 100000
            binding.progressBar.progress =if (bean.percentDownloaded < 0) 0 else (bean.percentDownloaded * 1000).toInt()
            GlideUtils.loadImage(binding.downloadingPicIv, bean.image)
            // The state text follows the same network checks as the click handler. The pause
            // string is tinted blue when that flag stops the task off wifi, and red when offline.
            if (NetworkStatus.isAvailable()) {
                // 有网
                if (!NetworkStatus.isWifi()) {
                    // 是四g
                    val mobileDataAllowed = PoolConfig.getInstance().isMobileDataAllowed
                    if (mobileDataAllowed) {
                        // 允许4G 下载
                        bindState(bean)
                    } else {
                        // 不允许 4G下载
                        binding.downloadingStateTv.text = highlightRange(CommonUtils2.getResString(R.string.kfnet_pause), 0, 7, "#4488f0")
                    }
                } else {
                    bindState(bean)
                }
            } else {
                binding.downloadingStateTv.text = highlightRange(CommonUtils2.getResString(R.string.kfnet_pause), 0, 7, "#ff0000")
            }
        }

        /**
         * Maps the stored state code to a text and an icon: 0 is waiting, 1 is paused, 2 and 3 use
         * the downloading icon (3 also adds speed and percent), and 5 is an error. Any other code
         * has no branch, so the row keeps the text and icon it had before.
         */
        private fun bindState(bean: DownloadEntity) {
            when (bean.state) {
                // 等待
                0 ->{
                    binding.downloadingStateTv.text = CommonUtils2.getResString(R.string.kfwaiting)
                    binding.downloadStateIv.setBackground(KFApp.instance.getDrawable(R.drawable.download_waitting_img))
                }
                // 暂停
                1 ->{
                    binding.downloadingStateTv.text = CommonUtils2.getResString(R.string.kfdownload_pause_one)
                    binding.downloadStateIv.setBackground(KFApp.instance.getDrawable(R.drawable.download_pause))
                }
                2 ->{
                    binding.downloadingStateTv.text = CommonUtils2.getResString(R.string.kfdownload_state_running)
                    binding.downloadStateIv.setBackground(KFApp.instance.getDrawable(R.drawable.downloading_icon))
                }
                // 下载中
                3 ->{
                    // percentDownloaded is a 0 to 100 value. Dividing by 100 gives the fraction
                    // that percentFormat expects, so 45.5 prints as "45.50%". Negative percent and
                    // speed are clamped to zero.
                    val percentFloat = bean.percentDownloaded / 100f
                    val percent = if (percentFloat < 0) 0f else percentFloat
                    val progress = percentFormat.format(percent.toDouble())
                    val speed = if (bean.speed < 0) 0L else bean.speed

                    // The result is the label, two spaces, the formatted speed followed by "/s",
                    // three spaces, and the percent, such as "45.50%".
                    binding.downloadingStateTv.text = CommonUtils2.getResString(R.string.kfdownlaoding_one) + java.lang.String.format("  %s/s   %s", SizeFormatter.formatSize(speed), progress)
                    binding.downloadStateIv.setBackground(KFApp.instance.getDrawable(R.drawable.downloading_icon))
                }
                5 ->{
                    binding.downloadingStateTv.text = CommonUtils2.getResString(R.string.kfdownload_error)
                    binding.downloadStateIv.setBackground(KFApp.instance.getDrawable(R.drawable.download_failed))
                }
            }
        }

        /**
         * Colors the characters from fromIndex up to but not including toIndex, and a reversed
         * range returns the string unstyled. setSpan throws when toIndex is past the end, so the
         * string must be at least toIndex characters long.
         */
        private fun highlightRange(str: String, fromIndex: Int, toIndex: Int, color: String):SpannableString{
            var ss = SpannableString(str)
            if (fromIndex > toIndex) {
                return ss
            }
            val fcs = ForegroundColorSpan(Color.parseColor(color))
            ss.setSpan(fcs, fromIndex, toIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return ss
        }

    }
}
