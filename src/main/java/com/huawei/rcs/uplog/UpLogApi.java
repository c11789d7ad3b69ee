/*
 * Gathers the SDK's log files into the current log directory, zips a size-capped selection of them
 * with provisioning, config and crash files, and passes the zip and an upload URL to SciUplog. Raw
 * logs are converted by SciUplog.fixupXLogFile into copies prefixed En_, while other files are
 * copied or moved, and checkFileSize2 then picks the newest qualifying files. A static callback,
 * registered by initialApi, reacts to native events: it saves requested upload URLs, broadcasts
 * results and error codes locally, clears saved state after a successful upload, and hands closed
 * log files to a background task. The static context, path override and file settings are shared
 * by all of these.
 */
package com.huawei.rcs.uplog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.log.LogFileInfo;
import com.huawei.rcs.system.SysApi;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciSys;
import com.huawei.sci.SciUplog;
import com.huawei.sci.SciUplogCb;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings({"deprecation", "unchecked"})
public class UpLogApi {
    // The callback treats only this code as success; any other upload result is answered with
    // SciUplog.result(RESULT_FAILED).
    public static final int UPLOAD_SUCCESS = 900;
    public static final int UPLOAD_FAILED_FILE_DISEXIST = -1;
    public static final int UPLOAD_FAILED_TIME_OUT = -2;
    public static final int UPLOAD_FAILED_HTTP_FAILED = -3;
    public static final String CRASH_TAG = "crash_tag";
    
    public static final int RESULT_SUCCESS = 900;
    public static final int RESULT_FAILED = 952;
    public static final int RESULT_USERCANCELED = 902;
    
    // Set by initialApi and read by the callback for preferences and local broadcasts, and by the
    // upload methods for the package data path and the URL.
    static Context context;
    
    // Empty means getCurrentLogPath falls back to SciSys.getCurLogPath; file names are appended to
    // the result with no separator, so a non-empty override needs its trailing separator.
    private static String logPathOverride = "";
    // This field and the three below are only stored by setLogFileInfo and returned by
    // getLogFileInfo; nothing else in this class reads them.
    private static String logFileName = "hrcs.log";

    // 40 files by default
    private static long logFileCount = 40L;

    // 500KB per file by default
    private static long logFileSize = 512000L;
    private static boolean closeCacheFlag = false;

    private static SciUplogCb.Callback callback = new SciUplogCb.Callback() {
        // Both zips are deleted first whatever the result, so a later upload rebuilds them; the
        // UPLOAD_RESULT broadcast carries the raw code i, including 900 on success.
        public final void sciUplogCbUplogResult(int i) {
            SysApi.FileUtils.deleteFile(getLogZipPath());
            SysApi.FileUtils.deleteFile(getAdditionZipPath());
            switch (i) {
            default:
                SciUplog.result(RESULT_FAILED);
                break;
            case UPLOAD_SUCCESS:
                if (context != null) {
                    SharedPreferences settings = context.getSharedPreferences(
                            "setting_config", Context.MODE_PRIVATE);
                    // Storing null removes the saved URL, so the next getUploadUrl falls back to
                    // SciUplog.getUrl; the crash tag is reset in a separate commit.
                    settings.edit().putString("upload_log_url_tag", null).commit();
                    settings.edit().putBoolean(CRASH_TAG, false).commit();
                }
                break;
            }
            SciLog.logNty("UpLogApi","EVENT_LOG_UPLOAD_RESULT: result:" + i );
            Intent intent = new Intent("com.huawei.rcs.log.UPLOAD_RESULT");
            intent.putExtra("upload_result", i);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        // Extras follow argument order, not names: the first argument goes under
        // log_errorcode_code, the second under log_errorcode_time and the third under
        // log_errorcode_desc.
        public final void sciUplogCbLogErrorCode(String thrid, String code, String buff) {
            SciLog.d("UpLogApi", " "+thrid + " " + code + " " + buff);
            Intent intent = new Intent("com.huawei.rcs.log.LOG_ERRORCODE");
            intent.putExtra("log_errorcode_code", thrid);
            intent.putExtra("log_errorcode_time", code);
            intent.putExtra("log_errorcode_desc", buff);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        // The argument is a path to a closed log file; each call starts its own single-thread
        // executor, and because processClosedLogFile is static synchronized, overlapping tasks run
        // one at a time.
        public final void sciUplogCbUplogFileClosed(String url) {
            SciLog.d("UpLogApi", "access sciUplogCbUplogFileClosed");
            UrlUploadTask task = new UrlUploadTask(url);
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            newSingleThreadExecutor.submit(task);
        }

        public final void sciUplogCbUplogNotify(String url) {
            Intent intent = new Intent("com.huawei.rcs.log.UPLOAD_REQUEST");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
            intent.addFlags(268435456);
            SciLog.logNty("UpLogApi" ,"EVENT_LOG_UPLOAD_REQUEST: logUrl:" + url);
            if (UpLogApi.context == null) {
            	SciLog.e("UpLogApi", "mContext == null");
            } else {
            	// The saved URL is what getUploadUrl prefers, until a successful upload result
            	// clears it.
            	UpLogApi.context.getSharedPreferences("setting_config",
                    Context.MODE_PRIVATE).edit().putString("upload_log_url_tag", url).commit();
            }
            LocalBroadcastManager.getInstance(UpLogApi.context).sendBroadcast(intent);
        }
    };

    // The modification time is read before copyLogToCurPath2 may delete the file; read afterwards
    // it would be 0, and checkOtherFile2 would then convert no older logs.
    static synchronized void processClosedLogFile(String filePath) {
    	long modifyTime = new File(filePath).lastModified();
    	copyLogToCurPath2(filePath, true);
    	checkOtherFile2(modifyTime);
    }
    
    /**
     * copy the log files in the work path to the current log path
     */
    
    public static synchronized void copyLastLog() {
        // Flush errors are only logged and the copy continues. Names ending in log without En_,
        // including .xlog-style names, are converted into the current path and kept at the source;
        // other files except csv are moved, and only when an SD card is present.
        SciLog.d("UpLogApi", "----------------------------------------");
        if (SciUplog.getFlushLog() != 0) {
            SciLog.d("UpLogApi", "getFlushLog() failed.");
        }
        String logPath = getLogPathInWorkPath();
        List<String> files = SysApi.FileUtils.getListFiles(logPath, null, true);
        if (files != null && files.size() > 0) {
        	String curLogPath = getCurrentLogPath();
            for (String filePath : files) {
                if (!filePath.contains("En_") && filePath.endsWith("log")) {
                    copyLogToCurPath2(filePath, false);
                    continue;
                }
                if (SysApi.FileUtils.isExistSDCard() && !filePath.contains(".csv")) {
                    // move the other files except csv files to the current log dir
                    moveFile2ZipPath2(filePath, curLogPath, true);
                }
            }
        }
    }
    
    // Copies every file in the QoE work path into the current QoE path and keeps the originals,
    // except that moveFile2ZipPath2 deletes an original whose destination copy is already newer.
    public static synchronized void copyLastQoeFile() {

        String logPath = SciSys.getLogQoePathInWorkPath();
        List<String> files = SysApi.FileUtils.getListFiles(logPath, null, true);
        if (files != null && files.size() > 0) {
        	String curLogPath = SciSys.getCurLogQoePath();
            for (String filePath : files) {
                moveFile2ZipPath2(filePath, curLogPath, false);
            }
        }
    }
    
    // sort the files in fileList by modified time, newest first, and pick
    // them until the total size exceeds fileMaxSize
    private List<String> checkFileSize2(List<String> fileList, int fileMaxSize) {
        // Only paths containing En_, zip, .csv, HME_ or hme_ qualify, minus log.zip and qoe.zip,
        // so raw logs count only after conversion. The size check runs before each add, so the
        // file that crosses the limit is still taken: with maxSize 1000 and newest sizes 600, 500,
        // 300, totals go 600, 1100, then stop, keeping two files. Null input returns null; an
        // exception returns the files picked so far.
        SciLog.d("UpLogApi", " checkFileSize() start!, fileMaxSize = " + fileMaxSize);
        List<String> result = null;
        if (fileList != null) {
            SciLog.d("UpLogApi", "checkFileSize(), cur files are : " + fileList);
            int allLogsSize = 0;
            result = new ArrayList<String>();
            try {
                Map<String, Long> fileSortMap = new TreeMap<String, Long>();
                // get zip files
                for (String filePath : fileList) {
                    if ((filePath.contains("En_") || filePath.contains("zip") || filePath
                            .contains(".csv") || filePath.contains("HME_")
                            || filePath.contains("hme_")) && !filePath.equals(getLogZipPath())
                            && !filePath.equals(getQoeZipPath())) {
                        File file = new File(filePath);
                        // Negating the time lets the ascending comparator put the most recent file
                        // first; a missing file reads 0 and lands after all existing ones.
                        fileSortMap.put(filePath, -file.lastModified());
                    }

                }
                List<Map.Entry<String, Long>> list = new ArrayList<Map.Entry<String, Long>>(
                        fileSortMap.entrySet());
                /**
                 * sort the list
                 */
                Collections.sort(list, new FileModifiedComparator());
                for (Map.Entry<String, Long> mapping : list) {
                    String filePath = mapping.getKey();
                    File file = new File(filePath);
                    if (allLogsSize > fileMaxSize) {
                        break;
                    }
                    allLogsSize += file.length();
                    result.add(filePath);
                }
                SciLog.d("UpLogApi", " checkFileSize() end! result files are : " + result);
            } catch (Exception e) {
                SciLog.e("UpLogApi", "checkFileSize() failed! error message : " + e.getMessage());
            }
        }
        return result;
    }

    // Needs at least two entries in the work path. When it differs from the current path, En_,
    // .txt and zip files are moved and removed; otherwise those are left. Plain logs older than
    // modifyTime are converted and deleted, so with modifyTime 5000 a log stamped 4000 is handled
    // and one stamped 6000 is left.
    private static void checkOtherFile2(long modifyTime) {
        SciLog.d("UpLogApi", "checkOtherFile() start! modifyTime = " + modifyTime);
        String logPath = getLogPathInWorkPath();
        // get other files in logPath
        List<String> filePathList = SysApi.FileUtils.getListFiles(logPath, "", true);
        if (filePathList != null && filePathList.size() > 1) {
            String curLogPath = getCurrentLogPath();
            boolean isLogDirSame = curLogPath.equals(logPath);
            // move files to getCurrentLogPath()
            for (String filePath : filePathList) {
                if (!isLogDirSame
                        && (filePath.contains("En_") || filePath.endsWith(".txt") || filePath
                                .endsWith("zip"))) {
                    moveFile2ZipPath2(filePath, curLogPath, true);
                } else if (!filePath.contains("En_") && filePath.endsWith("log")) {
                    File file = new File(filePath);
                    if (file.lastModified() < modifyTime) {
                        // copy the log file which is closed but not copyed to
                        // getCurrentLogPath(), and delete it
                        copyLogToCurPath2(filePath, true);
                    }
                }
            }
        }
    }
    
    // The destination is curLogPath plus the bare name with no separator added. If a strictly
    // newer copy already exists there, the source is deleted even when isDelete is false and
    // nothing is copied; a missing source is only logged.
    private static void moveFile2ZipPath2(String filePath, String curLogPath, boolean isDelete) {
        SciLog.d("UpLogApi", " moveFile2ZipPath() start! file is " + filePath);
        // With no slash, lastIndexOf gives -1, so the name starts at 0 and is the whole path.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        String saveFilePath = filePath;
        File originalFile = new File(saveFilePath);
        if (!originalFile.exists()) {
            SciLog.d("UpLogApi", " copyZip2CurPath() failed! file : " + saveFilePath
                    + " not exist!");
            return;
        }
        File newFile = new File(curLogPath + fileName);
        if (newFile.exists() && newFile.lastModified() > originalFile.lastModified()) {
            if (!originalFile.delete()) {
                LogApi.e("UpLogApi", "moveFile2ZipPath delete failed");
            }
            return;
        }
        // copy file to curLogPath
        SysApi.FileUtils.copyfile(originalFile, newFile, true);
        // delete the original file
        if (isDelete && !originalFile.delete()) {
            LogApi.e("UpLogApi", "moveFile2ZipPath delete2 failed");
        }
        SciLog.d("UpLogApi", " moveFile2ZipPath() end!");
    }
    
    // Shares the class lock with the other synchronized methods, so conversions never overlap.
    // Already converted En_ logs, zip, .txt and .csv files and empty paths are ignored. A failing
    // fixupXLogFile code is only logged, and the source is still deleted when isDelete is true.
    private static synchronized void copyLogToCurPath2(String filePath, boolean isDelete) {
        SciLog.d("UpLogApi", "copyLogToCurPath() start! filePath = " + filePath + " ,isDelete = "
                + isDelete);
        if (TextUtils.isEmpty(filePath) || (filePath.contains("En_") && filePath.endsWith("log"))
                || filePath.endsWith("zip") || filePath.endsWith(".txt")
                || filePath.endsWith(".csv")) {
            return;
        }
        try {
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            File logFile = new File(filePath);
            // the fixed-up copy is saved as En_xxx.log in the current log path
            String fileSaveName = "En_"
                    + fileName.substring(0, fileName.lastIndexOf(".") + 1) + "log";
            File saveFile = SysApi.FileUtils.createFile(getCurrentLogPath() + File.separator
                    + fileSaveName);
            // The source is deleted only when createFile returned a non-null file.
            if (saveFile != null) {
                int result = SciUplog.fixupXLogFile(filePath, saveFile.getPath());
                if (result != 0) {
                    SciLog.d("UpLogApi", "fixupXLogFile() failed. result = " + result);
                }

                // delete logFile
                if (isDelete && logFile.exists() && !logFile.delete()) {
                    SciLog.e("UpLogApi", "copyLog2ZipPath delete failed");
                }
            }
        } catch (Exception e) {
            SciLog.e("UpLogApi", "copyLogToCurPath() failed! error message : " + e.getMessage());
        }

    }

    // An empty list writes nothing and leaves any earlier archive at savePathFile untouched.
    private static void zipLogFiles(List<String> files, String savePathFile) {
        File logzipFile = new File(savePathFile);
        if (files.size() != 0) {
            List<File> list = new ArrayList<File>();
            for (int i = 0; i < files.size(); i++) {
                list.add(new File(files.get(i)));
            }
            Object[] lstArry = list.toArray();
            File file[] = new File[lstArry.length];
            for (int i = 0; i < lstArry.length; i++) {
                file[i] = (File) lstArry[i];
            }
            SysApi.FileUtils.zipFiles(file, logzipFile);
        }
    }
    
    // Converts pending logs, picks files within maxSize, adds config and crash files, zips them to
    // log.zip and starts the upload. The upload call runs even when no listing or context was
    // available, using whatever file is at the zip path. Only a nonzero return broadcasts here,
    // with upload_result 1, and that value is returned.
    public int uploadLog(int maxSize) {
    	SciLog.d("UpLogApi",
    			"====================Start upload log========================");
    	SciLog.d("UpLogApi", "readyUploadInfo() start!, maxSize = " + maxSize);
        
    	copyLastLog();
        List<String> allFiles = SysApi.FileUtils.getListFiles(getCurrentLogPath(), null, true);
        if (allFiles == null) {
            SciLog.d("UpLogApi", "readyUploadInfo(), allFile is null, upload failed!");
        } else {
	        List<String> files = checkFileSize2(allFiles, maxSize);
	        if (context == null) {
	            SciLog.d("UpLogApi", "readyUploadInfo(), mContext is null, upload failed!");
	        } else {
	        	// These extras are appended after the size selection, so they are not counted
	        	// against maxSize; they are read from the app's /data/data package directory.
	        	String path = "/data/data/"+context.getApplicationContext().getPackageName();
		        if ( SysApi.FileUtils.isFileExist(path + "/provisions.xml") )
		        	files.add(path + "/provisions.xml");
		        if ( SysApi.FileUtils.isFileExist(path + "/provision.xml") )
		        	files.add(path + "/provision.xml");
		        if ( SysApi.FileUtils.isFileExist(path + "/conf/param.plist") )
		        	files.add(path + "/conf/param.plist");
		        
		        // Crash reports are looked up directly in the current log path, joined without a
		        // separator.
		        if (SysApi.FileUtils.isFileExist(getCurrentLogPath() + "crashreport.txt"))
		            files.add(getCurrentLogPath() + "crashreport.txt");
		        if (SysApi.FileUtils.isFileExist(getCurrentLogPath() + "SDKCrashreport.txt"))
		            files.add(getCurrentLogPath() + "SDKCrashreport.txt");
		        if (SysApi.FileUtils.isFileExist(getLogZipPath())) {
		            SysApi.FileUtils.deleteFile(getLogZipPath());
		        }
		        zipLogFiles(files, getLogZipPath());
		        SciLog.d("UpLogApi", "readyUploadInfo() end!");
            }
        }
        String url = getUploadUrl();
        int uploadResult = SciUplog.upload(url, getLogZipPath());
        if (uploadResult != 0) {
        	SciLog.d("UpLogApi", "SciUplog.upload return failed");
        	Intent intent = new Intent("com.huawei.rcs.log.UPLOAD_RESULT");
            intent.putExtra("upload_result", 1);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            
        }
        SciLog.d("UpLogApi",
        "====================End upload log========================");
        return uploadResult;
    }
    
    // Unlike the single-argument form, both zips are deleted up front. Every file listed in
    // additionalLogDir, with no name or size filter, is zipped into addtion.zip, which then goes
    // into log.zip as one entry; a null or empty listing adds nothing.
    public int uploadLog(int maxSize, String additionalLogDir) {
    	SciLog.d("UpLogApi",
    			"====================Start upload log========================");
    	SciLog.d("UpLogApi", "readyUploadInfo with extra start!, maxSize = " + maxSize);

    	if ( SysApi.FileUtils.isFileExist(getLogZipPath()) ) {
	            SysApi.FileUtils.deleteFile(getLogZipPath());
	    }
    	if ( SysApi.FileUtils.isFileExist(getAdditionZipPath()) ) {
            SysApi.FileUtils.deleteFile(getAdditionZipPath());
    	}
        
    	copyLastLog();
        List<String> allFiles = SysApi.FileUtils.getListFiles(getCurrentLogPath(), null, true);
        if (allFiles == null) {
            SciLog.d("UpLogApi", "readyUploadInfo(), allFile is null, upload failed!");
        } else {
	        List<String> files = checkFileSize2(allFiles, maxSize);
	        if (context == null) {
	            SciLog.d("UpLogApi", "readyUploadInfo(), mContext is null, upload failed!");
	        } else {
	        	String path = "/data/data/"+context.getApplicationContext().getPackageName();
		        if ( SysApi.FileUtils.isFileExist(path + "/provisions.xml") )
		        	files.add(path + "/provisions.xml");
		        if ( SysApi.FileUtils.isFileExist(path + "/provision.xml") )
		        	files.add(path + "/provision.xml");
		        if ( SysApi.FileUtils.isFileExist(path + "/conf/param.plist") )
		        	files.add(path + "/conf/param.plist");
		        
		        if (SysApi.FileUtils.isFileExist(getCurrentLogPath() + "crashreport.txt"))
		            files.add(getCurrentLogPath() + "crashreport.txt");
		        if (SysApi.FileUtils.isFileExist(getCurrentLogPath() + "SDKCrashreport.txt"))
		            files.add(getCurrentLogPath() + "SDKCrashreport.txt");
		        
		        List<String> extraFiles = SysApi.FileUtils.getListFiles(additionalLogDir, null, true);
		        if (extraFiles != null)
		        	zipLogFiles(extraFiles, getAdditionZipPath());
		        if ( SysApi.FileUtils.isFileExist(getAdditionZipPath()) )
		        	files.add(getAdditionZipPath());
		        zipLogFiles(files, getLogZipPath());
		        SciLog.d("UpLogApi", "readyUploadInfo() end!");
	    	}
        }
        String url = getUploadUrl();
        int uploadResult = SciUplog.upload(url, getLogZipPath());
        if (uploadResult != 0) {
        	SciLog.d("UpLogApi", "SciUplog.upload return failed");
        	Intent intent = new Intent("com.huawei.rcs.log.UPLOAD_RESULT");
            intent.putExtra("upload_result", 1);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        SciLog.d("UpLogApi",
        "====================End upload log========================");
        return uploadResult;
    }
    
    // uploadResult starts at 1, so a null listing returns 1 with no upload and no broadcast. Only
    // names passing the checkFileSize2 filter are zipped, and qoe.zip is sent to the same URL as
    // log uploads.
    public int uploadLogQoe(int maxSize){
    	SciLog.d("UpLogApi",
    			"====================Start upload QoE========================");
    	
    	copyLastQoeFile();
        List<String> allFiles = SysApi.FileUtils.getListFiles(SciSys.getCurLogQoePath(), null, true);
        int uploadResult = 1;
        if (allFiles == null) {
            SciLog.d("UpLogApi", "uploadLogQoE(), allFile is null, upload failed!");
        } else {
        	List<String> files = checkFileSize2(allFiles, maxSize);
        	String qoePath = getQoeZipPath();
        	if ( SysApi.FileUtils.isFileExist(qoePath)){
        		SysApi.FileUtils.deleteFile(qoePath);
        	}

        	zipLogFiles(files, qoePath);
        	String url = getUploadUrl();
        	uploadResult = SciUplog.upload(url, qoePath);
        	if (uploadResult != 0) {
        		SciLog.d("UpLogApi", "SciUplog.upload QoE return failed");
        		Intent intent = new Intent("com.huawei.rcs.log.UPLOAD_RESULT");
                intent.putExtra("upload_result", 1);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }	
            SciLog.d("UpLogApi",
            "====================End upload QoE========================");
        }
        return uploadResult;
    }

    // Returns null with no context. A saved URL wins; if it is absent or empty, SciUplog.getUrl
    // fills a one-element array, and when that call returns nonzero the empty string from
    // getString is returned instead of null.
    private static String getUploadUrl() {
    	String url = null;
        if(context == null){
                return null;
        }
        SharedPreferences share = context.getSharedPreferences("setting_config", Context.MODE_PRIVATE);
        url = share.getString("upload_log_url_tag", "");
        if (TextUtils.isEmpty(url)) {
            // If no upload URL is saved, get it from SciUplog
            String[] tmpUrl = new String[1];
            if(SciUplog.getUrl(tmpUrl) == 0){
                    url = tmpUrl[0];
            }
        }
        return url;
    }

    // Stores the context used by the callback and the upload methods, then registers the shared
    // callback with SciUplogCb; a later call replaces the context.
    public static void initialApi(Context con) {
        context = con;
        SciUplogCb.setCallback(callback); 
    }
    
    public static void closeApi() {
    }
    
    // An empty path restores the SciSys default; log.zip and addtion.zip follow this path too.
    public static void setCurrentLogPath(String path) {
        logPathOverride = path;
    }

    public static String getCurrentLogPath() {
        if(!TextUtils.isEmpty(logPathOverride)) {
            return logPathOverride;
        }
        return SciSys.getCurLogPath();
    }
    
    public static String getLogPathInSDCard() {
        return SciSys.getLogPathInSDCard();
    }
    
    public static String getLogPathInWorkPath() {
        return SciSys.getLogPathInWorkPath();
    }
    
    // Recomputed on each call from the current log path, so changing the override after zipping
    // makes the callback delete a different path than the one uploaded.
    static String getLogZipPath() {
    	return getCurrentLogPath() + "log.zip";
    }

    static String getAdditionZipPath() {
    	return getCurrentLogPath() + "addtion.zip";
    }

    // The QoE zip sits in the SciSys QoE path, which the override does not affect.
    private static String getQoeZipPath() {
        return SciSys.getCurLogQoePath() + "qoe.zip";
    }

    // Counts below 2 return 1 without reaching SciUplog; the logFileCount field is not updated
    // here.
    public static int setLogFileCount(int count) {
        if (count < 2) {
            return 1;
        }
        return SciUplog.setLogFileCount(count);
    }

    // Null is ignored, and non-positive counts or sizes and empty names or directories keep the
    // current values, but closeCache is always overwritten. A non-empty fileDir becomes the log
    // path override, moving where logs are converted and zipped.
    public static void setLogFileInfo(LogFileInfo fileInfo) {
        if (fileInfo != null) {
            if (fileInfo.fileCount > 0) {
                logFileCount = fileInfo.fileCount;
            }
            if (fileInfo.fileSize > 0) {
                logFileSize = fileInfo.fileSize;
            }
            if (!TextUtils.isEmpty(fileInfo.fileDir)) {
                logPathOverride = fileInfo.fileDir;
            }
            if (!TextUtils.isEmpty(fileInfo.fileName)) {
                logFileName = fileInfo.fileName;
            }
            closeCacheFlag = fileInfo.closeCache;
        }
    }

    // Returns a new object each call; fileDir is the override, so it is empty while the SciSys
    // default path is in use.
    public static LogFileInfo getLogFileInfo() {
        LogFileInfo fileInfo = new LogFileInfo();
        fileInfo.fileCount = logFileCount;
        fileInfo.fileSize = logFileSize;
        fileInfo.fileDir = logPathOverride;
        fileInfo.fileName = logFileName;
        fileInfo.closeCache = closeCacheFlag;
        return fileInfo;
    }

    public static int setLogNtyErrCode(boolean enabled) {
        return SciUplog.setLogNtyErrCode(enabled);
    }
}
