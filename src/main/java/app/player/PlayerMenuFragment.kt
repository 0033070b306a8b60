package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity

/**
 * The player's category picker: the previous/next buttons (ViewClickDispatcher kind 14 and
 * ClickHandler kind 18) move [currentIndex] through the player's category list, and the live
 * player lists the channels of the category shown.
 */
class PlayerMenuFragment : Fragment() {

    /**
     * Not clamped here. Callers move it, and updateCategory shows nothing when it falls outside
     * the list, including below 0.
     */
    var currentIndex: Int = 0

    private var title: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A bare TextView is the whole view. It is kept in title so updateCategory can refresh it
        // later.
        val view = TextView(inflater.context)
        title = view
        updateCategory()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, so a later updateCategory never writes to a detached view.
        title = null
    }

    /** Shows the name of the category at [currentIndex]; an index past the list shows nothing. */
    fun updateCategory() {
        title?.text = BasePlayerActivity.categoryList.getOrNull(currentIndex)?.categoryName ?: ""
        (activity as? StreamLiveExoIJKPlayerActivity)?.showCategory(BasePlayerActivity.categoryList.getOrNull(currentIndex))
    }
}
