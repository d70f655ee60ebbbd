/*
 * Full-size view of the user's head image, loaded by StringUtils2.loadHeadImage into icon_big of
 * activity_image_header_preview.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.other;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.evverio.component.base.BaseActivity;

/**
 * The user's head image, full size; the back icon closes it.
 */
public class ImagePreviewActivity extends BaseActivity {

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StringUtils2.loadHeadImage(this, (ImageView) findViewById(R.id.icon_big));
        findViewById(R.id.icon_back).setOnClickListener(v -> finish());
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_image_header_preview;
    }
}
