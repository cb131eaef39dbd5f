/*
 * Draws a looping list of strings as a vertical wheel and turns touch into a pixel offset,
 * scrollY, measured from initPosition. Every reading of the selection divides scrollY by
 * itemHeight and wraps the result with index, so drags, flings and drawing all agree on which item
 * is in the middle. A drag moves scrollY directly. A release or fling animates it through scrollTo
 * to a whole multiple of itemHeight, and only a finished animation tells the listener. Setting a
 * position or text size cancels any animation and zeroes scrollY.
 */
package com.app.library.widget.LoopView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items run in a loop, the selected one is drawn in the middle between two
 * lines. Dragging or flinging turns the wheel; when it settles on an item the listener is told.
 */
public class LoopView extends View {

    private static final int CENTER_TEXT_COLOR = 0xFF313131;
    private static final int OUTER_TEXT_COLOR = 0xFFAFAFAF;
    private static final int LINE_COLOR = 0xFFC5C5C5;
    /** Rows shown when the height is wrap_content. */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller flingScroller;
    private final GestureDetector gestureDetector;
    private List<String> items = new ArrayList<String>();
    private OnItemSelectedListener listener;
    private ValueAnimator animator;
    private int initPosition;
    /** Pixels turned from initPosition; positive moves towards later items. */
    private float scrollY;
    private float itemHeight;
    private float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        flingScroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // An upward fling has a negative velocityY but must raise scrollY toward later items,
            // hence the negated velocity; the Y bounds are unlimited because the wheel loops.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Scroller only works out how far the fling goes; the wheel then eases to the
                // nearest item beyond it.
                flingScroller.fling(0, (int) scrollY, 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                int duration = flingScroller.getDuration();
                float target = flingScroller.getFinalY();
                // The scroller is stopped because it only served to compute the target; e.g. a
                // final Y of 1000 with 96 px rows snaps to 960.
                flingScroller.forceFinished(true);
                scrollTo(snap(target), duration);
                return true;
            }
        });
        // Sets itemHeight, which every position calculation divides by; while items is still
        // empty, getSelectedItem returns before that division.
        setTextSize(16);
        init();
    }

    /**
     * Stops any movement and puts the wheel back on the first item.
     */
    public void init() {
        setInitPosition(0);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        // The list is kept by reference, not copied, and the position is left unchanged, so the
        // selection wraps within the new size.
        this.items = items != null ? items : new ArrayList<String>();
        invalidate();
    }

    /**
     * Selects the item at position; a position past the end wraps round the loop.
     */
    public void setInitPosition(int position) {
        if (animator != null) {
            animator.cancel();
        }
        // Any value is accepted, even a negative one; index wraps it whenever it is read.
        initPosition = position;
        scrollY = 0;
        invalidate();
    }

    /**
     * Text size in sp; the selected item stays selected.
     */
    public void setTextSize(float size) {
        // Read before itemHeight changes, because scrollY counts pixels of the old row height; the
        // wheel then restarts at that item with scrollY at 0.
        int selected = getSelectedItem();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        // Each row is twice the text size, e.g. 16 sp at density 3 gives 48 px text and 96 px
        // rows.
        itemHeight = paint.getTextSize() * 2;
        setInitPosition(selected);
        // The wrap_content height in onMeasure depends on itemHeight.
        requestLayout();
    }

    /**
     * Index into the items of the item in the middle (0 while there are no items).
     */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest row: scrollY 150 with 96 px rows is 1.56 rows, so the item two
        // after initPosition.
        return index(initPosition + Math.round(scrollY / itemHeight));
    }

    private int index(int position) {
        int n = items.size();
        // The added n keeps negative positions in range: -1 with five items gives 4.
        return (position % n + n) % n;
    }

    private float snap(float y) {
        return Math.round(y / itemHeight) * itemHeight;
    }

    private void scrollTo(float target, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted drag or animation continues from where
        // the wheel stands.
        animator = ValueAnimator.ofFloat(scrollY, target).setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollY = (Float) animation.getAnimatedValue();
                invalidate();
                // A cancelled animation never reaches fraction 1, so only a settled wheel reports.
                if (animation.getAnimatedFraction() == 1f && listener != null && !items.isEmpty()) {
                    listener.onItemSelected(getSelectedItem());
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector returns true only for a fling, on ACTION_UP, so the switch then skips its
        // 200 ms snap and the fling animation is kept.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch halts the wheel where it is.
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers Y and so raises scrollY, bringing later items into
                // the middle.
                scrollY += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(snap(scrollY), 200);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent; the height is five rows for wrap_content, limited by
        // any at-most size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(LINE_COLOR);
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        if (items.isEmpty()) {
            return;
        }
        // floor rather than a cast, so a negative scrollY such as -50 gives row -1 and a shift of
        // 46 px with 96 px rows, keeping shift between 0 and itemHeight.
        int first = (int) Math.floor(scrollY / itemHeight);
        float shift = scrollY - first * itemHeight;
        // Half the rows that fit plus two, so partly shown rows at both edges get drawn: a 480 px
        // view with 96 px rows draws i from -4 to 4.
        int rows = (int) (getHeight() / itemHeight) / 2 + 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this offset puts the text's vertical middle on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -rows; i <= rows; i++) {
            float y = center + i * itemHeight - shift;
            // Only the row within half a row of the centre is dark: with scrollY 150, row 1 sits
            // 42 px below the centre, the same item getSelectedItem rounds to.
            paint.setColor(Math.abs(y - center) < itemHeight / 2 ? CENTER_TEXT_COLOR : OUTER_TEXT_COLOR);
            canvas.drawText(items.get(index(initPosition + first + i)), getWidth() / 2f, y + baseline, paint);
        }
    }
}
