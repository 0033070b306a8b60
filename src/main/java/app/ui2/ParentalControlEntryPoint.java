/*
 * Declares one method that injects a ParentalControlActivity's dependencies.
 */
package app.ui2;

import com.velbevel.devplayer.activities.ParentalControlActivity;

public interface ParentalControlEntryPoint {
    void inject(ParentalControlActivity activity);
}
