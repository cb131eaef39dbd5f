/*
 * Holds one cell of the 3x3 gesture grid: its rectangular hit area, the ImageView that shows it
 * and its digit. The touch layer calls contains to find the cell under a finger, reads getNum to
 * build the code and the centres to draw lines, and calls setPointState to tint the image.
 */
package com.meltevik.fangjinwang.gestureunlock.entity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meltevik.fangjinwang.gestureunlock.common.Constants;

/**
 * 九宫格中的一个点: 所占区域, 点的图片, 编号(1-9)
 */
public class GesturePoint {
    private int leftX, rightX, topY, bottomY;
    private ImageView image;
    private int num;

    public GesturePoint(int leftX, int rightX, int topY, int bottomY, ImageView image, int num) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.image = image;
        this.num = num;
    }

    /** Whether (x, y) lies inside this point's area. */
    public boolean contains(int x, int y) {
        // The bounds are half-open, so two cells sharing an edge never both claim a touch on it.
        // For example, if one cell has rightX 100 and the next has leftX 100, x = 100 belongs only
        // to the second.
        return x >= leftX && x < rightX && y >= topY && y < bottomY;
    }

    public int getCenterX() {
        // Integer division truncates, e.g. leftX 0 and rightX 101 give 50.
        return (leftX + rightX) / 2;
    }

    public int getCenterY() {
        return (topY + bottomY) / 2;
    }

    public int getNum() {
        return num;
    }

    /**
     * Tints the point's image: blue when selected, red when wrong, untinted when normal. The
     * background is mutated first, since the nine images share one drawable state.
     */
    public void setPointState(int state) {
        Drawable bg = image.getBackground();
        if (bg == null) {
            return;
        }
        if (state == Constants.POINT_STATE_NORMAL) {
            bg.mutate().clearColorFilter();
        } else {
            // Any state other than NORMAL or WRONG gets the selected tint, and SRC_ATOP colours
            // only the drawable's visible pixels.
            bg.mutate().setColorFilter(state == Constants.POINT_STATE_WRONG ? 0xffc70c1e : 0xff3e8ef7,
                    PorterDuff.Mode.SRC_ATOP);
        }
        image.invalidate();
    }
}
