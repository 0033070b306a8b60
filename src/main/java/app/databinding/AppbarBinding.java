/*
 * Binds the included app bar from a view that is already inflated; the class has no inflate of its
 * own. bind treats the given view as both the root and toolbarLayout. The constructor looks up the
 * thirteen other views by id with findViewById, so a view absent from a screen's app bar is left
 * null instead of causing a throw. A caller reading any of those fields on a reduced bar therefore
 * gets null.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velbevel.hulkxtream.R;

/**
 * Included app bar; its root is the toolbarLayout view. The stream list reads its buttons, title,
 * category name and search box; screens whose app bar lacks one of them get null there.
 */
public final class AppbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout toolbarLayout;
    public final ImageView ivBack;
    @Nullable
    public final ImageView ivHome;
    @Nullable
    public final View headerView;
    @Nullable
    public final ImageView ivSideMenu;
    public final TextView tvTitle;
    public final TextView tvCategoryName;
    public final View filterView;
    public final View optionsView;
    public final ImageView ivViewMode;
    public final ImageView ivSearch;
    public final ImageView ivFinalSearch;
    public final View searchContainer;
    public final EditText etSearchText;

    /**
     * When built from bind, both arguments are the same view. findViewById searches the whole tree
     * under rootView, including rootView itself.
     */
    public AppbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.ivHome = rootView.findViewById(R.id.ivHome);
        this.headerView = rootView.findViewById(R.id.headerView);
        this.ivSideMenu = rootView.findViewById(R.id.ivSideMenu);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvCategoryName = rootView.findViewById(R.id.tvCategoryName);
        this.filterView = rootView.findViewById(R.id.filterView);
        this.optionsView = rootView.findViewById(R.id.optionsView);
        this.ivViewMode = rootView.findViewById(R.id.ivViewMode);
        this.ivSearch = rootView.findViewById(R.id.ivSearch);
        this.ivFinalSearch = rootView.findViewById(R.id.ivFinalSearch);
        this.searchContainer = rootView.findViewById(R.id.searchContainer);
        this.etSearchText = rootView.findViewById(R.id.etSearchText);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AppbarBinding bind(@NonNull View view) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout toolbarLayout = (ConstraintLayout) view;
        // The same layout is passed twice because the included root is the toolbar itself.
        return new AppbarBinding(toolbarLayout, toolbarLayout);
    }
}
