/*
 * Builds three TextViews in code, left, title and right, inside a RelativeLayout at least four
 * paddings, 48 dp, tall. Every left and right setter ends in setButton, which gives the view an
 * id, its text or icon and a click listener, and makes it visible. The many differently named
 * setters are aliases of setLeftButton and setRightButton. The colour setters take colour resource
 * ids and resolve them.
 */
package com.app.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.library.R;

/**
 * 标题栏: a left button (icon or text), the title in the middle and a right button (icon or text).
 * A button stays hidden until one of its setters is called.
 */
public class TitleBar extends RelativeLayout {

    private final TextView tv_left;
    private final TextView tv_title;
    private final TextView tv_right;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setMinimumHeight(padding * 4);
        tv_left = addText(RelativeLayout.ALIGN_PARENT_LEFT, padding);
        tv_title = addText(RelativeLayout.CENTER_IN_PARENT, 0);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The title is the only view shown from the start; the side buttons stay GONE.
        tv_title.setVisibility(VISIBLE);
        tv_right = addText(RelativeLayout.ALIGN_PARENT_RIGHT, padding);
    }

    private TextView addText(int rule, int padding) {
        TextView view = new TextView(getContext());
        // Full height with centred gravity makes the whole bar height tappable and centres both
        // text and icon.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setVisibility(GONE);
        addView(view, params);
        return view;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Exposes the right view for changes the setters do not cover.
     */
    public TextView getTv_right() {
        return tv_right;
    }

    public void setLeftButton(int iconRes, OnClickListener listener) {
        // An icon button passes null text, so any earlier text is cleared.
        setButton(tv_left, R.id.iv_back, null, iconRes, listener);
    }

    public void setLeftButton(String text, OnClickListener listener) {
        // A text button passes icon 0, which removes any earlier icon.
        setButton(tv_left, R.id.tv_back, text, 0, listener);
    }

    public void setLeftImage(int iconRes, OnClickListener listener) {
        setLeftButton(iconRes, listener);
    }

    public void setLeftImageButton(int iconRes, OnClickListener listener) {
        setLeftButton(iconRes, listener);
    }

    public void setLeftIconButton(int iconRes, OnClickListener listener) {
        setLeftButton(iconRes, listener);
    }

    public void setLeftText(String text, OnClickListener listener) {
        setLeftButton(text, listener);
    }

    public void setLeftTextButton(String text, OnClickListener listener) {
        setLeftButton(text, listener);
    }

    public void setRightButton(int iconRes, OnClickListener listener) {
        setButton(tv_right, R.id.iv_right, null, iconRes, listener);
    }

    public void setRightButton(String text, OnClickListener listener) {
        setButton(tv_right, R.id.tv_right, text, 0, listener);
    }

    public void setRightImage(int iconRes, OnClickListener listener) {
        setRightButton(iconRes, listener);
    }

    public void setRightImageButton(int iconRes, OnClickListener listener) {
        setRightButton(iconRes, listener);
    }

    /**
     * Changes only the text: a right button not yet shown through a setter stays GONE, and its id
     * and listener are left as they are.
     */
    public void setRightText(String text) {
        tv_right.setText(text);
    }

    public void setRightText(String text, OnClickListener listener) {
        setRightButton(text, listener);
    }

    public void setRightTextButton(String text, OnClickListener listener) {
        setRightButton(text, listener);
    }

    public void setRightTextColor(int colorRes) {
        // Takes a colour resource id, not a colour value.
        tv_right.setTextColor(getResources().getColor(colorRes));
    }

    public void setTitleTextColor(int colorRes) {
        tv_title.setTextColor(getResources().getColor(colorRes));
    }

    public void setTitleBarTextColor(int colorRes) {
        int color = getResources().getColor(colorRes);
        tv_left.setTextColor(color);
        tv_title.setTextColor(color);
        tv_right.setTextColor(color);
    }

    /**
     * The button takes the id its listener switches on: iv_back / tv_back on the left, iv_right /
     * tv_right on the right.
     */
    private void setButton(TextView view, int id, String text, int iconRes, OnClickListener listener) {
        view.setId(id);
        view.setText(text);
        // The icon sits left of the text; 0 means no drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        view.setOnClickListener(listener);
        view.setVisibility(VISIBLE);
    }
}
