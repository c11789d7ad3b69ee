/*
 * Shows the progress of an upgrade download in a dialog that cannot be cancelled, then opens the
 * finished file with the package installer. startDownload starts a FileDownloader with this dialog
 * as its listener and then shows the dialog, whose views are built in onCreate. The downloader
 * reports back through onProgress and onComplete.
 */
package com.mellerex.videocon.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.listener.DownloadListener;
import com.mellerex.videocon.listener.FileDownloader;
import com.huawei.rcs.upgrade.UpgradeInfo;

import java.io.File;

public final class DownloadDialog extends Dialog implements DownloadListener {
    private Context context;
    private ProgressBar progressBar;
    private TextView progressText;
    private String url;

    public DownloadDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onProgress(int progress) {
        // Progress is shown as a percentage against the maximum of 100 set in onCreate, so a value
        // of 42 shows 42%.
        progressText.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
        progressBar.setProgress(progress);
    }

    @Override
    public void onComplete(String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // NEW_TASK is set because the context passed in need not be an activity, and starting an
        // activity from a non-activity context requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade_progress);
        progressBar = (ProgressBar) findViewById(R.id.pb_upgrade_progress);
        progressText = (TextView) findViewById(R.id.tv_upgrade_progress_text);
        progressBar.setMax(100);
        progressText.setText("0%");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void startDownload(UpgradeInfo upgradeInfo) {
        url = upgradeInfo.getUrlStr();
        new FileDownloader().start(url, this);
        show();
    }
}
