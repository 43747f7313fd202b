/*
 * Shows finished downloads from a SparseArray, one row per entry, with name, episode count, total
 * size and thumbnail. A tap hands that row's entity to itemClickListener. The array is replaced
 * through setDatas.
 */
package com.li.feiyang.download

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldanix.pool.db.entity.DownloadEntity
import com.li.feiyang.R
import com.li.feiyang.billing.GlideUtils
import com.live.videos.prefs.CommonUtils2

class DownloadFinishAdapter(private var datas: SparseArray<DownloadEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(entity: DownloadEntity)
    }

    /**
     * An empty array is ignored, so the rows already shown stay on screen instead of clearing.
     */
    fun setDatas(dataNew: SparseArray<DownloadEntity>) {
        if (dataNew.size() > 0) {
            this.datas = dataNew
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return datas.size()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FinishViewHolder) {
            // valueAt walks the SparseArray by index, and keys are kept sorted, so rows appear in
            // ascending key order.
            val bean = datas.valueAt(position)
            holder.bind(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.item_download_finish, parent,
            false
        )
        return FinishViewHolder(inflate)
    }

    inner class FinishViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view may be absent from the layout. Missing views are skipped through the safe
         * calls in bind.
         */
        private val picView: ImageView? = itemView.findViewById(R.id.pic_iv)
        private val nameView: TextView? = itemView.findViewById(R.id.downloaded_name_tv)
        private val sizeView: TextView? = itemView.findViewById(R.id.downloaded_size_tv)
        private val lengthView: TextView? = itemView.findViewById(R.id.downloaded_length_tv)
        fun bind(bean: DownloadEntity) {
            nameView?.text = bean.videoName
            sizeView?.run {
                // The count is put into the format string from kfdownload_finish_size, for example
                // 3 becomes that text with 3 filled in.
                val format = String.format(CommonUtils2.getResString(R.string.kfdownload_finish_size), bean.albumCount)
                text = format
            }
            lengthView?.run {
                text = CommonUtils2.formatFileSize(bean.albumTotalLength)
            }
            GlideUtils.loadImage(picView, bean.image)

            // The listener is read when the tap happens, so it can be set or changed after rows
            // are bound.
            itemView.setOnClickListener {
                itemClickListener?.onItemClick(bean)
            }
        }
    }
}
