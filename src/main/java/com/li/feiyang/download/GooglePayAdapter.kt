/*
 * Lists purchase options as rows, each with a description, an optional recommended badge, and a
 * price followed by a converted amount. The host sets listener and receives the tapped row's
 * adapter position, which GooglePayDialogFragment passes on as the purchase index. formatRinggit
 * builds the converted part from the price string, and a missing or non-numeric price leaves that
 * part empty.
 */
package com.li.feiyang.download

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.R
import com.live.videos.prefs.CommonUtils2

class GooglePayAdapter(private val data: List<GooglePayBean>) :
        RecyclerView.Adapter<GooglePayAdapter.GooglePayViewHolder>() {

    var listener: OnPayItemClickListener? = null

    inner class GooglePayViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up by id and may be null, so every use goes through a safe call.
         */
        private val recommendView: TextView? = itemView.findViewById(R.id.recommend_tv)
        private val desView: TextView? = itemView.findViewById(R.id.des_tv)
        private val priceView: TextView? = itemView.findViewById(R.id.price_tv)

        fun bind(bean: GooglePayBean) {
            if (bean.isRecommended) {
                recommendView?.visibility = View.VISIBLE
            } else {
                recommendView?.visibility = View.GONE
            }
            desView?.text = bean.description
            // A price of "9.9" shows as a space, then "9.9", then the resource text, then the
            // output of formatRinggit.
            priceView?.text = " " + bean.price + CommonUtils2.getResString(R.string.kfmei_yuan_space) + formatRinggit(bean.price)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // adapterPosition is read at click time, so it reflects the row's current
                    // place rather than its place at bind time.
                    listener?.onItemClick(adapterPosition)
                }
            })
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise it multiplies by 4.43 and prints one decimal
     * between two resource strings: "9.9" gives 43.857, printed as "43.9". A non-numeric price
     * throws inside the try, so "" is returned.
     */
    private fun formatRinggit(price: String?): String {
        if (TextUtils.isEmpty(price)) {
            return ""
        }
        var ringgitText = ""
        try {
            var ringgit = price?.toFloat()?.times(4.43f)
            ringgitText = CommonUtils2.getResString(R.string.kfabout_mb).toString() + String.format("%.1f", ringgit)+
                    CommonUtils2.getResString(R.string.kfma_bi_right)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ringgitText
    }

    override fun onBindViewHolder(holder: GooglePayViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GooglePayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_google, parent, false)
        return GooglePayViewHolder(view)
    }

    override fun getItemCount() = data.size

    interface OnPayItemClickListener {
        fun onItemClick(position: Int)
    }
}
