/*
 * A title bar for category screens that inflates layout_commontitle_category and passes taps on
 * its search and back icons to an optional listener. hide and show switch the whole bar between
 * GONE and VISIBLE. Child views are found once through findView and cached by id in a map created
 * on first use.
 */
package com.li.feiyang.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import com.li.feiyang.R

class KFCommonTitleCategory : RelativeLayout {
    private var viewCache:HashMap<Int, View?>? = null
    var listener: CategoryClickListener? = null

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
        LayoutInflater.from(context).inflate(R.layout.layout_commontitle_category, this, true)

        findView<ImageView>(R.id.search_iv).setOnClickListener {
            listener?.onSearchClick()
        }
        findView<ImageView>(R.id.back_iv_history).setOnClickListener {
            listener?.onBackClick()
        }
    }



    /**
     * Both callbacks do nothing by default, so a subclass overrides only the ones it needs.
     */
    abstract class CategoryClickListener {
        open fun onBackClick() {}
        open fun onSearchClick() {}
    }


    fun hide() {
        visibility = View.GONE
    }
    fun show() {
        visibility = View.VISIBLE
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> View.findView(@IdRes id: Int): T {
        // Created on first lookup; a later call with the same id returns the cached view instead
        // of calling findViewById again.
        viewCache ?: let { viewCache = HashMap<Int, View?>()  }
        return viewCache?.getOrPut(id) {
            findViewById(id)
        } as T
    }
}
