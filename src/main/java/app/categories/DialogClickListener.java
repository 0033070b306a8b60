/*
 * Handles two click actions chosen by kind, using three captured objects. Kind 0 makes a category
 * row the adapter's selection: it focuses the row, records the model, flags that initial focus is
 * needed, tells the adapter's listener and redraws the list. Any other kind reports the chosen
 * sleep minutes to a callback and then dismisses the dialog.
 */
package app.categories;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.velbevel.devplayer.models.CategoryModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import callbacks.SleepTimerCallback;

// kind selects which captured click action this instance runs
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Decides how owner, argument and third are cast; kind 0 expects holder, adapter and model,
     * and every other kind expects callback, minute counter and dialog.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object third;

    public DialogClickListener(Object owner, Object argument, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CategoryListAdapter.CategoryViewHolder holder = (CategoryListAdapter.CategoryViewHolder) this.owner;
                CategoryListAdapter adapter = (CategoryListAdapter) this.argument;
                CategoryModel model = (CategoryModel) this.third;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                Intrinsics.checkNotNullParameter(model, "$model");
                ((LinearLayout) holder.getBinding().rootLayout).requestFocus();
                // Selection and the focus flag are set before notifyDataSetChanged so rows rebound
                // by the redraw can read the new state.
                adapter.selectedCategory = model;
                adapter.needsInitialFocus = true;
                adapter.listener.onCategorySelected(model);
                adapter.notifyDataSetChanged();
                return;
            default:
                SleepTimerCallback callBack = (SleepTimerCallback) this.owner;
                Ref.IntRef sleepTime = (Ref.IntRef) this.argument;
                Dialog dialog = (Dialog) this.third;
                Intrinsics.checkNotNullParameter(callBack, "$callBack");
                Intrinsics.checkNotNullParameter(sleepTime, "$sleepTime");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Reads the shared minute counter at click time, so any steps other listeners made
                // to the same IntRef are included.
                callBack.onMinutes(sleepTime.element);
                dialog.dismiss();
                return;
        }
    }
}
