/*
 * Maps integer state codes from 151001 to 151011 to drawables on an ImageView. There are two
 * variants, setStateImage and setAltStateImage, which share most mappings but differ for some
 * codes. Neither has a default branch, so a code that is not listed leaves the view's current
 * image in place.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.icon;

import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

/**
 * 状态icon
 */
public final class StateImageUtils {

    /**
     * 151002 shows ic_seal_pending_approval, 151003 ic_seal_finish and 151004 ic_seal_rejected,
     * matching the reply status codes noted on SuggestionBoxDetailBean.replyStatus. That field is
     * a String, so callers must parse it to int before calling.
     */
    public static void setStateImage(ImageView imageView, int state) {
        // An unmatched code such as 0 keeps whatever image the view already had. This matters when
        // a reused view is bound to a new state.
        switch (state) {
            case 151001:
                imageView.setImageResource(R.drawable.ic_seal_qicao);
                break;
            case 151002:
                imageView.setImageResource(R.drawable.ic_seal_pending_approval);
                break;
            case 151003:
                imageView.setImageResource(R.drawable.ic_seal_finish);
                break;
            case 151004:
                imageView.setImageResource(R.drawable.ic_seal_rejected);
                break;
            case 151005:
                imageView.setImageResource(R.drawable.ic_seal_pending_replied);
                break;
            case 151006:
                imageView.setImageResource(R.drawable.ic_seal_suggest);
                break;
            case 151007:
                imageView.setImageResource(R.drawable.ic_seal_ing);
                break;
            case 151008:
                imageView.setImageResource(R.drawable.ic_apply_auto_pass);
                break;
            case 151009:
                imageView.setImageResource(R.drawable.ic_apply_auto_fail);
                break;
            case 151010:
                imageView.setImageResource(R.drawable.ic_seal_no_start);
                break;
            case 151011:
                imageView.setImageResource(R.drawable.ic_seal_recall);
                break;
        }
    }

    /**
     * Differs from setStateImage for 151001 (ic_seal_rejected), 151003 (ic_seal_finish2) and
     * 151004 (ic_apply_fail). It has no 151011 case, so that code leaves the image unchanged here.
     */
    public static void setAltStateImage(ImageView imageView, int state) {
        switch (state) {
            case 151001:
                imageView.setImageResource(R.drawable.ic_seal_rejected);
                break;
            case 151002:
                imageView.setImageResource(R.drawable.ic_seal_pending_approval);
                break;
            case 151003:
                imageView.setImageResource(R.drawable.ic_seal_finish2);
                break;
            case 151004:
                imageView.setImageResource(R.drawable.ic_apply_fail);
                break;
            case 151005:
                imageView.setImageResource(R.drawable.ic_seal_pending_replied);
                break;
            case 151006:
                imageView.setImageResource(R.drawable.ic_seal_suggest);
                break;
            case 151007:
                imageView.setImageResource(R.drawable.ic_seal_ing);
                break;
            case 151008:
                imageView.setImageResource(R.drawable.ic_apply_auto_pass);
                break;
            case 151009:
                imageView.setImageResource(R.drawable.ic_apply_auto_fail);
                break;
            case 151010:
                imageView.setImageResource(R.drawable.ic_seal_no_start);
                break;
        }
    }
}
