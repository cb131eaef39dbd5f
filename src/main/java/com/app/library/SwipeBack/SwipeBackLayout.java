/*
 * Wraps an activity's content in a frame that turns a drag from the left edge into a back gesture.
 * attachToActivity expects the decor to already hold its content as the first child. From then on,
 * onInterceptTouchEvent watches each gesture and claims it once it starts at the edge, and
 * onTouchEvent slides the content and either finishes the activity or springs it back on release.
 */
package com.app.library.SwipeBack;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑返回: wraps the activity's content; a drag from the left edge moves it and, past a third of
 * the width, finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    private Activity activity;
    private boolean enableGesture = true;
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // The content leaves the decor before it joins this frame, since a view may have only one
        // parent; this frame then takes its place in the decor.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a down in the left tenth counts, e.g. under 108 px on a 1080 px view, and
                // only after the finger has moved right past the touch slop; after that, the
                // gesture's events go to onTouchEvent.
                if (downX < getWidth() / 10f && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableGesture || !dragging) {
            return super.onTouchEvent(ev);
        }
        View content = getChildAt(0);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so dragging back left stops at the original position and never
                // moves the content left.
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release past a third of the width, 360 px on a 1080 px view, finishes the
                // activity with the content still offset; otherwise the content snaps back.
                if (content.getTranslationX() > getWidth() / 3f && activity != null) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
