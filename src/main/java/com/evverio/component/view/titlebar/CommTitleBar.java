/*
 * A vertical title bar with a left area, a centred title and two right areas, followed by a banner
 * that shows network state. The constructor reads the XML attributes into fields, then inflates
 * the layout once and applies those fields to text, icons, visibility and colours. Each area's
 * click and long click go to private handlers, which forward to caller-set listeners looked up at
 * event time, so listeners may be set at any point after construction. A left click with no
 * listener set finishes the host activity.
 */
package com.evverio.component.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.evverio.component.R;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;

public class CommTitleBar extends LinearLayout {
    /**
     * Context from the constructor, used for inflating, reading attributes and resolving the
     * activity to finish on a left click.
     */
    private Context appContext;

    private String titleText;
    private boolean titleBold;
    private TextView titleView;

    private boolean leftShow;
    private String leftText;
    private View leftView;
    private TextView cancelTextView;
    /**
     * Only takes effect when a left icon is set, and then keeps the cancel text visible beside the
     * back image. Without an icon the text shows anyway.
     */
    private boolean leftBothShow;

    private boolean rightShow;
    private String rightText;
    private View rightView;
    private TextView rightTextView;
    private ImageView rightImageView;

    private boolean right2Show;
    private String right2Text;
    private View right2View;
    private TextView right2TextView;
    private ImageView right2ImageView;

    /**
     * True keeps the layout's own colours. False tints all text and icons white.
     */
    private boolean fontDark;
    private int backgroundRes;

    private RelativeLayout titleLayout;

    private Drawable leftIcon;
    private Drawable rightIcon;
    private Drawable right2Icon;

    private ImageView backImageView;

    /**
     * These stay null until a setter runs, and each handler checks for null, so an unset listener
     * means the event is ignored, except on the left click.
     */
    private RightClickListener rightClickListener;
    private LeftClickListener leftClickListener;

    private RightLongClickListener rightLongClickListener;
    private LeftLongClickListener leftLongClickListener;

    private Right2ClickListener right2ClickListener;
    private Right2LongClickListener right2LongClickListener;


    /**
     * All callbacks receive the container view (rl_right, rl_right2 or rl_left) rather than the
     * inner text or image view.
     */
    public interface RightClickListener {
        void click(View v);
    }

    public interface Right2ClickListener {
        void click(View v);
    }

    public interface LeftClickListener {
        void click(View v);
    }

    public interface RightLongClickListener {
        void longClick(View v);
    }

    public interface LeftLongClickListener {
        void longClick2(View v);
    }

    public interface Right2LongClickListener {
        void longClick3(View v);
    }

    public void setTitleBarRightListener(RightClickListener rightListener) {
        this.rightClickListener = rightListener;
    }

    public void setTitleBarLeftListener(LeftClickListener leftListener) {
        this.leftClickListener = leftListener;
    }

    public void setTitleBarRightLongClickListener(RightLongClickListener rightListener) {
        this.rightLongClickListener = rightListener;
    }

    public void setTitleBarLeftLongClickListener(LeftLongClickListener leftListener) {
        this.leftLongClickListener = leftListener;
    }

    public void setTitleBarRight2Listener(Right2ClickListener rightListener) {
        this.right2ClickListener = rightListener;
    }

    public void setTitleBarRight2LongClickListener(Right2LongClickListener right2LongClickListener) {
        this.right2LongClickListener = right2LongClickListener;
    }

    public CommTitleBar(Context context) {
        this(context, null);
    }

    public CommTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initViews, because initViews reads the fields it fills. In
     * the other order every flag would be false and every text and icon null.
     */
    public CommTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.appContext = context;
        setOrientation(VERTICAL);
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attrs) {
        // Defaults when an attribute is absent: left and right shown, right2 hidden, title bold,
        // dark font, base_white_toolbar_bg background. Texts and icons are null. The TypedArray
        // must be recycled once read.
        final TypedArray ta = appContext.obtainStyledAttributes(attrs, R.styleable.CommTitleBar);
        leftShow = ta.getBoolean(R.styleable.CommTitleBar_title_bar_left_show, true);
        rightShow = ta.getBoolean(R.styleable.CommTitleBar_title_bar_right_show, true);
        right2Show = ta.getBoolean(R.styleable.CommTitleBar_title_bar_right2_show, false);
        titleBold = ta.getBoolean(R.styleable.CommTitleBar_title_bar_content_bold, true);
        leftBothShow = ta.getBoolean(R.styleable.CommTitleBar_title_bar_left_both_show, false);
        titleText = ta.getString(R.styleable.CommTitleBar_title_bar_content);
        leftIcon = ta.getDrawable(R.styleable.CommTitleBar_title_bar_left_img);
        rightIcon = ta.getDrawable(R.styleable.CommTitleBar_title_bar_right_img);
        right2Icon = ta.getDrawable(R.styleable.CommTitleBar_title_bar_right2_img);
        rightText = ta.getString(R.styleable.CommTitleBar_title_bar_right_text);
        right2Text = ta.getString(R.styleable.CommTitleBar_title_bar_right2_text);
        leftText = ta.getString(R.styleable.CommTitleBar_title_bar_left_text);
        fontDark = ta.getBoolean(R.styleable.CommTitleBar_title_bar_font_dark, true);
        backgroundRes = ta.getResourceId(R.styleable.CommTitleBar_title_bar_background, R.drawable.base_white_toolbar_bg);
        ta.recycle();
    }

    private void initViews() {
        // Passing this as root attaches the inflated title row as the first child. The banner
        // added next comes after it, so with vertical orientation it sits below the row.
        LayoutInflater.from(appContext).inflate(R.layout.layout_beiping_title_comm, this);

        this.addView(new NetStateView(appContext), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));

        titleLayout = findViewById(R.id.rl_title);
        backImageView = findViewById(R.id.iv_back);
        cancelTextView = findViewById(R.id.tv_cancel);
        rightTextView = findViewById(R.id.tv_confirm);
        right2TextView = findViewById(R.id.tv_confirm2);
        rightImageView = findViewById(R.id.iv_right);
        right2ImageView = findViewById(R.id.iv_right2);
        titleView = findViewById(R.id.tv_title);
        // A missing title attribute leaves titleText null, and TextView shows null as empty text.
        titleView.setText(titleText);
        titleView.setTypeface(Typeface.defaultFromStyle(titleBold ? Typeface.BOLD : Typeface.NORMAL));

        // The icon wins over text. With both right_img and right_text set, only the image shows.
        // With neither, the text view stays visible with whatever text the layout gives it.
        if (rightIcon != null) {
            rightTextView.setVisibility(GONE);
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageDrawable(rightIcon);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightImageView.setVisibility(GONE);
            if (!TextUtils.isEmpty(rightText)) {
                rightTextView.setText(rightText);
            }
        }

        if (right2Icon != null) {
            right2TextView.setVisibility(GONE);
            right2ImageView.setVisibility(VISIBLE);
            right2ImageView.setImageDrawable(right2Icon);
        } else {
            right2TextView.setVisibility(VISIBLE);
            right2ImageView.setVisibility(GONE);
            if (!TextUtils.isEmpty(right2Text)) {
                right2TextView.setText(right2Text);
            }
        }

        // With a left icon the back image is shown, and the cancel text appears only if
        // leftBothShow is set. Without an icon only the cancel text is shown.
        if (leftIcon != null) {
            if (leftBothShow) {
                cancelTextView.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(leftText)) {
                    cancelTextView.setText(leftText);
                }
            } else {
                cancelTextView.setVisibility(GONE);
            }
            backImageView.setVisibility(VISIBLE);
            backImageView.setImageDrawable(leftIcon);
        } else {
            cancelTextView.setVisibility(VISIBLE);
            backImageView.setVisibility(GONE);
            if (!TextUtils.isEmpty(leftText)) {
                cancelTextView.setText(leftText);
            }
        }

        // The container's visibility is applied after its children are chosen, so rightShow=false
        // hides the area whichever child mode was picked above.
        rightView = findViewById(R.id.rl_right);
        rightView.setOnClickListener(view -> onRightClick(view));
        rightView.setOnLongClickListener(view -> onRightLongClick(view));
        rightView.setVisibility(rightShow ? VISIBLE : GONE);

        right2View = findViewById(R.id.rl_right2);
        right2View.setOnClickListener(view -> onRight2Click(view));
        right2View.setOnLongClickListener(view -> onRight2LongClick(view));
        right2View.setVisibility(right2Show ? VISIBLE : GONE);

        leftView = findViewById(R.id.rl_left);
        leftView.setOnClickListener(view -> onLeftClick(view));
        leftView.setOnLongClickListener(view -> onLeftLongClick(view));
        leftView.setVisibility(leftShow ? VISIBLE : GONE);

        //设置背景图
        titleLayout.setBackgroundResource(backgroundRes);
        // Runs only at inflation. Nothing later undoes the white tint, and views set afterwards
        // through setRightDrawable are still covered by the colour filter already set on
        // rightImageView.
        if (!fontDark) {
            titleView.setTextColor(Color.WHITE);
            cancelTextView.setTextColor(Color.WHITE);
            rightTextView.setTextColor(Color.WHITE);
            right2TextView.setTextColor(Color.WHITE);
            backImageView.setColorFilter(Color.WHITE);
            rightImageView.setColorFilter(Color.WHITE);
            right2ImageView.setColorFilter(Color.WHITE);
        }
    }

    /**
     * Forwards rightView rather than v. The two are the same view, since this handler is attached
     * to rightView.
     */
    private void onRightClick(View v) {
        if (rightClickListener != null) {
            rightClickListener.click(rightView);
        }
    }

    /**
     * Returns false, so the long press is not consumed. The framework may then also deliver a
     * click when the finger lifts.
     */
    private boolean onRightLongClick(View v) {
        if (rightLongClickListener != null) {
            rightLongClickListener.longClick(rightView);
        }
        return false;
    }

    private void onRight2Click(View v) {
        if (right2ClickListener != null) {
            right2ClickListener.click(right2View);
        }
    }

    private boolean onRight2LongClick(View v) {
        if (right2LongClickListener != null) {
            right2LongClickListener.longClick3(right2View);
        }

        return false;
    }

    /**
     * With no listener the left area acts as a back button, finishing the activity found from
     * appContext.
     */
    private void onLeftClick(View v) {
        if (leftClickListener != null) {
            leftClickListener.click(leftView);
        } else {
            ContextUtils.getActivity(appContext).finish();
        }
    }

    private boolean onLeftLongClick(View v) {
        if (leftLongClickListener != null) {
            leftLongClickListener.longClick2(leftView);
        }
        return false;
    }

    /**
     * Exposed so callers can style or read the right text view directly, whichever of text or
     * image mode is active.
     */
    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Toggles the whole right container, leaving the choice between its text and image children
     * unchanged.
     */
    public void setRightShow(boolean show) {
        rightView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftShow(boolean show) {
        leftView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Forces the right area visible and switches it to image mode. setRightText does the reverse.
     */
    public void setRightDrawable(Drawable drawable) {
        setRightShow(true);
        rightTextView.setVisibility(GONE);
        rightImageView.setVisibility(VISIBLE);
        rightImageView.setImageDrawable(drawable);
    }

    public void setRightDrawable(@DrawableRes int resId) {
        setRightShow(true);
        rightTextView.setVisibility(GONE);
        rightImageView.setVisibility(VISIBLE);
        rightImageView.setImageResource(resId);
    }

    /**
     * Each call adds another image view to rl_title, placed left of rl_right and vertically
     * centred. Nothing here removes these views. Padding is 5dp on the left, top and bottom and
     * none on the right.
     */
    public void addIconButton(@DrawableRes int resId, OnClickListener listener) {
        ImageView iconButton = new ImageView(getContext());
        iconButton.setImageResource(resId);
        int padding = DensityUtils.dp2px(getContext(), 5.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.LEFT_OF, R.id.rl_right);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        iconButton.setPadding(padding, padding, 0, padding);
        iconButton.setLayoutParams(params);
        RelativeLayout container = findViewById(R.id.rl_title);
        container.addView(iconButton);
        iconButton.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        setRightShow(true);
        rightTextView.setVisibility(VISIBLE);
        rightImageView.setVisibility(GONE);
        rightTextView.setText(text);
    }

    public ImageView getRightImage() {
        return rightImageView;
    }

    /**
     * Returns the text view's content even when image mode hides it.
     */
    public String getRightText() {
        return rightTextView.getText().toString();
    }
}
