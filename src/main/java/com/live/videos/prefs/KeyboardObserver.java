/*
 * Watches an Activity's decor view on every global layout pass and reports soft keyboard show and
 * hide changes, with an estimated keyboard height. The registered listener is returned to the
 * caller. Nothing here removes it from the decor view's ViewTreeObserver; that is left to the
 * caller.
 */
package com.live.videos.prefs;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardObserver {
    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, boolean keyboardShown);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener observeKeyboard(final Activity activity, final KeyboardListener listener) {
        //获取顶层父容器对象
        final View decorView = activity.getWindow().getDecorView();
        //监听布局变化
        ViewTreeObserver.OnGlobalLayoutListener listenerLayout = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout pass is evaluated.
            int lastHeight = -1;
            //声明一个存放布局显示区域的对象
            Rect visibleFrame = new Rect();
            //键盘显示状态
            boolean keyboardShown = false;

            @Override
            public void onGlobalLayout() {
                //获取顶层父容器的可用大小
                visibleFrame.setEmpty();
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                //屏幕高度减去视图尺寸
                int heightVisible = visibleFrame.bottom - visibleFrame.top;
                int heightAvailable = decorView.getHeight() - visibleFrame.top;
                int keyboardHeight = heightAvailable - heightVisible;

                if (lastHeight != keyboardHeight) {
                    //小于0.8是键盘显示的情况
                    boolean keyboardShown = (double) heightVisible / (double) heightAvailable > 0.8D;
                    // Fires only when this state flips, not on every height change, so resizing an
                    // already open keyboard is not reported. On the first pass without a keyboard,
                    // the local is true and differs from the initial false, so the listener is
                    // called once with false.
                    if (keyboardShown != this.keyboardShown) {
                        listener.onKeyboardChanged(keyboardHeight, !keyboardShown);
                        this.keyboardShown = keyboardShown;
                    }
                }

                lastHeight = keyboardHeight;
            }

        };
        // 登记监听器
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(listenerLayout);
        return listenerLayout;
    }

}
