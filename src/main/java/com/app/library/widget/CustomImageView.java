/*
 * Custom view that draws one bitmap, decoded from the src attribute, clipped either to a circle or
 * to a rectangle with selected rounded corners. The constructor reads the styleable attributes
 * once. onMeasure sizes the view from that bitmap plus padding, unless the size is exact, and
 * saves the result in fields that onDraw and the two bitmap builders read. Each draw builds a new
 * ARGB_8888 bitmap: the shape is painted first, then the source is drawn with SRC_IN so only
 * pixels inside the shape remain. Correct output relies on a measure pass having run before
 * drawing.
 */
package com.app.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.app.library.R;

public class CustomImageView extends View {
    private Bitmap mSrc;

    // 图片类型(圆形, 圆角)
    private int type;
    /**
     * Equal to TYPE_CIRCLE, so a view with no type attribute is drawn as a circle.
     */
    private static final int DEFAULT_TYPE = 0;
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    // 圆角的大小
    private int cornerRadius;

    // 圆角的矩形角标记
    private int cornerFlags;
    /**
     * Each corner is a separate bit, so flags can be OR-ed together; CORNER_ALL is 1|2|4|8 = 15.
     */
    private static final int CORNER_TOP_LEFT = 0x00000001;
    public static final int CORNER_TOP_RIGHT = 0x00000002;
    public static final int CORNER_BOTTOM_LEFT = 0x00000004;
    public static final int CORNER_BOTTOM_RIGHT = 0x00000008;
    public static final int CORNER_ALL = 0x0000000F;

    // view测量后的宽高
    private int measuredHeight;
    private int measuredWidth;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获得我们所定义的自定义样式属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomImageView, defStyle, 0);
        // Only attributes actually set are visited, so absent ones keep Java defaults. For
        // example, with no borderRadius attribute, cornerRadius stays 0 rather than the 10dp
        // fallback.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CustomImageView_src) {
                // 获取图片的资源id
                mSrc = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, 0));
            } else if (attr == R.styleable.CustomImageView_type) {
                // 获取图片类型
                type = a.getInt(attr, DEFAULT_TYPE);
            } else if (attr == R.styleable.CustomImageView_corners) {
                // 获取圆角的矩形角标记, 可组合
                cornerFlags = a.getInt(attr, 0);
            } else if (attr == R.styleable.CustomImageView_borderRadius) {
                // 获取圆角大小
                cornerRadius = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics()));
            }
        }
        // Returns the TypedArray to the framework's pool, which must happen only after every read
        // above.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        // 设置宽度(默认就是包裹内容)
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 只对EXACTLY使用给定大小, 其他情况按图片大小加padding计算, AT_MOST时不超过父容器所能提供的最大值
        if (specWidthMode == MeasureSpec.EXACTLY) {
            // "match_parent"和具体数值
            width = specWidthSize;
        } else {
            // "包裹内容"
            width = getPaddingLeft() + getPaddingRight() + (mSrc == null ? 0 : mSrc.getWidth());
            // A 300-pixel bitmap with 10 pixels of padding on each side wants 320. Under AT_MOST
            // 200 it is clamped to 200, and under UNSPECIFIED it stays 320.
            if (specWidthMode == MeasureSpec.AT_MOST) {
                // AT_MOST
                width = Math.min(width, specWidthSize);
            }
        }

        // 设置高度(默认就是包裹内容)
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specHeightMode == MeasureSpec.EXACTLY) {
            height = specHeightSize;
        } else {
            height = getPaddingTop() + getPaddingBottom() + (mSrc == null ? 0 : mSrc.getHeight());
            if (specHeightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, specHeightSize);
            }
        }
        // 设置测量的宽高
        setMeasuredDimension(width, height);

        // 记录实际宽高
        this.measuredWidth = width;
        // onDraw and makeRoundedBitmap size their output from these copies, not from getWidth or
        // getHeight.
        this.measuredHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a src attribute there is no image to draw.
        if (mSrc == null) {
            return;
        }
        // Any type value other than the two constants draws nothing.
        switch (type) {
            case TYPE_CIRCLE:
                // 圆形需要保证是正方形
                int size = Math.min(measuredWidth, measuredHeight);
                // The square side is the smaller measured side, so 200x120 gives 120. mSrc is
                // replaced by the scaled copy, and that copy is the one used on later draws.
                // Padding is ignored, because drawing starts at 0,0.
                mSrc = Bitmap.createScaledBitmap(mSrc, size, size, false);
                canvas.drawBitmap(makeCircleBitmap(mSrc, size), 0, 0, null);
                break;
            case TYPE_ROUND:
                canvas.drawBitmap(makeRoundedBitmap(mSrc), 0, 0, null);
                break;
            default:
                break;
        }
    }

    /**
     * 制作圆形的Bitmap
     *
     * @param bitmap
     * @param size 生成的正方形Bitmap的边长
     * @return
     */
    private Bitmap makeCircleBitmap(Bitmap bitmap, int size) {
        // 画笔设置
        Paint paint = new Paint();
        // 抗锯齿
        paint.setAntiAlias(true);

        // Bitmap初始化
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // 新建1个Bitmap画布
        Canvas canvas = new Canvas(output);
        // 画圆形, cx, cy为画出圆的圆心的x和y坐标, 第三个参数为要画出圆的半径大小
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        // 设置相交模式, 之后画的源图只显示与已画圆形相交的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 指定图片在圆形区域内显示
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // 返回已经绘画好的Bitmap
        return output;
    }

    /**
     * The output has the measured view size, but the rounded shape covers only the source bitmap's
     * own size at 0,0. Any area beyond the bitmap stays transparent.
     */
    private Bitmap makeRoundedBitmap(Bitmap bitmap) {
        // Bitmap转换Paint
        Paint paint = new Paint();
        // 设置抗锯齿
        paint.setAntiAlias(true);

        // 创建要显示的Bitmap
        Bitmap output = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);

        // 创建画布
        Canvas canvas = new Canvas(output);

        // 画圆角矩形，第一个参数为图形显示区域，第二个和第三个参数分别是水平圆角半径和垂直圆角半径
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // XOR with CORNER_ALL flips the four bits, giving the corners that should stay square.
        // Each of those gets an opaque square of side cornerRadius over its rounded corner. For
        // example, cornerFlags 3 (both top corners) gives 12, so the bottom corners are squared.
        // cornerFlags 0 gives 15, so the result is a plain rectangle.
        int flags = cornerFlags ^ CORNER_ALL;

        // 实现四个圆角中的一个或者多个(左上、右上、左下，右下)
        if ((flags & CORNER_TOP_LEFT) != 0) {
            canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
        }
        if ((flags & CORNER_TOP_RIGHT) != 0) {
            canvas.drawRect(rectF.right - cornerRadius, 0, rectF.right, cornerRadius, paint);
        }
        if ((flags & CORNER_BOTTOM_LEFT) != 0) {
            canvas.drawRect(0, rectF.bottom - cornerRadius, cornerRadius, rectF.bottom, paint);
        }
        if ((flags & CORNER_BOTTOM_RIGHT) != 0) {
            canvas.drawRect(rectF.right - cornerRadius, rectF.bottom - cornerRadius, rectF.right, rectF.bottom, paint);
        }

        // 设置相交模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 把图片画到矩形去
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }
}
