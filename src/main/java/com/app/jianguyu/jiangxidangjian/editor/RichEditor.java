/*
 * Hosts an editable page in a WebView and mirrors its content in the html field. The page's input
 * listener calls the "RE" bridge on each edit, and setHtml and insertImage overwrite both the
 * field and the page body. The other setters send a script through exec, which works on the page's
 * element variable e and on document.body.
 */
package com.app.jianguyu.jiangxidangjian.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Locale;

/**
 * A rich text editor: a WebView showing one contenteditable body. Its html is kept here and
 * updated by the page on every input, so getHtml answers without a round trip.
 */
public class RichEditor extends WebView {

    /**
     * This string goes through String.format, so each %% here becomes a single % in the loaded
     * page.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head><meta name=\"viewport\""
            + " content=\"width=device-width,initial-scale=1\"><style>img{max-width:100%%}"
            + "#editor{outline:0;min-height:100%%}#editor:empty:before{content:attr(placeholder);color:#999}"
            + "</style></head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var e=document.getElementById('editor');"
            + "e.addEventListener('input',function(){RE.onInput(e.innerHTML)});"
            + "</script></body></html>";

    private String html = "";
    private boolean loaded;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RE");
        loadDataWithBaseURL("file:///android_asset/", String.format(Locale.ROOT, PAGE), "text/html", "utf-8", null);
        loaded = true;
    }

    private final class Bridge {
        @JavascriptInterface
        public void onInput(String content) {
            // Called by the page through the bridge on a WebView thread, not the UI thread; html
            // is the only state it changes.
            html = content;
        }
    }

    private void exec(String script) {
        if (loaded) {
            evaluateJavascript(script, null);
        }
    }

    /**
     * Wraps text as a JavaScript single-quoted literal. Backslashes are escaped first so the added
     * escapes are not doubled, then quotes and newlines; null becomes ''.
     */
    private static String quote(String text) {
        return "'" + (text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "")) + "'";
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        exec("e.innerHTML=" + quote(html) + ";");
    }

    public String getHtml() {
        return html;
    }

    public void setPlaceholder(String placeholder) {
        exec("e.setAttribute('placeholder'," + quote(placeholder) + ");");
    }

    /** Pads the text inside the editor (in CSS pixels). */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The view itself keeps no padding; the values pad the page body instead, in CSS order
        // top, right, bottom, left.
        super.setPadding(0, 0, 0, 0);
        exec(String.format(Locale.ROOT, "document.body.style.padding='%dpx %dpx %dpx %dpx';", top, right, bottom, left));
    }

    public void setEditorFontSize(int px) {
        exec("document.body.style.fontSize='" + px + "px';");
    }

    public void setEditorFontColor(int color) {
        // Drops the alpha byte, e.g. 0xFF336699 gives '#336699'.
        exec(String.format(Locale.ROOT, "document.body.style.color='#%06X';", 0xFFFFFF & color));
    }

    public void focusEditor() {
        requestFocus();
        exec("e.focus();");
    }

    /** Appends an image; alt carries the caller's tag of it (e.g. "[##key##]"). */
    public void insertImage(String url, String alt) {
        // Both values are HTML-escaped so a quote in them cannot end the attribute.
        String img = "<img src=\"" + TextUtils.htmlEncode(url) + "\" alt=\"" + TextUtils.htmlEncode(alt) + "\"><br>";
        // Appends to the mirrored html and rewrites the whole body, so the image lands at the end
        // whatever the caret position.
        html = html + img;
        exec("e.innerHTML=" + quote(html) + ";");
    }
}
