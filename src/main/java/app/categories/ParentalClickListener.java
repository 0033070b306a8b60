/*
 * Dispatches a click to one of three handlers chosen by action, with owner, data and extra cast to
 * what each handler expects. Action 0 opens a remove-player popup for an entry of AppListAdapter.
 * Action 1 toggles the lock on a parental-control category and swaps its icon. Any other action
 * dismisses a dialog and shares a media file through the system chooser.
 */
package app.categories;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.velbevel.hulkxtream.R;
import com.velbevel.ndplayer.models.FileModel;

import app.ui.AppUtils;

public final class ParentalClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object data;
    public final Object extra;

    /**
     * The action comes last here but selects the handler. The three objects must have the types
     * that handler casts them to.
     */
    public ParentalClickListener(Object owner, Object data, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    // The action selects which of the three click handlers runs.
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AppListAdapter adapter = (AppListAdapter) this.owner;
                ExternalPlayerModelClass model = (ExternalPlayerModelClass) this.data;
                // The holder must be an AppViewHolder, or this cast throws.
                RecyclerView.ViewHolder holder = (AppListAdapter.AppViewHolder) this.extra;

                String packageName = model.getPackageName();
                // The position is read when the click happens, so it follows moves in the list. It
                // is RecyclerView.NO_POSITION (-1) if the holder is not bound at that moment.
                int position = holder.getBindingAdapterPosition();
                PopupMenu popup = new PopupMenu(adapter.context, v);
                popup.inflate(R.menu.menu_remove_player);
                popup.setOnMenuItemClickListener(new RemovePlayerMenuListener(adapter, position, packageName, popup));
                popup.show();
                break;
            }
            case 1: {
                ParentalCategoryAdapter adapter = (ParentalCategoryAdapter) this.owner;
                CategoryModel model = (CategoryModel) this.data;
                ParentalCategoryAdapter.ParentalViewHolder holder = (ParentalCategoryAdapter.ParentalViewHolder) this.extra;

                ParentalCategoryAdapter.ParentalCategoryListener listener = adapter.listener;
                // The dialog-dismissed call and the cache clear come before the toggle, so lists
                // rebuilt afterwards reflect the new lock state.
                listener.onDialogDismissed();
                AppUtils.clearCachedLists();

                ImageView imageView = holder.lockIcon;

                // A locked category is unlocked first, then reported by id through
                // onPasswordEntered. An unlocked one is passed to onCategoryLockToggled while
                // still unlocked and marked locked only afterwards. A missing lock icon skips only
                // the image swap; the flag still flips.
                if (model.locked) {
                    model.locked = false;
                    listener.onPasswordEntered(model.categoryId);
                    if (imageView != null) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_unlock));
                    }
                } else {
                    listener.onCategoryLockToggled(model);
                    if (imageView != null) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_password));
                    }
                    model.locked = true;
                }
                break;
            }
            default: {
                Dialog dialog = (Dialog) this.owner;
                Context context = (Context) this.data;
                FileModel filePath = (FileModel) this.extra;

                // The dialog closes first, so it is gone even if sharing fails.
                dialog.dismiss();

                // A "type_video" file uses the video collection and any other type uses the audio
                // one. The id is parsed as a long, so a non-numeric id ends in the catch below.
                try {
                    // The file goes out as its MediaStore content URI, which the receiving app is
                    // granted to read; any failure to start the chooser is only printed.
                    Uri fileUri = ContentUris.withAppendedId("type_video".equals(filePath.getType())
                            ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(filePath.getId()));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(intent, "Share Video File"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
