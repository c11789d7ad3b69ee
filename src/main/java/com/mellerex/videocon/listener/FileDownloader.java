/*
 * Starts a file download by handing itself to a DownloadTask executed with the URL;
 * package-visible fields hold the URL, listener, target path, byte counts and retry count.
 */
package com.mellerex.videocon.listener;

import android.text.TextUtils;

/**
 * 文件下载器
 */
public class FileDownloader {
    static final String TAG = FileDownloader.class.getSimpleName();

    private DownloadTask task;

    DownloadListener listener;
    int retryCount;
    int downloadedBytes;
    int contentLength;
    String url;
    String localPath;

    public FileDownloader() {
        this.retryCount = 0;
        this.downloadedBytes = 0;
        this.contentLength = 0;
        this.url = "";
        this.localPath = "";
    }
    
    /**
     * Interrupts the task through cancel(true) and also sets its cancelled flag; does nothing if
     * start never created a task.
     */
    public final void cancel() {
        if (task != null) {
            task.cancel(true);
            task.cancelled = true;
        }
    }

    /**
     * <p>启动下载器，开始下载文件</p>
     *
     * @param url     文件下载地址
     * @param listener 下载监听器
     */
    public final void start(String url, DownloadListener listener) {
        this.url = url;
        this.listener = listener;

        // An empty or null url still stores url and listener but starts no task.
        if (!TextUtils.isEmpty(url)) {
            task = new DownloadTask(this);
            task.execute(new String[]{url});
        }
    }
}
