package com.app.jianguyu.jiangxidangjian.util.text;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.bean.user.UserInfo;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpanUtils {
    public static void bindUrlSpans(final TextView textView, SpannableStringBuilder spannableStringBuilder, CharSequence text) {
        // The given text's length bounds the span search, so it should match the builder's length,
        // or spans past its end are skipped.
        int end = text.length();
    /* 获取所有链接 */
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, end, URLSpan.class);
    /* 给所有链接设置其他的Span样式 */
        for (final URLSpan urlSpan : urlSpans) {
            int start = spannableStringBuilder.getSpanStart(urlSpan);
            int tempEnd = spannableStringBuilder.getSpanEnd(urlSpan);
            spannableStringBuilder.getSpanFlags(urlSpan);
            final String url = urlSpan.getURL();
            // The URL span is removed before the clickable span is set over the same start and
            // end, so the URL span's own click no longer fires and only the replacement handles
            // taps.
            spannableStringBuilder.removeSpan(urlSpan);

            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.setTag("clickTag");
                    if (url.startsWith("at://")) {
                        int last = url.lastIndexOf("/");
                        String userId = url.substring(last + 1);

                        //用户详情
                        ARouter.getInstance().build("/base/personalCenter")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .withString("userId", userId)
                                .navigation();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links are drawn in the app's link colour with no underline.
                    ds.setColor(textView.getContext().getResources().getColor(R.color.bp_color_5b8ef2));
                    ds.setUnderlineText(false);
                }

            }, start, tempEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setLinksClickable(true);
        // Clicks only reach a span's onClick when the view has a link movement method set.
        textView.setMovementMethod(LinkMovementHelper.getInstance());
    }

    public static String buildUserLink(UserInfo userInfo) {
        return String.format("<a href=\"at://%s\">%s</a>", userInfo.getUserId(), userInfo.getUserName());
    }

    /**
     * 将内容中出现的搜索关键字高亮部分标注出来
     *
     * @param mContext
     * @param color    高亮颜色
     * @param content  信息
     * @param keyWords 要高亮关键字
     * @return 带有关键字高亮的文本
     */
    public static SpannableStringBuilder highlightKeywords(Context mContext, int color, String content, String... keyWords) {
        // Returns null rather than an unstyled builder when any input is missing.
        if(mContext == null || content == null || keyWords == null){
            return null;
        }
        // 创建一个 SpannableString对象
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // Each keyword is searched from where the previous match ended, so keywords must occur in
        // the given order, and only the first occurrence after that point is coloured; for
        // example, content "abcabc" with keywords "b" and "a" colours the ranges 1-2 and 3-4.
        int start = 0;
        for (int i = 0; i < keyWords.length; i++) {
            // 设置需要匹配的字符的位置，下一个关键字从本次匹配结束处开始查找
            String word = keyWords[i];
            int index = content.indexOf(word, start);
            start = index + word.length();
            if (index==-1) {
                continue;
            }
            // 设置 ForegroundColorSpan
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            ssb.setSpan(span, index, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

}
