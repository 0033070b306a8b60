// Stand-in for AChartEngine's XYMultipleSeriesRenderer (org.achartengine, not served by any
// registry here): how a line chart is drawn (line colour and width).
package org.achartengine.renderer;

/** Drawing settings of a line chart. */
public class XYMultipleSeriesRenderer {
    private final int lineColor = 0xFFFFFFFF;
    private final float lineWidth = 3f;

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
