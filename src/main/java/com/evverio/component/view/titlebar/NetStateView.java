/*
 * A tappable banner that tells the user there is no network and opens the wireless settings screen
 * when tapped. When attached it sets its visibility from the current connection state and
 * registers with the Component singleton as a network observer, then unregisters on detach.
 * Disconnect events slide it down into view, and connect events slide it up and then hide it.
 */
package com.evverio.component.view.titlebar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.evverio.component.R;
import com.evverio.component.base.Component;
import com.evverio.component.status.NetStateObserver;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.NetworkUtil;

public class NetStateView extends AppCompatTextView implements NetStateObserver {

    public NetStateView(Context context) {
        this(context, null);
    }

    public NetStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {
        setBackgroundColor(getResources().getColor(R.color.color_fdebe4));
        setText(getResources().getString(R.string.no_net_tip));
        setTextColor(getResources().getColor(R.color.color_f66430));
        setTextSize(13.0F);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp horizontal padding, half that (8dp) vertically and as the gap between text and
        // icons.
        int padding = DensityUtils.dp2px(getContext(), 16.0F);
        setPadding(padding, padding / 2, padding, padding / 2);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_no_net);
        Drawable drawableRight = getResources().getDrawable(R.drawable.ic_net_arrow);
        // 这一步必须要做,否则不会显示.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        setCompoundDrawablePadding(padding / 2);
        setCompoundDrawables(drawableLeft, null, drawableRight, null);
        setOnClickListener(v -> this.openWirelessSettings(v));
    }

    private void openWirelessSettings(View v) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        getContext().startActivity(intent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility is set from a direct check on attach, because events sent before registration
        // are never received.
        setVisibility(NetworkUtil.isConnected(getContext()) ? GONE : VISIBLE);
        Component.getInstance().registerNetObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Component.getInstance().unRegisterNetObserver(this);
    }

    @Override
    public void onNetDisconnected() {
        // Starts one view height above its resting spot and animates to 0 over 150ms. If the view
        // has not been laid out, its height is 0 and it simply appears in place.
        setTranslationY(-getHeight());
        setVisibility(VISIBLE);
        ViewCompat.animate(this)
            .translationY(0)
            .setDuration(150)
            .start();
    }

    @Override
    public void onNetConnected(int type) {
        // Translation is reset first so the exit always starts from rest. It moves up by its
        // height over 150ms, then hide() sets GONE. If it is already hidden, nothing animates.
        setTranslationY(0);
        if (getVisibility() == View.VISIBLE) {
            ViewCompat.animate(this)
                .translationY(-getHeight())
                .setDuration(150)
                .withEndAction(() -> this.hide())
                .start();
        }
    }

    private void hide() {
        setVisibility(GONE);
    }

}
