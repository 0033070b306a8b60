package com.velbevel.devplayer.players.exo;

import app.player.HiltActivity;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.StreamDataModel;

import java.util.ArrayList;

import manager.DialogManager;

/**
 * Base of the player screens. The static fields hold the playback state shared between the
 * screens that start a stream and the player that plays it.
 */
public abstract class BasePlayerActivity extends HiltActivity {
    /**
     * The live player's category menu starts at the index in this list whose categoryId matches
     * the playing channel.
     */
    public static ArrayList<CategoryModel> categoryList = new ArrayList<>();
    public static CategoryModel currentCategory = null;
    public static StreamDataModel currentStream = null;
    /**
     * The type a player screen falls back to when its intent has no "type" extra.
     */
    public static String mediaType = "";
    /**
     * Each StreamPlayback rewrites this from its setting, so it only ever holds "Default Player"
     * or "Native Player".
     */
    public static String playerName = "Native Player";
    /**
     * Position to resume from, in milliseconds; 0 starts from the beginning.
     */
    public static long seekPosition = 0L;
    /**
     * The episodes of the series being played, in the series screen's order; the player moves on
     * through them.
     */
    public static ArrayList<EpisodeSeasonModel> episodes = new ArrayList<>();

    public DialogManager dialogManager;
    public boolean adRequested = false;

    /**
     * The "Default Player" setting selects the IJK layout, any other the ExoPlayer one.
     */
    public static boolean isDefaultPlayer() {
        return "Default Player".equals(playerName);
    }
}
