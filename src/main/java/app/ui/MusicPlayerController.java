/*
 * Drives a small playback bar backed by one reused MediaPlayer. bindTrack picks audio tracks and
 * calls startPlayback, which loads the file when the track changes, starts playing and polls the
 * position every 200 ms on the main thread into the progress bar. pausePlayback stops both the
 * player and the poll. The playing flag, currentTrack, player and progressSubscription are shared
 * by these methods and the button handlers.
 */
package app.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import filemanager.tools.fenvaro.net.filemanager.R;

import io.FileInfo;
import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MusicPlayerController {
    public View rootView;
    public FileInfo currentTrack;
    public MediaPlayer player;
    public boolean playing = false;
    public Disposable progressSubscription;
    public ProgressBar progressBar;
    public TextView titleView;
    public ImageView playButton;

    public MusicPlayerController(View rootView, View.OnClickListener nextListener, View.OnClickListener preListener) {
        this.rootView = rootView;
        if (rootView != null) {
            // Giving the bar a click listener makes it clickable, so taps on empty parts of it are
            // consumed instead of reaching views underneath.
            this.rootView.setOnClickListener(new NoOpClickListener(0));
            progressBar = rootView.findViewById(R.id.pg_music_now_fm_);
            titleView = rootView.findViewById(R.id.tv_music_title_m);
            playButton = rootView.findViewById(R.id.iv_start_stop_m_f);
            View ivS = rootView.findViewById(R.id.iv_s_last_m_f);
            if (ivS != null) {
                ivS.setOnClickListener(preListener);
            }
            View ivN = rootView.findViewById(R.id.iv_next_m_f);
            if (ivN != null) {
                ivN.setOnClickListener(nextListener);
            }
            if (playButton != null) {
                // The play button toggles on the playing flag; resuming passes false so the
                // already prepared file continues from its position.
                playButton.setOnClickListener(view -> {
                    if (playing) {
                        pausePlayback();
                    } else {
                        startPlayback(false);
                    }
                });
            }
        }
    }

    public void hidePlayer() {
        // The player is paused, not released, so the next bindTrack can reuse it.
        currentTrack = null;
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        pausePlayback();
    }

    public boolean isCurrent(FileInfo file) {
        // Reference comparison: another FileInfo object for the same file does not count as
        // current.
        return file == currentTrack;
    }

    public boolean isPlayingTrack(FileInfo file) {
        return playing && file == currentTrack;
    }

    public void releasePlayer() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        currentTrack = null;
        if (player != null) {
            player.release();
            player = null;
        }
        if (progressSubscription != null) {
            progressSubscription.dispose();
            progressSubscription = null;
        }
        playing = false;
        // Dropping the views releases the controller's hold on the layout. Since rootView is null
        // afterwards, startPlayback and pausePlayback return at once.
        rootView = null;
        playButton = null;
        titleView = null;
        progressBar = null;
    }

    public void bindTrack(Activity activity, FileInfo track) {
        String fileType = track.getFileType();
        // Accepts a type containing "audio" or equal to "Music"; anything else is ignored.
        if (fileType != null && (fileType.contains("audio")
                || TextUtils.equals("Music", track.getFileType()))) {

            // For the same track, playback resumes without reloading if paused, and nothing
            // happens if it is playing. A new track is reloaded from its path.
            if (track == currentTrack) {
                if (!playing) {
                    startPlayback(false);
                }
                return;
            }
            currentTrack = track;
            startPlayback(true);

        }


    }


    public void setPreviousListener(MusicSelectListener previousListener) {
        if (rootView != null) {
            View ivSLast = rootView.findViewById(R.id.iv_s_last_m_f);
            if (ivSLast != null) {
                ivSLast.setOnClickListener(v -> {
                    // currentTrack is read at click time and is null after hidePlayer or
                    // releasePlayer.
                    previousListener.onSelect(currentTrack);
                });
            }
        }
    }

    public void setNextListener(MusicSelectListener nextListener) {
        if (rootView != null) {
            View ivNext = rootView.findViewById(R.id.iv_next_m_f);
            if (ivNext != null) {
                ivNext.setOnClickListener(v -> {
                    nextListener.onSelect(currentTrack);
                });
            }
        }
    }


    public void startPlayback(boolean isRest) {
        if (currentTrack == null || rootView == null) {
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
        }
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_pause_fm);
        }
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (titleView != null && currentTrack != null
                && currentTrack.getName() != null) {
            titleView.setText(currentTrack.getName());
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
            if (player != null) {
                try {
                    if (isRest) {
                        // reset returns the player to its idle state so a new data source can be
                        // set, whether it was playing, paused or completed.
                        player.reset();
                        // The player works from the file descriptor, which may be closed once
                        // setDataSource returns, so the stream is closed right after prepare.
                        try (FileInputStream in = new FileInputStream(currentTrack.getPath())) {
                            player.setDataSource(in.getFD());
                            player.prepare();
                        } catch (IOException e) {
                            // On a load failure the method returns before the progress timer
                            // starts, leaving the bar paused.
                            e.printStackTrace();
                            playing = false;
                            pausePlayback();
                            return;
                        }
                    }
                    player.start();
                    // At the end of the track the bar is filled and the playback state is reset
                    // through pausePlayback.
                    player.setOnCompletionListener(mp -> {
                        if (progressBar != null) {
                            progressBar.setProgress(100);
                        }
                        pausePlayback();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Stop the previous progress timer before starting a new one
        if (progressSubscription != null) {
            // Disposing first keeps a single timer ticking; otherwise each start would add another
            // poll.
            progressSubscription.dispose();
        }
        progressSubscription = Observable.interval(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (player != null && progressBar != null) {
                        float pos = player.getCurrentPosition();
                        float duration = player.getDuration();
                        // Position as a percent of duration: 30000 ms into a 120000 ms track gives
                        // 25.
                        progressBar.setProgress((int) (pos / duration * 100f));
                    }
                });
        playing = true;
    }

    public void pausePlayback() {
        if (rootView == null) {
            return;
        }
        if (playButton != null) {
            playButton.setImageResource(R.drawable.ic_play_arrow_fm_);
        }
        // pause is called only while playing, so a player that was never started or is already
        // paused is left alone.
        if (playing && player != null) {
            player.pause();
            player.setOnCompletionListener(null);
        }
        if (progressSubscription != null) {
            progressSubscription.dispose();
            progressSubscription = null;
        }
        playing = false;
    }


}
