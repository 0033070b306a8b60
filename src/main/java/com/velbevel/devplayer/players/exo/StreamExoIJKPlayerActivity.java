package com.velbevel.devplayer.players.exo;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.player.StreamActivityBase;
import app.query.AppPrefs;
import app.ui.ActivityThemeHelper;
import app.ui.AppUtils;
import app.ui.PlayerLauncher;
import app.ui.UrlBuilder;
import app.util.DialogsKt;

import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.viewmodels.PlayerViewModel;

import listeners.ResumeStartListener;
import listeners.PlayerStateListener;

/**
 * Player screen for movies and series episodes.
 */
public class StreamExoIJKPlayerActivity extends StreamActivityBase implements PlayerStateListener, ResumeStartListener {
    public PlayerViewModel viewModel;
    public StreamPlayback playback;
    /** "movie" or "series", as the launcher hands it. */
    public String type;
    public StreamDataModel stream;
    /** The episode being played, from the series' episodes; null for a movie. */
    public EpisodeSeasonModel episode;
    /** The stored position the resume offer is about. */
    public long storedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeHelper.INSTANCE.applyTheme(this);
        type = getIntent().getStringExtra("type");
        // Without a "type" extra, the shared mediaType decides between movie and series.
        if (type == null) {
            type = mediaType;
        }
        stream = currentStream;
        // There is nothing to play, so the screen closes before any player is built.
        if (stream == null) {
            finish();
            return;
        }
        viewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        // Series and movies each read their own player setting.
        playback = new StreamPlayback(this, isSeries() ? "series_player_name" : "movie_player_name", this, false);
        viewModel.getPlayerReleaseStatus().observe(this, this::onReleased);
        setTitle(stream.name);
        if (isSeries()) {
            // Matches the id as text. The last match wins, and with no match episode stays null,
            // so no next episode can follow.
            for (EpisodeSeasonModel item : episodes) {
                if (String.valueOf(item.getId()).equals(stream.streamId)) {
                    episode = item;
                }
            }
        }
        // A series' watch time is looked up by the stream id parsed to an int, a movie's by the id
        // as text.
        storedPosition = isSeries()
                ? viewModel.getSeriesWatchTime(AppUtils.parseIntSafe(String.valueOf(stream.streamId)))
                : viewModel.getMovieWatchTime(stream.streamId);
        // The resume offer only appears when a position is stored and resumeEnable is on;
        // resumeEnable is off by default.
        if (storedPosition > 0 && AppPrefs.getBoolean("resumeEnable", false)) {
            DialogsKt.showResumeStartAlert(this, stream.name, this);
        } else {
            // seekPosition is static, so it is cleared here to keep an earlier stream's position
            // from carrying over.
            seekPosition = 0L;
            play();
        }
    }

    public boolean isSeries() {
        return "series".equals(type) || "recent_watch_series".equals(type);
    }

    /** Plays the address handed in (a catch-up programme's archive), else the movie's or episode's. */
    public void play() {
        // A "url" extra takes precedence over the address built from the stream.
        String url = getIntent().getStringExtra("url");
        playback.play(url != null ? url : UrlBuilder.buildVodUrl(isSeries() ? "series" : "movie", stream.streamId, stream.containerExtension));
    }

    /** The resume offer's answer: 1 start over, 2 resume, 3 closed. */
    @Override
    public void onResult(int choice) {
        if (choice == 3) {
            finish();
            return;
        }
        seekPosition = choice == 2 ? storedPosition : 0L;
        play();
    }

    /** Stores where a movie or episode was left; [onReleased] follows. A catch-up programme just closes. */
    public void release(boolean isPlayEnd) {
        // A catch-up programme stores no position and closes directly, without onReleased.
        if ("catch_up".equals(type)) {
            finish();
        } else if (isSeries()) {
            viewModel.releaseSeriesPlayer(playback.position(), episode, stream, isPlayEnd);
        } else {
            viewModel.releaseMoviePlayer(playback.position(), stream, isPlayEnd);
        }
    }

    /**
     * The position is stored. Left by the user, the screen closes; played to its end, the stored
     * position is cleared and, with auto_play_next_series, the next episode plays.
     */
    public void onReleased(Boolean isPlayEnd) {
        if (!Boolean.TRUE.equals(isPlayEnd)) {
            finish();
            return;
        }
        viewModel.onPlayerComplete(type, episode, stream, () -> {
            // episode was taken from episodes itself, so indexOf finds that same object. After the
            // last episode there is no next one, and the screen just closes.
            int index = episodes.indexOf(episode);
            if (isSeries() && episode != null && index + 1 < episodes.size()
                    && AppPrefs.getBoolean("auto_play_next_series", true)) {
                PlayerLauncher.playEpisode(this, episodes.get(index + 1), episodes, stream);
            }
            finish();
        });
    }

    @Override
    public void onCompletion() {
        release(true);
    }

    @Override
    public void onVisibilityChange(int visibility) {
    }

    @Override
    public void onBackPressed() {
        release(false);
    }

    @Override
    protected void onDestroy() {
        // playback is null when onCreate closed the screen early.
        if (playback != null) {
            playback.release();
        }
        super.onDestroy();
    }
}
