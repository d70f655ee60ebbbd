// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.common.ui.imageview): a message thumbnail drawn inside a
// mask shape (the bubble's outline).
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MsgThumbImageView extends ImageView {
    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The mask is set as the view's background, under the picture. */
    public void setBlendDrawable(int maskId) {
        setBackgroundResource(maskId);
    }
}
