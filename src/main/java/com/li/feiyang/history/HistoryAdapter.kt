package com.li.feiyang.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.R
import com.li.feiyang.billing.GlideUtils
import com.li.feiyang.binding.ItemHistoryBinding
import com.li.feiyang.download.ItemClickCallback
import com.live.videos.bean.KHistoryEntity
import com.live.videos.prefs.CommonUtils2

/**
 * Shows the caller's list without copying it. The caller must notify after changing it.
 */
class HistoryAdapter(
    private val items: List<KHistoryEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isEditMode = false
    var itemClickListener: ItemClickCallback? = null
        private set

    fun setOnItemClickListener(listener: ItemClickCallback?) {
        this.itemClickListener = listener
    }
    /**
     * 设置编辑模式并刷新列表
     */
    fun setEditModeAndRefresh(editMode: Boolean) {
        this.isEditMode = editMode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only HistoryViewHolder is ever created, so this check always passes.
        if (holder is HistoryViewHolder) {
            val item = items[position]
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    inner class HistoryViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.rootView) {
        fun bind(bean: KHistoryEntity) {
            if (bean.isSelected) {
                binding.selectIv.setBackgroundResource(R.drawable.select_yes)
            } else {
                binding.selectIv.setBackgroundResource(R.drawable.shape_select_no)
            }
            if (isEditMode) {
                binding.selectFl.visibility = View.VISIBLE
            } else {
                binding.selectFl.visibility = View.GONE
            }
            // The listener is set again on every bind, so a recycled holder acts on the item it
            // now shows.
            binding.contentLayout.setOnClickListener {
                // In edit mode a tap toggles selection and calls onSelectionChanged so the activity
                // recounts. Otherwise onItemClick receives vod_id.
                if (isEditMode) {
                    bean.isSelected = !bean.isSelected
                    if (bean.isSelected) {
                        bean.isSelected = true
                        binding.selectIv.setBackgroundResource(R.drawable.select_yes)
                    } else {
                        bean.isSelected = false
                        binding.selectIv.setBackgroundResource(R.drawable.shape_select_no)
                    }
                    itemClickListener?.onSelectionChanged()
                } else {
                    itemClickListener?.onItemClick(bean.vod_id)
                }
            }

            binding.videoNameTv.text = bean.vod_name

            // Only a positive watchTime is formatted; otherwise a recycled row's date is cleared.
            if (bean.watchTime > 0) {
                binding.watchTimeTv.text = CommonUtils2.formatDate(bean.watchTime)
            } else {
                binding.watchTimeTv.text = ""
            }

            binding.durationTimeTv.text = CommonUtils2.formatTime(bean.progress)

            val coverUrl = bean.vod_pic
            GlideUtils.loadImageWithDefaults(binding.coverIv, coverUrl)
        }
    }

}
