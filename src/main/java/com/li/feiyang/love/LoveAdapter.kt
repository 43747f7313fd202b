package com.li.feiyang.love

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.R
import com.li.feiyang.binding.ItemHistoryBinding
import com.li.feiyang.billing.GlideUtils
import com.li.feiyang.download.ItemClickCallback
import com.live.videos.bean.KLoveEntity
import com.live.videos.prefs.CommonUtils2

/**
 * items is read by reference and never changed here, though bind toggles isSelected on the
 * entities.
 */
class LoveAdapter( private val items: List<KLoveEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: ItemClickCallback? = null
    /**
     * Read only at bind time, so a change needs a full refresh, as setSelectionModeAndRefresh
     * does.
     */
    var isSelectionMode = false
    // 自定义的 ViewHolder
    inner class LoveViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.rootView) {
        fun bind(bean: KLoveEntity) {
            // 设置数据
            // 设置数据到视图
            // 设置选中状态
            if(bean.isSelected){
                binding.selectIv.setBackgroundResource(R.drawable.select_yes)
            }else{
                binding.selectIv.setBackgroundResource(R.drawable.shape_select_no)

            }
            // 根据模式显示或隐藏 selectFl
            if (isSelectionMode) {
                binding.selectFl.visibility = View.VISIBLE
            } else {
                binding.selectFl.visibility = View.GONE
            }
            // The listener is set again on every bind, so a recycled holder always acts on the
            // item it currently shows.
            binding.contentLayout.setOnClickListener{
                if (isSelectionMode){
                    //标记当前选中的item
                    bean.isSelected = !bean.isSelected  // 切换选中状态
                    // 选中状态
                    if (bean.isSelected){
                        bean.isSelected = true
                        binding.selectIv.setBackgroundResource(R.drawable.select_yes)
                    }else{
                        bean.isSelected = false
                        binding.selectIv.setBackgroundResource(R.drawable.shape_select_no)
                    }
                    // The icon is updated in place without rebinding, and the host recounts the
                    // selection.
                    onItemClickListener?.onSelectionChanged()
                }else{
                    onItemClickListener?.onItemClick(bean.vod_id)
                }
            }
            binding.videoNameTv.text = bean.vod_name

            // addTime is in seconds, for example 1,700,000,000 becomes 1,700,000,000,000 ms, and
            // only positive values set the text; otherwise a recycled row's date is cleared.
            if (bean.addTime>0){
                binding.watchTimeTv.setText(
                    CommonUtils2.formatDate(
                        bean.addTime * 1000L))

            }else{
                binding.watchTimeTv.setText("")
            }
            GlideUtils.loadImageWithDefaults(binding.coverIv, bean.vod_pic);

        }
    }
    fun setSelectionModeAndRefresh(mode: Boolean) {
        isSelectionMode = mode
        notifyDataSetChanged()  // 通知适配器数据更新
    }
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 绑定数据到 ViewHolder
        if (holder is LoveViewHolder) {
            // 绑定数据到视图
            holder.bind(items[position])
        }
    }
    // 创建 ViewHolder 实例 创建 ViewHolder 视图
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 使用 ViewBinding 创建视图
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoveViewHolder(binding)
    }
}
