package com.chad.library.a.a.e;

import android.view.View;

/**
 * Callback with the adapter, a view and its position.
 */
public interface d_2 {
    /**
     * @param adapter  The adapter calling back.
     * @param view     View
     * @param position position.
     */
    void a(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position);
}
