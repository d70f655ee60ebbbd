/*
 * Builds an Android Dialog whose window placement, size, enter and exit animation, content view
 * and click wiring all come from a Builder, applied once in the private constructor. Callers
 * configure a Builder, call build() or create(), then use the chainable setters to change text,
 * visibility, backgrounds and images of views inside the content view. The dialog keeps the
 * Builder as shared state, and the constructor, setContentView, show, dismiss and onClick all read
 * it. show and dismiss are overridden to do nothing when no activity can be resolved from the
 * builder's contexts, and show also does nothing once that activity is finishing.
 */
package com.evverio.component.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;

/**
 * 基础Dialog
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for the dialog's whole life; the setters and the overridden show, dismiss and onClick
     * read the content view, listener and contexts from it, so later changes to the same Builder
     * are seen here too.
     */
    private Builder builder;
    /**
     * Created lazily by getViewHolder and reused afterwards.
     */
    private BaseViewHolder viewHolder;

    /**
     * 构造对象
     */
    private BaseDialog(Builder builder) {
        // The activity context, when set, takes priority over the plain context, and theme 0 is
        // then passed so the platform resolves the default dialog theme from that activity; the
        // Builder's theme is used only without an activity context.
        super(ContextUtils.getActivity(builder.activityContext != null ? builder.activityContext : builder.context),
              builder.activityContext != null ? 0 : builder.theme);
        // Must be assigned before setContentView runs further down, because the overridden
        // setContentView reads builder.clickViewIds and builder.onClickListener.
        this.builder = builder;

        //设置位置和动画
        Window win = getWindow();
        win.setGravity(builder.gravity);
        // An animationStyle of 0 means none was chosen, so one is picked from gravity; a gravity
        // other than exactly TOP, BOTTOM or CENTER, such as a combined flag value, matches no case
        // and leaves the window animation unchanged.
        if (builder.animationStyle == 0) {
            switch (builder.gravity) {
                case Gravity.TOP:
                    win.setWindowAnimations(R.style.top_dialog_animation);
                    break;
                case Gravity.BOTTOM:
                    win.setWindowAnimations(R.style.bottom_dialog_animation);
                    break;
                case Gravity.CENTER:
                    win.setWindowAnimations(R.style.center_dialog_animation);
                    break;
            }
        } else {
            win.setWindowAnimations(builder.animationStyle);
        }

        //设置大小
        WindowManager.LayoutParams lp = win.getAttributes();
        // Clearing the decor padding makes the width and height computed below the real extent of
        // the content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        ScreenSize screenSize = getScreenSize(ContextUtils.getActivity(
                              builder.activityContext != null ? builder.activityContext : builder.context));
        // Full height subtracts the top and bottom padding entries from the screen height; a 1920
        // pixel tall screen with padding {90, 40, 90, 40} gives a 1840 pixel high window.
        if (builder.fullHeight) {
            lp.height = screenSize.getHeight() - (builder.padding != null
                        ? builder.padding[1] + builder.padding[3] : 0);
        } else {
            // A height of 0 is the unset default and means wrap content; any other value is taken
            // as pixels.
            if (builder.height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = builder.height;
            }
        }
        // Full width is the default and subtracts the left and right entries, which the Builder
        // starts at 30 dp each; a 1080 pixel wide screen with padding {90, 0, 90, 0} gives a 900
        // pixel wide window.
        if (builder.fullWidth) {
            lp.width = screenSize.getWidth() - (builder.padding != null
                             ? builder.padding[0] + builder.padding[2] : 0);
        } else {
            if (builder.width == 0) {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = builder.width;
            }
        }
        getWindow().setAttributes(lp);
        onWindowAttributesChanged(lp); //修改属性后要使之生效

        //设置内容
        if (builder.contentView != null) {
            // With no content view this is skipped, and no click ids get wired.
            setContentView(builder.contentView);
        }
        // Order matters: setCanceledOnTouchOutside(true) also turns cancelable on, so
        // setCancelable must come after it for a false builder.cancelable to hold, which then also
        // stops touch-outside cancel.
        setCanceledOnTouchOutside(true);
        setCancelable(builder.cancelable);
    }

    /**
     * 设置文字
     */
    public BaseDialog setText2(int viewId, CharSequence text) {
        // Precondition: the Builder has a content view containing a TextView with viewId,
        // otherwise findViewById yields null and setText throws.
        TextView tv = builder.contentView.findViewById(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 设置可视状态
     */
    public BaseDialog setVisibility2(int viewId, int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE; the same lookup precondition as setText2 applies.
        View v = builder.contentView.findViewById(viewId);
        v.setVisibility(visibility);
        return this;
    }

    /**
     * 设置背景
     */
    public BaseDialog setBackgroundResource2(int viewId, int resId) {
        View v = builder.contentView.findViewById(viewId);
        v.setBackgroundResource(resId);
        return this;
    }

    /**
     * setText and setViewText are aliases of setText2 that keep the chain returning this dialog.
     */
    public BaseDialog setText(int viewId, CharSequence text) {
        return setText2(viewId, text);
    }

    public BaseDialog setViewText(int viewId, CharSequence text) {
        return setText2(viewId, text);
    }

    public BaseDialog setVisibility(int viewId, int visibility) {
        return setVisibility2(viewId, visibility);
    }

    public BaseDialog setImageResource(int viewId, int resId) {
        // The id must belong to an ImageView in the content view, or this assignment fails with a
        // ClassCastException.
        ImageView iv = builder.contentView.findViewById(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * 获取ViewHolder
     */
    public BaseViewHolder getViewHolder() {
        // The holder wraps the content view and is built only on the first call, so later calls
        // return the same instance.
        if (viewHolder == null) {
            viewHolder = new BaseViewHolder(builder.contentView);
        }
        return viewHolder;
    }

    /**
     * 获取视图节点
     */
    public View getContentView() {
        return builder.contentView;
    }

    /**
     * Called from the constructor with the Builder's view and by any caller; each listed id is
     * looked up in the given view and routed to onClick, but only when both ids and a listener
     * were set.
     */
    @Override
    public void setContentView(@NonNull View view) {
        //设置Click监听
        if (builder.clickViewIds != null && builder.onClickListener != null) {
            for (int id : builder.clickViewIds) {
                // Every id in clickViewIds must exist in the view, since a missing id makes
                // findViewById return null here.
                view.findViewById(id).setOnClickListener(this);
            }
        }

        super.setContentView(view);
    }

    @Override
    public void show() {
        // Showing is skipped silently, with no error, when no activity is found or it is
        // finishing, so callers cannot assume the dialog is visible after show.
        if (builder != null) {
            Context context = builder.activityContext != null ? builder.activityContext : builder.context;
            //仅在Activity未结束时显示
            if (ContextUtils.getActivity(context) != null && !ContextUtils.getActivity(context).isFinishing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        if (builder != null) {
            Context context = builder.activityContext != null ? builder.activityContext : builder.context;
            // This does nothing when no activity can be found for the context.
            if (ContextUtils.getActivity(context) != null) {
                //仅在视图已附加到窗口时关闭
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From API 19 a content view that is not attached to a window means the dialog
                    // is not on screen, so the close is skipped; below 19 isAttachedToWindow does
                    // not exist and dismiss always proceeds.
                    if (getContentView().isAttachedToWindow()) {
                        super.dismiss();
                    }
                } else {
                    super.dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // onClickListener is non-null here, because setContentView registers this dialog as a
        // click listener only when one was set.
        builder.onClickListener.onClick(this, view);
    }

    /**
     * 获取屏幕信息
     */
    public static BaseDialog.ScreenSize getScreenSize(Activity activity) {
        // Reads the pixel width and height of the activity's default display; the constructor uses
        // them for full width and full height sizing.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new BaseDialog.ScreenSize(width, height);
    }

    /**
     * 屏幕尺寸
     */
    public static class ScreenSize {
        /**
         * The no-argument constructor leaves both at 0.
         */
        private int width, height;

        public ScreenSize() {

        }

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Builder
     */
    public static class Builder {

        private Context context;
        private Context activityContext;
        /**
         * Defaults: centered, base dialog theme, full width, wrap-content height, gravity-based
         * animation, cancelable.
         */
        private int gravity = Gravity.CENTER;
        private int theme = R.style.base_dialog_style;
        private boolean fullWidth = true;
        private boolean fullHeight;
        private int width; //宽度
        private int height; //高度
        /**
         * 0 makes the dialog constructor pick the animation from gravity.
         */
        private int animationStyle; //动画效果

        /**
         * Order is left, top, right, bottom, in pixels; only used when fullWidth (left, right) or
         * fullHeight (top, bottom) is on.
         */
        private int[] padding; // 内边距
        private View contentView;
        /**
         * Ids wired to onClickListener when the content view is set in the dialog constructor.
         */
        private int[] clickViewIds;
        private BaseDialogClickListener onClickListener;
        private boolean cancelable = true;

        /**
         * 初始化
         */
        public Builder(Context context) {
            // The default padding is 30 dp converted to pixels with this context on left and
            // right, and 0 on top and bottom.
            this.context = context;
            //初始化内边距
            int horizontalPadding = DensityUtils.dpToPx(context, 30.0F);
            int verticalPadding = 0;
            padding = new int[4];
            padding[0] = horizontalPadding;
            padding[1] = verticalPadding;
            padding[2] = horizontalPadding;
            padding[3] = verticalPadding;
        }

        /**
         * 设置位置
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置主题
         */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * 设置Activity上下文
         *
         * @param activityContext 当设置了该值时，则在Dialog中带入的参数需为Acivity的引用
         */
        public Builder setActivityContext(Context activityContext) {
            // When set, it replaces context both for choosing the dialog's activity and for the
            // theme, which then ignores setTheme.
            this.activityContext = activityContext;
            return this;
        }

        /**
         * 设置布局文件
         *
         * @param layoutResID 内容布局文件
         */
        public Builder setContentLayout(int layoutResID) {
            // Inflates at once with the Builder's context and no parent, so the layout root's own
            // layout parameters are dropped; a later setContentView2 or layout call replaces the
            // view, and the last call wins.
            contentView = View.inflate(context, layoutResID, null);
            return this;
        }

        /**
         * 设置布局宽度为全屏
         *
         * @param fullWidth 全屏为true, 默认为true
         */
        public Builder setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        /**
         * 设置布局高度为全屏
         *
         * @param fullHeight 全屏为true, 默认为false
         */
        public Builder setFullHeight(boolean fullHeight) {
            this.fullHeight = fullHeight;
            return this;
        }

        /**
         * 设置内容视图
         *
         * @param contentView 内容View
         */
        public Builder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * 设置内边距
         */
        public Builder setPadding2(int left, int top, int right, int bottom) {
            this.padding = new int[4];
            this.padding[0] = left;
            this.padding[1] = top;
            this.padding[2] = right;
            this.padding[3] = bottom;
            return this;
        }

        /**
         * 清除内边距
         */
        public Builder clearPadding() {
            // Removes the default 30 dp side padding, so a full-width dialog spans the whole
            // screen width.
            this.padding = new int[4];
            this.padding[0] = 0;
            this.padding[1] = 0;
            this.padding[2] = 0;
            this.padding[3] = 0;
            return this;
        }

        /**
         * 设置点击事件回调
         */
        public Builder setOnClickListener2(BaseDialogClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * 设置需要监听的点击控件ID
         */
        public Builder setClickViewIds(int... ids) {
            // The varargs array is stored as given and replaces any earlier ids; addClickIds
            // appends instead.
            this.clickViewIds = ids;
            return this;
        }

        // Names the pages also call.
        public Builder setOnClickListener(BaseDialogClickListener onClickListener) {
            return setOnClickListener2(onClickListener);
        }

        public Builder setOnViewClickListener(BaseDialogClickListener onClickListener) {
            return setOnClickListener2(onClickListener);
        }

        public Builder setContentView(View contentView) {
            return setContentView2(contentView);
        }

        public Builder setContentView(int layoutResID) {
            return setContentLayout(layoutResID);
        }

        public Builder setLayoutId(int layoutResID) {
            return setContentLayout(layoutResID);
        }

        public Builder setLayout(int layoutResID) {
            return setContentLayout(layoutResID);
        }

        public Builder setClickIds(int... ids) {
            return setClickViewIds(ids);
        }

        /**
         * Adds to the ids already set.
         */
        public Builder addClickIds(int... ids) {
            // With no ids yet this is a plain set; otherwise old ids come first, then new ones, so
            // {1, 2} plus {3} becomes {1, 2, 3}, with duplicates kept.
            if (clickViewIds == null) {
                return setClickViewIds(ids);
            }
            int[] all = java.util.Arrays.copyOf(clickViewIds, clickViewIds.length + ids.length);
            System.arraycopy(ids, 0, all, clickViewIds.length, ids.length);
            return setClickViewIds(all);
        }

        public Builder fullWidth() {
            return setFullWidth(true);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BaseDialog create() {
            return build();
        }

        /**
         * 操作创建
         */
        public BaseDialog build() {
            // Each call builds a new dialog from the Builder's current state, and every dialog
            // built keeps a reference to this same Builder.
            return new BaseDialog(this);
        }
    }

    /**
     * Both interfaces add nothing to BaseDialogClickListener; they exist so either name can be
     * used for the listener type.
     */
    public interface OnViewClickListener extends BaseDialogClickListener {
    }

    public interface OnClickListener extends BaseDialogClickListener {
    }

    /**
     * 点击事件回调
     */
    public interface BaseDialogClickListener {
        /**
         * 点击事件回调
         */
        void onClick(BaseDialog dialog, View view);
    }
}
