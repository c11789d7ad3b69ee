/*
 * Logs messages at info level to logcat and, when external storage is mounted, also appends them
 * to a dated text file under the storage root. The file is opened, appended and closed on each
 * call, so nothing stays open between calls. Of the static flags, info reads only enabled, which
 * turns logging off entirely, and writeToFile, which controls the file copy.
 */
package com.mellerex.libs.logging;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * 日志工具类 <br/>
 */
public final class LogUtils {
	// 个个等级控制开开关
	private static boolean verboseEnabled = true;
	private static boolean debugEnabled = true;
	private static boolean enabled = true;
	private static boolean warnEnabled = true;
	private static boolean errorEnabled = true;

	// 是否需要将日志信息写入文件
	private static boolean writeToFile = true;

	// 日志文件地址（相对于外部存储根目录）
	private static String logFileName = "log.txt";

	public static int info(String TAG, String msg) {
		if (enabled) {
			if (writeToFile
					&& Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				try {
					Calendar c = Calendar.getInstance();
					// Builds a year_month_day prefix; Calendar months start at 0, hence the +1, so
					// the fifth day of the third month ends in _03_05.
					String timeString = String.format("%d_%02d_%02d", c.get(Calendar.YEAR),
							c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
					int index = logFileName.lastIndexOf("/");
					// 在文件名前加上当天日期
					String fileName;
					// With no slash the prefix goes before the whole name, so log.txt becomes the
					// prefix, an underscore, then log.txt; with a directory part such as
					// logs/log.txt it goes before the last segment only.
					if (-1 == index) {
						fileName = timeString + "_" + logFileName;
					} else {
						fileName = logFileName.substring(0, index) + "/" + timeString + "_"
								+ logFileName.substring(index + 1, logFileName.length());
					}
					File file = new File(Environment.getExternalStorageDirectory(), fileName);
					if (!file.exists()) {
						File dir = file.getParentFile();
						// Missing parent directories are created first so createNewFile can
						// succeed for a nested path.
						if (!dir.exists()) {
							dir.mkdirs();
						}
						file.createNewFile();
					}
					BufferedWriter bf = new BufferedWriter(new FileWriter(file, true));

					bf.append(new Timestamp(System.currentTimeMillis()).toString())
							.append("----").append(TAG).append("----").append(msg).append("\n");
					bf.close();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Returns the result of Log.i when logging is enabled, and 0 when it is off.
			return Log.i(TAG, msg);
		}
		return 0;
	}

}
