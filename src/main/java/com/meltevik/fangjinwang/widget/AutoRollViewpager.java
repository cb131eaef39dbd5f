/*
 * A ViewPager that turns its own pages on a timer and reports a plain tap as a click. A background
 * thread sleeps for the given interval and blocks while paused. It then reverses direction at the
 * first or last page and posts the step (+1 or -1) as the message's what to a main-looper Handler,
 * which moves the current item. Touch handling claims every event and keeps the parent from taking
 * horizontal drags. Call start to begin rolling, onpause and onresume to hold and release it, and
 * stop to end the loop.
 */
package com.meltevik.fangjinwang.widget;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动滚动viewpager
 */
public class AutoRollViewpager extends ViewPager {


    private ViewPagerItemListener itemListener;
    PointF downP = new PointF();
    PointF curP = new PointF();
    /**
     * Loop flag; start sets it and stop clears it.
     */
    boolean isrun = false;
    volatile boolean paused = false;
    int scrollDirection = 1;//当scrollDirection为1时向后翻页；为-1时向前翻页
    /**
     * setCurrentItem must run on the UI thread, so the roll thread only posts messages here.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the step, so a message with what -1 moves back one page.
            setCurrentItem(getCurrentItem() + msg.what);

        }
    };
    /**
     * volatile so that the loop sees stop() clearing it or start() replacing it when it compares
     * thread == this.
     */
    private volatile Thread thread;

    public AutoRollViewpager(Context context) {
        super(context);
    }

    public AutoRollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting everything sends all touches, including those on child page views, to
        // onTouchEvent below.
        return true;
    }

    public void setItemListener(ViewPagerItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = true;
        curP.x = event.getX();
        curP.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录按下时候的坐标
            // 不要用 getRawX()，那样获得的是屏幕坐标
            downP.x = event.getX();//获得相对坐标。
            downP.y = event.getY();
            // 此句代码是为了通知父控件现在进行的是本控件的操作，不要对我的操作进行干扰
            getParent().requestDisallowInterceptTouchEvent(true);

        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            // With dx 30 and dy 10 the drag counts as horizontal and the parent is kept out; with
            // dx 10 and dy 30 the parent may scroll.
            if (Math.abs(x - downP.x) > Math.abs(y - downP.y)) // 左右滑动
                getParent().requestDisallowInterceptTouchEvent(true);

            else // 上下滑动

                getParent().requestDisallowInterceptTouchEvent(false);
        }
        // A tap needs the UP point to equal the DOWN point exactly; any movement sends the event
        // to ViewPager instead, and a tap's UP never reaches super.
        if (event.getAction() == MotionEvent.ACTION_UP && downP.x == curP.x && downP.y == curP.y) {
            if (itemListener != null)
                itemListener.OnClick();
        } else {

            consumed = super.onTouchEvent(event);
        }


        return consumed;
    }

    public void start(final int speed) {
        isrun = true;
        // A second start while a thread exists only sets isrun; the running thread keeps its first
        // speed.
        if (thread == null) {
            thread = new Thread() {

                @Override

                public void run() {

                    while (isrun && thread == this) {

                        // The sleep comes first, so the first page change happens one interval
                        // after start.
                        SystemClock.sleep(speed);
                        // onpause() holds the roll here until onresume() wakes it.
                        synchronized (this) {
                            // The check is repeated after each wake, so a wake while paused is
                            // still true keeps the thread held.
                            while (paused) {
                                try {
                                    wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // An adapter must be set before the first tick. With 3 pages, page 2 turns
                        // direction 1 into -1 and the pager moves to page 1.
                        if (getCurrentItem() == 0 || getCurrentItem() == getAdapter().getCount()-1) {
                            scrollDirection = -scrollDirection;
                        }
                        // The direction travels as the message's what, which handleMessage adds to
                        // the current item.
                        handler.sendEmptyMessage(scrollDirection);

                    }

                }

            };

            thread.start();

        }

    }

    public void stop() {
        isrun = false;
        // Clearing the reference lets a later start() make a new thread. The old loop ends after
        // its current sleep because isrun is false or, after a new start(), it is no longer thread.
        thread = null;
    }

    public void onpause() {
        paused = true;
    }

    public void onresume() {
        paused = false;
        // notifyAll requires the thread's monitor, which is the same object the loop waits on;
        // after stop there is no thread to wake.
        if (thread != null) {
            synchronized (thread) {
                thread.notifyAll();
            }
        }
    }

    public interface ViewPagerItemListener {

        void OnClick();

    }
}
