package com.fentelio.easypayslip.util;

import android.view.View;

import java.io.Serializable;

/**
 * Callback receiving a view and its float scroll offset; Serializable.
 */
public interface OnScrollChange extends Serializable {
    void onScrollChange(View view, float positionOffset);
}
