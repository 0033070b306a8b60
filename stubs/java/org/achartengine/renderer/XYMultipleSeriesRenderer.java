/*
 * Stand-in for AChartEngine's XYMultipleSeriesRenderer, which no registry here serves: how a
 * chart draws its lines (their colour) and the chart's height in pixels.
 */
package org.achartengine.renderer;

public class XYMultipleSeriesRenderer {
    public int getColor() {
        return 0xFF76FF03;
    }

    public int getHeight() {
        return 200;
    }
}
