package com.net.jzplayer.utils;

import java.util.Locale;

public class TimeFormatter {

    /**
     * Milliseconds as mm:ss, or H:mm:ss from one hour; negative values show as 00:00.
     */
    public static String format(long millis) {
        long totalSeconds = millis <= 0 ? 0 : millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
