/*
 * Moves a detail screen's backdrop one page past the clicked position. The adapter's context picks
 * the path: a movie detail activity handles it through advanceBackdrop, while a series detail
 * activity has its ViewPager advanced here. Any other context ignores the click.
 */
package app.categories;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;

import app.databinding.ActivitySeriesDetailBinding;

import java.util.ArrayList;

public final class NextEpisodeClickListener implements View.OnClickListener {
    public final ImageSliderAdapter owner;
    /**
     * Index of the clicked image within the slider's pages.
     */
    public final int position;

    public NextEpisodeClickListener(ImageSliderAdapter owner, int position) {
        this.owner = owner;
                    this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final ImageSliderAdapter adapter = this.owner;
        int pos = this.position;

        Context context = adapter.getContext();
        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity)context).advanceBackdrop(pos);
        } else {
            if (context instanceof SeriesDetailActivity) {
                final SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) context;
                try {
                    ArrayList<String> backdropUrls = seriesDetailActivity.backdropUrls;
                    // A null or empty URL list leaves the pager where it is.
                    boolean emptyCheck = backdropUrls == null || backdropUrls.isEmpty();
                    if (!emptyCheck) {
                        ArrayList<String> list2 = seriesDetailActivity.backdropUrls;
                        // The last page does not wrap around. With four URLs, position 2 scrolls
                        // smoothly to 3, while position 3 stays put.
                        if (pos != list2.size() - 1) {
                            int next = pos + 1;
                            ArrayList<String> list3 = seriesDetailActivity.backdropUrls;
                            if (next < list3.size()) {
                                ViewPager viewPager = ((ActivitySeriesDetailBinding) seriesDetailActivity.getBinding()).viewPager;
                                viewPager.setCurrentItem(next, true);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure reading the list or the binding is printed and the click is
                    // dropped.
                    e.printStackTrace();
                }
            }
        }
    }
}
