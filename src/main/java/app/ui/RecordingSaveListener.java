/*
 * Builds and drives the dialog for recording a stream to a file. showDialog inflates the recording
 * layout and prefills the file name with the stream's name. It wires the save button to this
 * listener and the cancel button to a DismissDialogListener. On save, the listener checks the file
 * name and then the duration for emptiness, converts minutes to milliseconds, and builds the
 * stream URL from the model's stream id. It hands these to DownloadManager and then closes the
 * dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.hulkxtream.R;

import app.helpers.MessageHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingSaveListener implements View.OnClickListener {

    public final EditText fileNameInput;

    public final EditText durationInput;

    public final Context context;

    public final StreamDataModel model;

    public final Dialog dialog;

    public RecordingSaveListener(EditText fileNameInput, EditText durationInput, Context context, StreamDataModel streamDataModel, Dialog dialog) {
        this.fileNameInput = fileNameInput;
        this.durationInput = durationInput;
        this.context = context;
        this.model = streamDataModel;
        this.dialog = dialog;
    }

    /**
     * The recording dialog for {@code model}: a file name and the minutes to record; save checks them
     * and starts the recording, cancel closes it.
     */
    public static Dialog showDialog(Context context, StreamDataModel model) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.recording_dialog);
        EditText fileNameInput = dialog.findViewById(R.id.etFileName);
        EditText durationInput = dialog.findViewById(R.id.etDuration);
        // The field starts with the stream's name; if that name is empty, the field stays blank
        // and the save check rejects it.
        fileNameInput.setText(model.name);
        dialog.findViewById(R.id.btnSave).setOnClickListener(new RecordingSaveListener(fileNameInput, durationInput, context, model, dialog));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogListener(dialog, 0));
        dialog.show();
        return dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        StreamDataModel model = this.model;
        Intrinsics.checkNotNullParameter(model, "$model");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        EditText fileNameInput = this.fileNameInput;
        String fileName = fileNameInput.getText().toString();
        EditText durationInput = this.durationInput;
        String duration = durationInput.getText().toString();
        if (TextUtils.isEmpty(fileName)) {
            fileNameInput.requestFocus();
            fileNameInput.setError(context.getString(R.string.please_enter_file));
        } else {
            // The duration is checked only after the file name passes, so at most one field shows
            // an error per click.
            if (TextUtils.isEmpty(duration)) {
                durationInput.requestFocus();
                durationInput.setError(context.getString(R.string.enter_duration_validation));
                return;
            }
            // Duration is entered in minutes
            long durationMillis = AppUtils.parseIntSafe(duration) * 60L * 1000;
            String downloadingUrl = UrlBuilder.buildStreamUrl(model.streamId);
            // The typed name is passed on with ".ts" joined to it through MessageHelper.concat.
            DownloadManager.download(context, MessageHelper.concat(fileName, ".ts"), durationMillis, downloadingUrl);
            // The dialog is dismissed only after the download is handed off; a validation failure
            // returns earlier and keeps it open.
            dialog.dismiss();
        }
    }
}
