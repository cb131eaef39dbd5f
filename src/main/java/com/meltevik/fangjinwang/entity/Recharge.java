/*
 * Serializable holder for one recharge record: a long id, a float amount and an order number
 * string, each with a getter and setter.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

public class Recharge implements Serializable {
    private long Id;
    private float Amount;
    private String OrderNo;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    @Override
    public String toString() {
        // The parts are joined with no comma between them, so the output runs together, e.g.
        // Id='5'Amount='10.0'OrderNo='A1'.
        return "Recharge{" +
                "Id='" + Id + '\'' +
                "Amount='" + Amount + '\'' +
                "OrderNo='" + OrderNo + '\'' +
                '}';
    }
}
