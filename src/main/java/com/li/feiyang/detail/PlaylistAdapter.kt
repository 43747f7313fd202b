package com.li.feiyang.detail

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.li.feiyang.R
import com.li.feiyang.bean.PlayBean
import com.live.videos.KFApp

/**
 * 选集适配器类。
 * 继承自 BaseQuickAdapter，用于展示视频列表。
 *
 * @property selectedIndex 从该索引起的视频显示 VIP 标记，小于 0 时都不显示。
 * @property onItemClick 视频项被点击时的回调函数。
 */
class PlaylistAdapter(
    private var selectedIndex: Int,
    val onItemClick: (PlayBean, Int) -> Unit
) : BaseQuickAdapter<PlayBean,BaseViewHolder>(R.layout.item_playlist) {

    /**
     * 负责将视频数据绑定到布局上显示。
     *
     * @param helper 当前的 ViewHolder。
     * @param item 当前绑定的视频数据。
     */
    override fun convert(helper: BaseViewHolder, item: PlayBean) {
        // 获取显示视频名称的 TextView 和显示 VIP 标记的 TextView
        val nameTextView = helper.getView<TextView>(R.id.item_name_tv)
        val vipTextView = helper.getView<TextView>(R.id.vip_logo_tv)

        // 根据是否是选中项，设置背景颜色
        if (item.isSelected) {
            // Both branches set a background, so a recycled view never keeps another row's
            // highlight.
            nameTextView.background = KFApp.getInstance().resources.getDrawable(R.drawable.shape_item_playlist_yes)
        } else {
            nameTextView.background = KFApp.getInstance().resources.getDrawable(R.drawable.shape_item_playlist_no)
        }

        // 当选中的索引小于 0 时，隐藏 VIP 标记，不加锁
        if (selectedIndex < 0) {
            vipTextView.visibility = View.GONE
        } else if (helper.bindingAdapterPosition >= selectedIndex) {
            // 根据当前 item 位置判断是否显示 VIP 标记
            vipTextView.visibility = View.VISIBLE // 顯示 VIP 标记，上锁
        } else {
            // With selectedIndex 3, positions 0 to 2 end up here; positions 3 and above show the
            // mark.
            vipTextView.visibility = View.GONE // 隱藏 VIP 标记，不加锁
        }

        // 设置视频的一个名称
        nameTextView.text = item.videoSeries

        // 设置点击事件监听器，点击时调用外部传入的回调函数
        helper.itemView.setOnClickListener {
            // Position is read at click time, not bind time, so it follows later moves; it is
            // NO_POSITION (-1) if the row is gone.
            onItemClick.invoke(item, helper.bindingAdapterPosition)
        }
    }

    /**
     * Only stores the index; rows already bound keep their old VIP mark until they are rebound.
     */
    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
