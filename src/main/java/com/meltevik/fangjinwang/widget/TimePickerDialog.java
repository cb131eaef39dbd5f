/*
 * Shows a full-width date and time picker at the bottom of the screen, built from a WheelMain, and
 * passes the picked value as a string to an optional TimePickerDismissCallback on confirm.
 * Everything is built in onCreate, so setYear must be called before the dialog is first shown for
 * its range to apply. Cancel only closes the dialog.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.library.util.DateUtils;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.widget.TimeWheel.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerDialog extends Dialog {
    private BaseActivity activity;
    private View view;
    private boolean hasSelectTime;
    private int startYear, endYear;
    private TimePickerDismissCallback timePickerDismissCallback;

    public TimePickerDialog(BaseActivity activity, boolean hasSelectTime, TimePickerDismissCallback timePickerDismissCallback) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.hasSelectTime = hasSelectTime;
        this.timePickerDismissCallback = timePickerDismissCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.time_picker, null);
        final WheelMain wheelMain = new WheelMain(view, hasSelectTime);
        // The year setters are static, so a range applied here stays in force for later WheelMain
        // instances as well. A value of 0, the default when setYear was never called, leaves that
        // bound unchanged.
        if (startYear > 0) {
            WheelMain.setSTART_YEAR(startYear);
        }
        if (endYear > 0) {
            WheelMain.setEND_YEAR(endYear);
        }
        // The wheel height is 1.25 times what DensityUtils.getScreenSize returns for argument 2,
        // so 1920 becomes 2400.
        wheelMain.screenheight = (int) (DensityUtils.getScreenSize(activity, 2) * 1.25F);
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1, and the parts are joined without zero
        // padding.
        String currentDate = c.get(Calendar.YEAR) + "-" + (c
                .get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
        Calendar cc = Calendar.getInstance();
        // If this check passes and the parse succeeds, cc becomes midnight of today, so the hour
        // and minute wheels start at 0. Otherwise cc keeps the current time, and a ParseException
        // is only logged.
        if (DateUtils.isValidDate(currentDate, "yyyy-MM-dd HH-ss")) {
            try {
                cc.setTime(df.parse(currentDate));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The month is passed in Calendar's zero-based form.
        wheelMain.initDateTimePicker(cc.get(Calendar.YEAR), cc.get(Calendar.MONTH), cc.get(Calendar.DAY_OF_MONTH),
                cc.get(Calendar.HOUR_OF_DAY), cc.get(Calendar.MINUTE));
        setContentView(view);
        TitleBar appTitle = (TitleBar) view.findViewById(R.id.app_title);
        appTitle.setTitle("");
        appTitle.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        appTitle.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, and then the picked string goes to the callback.
                dismiss();
                callback(wheelMain.getTime());
            }
        });
        // 设置window属性
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        wheelMain.getTime();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
    }

    public void setYear(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /**
     * A null callback is tolerated, and confirm then only closes the dialog.
     */
    final void callback(String time) {
        if (timePickerDismissCallback != null) {
            timePickerDismissCallback.finish(time);
        }
    }

    public interface TimePickerDismissCallback {
        void finish(String time);
    }
}
