/*
 * Turns html into a Spannable with Html.fromHtml, where each img becomes an ImageHolder
 * placeholder. Each ImageSpan is then swapped for a ClickableImageSpan that carries the list of
 * all sources and its own index, and a Glide bitmap load starts per image. A touch listener finds
 * the ClickableImageSpan under an ACTION_UP and lets that span handle the click. Each load's
 * target is filed in the static TARGETS under the tag bound at that moment, so bind must come
 * before into for clear to cancel the loads. A finished load resizes its placeholder and sets the
 * text again.
 */
package com.app.jianguyu.jiangxidangjian.text;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.text.callback.OnImageClickListener;
import com.app.jianguyu.jiangxidangjian.text.spans.ClickableImageSpan;
import com.app.jianguyu.jiangxidangjian.util.text.LinkMovementHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows html in a TextView: its images are loaded (Glide) into the text, and a tap on one reports
 * all image sources with the tapped index. Loads started while a tag is bound are cancelled by
 * unbind / clear of that tag.
 */
public class RichText {

    /**
     * Shared by all instances; reads and writes hold the RichText class lock, in clear and in
     * load.
     */
    private static final Map<Object, List<CustomTarget<Bitmap>>> TARGETS = new HashMap<>();
    /**
     * Only one tag is bound at a time. A later bind replaces it, and loads started after that
     * belong to the new tag.
     */
    private static Object boundTag;

    private final String html;
    private OnImageClickListener imageClickListener;
    private boolean autoFix = true;

    private RichText(String html) {
        // null html renders as empty text.
        this.html = html == null ? "" : html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public static RichText fromHtml(String html) {
        return from(html);
    }

    /** Loads started from now on belong to tag (an activity, usually). */
    public static void bind(Object tag) {
        boundTag = tag;
    }

    /** Cancels the image loads of tag. */
    public static synchronized void clear(Object tag) {
        // The list is removed first, so a second clear of the same tag finds nothing to cancel.
        List<CustomTarget<Bitmap>> targets = TARGETS.remove(tag);
        if (targets != null) {
            for (CustomTarget<Bitmap> target : targets) {
                Request request = target.getRequest();
                // Clearing the Glide request stops its load, so onResourceReady no longer updates
                // that text.
                if (request != null) {
                    request.clear();
                }
            }
        }
        // Forgets the bound tag so that later loads are not filed under a cleared tag.
        if (boundTag == tag) {
            boundTag = null;
        }
    }

    public static void unbind(Object tag) {
        clear(tag);
    }

    public RichText imageClick(OnImageClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public RichText setOnImageClickListener(OnImageClickListener listener) {
        return imageClick(listener);
    }

    public RichText setImageClickListener(OnImageClickListener listener) {
        return imageClick(listener);
    }

    public RichText onImageClick(OnImageClickListener listener) {
        return imageClick(listener);
    }

    /** With autoFix, images are scaled to the text's width. */
    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText setAutoFix(boolean autoFix) {
        return autoFix(autoFix);
    }

    public RichText fitImages(boolean fit) {
        return autoFix(fit);
    }

    public void into(TextView textView) {
        List<String> sources = new ArrayList<>();
        List<ImageHolder> holders = new ArrayList<>();
        // The image getter runs once per img, in document order, so holders and sources share
        // indices.
        Spannable parsed = (Spannable) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> {
            ImageHolder holder = new ImageHolder();
            holders.add(holder);
            sources.add(source);
            return holder;
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(parsed);
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        // The loop stops at the shorter of the two lists. The span's position i is the index
        // reported when it is tapped.
        for (int i = 0; i < spans.length && i < sources.size(); i++) {
            ImageSpan span = spans[i];
            ClickableImageSpan clickable = new ClickableImageSpan(span.getDrawable(), sources, i, imageClickListener, null);
            // The new span takes the old span's range and flags before the old span is removed.
            text.setSpan(clickable, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
            text.removeSpan(span);
        }
        // The text is set before any load starts, so a load that finishes already finds its
        // placeholder in the view.
        textView.setText(text);
        textView.setMovementMethod(LinkMovementHelper.getInstance());
        listenImageTaps(textView);
        for (int i = 0; i < holders.size(); i++) {
            load(textView, sources.get(i), holders.get(i));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void listenImageTaps(TextView textView) {
        textView.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP || !(textView.getText() instanceof Spannable)) {
                return false;
            }
            Layout layout = textView.getLayout();
            if (layout == null) return false;
            // Moves the touch point into text coordinates by removing padding and adding scroll,
            // e.g. x 120 with left padding 20 and no scroll gives 100.
            int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
            int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            Spannable text = (Spannable) textView.getText();
            // Looks one character to either side of the offset, because an image takes one
            // character and the offset can land on either side of it. isHit then checks x.
            for (ClickableImageSpan span : text.getSpans(Math.max(0, offset - 1), offset + 1, ClickableImageSpan.class)) {
                if (span.isHit(x)) {
                    span.onClick(textView);
                    return true;
                }
            }
            // Any other touch falls through to the view's own handling, such as links through the
            // movement method.
            return false;
        });
    }

    private void load(TextView textView, String source, ImageHolder holder) {
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The width inside the padding. It is 0 or less before layout, and images then
                // keep their own size.
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Scales while keeping the aspect ratio. With autoFix every image is fitted to the
                // width; otherwise only wider images shrink. E.g. 1200x800 fitted to 600 gives
                // 600x400.
                if (max > 0 && (autoFix || width > max)) {
                    height = height * max / width;
                    width = max;
                }
                holder.set(new BitmapDrawable(textView.getResources(), bitmap), width, height);
                // Setting the same text again makes the TextView lay out and draw the resized
                // placeholder.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        // The target is filed under the tag bound now, before the load starts. With no bound tag,
        // clear cannot cancel this load.
        synchronized (RichText.class) {
            if (boundTag != null) {
                List<CustomTarget<Bitmap>> targets = TARGETS.get(boundTag);
                if (targets == null) {
                    targets = new ArrayList<>();
                    TARGETS.put(boundTag, targets);
                }
                targets.add(target);
            }
        }
        Glide.with(textView).asBitmap().load(source).into(target);
    }

    /** Stands in the text for an image until it has loaded. */
    private static final class ImageHolder extends Drawable {
        private Drawable image;

        ImageHolder() {
            // A 1x1 size until the image arrives, so the placeholder takes almost no space.
            setBounds(0, 0, 1, 1);
        }

        void set(Drawable drawable, int width, int height) {
            image = drawable;
            // Both the image and the holder take the new size; the holder's bounds are what the
            // text layout sees.
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Draws nothing while the image is still loading.
            if (image != null) image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
