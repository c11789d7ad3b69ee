package com.huawei.rcs.utils;

import android.os.Build;

import com.huawei.sci.SciLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The util class for formatting the system information
 *
 */
public class SysInfoUtil {
    static String TAG = "SysInfoUtil";
    /**
     * 300000 ms, so memory info is logged every 5 minutes.
     */
    private final static int TM_INTERVAL = 300000;

    private static Timer timer = null;
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Shared static formatters are not thread-safe; they are used from the timer thread and any
     * direct caller of printSysMemInfo.
     */
    private static NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Format value to string.
     * @param value  The value
     * @return java.lang.String
     */
    private static String formatNumber(long value) {
        String memString;
        try {
            memString = numberFormat.format(value);
        } catch (ArithmeticException e) {
            SciLog.e(TAG, "Format value failed, value=" + value);
            // Empty string on failure, matching parseAndFormatNumber's result for null or
            // non-numeric input.
            memString = "";
        }
        return memString;
    }

    /**
     * Parses the string of number in decimal format to a decimal number, and then format the number as a string of human readable format
     * @param str The decimal string
     * @return The human readable string of number
     */
    private static String parseAndFormatNumber(String str) {
        String memString = "";
        if (str != null) {
            try {
                long memSize = Long.parseLong(str);
                memString = formatNumber(memSize);
            } catch (NumberFormatException e) {
                SciLog.e(TAG, "Format string failed, str=" + str);
            }
        }
        return memString;
    }

    public static HashMap<String, String> getSysMemoryInfo() {
        HashMap<String, String> memoryInfoMap = new HashMap<String, String>();
        BufferedReader bufferReader = null;
        final String fmt = "/proc/meminfo";

        try {
            bufferReader = new BufferedReader(new FileReader(fmt), 4096);

            // Each /proc/meminfo line looks like "MemTotal:   3869540 kB"; only three-field lines
            // with a unit are kept, so lines without "kB" are skipped.
            for (String line = null; (line = bufferReader.readLine()) != null; ) {
                String[] values = line.split("\\s+");
                if ((values != null) && (values.length == 3)) {
                    // Drops the trailing colon: "MemTotal:" becomes "MemTotal".
                    String name = values[0].substring(0, values[0].length() - 1);
                    // Convert the unit in KB to B
                    long size = Long.valueOf(values[1]).longValue();
                    // Shift by 10 multiplies by 1024; the long cast avoids int overflow, e.g.
                    // 3869540 kB becomes 3962408960 bytes.
                    memoryInfoMap.put(name, String.valueOf(((long)size) << 10));
                }
            }
        } catch (IOException e) {
            SciLog.e(TAG, "Read file error: " + e.getMessage());
        } finally {
            if (bufferReader != null) {
                try {
                    bufferReader.close();
                } catch (IOException e) {
                    SciLog.e(TAG, "close file error: " + e.getMessage());
                }
            }
        }
        return memoryInfoMap;
    }

    /**
     * Is the version of the android system is KitKat or later.
     * @return True if the SDK version is above 18; false otherwise.
     */
    public static boolean isKitKatOrLater() {
        // SDK_INT greater than 18 means 19 (KitKat) or later.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Print the memory info of the system and the current process.
     */
    public static void printSysMemInfo() {
        Runtime runtime = Runtime.getRuntime();
        // These figures are this process's Java heap, not system memory; e.g. 24 MB used of 192 MB
        // max gives MemRate 12.50.
        long sysMemUsed = runtime.totalMemory() - runtime.freeMemory();
        long sysMemMax = runtime.maxMemory();
        final double memRate = 100 * sysMemUsed / (double) sysMemMax;

        HashMap<String, String> memoryInfoMap = getSysMemoryInfo();
        // Missing keys yield null, which parseAndFormatNumber turns into an empty string.
        String totalMemStr = parseAndFormatNumber(memoryInfoMap.get("MemTotal"));
        String freeMemStr = parseAndFormatNumber(memoryInfoMap.get("MemFree"));

        StringBuffer memInfoStrBuf = new StringBuffer("Memory info of system<");
        memInfoStrBuf.append("MemTotal=").append(totalMemStr).append(", ");
        memInfoStrBuf.append("MemFree=").append(freeMemStr).append(">; ");

        memInfoStrBuf.append("Memory info of process<");
        memInfoStrBuf.append("MemMax=").append(formatNumber(sysMemMax)).append(", ");
        memInfoStrBuf.append("MemRate=").append(decimalFormat.format(memRate)).append(">.");
        SciLog.i(TAG, memInfoStrBuf.toString());
    }

    /**
     *  Start a timer to print the memory info of the system and process
     */
    public static synchronized boolean startPrintSysMemInfo() {
        // Print info at once then cyclically
        if (null != timer) {
            SciLog.i(TAG, "The task is started.");
            return false;
        } else {
            SciLog.i(TAG, "Start to print system mem info circularly.");
            timer = new Timer(true);
            // Delay 0 runs the first print at once, then every TM_INTERVAL ms on a daemon thread.
            timer.schedule(new TimerTask() {
                public final void run() {
                    try {
                        printSysMemInfo();
                    } catch (Exception ex) {
                        SciLog.e(TAG, "printSysMemInfo failed, error msg is: "
                                + ex.getMessage());
                    }
                }
            }, 0, TM_INTERVAL);
        }
        return true;
    }
}
