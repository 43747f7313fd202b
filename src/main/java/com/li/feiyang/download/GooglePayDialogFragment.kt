/*
 * Shows the purchase options in a centered, dimmed dialog and hands the chosen position to the
 * host activity. onViewCreated first builds priceItems from the stored price string and
 * R.array.price_list, then wraps them in GooglePayAdapter. A tap starts a purchase only when the
 * host is a live KFBaseActivity, and it closes the dialog either way. onStart sizes the window
 * each time the dialog becomes visible. show swallows IllegalStateException, so a late call does
 * nothing instead of crashing.
 */
package com.li.feiyang.download

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.live.videos.KFApp
import com.live.videos.prefs.PreferenceStore

class GooglePayDialogFragment :  DialogFragment() {
    companion object {
        fun newInstance(): GooglePayDialogFragment {
            val fragment = GooglePayDialogFragment()
            return fragment
        }
    }

    private lateinit var viewRoot: View
    /**
     * Nothing here changes this flag, so the back key can always cancel the dialog. Touches
     * outside the dialog are turned off in onStart.
     */
    private var cancelable = true

    private var adapter: GooglePayAdapter?= null
    private var priceItems: ArrayList<GooglePayBean>?= null

    /**
     * Expects exactly four "&"-separated integers counted in tenths: "99" becomes "9.9" and "100"
     * becomes "10". Any other count leaves the list empty. Entry i takes description i from
     * price_list, and the first two entries are recommended. A non-integer part jumps to the
     * catch, keeping only the items added before it.
     */
    private fun loadPriceItems() {
        try {
            // Created before any early return so that the !! in onViewCreated always finds a list.
            priceItems = ArrayList<GooglePayBean>()
            //价格
            val prices = PreferenceStore.getOrCreate().getPakyPrice().split("&")
            if (prices.isEmpty() || prices.size != 4) {
                return
            }
            var descriptions = KFApp.instance.resources.getStringArray(R.array.price_list)
            for ((index, price) in prices.withIndex()) {
                val realPrice = price.toInt()
                val formattedPrice: String?
                if (realPrice % 10 == 0) {
                    formattedPrice = ""+realPrice / 10
                } else {
                    formattedPrice = String.format("%.1f", realPrice / 10f)
                }
                val bean = GooglePayBean()
                bean.price = formattedPrice
                bean.description = descriptions[index]
                if (index <= 1) {
                    bean.isRecommended = true
                }
                priceItems?.add(bean)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestWindowFeature has to run before the dialog's content is set, which DialogFragment
        // does after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_google, container, false)
        viewRoot = view
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(false)
            // On a screen 1080 px wide, the window below gets 1080 * 0.95 = 1026 px.
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            val window = dialog.window
            if (window != null) {
                window.setDimAmount(0.8f)
                window.setGravity(Gravity.CENTER)
                // 窗口的宽度为设备屏幕的95%，高度自适应
                window.setLayout((dm.widthPixels * .95f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadPriceItems()

        // Must follow loadPriceItems, which guarantees priceItems is non-null even when the list
        // is empty.
        adapter = GooglePayAdapter(priceItems!!)
        val recyclerView = view.findViewById<RecyclerView>(R.id.pay_rv)
        recyclerView.adapter = adapter
        adapter?.listener = object : GooglePayAdapter.OnPayItemClickListener {
            override fun onItemClick(position: Int) {
                val activity = getActivity()
                if (activity != null) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        if (activity is KFBaseActivity) {
                            // The row position is passed unchanged, and the rows follow the order
                            // of the stored prices.
                            activity.purchaseProduct(position)
                        }
                    }
                }
                // The dialog is dismissed even when no purchase could start.
                dismiss()
            }
        }

        view.findViewById<View>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
    }

    /**
     * FragmentManager throws IllegalStateException when it commits after the host has saved its
     * state. Catching it here means the dialog silently stays hidden.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ignored: IllegalStateException) {
        }
    }

}
