package com.mellerex.videocon.listener;

/**
 * 文件下载监听器
 */
public interface DownloadListener {
    /**
     * <p>下载完成时调用</p>
     *
     * @param localPaht 文件下载的本地地址
     */
    void onComplete(String localPaht);

    /**
     * <p>下载进度发生变化时调用</p>
     *
     * @param progress 下载进度百分比信息
     */
    void onProgress(int progress);
}
