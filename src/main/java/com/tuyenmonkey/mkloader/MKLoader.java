/*
 * Custom View that reads its layout attributes once in the constructor to get an indicator from
 * IndicatorFactory, then registers itself as that indicator's listener, so every animation update
 * invalidates the view and brings on onDraw. Shapes and animators are built only when the view
 * gets a size, because the indicator's geometry depends on width, height and centre.
 */
package com.tuyenmonkey.mkloader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import app.loading.factory.IndicatorFactory;
import app.loading.indicator.Indicator;

import es.elvelio.calculadora.R;

/**
 * Loading view. Layout attributes mk_type (an IndicatorFactory index) and mk_color choose the
 * indicator and its colour; the indicator is built and started once the view has its size.
 */
public class MKLoader extends View implements Indicator.UpdateListener {

    public Indicator indicator;

    public MKLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MKLoader);
        // Index 0 when mk_type is absent.
        indicator = IndicatorFactory.createIndicator(
                attributes.getInt(R.styleable.MKLoader_mk_type, 0));
        // White when mk_color is absent.
        indicator.color = attributes.getColor(R.styleable.MKLoader_mk_color, Color.WHITE);
        // Both values are read before the TypedArray is recycled; it must not be used afterwards.
        attributes.recycle();
        indicator.listener = this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.width = w;
        indicator.height = h;
        // Every size change rebuilds the shapes for the new size and calls start again.
        indicator.center = new PointF(w / 2.0f, h / 2.0f);
        indicator.initShapes();
        indicator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw before the view has a size.
        if (indicator.center != null) {
            indicator.draw(canvas);
        }
    }

    @Override
    public void onUpdate() {
        invalidate();
    }
}
