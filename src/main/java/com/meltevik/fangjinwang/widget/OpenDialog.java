/*
 * Shows a confirmation dialog with a message, an optional tips line and two buttons: the left one
 * closes the dialog, and the right one hands control to a DialogCallBack without closing it. The
 * views are bound in onCreate, so every setter that touches them works only after the dialog has
 * been shown.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.utils.DensityUtils;

public class OpenDialog extends Dialog implements View.OnClickListener {
    private TextView tv_message, tv_tips;
    private Button Lbutton, Rbutton;
    private View mLine;
    /**
     * Must be set before the right button is tapped, because onClick calls it without checking for
     * null.
     */
    private DialogCallBack onCall;

    public DialogCallBack getOnCall() {
        return onCall;
    }

    public void setOnCall(DialogCallBack onCall) {
        this.onCall = onCall;
    }

    public OpenDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * Hides the left button and the mLine view, leaving the right button alone with the given
     * label.
     */
    public void setButton(String text) {
        Lbutton.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
        Rbutton.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_app, null, false);
        mLine = view.findViewById(R.id.dialog_open_line);
        tv_message = (TextView) view.findViewById(R.id.message);
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        Lbutton = (Button) view.findViewById(R.id.cancle);
        Lbutton.setOnClickListener(this);
        Rbutton = (Button) view.findViewById(R.id.open);
        Rbutton.setOnClickListener(this);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 55% of what DensityUtils.getScreenSize returns for argument 1, so a result of
        // 1080 gives 594.
        params.width = (int) (DensityUtils.getScreenSize(getContext(), 1) * 0.55);
        dialogWindow.setAttributes(params);
    }

    public void setMessageTitle(String title) {
        // String concatenation turns a null title into the text "null" instead of throwing.
        tv_message.setText("" + title);
    }

    public void setTips(String tips) {
        // Setting text also makes the tips view visible again, undoing an earlier
        // setTipsVisible(false).
        tv_tips.setVisibility(View.VISIBLE);
        tv_tips.setText("" + tips);
    }

    public void setTipsVisible(boolean show) {
        tv_tips.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            // The open button does not dismiss, so closing is left to the callback.
            case R.id.open:
                onCall.onCallBack();
                break;
        }
    }

    public interface DialogCallBack {
        void onCallBack();
    }
}
