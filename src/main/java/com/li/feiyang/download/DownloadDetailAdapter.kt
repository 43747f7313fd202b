/*
 * Binds downloaded episodes of a single video into rows showing the name, file size, thumbnail,
 * watch progress and a selection marker. The adapter owns two pieces of state: a select-mode flag
 * and a single DownloadItemListener. Select mode decides whether the selection frame is shown and
 * what a row tap does. A tap changes the entity's selected flag in place, so whoever holds the
 * list sees the change. The listener is then told through onSelectionChanged or onItemClick.
 */
package com.li.feiyang.download

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaldanix.pool.db.entity.DownloadEntity
import com.li.feiyang.R
import com.li.feiyang.billing.GlideUtils
import com.live.videos.prefs.CommonUtils2

class DownloadDetailAdapter :
    BaseQuickAdapter<DownloadEntity, BaseViewHolder>(R.layout.item_download_detail_finish) {

    /**
     * Read both at bind time and at tap time, so a row's look and its click behaviour follow this
     * flag.
     */
    var isSelectMode: Boolean = false
        private set

    /**
     * Only one listener is held, and it can be replaced only through setOnItemClickListener below.
     */
    var itemClickListener: DownloadItemListener? = null
        private set


    override fun convert(holder: BaseViewHolder, item: DownloadEntity) {
        holder.setText(
            R.id.downloaded_episode_tv,
            item.episodeName
        )
        holder.setText(
            R.id.downloaded_length_tv,
            CommonUtils2.formatFileSize(item.contentLength)
        )
        GlideUtils.loadImage(
            holder.getView<ImageView>(R.id.pic_iv),
            item.image
        )
        // A playProgress of zero or below counts as not watched and gets the grey colour. Any
        // positive value is formatted with formatTime after the "see to" string and gets the red
        // colour.
        if (item.playProgress <= 0L) {
            holder.setText(
                R.id.downloaded_progress_tv,
                CommonUtils2.getResString(R.string.kfhas_not_see)
            )
            holder.setTextColor(
                R.id.downloaded_progress_tv,
                context.resources.getColor(R.color.c9C9C9C)
            )
        } else {
            holder.setText(
                R.id.downloaded_progress_tv,
                CommonUtils2.getResString(R.string.kfsee_to) + CommonUtils2.formatTime(item.playProgress)
            )
            holder.setTextColor(
                R.id.downloaded_progress_tv,
                context.resources.getColor(R.color.color_FD6161)
            )
        }

        // This icon is set on every bind, so a recycled holder never keeps the previous item's
        // marker.
        if (item.selected) {
            holder.setBackgroundResource(
                R.id.select_iv,
                R.drawable.select_yes
            )
        } else {
            holder.setBackgroundResource(
                R.id.select_iv,
                R.drawable.shape_select_no
            )
        }

        // setGone(id, true) hides the view, so the selection frame is visible only in select mode.
        if (isSelectMode) {
            holder.setGone(R.id.select_fl, false)
        } else {
            holder.setGone(R.id.select_fl, true)
        }

        holder.itemView.setOnClickListener {
            // In select mode a tap flips this item's selection and redraws only this holder's icon
            // without notifying the adapter. It then reports through onSelectionChanged.
            if (isSelectMode) {
                item.selected = !item.selected
                if (item.selected) {
                    item.selected = true
                    holder.setBackgroundResource(
                        R.id.select_iv,
                        R.drawable.select_yes
                    )
                } else {
                    item.selected = false
                    holder.setBackgroundResource(
                        R.id.select_iv,
                        R.drawable.shape_select_no
                    )
                }
                itemClickListener?.onSelectionChanged()
            } else {
                // Outside select mode a tap reports the item and its current adapter position
                // through onItemClick.
                itemClickListener?.onItemClick(item, holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * Changes the mode and rebinds every row, so each selection frame appears or disappears at
     * once.
     */
    fun setSelectModeAndRefresh(selectModeFlag: Boolean) {
        isSelectMode = selectModeFlag
        notifyDataSetChanged()
    }

    /**
     * Changes only the flag. Rows already on screen keep their frame visibility until they are
     * rebound, but taps on them follow the new mode at once.
     */
    fun setSelectModeFlag(selectModeFlag: Boolean) {
        this.isSelectMode = selectModeFlag
    }

    /**
     * Passing null clears the listener, and later taps then report nothing.
     */
    fun setOnItemClickListener(listener: DownloadItemListener?) {
        itemClickListener = listener
    }

}
