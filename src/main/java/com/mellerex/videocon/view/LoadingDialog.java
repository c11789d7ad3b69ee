/*
 * A loading dialog that cannot be cancelled, showing a message under a frame-animated image. The
 * message must be set with setMessage before the first show, because onCreate copies it into the
 * text view only once. show restarts the frame animation each time.
 */
package com.mellerex.videocon.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.videocon.R;

public final class LoadingDialog extends Dialog {
    ImageView loadingImage;
    TextView infoText;
    private String message;
    private AnimationDrawable frameAnimation;

    private LoadingDialog(Context context) {
        super(context, R.style.ProgressDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        // Makes the dialog's whole window 30% opaque.
        layout.alpha = 0.3f;
        getWindow().setAttributes(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    // The byte argument is not used.
    public LoadingDialog(Context context, byte ignored) {
        this(context);
    }

    public void setMessage(int strId) {
        // A call made after onCreate changes only the stored message, not the visible text.
        message = getContext().getResources().getString(strId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_loading);
        loadingImage = (ImageView) findViewById(R.id.infoOperating);
        loadingImage.setImageResource(R.drawable.loading_read_data);
        infoText = (TextView) findViewById(R.id.tv_info);
        infoText.setText(message);
        // The drawable from loading_read_data is cast to AnimationDrawable, so that resource must
        // be a frame animation.
        frameAnimation = (AnimationDrawable) loadingImage.getDrawable();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so frameAnimation is already set when it
        // is checked. Stopping a running animation first makes it restart from its first frame.
        super.show();
        if (frameAnimation != null) {
            if (frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
            frameAnimation.start();
        }
    }
}
