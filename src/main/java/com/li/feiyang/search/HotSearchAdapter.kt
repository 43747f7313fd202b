/*
 * Binds hot-search keyword strings into item_hot_search rows, numbering each row from one and
 * coloring that number by rank so the top three rows stand out.
 */
package com.li.feiyang.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.li.feiyang.R
import com.live.videos.prefs.CommonUtils2

class HotSearchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_search) {
    override fun convert(holder: BaseViewHolder, item: String) {
        with(holder) {
            // Positions are zero-based, so the first row shows 1.
            setText(R.id.num_tv, (getBindingAdapterPosition() + 1).toString())
            setText(R.id.content_tv, item)
            // Rows 0, 1 and 2 each get their own color, and every later row shares color_d3d3d3.
            val colorInt = when (getBindingAdapterPosition()) {
                0 -> {
                    CommonUtils2.getColorById(R.color.color_dc2932)
                }
                1 -> {
                    CommonUtils2.getColorById(R.color.color_e8b661)
                }
                2 -> {
                    CommonUtils2.getColorById(R.color.color_99cd78)
                }
                else -> {
                    CommonUtils2.getColorById(R.color.color_d3d3d3)
                }
            }
            setTextColor(R.id.num_tv, colorInt)
        }
    }
}
