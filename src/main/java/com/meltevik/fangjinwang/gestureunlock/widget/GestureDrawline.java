/*
 * Turns a finger's path across the gesture grid into a digit string. Each touch event adds the
 * cell under the finger to lineList, tints it through GesturePoint.setPointState and redraws;
 * onDraw joins the connected cells and trails a line to the finger. On lift the digits are joined
 * in order and either handed to the callback as new input or compared with passWord. The owner
 * then calls clearDrawlineState, which can hold the path in the wrong state for a while before
 * clearing it.
 */
package com.meltevik.fangjinwang.gestureunlock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.meltevik.fangjinwang.gestureunlock.common.Constants;
import com.meltevik.fangjinwang.gestureunlock.entity.GesturePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势连线层: 跟随手指把经过的点依次连起来, 抬起时把点的编号串成密码交给回调.
 * The dots are laid out gesturePaddingTop px higher than their GesturePoint areas (see
 * GestureContentView.onLayout), so touches and lines are shifted by that much to meet them.
 */
public class GestureDrawline extends View {
    private static final int OFFSET = GestureContentView.gesturePaddingTop;
    private final List<GesturePoint> list;
    /** 已连上的点, 按连接顺序 */
    private final List<GesturePoint> lineList = new ArrayList<>();
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int movX, movY;
    private boolean drawing;
    /** false while a delayed clear is pending */
    private boolean isDrawEnable = true;

    public GestureDrawline(Context context, List<GesturePoint> list, boolean isVerify,
                           String passWord, GestureCallBack callBack) {
        super(context);
        this.list = list;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DipUtil.dip2px(context, 3));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a delayed clear is pending every touch is consumed and ignored, so the wrong path
        // stays on screen unchanged.
        if (!isDrawEnable) {
            return true;
        }
        movX = (int) event.getX();
        movY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch discards the previous path and its tints before starting.
                resetPoints();
                drawing = true;
                callBack.starDraw();
                addPointAt(movX, movY);
                break;
            case MotionEvent.ACTION_MOVE:
                addPointAt(movX, movY);
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                resetPoints();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A lift that never touched a cell gives no callback at all.
                if (lineList.isEmpty()) {
                    break;
                }
                // Digits go in connection order, e.g. cells 1, 2, 3, 5, 7 give "12357"; no digit
                // repeats because addPointAt skips cells already connected.
                StringBuilder code = new StringBuilder();
                for (GesturePoint p : lineList) {
                    code.append(p.getNum());
                }
                if (!isVerify) {
                    callBack.onGestureCodeInput(code.toString());
                } else if (code.toString().equals(passWord)) {
                    callBack.checkedSuccess();
                } else {
                    callBack.checkedFail();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void addPointAt(int x, int y) {
        for (GesturePoint p : list) {
            // Adding OFFSET to the touch y maps it into the GesturePoint areas. At most one new
            // cell is taken per event, the first in list order.
            if (p.contains(x, y + OFFSET) && !lineList.contains(p)) {
                p.setPointState(Constants.POINT_STATE_SELECTED);
                lineList.add(p);
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean wrong = !isDrawEnable;
        // isDrawEnable is false only during a delayed clear, which is when the lines take the
        // wrong colour.
        paint.setColor(wrong ? 0xffc70c1e : 0xff3e8ef7);
        for (int i = 1; i < lineList.size(); i++) {
            GesturePoint a = lineList.get(i - 1), b = lineList.get(i);
            canvas.drawLine(a.getCenterX(), a.getCenterY() - OFFSET, b.getCenterX(), b.getCenterY() - OFFSET, paint);
        }
        // The trailing segment ends at the raw touch point, unshifted, since movX and movY are
        // already in this view's coordinates.
        if (drawing && !lineList.isEmpty()) {
            GesturePoint last = lineList.get(lineList.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY() - OFFSET, movX, movY, paint);
        }
    }

    private void resetPoints() {
        for (GesturePoint p : lineList) {
            p.setPointState(Constants.POINT_STATE_NORMAL);
        }
        lineList.clear();
    }

    /**
     * Clears the drawn path. With a delay the path first shows as wrong (red) and drawing is
     * blocked until it is cleared; with 0 it is cleared at once.
     */
    public void clearDrawlineState(long delayTime) {
        // Setting drawing to false drops the trailing line to the finger.
        drawing = false;
        if (delayTime <= 0) {
            resetPoints();
            isDrawEnable = true;
            invalidate();
            return;
        }
        isDrawEnable = false;
        for (GesturePoint p : lineList) {
            p.setPointState(Constants.POINT_STATE_WRONG);
        }
        invalidate();
        // The delayed run calls back with 0, which resets the tints, empties the path and
        // re-enables touches.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearDrawlineState(0);
            }
        }, delayTime);
    }

    public interface GestureCallBack {
        /** 非校验模式: 抬起手指时交出所画的点的编号串, 如 "1235789" */
        void onGestureCodeInput(String inputCode);

        /** 校验模式: 与密码一致 */
        void checkedSuccess();

        /** 校验模式: 与密码不一致 */
        void checkedFail();

        /** 手指按下, 开始绘制 */
        void starDraw();
    }
}
