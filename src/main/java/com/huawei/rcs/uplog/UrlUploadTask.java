/*
 * Runs on an executor thread, passing a closed log file's path to UpLogApi.processClosedLogFile.
 */
package com.huawei.rcs.uplog;

 class UrlUploadTask implements Runnable {
	 private String url;
	 UrlUploadTask(String url) {
		 this.url = url;
	 }
	 
	 public void run() {
		 UpLogApi.processClosedLogFile(this.url);
		 return;
	 }	 
}
