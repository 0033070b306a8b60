/*
 * Runs recording injection once per activity when its Context is available. The owner's injected
 * flag is set first so repeat callbacks return early. The component, cast to RecordingEntryPoint,
 * then runs injectRecording, which takes no argument.
 */
package app.ui2;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.RecordingActivity;

public final class RecordingInjector implements OnContextAvailableListener {
    public final RecordingBaseActivity owner;

    public RecordingInjector(RecordingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        RecordingBaseActivity owner = this.owner;
        if (owner.injected) {
            return;
        }
        owner.injected = true;
        RecordingEntryPoint component = (RecordingEntryPoint) owner.generatedComponent();
        component.injectRecording();
    }
}
