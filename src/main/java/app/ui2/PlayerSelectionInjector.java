/*
 * Injects a PlayerSelectionActivity once its Context is available. The owner's injected flag is
 * set before injection so later callbacks return early, and the activity component is cast to
 * PlayerSelectionEntryPoint to fill the activity.
 */
package app.ui2;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

public final class PlayerSelectionInjector implements OnContextAvailableListener {
    public final PlayerSelectionBaseActivity owner;

    public PlayerSelectionInjector(PlayerSelectionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PlayerSelectionBaseActivity owner = this.owner;
        if (owner.injected) {
            return;
        }
        owner.injected = true;
        ((PlayerSelectionEntryPoint) owner.generatedComponent()).inject((PlayerSelectionActivity) owner);
    }
}
