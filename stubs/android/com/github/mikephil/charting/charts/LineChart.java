/*
 * Stand-in for MPAndroidChart's LineChart, which no registry serves: the type that
 * GraphItemBinding holds, a plain View with nothing drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
