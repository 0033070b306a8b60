/*
 * Holds typed references to a list screen laid out in a ConstraintLayout: a title, a checkbox, a
 * nested header binding, a RecyclerView, two relative layouts and a footer text. It has no lookup
 * method of its own, so whoever builds it must supply every view. getRoot returns the constraint
 * layout given as root.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CheckableListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CheckBox checkBox;
    /**
     * Nested binding for the included header; the header's own views are reached through it rather
     * than through fields here.
     */
    @NonNull
    public final AddHeaderBinding headerBinding;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final TextView footerText;

    /**
     * Assigns each argument to its field as given; the non-null annotations are not checked at run
     * time.
     */
    public CheckableListBinding(@NonNull ConstraintLayout root,
                                @NonNull TextView titleText,
                                @NonNull CheckBox checkBox,
                                @NonNull AddHeaderBinding headerBinding,
                                @NonNull RecyclerView listView,
                                @NonNull RelativeLayout firstLayout,
                                @NonNull RelativeLayout secondLayout,
                                @NonNull TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.headerBinding = headerBinding;
        this.listView = listView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
