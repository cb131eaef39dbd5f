/*
 * An ImageView whose drawing is clipped to a rounded rectangle covering the whole view. The
 * top-corner radii are read from XML attributes and can be replaced at runtime.
 */
package com.meltevik.fangjinwang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltevik.fangjinwang.R;

public class RoundRectImageView extends ImageView {
    private float[] radii;

    public RoundRectImageView(Context context) {
        this(context,null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A missing attribute falls back to 14, which getDimension returns as raw pixels, not dp.
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.RoundRectImageView);

        // only the first four radii (the top corners) are set; the bottom corners stay square
        radii=new float[]{typedArray.getDimension(R.styleable.RoundRectImageView_topLeftRadiusY,14f),
                          typedArray.getDimension(R.styleable.RoundRectImageView_topLeftRadiusX,14f),
                          typedArray.getDimension(R.styleable.RoundRectImageView_topRightRadiusX,14f),
                          typedArray.getDimension(R.styleable.RoundRectImageView_topRightRadiusY,14f),
                0,0,0,0};
    }

    /**
     * The array must hold at least eight values, as corner pairs in Path.addRoundRect order, or
     * drawing fails.
     */
    public void setRadii(float[] radii) {
        this.radii = radii;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so the clip follows resizing.
        Path path=new Path();
        int w=getWidth();
        int h=getHeight();
        path.addRoundRect(new RectF(0,0,w,h), radii, Path.Direction.CW);
        // The clip must come before super.onDraw so the image is drawn already cut to shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
