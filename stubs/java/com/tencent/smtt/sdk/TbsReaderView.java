// Stand-in for the document reader of Tencent's X5 SDK (com.tencent.smtt.sdk.TbsReaderView), whose
// rendering core is downloaded from Tencent's host: accepts the office, PDF and text types and shows
// the opened file's name and size, without rendering its pages.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt", "epub");

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** True when the reader opens files of this type (an extension such as "pdf"). */
    public boolean preOpen(String type, boolean download) {
        return type != null && TYPES.contains(type.toLowerCase(Locale.ROOT));
    }

    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.parseColor("#333333"));
        text.setTextSize(16);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(file.getName() + "\n" + Formatter.formatFileSize(getContext(), file.length()));
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Closes the open file. */
    public void onStop() {
        removeAllViews();
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
