/*
 * Event object carrying the BankType of a bound bank card, readable and replaceable through getter
 * and setter.
 */
package com.meltevik.fangjinwang.event;

import com.meltevik.fangjinwang.entity.BankType;

public class BindCardEvent {
    BindCardEvent(BankType bt) {
        this.bt = bt;
    }

    private BankType bt;

    public BankType getBt() {
        return bt;
    }

    public void setBt(BankType bt) {
        this.bt = bt;
    }
}
