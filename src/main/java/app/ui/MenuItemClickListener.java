/*
 * Turns popup menu choices into action codes for a MenuActionListener: the edit item sends 0 and
 * the delete item sends 1. Both items return true, marking the click handled even when no listener
 * is set. Any other item returns false, so the click is left to other handlers.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.velbevel.hulkxtream.R;

import app.callbacks.MenuActionListener;

import app.categories.ProfileMenuActionListener;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MenuActionListener listener;

    /**
     * A ProfileMenuActionListener is stored in a MenuActionListener field, so that type must
     * implement MenuActionListener.
     */
    public MenuItemClickListener(ProfileMenuActionListener fragment) {
        this.listener = fragment;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.edit) {
            MenuActionListener menuActionListener = this.listener;
            if (menuActionListener != null) {
                menuActionListener.onAction(0);
            }
            return true;
        }
        if (itemId == R.id.delete) {
            MenuActionListener menuActionListener = this.listener;
            if (menuActionListener != null) {
                menuActionListener.onAction(1);
            }
            return true;
        }
        return false;
    }
}
