/*
 * Draws a small 3x3 preview of a gesture code. Each digit 1 to 9 in the path string lights the
 * matching circle, read row by row from the top left.
 */
package com.meltevik.fangjinwang.gestureunlock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的 3x3 小指示图: setPath 给出的点(编号1-9)实心点亮, 其余画空心圆.
 */
public class LockIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(DipUtil.dip2px(context, 1));
    }

    /** Lights the points whose digits appear in path; "" or null lights none. */
    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 36dp; resolveSize lets an exact or smaller parent size win.
        int size = DipUtil.dip2px(getContext(), 36);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using the shorter side keeps the grid square, e.g. a 108 by 120 px view gives 36 px
        // cells and circles of radius 12.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 3f;
        for (int i = 0; i < 9; i++) {
            // Only the characters '1' to '9' count; order, repeats and other characters make no
            // difference.
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? 0xff3e8ef7 : 0xffb0b0b0);
            canvas.drawCircle(cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, radius, paint);
        }
    }
}
