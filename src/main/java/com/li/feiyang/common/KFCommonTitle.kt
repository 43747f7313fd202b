/*
 * A title bar view that inflates layout_commontitle into itself and fills in the title and an
 * optional right-hand text from the CommonTitle styled attributes. Taps on the back icon and on
 * the right text go to the listener, which can be set at any time after construction because the
 * click lambdas read it only when tapped. Child views are found once through findView and then
 * served from a per-view cache keyed by id.
 */
package com.li.feiyang.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.li.feiyang.R

class KFCommonTitle : RelativeLayout {
    private var viewCache:HashMap<Int, View?>? = null
    var listener: TitleClickListener? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_commontitle, this, true)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle)
        val title = attributes.getString(R.styleable.CommonTitle_title)
        val rightTxt = attributes.getString(R.styleable.CommonTitle_right_text)
        val titleTv = findView<TextView>(R.id.title_tv)
        titleTv.text = title
        // Without a right_text attribute the right label is hidden; setRightText can show it
        // later, but no click handler is attached to it in that case.
        if (TextUtils.isEmpty(rightTxt)) {
            findView<TextView>(R.id.right_tv).visibility = View.GONE
        } else {
            findView<TextView>(R.id.right_tv).visibility = View.VISIBLE
            findView<TextView>(R.id.right_tv).text = rightTxt
            findView<TextView>(R.id.right_tv).setOnClickListener {
                listener?.onRightClick(findView<TextView>(R.id.right_tv))
            }
        }
        findView<ImageView>(R.id.back_iv).setOnClickListener {
            listener?.onBackClick(findView<ImageView>(R.id.back_iv))
        }
        // The typed array is recycled only after the last attribute has been read.
        attributes.recycle()
    }

    abstract class TitleClickListener {
        open fun onRightClick(view: TextView) {}
        open fun onBackClick(view: View) {}
    }

    fun setRightText(text: String) {
        findView<TextView>(R.id.right_tv).visibility = View.VISIBLE
        findView<TextView>(R.id.right_tv).text = text
    }

    fun setTitle(title: String?) {
        // A null or empty title keeps the current text.
        if (TextUtils.isEmpty(title)) return
        val titleTv = findView<TextView>(R.id.title_tv)
        titleTv.text = title
    }
    @Suppress("UNCHECKED_CAST")
    fun <T : View> View.findView(@IdRes id: Int): T {
        // The cache is created on first lookup; later calls with the same id return the stored
        // view without searching the tree again.
        viewCache ?: let { viewCache = HashMap<Int, View?>()  }
        return viewCache?.getOrPut(id) {
            findViewById(id)
        } as T
    }

}
