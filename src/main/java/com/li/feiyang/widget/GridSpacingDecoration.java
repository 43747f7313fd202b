/*
 * Gives a grid RecyclerView equal gaps between cells and along its outer edges, using one fixed
 * spacing of 4dp converted to pixels.
 */
package com.li.feiyang.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.videos.prefs.CommonUtils2;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    protected static final int spacing = CommonUtils2.INSTANCE.dpToPx(4.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The parent must use a GridLayoutManager, since the cast is not checked.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int itemPosition = parent.getChildLayoutPosition(view);
        int column = itemPosition % spanCount;
        // The left and right shares are split so that neighbouring cells together make one full
        // spacing. With 12px and 3 columns, columns 0, 1 and 2 get left/right of 12/4, 8/8 and
        // 4/12, and 4+8 between columns 0 and 1 gives 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap. Every cell gets a bottom gap, which also separates
        // the rows.
        if (itemPosition < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
