/*
 * Runs iFlytek speech recognition through its RecognizerDialog and sends the recognised text to
 * the view. startVoice stores the punctuation choice, creates the dialog once and reuses it, and
 * shows it unless it is already open. Each result's JSON is parsed with Gson into a SpeechBean,
 * whose words are joined into one string and passed to voiceSuc. The listener reads
 * isNeedPunctuation when each result arrives, so a call made while the dialog is open changes how
 * its later results are handled.
 */
package com.app.jianguyu.jiangxidangjian.ui.library.presenter;

import android.util.Log;

import com.app.jianguyu.jiangxidangjian.bean.other.SpeechBean;
import com.app.jianguyu.jiangxidangjian.ui.library.contact.VoiceImportContact;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.AppLogger;

public class VoiceImportPresenter extends BasePresenter<VoiceImportContact.VoiceImportView> implements VoiceImportContact.VoiceImportPresenterContract {
    private RecognizerDialog mIatDialog;
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("a", "SpeechRecognizer init() code = " + code);
            // A non-zero init code is only logged; startVoice still shows the dialog.
            if (code != 0) {
                AppLogger.logError("a", "初始化失败，错误码：" + code);
            }
        }
    };
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            AppLogger.logError("aa", "识别结果：" + results.getResultString());
            String text;
            SpeechBean bean = new Gson().fromJson(results.getResultString(), SpeechBean.class);
            // text starts empty for every result, so each voiceSuc call carries only that result's
            // words, not the running transcript.
            text = "";
            // Without punctuation only the first result segment is used
            if (isNeedPunctuation || bean.getSn() == 1) {
                for (SpeechBean.WsBean ws : bean.getWs()) {
                    for (SpeechBean.WsBean.CwBean cw : ws.getCw()) {
                        if (isNeedPunctuation) {
                            text = text + cw.getW();
                        } else {
                            // Only "," and "!" are dropped here; other marks are kept. Words
                            // "hello", ",", "world" give "helloworld" here, but "hello,world" when
                            // punctuation is wanted.
                            if (!cw.getW().equals(",") && !cw.getW().equals("!")) {
                                text = text + cw.getW();
                            }
                        }
                    }
                }
                view.voiceSuc(text);
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Error code 14002 gets an extra hint line in the log; no error reaches the view.
            if (error.getErrorCode() == 14002) {
                AppLogger.logError("a", error.getPlainDescription(true) + "\n" + "请确认是否已开通翻译功能");
            } else {
                AppLogger.logError("a", error.getPlainDescription(true));
            }
        }
    };
    private boolean isNeedPunctuation;

    public void startVoice(boolean isNeedPunctuation) {
        this.isNeedPunctuation = isNeedPunctuation;
        if (mIatDialog == null) {
            mIatDialog = new RecognizerDialog(context, mInitListener);
        }
        // When the dialog is already showing, the call only updates isNeedPunctuation.
        if (!mIatDialog.isShowing()) {
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
        }
    }
}
