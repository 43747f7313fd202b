/*
 * Draws a thin light-grey bar beneath rows of a RecyclerView. getItemOffsets reserves one divider
 * height below every row. onDraw then paints a bar for each attached child, inset 10dp from the
 * list's padded edges on both sides and placed 8dp under the child's bottom edge.
 */
package com.li.feiyang.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.li.feiyang.R
import com.live.videos.prefs.CommonUtils2

class ItemDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val dividerPaint = Paint()
    /**
     * Converted once at construction, and the same pixel value sizes both the reserved offset and
     * the painted bar's thickness.
     */
    private val dividerHeight = CommonUtils2.dpToPx(1f) // 分隔线高度（像素）

    init {
        dividerPaint.color = context.resources.getColor(R.color.color_F6F6F6)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // 设置底部偏移，为分隔线留出空间
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val left = parent.paddingLeft + CommonUtils2.dpToPx(10f) // 考虑 RecyclerView 的 padding
        val right = parent.width - parent.paddingRight - CommonUtils2.dpToPx(10f)

        // 遍历所有子项（排除第一个和最后一个）
        for (i in 0 until childCount) {
            // The first and last items of the list get no line, wherever the list is scrolled.
            val child: View = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Adapter positions are compared with state.itemCount, so with 5 items rows 0 and 4
            // are skipped and rows 1 to 3 each get a bar.
            if (position == 0 || position == state.itemCount - 1) continue
            // 计算分隔线位置（子项底部）
            val bottom = child.bottom + CommonUtils2.dpToPx(8f)
            val top = bottom + dividerHeight
            // 绘制分隔线
            c.drawRect(
                left.toFloat(),
                bottom.toFloat(),
                right.toFloat(),
                top.toFloat(),
                dividerPaint
            )
        }
    }
}
