/*
 * Draws the adapter's items as a vertical wheel around a centre band and turns drags into steps of
 * currentItem. setCurrentItem is the only place the index changes: it wraps or clamps by the
 * cyclic flag, and calls each changing listener only when the index really moves. The fractional
 * part of a drag is kept in dragOffset and drawn as a shift of every row.
 */
package com.meltevik.fangjinwang.widget.TimeWheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items: the current one in the middle, two above and two
 * below. Dragging moves it one item per item height; changes are reported to the changing
 * listeners.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label = "";
    private float lastY, dragOffset;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // a shorter list (fewer days) keeps the index on its last item
        setCurrentItem(Math.min(currentItem, adapter.getItemsCount() - 1));
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Text drawn after the current item, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (wrapped when cyclic, clamped otherwise) and tells the listeners. */
    public void setCurrentItem(int index) {
        // With no adapter, or an empty one, the index is left as it is.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wrapping also works for negatives: index -1 with 12 items becomes 11, and 13
        // becomes 1. Otherwise -1 clamps to 0 and 13 clamps to 11.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private float itemHeight() {
        // Rows are twice the text size, so 40 px text gives 80 px rows.
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for five rows, 400 px at 40 px text, limited by the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float h = itemHeight(), middle = getHeight() / 2f;
        paint.setColor(0xffdddddd);
        canvas.drawLine(0, middle - h / 2, getWidth(), middle - h / 2, paint);
        canvas.drawLine(0, middle + h / 2, getWidth(), middle + h / 2, paint);
        // i runs from -3 to 3, one row past each visible edge, so a row sliding in during a drag
        // is already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            // A non-cyclic wheel leaves the slots beyond either end empty.
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = middle + i * h + dragOffset;
            paint.setColor(i == 0 ? 0xff333333 : 0xffaaaaaa);
            String text = adapter.getItem(index) + (i == 0 ? label : "");
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as a scroll view from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates towards zero. With 80 px rows, a 170 px drag down moves back
                // two items and keeps 10 px in dragOffset, while a 60 px drag moves nothing yet.
                int steps = (int) (dragOffset / itemHeight());
                if (steps != 0) {
                    // dragging down shows earlier items
                    setCurrentItem(currentItem - steps);
                    dragOffset -= steps * itemHeight();
                }
                invalidate();
                break;
            default:
                // Any other action, such as an up or a cancel, drops the leftover fraction so the
                // rows snap back onto the band.
                dragOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
