/*
 * Builds the swipeable backdrop pages of a ViewPager from a list of stream models, one inflated
 * page per entry. instantiateItem fills each page with the model's name, a themed shadow
 * background and an image URL chosen from the model's fields. It then wires the info, favourite
 * and playlist areas to click listener objects that receive this adapter and the model. The page's
 * root view is itself the key object returned to the pager, which isViewFromObject and destroyItem
 * rely on.
 */
package app.categories

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.query.StreamDatabase
import app.ui.ActivityThemeHelper
import app.ui.AppUtils
import app.ui.loadImageUrl
import app.ui2.DialogActionClickListener
import app.ui2.MultiActionClickListener2
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.hulkxtream.R
import com.flaviofaria.kenburnsview.KenBurnsView
import java.util.Random

class BackdropPagerAdapter(
    activity: FragmentActivity,
    val backdrops: ArrayList<StreamDataModel>,
    val favouriteHelper: StreamDatabase,
    val callbacks: BackdropListener
) : PagerAdapter() {

    /**
     * Held as a plain Activity and used as the context for inflation, image loading and the theme
     * background.
     */
    val activity: Activity = activity

    /**
     * Callbacks for the four actions a page exposes; the adapter itself only stores the
     * implementation in callbacks.
     */
    interface BackdropListener {
        fun onItemClicked(model: StreamDataModel)
        fun onInfoClicked(model: StreamDataModel)
        fun onFavouriteClicked(model: StreamDataModel)
        fun onPlaylistClicked(model: StreamDataModel)
    }

    override fun getCount(): Int {
        return backdrops.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The cast assumes every page root is a RelativeLayout; a different root in
        // viewpagerswipe_layout throws ClassCastException here and in destroyItem.
        return view === obj as RelativeLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val model = backdrops[position]
        val inflater = LayoutInflater.from(activity)
        val layout = inflater.inflate(R.layout.viewpagerswipe_layout, container, false)
        val backdropImage = layout.findViewById<KenBurnsView>(R.id.iv_videoimage_motion)
        val nameText = layout.findViewById<TextView>(R.id.tvMovieName)
        val infoLayout = layout.findViewById<LinearLayout>(R.id.layoutInfo)
        val favouriteLayout = layout.findViewById<LinearLayout>(R.id.layoutFavourite)
        val playlistLayout = layout.findViewById<LinearLayout>(R.id.layoutPlaylist)
        val heartIcon = layout.findViewById<ImageView>(R.id.ivHeart)
        val shadowLayout = layout.findViewById<RelativeLayout>(R.id.rlShadow)

        shadowLayout?.background = ActivityThemeHelper.getBackground(activity)
        nameText?.text = model.name.orEmpty()

        // A random backdrop is preferred, then the stream icon, the cover and the thumbnail
        var imageUrl = ""
        val backdropPaths = model.backdropPath
        if (backdropPaths.isNullOrEmpty()) {
            val streamIcon = model.streamIcon
            imageUrl = if (!streamIcon.isNullOrEmpty()) {
                streamIcon
            } else {
                val cover = model.cover
                if (!cover.isNullOrEmpty()) {
                    cover
                } else {
                    model.thumbnail.orEmpty()
                }
            }
        } else {
            // Splitting on commas turns "a.jpg,b.jpg" into two entries, and one of them is picked
            // at random.
            val pathList = ArrayList(listOf(*Regex(",").split(backdropPaths).toTypedArray()))
            if (pathList.isNotEmpty()) {
                // A new Random per page means the same position can show a different backdrop each
                // time the pager recreates it.
                val index = Random().nextInt(pathList.size)
                imageUrl = pathList[index]
            }
        }
        // When every image field is null or empty, an empty URL is still passed to the loader.
        loadImageUrl(activity, imageUrl, backdropImage)

        infoLayout?.setOnClickListener(MultiActionClickListener2(1, this@BackdropPagerAdapter, model))

        // The heart shows the favourite state read from the database when the page is built;
        // FavouriteClickListener receives the same icon view and action code 0.
        AppUtils.setFavouriteIcon(heartIcon, favouriteHelper.isFavourite(model))
        favouriteLayout?.setOnClickListener(FavouriteClickListener(this@BackdropPagerAdapter, model, heartIcon, 0))
        playlistLayout?.setOnClickListener(DialogActionClickListener(1, this@BackdropPagerAdapter, model))

        (container as ViewPager).addView(layout)
        // The inflated root is returned as the page key, so isViewFromObject compares it by
        // identity.
        return layout
    }

    /**
     * Removes the same view that instantiateItem returned for this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as RelativeLayout)
    }
}
