/*
 * Reads the display's current size in pixels from the context's resources, as a two-element array
 * with the width first.
 */
package com.net.jzplayer.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * Current screen size in pixels: [width, height].
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
