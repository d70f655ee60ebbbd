/*
 * Plays one audio URL at a time through a single shared MediaPlayer and reports progress to
 * registered listeners. Preparing runs on one background thread, where play, resume and loadAsync
 * queue their work, while progress ticks and listener callbacks run through the main looper's
 * handler. All methods and listeners share one PlayerState object, whose position and duration are
 * in seconds. Its status is set to 1 while playing, to 2 by pause, to 0 by stop, completion and
 * load, and to 3 on a prepare or playback error. A play from a saved position seeks first and
 * starts in onSeekComplete.
 */
package com.app.jianguyu.jiangxidangjian.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.app.jianguyu.jiangxidangjian.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPlayer implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    private static AudioPlayer instance;
    private PlayerState state = new PlayerState();
    private MediaPlayer player;
    /**
     * prepare() blocks, so loading runs on one executor thread, one call after another.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Handler handler = new Handler(Looper.getMainLooper());
    private List<PlayerListener> listeners = new ArrayList<>();
    /**
     * Set while a play from a saved position seeks before it starts; a user's seek leaves playback
     * as it was.
     */
    private volatile boolean playAfterSeek;

    private AudioPlayer() {
        initPlayer();
    }

    /**
     * Creates the one player lazily on first call. The MediaPlayer is set up in the constructor,
     * so BaseApplication.getInstance() must already be available.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public void addListener(PlayerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(PlayerListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    private void initPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //播放时保持CPU唤醒，锁屏后仍可继续播放
        BaseApplication context = BaseApplication.getInstance();
        player.setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnSeekCompleteListener(this);
    }

    /**
     * Progress tick on the main handler. It copies position and duration in whole seconds (65432
     * ms becomes 65), marks status 1 and reposts itself every 1000 ms until a removeCallbacks call
     * ends the chain.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            state.position = player.getCurrentPosition() / 1000;
            state.status = 1;
            state.duration = player.getDuration() / 1000;
            notifyStateChanged(state);
            handler.postDelayed(this, 1000);
        }
    };

    private void playAsync(final String url, final int ofms) {
        // Ends the old tick chain before the slow prepare, so that no tick reads the player while
        // it is being reset.
        handler.removeCallbacks(progressRunnable);
        executor.execute(() -> prepareAndPlay(url, ofms));
    }

    /**
     * ofms is in seconds and is multiplied by 1000 for seekTo. A non-zero value seeks and leaves
     * starting to onSeekComplete; zero starts at once and begins ticking. On IOException the
     * status becomes 3.
     */
    private void prepareAndPlay(String url, int ofms) {
        try {
            player.reset();
            player.setDataSource(url);
            player.prepare();
            if (ofms != 0) {
                playAfterSeek = true;
                player.seekTo(ofms * 1000);
            } else {
                player.start();
                handler.post(progressRunnable);
            }
        } catch (IOException e) {
            e.printStackTrace();
            state.status = 3;
            notifyStateChanged(state);
        }
    }

    public int getPlayState() {
        return state.status;
    }

    public void play(String url) {
        // Records the URL so that resume can reload it later; play always starts from 0 s.
        state.url = url;
        playAsync(url, 0);
    }

    public void pause() {
        // Acts only while actually playing, so calling it when stopped or paused sends no
        // notification.
        if (player != null && player.isPlaying()) {
            player.pause();
            state.status = 2;
            handler.removeCallbacks(progressRunnable);
            notifyStateChanged(state);
        }
    }


    /**
     * Pauses rather than stopping the MediaPlayer and resets position to 0, so a later resume
     * takes the reload path from the start.
     */
    private void stopPlayback() {
        if (player != null) {
            handler.removeCallbacks(progressRunnable);
            if (player.isPlaying()) player.pause();
            state.status = 0;
            state.position = 0;
            notifyStateChanged(state);
        }
    }

    public void seekTo(int second) {
        // Clamps to one second before the end: with duration 180, seekTo(200) goes to 179 s
        // (179000 ms). Whether playback continues is decided in onSeekComplete.
        state.position = Math.min(second, state.duration - 1);
        player.seekTo(state.position * 1000);
        notifyStateChanged(state);
    }

    /**
     * A paused player continues in place. Otherwise state.url, which play and loadAsync set, is
     * reloaded from the saved position.
     */
    public void resume() {
        if (state.status == 2) {
            state.status = 1;
            player.start();
            notifyStateChanged(state);
            handler.postDelayed(progressRunnable, 1000);
        } else {
            playAsync(state.url, state.position);
        }
    }

    public void loadAsync(final String url) {
        handler.removeCallbacks(progressRunnable);
        executor.execute(() -> loadSource(url));
    }

    /**
     * Prepares without playing, so listeners learn the duration up front. The state is reset to
     * status 0 at position 0, and this update happens even when prepare threw.
     */
    private void loadSource(String url) {
        try {
            player.reset();
            player.setDataSource(url);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        state.url = url;
        state.status = 0;
        state.position = 0;
        state.duration = player.getDuration() / 1000;
        notifyStateChanged(state);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayback();
    }

    public void stop() {
        stopPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state.status = 3;
        notifyStateChanged(state);
        return true;
    }

    public void notifyStateChanged(PlayerState state) {
        // Posts to the main thread. The same PlayerState object is passed each time, so listeners
        // see its fields as they are at dispatch time, not as they were when the change was
        // posted.
        handler.post(() -> dispatchState(state));
    }

    private void dispatchState(PlayerState state) {
        for (PlayerListener l : listeners) {
            if (l != null) {
                l.notify(state);
            }
        }
    }


    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // A seek of a paused, stopped or only loaded player leaves it so. A play from a saved
        // position, or a seek while playing, plays once it lands; progress ticks resume 200 ms later.
        if (!playAfterSeek && !mp.isPlaying()) return;
        playAfterSeek = false;
        mp.start();
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 200);
    }

    public static class PlayerState {
        public String url;
        public int status = 0;
        public int position;
        public int duration;
    }

    public interface PlayerListener {
        void notify(PlayerState state);
    }
}
