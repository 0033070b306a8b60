package app.ui2;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

/**
 * Injection contract for the player selection activity.
 */
public interface PlayerSelectionInjector2 {

	void inject(PlayerSelectionActivity activity);

}
