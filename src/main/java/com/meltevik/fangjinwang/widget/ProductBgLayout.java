/*
 * A vertical LinearLayout that draws a dashed horizontal divider at a third of its height. It also
 * draws a circle centered on each side edge, so only half of each circle falls inside the view and
 * shows as a notch on that side.
 */
package com.meltevik.fangjinwang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.utils.DensityUtils;

public class ProductBgLayout extends LinearLayout{
    private int radius;
    private int corner;
    float percent=0.33f;
    public ProductBgLayout(Context context) {
        super(context);
    }

    public ProductBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets the radius, layer type and orientation; the one-argument
        // constructor leaves the radius at 0, so its circles draw with no size.
        radius= DensityUtils.dp2px(getContext(),6.0f);
        corner=DensityUtils.dp2px(getContext(),6.0f);
        // Draws in software so the dash effect is applied to the line.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint=new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.bg_fen_ge));
        paint.setStrokeWidth(2);
        float width=getWidth();
        float height=getHeight();
        PathEffect effect=new DashPathEffect(new float[]{8,9},0);
        paint.setPathEffect(effect);
        // With a height of 300 px, the line runs at y = 99.
        canvas.drawLine(0,height*percent,width,height*percent,paint);
        canvas.drawCircle(width,percent*height,radius,paint);
        canvas.drawCircle(0,percent*height,radius,paint);
    }
}
