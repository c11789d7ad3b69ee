/*
 * Downloads one URL into the app's private files directory in the background and reports progress
 * and completion through the owning FileDownloader's listener. onPreExecute deletes any old copy
 * and records localPath. doInBackground streams the response into the file and writes
 * contentLength and downloadedBytes back to the owner. When fewer bytes arrived than the server
 * announced, onPostExecute bumps retryCount and restarts through owner.start. The owner keeps the
 * state shared across attempts, so each retry is a new task that reads those fields.
 */
package com.mellerex.videocon.listener;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.connection.HttpSession;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.util.Logger2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * 文件下载异步任务
 */
final class DownloadTask extends AsyncTask {
    final FileDownloader owner;
    /**
     * Checked once per pass of the read loop; setting it stops the copy after the current chunk
     * and then calls owner.cancel().
     */
    public boolean cancelled;

    DownloadTask(FileDownloader owner) {
        this.owner = owner;
    }

    /**
     * Returns the bytes written to the file, or -1 for a non-200 status. An exception ends the
     * copy but still returns the count written so far, which onPostExecute then treats as a short
     * download.
     */
    private Integer downloadFile(String... paramArrayOfString) {
    	HttpSession client = null;
        DataInputStream dis = null;// 下载文件输入流
        DataOutputStream dos = null;// 本地文件输出流
        int index = 0;
        try {
        	client = HttpSession.newInstance(VideoConApplication.getInstance(),"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;)");
            HttpGet get = new HttpGet(paramArrayOfString[0]);
            get.setHeader("Connection","keep-alive");
            HttpResponse response = client.execute(get); 
            Header localHeader = response.getFirstHeader("Content-Length");
            if (response.getStatusLine().getStatusCode() == 200) {
            	dis = new DataInputStream(response.getEntity().getContent());
            } else {
            	return -1;
            }
            // A missing or empty Content-Length becomes 0, which turns off percentage reporting
            // and the short-download retry.
            int total = Integer.parseInt(localHeader == null || TextUtils.isEmpty(localHeader.getValue()) ? "0" : localHeader.getValue());
            int read = 0; 
            byte[] arrayOfByte = new byte[1024];
            this.owner.contentLength = total;
            int percent = 0;
            int chunks = 0;
            // MODE_WORLD_READABLE throws from targetSdkVersion 24 on
            dos = new DataOutputStream(VideoConApplication.getInstance().openFileOutput(paramArrayOfString[0].substring(paramArrayOfString[0].lastIndexOf(File.separator)+1),Context.MODE_PRIVATE));
            index = 0;
            while ( true ) {
                if (cancelled) {
                    break;
                }
                if( (read=dis.read(arrayOfByte)) > 0 ){
                    // 重试时跳过已下载部分的进度更新
                    if(this.owner.retryCount>0 && index<this.owner.downloadedBytes){
                        // A retry starts again from byte zero, so data up to the previous
                        // attempt's downloadedBytes is rewritten without updating the owner or
                        // sending progress.
                        dos.write(arrayOfByte, 0, read);
                        index += read;
                        continue;
                    }else{
                        dos.write(arrayOfByte, 0, read);
                        index += read;
                    }
                    this.owner.downloadedBytes = index;
                    // For example, total 102400 and index 20480 give 20 percent.
                    percent = total > 0 ? (int) (index * 100 / total) : 0;
                    
                    // Progress goes out on every 20th counted read, about every 20 KB with this 1
                    // KB buffer, and always once the count reaches 100 percent.
                    if (++chunks % 20 == 0 || percent == 100){
                        publishProgress(new Integer[]{ Integer.valueOf(percent), Integer.valueOf(index), Integer.valueOf(total) });
                    }
                }else{
                    break;
                }
            }
            if (cancelled) {
                owner.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	try {
				if(dos!=null){
					dos.close();
				}
				if(dis!=null){
					dis.close();
				}
				if(client!=null){
					client.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
		return index;
    }

	@Override
    protected final Object doInBackground(Object... params) {
        if (this.owner.retryCount > 0) {
        	// Waits ten seconds before any retry attempt, but not before the first one.
        	SystemClock.sleep(10000L);
        }
        return downloadFile((String[]) params);
    }
	@Override
    public final void onPostExecute(Object result) {
        Integer bytes = (Integer) result;
        // A negative result means a non-200 response, and the listener gets no call.
        if (bytes.intValue() < 0) {
            return;
        }
        if (this.owner.contentLength > 0 && bytes.intValue() < this.owner.contentLength) {
            this.owner.retryCount += 1;
            this.owner.start(this.owner.url, this.owner.listener);
        } else if (this.owner.listener != null) {
            this.owner.listener.onComplete(this.owner.localPath);
        }
	}
	@Override
    protected final void onPreExecute() {
        // The local name is the URL text after its last separator, so a URL ending in /b.apk is
        // saved as b.apk.
        File file = new File(VideoConApplication.getInstance().getFilesDir(), this.owner.url.substring(this.owner.url.lastIndexOf(File.separator) + 1));
        if (file.exists()) {
            file.delete();
        }
        this.owner.localPath = file.getPath();
	}
	@Override
    protected final void onProgressUpdate(Object... values) {
        Integer[] progress = (Integer[]) values;
        Logger2.debug(Common.LOG_TAG, FileDownloader.TAG + ": " + this.owner.url + "---->" + progress[0]);
        if (this.owner.listener != null) {
            this.owner.listener.onProgress(progress[0].intValue());
        }
	}
}
