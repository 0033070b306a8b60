package app.ui2;

import com.velbevel.devplayer.activities.RecordingActivity;

/**
 * Recording activity hook: runs once, guarded by the owner's injected flag.
 */
public final class RecordingInjector implements b.b_2 {
    public final RecordingBaseActivity owner;

    public RecordingInjector(RecordingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        RecordingBaseActivity owner = this.owner;
        if (owner.injected) {
            return;
        }
        owner.injected = true;
        // The component is cast to Dismissible and dismissed instead of being asked to inject.
        Dismissible component = (Dismissible) owner.g();
        RecordingActivity activity = (RecordingActivity) owner;
        component.dismiss();
    }
}
