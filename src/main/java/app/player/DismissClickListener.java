/*
 * Dialog button handler that only dismisses the dialog, whichever button index was pressed.
 */
package app.player;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
