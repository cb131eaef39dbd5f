/*
 * Splash screen. It loads the OpenGesture saved under "gesture". If one exists and is open, it
 * starts DeblockGestureActivity for a result with request code 256 and waits. Otherwise it posts
 * LaunchToMainRunnable after 2000 ms. When the unlock screen returns with request code 256,
 * LaunchDelayRunnable is posted after the same 2000 ms. JPush is told of resume and pause so it
 * follows this activity's lifecycle.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.OpenGesture;
import com.meltevik.fangjinwang.utils.SpUtils;

public class LaunchActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launch);
       OpenGesture openGesture = SpUtils.getInstance(this).getObject("gesture", OpenGesture.class);
       if(null!=openGesture && openGesture.isOpen()){
           // 256 must match the requestCode test in onActivityResult below, or the delayed step
           // after unlocking never runs.
           startActivityForResult(new Intent(this,DeblockGestureActivity.class),256);
       }else{
           new Handler().postDelayed(new LaunchToMainRunnable(this), 2000);
       }
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onReResum() {
        // Only switches the shared flag from false to true. It never resets it.
        if(!FJWApplication.isActive){
            FJWApplication.isActive = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, so even a cancelled unlock still posts LaunchDelayRunnable.
        if(requestCode == 256){
            new Handler().postDelayed(new LaunchDelayRunnable(this), 2000);
        }
    }
}
