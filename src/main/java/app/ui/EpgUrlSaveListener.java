/*
 * Saves an EPG address typed into a dialog. On click it measures the text with leading and
 * trailing whitespace removed. If nothing remains, it shows a required-field error on the input
 * and leaves the dialog open. Otherwise it dismisses the dialog, writes the text as typed
 * (untrimmed) under epg_url through AppPrefs.editor, and starts ImportEPGActivity with the stored
 * context.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.velbevel.devplayer.activities.ImportEPGActivity;
import com.velbevel.hulkxtream.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.query.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class EpgUrlSaveListener implements View.OnClickListener {

    public final EditText editText;

    public final Dialog dialog;

    /**
     * The only constructor sets this to false, so a successful save always goes on to start the
     * import activity.
     */
    public final boolean skipImport;

    public final Context context;

    /**
     * The fragment context wrapper serves as the Context both for the null check and for starting
     * the activity.
     */
    public EpgUrlSaveListener(EditText editText, Dialog dialog, ViewComponentManager.FragmentContextWrapper fragmentContextWrapper) {
        this.editText = editText;
        this.dialog = dialog;
        this.skipImport = false;
        this.context = fragmentContextWrapper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        EditText editText = this.editText;
        String string = editText.getText().toString();
        // Find the bounds of the text without leading and trailing whitespace
        int length = string.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= length) {
            // Characters with code 32 or lower count as whitespace; the loop advances start until
            // the first non-space, then moves length back from the end until the last one.
            boolean isSpace = Intrinsics.compare(string.charAt(!startFound ? start : length), 32) <= 0;
            if (startFound) {
                if (!isSpace) {
                    break;
                } else {
                    length--;
                }
            } else if (isSpace) {
                start++;
            } else {
                startFound = true;
            }
        }
        // Example: for two spaces, start ends at 2 and length at 1, so the slice is empty and the
        // error is shown; " a " gives start 1, length 1 and the slice "a".
        if (!(string.subSequence(start, length + 1).toString().length() > 0)) {
            editText.setError(AppUtils.INSTANCE.getStringRes(R.string.required));
            return;
        }
        dialog.dismiss();
        SharedPreferences.Editor editor = AppPrefs.editor;
        // When the editor is null, the write is skipped silently, yet the import activity still
        // starts.
        if (editor != null) {
            editor.putString("epg_url", string);
            editor.apply();
        }
        if (this.skipImport) {
            return;
        }
        context.startActivity(new Intent(context, ImportEPGActivity.class));
    }
}
