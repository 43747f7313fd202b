/*
 * Behaves as a plain LinearLayoutManager, except that an IndexOutOfBoundsException raised during a
 * layout pass is printed and dropped. That pass then lays out nothing further instead of crashing
 * the app.
 */
package com.li.feiyang.download;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class KFWrapContentLinearLayoutManager extends LinearLayoutManager {
    public KFWrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public KFWrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                 RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

}
