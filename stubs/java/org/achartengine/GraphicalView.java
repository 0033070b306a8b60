// Stand-in for AChartEngine's GraphicalView (org.achartengine, not served by any registry here):
// a view drawing each series of a dataset as a line scaled to the view's size.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** A line chart of the dataset's series, spanning the view. */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(renderer.getLineColor());
        paint.setStrokeWidth(renderer.getLineWidth());
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            int count = series.getItemCount();
            if (count < 2) {
                continue;
            }
            double minX = series.getX(0), maxX = minX, minY = series.getY(0), maxY = minY;
            for (int i = 1; i < count; i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
            double spanX = maxX == minX ? 1 : maxX - minX;
            double spanY = maxY == minY ? 1 : maxY - minY;
            float w = getWidth(), h = getHeight();
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float x = (float) ((series.getX(i) - minX) / spanX * w);
                float y = (float) (h - (series.getY(i) - minY) / spanY * h);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
