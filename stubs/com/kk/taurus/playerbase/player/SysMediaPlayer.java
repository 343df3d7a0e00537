// Stand-in for the PlayerBase player library (com.kk.taurus.playerbase), which no registry here
// serves: a decoder on android.media.MediaPlayer that keeps the IPlayer state code, with only what
// the video part's PlayerHelper calls.
package com.kk.taurus.playerbase.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;

public class SysMediaPlayer implements IPlayer {
    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private OnStateChangeListener listener;

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    private void updateState(int newState) {
        state = newState;
        if (listener != null) listener.onStateChanged(newState);
    }

    public void setDataSource(Context context, Uri uri) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            updateState(STATE_PREPARED);
            mp.start();
            updateState(STATE_STARTED);
        });
        mediaPlayer.setOnCompletionListener(mp -> updateState(STATE_PLAYBACK_COMPLETE));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            updateState(STATE_ERROR);
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, uri);
            updateState(STATE_INITIALIZED);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            updateState(STATE_ERROR);
        }
    }

    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void start() {
        if (mediaPlayer != null && (state == STATE_PREPARED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE)) {
            mediaPlayer.start();
            updateState(STATE_STARTED);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_STARTED) {
            mediaPlayer.pause();
            updateState(STATE_PAUSED);
        }
    }

    public void stop() {
        if (mediaPlayer != null && state >= STATE_PREPARED) {
            mediaPlayer.stop();
            updateState(STATE_STOPPED);
        }
    }

    public void seekTo(int msc) {
        if (mediaPlayer != null && state >= STATE_PREPARED && state != STATE_STOPPED) {
            mediaPlayer.seekTo(msc);
        }
    }

    public void setSpeed(float speed) {
        if (mediaPlayer != null && state >= STATE_PREPARED) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public void setVolume(float left, float right) {
        if (mediaPlayer != null) mediaPlayer.setVolume(left, right);
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public int getState() {
        return state;
    }

    public void reset() {
        if (mediaPlayer != null) mediaPlayer.reset();
        updateState(STATE_IDLE);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Release only resets the state to STATE_IDLE and does not tell the listener, whereas
        // PlayerBase's own player moves to an end state and reports it.
        state = STATE_IDLE;
    }
}
