/*
 * Stand-in for AChartEngine's GraphicalView, which no registry here serves: draws each series of
 * its dataset as a polyline scaled to the view, from zero to the series' largest values.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Draws each series only as a polyline scaled from zero to its own largest x and y, unlike the
 * AChartEngine line chart, which also draws axes, labels and a legend.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        paint.setColor(renderer.getColor());
        paint.setStrokeWidth(3f);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, renderer.getHeight()));
    }

    /** The dataset this view draws. */
    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            double maxX = Math.max(series.getMaxX(), 1.0);
            double maxY = Math.max(series.getMaxY(), Double.MIN_VALUE);
            for (int i = 1; i < series.getItemCount(); i++) {
                canvas.drawLine(
                        (float) (series.getX(i - 1) / maxX * width), (float) (height - series.getY(i - 1) / maxY * height),
                        (float) (series.getX(i) / maxX * width), (float) (height - series.getY(i) / maxY * height),
                        paint);
            }
        }
    }
}
