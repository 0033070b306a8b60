package app.ui2;

import com.velbevel.devplayer.activities.PlayerSelectionActivity;

/**
 * Injects the player-selection activity at most once, using its injected flag.
 */
public final class PlayerSelectionInjector implements b.b_2 {
    public final BaseBindingActivity2 owner;

    public PlayerSelectionInjector(PlayerSelectionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        BaseBindingActivity2 owner = this.owner;
        if (owner.injected) {
            return;
        }
        // Set before injecting, so a repeated call returns early.
        owner.injected = true;
        ((PlayerSelectionInjector2) owner.g()).inject((PlayerSelectionActivity) owner);
    }
}
