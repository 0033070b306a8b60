/*
 * Holds the RelativeLayout root of a screen together with the YouTubePlayerView it contains;
 * getRoot returns that root. It has no lookup method, so callers pass both views in.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class PlayerBinding implements ViewBinding {

    @NonNull
    public final YouTubePlayerView playerView;
    @NonNull
    public final RelativeLayout root;

    /**
     * Stores both views unchanged; the non-null annotations are not enforced.
     */
    public PlayerBinding(@NonNull RelativeLayout root,
                         @NonNull YouTubePlayerView playerView) {
        this.root = root;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
