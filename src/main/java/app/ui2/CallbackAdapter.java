package app.ui2;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import app.category.CategoryFragment;
import com.velbevel.devplayer.activities.RecordingActivity;

import app.databinding.CategoryFragmentBinding;
import app.ui.PermissionHelper;

/**
 * One adapter standing in for many single-method callbacks; the constructor's id and target decide
 * which behaviour runs, and every method casts target to the type it expects, so a mismatched
 * pairing fails with ClassCastException. (Its other callbacks were library ones - cast state, player
 * events, downloads, jsoup visitors - which the libraries serve themselves.)
 */
public final class CallbackAdapter implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    // Selects which of the shared callbacks this instance performs.
    public final int id;
    public final Object target;

    public CallbackAdapter(final int id, final Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // The swipe spinner is stopped before reloading, and nothing happens at all once the
        // fragment has no context, since the view model needs that context.
        final CategoryFragment fragment = (CategoryFragment) this.target;
        final Context context = fragment.getContext();
        if (context != null) {
            final ViewBinding binding = fragment.getBinding();
            if (((CategoryFragmentBinding) binding).swipeRefreshLayout.isRefreshing()) {
                final ViewBinding binding1 = fragment.getBinding();
                ((CategoryFragmentBinding) binding1).swipeRefreshLayout.setRefreshing(false);
            }
            fragment.loadCategories();
        }
    }

    @Override
    public final void onActivityResult(final Object o) {
        final RecordingActivity activity = (RecordingActivity) this.target;
        final ActivityResult result = (ActivityResult) o;
        final int defaultValue = RecordingActivity.DEFAULT_VALUE;
        // -1 is Activity.RESULT_OK; recordings reload only if the user confirmed and the
        // permission is now held.
        if (result.getResultCode() == -1 && PermissionHelper.hasPermission(activity)) {
            activity.loadRecordings();
        }
    }
}
