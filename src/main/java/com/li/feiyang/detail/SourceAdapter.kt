/*
 * Lists sources by their category name and highlights the chosen one; a tap records its position,
 * redraws every row to move the highlight, then passes the position to onItemClick.
 */
package com.li.feiyang.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.li.feiyang.R
import com.li.feiyang.billing.CategoryUtils
import com.live.videos.KFApp

class SourceAdapter(val onItemClick: (Int) -> Unit) :
    BaseQuickAdapter<SourceItem, BaseViewHolder>(R.layout.item_source) {
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    var selectedIndex = 0

    override fun convert(helper: BaseViewHolder, item: SourceItem) {
        helper.setText(R.id.item_name_tv, CategoryUtils.getTypeName(item.index))
        updateTextColor(helper)
        helper.itemView.setOnClickListener {
            selectedIndex = helper.bindingAdapterPosition
            // Every row is rebound so the previous pick loses its colour.
            notifyDataSetChanged()
            onItemClick.invoke(selectedIndex)
        }
    }

    private fun updateTextColor(helper: BaseViewHolder) {
        if (selectedIndex == helper.bindingAdapterPosition) {
            helper.setTextColor(
                R.id.item_name_tv,
                KFApp.getInstance().resources.getColor(R.color.color_main)
            )
        } else {
            helper.setTextColor(
                R.id.item_name_tv,
                KFApp.getInstance().resources.getColor(R.color.black)
            )
        }
    }
}
