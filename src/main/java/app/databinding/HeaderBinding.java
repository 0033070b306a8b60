/*
 * Binds a simple header with a back icon and a title under a RelativeLayout root. bind checks
 * three ids in order and keeps the id being searched for, so a failure reports the first one
 * missing. The binding is built only once all three are found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

public final class HeaderBinding implements ViewBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout root;

    public HeaderBinding(@NonNull RelativeLayout root,
                         @NonNull ImageView backIcon,
                         @NonNull TextView titleText) {
        this.root = root;
        this.backIcon = backIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.ivAdd;
        // An ivAdd child is required as well: without it bind throws naming ivAdd, before the back
        // icon or the title is checked.
        ImageView addIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAdd);
        if (addIcon != null) {
            missingId = R.id.ivBack;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
            if (backIcon != null) {
                missingId = R.id.tvTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (titleText != null) {
                    // The root is cast to RelativeLayout, so a root of another type throws
                    // ClassCastException after all lookups succeed.
                    return new HeaderBinding((RelativeLayout) view, backIcon, titleText);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
