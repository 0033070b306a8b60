/*
 * Runs one of four click actions chosen by kind, using the owner and argument captured at
 * construction. Kind 0 forwards a category model to the adapter's listener. Kind 1 raises a shared
 * playback speed and shows it. Kind 2 toggles orientation and play state through the player
 * helper. Any other kind dismisses a dialog and reports failure to a callback. Each branch casts
 * owner and argument, so their types must match the kind.
 */
package app.categories;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import databinding.PlayerControlsBinding;
import app.callbacks.ActionCallback;

// kind selects which captured click action this instance runs
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Decides how owner and argument are cast in onClick; a mismatched pair throws
     * ClassCastException only when the view is clicked.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ClickActionListener(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlaylistCategoryAdapter adapter = (PlaylistCategoryAdapter) this.owner;
                CategoryModel model = (CategoryModel) this.argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // A missing listener makes the click a no-op rather than an error.
                PlaylistCategoryAdapter.PlaylistCategoryListener categoryClickListener = adapter.getListener();
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClick(model);
                    return;
                }
                return;
            case 1:
                Ref.FloatRef speed = (Ref.FloatRef) this.owner;
                TextView speedText = (TextView) this.argument;
                Intrinsics.checkNotNullParameter(speed, "$speed");
                float f = speed.element;
                // Speed at or below 2.9 gains 0.1 per click, and larger values are left unchanged,
                // so stepping up from 1.0 stops near 3.0 and further clicks only redisplay the
                // label.
                if (f <= 2.9F) {
                    speed.element = f + 0.1F;
                }
                // Formats with at most two decimals and drops trailing zeros, e.g. 1.1 shows as
                // "1.1 X" and 1.0 as "1 X"; a null TextView skips the display but keeps the new
                // speed.
                String label = new DecimalFormat("#.##").format(Float.valueOf(speed.element)) + " X";
                if (speedText != null) {
                    speedText.setText(label);
                    return;
                }
                return;
            case 2:
                IJKPlayerHelper helper = (IJKPlayerHelper) this.owner;
                PlayerControlsBinding controls = (PlayerControlsBinding) this.argument;
                Intrinsics.checkNotNullParameter(helper, "this$0");
                Intrinsics.checkNotNullParameter(controls, "$this_apply");
                // Orientation is toggled before play/pause, then focus moves to the controls'
                // default view so key focus lands on a known view.
                helper.toggleOrientation();
                helper.togglePlayPause();
                controls.defaultFocusView.requestFocus();
                return;
            default:
                Dialog dialog = (Dialog) this.owner;
                ActionCallback callBack = (ActionCallback) this.argument;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(callBack, "$callBack");
                // The dialog is dismissed before onFailure runs.
                dialog.dismiss();
                callBack.onFailure();
                return;
        }
    }
}
