/*
 * Runnable that retries a recording download once. It increments the static
 * DownloadManager.retryCount and shows a message such as "Retrying (3/5)". It then calls
 * DownloadManager.download again with the stored context, duration and URL, and with the file name
 * held in the shared reference when it runs.
 */
package app.ui;

import android.content.Context;

import app.helpers.MessageHelper;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class RetryDownloadTaskAlt implements Runnable {

    public final Context context;

    /**
     * The element is read when the task runs, not when it is built, so later updates through the
     * same ObjectRef are picked up.
     */
    public final Ref.ObjectRef<String> fileName;

    public final long duration;

    public final String downloadingUrl;

    public RetryDownloadTaskAlt(Context context, Ref.ObjectRef<String> fileRef, long duration, String downloadingUrl) {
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
        // Example: with retryCount at 2, it becomes 3 and the message reads "Retrying (3/5)";
        // nothing here stops further attempts past 5.
        DownloadManager.retryCount++;
        String message = "Retrying (" + DownloadManager.retryCount + "/5)";
        // The message is built by concatenation and is never null or empty, so this branch always
        // runs.
        if (!(message == null || message.length() == 0)) {
            MessageHelper.showMessage(3000, 3, message);
        }
        DownloadManager.download(context, fileRef.element, this.duration, url);
    }
}
