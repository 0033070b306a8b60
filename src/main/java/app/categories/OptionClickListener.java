package app.categories;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final SeasonAdapter owner;
    public final int position;

    /**
     * position is the season index passed to the listener when this row is clicked.
     */
    public OptionClickListener(SeasonAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeasonAdapter this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The selection is reported before the dismiss callback, with false as its second
        // argument.
        this$0.getCallback().onSeasonSelected(this.position, false);
        this$0.getDismissListener().onDismiss();
    }
}
