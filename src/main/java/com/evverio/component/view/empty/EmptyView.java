/*
 * Builds a placeholder view that stands in for a host view while its content is loading, has
 * failed or has no data. The Builder collects texts, icons and listeners. Building inflates the
 * placeholder, inserts it into the host's parent with layout params for that parent's type, and
 * starts it hidden. Each show call fills the placeholder from the builder, records the state, then
 * shows the placeholder and hides the host; hideEmptyView reverses this. Retry and button taps
 * switch to the loading state and call the user's listener one second later.
 */
package com.evverio.component.view.empty;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.evverio.component.R;

public class EmptyView {
    private TextView tipText;
    private View progressBar;
    private ImageView tipImage;
    private TextView actionButton;
    private View hostView;
    /**
     * Inflated without a parent; it appears on screen only once attachToParent adds it beside the
     * host.
     */
    private View emptyView;
    private Builder builder;

    //0 隐藏，1 加载中，2 加载失败，3 没有数据
    public int state;
    /**
     * Set by attachToParent and read by showEmptyView to choose how the host is hidden; it stays
     * true when the parent is not one of the handled layouts.
     */
    private boolean inLinearLayout = true;


    private EmptyView(Builder builder) {
        this.builder = builder;
        hostView = builder.hostView;
        // The host must be non-null, since its context inflates the placeholder.
        emptyView = View.inflate(hostView.getContext(), R.layout.layout_empty, null);
        tipText = emptyView.findViewById(R.id.tv_empty_tip);
        progressBar = emptyView.findViewById(R.id.pb_empty_tip);
        tipImage = emptyView.findViewById(R.id.img_empty_tip);
        actionButton = emptyView.findViewById(R.id.tv_empty_btn);

        // Zero means unset, so the layout's own color and size stay; these two settings are
        // applied only here, once, at construction.
        if (builder.textColor != 0) {
            tipText.setTextColor(builder.textColor);
        }
        if (builder.textSize != 0) {
            tipText.setTextSize(builder.textSize);
        }

        // Attaching runs during construction, so the host must already sit in its parent when
        // build() is called.
        attachToParent();

        //隐藏emptyView
        emptyView.setVisibility(View.GONE);
        state = 0;
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // INVISIBLE rather than GONE keeps the icon's room in the layout when no loading icon is
        // set.
        if (null != emptyView) {
            if (builder.loadingIcon != 0) {
                tipImage.setVisibility(View.VISIBLE);
                tipImage.setImageResource(builder.loadingIcon);
            } else {
                tipImage.setVisibility(View.INVISIBLE);
            }
            tipText.setText(null == builder.loadingText ? hostView.getContext().getString(R.string.empty_loading_tip) : builder.loadingText);
            progressBar.setVisibility(View.VISIBLE);
            // The cast requires pb_empty_tip to be an ImageView, into which Glide plays the
            // loading GIF.
            Glide.with(progressBar).asGif().load(R.drawable.ic_app_loading).into((ImageView) progressBar);
            // Turning taps off stops a retry listener left over from showFailure from firing while
            // loading.
            emptyView.setClickable(false);
        }
        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
        // The state is set before showEmptyView, because showEmptyView never changes it.
        state = 1;

        showEmptyView();
    }

    /**
     * 显示加载失败
     */
    public void showFailure() {
        if (null != emptyView) {
            if (builder.failureIcon != 0) {
                tipImage.setVisibility(View.VISIBLE);
                tipImage.setImageResource(builder.failureIcon);
            } else {
                tipImage.setVisibility(View.INVISIBLE);
            }
            tipText.setText(null == builder.failureText ? hostView.getContext().getString(R.string.empty_loading_failure_tip) : builder.failureText);
            progressBar.setVisibility(View.INVISIBLE);
            // Without a retry listener, the placeholder's clickability is left as the previous
            // state set it.
            if (builder.retryListener != null) {
                emptyView.setClickable(true);
                emptyView.setOnClickListener(this::onRetryClick);
            }
        }
        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
        state = 2;

        showEmptyView();
    }

    /**
     * ensureLoading switches to the loading state unless it is already showing. The listener then
     * runs 1000 ms later through the placeholder's message queue, receiving the tapped view.
     */
    private void onRetryClick(View view) {
        ensureLoading();
        emptyView.postDelayed(() -> dispatchRetryClick(view), 1000);
    }

    private void dispatchRetryClick(View view) {
        builder.retryListener.onClick(view);
    }

    /**
     * 显示没有数据
     */
    public void showNoData() {
        if (null != emptyView) {
            if (builder.noDataIcon != 0) {
                tipImage.setVisibility(View.VISIBLE);
                tipImage.setImageResource(builder.noDataIcon);
            } else {
                tipImage.setVisibility(View.INVISIBLE);
            }
            tipText.setText(null == builder.noDataText ? hostView.getContext().getString(R.string.empty_loading_no_data_tip) : builder.noDataText);
            emptyView.setClickable(false);
            progressBar.setVisibility(View.INVISIBLE);
            if (actionButton != null) {
                // The button text is set even while the button is hidden; a null buttonText shows
                // empty text.
                actionButton.setVisibility(builder.showButton ? View.VISIBLE : View.GONE);
                actionButton.setText(builder.buttonText);
                // Without a button listener, any listener attached by an earlier call stays on the
                // button.
                if (builder.buttonListener != null) {
                    actionButton.setOnClickListener(this::onButtonClick);
                }
            }
        }
        state = 3;

        showEmptyView();
    }

    /**
     * Same sequence as a retry: loading first, then buttonListener 1000 ms later with the tapped
     * button.
     */
    private void onButtonClick(View view) {
        ensureLoading();
        emptyView.postDelayed(() -> dispatchButtonClick(view), 1000);
    }

    private void dispatchButtonClick(View view) {
        builder.buttonListener.onClick(view);
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (hostView != null) {
            // In a LinearLayout, GONE frees the host's slot for the placeholder that follows it.
            // In other parents, INVISIBLE keeps the host's bounds, and the ConstraintLayout case
            // anchors the placeholder to those bounds.
            hostView.setVisibility(inLinearLayout ? View.GONE : View.INVISIBLE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (hostView != null) {
            hostView.setVisibility(View.VISIBLE);
        }
        state = 0;
    }

    public void ensureLoading() {
        // Skips the reload when already loading, so repeated taps neither reset the text nor
        // restart the GIF.
        if (state != 1) {
            showLoading();
        }
    }

    public void hideIfLoading() {
        // Clears only the loading state; with state 2 or 3 the failure or no-data view stays.
        if (state == 1) {
            hideEmptyView();
        }
    }

    private void attachToParent() {
        ViewParent parent = hostView.getParent();
        // With no parent, or a parent other than the four layouts below, nothing is added, so
        // showing a state only sets the host to GONE.
        if (null != parent && (parent instanceof ViewGroup)) {
            if (parent instanceof LinearLayout) {
                ((LinearLayout) parent).addView(emptyView);
                // addView without params gives the child its parent's default params type, which
                // makes this cast and the casts below valid.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                inLinearLayout = true;
                emptyView.setLayoutParams(params);
            } else if (parent instanceof RelativeLayout) {
                ((ViewGroup) parent).addView(emptyView);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                inLinearLayout = false;
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                emptyView.setLayoutParams(params);
            } else if (parent instanceof FrameLayout) {
                ((ViewGroup) parent).addView(emptyView);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                inLinearLayout = false;
                emptyView.setLayoutParams(params);
            } else if (parent instanceof ConstraintLayout) {
                ((ViewGroup) parent).addView(emptyView);
                // All four edges are tied to the host's id, so the placeholder covers exactly the
                // host's area; this needs the host to have an id.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                params.leftToLeft = hostView.getId();
                params.rightToRight = hostView.getId();
                params.topToTop = hostView.getId();
                params.bottomToBottom = hostView.getId();
                inLinearLayout = false;
                emptyView.setLayoutParams(params);
            }
        }
    }


    public void showEmpty() {
        showNoData();
    }

    /**
     * The same builder the view was made from; every show call reads its fields again, so changes
     * made through it apply to the next state shown.
     */
    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {

        View hostView;
        private int textColor;
        private int textSize;
        String loadingText;
        private int loadingIcon;
        String noDataText;
        /**
         * The failure and no-data icons have defaults but the loading icon does not, so the
         * loading state hides its icon unless one is set.
         */
        private int noDataIcon = R.drawable.ic_empty_default;
        String failureText;
        private int failureIcon = R.drawable.ic_empty_fail;
        private String buttonText;
        private boolean showButton = false;
        View.OnClickListener retryListener;
        private View.OnClickListener buttonListener;

        public Builder(View view) {
            hostView = view;
        }

        public Builder setButtonListener(View.OnClickListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        public Builder setNoDataText(String noDataText) {
            this.noDataText = noDataText;
            return this;
        }

        public Builder setFailureIcon(int failureIcon) {
            this.failureIcon = failureIcon;
            return this;
        }

        public Builder setNoDataIcon(int noDataIcon) {
            this.noDataIcon = noDataIcon;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setShowButton(boolean showButton) {
            this.showButton = showButton;
            return this;
        }


        public Builder setEmptyText(String noDataText) {
            return setNoDataText(noDataText);
        }

        public Builder setEmptyImage(int noDataIcon) {
            return setNoDataIcon(noDataIcon);
        }

        public Builder setOnRetryListener(View.OnClickListener retryListener) {
            return setRetryListener(retryListener);
        }

        public Builder setOnRetryClickListener(View.OnClickListener retryListener) {
            return setRetryListener(retryListener);
        }

        /**
         * Each call makes a new EmptyView, and each one adds its own placeholder to the host's
         * parent.
         */
        public EmptyView build() {
            return new EmptyView(this);
        }

        public Builder setRetryListener(View.OnClickListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }
    }
}
