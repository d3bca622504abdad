// Stand-in for the chart library's pie chart: a plain view that keeps what the screen sets, draws
// the slices, and runs its entry animation through the project's own AnimationHelper.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.chart.animation.AnimationHelper;
import app.chart.animation.EasingType;
import c.c.a.a.e.m;
import c.c.a.a.e.o;

/**
 * Draws plain wedges only and keeps the hole color, transparent circle, offsets, friction, percent
 * mode and entry-label flag without using them, unlike MPAndroidChart's PieChart, which draws a
 * centre hole by default and applies these settings.
 */
public class PieChart extends View {
    public m data;
    public final c.c.a.a.d.c_2 description = new c.c.a.a.d.c_2();
    public final c.c.a.a.d.e_2 legend = new c.c.a.a.d.e_2();
    public boolean usePercentValues;
    public float[] extraOffsets = new float[4];
    public float dragDecelerationFrictionCoef;
    public float transparentCircleRadius;
    public int holeColor;
    public boolean drawEntryLabels;
    public EasingType easing;
    public float phaseY = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(m data) {
        this.data = data;
        invalidate();
    }

    public c.c.a.a.d.c_2 getDescription() {
        return description;
    }

    public c.c.a.a.d.e_2 getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean use) {
        this.usePercentValues = use;
    }

    public void a(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setTransparentCircleRadius(float radius) {
        this.transparentCircleRadius = radius;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setDrawEntryLabels(boolean draw) {
        this.drawEntryLabels = draw;
    }

    public void a(int durationMillis, EasingType easing) {
        this.easing = easing;
        new AnimationHelper(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        }).startAnimation(durationMillis, easing);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.set.values.isEmpty()) {
            return;
        }
        float total = 0;
        for (o slice : data.set.values) {
            total += slice.value;
        }
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float start = 270;
        for (int i = 0; i < data.set.values.size(); i++) {
            float sweep = data.set.values.get(i).value / total * 360 * phaseY;
            paint.setColor(data.set.colors != null ? data.set.colors[i % data.set.colors.length] : 0xFF888888);
            canvas.drawArc(box, start, sweep, true, paint);
            start += sweep;
        }
    }
}
