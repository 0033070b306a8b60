/*
 * Holds typed references to the views of a header layout with back and add icons, an add label, a
 * title, and optional date and time texts. The static bind method looks up each child by id under
 * a given root and passes them to the constructor, and getRoot returns that same root. The fields
 * marked nullable may be absent from the layout. A missing required view stops binding with an
 * exception.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.velbevel.hulkxtream.R;

public final class AddHeaderBinding implements ViewBinding {

    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout addLayout;
    @NonNull
    public final TextView addLabel;
    /**
     * May be null because bind does not require a tvDate child to exist; the same holds for
     * timeText and tvTime.
     */
    @Nullable
    public final TextView dateText;
    @Nullable
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View root;

    /**
     * Stores the arguments unchanged and checks nothing; bind is the path that enforces that the
     * non-null views exist.
     */
    public AddHeaderBinding(@NonNull View root,
                            @NonNull ImageView addIcon,
                            @NonNull ImageView backIcon,
                            @NonNull LinearLayout addLayout,
                            @NonNull TextView addLabel,
                            @Nullable TextView dateText,
                            @Nullable TextView timeText,
                            @NonNull TextView titleText) {
        this.root = root;
        this.addIcon = addIcon;
        this.backIcon = backIcon;
        this.addLayout = addLayout;
        this.addLabel = addLabel;
        this.dateText = dateText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AddHeaderBinding bind(@NonNull View view) {
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.ivAdd;
        // Required views are looked up in a fixed order, and missingId is moved forward before
        // each lookup, so a failure names the first required view not found. For example, with
        // ivAdd present but ivBack absent, the message names ivBack.
        ImageView addIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAdd);
        if (addIcon != null) {
            missingId = R.id.ivBack;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
            if (backIcon != null) {
                missingId = R.id.llAdd;
                LinearLayout addLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llAdd);
                if (addLayout != null) {
                    LinearLayout dateTime = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_date_time);
                    missingId = R.id.tvAdd;
                    TextView addLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tvAdd);
                    if (addLabel != null) {
                        // These two lookups do not update missingId, so if tvDate or tvTime is
                        // missing the field stays null and binding still succeeds.
                        TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.tvDate);
                        TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTime);
                        missingId = R.id.tvTitle;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                        if (titleText != null) {
                            return new AddHeaderBinding(view, addIcon, backIcon, addLayout, addLabel, dateText, timeText, titleText);
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. getResourceName turns the id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
