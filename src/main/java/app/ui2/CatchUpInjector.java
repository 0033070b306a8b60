package app.ui2;

import com.velbevel.devplayer.activities.CatchUpActivity;

/**
 * Injects the catch-up activity once; the injected flag stops a second run.
 */
public final class CatchUpInjector implements b.b_2 {
    public final CatchUpBaseActivity owner;

    public CatchUpInjector(CatchUpActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        CatchUpBaseActivity owner = this.owner;
        if (owner.injected) {
            return;
        }
        // The flag is set before the component call, so a re-entrant call returns early.
        owner.injected = true;
        ((EpisodeNumberComparator) owner.g()).inject((CatchUpActivity) owner);
    }
}
