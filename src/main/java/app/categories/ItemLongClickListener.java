/*
 * Shows a popup menu anchored on a long-pressed row, with kind choosing between two adapters. Kind
 * 0 builds the EPG listing menu: it shows menu item 2 only when a connected cast session exists,
 * appends players loaded by PlayerListLoader, wires an item listener that gets the players,
 * listing, stream id, menu and session holder, and shows the menu only if at least one option is
 * available. Other kinds show the profile edit menu, whose item clicks go to a
 * ProfileMenuActionListener. Both branches return true.
 */
package app.categories;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.models.EpgListing;
import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.hulkxtream.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;

import app.popup.PopUpHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// kind selects which adapter's long-click popup this instance shows
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Parcelable state;

    /**
     * kind 0 expects an EpgAdapter with an EpgListing; any other kind expects a MultiUserAdapter
     * with a MultiUserDBModel.
     */
    public ItemLongClickListener(RecyclerView.Adapter adapter, Parcelable parcelable, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.state = parcelable;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Kind 0 returns this flag unchanged, so the long press counts as handled even when no
        // popup is shown.
        boolean handled = true;
        switch (this.kind) {
            case 0:
                EpgAdapter epgAdapter = (EpgAdapter) this.adapter;
                EpgListing model = (EpgListing) this.state;
                Intrinsics.checkNotNullParameter(epgAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                epgAdapter.getEpgProvider().getClass();
                Context context = epgAdapter.getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                String streamId = epgAdapter.getStreamId();
                Intrinsics.checkNotNullParameter(streamId, "streamId");
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.inflate(R.menu.menu_only_vls_mx);
                // Shared with the menu's item listener so it sees the current cast session; it
                // stays null if the lookup throws before assignment.
                Ref.ObjectRef sessionRef = new Ref.ObjectRef();
                // Counts options worth showing: 1 for a connected cast session, plus 1 when
                // external players exist; 0 means no popup.
                int optionCount = 0;
                try {
                    sessionRef.element = CastContext.getSharedInstance(context).getSessionManager().getCurrentSession();
                    Session session = CastContext.getSharedInstance(context).getSessionManager().getCurrentSession();
                    sessionRef.element = session;
                    // Item 2 is made visible only when a connected cast session exists.
                    optionCount = (session == null || !session.isConnected()) ? 0 : 1;
                    popupMenu.getMenu().getItem(2).setVisible(optionCount != 0);
                } catch (Exception e) {
                    // Errors from the cast lookup are only logged, so the menu can still open when
                    // external players are found.
                    e.printStackTrace();
                    Log.e("df", "" + e);
                }
                // Loaded players are added to the menu after its inflated items; with an empty
                // list the menu keeps only the inflated entries.
                ArrayList<ExternalPlayerModelClass> players = new app.query.PlayerListLoader(context).loadPlayers();
                if (!players.isEmpty()) {
                    optionCount++;
                    PopUpHelper.addPlayers(popupMenu, players);
                }
                popupMenu.setOnMenuItemClickListener(new listeners.EpgMenuItemClickListener(players, context, model, streamId, popupMenu, sessionRef));
                // Example: no connected session and an empty player list leave 0, so nothing is
                // shown even though the item listener is already set.
                if (optionCount > 0) {
                    // The long-pressed row is the popup's anchor.
                    popupMenu.show();
                }
                return handled;
            default:
                MultiUserAdapter profileAdapter = (MultiUserAdapter) this.adapter;
                MultiUserDBModel model2 = (MultiUserDBModel) this.state;
                Intrinsics.checkNotNullParameter(profileAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model2, "$model");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Holds the adapter and the long-pressed profile, and receives item clicks through
                // the MenuItemClickListener wrapper below.
                ProfileMenuActionListener profileMenuClickListener = new ProfileMenuActionListener(profileAdapter, model2);
                Activity activity = profileAdapter.getActivity();
                Intrinsics.checkNotNullParameter(activity, "context");
                // Unlike kind 0, this menu is shown every time, with no check on its items.
                PopupMenu profileMenu = new PopupMenu(activity, view);
                profileMenu.inflate(R.menu.menu_profile_edit);
                profileMenu.setOnMenuItemClickListener(new app.ui.MenuItemClickListener(profileMenuClickListener));
                profileMenu.show();
                return true;
        }
    }
}
