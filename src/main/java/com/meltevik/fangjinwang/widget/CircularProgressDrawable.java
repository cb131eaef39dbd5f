/*
 * Paints a progress ring inside the largest square centred in its bounds: a filled disc, a full
 * ring in one colour, and a clockwise arc from the top in another colour over it. The Builder
 * gathers the width and colours, each zero unless set, and create() fixes them. setProgress clamps
 * its value to 0..1 and redraws, so an animator can drive it.
 */
package com.meltevik.fangjinwang.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Ring progress: a full ring in the outline colour, the progress arc over it in the ring colour
 * (clockwise from the top), and a filled centre. Progress runs from 0 to 1; "progress" is the
 * property ProgressAnimationUtils animates.
 */
public class CircularProgressDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int ringWidth, outlineColor, ringColor, centerColor;
    private float progress;

    private CircularProgressDrawable(int ringWidth, int outlineColor, int ringColor, int centerColor) {
        this.ringWidth = ringWidth;
        this.outlineColor = outlineColor;
        this.ringColor = ringColor;
        this.centerColor = centerColor;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Clamped, so 1.3 draws a full arc and -0.2 draws none; invalidateSelf asks the drawable's
     * callback to redraw it.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        // A stroke is centred on its path, so the oval is inset by half the ring width to keep the
        // ring inside the square. Example: bounds 100x80 with ringWidth 10 give size 80, an oval
        // 70 across, and a ring covering radii 30 to 40 from the centre.
        float half = ringWidth / 2f;
        oval.set(b.exactCenterX() - size / 2 + half, b.exactCenterY() - size / 2 + half,
                b.exactCenterX() + size / 2 - half, b.exactCenterY() + size / 2 - half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centerColor);
        // The radius is 30 in that example, so the disc ends where the ring's inner edge starts.
        canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 2 - half, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(outlineColor);
        canvas.drawOval(oval, paint);
        paint.setColor(ringColor);
        // -90 degrees is twelve o'clock, and the sweep grows clockwise, so progress 0.25 gives a
        // quarter ring.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int ringWidth, outlineColor, ringColor, centerColor;

        public Builder setRingWidth(int ringWidth) {
            this.ringWidth = ringWidth;
            return this;
        }

        public Builder setOutlineColor(int outlineColor) {
            this.outlineColor = outlineColor;
            return this;
        }

        public Builder setRingColor(int ringColor) {
            this.ringColor = ringColor;
            return this;
        }

        public Builder setCenterColor(int centerColor) {
            this.centerColor = centerColor;
            return this;
        }

        public CircularProgressDrawable create() {
            return new CircularProgressDrawable(ringWidth, outlineColor, ringColor, centerColor);
        }
    }
}
