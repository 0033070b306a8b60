/*
 * Routes a click to one of two handlers chosen by action, casting the three untyped fields to what
 * that handler expects. Action 0 toggles a stream's favourite state in a backdrop pager. Any other
 * action selects a category in a filterable list.
 */
package app.categories;

import android.view.View;
import android.widget.ImageView;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;

import app.databinding.ItemCategoriesListBinding;
import app.ui.AppUtils;

public final class FavouriteClickListener implements View.OnClickListener {
    /**
     * The types of owner, data and extra must match the action, or the casts in onClick throw
     * ClassCastException.
     */
    public final int action;
    public final Object owner;
    public final Object data;
    public final Object extra;

    // The action selects which of the two click handlers runs.
    public FavouriteClickListener(Object owner, Object data, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                BackdropPagerAdapter adapter = (BackdropPagerAdapter) this.owner;
                StreamDataModel model = (StreamDataModel) this.data;
                ImageView icon = (ImageView) this.extra;

                // The state is read before either callback runs: a favourite stream goes to
                // onInfoClicked and a non-favourite one to onFavouriteClicked.
                boolean isFavourite = adapter.getFavouriteHelper().isFavourite(model);

                if (isFavourite) {
                    adapter.getCallbacks().onInfoClicked(model);
                } else {
                    adapter.getCallbacks().onFavouriteClicked(model);
                }

                // The icon is flipped to the opposite of the state read above, whatever the
                // callback did.
                AppUtils.INSTANCE.setFavouriteIcon(icon, !isFavourite);
                break;
            }
            default: {
                ItemCategoriesListBinding binding = (ItemCategoriesListBinding) this.owner;
                FilterableCategoryAdapter adapter = (FilterableCategoryAdapter) this.data;
                CategoryModel model = (CategoryModel) this.extra;

                // Focus, selection and the initial-focus flag are set before the listener is told
                // and the list is redrawn, so the rebinding rows see the new selected category.
                binding.root.requestFocus();
                adapter.setSelectedCategory(model);
                adapter.setNeedsInitialFocus(true);
                adapter.getListener().onCategoryClick(model);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
