// Stand-in for the chart library's line chart: a plain view that keeps the data, legend, axes and
// description the screens set, and draws the first data set as a polyline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import c.c.a.a.e.f_2;
import c.c.a.a.e.h;
import c.c.a.a.e.j;

/**
 * Draws only the first data set, as straight segments scaled to its own y range, and never draws
 * the axes, legend or description it holds, unlike MPAndroidChart's LineChart, which renders every
 * data set with those elements.
 */
public class LineChart extends View {
    public f_2<?> data;
    public final c.c.a.a.d.c_2 description = new c.c.a.a.d.c_2();
    public final c.c.a.a.d.e_2 legend = new c.c.a.a.d.e_2();
    public final c.c.a.a.d.i axisLeft = new c.c.a.a.d.i(c.c.a.a.d.i.a_2.LEFT);
    public final c.c.a.a.d.i axisRight = new c.c.a.a.d.i(c.c.a.a.d.i.a_2.RIGHT);
    public final c.c.a.a.d.h xAxis = new c.c.a.a.d.h();
    public boolean drawGridBackground = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(f_2<?> data) {
        this.data = data;
    }

    public c.c.a.a.d.c_2 getDescription() {
        return description;
    }

    public c.c.a.a.d.e_2 getLegend() {
        return legend;
    }

    public c.c.a.a.d.i getAxisLeft() {
        return axisLeft;
    }

    public c.c.a.a.d.i getAxisRight() {
        return axisRight;
    }

    public c.c.a.a.d.h getXAxis() {
        return xAxis;
    }

    public void setDrawGridBackground(boolean draw) {
        this.drawGridBackground = draw;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.sets.isEmpty() || !(data.sets.get(0) instanceof j)) {
            return;
        }
        j set = (j) data.sets.get(0);
        if (set.values.size() < 2) {
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (h point : set.values) {
            min = Math.min(min, point.y);
            max = Math.max(max, point.y);
        }
        // a flat line is drawn across the middle
        float range = max - min == 0 ? 2 : max - min;
        min = max - min == 0 ? min - 1 : min;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(set.color);
        paint.setStrokeWidth(set.lineWidth);
        float stepX = getWidth() / (float) (set.values.size() - 1);
        for (int i = 1; i < set.values.size(); i++) {
            float y0 = getHeight() - (set.values.get(i - 1).y - min) / range * getHeight();
            float y1 = getHeight() - (set.values.get(i).y - min) / range * getHeight();
            canvas.drawLine((i - 1) * stepX, y0, i * stepX, y1, paint);
        }
    }
}
