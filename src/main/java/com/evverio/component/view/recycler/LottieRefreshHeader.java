/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a Lottie animation and a tip text
 * into itself. onMoving maps the pull percent onto animation progress. onStartAnimator plays the
 * animation with a refreshing message, and onFinish stops it and clears the text. The other
 * callbacks are empty, and horizontal drag is reported as unsupported.
 */
package com.evverio.component.view.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.evverio.component.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class LottieRefreshHeader extends LinearLayout implements RefreshHeader {

    private TextView tipView;
    private LottieAnimationView animationView;

    /**
     * Only a Context constructor exists, so this header is created in code, not from XML.
     */
    public LottieRefreshHeader(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
     
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        
    }


    @Override
    public void setPrimaryColors(int... ints) {
        
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate keeps the header moving with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        // Example: percent 0.25 gives progress 0.75 and 1.25 gives 0.25, so each full unit of pull
        // reverses the animation direction.
        int thePercent=(int) Math.floor(percent);
        float aa=Math.abs(thePercent-percent);
        if(thePercent%2==0){
            animationView.setProgress(1-aa);
        }else{
            animationView.setProgress(aa);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        //开始动画
        animationView.playAnimation();
        tipView.setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        //完成
        animationView.cancelAnimation();
        tipView.setText("");
        // 0 requests no extra delay before the layout closes the header.
        return 0;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as root, so both views below are looked up inside the header.
        View view = inflater.inflate(R.layout.loading_lottie, this);
        animationView=(LottieAnimationView)view.findViewById(R.id.loading_lottie);
        tipView=(TextView)view.findViewById(R.id.tv_refresh);
    }

    /**
     * 设置动画
     */
    public void setAnimationViewJson(String name)
    {
        // Lottie looks the name up as an animation asset.
        animationView.setAnimation(name);
    }

    public void setAnimationViewJson(Animation animation)
    {
        // This overload calls View.setAnimation, attaching a view animation rather than Lottie
        // content.
        animationView.setAnimation(animation);
    }


    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
