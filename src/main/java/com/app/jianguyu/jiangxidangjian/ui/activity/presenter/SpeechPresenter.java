/*
 * Reads a text aloud with the iFlytek speech synthesizer, splitting it into chunks of 2000
 * characters and playing them one after another. startSpeech stores the text, creates the
 * synthesizer and calls startReport, which splits the text, applies setParam and speaks the first
 * chunk. Each later chunk is started from mTtsListener.onCompleted, so hasPlayNum, shouldPlayNum
 * and textToVoice are shared between startReport and the listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.presenter;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.app.jianguyu.jiangxidangjian.ui.activity.constact.BaseContact;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import com.evverio.component.mvp.View2;

public class SpeechPresenter extends BasePresenter<View2> implements BaseContact {




    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 默认发音人
    private String voicer = "xiaoyan";

    // 引擎类型
    private String mEngineType = "cloud";

    /**
     * Full text given to startSpeech; startReport reads it to build textToVoice.
     */
    private String voiceContent = "";


    /**
     * Index of the chunk now playing; onCompleted raises it before choosing the next chunk.
     */
    private int hasPlayNum = 0;

    /**
     * Number of chunks startReport produced, used by onCompleted as the stop bound.
     */
    private int shouldPlayNum = 0;

    /**
     * Chunks to speak in order, each at most 2000 characters.
     */
    private List<String> textToVoice = new ArrayList<>();


    /**
     * 初始化监听器。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            DebugConfig.init();
            if (DebugConfig.isDebug) {
                Log.d("a", "InitListener init() code = " + code);
            }
            // A nonzero init code means the synthesizer did not start, and the user sees that code
            // in a toast.
            if (code != 0) {
                ToastUtils.showLongToastDefault(getContext(), "文本转为语音失败，错误码为" + code);
            }
        }
    };

    public void startSpeech(String content) {
        // A synthesizer is created only when none exists, so a call made while one is held does
        // nothing.
        if (mTts == null) {
            // 合成内容
            this.voiceContent = content;
            mTts = SpeechSynthesizer.createSynthesizer(getContext(), mTtsInitListener);
            startReport();
        }

    }


    public void stopSpeech() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }


    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                // 当前段播放完毕，继续播放下一段
                hasPlayNum++;
                // Playback ends quietly once the last chunk finishes; with 3 chunks, hasPlayNum
                // reaching 3 stops the loop.
                if (hasPlayNum < shouldPlayNum) {
                    mTts.startSpeaking(textToVoice.get(hasPlayNum), mTtsListener);
                }
            } else {
                // A failed chunk is only logged, and no later chunk is started.
                AppLogger.logError("a", error.toString());
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    private void startReport() {
        FlowerCollector.onEvent(getContext(), "tts_play");
        shouldPlayNum = 0;
        // 按每段2000字符切分内容
        if (!"".equals(voiceContent)) {
            // For 4500 characters this adds [0,2000), [2000,4000) and [4000,4500) and leaves
            // shouldPlayNum at 3; exactly 2000 characters gives one chunk.
            while (voiceContent.length() - shouldPlayNum * 2000 > 0) {
                if (voiceContent.length() - shouldPlayNum * 2000 < 2000) {
                    textToVoice.add(voiceContent.substring(shouldPlayNum * 2000));
                } else {
                    textToVoice.add(voiceContent.substring(shouldPlayNum * 2000, shouldPlayNum * 2000 + 2000));
                }
                shouldPlayNum++;
            }
        }

        setParam();
        int code = 0;
        // With empty content no chunk exists, code stays 0 and nothing plays or shows a toast.
        if (textToVoice != null && textToVoice.size() > 0)
            code = mTts.startSpeaking(textToVoice.get(0), mTtsListener);
        if (code != 0) {
            ToastUtils.showLongToastDefault(getContext(), "语音合成失败,错误码: " + code);
        }
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // Without a synthesizer there is nothing to configure.
        if (mTts == null) return;
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存格式和路径
        mTts.setParameter("audio_format", "wav");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }
}
