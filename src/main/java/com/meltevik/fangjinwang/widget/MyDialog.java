/*
 * Sets the given view as the dialog's content and fills its text views by id, so that view must
 * hold tv_db, tv_dr, tv_poundage and tv_hint.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;

/**
 * 交易密码对话框: shows the given layout (dialog_pwd) with the amount, the fee and a hint line.
 */
public class MyDialog extends Dialog {

    private final View view;
    private int type;

    public MyDialog(Context context, View view, int style) {
        super(context, style);
        this.view = view;
        setContentView(view);
    }

    /**
     * 0 buy, 1 redeem, 2 withdraw, 3 recharge.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setAmount(String label, String amount) {
        ((TextView) view.findViewById(R.id.tv_db)).setText(label);
        ((TextView) view.findViewById(R.id.tv_dr)).setText(amount);
    }

    /**
     * Joins the label and value with one space, so "Fee" and "2.00" give "Fee 2.00", then shows
     * the line. As with setHint, without this call the line keeps the visibility the layout gives
     * it.
     */
    public void setPoundage(String label, String poundage) {
        TextView poundageView = (TextView) view.findViewById(R.id.tv_poundage);
        poundageView.setText(label + " " + poundage);
        poundageView.setVisibility(View.VISIBLE);
    }

    public void setHint(CharSequence hint) {
        TextView hintView = (TextView) view.findViewById(R.id.tv_hint);
        hintView.setText(hint);
        hintView.setVisibility(View.VISIBLE);
    }
}
