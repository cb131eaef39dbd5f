/*
 * A TextView that counts up from 0 to a given value over 1.5 seconds, easing in and out, by
 * letting an animator drive its number property and showing each step with two decimals.
 */
package com.meltevik.fangjinwang.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class NumberView extends TextView {
    float number;
    int duration=1500;//显示时间
    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void showNumberWithAnimation(float number) {
        // The animator finds setNumber and getNumber through the name "number", so renaming them
        // stops the animation.
        ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(this,"number",0f,number);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        // For example, 3.14159 is shown as "3.14".
        setText(String.format("%1.2f",number));
    }
}
