// Stand-in for iFlytek MSC (com.iflytek.cloud): no speech cloud here; text is spoken by the
// system's TextToSpeech. speed, pitch and volume (0-100, 50 = normal) are applied; pause stops
// the text and resume speaks it again from its start.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final TextToSpeech tts;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private volatile boolean ready;
    private String text;
    private SynthesizerListener listener;
    private int utterance;

    private SpeechSynthesizer(Context context, InitListener initListener) {
        tts = new TextToSpeech(context, status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (initListener != null) initListener.onInit(ready ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_INIT_FAIL);
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                post(id, l -> l.onSpeakBegin());
            }

            @Override
            public void onDone(String id) {
                post(id, l -> {
                    // Speaking progress is reported only once here, at 100 when the text is done,
                    // and onBufferProgress is never called. iFlytek's synthesizer reports both
                    // buffering and speaking progress as it goes.
                    l.onSpeakProgress(100, 0, text.length());
                    l.onCompleted(null);
                });
            }

            @Override
            public void onError(String id) {
                post(id, l -> l.onCompleted(new SpeechError(ErrorCode.ERROR_ENGINE_BUSY, "合成失败")));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /** "params" with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (!ready) return ErrorCode.ERROR_ENGINE_BUSY;
        this.text = text;
        this.listener = listener;
        return speak();
    }

    public void pauseSpeaking() {
        if (listener != null && tts.isSpeaking()) {
            utterance++;
            tts.stop();
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null && text != null && !tts.isSpeaking()) {
            speak();
            listener.onSpeakResumed();
        }
    }

    public void stopSpeaking() {
        utterance++;
        tts.stop();
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }

    /**
     * Only speed, pitch and volume are read from the parameters, each defaulting to 50 when
     * missing or not a number. For example, speed 75 gives rate 1.5 and volume 100 gives 1.0.
     * Voice, engine, stream, audio focus and tts_audio_path are stored but have no effect, whereas
     * iFlytek applies them.
     */
    private int speak() {
        tts.setSpeechRate(param(SpeechConstant.SPEED) / 50f);
        tts.setPitch(param(SpeechConstant.PITCH) / 50f);
        Bundle b = new Bundle();
        b.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, param(SpeechConstant.VOLUME) / 100f));
        int r = tts.speak(text, TextToSpeech.QUEUE_FLUSH, b, String.valueOf(++utterance));
        return r == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_BUSY;
    }

    private int param(String key) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (RuntimeException e) {
            return 50;
        }
    }

    /** Only the current utterance reports; a stopped one stays quiet. */
    private void post(String id, java.util.function.Consumer<SynthesizerListener> event) {
        SynthesizerListener l = listener;
        main.post(() -> {
            if (l != null && id.equals(String.valueOf(utterance))) event.accept(l);
        });
    }
}
