/*
 * Dialog with two rows that each place a phone call to one of two numbers given at construction,
 * plus a cancel row. A tapped row passes its number to call. call strips dashes and starts an
 * ACTION_CALL intent only when the CALL_PHONE permission is already granted. The dialog stays open
 * after a call row is tapped.
 */
package com.meltevik.fangjinwang.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.utils.StringUtils;

public class CallDialog extends Dialog implements View.OnClickListener {

    public DialogCallBack getOnCall() {
        return onCall;
    }

    public void setOnCall(DialogCallBack onCall) {
        this.onCall = onCall;
    }

    private DialogCallBack onCall;
    private Context context;

    /**
     * 回调接口
     */
    public interface DialogCallBack {
        /**
         * 回调事件
         */
        void onCallBack();
    }

    /**
     * May contain dashes; call removes them, so "12-34" dials tel:1234.
     */
    private String phone400;
    private String phone021;

    public CallDialog(Context context, String phone400, String phone021) {

        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.phone400 = phone400;
        this.phone021 = phone021;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.pop_call, null, false);
        // call_up dials phone400 and call_down dials phone021.
        contentView.findViewById(R.id.call_up).setOnClickListener(this);
        contentView.findViewById(R.id.call_down).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.call_up:
                call(phone400);
                break;
            case R.id.call_down:
                call(phone021);
                break;

            case R.id.cancel:
                dismiss();
                break;
        }
    }

    private void call(String number) {
        if (!StringUtils.isAnyEmpty(number)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number.replace("-",
                    "")));
            // The permission is checked but never requested; when it is missing the tap does
            // nothing and gives no message.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED)
                context.startActivity(intent);
        }
    }
}
