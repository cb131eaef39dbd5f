/*
 * Gson TypeToken subclass whose getType gives HttpData<BankType>, so BankTypeRequest can parse the
 * generic bank-list reply.
 */
package com.meltevik.fangjinwang.home;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.BankType;
import com.meltevik.fangjinwang.entity.HttpData;

class BankTypeListToken extends TypeToken<HttpData<BankType>> {
    final BankTypeRequest owner;
    BankTypeListToken(BankTypeRequest request) {
        owner = request;
    }
}
