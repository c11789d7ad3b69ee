/*
 * Callback notified with the view that was clicked.
 */
package com.mellerex.videocon.view;

import android.view.View;

public interface FloatClickListener {
    void onClick(View v);
}
