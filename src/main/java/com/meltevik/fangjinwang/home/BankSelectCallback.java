/*
 * Takes the index picked in SelectBankDialog and writes that bank's display text, id and name into
 * the owning fragment. BankTypeRequest fills names and types in the same loop, so index num points
 * to the same bank in both lists.
 */
package com.meltevik.fangjinwang.home;

import com.meltevik.fangjinwang.entity.BankType;
import com.meltevik.fangjinwang.widget.SelectBankDialog;

import java.util.List;

class BankSelectCallback implements SelectBankDialog.OnBankDialogCallBack {
    final BankTypeRequest owner;
    final List<String> names;
    final List<BankType> types;
    BankSelectCallback(BankTypeRequest bankTypeRequest, List<String> names, List<BankType> types) {
        owner = bankTypeRequest;
        this.names = names;
        this.types = types;
    }

    @Override
    public void onClick(int num) {
        owner.fragment.bankView.setText(names.get(num));
        owner.fragment.bankId = types.get(num).getId();
        owner.fragment.bankName = types.get(num).getBankName();
    }
}
