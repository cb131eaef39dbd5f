/*
 * Shows a full-screen panel that slides in from the top when the activity is created, and closes
 * it by playing an exit animation on the content area before finishing. The content layout is kept
 * in a field so close can animate it later.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltevik.fangjinwang.R;

/**
 * 首页界面
 */
public class HomePageActivity extends Activity implements View.OnClickListener
{
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar, and the two layout flags let the window lay out
        // over the whole screen and past its edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.dialog_home_page);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_home_page_content);
        findViewById(R.id.l_line);
        RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.l_parent);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        parentLayout.startAnimation(animation);
    }

    /**
     * Has the single View parameter that click handlers use; finish is called only from
     * onAnimationEnd, so the exit animation runs to completion before the screen closes.
     */
    public void close(View v)
    {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.home_page_dialog);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        contentLayout.startAnimation(animation);
    }

    @Override
    public void onClick(View v)
    {

    }
}
