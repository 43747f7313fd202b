package com.chad.library.a.a.e;

import android.view.View;

/**
 * Callback with the adapter, a view and its position; returns a boolean result.
 */
public interface c {
    /**
     * @param adapter  The adapter calling back.
     * @param view     View
     * @param position position.
     */
    boolean a(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position);
}
