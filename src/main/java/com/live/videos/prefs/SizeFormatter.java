/*
 * Turns a byte count into a short number string with one decimal, scaled to kilo-, mega- or
 * gigabytes, without a unit label.
 */
package com.live.videos.prefs;

import java.text.DecimalFormat;

public class SizeFormatter {

    public static String formatSize(long length) {
        DecimalFormat df = new DecimalFormat("0.0");
        // Each threshold sits just below the next power of 1024, so 1023000 shows "1.0" in
        // megabytes rather than "999.0" in kilobytes. Counts under 1000 are returned as raw
        // integers.
        return length < 1000L  ? length + "" :
                length < 1022976L ?
                df.format(length / 1024.0F) + "" :
                length < 1047527424L ?
                df.format(length / 1048576.0F) + "" :
                df.format(length / 1073741824.0F) + "";
    }

}
