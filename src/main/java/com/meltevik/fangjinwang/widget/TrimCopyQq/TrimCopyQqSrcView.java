/*
 * Draws a crop-frame overlay: a semi-transparent dark layer over the view with a clear circular
 * hole and a thin white ring around it. init sets up the paints, the circle centre and the hole
 * path right away. It then registers a one-shot layout listener that renders the mask into an
 * off-screen bitmap once the view has a size. onDraw only copies that bitmap onto the screen.
 */
package com.meltevik.fangjinwang.widget.TrimCopyQq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meltevik.fangjinwang.activity.TrimCopyQqActivity;
import com.meltevik.fangjinwang.utils.DensityUtils;

public class TrimCopyQqSrcView extends View {
    private int lineWidth;
    int centerX, centerY;
    Path path;
    Paint paint, alphaPaint;
    Canvas canvas;
    Bitmap mBitmap;

    public TrimCopyQqSrcView(Context context) {
        super(context);
        init();
    }

    public TrimCopyQqSrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
        super.onDraw(canvas);
    }

    public void init() {
        // Draws the dimmed mask with a transparent circle once the view size is known
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // ARGB_4444 keeps an alpha channel, which the see-through hole needs.
                mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                canvas = new Canvas(mBitmap);
                canvas.drawColor(0x88000000);
                // The ring uses the stroked white paint at radius frameWidth, so it stays visible
                // outside the hole.
                canvas.drawCircle(centerX, centerY, TrimCopyQqActivity.frameWidth, paint);
                // The path circle is filled with alphaPaint under SRC_OUT; with source alpha 0 the
                // pixels inside come out fully transparent, punching the hole. Its radius is one
                // line width smaller than the ring, so the ring is not erased.
                canvas.drawPath(path, alphaPaint);
                // Removing the listener makes the bitmap get built only once; the older method
                // name is used below API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        lineWidth = DensityUtils.dp2px(getContext(), 1.0F);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);// 去除锯齿
        paint.setDither(true); // 设置图像的抖动
        paint.setStrokeWidth(lineWidth);
        // The copy is taken before the stroke style and white colour are set, so alphaPaint keeps
        // the default fill style and fills the whole hole.
        alphaPaint = new Paint(paint);
        alphaPaint.setAlpha(0);
        alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffFFFFFF);
        centerX = DensityUtils.getScreenSize(getContext(), 1) >> 1;
        // Minus binds tighter than >>, so the height has 52 dp taken off before halving: if height
        // is 1920 and 52 dp is 156 px, centerY is 1764 >> 1 = 882.
        centerY = DensityUtils.getScreenSize(getContext(), 2) - DensityUtils.dp2px(getContext(), 52.0F) >> 1;
        path.addCircle(centerX, centerY, TrimCopyQqActivity.frameWidth - lineWidth, Path.Direction.CCW);
    }
}
