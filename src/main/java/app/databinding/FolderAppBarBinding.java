/*
 * Binds the folders app bar layout. bind looks up ten views under the LinearLayout root. The back
 * icon, search bar, search field and search input may be absent and are then kept as null. A
 * missing title, clear, search, sort, list-view or grid-view view makes missing throw with that
 * id's resource name. Several fields are named differently from their layout ids, for example
 * backButton for ivBack and clearButton for ivCancelSearch. The constructor is private, so every
 * instance comes from bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.hulkxtream.R;

/**
 * App bar of the folders screen: the bar (searchBar) with back, title and the search, sort and
 * list/grid view buttons, and under it the search field with its clear button (searchField).
 */
public final class FolderAppBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @Nullable
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @Nullable
    public final LinearLayout searchBar;

    @Nullable
    public final LinearLayout searchField;

    @Nullable
    public final EditText searchInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final ImageView sortButton;

    @NonNull
    public final ImageView listViewButton;

    @NonNull
    public final ImageView gridViewButton;

    private FolderAppBarBinding(@NonNull LinearLayout rootView,
            @Nullable ImageView backButton,
            @NonNull TextView titleText,
            @Nullable LinearLayout searchBar,
            @Nullable LinearLayout searchField,
            @Nullable EditText searchInput,
            @NonNull ImageView clearButton,
            @NonNull ImageView searchButton,
            @NonNull ImageView sortButton,
            @NonNull ImageView listViewButton,
            @NonNull ImageView gridViewButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.searchBar = searchBar;
        this.searchField = searchField;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.sortButton = sortButton;
        this.listViewButton = listViewButton;
        this.gridViewButton = gridViewButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderAppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached. attachToParent true needs a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.folder_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; a missing required one throws with its id name. */
    @NonNull
    public static FolderAppBarBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, optional or not. When a required lookup fails, id
        // still holds that view's id for missing to report.
        int id;
        id = R.id.ivBack;
        // No check follows this lookup: when the back icon is absent, backButton stays null.
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        id = R.id.tvTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            // missing always throws, so this return never yields a value. It only lets the call
            // end the method in one statement.
            return missing(rootView, id);
        }
        // searchBar, searchField and searchInput are also optional and are not checked.
        id = R.id.searchBar;
        LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
        id = R.id.searchField;
        LinearLayout searchField = ViewBindings.findChildViewById(rootView, id);
        id = R.id.etSearchText;
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        id = R.id.ivCancelSearch;
        // The clear button is found by the ivCancelSearch id; the other buttons likewise use ids
        // that differ from their field names.
        ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
        if (clearButton == null) {
            return missing(rootView, id);
        }
        id = R.id.ivSearch;
        ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
        if (searchButton == null) {
            return missing(rootView, id);
        }
        id = R.id.ivSort;
        ImageView sortButton = ViewBindings.findChildViewById(rootView, id);
        if (sortButton == null) {
            return missing(rootView, id);
        }
        id = R.id.ivListView;
        ImageView listViewButton = ViewBindings.findChildViewById(rootView, id);
        if (listViewButton == null) {
            return missing(rootView, id);
        }
        id = R.id.ivGridView;
        ImageView gridViewButton = ViewBindings.findChildViewById(rootView, id);
        if (gridViewButton == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout. The four optional views may be null at this point.
        return new FolderAppBarBinding((LinearLayout) rootView, backButton, titleText, searchBar, searchField, searchInput, clearButton, searchButton, sortButton, listViewButton, gridViewButton);
    }

    /**
     * Declared with the binding as its return type so that bind can write return missing(...). It
     * never returns normally, because it always throws NullPointerException.
     */
    private static FolderAppBarBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
