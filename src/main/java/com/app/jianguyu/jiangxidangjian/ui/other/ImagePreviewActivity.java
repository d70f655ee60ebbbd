/*
 * Shows the icon held by the session singleton in a large image view, and closes the screen on the
 * back key or a tap on the back icon. The layout comes from setLayoutID, and icon_big is read
 * right after super.onCreate, so it must be bound by then.
 */
package com.app.jianguyu.jiangxidangjian.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.bumptech.glide.Glide;

@Route(path = "/base/ImagePreview")
public class ImagePreviewActivity extends BaseCompatActivity {
    @BindView(R.id.icon_big)
    ImageView icon_big;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Glide is given the application context, so the load is tied to the app's lifecycle
        // rather than this activity's.
        Glide.with(getApplicationContext())
                .load(BeiPingSession.getInstance().getIcon())
                .into(icon_big);

    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        finish();
    }

    @OnClick({R.id.icon_back})
    void OnClick(View view) {
        // The id check lets more view ids share this handler later without each one closing the
        // screen.
        if (view.getId() == R.id.icon_back) {
            finish();
        }

    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_image_header_preview;
    }
}
