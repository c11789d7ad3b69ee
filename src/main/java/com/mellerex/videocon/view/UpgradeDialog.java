/*
 * Offers an available upgrade in a dialog that back presses and outside touches cannot close.
 * Confirming closes it and starts the download through a DownloadDialog. Declining closes it and
 * ends the whole process.
 */
package com.mellerex.videocon.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.huawei.rcs.upgrade.UpgradeInfo;

public final class UpgradeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private UpgradeInfo upgradeInfo;
    private TextView descriptionView;
    private TextView versionView;
    private Button cancelButton;
    private Button okButton;

    public UpgradeDialog(Context context, UpgradeInfo upgradeInfo) {
        super(context, R.style.dialog);
        this.context = context;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade);
        descriptionView = (TextView) findViewById(R.id.tv_upgrade_new_version_des);
        versionView = (TextView) findViewById(R.id.tv_upgrade_new_version);
        cancelButton = (Button) findViewById(R.id.bt_upgrade_cancle);
        okButton = (Button) findViewById(R.id.bt_upgrade_ok);
        // Only the text before the first hyphen of the description is shown, so "Bug fixes-more"
        // displays "Bug fixes"; with no hyphen the whole text appears. With no info or an empty
        // description, neither text view is set and the layout's own text stays.
        if (upgradeInfo != null && !TextUtils.isEmpty(upgradeInfo.getNewVersionDesc())) {
            String description = upgradeInfo.getNewVersionDesc();
            String[] des = description.split("-");
            descriptionView.setText(des[0]);
            versionView.setText(upgradeInfo.getNewVersion());
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_upgrade_cancle:
            dismiss();
            // Declining ends the process with System.exit, so the app cannot continue without
            // upgrading.
            System.exit(0);
            break;
        case R.id.bt_upgrade_ok:
            // With no upgrade info, OK does nothing and the dialog stays open.
            if (upgradeInfo != null) {
                dismiss();
                new DownloadDialog(context).startDownload(upgradeInfo);
            }
            break;
        }
    }
}
