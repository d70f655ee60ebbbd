/*
 * Runs speech dictation through the iFlytek RecognizerDialog and hands the recognized text to the
 * view. startVoice records whether punctuation is wanted, creates the dialog once, and shows it
 * when it is not already showing. Each result's JSON is parsed into a SpeechBean, its words are
 * joined into one string, and that string goes to voiceSuc. Init and recognition errors are only
 * logged.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library.presenter;

import android.util.Log;

import com.app.jianguyu.jiangxidangjian.bean.other.SpeechBean;
import com.app.jianguyu.jiangxidangjianOld.ui.library.contract.VoiceImportContract;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.evverio.component.mvp.BasePresenter;

public class VoiceImportPresenter extends BasePresenter<VoiceImportContract.VoiceView> implements VoiceImportContract.VoicePresenter {
    /**
     * Created on the first startVoice call and reused afterwards.
     */
    private RecognizerDialog mIatDialog;
    /**
     * Read when each result arrives, so the value from the latest startVoice call applies.
     */
    private boolean isNeedPunctuation;

    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d("a", "SpeechRecognizer init() code = " + code);
            // Any code other than 0 is logged as a failure. Nothing else reacts to it.
            if (code != 0) {
                LogUtil.d("a", "初始化失败，错误码：" + code);
            }
        }
    };

    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            LogUtil.d("aa", "识别结果：" + results.getResultString());
            Gson gson = new Gson();
            SpeechBean speechBean = gson.fromJson(results.getResultString(), SpeechBean.class);
            String text = "";
            // With punctuation, every result is used. Without it, only a result whose sn is 1 is
            // used, and words that are exactly "," or "!" are dropped. For example, words "hello",
            // ",", "world" in an sn 1 result become "helloworld".
            if (isNeedPunctuation || speechBean.getSn() == 1) {//不需要标点时只处理 sn = 1 的结果
                for (SpeechBean.WsBean ws : speechBean.getWs()) {
                    for (SpeechBean.WsBean.CwBean cw : ws.getCw()) {
                        if (isNeedPunctuation) {
                            text += cw.getW();
                        } else {
                            if (!cw.getW().equals(",") && !cw.getW().equals("!")){
                                text += cw.getW();
                            }
                        }
                    }
                }
                // Called once per accepted result with that result's text alone, not a running
                // total.
                view.voiceSuc(text);
            }
        }

        // 识别回调错误.
        @Override
        public void onError(SpeechError error) {
            // This code gets an extra hint line added to the log, and any other code is logged as
            // is.
            if (error.getErrorCode() == 14002) {
                LogUtil.d("a", error.getPlainDescription(true) +
                    "\n请确认是否已开通翻译功能");
            } else {
                LogUtil.d("a", error.getPlainDescription(true));
            }
        }
    };

    //显示听写对话框.
    public void startVoice(boolean isNeedPunctuation){
        this.isNeedPunctuation = isNeedPunctuation;
        if (null == mIatDialog) {
            mIatDialog = new RecognizerDialog(context, mInitListener);
        }
        // When the dialog is already showing, nothing more happens, but the punctuation choice
        // above has already changed. The listener is set again before each show.
        if (!mIatDialog.isShowing()) {
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
        }
    }
}
