/*
 * Confirmation dialog for deleting a record. showWithModel stores the SortModel before showing,
 * and each button tap hands that model to the ConfirmListener with code 0 for the certain button
 * and 1 for cancel.
 */
package com.mellerex.videocon.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mellerex.videocon.R;
import com.mellerex.videocon.model.bean.SortModel;

public final class DeleteRecordDialog extends Dialog implements android.view.View.OnClickListener {

	private ConfirmListener listener;
	private SortModel sortModel;

	public DeleteRecordDialog(Context context) {
		super(context, R.style.dialog);
	}

	public final void showWithModel(SortModel sortModel) {
		this.sortModel = sortModel;
		super.show();
	}

	public final void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * Clicks do not dismiss the dialog, and onCreate turns off back and outside-touch cancelling,
	 * so the listener has to close it.
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.certain:
			if (listener != null)
				listener.onClick(0, sortModel);
			break;
		case R.id.cancel:
			if (listener != null)
				listener.onClick(1, sortModel);
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_delete_record);
		TextView certainView = (TextView) this.findViewById(R.id.certain);
		TextView cancleView = (TextView) this.findViewById(R.id.cancel);
		certainView.setOnClickListener(this);
		cancleView.setOnClickListener(this);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

}
