package app.ui2;

import com.velbevel.devplayer.activities.MovieDetailActivity;

/**
 * The constructor registers MovieDetailInjectCallback, and inject() is guarded so injection runs only
 * once per instance.
 */
public abstract class MovieDetailActivityBase extends ImmersiveActivity {
    public boolean injected;

    public MovieDetailActivityBase() {
        this.injected = false;
        addOnContextAvailableListener(new MovieDetailInjectCallback(this));
    }

    @Override
    public final void inject() {
        // The flag is set before injection, so a repeated call is a no-op.
        if (!injected) {
            injected = true;
            ((MovieDetailInjector) generatedComponent()).injectMovieDetail((MovieDetailActivity) this);
        }

    }
}
