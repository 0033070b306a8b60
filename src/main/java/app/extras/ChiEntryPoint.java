package app.extras;

import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity;

/**
 * Activity injection: file player.
 */
public interface ChiEntryPoint {
    void injectFilePlayer(FileExoIJKPlayerActivity activity);
}
