/*
 * Shows loading, failure, no-data, image-only and blank states in a RecyclerView by setting them
 * as its BaseQuickAdapter's empty view, and adds or removes a single no-more footer. Each show
 * call inflates a new view, rebinds the child fields to it, fills it from the builder and hands it
 * to the adapter, so the fields always refer to the latest view. The Builder reads the adapter
 * from the RecyclerView once, holds all settings, and can show the loading state at build time.
 * Retry and button taps show loading first and call the user's listener one second later.
 */
package com.evverio.component.view.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.R;

public class RecyclerEmptyHelper {

    private Builder builder;
    /**
     * These four point into the view from the latest inflateEmptyView call and are valid only
     * after a show method has run.
     */
    private TextView titleText;
    private View progressBar;
    private ImageView iconView;
    private TextView actionButton;

    private RecyclerEmptyHelper() {
    }

    public Builder getBuilder() {
        return builder;
    }

    // The states keep the builder's default images.
    public Builder useDefaultImage() {
        return builder;
    }

    private RecyclerEmptyHelper(Builder builder) {
        this.builder = builder;
    }

    public void showLoading() {
        // A fresh view on every call; the previous empty view is simply replaced by
        // setAsEmptyView.
        View view = inflateEmptyView();

        if (builder.loadingIcon != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(builder.loadingIcon);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
        // The cast requires pb_empty_tip to be an ImageView.
        Glide.with(progressBar).asGif().load(R.drawable.ic_app_loading).into((ImageView) progressBar);
        // Unlike showFailure, showImageOnly and showBlank, this sets the background even while
        // backgroundColor is still -1.
        view.setBackgroundColor(builder.backgroundColor);

        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
        titleText.setText(null == builder.noDataText ? builder.context.getString(R.string.empty_loading_tip) : builder.noDataText);
        view.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        setAsEmptyView(view);
    }

    public void showFailure() {
        View view = inflateEmptyView();
        if (builder.failureIcon != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(builder.failureIcon);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
        titleText.setText(null == builder.failureText ? builder.context.getString(R.string.empty_loading_failure_tip) : builder.failureText);
        progressBar.setVisibility(View.GONE);
        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }

        // The whole view takes taps even without a retry listener; with none set, a tap does
        // nothing.
        view.setClickable(true);
        if (builder.backgroundColor != -1) {
            view.setBackgroundColor(builder.backgroundColor);
        }
        if (builder.retryListener != null) {
            // The listener sits on view itself, so view1 is that same view, and it is what the
            // retry listener receives.
            view.setOnClickListener(view1 -> onRetryClick(view, view1));
        }

        setAsEmptyView(view);
    }

    /**
     * showLoading swaps the failure view out, so the delayed call is posted on the RecyclerView
     * instead of on that view; the listener fires 1000 ms later.
     */
    private void onRetryClick(View view, View emptyView) {
        showLoading();
        builder.recyclerView.postDelayed(() -> dispatchRetryClick(emptyView), 1000);
    }

    private void dispatchRetryClick(View view) {
        builder.retryListener.onClick(view);
    }

    /**
     * 显示没有数据
     */
    public void showNoData() {
        View view = inflateEmptyView();
        if (builder.noDataIcon != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(builder.noDataIcon);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
        // As in showLoading, the background is set even when backgroundColor is still -1.
        view.setBackgroundColor(builder.backgroundColor);
        titleText.setText(null == builder.loadingText ? builder.context.getString(R.string.empty_loading_no_data_tip) : builder.loadingText);
        view.setClickable(false);
        progressBar.setVisibility(View.GONE);
        if (actionButton != null) {
            actionButton.setVisibility(builder.showButton ? View.VISIBLE : View.GONE);
            actionButton.setText(builder.buttonText);
            // Attached whether or not the button is shown or any listener is set; onButtonClick
            // decides what a tap does.
            actionButton.setOnClickListener(view1 -> onButtonClick(view, view1));
        }
        setAsEmptyView(view);
    }

    /**
     * A tap listener takes priority and runs at once, with no loading state. Otherwise loading is
     * shown and buttonListener runs after 1000 ms, so buttonListener must be set in that case.
     */
    private void onButtonClick(View view, View emptyView) {
        if (builder.tapListener != null) {
            builder.tapListener.onClick(emptyView);
        } else {
            showLoading();
            builder.recyclerView.postDelayed(() -> dispatchButtonClick(emptyView), 1000);
        }
    }

    private void dispatchButtonClick(View view) {
        builder.buttonListener.onClick(view);
    }

    public void showImageOnly() {
        View view = inflateEmptyView();
        if (builder.noDataIcon != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(builder.noDataIcon);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
        if (builder.backgroundColor != -1) {
            view.setBackgroundColor(builder.backgroundColor);
        }
        // CENTER_CROP fills the icon's bounds and crops the edges, suiting a picture-only state.
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setClickable(false);
        progressBar.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);

        setAsEmptyView(view);
    }

    public void showBlank() {
        View view = inflateEmptyView();
        if (builder.noDataIcon != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(builder.noDataIcon);
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
        if (builder.backgroundColor != -1) {
            view.setBackgroundColor(builder.backgroundColor);
        }
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setClickable(false);
        progressBar.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        // The icon is set and then hidden, so neither text, progress nor icon shows; only the
        // background remains, when one is set.
        iconView.setVisibility(View.GONE);

        setAsEmptyView(view);
    }

    public void showFooterEmpty() {
        // Adds a footer only when the adapter has none, so repeated calls add at most one; if
        // another footer already exists, nothing is added.
        if (builder.adapter.getFooterLayoutCount() == 0) {
            // The cast requires item_no_more's root to be a TextView; a null footerText keeps the
            // layout's own text.
            TextView view = (TextView) View.inflate(builder.context, R.layout.item_no_more, null);
            if (builder.footerText != null) {
                view.setText(builder.footerText);
            }
            builder.adapter.addFooterView(view);
        }
    }

    public void hideFooterEmpty() {
        if (builder.adapter.getFooterLayoutCount() != 0) {
            // Removes every footer, including ones this helper did not add.
            builder.adapter.removeAllFooterView();
        }
    }

    public void clear() {
        // Empties the adapter's current empty view, which must be a ViewGroup, without unsetting
        // it; the next show call replaces it.
        if (builder.adapter.getEmptyView() != null) {
            ((ViewGroup) builder.adapter.getEmptyView()).removeAllViews();
        }
    }

    private View inflateEmptyView() {
        LayoutInflater systemService = (LayoutInflater) builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The RecyclerView's parent serves only as the root for generating layout params, with
        // nothing attached. Those params are then replaced by RecyclerView.LayoutParams that fill
        // the list.
        View view = systemService.inflate(
                builder.fullScreen ? R.layout.layout_empty : R.layout.layout_top_empty,
                (ViewGroup) builder.recyclerView.getParent(),
                false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleText = view.findViewById(R.id.tv_empty_tip);
        progressBar = view.findViewById(R.id.pb_empty_tip);
        iconView = view.findViewById(R.id.img_empty_tip);
        actionButton = view.findViewById(R.id.tv_empty_btn);
        return view;
    }

    private void setAsEmptyView(View view) {
        builder.adapter.setEmptyView(view);
    }


    public void showEmpty() {
        showNoData();
    }

    // Shows the no-data state when the builder asked for it, else the loading state.
    public void show() {
        if (builder.showEmpty) {
            showNoData();
        } else {
            showLoading();
        }
    }

    public void hideLoading() {
        // No state is tracked here, so this and finishLoading clear whatever state is showing, not
        // only loading.
        clear();
    }

    public void startLoading() {
        showLoading();
    }

    public void finishLoading() {
        clear();
    }

    public void showError() {
        showFailure();
    }

    // The builder, whose settings apply to the next state shown.
    public Builder getEmptyView() {
        return builder;
    }

    /**
     * Same builder as getBuilder and the other builder accessors.
     */
    public Builder getEmptyConfig() {
        return builder;
    }

    public Builder getConfig() {
        return builder;
    }

    public Builder emptyState() {
        return builder;
    }

    public Builder emptyView() {
        return builder;
    }

    public Builder emptyConfig() {
        return builder;
    }

    public Builder empty() {
        return builder;
    }

    public static class Builder {
        private String loadingText;
        private String failureText;
        private String noDataText;
        private String footerText;
        private Context context;
        private int loadingIcon;
        /**
         * The failure and no-data icons have defaults; loadingIcon stays 0, which hides the icon
         * in the loading state.
         */
        private int noDataIcon = R.drawable.ic_empty_default;
        private int failureIcon = R.drawable.ic_empty_fail;
        /**
         * -1 marks the background as unset; showFailure, showImageOnly and showBlank then skip it.
         */
        private int backgroundColor = -1;
        /**
         * True picks layout_empty and false picks layout_top_empty in inflateEmptyView.
         */
        private boolean fullScreen = true;
        private View.OnClickListener retryListener;
        private RecyclerView recyclerView;
        private String buttonText;
        private boolean showButton = false;
        private boolean showEmpty;
        private View.OnClickListener buttonListener;
        private View.OnClickListener tapListener;
        private BaseQuickAdapter adapter;
        private boolean loadingOnStart;


        public Builder(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
            // The adapter is read once, so a BaseQuickAdapter must already be attached before this
            // Builder is made; a later setAdapter is not seen.
            adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        }

        public Builder(RecyclerView recyclerView) {
            // The RecyclerView's own context is used for inflating views and reading strings.
            this.context = recyclerView.getContext();
            this.recyclerView = recyclerView;
            adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        }

        // Icon shown beside the loading animation.
        public Builder setLoadingImage(int loadingIcon) {
            this.loadingIcon = loadingIcon;
            return this;
        }

        public Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setFailureText(String failureText) {
            this.failureText = failureText;
            return this;
        }

        public Builder setFailureIcon(int failureIcon) {
            this.failureIcon = failureIcon;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setNoDataIcon(int noDataIcon) {
            this.noDataIcon = noDataIcon;
            return this;
        }

        public Builder setFooterText(String footerText) {
            this.footerText = footerText;
            return this;
        }

        // The loading state shows the "no data" text (see showLoading).
        public Builder setNoDataText(String noDataText) {
            this.noDataText = noDataText;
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

        /**
         * Read by show() to pick the no-data state over the loading state.
         */
        public Builder setShowEmpty(boolean showEmpty) {
            this.showEmpty = showEmpty;
            return this;
        }

        public Builder setRetryListener(View.OnClickListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        public Builder setButtonListener(View.OnClickListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        public Builder setTapListener(View.OnClickListener tapListener) {
            this.tapListener = tapListener;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }


        public Builder setEmptyEnabled(boolean showEmpty) {
            return setShowEmpty(showEmpty);
        }

        // The text under the list's end (the footer).
        public Builder setHintText(String hintText) {
            return setFooterText(hintText);
        }

        // The no-data state shows the "loading" text (see showNoData).
        public Builder setEmptyText(String text) {
            return setLoadingText(text);
        }

        /**
         * Passes through setEmptyText to loadingText.
         */
        public Builder setText(String text) {
            return setEmptyText(text);
        }

        // The settings are read when the next state is shown; nothing to do here.
        public void apply() {
        }

        public Builder setErrorText(String failureText) {
            return setFailureText(failureText);
        }

        public Builder setEmptyImage(int noDataIcon) {
            return setNoDataIcon(noDataIcon);
        }

        public Builder setEmptyIcon(int noDataIcon) {
            return setNoDataIcon(noDataIcon);
        }

        public Builder setOnRetryListener(View.OnClickListener retryListener) {
            return setRetryListener(retryListener);
        }

        public Builder setOnRetryClickListener(View.OnClickListener retryListener) {
            return setRetryListener(retryListener);
        }

        // Whether build() shows the loading state at once.
        public Builder setLoadingOnStart(boolean loadingOnStart) {
            this.loadingOnStart = loadingOnStart;
            return this;
        }

        public RecyclerEmptyHelper build() {
            RecyclerEmptyHelper helper = new RecyclerEmptyHelper(this);
            // Showing loading here relies on the adapter captured in the constructor.
            if (loadingOnStart) {
                helper.showLoading();
            }
            return helper;
        }
    }
}
