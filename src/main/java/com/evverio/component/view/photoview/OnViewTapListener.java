package com.evverio.component.view.photoview;

import android.view.View;

/**
 * A tap on the photo, at view coordinates x, y.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
