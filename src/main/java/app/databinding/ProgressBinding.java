/*
 * Holds typed references to a progress screen: a nested header binding, a nested button bar
 * binding, a progress bar, content and empty-state layouts, and a title and message text. It
 * performs no lookup of its own, so every view must be supplied to the constructor. getRoot
 * returns the root passed there.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {

    @NonNull
    public final AddHeaderBinding header;
    @NonNull
    public final ButtonBarBinding buttonBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final View root;

    /**
     * Assigns every argument to its field as given; nothing checks that the views are non-null or
     * belong to the same layout.
     */
    public ProgressBinding(@NonNull View root,
                           @NonNull AddHeaderBinding header,
                           @NonNull ButtonBarBinding buttonBar,
                           @NonNull ProgressBar progressBar,
                           @NonNull RelativeLayout contentLayout,
                           @NonNull RelativeLayout emptyLayout,
                           @NonNull TextView titleText,
                           @NonNull TextView messageText) {
        this.root = root;
        this.header = header;
        this.buttonBar = buttonBar;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
