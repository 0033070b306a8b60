/*
 * Handles the file picker result for the backup screen. On success it records the chosen path and
 * URI on the activity, shows the path and starts validation; any other result code leaves the
 * activity untouched.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velbevel.devplayer.activities.BackUpActivity;


public final class BackUpResultCallback implements ActivityResultCallback {
    public final BackUpActivity activity;

    public BackUpResultCallback(final BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object o) {
        final ActivityResult activityResult = (ActivityResult) o;
        final BackUpActivity activity = this.activity;
        // -1 is Activity.RESULT_OK, so cancelled picks fall through and do nothing.
        if (activityResult.getResultCode() == -1) {
            final Uri uri = null;
            final Intent intent = activityResult.getData();
            final Uri data;
            final String path;
            if (intent != null && (data = intent.getData()) != null) {
                path = data.getPath();
            }
            else {
                path = null;
            }
            // A missing intent, URI or path becomes an empty string rather than null, so the text
            // view shows a blank path.
            activity.selectedPath = path == null ? "" : path;
            activity.getBinding().tvFilePath.setText(activity.selectedPath);
            activity.selectedUri = intent != null ? intent.getData() : uri;
            activity.validateAndStart();
        }
    }
}
