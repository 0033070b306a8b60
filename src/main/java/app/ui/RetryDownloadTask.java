/*
 * Runnable that makes one more attempt at a recording download. Each run raises the shared static
 * DownloadManager.retryCount and shows a retry message with the new count over 5. It then calls
 * DownloadManager.download again with the same context, duration and URL, and with whatever file
 * name the shared reference holds at that moment.
 */
package app.ui;

import android.content.Context;

import app.helpers.MessageHelper;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class RetryDownloadTask implements Runnable {

    public final Context context;

    /**
     * This is a Kotlin ObjectRef read at run time, so a name changed through the same reference
     * after scheduling is the one downloaded.
     */
    public final Ref.ObjectRef<String> fileName;

    public final long duration;

    public final String downloadingUrl;

    public RetryDownloadTask(Context context, Ref.ObjectRef<String> fileRef, long duration, String downloadingUrl) {
        this.context = context;
        this.fileName = fileRef;
        this.duration = duration;
        this.downloadingUrl = downloadingUrl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Ref.ObjectRef<String> fileRef = this.fileName;
        Intrinsics.checkNotNullParameter(fileRef, "$fileName");
        String url = this.downloadingUrl;
        Intrinsics.checkNotNullParameter(url, "$downLoadingURL");
        // The counter is static and shared across all retries; this task only raises it and never
        // resets it or compares it with 5.
        DownloadManager.retryCount++;
        String message = "Retrying (" + DownloadManager.retryCount + "/5";
        // A concatenated string is never null or empty, so the message is always shown.
        if (!(message == null || message.length() == 0)) {
            MessageHelper.showMessage(3000, 3, message);
        }
        DownloadManager.download(context, fileRef.element, this.duration, url);
    }
}
