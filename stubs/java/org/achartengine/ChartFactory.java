/*
 * Stand-in for AChartEngine's ChartFactory, which no registry here serves: makes the line chart
 * view of a dataset.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Unlike AChartEngine, this stub doesn't check that the dataset and renderer have matching series.
 */
public final class ChartFactory {
    private ChartFactory() {
    }

    /** A view that draws each series of the dataset as a line, styled by the renderer. */
    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
