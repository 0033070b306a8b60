/*
 * Hilt entry point that injects a PlayerSelectionActivity's dependencies.
 */
package app.ui2;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public interface PlayerSelectionEntryPoint {

	void inject(PlayerSelectionActivity activity);

}
