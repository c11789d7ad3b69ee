/*
 * Holds the views of one contact or call-log row, so that SortAdapter looks them up once and
 * reuses them through the row's tag.
 */
package com.mellerex.videocon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ContactViewHolder {

    public TextView avatarView;
    public TextView titleView;

    public TextView numberView;
    public TextView catalogView;
    public TextView callTimeView;
    public ImageView cameraIcon;
    public View lineView;
    public View newlyCallView;
}
