/*
 * Builds a centred tip or confirm dialog on BaseDialog from a Builder that collects texts, click
 * listeners, a type and an optional tip gravity. The constructor inflates one shared layout with a
 * title, a tip, a detail view, a check box and left and right actions. The type then picks which
 * of those views are shown and which default texts fill empty fields. Clicks on the left, right
 * and detail views go to the matching listener, or cancel the dialog when that listener is absent.
 * showImmersive shows the dialog without focus at first, so that it can take on the activity's
 * system UI flags.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gtlm.app.comm.R;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.BaseDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

public class BPCenterDialog {
    /**
     * Built once in the constructor. show, showImmersive and getDialog all act on it.
     */
    private BaseDialog dialog;

    public BaseDialog getDialog() {
        return dialog;
    }

    /**
     * Source-only marker for the int type, with no values and no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
    }

    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        private String detailText;
        private String checkText;
        /**
         * Each listener replaces the default cancel for its own view. A null listener leaves that
         * cancel in place.
         */
        private BaseDialog.BaseDialogClickListener leftListener;
        private BaseDialog.BaseDialogClickListener rightListener;

        private BaseDialog.BaseDialogClickListener detailListener;
        /**
         * The constructor's switch handles 0 to 6. Any other value skips it, so only the detail
         * text and the gravity are applied.
         */
        private int type;
        /**
         * Applied to the tip text only when positive. 0, the default, keeps the layout's gravity.
         */
        private int gravity;

        /**
         * Defaults to type 0, the two-action confirm form.
         */
        public Builder(Context context, String content) {
            this.content = content;
            this.context = context;
            this.type = 0;
        }

        public Builder(Context context, @DialogType int type, String content) {
            this.content = content;
            this.context = context;
            this.type = type;
        }

        public Builder setType(@DialogType int type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeftListener(BaseDialog.BaseDialogClickListener listener) {
            this.leftListener = listener;
            return this;
        }

        public Builder setRightListener(BaseDialog.BaseDialogClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public Builder setDetailListener(BaseDialog.BaseDialogClickListener listener) {
            this.detailListener = listener;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setDetailText(String detailText) {
            this.detailText = detailText;
            return this;
        }

        public BPCenterDialog build() {
            return new BPCenterDialog(this);
        }

        public Builder setGravity2(int gravity) {
            this.gravity = gravity;
            return this;
        }
    }

    private BPCenterDialog(Builder builder) {
        Point p = DensityUtils.getScreenSize(ContextUtils.getActivity(builder.context));
        // Full width with a tenth of the screen width as left and right padding leaves the content
        // about 80% wide. A 1080 px screen gives 108 px on each side and 864 px in between.
        int padding = p.x / 10;

        dialog = new BaseDialog.Builder(builder.context)
                .setGravity(Gravity.CENTER)
                .setFullWidth(true)
                .setPadding2(padding, 0, padding, 0)
                .setContentLayout(R.layout.dialog_base_tip_with_title)
                .setClickViewIds(R.id.tv_dialog_action_left, R.id.tv_dialog_action_right, R.id.tv_dialog_detail)
                .setOnClickListener2((dialog, view) -> onButtonClick(builder, dialog, view))
                .build();
        BaseViewHolder holder = dialog.getViewHolder();
        if (!TextUtils.isEmpty(builder.detailText)) {
            // In this holder, setGone(id, true) makes the view visible. Without detail text, the
            // detail view is not touched.
            holder.setText(R.id.tv_dialog_detail, builder.detailText).setGone(R.id.tv_dialog_detail, true);
        }

        if (builder.gravity > 0) {
            holder.<TextView>getView(R.id.tv_dialog_tip).setGravity(builder.gravity);
        }

        switch (builder.type) {
            // Type 0 shows the title (or a default), the content as the tip, and two actions that
            // default to cancel and confirm.
            case 0:
                holder.setText(R.id.tv_dialog_title, TextUtils.isEmpty(builder.title) ? "温馨提示" : builder.title)
                        .setText(R.id.tv_dialog_tip, builder.content)
                        .setText(R.id.tv_dialog_action_left, TextUtils.isEmpty(builder.leftText) ? "取消" : builder.leftText)
                        .setText(R.id.tv_dialog_action_right, TextUtils.isEmpty(builder.rightText) ? "确定" : builder.rightText);
                break;
            // Type 1 has a single action. setGone(id, false) hides the right action and the
            // divider, and the left action defaults to an acknowledge text.
            case 1:
                holder.setText(R.id.tv_dialog_title, TextUtils.isEmpty(builder.title) ? "温馨提示" : builder.title)
                        .setText(R.id.tv_dialog_tip, builder.content)
                        .setText(R.id.tv_dialog_action_left, TextUtils.isEmpty(builder.leftText) ? "我知道了" : builder.leftText)
                        .setGone(R.id.tv_dialog_action_right, false)
                        .setGone(R.id.divider, false);
                break;

            // Type 2 has two actions that default to a warning text and cancel. The left action is
            // coloured with color_f7534f and the right with bp_color_333333.
            case 2:
                holder.setText(R.id.tv_dialog_title, TextUtils.isEmpty(builder.title) ? "温馨提示" : builder.title)
                        .setText(R.id.tv_dialog_tip, builder.content)
                        .setText(R.id.tv_dialog_action_left, TextUtils.isEmpty(builder.leftText) ? "警告" : builder.leftText)
                        .setText(R.id.tv_dialog_action_right, TextUtils.isEmpty(builder.rightText) ? "取消" : builder.rightText)
                        .setTextColor(R.id.tv_dialog_action_left, ContextCompat.getColor(builder.context, R.color.color_f7534f))
                        .setTextColor(R.id.tv_dialog_action_right, ContextCompat.getColor(builder.context, R.color.bp_color_333333));
                break;

            // Type 3 uses the content as the title and hides the tip, so title is not read. It has
            // one acknowledge action, as in type 1.
            case 3:
                holder.setText(R.id.tv_dialog_title, TextUtils.isEmpty(builder.content) ? "温馨提示" : builder.content)
                        .setGone(R.id.tv_dialog_tip, false)
                        .setText(R.id.tv_dialog_action_left, TextUtils.isEmpty(builder.leftText) ? "我知道了" : builder.leftText)
                        .setGone(R.id.tv_dialog_action_right, false)
                        .setGone(R.id.divider, false);
                break;
            // Type 4 is like type 3 in using the content as the title with no tip, but it keeps
            // both actions.
            case 4:
                holder.setText(R.id.tv_dialog_title, TextUtils.isEmpty(builder.content) ? "温馨提示" : builder.content)
                        .setGone(R.id.tv_dialog_tip, false)
                        .setText(R.id.tv_dialog_action_left, TextUtils.isEmpty(builder.leftText) ? "取消" : builder.leftText)
                        .setText(R.id.tv_dialog_action_right, TextUtils.isEmpty(builder.rightText) ? "确定" : builder.rightText);
                break;
            // Type 6 is the same as type 0, except that the tip may wrap to 100 lines.
            case 6:
                holder.setText(R.id.tv_dialog_title, TextUtils.isEmpty(builder.title) ? "温馨提示" : builder.title)
                        .setText(R.id.tv_dialog_tip, builder.content)
                        .setText(R.id.tv_dialog_action_left, TextUtils.isEmpty(builder.leftText) ? "取消" : builder.leftText)
                        .setText(R.id.tv_dialog_action_right, TextUtils.isEmpty(builder.rightText) ? "确定" : builder.rightText);
                ((TextView) holder.getView(R.id.tv_dialog_tip)).setMaxLines(100);
                break;
            // Type 5 is the single-action form plus a visible check box that starts checked. The
            // label is checkText, or a default when that is empty.
            case 5:
                holder.setText(R.id.tv_dialog_title, TextUtils.isEmpty(builder.title) ? "温馨提示" : builder.title)
                        .setText(R.id.tv_dialog_tip, builder.content)
                        .setVisible(R.id.cb_check, true)
                        .setText(R.id.tv_dialog_action_left, TextUtils.isEmpty(builder.leftText) ? "我知道了" : builder.leftText)
                        .setGone(R.id.tv_dialog_action_right, false)
                        .setGone(R.id.divider, false);
                // The left action starts enabled and in the active colour to match the initially
                // checked box.
                holder.setTextColor(R.id.tv_dialog_action_left, builder.context.getResources().getColor(R.color.bp_color_5b8ef2)).getView(R.id.tv_dialog_action_left).setEnabled(true);
                CheckBox cb = holder.getView(R.id.cb_check);
                cb.setChecked(true);
                cb.setText(TextUtils.isEmpty(builder.checkText) ? "已通过" : builder.checkText);
                // The listener is attached after setChecked(true), so the initial check does not
                // trigger it.
                cb.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(holder, builder, buttonView, isChecked));
                break;
        }
    }

    /**
     * Unchecking turns the left action bp_color_666666 and disables it, and checking restores
     * bp_color_5b8ef2 and enables it. The action can therefore only be tapped while the box is
     * checked.
     */
    private static void onCheckChanged(BaseViewHolder holder, Builder builder, CompoundButton buttonView, boolean isChecked) {
        holder.setTextColor(R.id.tv_dialog_action_left, builder.context.getResources().getColor(isChecked ? R.color.bp_color_5b8ef2 : R.color.bp_color_666666)).getView(R.id.tv_dialog_action_left).setEnabled(isChecked);
    }

    /**
     * Dispatches by id among the three clickable views. The default cancel runs only when no
     * listener is set, so a listener that wants the dialog closed must close it itself.
     */
    private static void onButtonClick(Builder builder, BaseDialog dialog, View view) {
        if (view.getId() == R.id.tv_dialog_action_left) {
            if (builder.leftListener != null) {
                builder.leftListener.onClick(dialog, view);
            } else {
                dialog.cancel();
            }
        } else if (view.getId() == R.id.tv_dialog_action_right) {
            if (builder.rightListener != null) {
                builder.rightListener.onClick(dialog, view);
            } else {
                dialog.cancel();
            }
        } else if (view.getId() == R.id.tv_dialog_detail) {
            if (builder.detailListener != null) {
                builder.detailListener.onClick(dialog, view);
            } else {
                dialog.cancel();
            }
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * FLAG_NOT_FOCUSABLE keeps the window from taking input focus while it is first shown.
     */
    public void showImmersive(Activity activity) {
        // 先以不可获取焦点的方式显示，再恢复焦点
        dialog.getWindow().setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE);
        dialog.show();
        if (activity != null) {
            // The dialog window copies the activity's system UI flags. A null
            // activity skips this step.
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        }
        // The flag is cleared only after show and after the decor view has the activity's flags.
        // Only then can the dialog take focus and receive key events.
        dialog.getWindow().clearFlags(FLAG_NOT_FOCUSABLE);
    }
}
