/*
 * Shows a version notice with a version name, description text, a checkbox, a close icon and an
 * action button. It reports the checkbox state to an onVersionDialogBack both when the action
 * button is pressed and whenever the dialog is dismissed. The views are bound in onCreate, so
 * setVersionName and setContent work only after the dialog has been shown. The close icon does not
 * dismiss the dialog; it only calls the optional OnClose.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.utils.DensityUtils;

public class VersionDialog extends Dialog implements View.OnClickListener {
    private TextView mVersionName, mContent;
    private OnClose onclose;
    AppCompatCheckBox mCheck;
    /**
     * Must be set before the action button is tapped, because onClick calls it without checking
     * for null. The dismiss listener does check it.
     */
    onVersionDialogBack onCall;

    public void setOnclose(OnClose onclose) {
        this.onclose = onclose;
    }

    public onVersionDialogBack getOnCall() {
        return onCall;
    }

    public void setOnCall(onVersionDialogBack onCall) {
        this.onCall = onCall;
    }

    public VersionDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version, null, false);
        LinearLayout mLine = (LinearLayout) view.findViewById(R.id.dialog_version_line);
        mVersionName = (TextView) view.findViewById(R.id.dialog_version_versionname);
        ImageView mImage = (ImageView) view.findViewById(R.id.dialog_version_image);
        RelativeLayout image_top = (RelativeLayout) view.findViewById(R.id.dialog_version_image_top);
        mContent = (TextView) view.findViewById(R.id.dialog_version_content);
        mCheck = (AppCompatCheckBox) view.findViewById(R.id.dialog_version_check);
        mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            }
        });
        view.findViewById(R.id.dialog_version_image_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_version_button).setOnClickListener(this);
        // One width, taken from DensityUtils.getScreenSize with the image view and argument 1, is
        // written into both containers' layout params before the view is attached, so it takes
        // effect on the first layout.
        int width = DensityUtils.getScreenSize(mImage, 1);
        mLine.getLayoutParams().width = width;
        image_top.getLayoutParams().width = width;
        // Fires however the dialog closes, so onDismiss receives the checkbox state even when the
        // user backs out.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onCall != null) {
                    onCall.onDismiss(mCheck.isChecked());
                }
            }
        });
        setContentView(view);
    }

    public void setVersionName(String versionName) {
        mVersionName.setText(versionName);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_version_image_close:
                if (onclose != null) {
                    onclose.close();
                }
                break;
            case R.id.dialog_version_button:
                // The button only reports the checkbox state and does not dismiss, so a later
                // dismissal reports the state again through onDismiss.
                onCall.onCallBack(mCheck.isChecked());
                break;
        }
    }

    public interface OnClose {
        public void close();
    }

    public interface onVersionDialogBack {
        public void onCallBack(boolean check);

        public void onDismiss(boolean check);
    }
}
