/*
 * A centred confirmation dialog with a title, a tip and up to two buttons. The constructor only
 * stores the texts. onCreate inflates the layout, fills in each text or hides its view, and wires
 * both buttons to this dialog. A click on either button dismisses the dialog and then hands the
 * dialog and the clicked view to the listener registered with setListener. The listener tells the
 * buttons apart by the view's id.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;

public class CustomCenterDialog extends Dialog implements View.OnClickListener {

	/**
	 * These texts are read only in onCreate, so they must be set before the dialog is first shown.
	 */
	private String titleText, tipText, enterText, cancelText;
	private boolean tipLarge;

	public CustomCenterDialog(Context context, String titleText, String tipText, String enterText, String cancelText) {
		super(context, R.style.dialog_custom);
		this.tipText = tipText;
		this.titleText = titleText;
		this.enterText = enterText;
		this.cancelText = cancelText;
		tipLarge = false;
	}

	// title：null/String，tip：String，enter/cancel：null/String
	// 当title/enter/cancel 为null时隐藏，其他正常显示
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.CENTER);
			window.setWindowAnimations(R.style.bottom_menu_animation);// 添加动画
		}
		setContentView(R.layout.dialog_base_custom);
		// An empty tip leaves whatever text the layout declares for tv_dialog_tip.
		if (!TextUtils.isEmpty(tipText)) {
			((TextView)findViewById(R.id.tv_dialog_tip)).setText(tipText);
			// When tipLarge is true, the tip is restyled to 15sp, centred text and the base text
			// colour. Otherwise it keeps the layout's styling.
			if (tipLarge) {
				((TextView)findViewById(R.id.tv_dialog_tip)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
				((TextView)findViewById(R.id.tv_dialog_tip)).setGravity(Gravity.CENTER);
				((TextView)findViewById(R.id.tv_dialog_tip)).setTextColor(this.getContext().getResources().getColor(R.color.base_text_color));
			}
		}
		if (!TextUtils.isEmpty(titleText)) {
			((TextView)findViewById(R.id.tv_dialog_title)).setText(titleText);
		} else {
			findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(enterText)) {
			((TextView)findViewById(R.id.tv_dialog_enter)).setText(enterText);
		} else {
			findViewById(R.id.tv_dialog_enter).setVisibility(View.GONE);
			// The divider separates the two buttons, so it is hidden as soon as either button is
			// missing.
			findViewById(R.id.divider).setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(cancelText)) {
			((TextView)findViewById(R.id.tv_dialog_cancel)).setText(cancelText);
		} else {
			findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
			findViewById(R.id.divider).setVisibility(View.GONE);
		}
		// Listeners are attached even to hidden buttons, but a GONE view receives no clicks.
		findViewById(R.id.tv_dialog_enter).setOnClickListener(this);
		findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
	}

	private OnCenterItemClickListener listener;
	public interface OnCenterItemClickListener{
		void OnCenterItemClick(CustomCenterDialog dialog, View view);
	}

	public void setListener(OnCenterItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// The dialog is dismissed before the callback runs, so the listener gets an
		// already-closing dialog and only needs the view id to pick its action.
		dismiss();
		if (listener != null) {
			listener.OnCenterItemClick(this, view);
		}
	}
}
