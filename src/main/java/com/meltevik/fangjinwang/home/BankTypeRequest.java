/*
 * Fetches the bank list for BankCardFragment without a token. The reply is parsed into BankType
 * items, their names fill a new SelectBankDialog, and a BankSelectCallback maps each pick back to
 * the fragment. Errors are toasted through the fragment's activity.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.entity.BankType;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.SelectBankDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class BankTypeRequest extends TLHttpRequestData {
    final BankCardFragment fragment;

    BankTypeRequest(BankCardFragment fragment, String method, String requestData, Context context,boolean isEncrypted) {
        super(method, requestData, context,isEncrypted);
        this.fragment = fragment;
    }

    @Override
    public void showResult(Object result) {
        handleResult((String) result);
    }


    public void handleResult(String json) {
        // The step may have been left before the list came; a detached fragment has no dialog.
        if (fragment.getActivity() == null) {
            return;
        }
        // A TypeToken subclass is used because a plain class literal loses the BankType argument
        // to erasure, and Gson would not know the element type.
        Type tp = (new BankTypeListToken(this)).getType();
        HttpData<BankType> httpData = JsonUtils.fromJson(json,tp);
        List<BankType> list = httpData.getGrid();

        // ls stays index-aligned with list: entry i is the name of item i, and BankSelectCallback
        // relies on this.
        List<String> ls = new ArrayList<>();
        for(BankType type:list){
            ls.add(type.getBankName());
        }
        // Each reply replaces any earlier dialog. The cast requires the host activity to be a
        // BaseActivity.
        fragment.bankDialog = new SelectBankDialog((BaseActivity)fragment.getActivity(),ls);
        fragment.bankDialog.setOnBankDialogCallBack(new BankSelectCallback(this, ls, list));
    }

    @Override
    public void showError(APIBean apibean) {
        ToastUtils.makeText(fragment.getActivity(),apibean.getES()).show();
    }
}
