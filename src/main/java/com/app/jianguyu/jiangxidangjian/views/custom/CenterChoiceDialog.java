/*
 * Shows a centred dialog built from a given layout, 80% of the screen wide or full width when
 * fullWidth is true, and closable by touching outside. Each view id passed in becomes clickable,
 * and a click closes the dialog and then hands the dialog and the clicked view to the registered
 * listener.
 */
package com.app.jianguyu.jiangxidangjian.views.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.jianguyu.jiangxidangjian.R;

public class CenterChoiceDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int layoutId;
    private int[] viewIds;
    private boolean fullWidth;
    private OnCenterItemClickListener listener;

    public CenterChoiceDialog(Context context, int layoutId, int[] viewIds) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //可以设置dialog显示的位置
        window.setGravity(Gravity.CENTER);

        //获取手机屏幕的大小
        setContentView(layoutId);
        // The context is cast to Activity to reach its window manager, so the dialog must be
        // created with an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        if (fullWidth) {
            p.width = display.getWidth();    //宽度填满全屏
        } else {
            // For example, a 1080 px wide display gives 1080 * 4 / 5 = 864 px.
            p.width = display.getWidth() * 4 / 5;    //宽度设置为屏幕的0.8
        }

        getWindow().setAttributes(p);     //设置生效

        setCanceledOnTouchOutside(true);

        // This runs after setContentView, so each id must exist in layoutId's layout for
        // findViewById to find it.
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener is notified, so the listener sees an already
        // closed dialog.
        dismiss();
        listener.OnCenterItemClick(this, v);
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterChoiceDialog dialog, View view);
    }


}
