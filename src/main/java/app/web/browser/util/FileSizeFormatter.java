/*
 * Formats a byte count in binary units with up to two decimals.
 */
package app.web.browser.util;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatFileSize(long size) {
        // Zero and negative sizes both give 0B.
        if (size <= 0) {
            return "0B";
        }
        int unit = 0;
        double value = size;
        // Example: 1536 is divided once to 1.5, which gives 1.5KB; the unit stops at TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(value) + UNITS[unit];
    }
}
