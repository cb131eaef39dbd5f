/*
 * Presents a full-width wheel picker at the bottom of the screen over a list of strings. On
 * confirm it closes and reports the chosen position to an optional OnBankDialogCallBack. The view
 * and the LoopView are built and filled in the constructor, so the list is fixed from construction
 * on, and onCreate only attaches the view and sizes the window.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.library.widget.LoopView.LoopView;
import com.app.library.widget.LoopView.OnItemSelectedListener;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;

import java.util.List;

public class SelectBankDialog extends Dialog implements View.OnClickListener {
    private BaseActivity context;
    private View view;
    private List<String> list;
    private LoopView loopView;

    public void setOnBankDialogCallBack(OnBankDialogCallBack onBankDialogCallBack) {
        this.onBankDialogCallBack = onBankDialogCallBack;
    }

    /**
     * Optional: when it is null, confirm still dismisses the dialog but reports nothing.
     */
    private OnBankDialogCallBack onBankDialogCallBack;

    public SelectBankDialog(BaseActivity context, List<String> list) {
        super(context, R.style.ActionSheetDialogStyle_bank);
        this.context = context;
        this.list = list;
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_bank, null, false);
        view.findViewById(R.id.dialog_select_bank_cancle).setOnClickListener(this);
        view.findViewById(R.id.dialog_select_bank_confirm).setOnClickListener(this);
        loopView = (LoopView) view.findViewById(R.id.dialog_select_bank);
        loopView.init();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
        loopView.setItems(list);
        // The wheel starts at index 5 whatever the length of the list.
        loopView.setInitPosition(5);
        loopView.setTextSize(24.0F);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // FILL_PARENT width combined with bottom gravity makes the dialog span the whole screen
        // width along the bottom edge.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_select_bank_cancle:
                dismiss();
                break;
            case R.id.dialog_select_bank_confirm:
                // Dismissal comes before the callback, so the callback runs while the dialog is
                // already closing.
                dismiss();
                if (onBankDialogCallBack != null) {
                    // Passes the selected index rather than the string, so callers map it back
                    // into the list they supplied.
                    onBankDialogCallBack.onClick(loopView.getSelectedItem());
                }
                break;
        }
    }

    public interface OnBankDialogCallBack {
        void onClick(int index);
    }
}
