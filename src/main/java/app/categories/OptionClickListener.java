/*
 * Handles a click on a season row by sending its position with false to the adapter's callback,
 * then calling the adapter's dismiss listener.
 */
package app.categories;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final SeasonAdapter owner;
    /**
     * Fixed when the listener is built and sent unchanged, so it must still match the row clicked.
     */
    public final int position;

    public OptionClickListener(SeasonAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeasonAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.getCallback().onSeasonSelected(this.position, false);
        adapter.getDismissListener().onDismiss();
    }
}
