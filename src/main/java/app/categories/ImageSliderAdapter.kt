/*
 * Supplies ViewPager pages, one per image URL in the list. Each page inflates a slide layout,
 * starts a Glide load into its Ken Burns view with a callback that hides the progress bar, and
 * attaches a click listener carrying the position. The inflated root is both added to the pager
 * and returned as the page key, so isViewFromObject and destroyItem cast that key back to
 * RelativeLayout.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.ImageLoadCallback
import com.bumptech.glide.Glide
import com.velbevel.hulkxtream.R
import com.flaviofaria.kenburnsview.KenBurnsView

class ImageSliderAdapter(
    val context: Context,
    private val imageList: ArrayList<String>
) : PagerAdapter() {

    override fun getCount(): Int {
        return imageList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Matches the page root returned by instantiateItem(); any other object type throws ClassCastException.
        return view === obj as RelativeLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the pager attaches it through addView below.
        val layoutImage = inflater.inflate(R.layout.swipe_layout, null, false)
        val imageView = layoutImage.findViewById<KenBurnsView?>(R.id.image1)
        val progressBar = layoutImage.findViewById<ProgressBar?>(R.id.progressbar)
        val imageUrl = imageList[position]

        // Hides the progress bar once the image has loaded or failed
        val slideImageCallback = SlideImageCallback(
            progressBar,
            this,
            position
        )

        try {
            // An empty URL skips the load, so that page keeps its progress bar showing.
            if (imageUrl.isNotEmpty() && imageView != null && context != null) {
                // Glide first shows a thumbnail at 0.2 of the full size while the full image
                // loads.
                Glide.with(context)
                    .load(imageUrl)
                    .thumbnail(0.2F)
                    .listener(ImageLoadCallback(slideImageCallback))
                    .into(imageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        layoutImage.setOnClickListener(NextEpisodeClickListener(this, position))

        (container as ViewPager).addView(layoutImage)
        // This root is the key later handed back to isViewFromObject() and destroyItem().
        return layoutImage
    }

    /**
     * Removes exactly the root that instantiateItem added and returned for this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as RelativeLayout)
    }
}
