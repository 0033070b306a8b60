/*
 * Acts on a choice in the remove-player popup. Only the remove item does anything: it asks the
 * adapter's callback to remove the player, then closes the popup.
 */
package app.categories;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.velbevel.hulkxtream.R;

public final class RemovePlayerMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final AppListAdapter owner;
    /**
     * The row position as it was when the popup was built, sent unchanged to the callback.
     */
    public final int position;
    public final String packageName;
    public final PopupMenu popup;

    public RemovePlayerMenuListener(AppListAdapter owner, int position, String packageName, PopupMenu popup) {
        this.owner = owner;
                        this.position = position;
        this.packageName = packageName;
                    this.popup = popup;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AppListAdapter adapter = this.owner;
        if (menuItem.getItemId() == R.id.nav_remove) {
                            adapter.getCallBack().removePlayer(position, packageName);
            popup.dismiss();
                }
                // False is returned for every item, removal included, so the menu reports the
                // click as not handled.
                return false;
    }
}
