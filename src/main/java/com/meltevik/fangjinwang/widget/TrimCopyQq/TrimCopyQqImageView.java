/*
 * Lets the user place an image under a fixed crop circle by editing one Matrix. fit() sets the
 * base scale and centres the image on the circle, and zoom() scales about a focus point within 1
 * to 8 times that base. onTouchEvent feeds both gesture detectors and pans by the fingers' mean
 * position. scale mirrors the matrix's zoom so the limits can be checked, and trim() renders the
 * view and cuts out the square around the circle.
 */
package com.meltevik.fangjinwang.widget.TrimCopyQq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.meltevik.fangjinwang.activity.TrimCopyQqActivity;
import com.meltevik.fangjinwang.utils.DensityUtils;

/**
 * Crop image: one finger moves the image, two fingers zoom it, a double tap zooms in twice
 * (and back to the start after that). trim() returns the square around the crop circle that
 * TrimCopyQqSrcView draws (same centre, radius TrimCopyQqActivity.frameWidth).
 */
public class TrimCopyQqImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float lastX, lastY;
    private int lastPointerCount;
    /**
     * baseScale is the scale fit() chose; scale is the current one, kept in step with every
     * postScale.
     */
    private float baseScale, scale;

    public TrimCopyQqImageView(Context context) {
        this(context, null);
    }

    public TrimCopyQqImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // From the base scale, taps go to 2x and then 4x; the tap after that meets the 4x
                // test and resets.
                if (scale >= baseScale * 4) {
                    fit();
                } else {
                    zoom(2, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Reset on a new bitmap here and on a size change below, since both the fit and the
        // circle's position depend on them.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the image at a scale that fits the view yet covers the crop circle. */
    private void fit() {
        Drawable d = getDrawable();
        // There is nothing to fit before layout or without a drawable of known size; a later size
        // change calls fit again.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Takes the larger of fitting inside the view and covering the circle's diameter with the
        // image's short side. A 1080x1920 view, a 2000x1000 image and frameWidth 300 give
        // max(0.54, 0.6) = 0.6.
        baseScale = Math.max(Math.min((float) getWidth() / dw, (float) getHeight() / dh),
                2f * TrimCopyQqActivity.frameWidth / Math.min(dw, dh));
        scale = baseScale;
        matrix.setScale(scale, scale);
        matrix.postTranslate(centerX() - dw * scale / 2, centerY() - dh * scale / 2);
        setImageMatrix(matrix);
    }

    private void zoom(float factor, float fx, float fy) {
        // The factor is clamped so scale stays between baseScale and 8 times it: at 7.5 times the
        // base, a factor of 1.2 is cut to about 1.067.
        factor = Math.max(baseScale / scale, Math.min(factor, baseScale * 8 / scale));
        scale *= factor;
        matrix.postScale(factor, factor, fx, fy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        // the mean of the fingers; a change in their number restarts the drag from here
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
            // Panning also runs during a pinch, so the image moves with the focus.
            matrix.postTranslate(x - lastX, y - lastY);
            setImageMatrix(matrix);
        }
        lastX = x;
        lastY = y;
        lastPointerCount = count;
        return true;
    }

    /** Centre of the crop circle in this view, as TrimCopyQqSrcView computes it. */
    private int centerX() {
        return DensityUtils.getScreenSize(getContext(), 1) >> 1;
    }

    private int centerY() {
        // The shift binds after the subtraction, so this is half of the value minus 52 dp.
        return DensityUtils.getScreenSize(getContext(), 2) - DensityUtils.dp2px(getContext(), 52.0F) >> 1;
    }

    /** The part of the shown image inside the crop frame, as a square bitmap. */
    public Bitmap trim() {
        Bitmap view = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(view));
        int r = TrimCopyQqActivity.frameWidth;
        // The square's corner is clamped so the square stays inside the view.
        int left = Math.max(0, Math.min(centerX() - r, getWidth() - 2 * r));
        int top = Math.max(0, Math.min(centerY() - r, getHeight() - 2 * r));
        // Both sides are capped at the view's size, so a view narrower than 2r gives a narrower
        // crop.
        Bitmap cropped = Bitmap.createBitmap(view, left, top, Math.min(2 * r, getWidth()), Math.min(2 * r, getHeight()));
        // createBitmap can return its source when the crop covers it whole, and recycling then
        // would free the result.
        if (cropped != view) {
            view.recycle();
        }
        return cropped;
    }
}
