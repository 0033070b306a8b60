/*
 * Handles a long press on an external-player row by showing the remove-player popup. The row's
 * adapter position and the player's package name are handed to RemovePlayerMenuListener, which
 * passes them to the adapter's callback if removal is chosen.
 */
package app.categories;

import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.velbevel.hulkxtream.R;

public final class PlayerLongClickListener implements View.OnLongClickListener {
    public final AppListAdapter owner;
    public final ExternalPlayerModelClass model;
    public final AppListAdapter.AppViewHolder holder;

    public PlayerLongClickListener(AppListAdapter owner, ExternalPlayerModelClass model, AppListAdapter.AppViewHolder holder) {
        this.owner = owner;
        this.model = model;
                    this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppListAdapter adapter = this.owner;
        ExternalPlayerModelClass model = this.model;
        RecyclerView.ViewHolder viewHolder = this.holder;

        String packageName = model.getPackageName();
        // Taken at press time; it is -1 if the holder is not bound to the adapter right now.
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        popupMenu.inflate(R.menu.menu_remove_player);

        RemovePlayerMenuListener listener = new RemovePlayerMenuListener(adapter, bindingAdapterPosition, packageName, popupMenu);
        popupMenu.setOnMenuItemClickListener(listener);
        popupMenu.show();

        // Returning true consumes the long press, so no ordinary click is fired after it.
        return true;
    }
}
