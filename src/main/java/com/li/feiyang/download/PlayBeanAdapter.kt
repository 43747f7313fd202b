/*
 * Lists PlayBean episodes with their series label and a download status icon. A row tap forwards
 * the bean and its adapter position to the lambda given at construction.
 */
package com.li.feiyang.download

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.li.feiyang.R
import com.li.feiyang.bean.PlayBean
import com.li.feiyang.billing.GlideUtils

class PlayBeanAdapter(val clickListener: (PlayBean, Int) -> Unit) :
    BaseQuickAdapter<PlayBean, BaseViewHolder>(R.layout.item_download) {

    override fun convert(holder: BaseViewHolder, item: PlayBean) {
        holder.setText(R.id.item_download_tv, item.videoSeries)
        val downloadIv = holder.getView<ImageView>(R.id.download_iv)
        // State -1 hides the icon. State 4 loads the download_complete image, and every other
        // value loads download_ing.
        when (item.state) {
            -1 -> {
                downloadIv.visibility = View.GONE
            }
            4 -> {
                downloadIv.visibility = View.VISIBLE
                GlideUtils
                    .loadResource(downloadIv, R.mipmap.download_complete)
            }
            else -> {
                downloadIv.visibility = View.VISIBLE
                GlideUtils.loadResource(downloadIv, R.mipmap.download_ing)
            }
        }
        holder.itemView.setOnClickListener {
            // The position is read at tap time. It can be RecyclerView.NO_POSITION if the row is
            // no longer bound to the adapter.
            clickListener.invoke(item, holder.bindingAdapterPosition)
        }
    }
}
