/*
 * Runs the live-channel player: StreamPlayback supplies the player as the content view, and an
 * overlay with the channel name, now and next programme, channel list, category switch and record
 * button is laid over it. LiveData from PlayerViewModel fills the overlay's text and progress, and
 * its play request, stream list and release status call playChannel, rebuild the list adapter and
 * finish the screen. A channel picked from the list sets currentStream and calls playChannel,
 * typed digits go to viewModel.zapTo after a pause, and a play request replays whatever
 * currentStream holds.
 */
package com.velbevel.devplayer.players.exo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.StreamCallback;
import app.live.LiveStreamAdapter;
import app.player.PlayerMenuFragment;
import app.player.StreamLiveActivityBase;
import app.ui.ActivityThemeHelper;
import app.ui.RecordingSaveListener;
import app.ui.UrlBuilder;
import app.ui2.ActivityComponentImpl;
import app.ui2.ClickHandler;
import app.ui2.ViewClickDispatcher;
import app.views.ViewUtils;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.viewmodels.PlayerViewModel;
import com.velbevel.hulkxtream.R;

import java.util.ArrayList;

import listeners.PlayerStateListener;

/**
 * Player screen for live channels.
 */
public class StreamLiveExoIJKPlayerActivity extends StreamLiveActivityBase implements PlayerStateListener, StreamCallback {
    /** How long typed channel digits wait for more before the channel changes, in milliseconds. */
    public static final long ZAP_DELAY = 2000L;

    public PlayerViewModel viewModel;
    public StreamPlayback playback;
    /**
     * Inflated without a parent and added above the player's content view; every overlay lookup
     * goes through it.
     */
    public View overlay;
    /**
     * Replaced each time showCategoryMenu runs, and the category buttons are rebound to the newest
     * instance.
     */
    public PlayerMenuFragment categoryMenu;
    /** The channel number typed so far. */
    public final StringBuilder zapNumber = new StringBuilder();
    /**
     * One Runnable instance is kept so that removeCallbacks can cancel the pending zap posted with
     * it; a fresh method reference each time would not match the posted one.
     */
    public final Runnable zap = this::zap;

    /** Shows the channel's programme guide in a dialog over the player. */
    public void showEpgDialog() {
        new PlayerDialogFragment().show(getSupportFragmentManager(), "epg");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeHelper.INSTANCE.applyTheme(this);
        // Nothing is built when no stream was handed over, so onDestroy has to cope with a null
        // playback.
        if (currentStream == null) {
            finish();
            return;
        }
        viewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        // StreamPlayback's constructor calls setContentView, so it must run before the overlay is
        // added; in the other order the overlay would be replaced.
        playback = new StreamPlayback(this, "live_player_name", this, false);
        overlay = getLayoutInflater().inflate(R.layout.live_player_overlay, null);
        // Inflated with no parent, the overlay takes its size from these match-parent params.
        addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView nowProgram = overlay.findViewById(R.id.tvNowProgram);
        TextView nowTime = overlay.findViewById(R.id.tvNowTime);
        TextView nextProgram = overlay.findViewById(R.id.tvNextProgram);
        TextView nextTime = overlay.findViewById(R.id.tvNextTime);
        ProgressBar progress = overlay.findViewById(R.id.progressNow);
        viewModel.getProgramName().observe(this, nowProgram::setText);
        viewModel.getProgramTime().observe(this, nowTime::setText);
        viewModel.getNextProgramName().observe(this, nextProgram::setText);
        viewModel.getNextProgramTime().observe(this, nextTime::setText);
        viewModel.getProgress().observe(this, progress::setProgress);
        // The toast value is a string resource id, turned into text with getString.
        viewModel.getToast().observe(this, text -> Toast.makeText(this, getString(text), Toast.LENGTH_SHORT).show());
        viewModel.getPlayRequest().observe(this, request -> playChannel());
        viewModel.getPlayerReleaseStatus().observe(this, ended -> finish());

        RecyclerView channels = overlay.findViewById(R.id.rvChannels);
        channels.setLayoutManager(new LinearLayoutManager(this));
        // Each new list replaces the adapter outright rather than updating the old one.
        viewModel.getStreamList().observe(this, list -> channels.setAdapter(new LiveStreamAdapter(this, list, null,
                null, false, ((ActivityComponentImpl) generatedComponent()).buildPopUpHelper(), this)));
        overlay.findViewById(R.id.btnChannels).setOnClickListener(view -> {
            View panel = overlay.findViewById(R.id.llChannels);
            // The flag is true exactly when the panel is not VISIBLE, so each tap flips it.
            ViewUtils.show(panel, panel.getVisibility() != View.VISIBLE);
        });
        overlay.findViewById(R.id.btnRecord).setOnClickListener(view -> showRecordDialog());
        viewModel.loadLiveCategories(this::showCategoryMenu);
        // The first channel plays at once; the category menu appears whenever loadLiveCategories
        // calls back.
        playChannel();
    }

    /** Plays [currentStream] and shows its name and programme now and next. */
    public void playChannel() {
        StreamDataModel stream = currentStream;
        // Below, the name line joins number and name with two spaces, so number 5 and name News
        // show as "5  News".
        playback.play(UrlBuilder.buildStreamUrl(stream.streamId));
        ((TextView) overlay.findViewById(R.id.tvChannelName)).setText(stream.num + "  " + stream.name);
        // The previous channel's guide and progress are cleared first so they do not show under
        // the new channel before loadEpg supplies its own.
        viewModel.getProgramName().setValue("");
        viewModel.getProgramTime().setValue("");
        viewModel.getNextProgramName().setValue("");
        viewModel.getNextProgramTime().setValue("");
        viewModel.getProgress().setValue(0);
        viewModel.loadEpg(stream, 10);
    }

    /** The category switch over the channel list, starting at the playing channel's category. */
    public void showCategoryMenu() {
        categoryMenu = new PlayerMenuFragment();
        // With no matching category the index is never set; if several match, the last one wins.
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).categoryId.equals(currentStream.categoryId)) {
                categoryMenu.setCurrentIndex(i);
            }
        }
        // commitAllowingStateLoss lets the menu be added even when the callback arrives after the
        // state is saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.categoryContainer, categoryMenu).commitAllowingStateLoss();
        // Both buttons act on the menu just created, replacing the listeners from any earlier
        // call.
        overlay.findViewById(R.id.btnPrevCategory).setOnClickListener(new ViewClickDispatcher(14, categoryMenu));
        overlay.findViewById(R.id.btnNextCategory).setOnClickListener(new ClickHandler(18, categoryMenu));
    }

    /** Lists the channels of [category]. */
    public void showCategory(CategoryModel category) {
        // A null category is ignored and the list keeps its channels.
        if (category != null) {
            viewModel.loadChannels(category.categoryId);
        }
    }

    /** A channel picked from the list plays. */
    @Override
    public void onStreamSelected(StreamDataModel stream, CategoryModel category, ArrayList<StreamDataModel> lists, boolean fromRecentRecycler) {
        // Only the stream is used; the category, list and recent flag are ignored.
        currentStream = stream;
        playChannel();
    }

    @Override
    public void onReset() {
    }

    /** The record action: a file name and minutes, for RecordingSaveListener. */
    public void showRecordDialog() {
        RecordingSaveListener.showDialog(this, currentStream);
    }

    /** Digits type a channel number; it changes channel once no digit follows for [ZAP_DELAY]. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Key codes 0 to 9 are consecutive, so subtracting KEYCODE_0 gives the digit: typing 1
            // then 2 builds "12".
            zapNumber.append(keyCode - KeyEvent.KEYCODE_0);
            TextView number = overlay.findViewById(R.id.tvZapNumber);
            number.setText(zapNumber);
            ViewUtils.show(number, true);
            // Each digit cancels the pending zap and starts the 2000 ms wait again, so 1 and 2
            // typed a second apart make one zap to "12", two seconds after the 2.
            overlay.removeCallbacks(zap);
            overlay.postDelayed(zap, ZAP_DELAY);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void zap() {
        ViewUtils.hide(overlay.findViewById(R.id.tvZapNumber), true);
        // The number is read before it is cleared, so the next digit starts a new number.
        viewModel.zapTo(zapNumber.toString());
        zapNumber.setLength(0);
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onVisibilityChange(int visibility) {
    }

    /** Leaving stores the channel as the newest recent watch, then the screen closes. */
    @Override
    public void onBackPressed() {
        // super is not called, so the back press does not close the screen itself; finish comes
        // from the release-status observer set in onCreate.
        viewModel.releaseLivePlayer(playback.position(), currentStream);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early for a missing stream.
        if (playback != null) {
            playback.release();
        }
        super.onDestroy();
    }
}
