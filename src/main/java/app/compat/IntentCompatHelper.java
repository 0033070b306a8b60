package app.compat;

import android.content.Intent;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Intent settings that need API 29 or later, kept apart so older devices never load them.
 */
public final class IntentCompatHelper {
    private IntentCompatHelper() {
    }

    /** Opens the document picker in the Downloads collection, where back-up files are kept. */
    public static void configure(Intent intent) {
        // EXTRA_INITIAL_URI is only a starting hint for the picker; MediaStore.Downloads requires
        // API 29.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, MediaStore.Downloads.EXTERNAL_CONTENT_URI);
    }
}
