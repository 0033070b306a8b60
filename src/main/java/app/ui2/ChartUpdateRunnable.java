/*
 * Builds a line chart from a list of numbers and inserts it into a layout on the speed test
 * screen. The constructor stores four untyped arguments, and run() casts them for id 0: first to
 * the rate list, second to the activity, third to the renderer and fourth to the target layout.
 * Other ids do nothing.
 */
package app.ui2;

import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Id 0 draws a line chart from a rate list. (Its other id was ExoPlayer's load-completed
 * forwarding lambda, which that library runs itself.)
 */
public final class ChartUpdateRunnable implements Runnable {
    public final int id;
    /**
     * The four arguments are typed only inside run(), so a wrong order fails there with a
     * ClassCastException rather than at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ChartUpdateRunnable(final Object first, final Object second, final Object third, final Object fourth, final int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        final int id = this.id;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (id) {
            case 0: {
                final List list = (List) first;
                final ContextWrapper wrapper = (SpeedTestActivity) second;
                final XYMultipleSeriesRenderer xyMultipleSeriesRenderer = (XYMultipleSeriesRenderer) third;
                final ViewGroup linearLayout = (LinearLayout) fourth;
                // An empty list still produces a chart, holding an empty series.
                final XYSeries xySeries = new XYSeries("");
                xySeries.setTitle("");
                // Each rate is plotted against its position in the list.
                int index = 0;
                // Iterates over a copy of the list; each element must be a Number or the cast
                // fails.
                for (Iterator iterator = new ArrayList<>((Collection) list).iterator(); iterator.hasNext();) {
                    final Number number = (Number) iterator.next();
                    final double rate = number.doubleValue();
                    // Example: rates [12.5, 30.0, 18.2] give the points (0, 12.5), (1, 30.0) and
                    // (2, 18.2).
                    final int nextIndex = index + 1;
                    final Integer boxedIndex = index;
                    double x;
                    if (boxedIndex != null) {
                        try {
                            x = boxedIndex.intValue();
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                            x = 0.0;
                        }
                    }
                    else {
                        x = 0.0;
                    }
                    xySeries.add(x, rate);
                    index = nextIndex;
                }
                final XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
                dataset.addSeries(xySeries);
                // The chart is built with the base context behind the activity and with the
                // caller's renderer.
                final GraphicalView lineChartView = ChartFactory.getLineChartView(wrapper.getBaseContext(), dataset, xyMultipleSeriesRenderer);
                // Index 0 puts the chart before the layout's existing children; each run adds
                // another chart instead of replacing an earlier one.
                linearLayout.addView(lineChartView, 0);
                return;
            }
        }
    }
}
