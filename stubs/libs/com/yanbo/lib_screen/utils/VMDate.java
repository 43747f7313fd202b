/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): converts seconds to and from UPnP H:MM:SS times. */
package com.yanbo.lib_screen.utils;

import java.util.Locale;

public class VMDate {

    public static String toTimeString(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
    }

    /**
     * "H:MM:SS", optionally with a fraction after the seconds; anything else gives 0.
     */
    public static long fromTimeString(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return 0;
        }
        try {
            long hours = Long.parseLong(parts[0]);
            long minutes = Long.parseLong(parts[1]);
            long secs = (long) Double.parseDouble(parts[2]);
            return hours * 3600 + minutes * 60 + secs;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
