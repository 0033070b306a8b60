package app.ui2;

import android.net.Uri;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.velbevel.devplayer.activities.BackUpActivity;

import java.io.File;


/**
 * Records the back-up file picked in the file picker dialog (below API 30), shows its path and
 * restores from it.
 */
public final class BackupFileSelectionListener implements DialogSelectionListener {
    public final BackUpActivity activity;

    public BackupFileSelectionListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedFilePaths(String[] files) {
        // Nothing picked leaves the earlier (cleared) choice as it is.
        if (files == null || files.length == 0) {
            return;
        }
        // Only the first path is used. The path, its Uri and the shown text are all set before
        // runBackupOrRestore is called.
        activity.selectedPath = files[0];
        activity.selectedUri = Uri.fromFile(new File(files[0]));
        activity.getBinding().tvFilePath.setText(files[0]);
        activity.runBackupOrRestore();
    }
}
