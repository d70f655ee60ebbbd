/*
 * A date picker dialog wrapping a PickTimeView. It shows either date and time (viewType 2) or year
 * and month (viewType 1), centred at 4/5 of the screen width or full width at the bottom. The
 * constructors store the settings and call init, which inflates the views, chooses the label
 * format and computes the width. show then applies that width and gravity to the window. Each
 * wheel change is reported through onSelectedChange, which updates selectedMillis and, in centred
 * mode, the label. Confirm passes selectedMillis to the listener and closes the dialog.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.custom.PickTimeView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SelectDateDialog extends Dialog implements View.OnClickListener,PickTimeView.OnSelectedChangeListener {

    // displayMode that shows the dialog full width at the bottom of the screen
    private static final int MODE_ON_BOTTOM = 1;

    private Context context;
    /**
     * 0 means no initial time was given, and the picker then keeps its own default.
     */
    private long initialMillis;
    private int displayMode;
    private int dialogWidth;
    private PickTimeView pickTimeView;
    /**
     * This is the value reported on confirm. It starts as initialMillis or the current time and
     * follows every wheel change.
     */
    private long selectedMillis;
    // 2: date and time, 1: year and month
    private int viewType = 2;
    /**
     * Stays null for any viewType other than 1 or 2, and the selection label is then never
     * written.
     */
    SimpleDateFormat dateFormat;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onSelectDate(long time);
    }

    TextView tvSelected;

    /**
     * This constructor leaves displayMode at 0, so the dialog is centred, and viewType at 2.
     */
    public SelectDateDialog(Context context) {
        super(context, R.style.DialogFullScreen);
        this.context = context;
        init();
    }

    public SelectDateDialog(Context context, long initialMillis, int displayMode) {
        super(context,R.style.DialogFullScreen);
        this.context = context;
        this.initialMillis = initialMillis;
        this.displayMode = displayMode;
        init();
    }

    public SelectDateDialog(Context context, long initialMillis, int displayMode,int viewType) {
        super(context,R.style.DialogFullScreen);
        this.context = context;
        this.initialMillis = initialMillis;
        this.displayMode = displayMode;
        // viewType must be assigned before init, because setupViews and the format choice both
        // read it.
        this.viewType = viewType;
        init();
    }

    private void init() {
        // setupViews runs before dateFormat is assigned, so any change event fired while setting
        // the initial time finds dateFormat null.
        setupViews();
        if(viewType==2)
            dateFormat = new SimpleDateFormat("MM-dd EEE HH:mm", Locale.getDefault());
        else if(viewType==1)
            dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // For example, on a screen 1080 px wide the centred mode gives 1080*4/5 = 864 px, and
        // bottom mode gives 1080 px.
        dialogWidth = (MODE_ON_BOTTOM != this.displayMode) ? (screenWidth * 4 / 5) : screenWidth;
    }


    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }


    private void setupViews() {
        setContentView(R.layout.dialog_select_date);
        pickTimeView = (PickTimeView)findViewById(R.id.pickTime);
        if (0 != initialMillis) {
            pickTimeView.setTimeMillis(initialMillis);
            selectedMillis = initialMillis;
        } else {
            selectedMillis = System.currentTimeMillis();
        }
        // Bottom mode asks the picker for its bottom layout variant that matches the view type.
        if (MODE_ON_BOTTOM == displayMode) {
            if(viewType==2)
                pickTimeView.setDateTimeBottomMode(true);
            else if(viewType==1)
                pickTimeView.setYearMonthBottomMode(true);
        }
        pickTimeView.setViewType(viewType);
        tvSelected = (TextView)findViewById(R.id.Main_tvSelected);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        pickTimeView.setOnSelectedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // Reports the initial time or the current time if the wheels were never moved.
                listener.onSelectDate(selectedMillis);
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectedChange(PickTimeView pickTimeView, long timeMillis) {
        // Ignores events from any other PickTimeView this dialog might be listening to.
        if (pickTimeView == this.pickTimeView) {
            if (null != dateFormat) {
                String selected = dateFormat.format(timeMillis);
                // In bottom mode the label is not updated, but the selection is still recorded.
                if (MODE_ON_BOTTOM != displayMode) {
                    tvSelected.setText(selected);
                }
            }
            selectedMillis = timeMillis;
        }
    }

    @Override
    public void show() {
        // The width and gravity are applied after super.show, so they take effect on the window
        // the show call set up.
        super.show();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dialogWidth;
            if (MODE_ON_BOTTOM == this.displayMode) {
                getWindow().setGravity(Gravity.BOTTOM);
            }
            getWindow().setAttributes(params);
        }
    }
}
