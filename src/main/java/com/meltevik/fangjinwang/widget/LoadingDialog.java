/*
 * Dialog that plays the frame animation from R.drawable.loading while it is shown. The view is
 * inflated in the constructor, the animation background is set and started in onCreate, and
 * dismiss stops the animation before the dialog closes.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meltevik.fangjinwang.R;

public class LoadingDialog extends Dialog {

    private View contentView;
    private ImageView mImage;

    @Override
    public void dismiss() {
        if (mImage != null) {
            // The cast assumes that onCreate has already set the loading drawable as the
            // background.
            AnimationDrawable animationDrawable = (AnimationDrawable) mImage.getBackground();
            // Stops the frames so the animation does not keep running after the dialog closes.
            if (animationDrawable.isRunning()) animationDrawable.stop();
        }
        super.dismiss();
    }

    public LoadingDialog(Context context) {
        super(context, R.style.loading_style);
        // Inflated here so that mImage exists before onCreate or dismiss uses it.
        contentView = getLayoutInflater().inflate(R.layout.dialog_loading, null, false);
        mImage = (ImageView) (contentView.findViewById(R.id.dialog_loading_image));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background is set before it is read back and started, so getBackground returns the
        // loading animation.
        mImage.setBackgroundResource(R.drawable.loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) mImage.getBackground();
        animationDrawable.start();
        setContentView(contentView);
    }
}
