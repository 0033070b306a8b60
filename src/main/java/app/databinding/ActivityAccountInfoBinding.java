/*
 * Binds the account-info layout to final fields so callers reach each view directly. Both inflate
 * forms end in bind, which calls the constructor, and the constructor does all the id lookups
 * under the root. The header include gets its own binding object, and the remaining fields hold
 * the five text views and the refresh button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevel.hulkxtream.R;

/**
 * Account-info screen: the header, the account's name, status, expiry, connections and server,
 * and the refresh button.
 */
public final class ActivityAccountInfoBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AddHeaderBinding header;
    @NonNull
    public final TextView tvAccountName;
    @NonNull
    public final TextView tvAccountStatus;
    @NonNull
    public final TextView tvAccountExpiry;
    @NonNull
    public final TextView tvAccountConnections;
    @NonNull
    public final TextView tvAccountServer;
    @NonNull
    public final Button buttonRefresh;

    public ActivityAccountInfoBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        // The include is found by its includeHeader id and passed to AddHeaderBinding.bind, so the
        // header's inner views are reached through this field and not looked up here.
        this.header = AddHeaderBinding.bind(rootView.findViewById(R.id.includeHeader));
        // findViewById searches the whole tree under the root, including the root itself, so views
        // nested in inner layouts are found as well.
        this.tvAccountName = rootView.findViewById(R.id.tvAccountName);
        this.tvAccountStatus = rootView.findViewById(R.id.tvAccountStatus);
        this.tvAccountExpiry = rootView.findViewById(R.id.tvAccountExpiry);
        this.tvAccountConnections = rootView.findViewById(R.id.tvAccountConnections);
        this.tvAccountServer = rootView.findViewById(R.id.tvAccountServer);
        this.buttonRefresh = rootView.findViewById(R.id.buttonRefresh);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with false gives the root the parent's layout parameters
        // without attaching it. It is added by hand only when attachToParent is true, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_account_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountInfoBinding bind(@NonNull View view) {
        // The cast requires the layout's top element to be a RelativeLayout; any other root class
        // throws ClassCastException.
        return new ActivityAccountInfoBinding((RelativeLayout) view);
    }
}
