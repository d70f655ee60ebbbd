// Stand-in for iFlytek MSC (com.iflytek.cloud.ui): a dictation dialog on the system's
// SpeechRecognizer; the text heard is returned as iFlytek-style JSON. Without a system
// recogniser the listener gets an error and no dialog shows.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {
    private final boolean available;
    private RecognizerDialogListener listener;
    private SpeechRecognizer recognizer;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        available = SpeechRecognizer.isRecognitionAvailable(context);
        TextView hint = new TextView(context);
        hint.setText("请说话…");
        hint.setPadding(48, 48, 48, 48);
        setContentView(hint);
        setOnDismissListener(d -> {
            if (recognizer != null) recognizer.destroy();
            recognizer = null;
        });
        if (initListener != null) initListener.onInit(available ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_NOT_SUPPORTED);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!available) {
            if (listener != null) listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED, "本机没有语音识别服务"));
            return;
        }
        super.show();
        recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                ArrayList<String> heard = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                dismiss();
                if (listener == null) return;
                if (heard == null || heard.isEmpty()) {
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_MATCH, "没有听到说话"));
                } else {
                    // The whole phrase arrives in one result marked last, with each code point as
                    // its own "w" entry. For example, a two-character phrase gives two ws items.
                    // iFlytek's dialog can deliver several results before the last one, and it
                    // groups its text into words.
                    listener.onResult(new RecognizerResult(toJson(heard.get(0))), true);
                }
            }

            @Override
            public void onError(int error) {
                dismiss();
                if (listener != null) listener.onError(new SpeechError(ErrorCode.ERROR_NO_MATCH, "识别失败: " + error));
            }

            @Override public void onReadyForSpeech(Bundle params) { }
            @Override public void onBeginningOfSpeech() { }
            @Override public void onRmsChanged(float rmsdB) { }
            @Override public void onBufferReceived(byte[] buffer) { }
            @Override public void onEndOfSpeech() { }
            @Override public void onPartialResults(Bundle partialResults) { }
            @Override public void onEvent(int eventType, Bundle params) { }
        });
        // The language is fixed to Mandarin. This stub offers no setParameter, whereas iFlytek's
        // dialog takes language, accent and other options that way.
        recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN"));
    }

    private static String toJson(String text) {
        try {
            JSONArray ws = new JSONArray();
            for (int i = 0; i < text.length(); ) {
                int end = text.offsetByCodePoints(i, 1);
                JSONArray cw = new JSONArray().put(new JSONObject().put("w", text.substring(i, end)));
                ws.put(new JSONObject().put("cw", cw));
                i = end;
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", ws).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
