/*
 * Binds one category row from its already-inflated view, so it can be called once for each row's
 * view. bind requires the inner layout, the count and the title in that order. It stores each id
 * in missingId before that id's lookup, so a failure names the first absent view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

/**
 * One row of the category side list (item_categories_list): title, count and the inner layout
 * whose background marks the selected row. Java callers read root as a field.
 */
public final class ItemCategoriesListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout itemParent;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvTitle;

    public ItemCategoriesListBinding(@NonNull LinearLayout root, @NonNull LinearLayout itemParent,
                                 @NonNull TextView tvCount, @NonNull TextView tvTitle) {
        this.root = root;
        this.itemParent = itemParent;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemCategoriesListBinding bind(@NonNull View view) {
        // Starts at itemParent, so if the first lookup fails the message names it.
        int missingId = R.id.itemParent;
        LinearLayout itemParent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.itemParent);
        if (itemParent != null) {
            missingId = R.id.tvCount;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(view, R.id.tvCount);
            if (tvCount != null) {
                missingId = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (tvTitle != null) {
                    // All three views were found. The row's root must be a LinearLayout or this
                    // cast throws ClassCastException.
                    return new ItemCategoriesListBinding((LinearLayout) view, itemParent, tvCount, tvTitle);
                }
            }
        }
        // For example, if tvCount is absent, missingId was set to R.id.tvCount just before that
        // lookup, and tvTitle is never searched.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
