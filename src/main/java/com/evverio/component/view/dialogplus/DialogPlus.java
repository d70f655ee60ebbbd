/*
 * Shows a dialog-like panel inside an activity's own view tree rather than in a separate window.
 * The constructor inflates an overlay container, lets the DialogHolder build the content with
 * optional header and footer, and places it with margins and animations chosen from the gravity.
 * show attaches the overlay to the root view (the activity content view unless a container was
 * given) and installs the back-key handler, while dismiss plays the exit animation and removes the
 * overlay afterwards. The dismissing flag is shared by dismiss and its animation callback so
 * repeated calls during the animation are ignored. Clicks on child views with ids go to the click
 * listener, and touches on the spacer areas beside the content cancel and dismiss it.
 */
package com.evverio.component.view.dialogplus;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.evverio.component.R;

import java.util.Arrays;

/**
 * Dialog
 */
public class DialogPlus {

    /**
     * Builder sentinel for no background chosen, which the constructor replaces with the white
     * color resource.
     */
    private final static int NO_BACKGROUND_COLOR = -1;
    private final int[] margins = new int[4];
    private final int[] padding = new int[4];

    private final Gravity gravity;
    private final ScreenType screenType;
    private final int inAnimation;
    private final int outAnimation;
    /**
     * Read by cancel; a value below 1 makes the next cancel only reset it.
     */
    private int dismissLimit = 1;

    private final DialogHolder holder;
    private final View headerView;
    private final View footerView;
    private final int backgroundColor;

    private final DialogDismissListener dismissListener;
    private final DialogClickListener clickListener;
    private final CancelListener cancelListener;
    private final BackPressListener backListener;

    private final LayoutInflater inflater;
    private ViewGroup rootView;
    private final ViewGroup outerContainer;
    private final ViewGroup contentContainer;
    private final View topView;
    private final View bottomView;

    /**
     * True from the start of the exit animation until the overlay has been removed.
     */
    private boolean dismissing;
    private final boolean dismissOnBackPressed;

    /**
     * 屏幕类型
     */
    public enum ScreenType {
        //Dialog占半屏
        HALF,
        //Dialog占全屏
        FULL
    }

    /**
     * 停靠位置
     */
    public enum Gravity {
        //停靠在顶部
        TOP,
        //停靠在底部
        BOTTOM,
        //停靠在中心
        CENTER
    }

    /**
     * 构造方法
     *
     * @param builder builder
     */
    private DialogPlus(Builder builder) {
        inflater = LayoutInflater.from(builder.context);
        // The context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        Activity activity = (Activity) builder.context;

        //赋值
        holder = builder.holder;
        // The value is used as a background resource id, passed to holder.setBackgroundRes, not as
        // a color int.
        backgroundColor = builder.backgroundColor == NO_BACKGROUND_COLOR ? android.R.color.white
                          : builder.backgroundColor;
        // A supplied header or footer view wins over a layout id; with neither, the field is null
        // and nothing is added.
        headerView = getOrInflateView(builder.headerLayoutId, builder.headerView);
        footerView = getOrInflateView(builder.footerLayoutId, builder.footerView);
        screenType = builder.screenType;
        clickListener = builder.clickListener;
        dismissListener = builder.dismissListener;
        cancelListener = builder.cancelListener;
        backListener = builder.backListener;
        dismissOnBackPressed = builder.dismissOnBackPressed;
        gravity = builder.gravity;
        int inAnimationResource = builder.inAnimationRes;
        int outAnimationResource = builder.outAnimationRes;
        dismissLimit = builder.dismissLimit;

        //初始化动画
        inAnimation = inAnimationResource == -1 ? getAnimationRes(gravity, true) : inAnimationResource;
        outAnimation = outAnimationResource == -1 ? getAnimationRes(gravity, false) : outAnimationResource;

        //初始化外面距内容的边距
        int centerMargin = activity.getResources().getDimensionPixelSize(R.dimen.default_center_margin);
        // Builder margins start at -1, which becomes 0 for TOP and BOTTOM and the
        // default_center_margin dimension for CENTER, so a centered dialog with unset margins gets
        // that dimension on all four sides.
        for (int i = 0; i < margins.length; i++) {
            margins[i] = resolveMargin(gravity, builder.margins[i], centerMargin);
        }

        //初始化内部定义的边距
        int[] padding = builder.paddings;
        // Copied, so later changes to the Builder's array do not reach this dialog.
        System.arraycopy(padding, 0, this.padding, 0, this.padding.length);

        //初始化根View
        if (builder.container == null) {
            // The activity's content view is preferred as host, with the decor view as fallback if
            // it is not found.
            rootView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (rootView == null) {
                rootView = (ViewGroup) activity.getWindow().getDecorView();
            }
        } else {
            rootView = builder.container;
        }

        //获取外层View
        outerContainer = (ViewGroup) inflater.inflate(R.layout.base_container, null);
        //半透明背景颜色
        outerContainer.setBackgroundColor(builder.context.getResources().getColor(
                        builder.transparentOverlay ? android.R.color.transparent : R.color.black_overlay));
        // contentContainer, topView and bottomView are looked up once here; later layout,
        // animation and touch handling all go through them.
        contentContainer = (ViewGroup) outerContainer.findViewById(R.id.content_container);
        topView = outerContainer.findViewById(R.id.top_view);
        bottomView = outerContainer.findViewById(R.id.bottom_view);

        //加载内容
        setup();
    }

    /**
     * 显示
     */
    public void show() {
        // Prevents adding the overlay a second time, which would fail because it already has a
        // parent.
        if (isShowing()) {
            return;
        }
        showView(outerContainer);
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        if (rootView == null) {
            return false;
        }
        // Showing is judged by finding a view with the outmost_container id under the root, not by
        // a stored flag.
        return rootView.findViewById(R.id.outmost_container) != null;
    }

    /**
     * 消失
     */
    public void dismiss() {
        // A dismiss during the exit animation is ignored; the flag clears only after the overlay
        // is removed.
        if (dismissing) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), outAnimation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal and the dismiss callback are posted to run after the animation callback
                // returns rather than inside it.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        rootView.removeView(outerContainer);
                        dismissing = false;
                        if (dismissListener != null) {
                            dismissListener.onDismiss(DialogPlus.this);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        contentContainer.startAnimation(animation);
        // Once the posted removal has run and cleared this, the same DialogPlus can be shown
        // again.
        dismissing = true;
    }

    /**
     * 获取持有的View
     */
    public View getHolderView() {
        return holder.getView();
    }

    /**
     * 获取动画资源
     */
    private int getAnimationRes(Gravity gravity, boolean in) {
        switch (gravity) {
            case TOP:
                // TOP slides in and out at the top, BOTTOM at the bottom, and CENTER fades.
                return in ? R.anim.rs_slide_in_top : R.anim.rs_slide_out_top;
            case BOTTOM:
                return in ? R.anim.rs_slide_in_bottom : R.anim.rs_slide_out_bottom;
            case CENTER:
                return in ? R.anim.rs_fade_in_center : R.anim.rs_fade_out_center;
            default:
                return -1;
        }
    }

    /**
     * 解析边距
     */
    private int resolveMargin(Gravity gravity, int margin, int centerMargin) {
        // -1 marks an unset margin; a margin of 16 stays 16 for any gravity, while -1 gives 0 for
        // TOP and BOTTOM and the center default for CENTER.
        switch (gravity) {
            case TOP:
            case BOTTOM:
                return margin == -1 ? 0 : margin;
            case CENTER:
                int defMargin = margin == -1 ? centerMargin : margin;
                return defMargin;
            default:
                return 0;
        }
    }

    /**
     * 初始化
     */
    private void setup() {
        // Runs once from the constructor, so the content is fully built before the first show.
        addContentView();
        updateViewVisibility();
        setupTouchListeners();
    }

    /**
     * 设置content
     */
    private void addContentView() {
        int gravityValue = getGravityValue();
        // createView must run before getHolderView below, because the holder may create or replace
        // its view inside createView.
        View view = createView(inflater);
        // Content fills the width, wraps its height and sits at the gravity within the content
        // container, offset by the resolved margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravityValue);
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        view.setLayoutParams(params);
        View holderView = getHolderView();
        // Padding goes on the holder's own view, inside the margins.
        holderView.setPadding(padding[0], padding[1], padding[2], padding[3]);
        contentContainer.addView(view);
    }

    /**
     * 获取对齐类型
     */
    private int getGravityValue() {
        switch (gravity) {
            case TOP:
                return android.view.Gravity.TOP;
            case BOTTOM:
                return android.view.Gravity.BOTTOM;
            default:
                return android.view.Gravity.CENTER;
        }
    }

    private void setupTouchListeners() {
        // Outside-touch dismissal follows the same flag as back-press dismissal; when it is false,
        // touches beside the content do nothing.
        if (!dismissOnBackPressed) {
            return;
        }
        topView.setOnTouchListener(touchListener);
        bottomView.setOnTouchListener(touchListener);
    }

    /**
     * 根据屏幕类型和停靠位置设置上下视图的可见性
     */
    private void updateViewVisibility() {
        // FULL hides both spacers; HALF shows only the spacer on the side away from the gravity,
        // so TOP shows the bottom one, BOTTOM the top one and CENTER both.
        if (ScreenType.FULL == screenType) {
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        } else {
            switch (gravity) {
                case TOP:
                    bottomView.setVisibility(View.VISIBLE);
                    topView.setVisibility(View.GONE);
                    break;
                case BOTTOM:
                    bottomView.setVisibility(View.GONE);
                    topView.setVisibility(View.VISIBLE);
                    break;
                case CENTER:
                default:
                    bottomView.setVisibility(View.VISIBLE);
                    topView.setVisibility(View.VISIBLE);
            }
        }
    }

    //触摸事件监听
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the press, ACTION_DOWN, triggers cancel and then dismiss; returning false
            // leaves the touch unconsumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (cancelListener != null) {
                    cancelListener.onCancel(DialogPlus.this);
                }
                dismiss();
            }
            return false;
        }
    };

    /**
     * 创建对应的view
     */
    private View createView(LayoutInflater inflater) {
        //设置持有者的背景
        holder.setBackgroundRes(this.backgroundColor);
        //创建视图
        View view = holder.createView(inflater, outerContainer);
        // The background was set first because the holder applies it while building the view; only
        // a ViewDialogHolder's content gets click wiring, while header and footer always do.
        if (holder instanceof ViewDialogHolder) { //自定义Dialog，尝试添加监听
            attachClickListeners(view);
        }
        attachClickListeners(headerView);
        // Header and footer are added only after createView, when the holder's containers exist.
        holder.addHeaderView(headerView);
        attachClickListeners(footerView);
        holder.addFooterView(footerView);
        return view;
    }

    /**
     * 递归为View及其子View添加点击监听
     */
    private void attachClickListeners(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Children of a clickable group are left alone so the group takes the click as a
            // whole; otherwise children are visited last to first, then the group itself is tried.
            if (!viewGroup.isClickable()) {
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    attachClickListeners(viewGroup.getChildAt(i));
                }
            }
        }
        attachClickListener(view);
    }

    /**
     * 尝试Click监听
     */
    private void attachClickListener(View view) {
        // Views without an id get no listener, and AdapterView is skipped because it throws on
        // setOnClickListener.
        if (view.getId() == View.NO_ID) {
            return;
        }
        if (view instanceof AdapterView) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on wired views are dropped when no listener was set.
                if (clickListener == null) {
                    return;
                }
                clickListener.onClick(DialogPlus.this, v);
            }
        });
    }

    /**
     * 获取对应的View或加载布局
     */
    private View getOrInflateView(int headerOrFooterLayoutId, View headerOrFooterView) {
        if (headerOrFooterView != null) {
            return headerOrFooterView;
        }
        if (headerOrFooterLayoutId != -1) {
            // Inflated with no parent, so the layout root's own layout parameters are dropped.
            return inflater.inflate(headerOrFooterLayoutId, null);
        }
        return headerOrFooterView;
    }

    /**
     * 显示对应的View
     */
    private void showView(View view) {
        // The overlay is attached first, then the enter animation plays on the content and the
        // content container takes focus.
        rootView.addView(view);
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), inAnimation);
        contentContainer.startAnimation(animation);
        contentContainer.requestFocus();
        holder.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled; returning true consumes it even
                // when dismissal on back press is off.
                if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (backListener != null) {
                    backListener.onBackPressed(DialogPlus.this);
                }
                if (dismissOnBackPressed) {
                    cancel(DialogPlus.this);
                }
                return true;
            }
        });
    }

    /**
     * 隐藏
     */
    public void cancel(DialogPlus dialog) {
        // A dismissLimit below 1 swallows one cancel: with 0, the first back press only sets it to
        // 1 and the second cancels and dismisses, while the default of 1 closes on the first.
        if (dismissLimit < 1) {
            // dismissLimit小于1时只重置，不关闭
            dismissLimit = 1;
            return;
        }
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        }
        dismiss();
    }

    /**
     * 设置点击内容容器时消失
     */
    public void setDismissOnOverlayClick(boolean enable) {
        if (contentContainer != null) {
            // false removes the listener; true makes any click on the content container dismiss
            // without calling the cancel listener.
            contentContainer.setOnClickListener(!enable ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Builder
     */
    public static class Builder {

        private final int[] margins = new int[4];
        private final int[] paddings = new int[4];
        private View headerView;
        private View footerView;
        private DialogHolder holder;
        private boolean transparentOverlay;
        private int inAnimationRes = -1;
        private int outAnimationRes = -1;
        private int dismissLimit = 1;
        private Gravity gravity = Gravity.BOTTOM;
        private ScreenType screenType = ScreenType.HALF;
        private Context context;
        private CancelListener cancelListener;
        private DialogClickListener clickListener;
        private DialogDismissListener dismissListener;
        private BackPressListener backListener;
        private boolean dismissOnBackPressed = true;
        private int backgroundColor = DialogPlus.NO_BACKGROUND_COLOR;
        private int headerLayoutId = -1;
        private int footerLayoutId = -1;
        private ViewGroup container;

        /**
         * Private, so callers must supply a Context.
         */
        private Builder() {
        }

        /**
         * 初始化
         *
         * @param context 上下文
         */
        public Builder(Context context) {
            // A null context fails here rather than later in the dialog constructor.
            if (context == null) {
                throw new NullPointerException("Context may not be null");
            }
            this.context = context;
            // -1 marks every margin as unset, resolved per gravity by the dialog.
            Arrays.fill(margins, -1);
        }

        /**
         * 设置Dialog可以被添加到的视图上
         *
         * @param container 视图
         */
        public Builder setContainer(ViewGroup container) {
            // When null, the activity's content view hosts the dialog.
            this.container = container;
            return this;
        }

        /**
         * 设置当返回键被点击时，是否撤销对话项
         *
         * @param dismissOnBackPressed true时可撤销
         */
        public Builder setDismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /**
         * 设置DialogHolder
         *
         * @param holder holder
         */
        public Builder setHolder(DialogHolder holder) {
            this.holder = holder;
            return this;
        }

        /**
         * 设置停靠位置
         *
         * @param gravity 停靠位置
         */
        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置内边距
         *
         * @param paddingLeft   左
         * @param paddingTop    上
         * @param paddingRight  右
         * @param paddingBottom 下
         */
        public Builder setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            // Pixels, applied to the holder's view as left, top, right, bottom.
            paddings[0] = paddingLeft;
            paddings[1] = paddingTop;
            paddings[2] = paddingRight;
            paddings[3] = paddingBottom;
            return this;
        }

        /**
         * 设置消失监听
         *
         * @param cancelListener 消失监听
         */
        public Builder setOnDismissListener(DialogDismissListener cancelListener) {
            // Called after the exit animation, once the overlay is removed from the root.
            this.dismissListener = cancelListener;
            return this;
        }

        /**
         * 创建结果
         */
        public DialogPlus create() {
            // Each call builds a separate DialogPlus with its own inflated overlay.
            return new DialogPlus(this);
        }
    }
}
