package com.app.jianguyu.jiangxidangjian.text;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evverio.component.RequestHelper;
import com.evverio.component.mvp.controller.Controller2;

import java.util.WeakHashMap;

/**
 * Edits the html of a TextView in the rich text editor (/party/RichTextEdit) and shows the result
 * in the view. The html of each view is kept here, so the editor opens with it.
 */
public class ExpandTextHelper {

    public static final int REQUEST_EDIT = 0x7E01;
    private static final String KEY_CONTENT = "ACTIVITY_CONTENT";

    /** The text of a view was edited (only after the editor returned it). */
    public interface OnTextEditedListener {
        void onTextEdited(TextView view, String html);
    }

    /** The html of a view changed, edited or set. */
    public interface OnContentChangeListener {
        void onContentChange(TextView view, String html);
    }

    private final Activity activity;
    private final Controller2 controller;
    private final boolean handleResult;
    private final WeakHashMap<TextView, String> contents = new WeakHashMap<>();
    private TextView editing;
    private OnTextEditedListener textEditedListener;
    private OnContentChangeListener contentChangeListener;

    public ExpandTextHelper(Activity activity, Controller2 controller) {
        this(activity, controller, false);
    }

    /** With handleResult the editor's result is taken here; else pass onActivityResult on. */
    public ExpandTextHelper(Activity activity, Controller2 controller, boolean handleResult) {
        this.activity = activity;
        this.controller = controller;
        this.handleResult = handleResult;
        RichText.bind(controller);
    }

    public void setOnTextEditedListener(OnTextEditedListener listener) {
        this.textEditedListener = listener;
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        this.contentChangeListener = listener;
    }

    public void openEditor(TextView view, String title, boolean showImage) {
        editing = view;
        Postcard postcard = ARouter.getInstance().build("/party/RichTextEdit")
                .withString("title", title)
                .withBoolean("isNoShowImage", !showImage)
                .withString(KEY_CONTENT, contents.get(view));
        if (handleResult) {
            RequestHelper.startForResult(activity, postcard, (ok, data) -> {
                if (ok) onEdited(data);
            });
        } else {
            postcard.navigation(activity, REQUEST_EDIT);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            onEdited(data);
        }
    }

    private void onEdited(Intent data) {
        if (editing == null || data == null) return;
        String html = data.getStringExtra(KEY_CONTENT);
        setText(editing, html);
        if (textEditedListener != null) {
            textEditedListener.onTextEdited(editing, html);
        }
    }

    /** Shows html in the view and keeps it as the view's content. */
    public void setText(TextView view, String html) {
        bindText(view, html);
        if (contentChangeListener != null) {
            contentChangeListener.onContentChange(view, html);
        }
    }

    public void bindText(TextView view, String html) {
        contents.put(view, html);
        RichText.from(html).autoFix(false).into(view);
    }

    public void loadContent(TextView view, String html) {
        bindText(view, html);
    }
}
