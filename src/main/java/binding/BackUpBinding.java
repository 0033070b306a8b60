package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * Back-up screen: the text showing the chosen back-up file path.
 */
public final class BackUpBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView tvFilePath;

    public BackUpBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFilePath) {
        this.rootView = rootView;
        this.tvFilePath = tvFilePath;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BackUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_back_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in order, and missingId always holds the id being searched.
     */
    @NonNull
    public static BackUpBinding bind(@NonNull View view) {
        int missingId = R.id.tvFilePath;
        TextView tvFilePath = (TextView) ViewBindings.findChildViewById(view, R.id.tvFilePath);
        if (tvFilePath != null) {
            return new BackUpBinding((RelativeLayout) view, tvFilePath);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
