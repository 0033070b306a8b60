// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: the one member
// the app's bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views; getRoot returns the layout's outermost view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
