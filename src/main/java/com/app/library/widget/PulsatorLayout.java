/*
 * Runs one repeating 0-to-1 animator whose value, progress, drives onDraw to paint four fading
 * circles. started records that start() was called, so a detach cancels the animator but a later
 * attach builds a new one. onDraw paints nothing until start() has run.
 */
package com.app.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * A layout that draws circles pulsing out from its centre, behind its children, once start() is
 * called.
 */
public class PulsatorLayout extends FrameLayout {

    private static final int COUNT = 4;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private boolean started;
    /** 0..1 through one pulse period. */
    private float progress;

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default. The circles need it, and it runs before the
        // children draw, which puts the circles behind them.
        setWillNotDraw(false);
        paint.setColor(0xFF1E88E5);
    }

    /**
     * Starts the pulses; they run until the view leaves the window and resume when it is back.
     */
    public void start() {
        started = true;
        // Repeated calls while the animator is running keep the current one instead of stacking
        // another.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The largest circle just reaches the nearer pair of edges.
        float maxRadius = Math.min(cx, cy);
        // The circles are spread evenly over the period; each grows and fades out.
        for (int i = 0; i < COUNT; i++) {
            // The circles are a quarter period apart: at progress 0.9 they sit at 0.9, 0.15, 0.4
            // and 0.65 of the radius, with alpha 15, 127, 90 and 52.
            float p = (progress + (float) i / COUNT) % 1f;
            paint.setAlpha((int) (150 * (1 - p)));
            canvas.drawCircle(cx, cy, maxRadius * p, paint);
        }
    }
}
