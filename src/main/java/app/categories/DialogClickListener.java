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
    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object third;

    /**
     * Argument order differs from the other listeners: kind comes last, and a third captured value
     * is passed.
     */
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
                CategoryListAdapter.CategoryViewHolder this$0 = (CategoryListAdapter.CategoryViewHolder) this.owner;
                CategoryListAdapter this$1 = (CategoryListAdapter) this.argument;
                CategoryModel model = (CategoryModel) this.third;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Intrinsics.checkNotNullParameter(model, "$model");
                ((LinearLayout) this$0.getBinding().rootLayout).requestFocus();
                this$1.selectedCategory = model;
                // The selection is stored before the listener and the adapter refresh, so both see
                // the new category.
                this$1.needsInitialFocus = true;
                this$1.listener.onCategorySelected(model);
                this$1.notifyDataSetChanged();
                return;
            default:
                SleepTimerCallback callBack = (SleepTimerCallback) this.owner;
                Ref.IntRef sleepTime = (Ref.IntRef) this.argument;
                Dialog dialog = (Dialog) this.third;
                Intrinsics.checkNotNullParameter(callBack, "$callBack");
                Intrinsics.checkNotNullParameter(sleepTime, "$sleepTime");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The chosen minutes are delivered before the dialog is dismissed.
                callBack.onMinutes(sleepTime.element);
                dialog.dismiss();
                return;
        }
    }
}
