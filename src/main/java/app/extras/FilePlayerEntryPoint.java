/*
 * Declares the one call that injects a file player activity's dependencies.
 */
package app.extras;

import com.velbevel.ndplayer.player.FileExoIJKPlayerActivity;

/**
 * Activity injection: file player.
 */
public interface FilePlayerEntryPoint {
    void injectFilePlayer(FileExoIJKPlayerActivity activity);
}
