/*
 * Splits coupons into two ProductCoupon lists, cash coupons and plus-income coupons. Each list is
 * null until its setter runs, and nothing checks an item's CouponType against the list it is in.
 */
package com.meltevik.fangjinwang.entity;

import java.util.List;

public class Ticket {
	private List<ProductCoupon> CashCoupons;
	private List<ProductCoupon> PlusIncomeCoupons;

	public List<ProductCoupon> getCashCoupons() {
		return CashCoupons;
	}

	public void setCashCoupons(List<ProductCoupon> cashCoupons) {
		CashCoupons = cashCoupons;
	}

	public List<ProductCoupon> getPlusIncomeCoupons() {
		return PlusIncomeCoupons;
	}

	public void setPlusIncomeCoupons(List<ProductCoupon> plusIncomeCoupons) {
		PlusIncomeCoupons = plusIncomeCoupons;
	}
}
