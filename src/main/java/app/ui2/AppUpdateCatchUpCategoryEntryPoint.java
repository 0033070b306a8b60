package app.ui2;

import com.velbevel.devplayer.activities.CatchUpActivity;

/**
 * Activity injection: app update, backup, catch-up and category screens.
 */
public interface AppUpdateCatchUpCategoryEntryPoint extends BackUpActivityGeneratedInjector {
    /**
     * Only injectCatchUp fills a field. injectAppUpdate and injectCategory are empty in
     * ActivityComponentImpl.
     */
    void injectAppUpdate();
    void injectCatchUp(CatchUpActivity activity);
    void injectCategory();
}
