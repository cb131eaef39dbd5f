/*
 * Draws the image through a circular clip centred on the view, with a radius of half the smaller
 * side, so a 200x100 view shows a circle of radius 50. The path is rebuilt on every draw, so it
 * follows size changes.
 */
package com.meltevik.fangjinwang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to the largest circle centred in the view.
 */
public class CircularImageView extends ImageView {
    private final Path path = new Path();

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The save and restore keep the clip limited to this image's drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
