/*
 * Handles a long press on an episode row by building a popup of play options, and shows it only
 * when there is something to offer. It picks a random fallback image from the adapter and checks
 * the app and its "isActive" preference. It then looks up any current cast session and adds the
 * external players loaded by PlayerListLoader. The session, image path, players and adapter
 * callback all go to a PlayerMenuItemListener, which acts on the item the user picks.
 */
package app.categories;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.velbevel.hulkxtream.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;

import androidx.appcompat.widget.PopupMenu;

import android.view.Menu;

import app.popup.PlayerMenuItemListener;
import app.popup.PopUpHelper;
import app.query.AppPrefs;
import app.query.PlayerListLoader;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import kotlin.jvm.internal.Ref;

public final class EpisodeLongClickListener implements View.OnLongClickListener {
    public final EpisodeSeasonAdapter.EpisodeViewHolder holder;
    public final EpisodeSeasonModel model;

    public EpisodeLongClickListener(EpisodeSeasonAdapter.EpisodeViewHolder holder, EpisodeSeasonModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View v) {
        EpisodeSeasonAdapter.EpisodeViewHolder holder = this.holder;
        final EpisodeSeasonModel model = this.model;

        View it = v;
        EpisodeSeasonAdapter adapter = holder.adapter;
        Collection<String> fallbackImages = adapter.fallbackImages;
        // With no fallback images the path is an empty string. Otherwise one is drawn at random:
        // with three images, nextInt(3) yields index 0, 1 or 2.
        boolean emptyCheck = fallbackImages == null || fallbackImages.isEmpty();
        Session session = null;
        String imagePath;
        if (emptyCheck) {
            imagePath = "";
        } else {
            ArrayList<String> images = adapter.fallbackImages;
            imagePath = images != null ? images.get(new Random().nextInt(images.size())) : null;
        }
        // The popup is built only for a genuine app whose "isActive" preference is true, and a
        // null preferences object counts as active. The method returns true in every case, so the
        // long press is consumed even when no popup appears.
        if (AppUtils.INSTANCE.isGenuineApp()) {
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences != null ? preferences.getBoolean("isActive", true) : true) {
                PopUpHelper imageLoader = adapter.imageLoader;
                Context context = adapter.context;
                EpisodeSeasonAdapter.EpisodeCallback callBack = adapter.callback;
                PopupMenu popup = new PopupMenu(context, it);
                popup.inflate(R.menu.menu_only_vls_mx);
                // The session is held in a Ref so the menu listener gets whatever session was
                // found here. It stays null when no session exists or the cast lookup throws.
                Ref.ObjectRef<Session> selectedSession = new Ref.ObjectRef<>();
                Menu menu = popup.getMenu();
                // Counts the reasons for showing the popup.
                int visibleCount = 0;
                try {
                    // The download entry is hidden for every episode in this menu.
                    menu.findItem(R.id.download).setVisible(false);
                    CastContext castContext = CastContext.getSharedInstance();
                    if (castContext != null) {
                        SessionManager manager = castContext.getSessionManager();
                        if (manager != null) {
                            session = manager.getCurrentSession();
                        }
                    }
                    selectedSession.element = session;
                    if (session != null && session.isConnected()) {
                        visibleCount = 1;
                    } else {
                        visibleCount = 0;
                    }
                    // Item 2 is shown only when a cast session exists and is connected. A
                    // cast lookup error is printed and leaves the count as last set.
                    menu.getItem(2).setVisible(visibleCount != 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-empty player list adds one to the count and appends its entries. With no
                // connected session and two players, the count ends at 1 and the popup shows.
                ArrayList<ExternalPlayerModelClass> players = new PlayerListLoader(context).loadPlayers();
                if (!players.isEmpty()) {
                    visibleCount++;
                    PopUpHelper.addPlayers(popup, players);
                }
                popup.setOnMenuItemClickListener(new PlayerMenuItemListener(players, context, model, popup, imageLoader, selectedSession, imagePath, callBack));
                // With no connected session and no players the count stays 0 and the popup is
                // never shown, although its item listener has already been set.
                if (visibleCount > 0) {
                    popup.show();
                }
            }
        }
        return true;
    }
}
