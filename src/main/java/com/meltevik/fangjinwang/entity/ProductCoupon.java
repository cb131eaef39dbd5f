/*
 * One coupon with numeric ids, type and status. Its value is kept as text and parsed to float each
 * time it is read; buy-price bounds are stored as ints and returned as floats, with no check
 * between them.
 */
package com.meltevik.fangjinwang.entity;

import com.meltevik.fangjinwang.utils.StringUtils;

import java.io.Serializable;

public class ProductCoupon implements Serializable {

	private long Id;
	private long ProductTypeId;
	private int CouponType;
	private String Title;
	private String CouponValue =""; // 当 CouponType 为 1 时，CouponValue 表示抵用券的金额，当 CouponType 为 2 时，CouponValue 表示加息券的加息利率
    private int MinBuyPrice;
	private int MaxBuyPrice;
	private String UseStartTime;
	private String UseEndTime;
	private int Status;

    public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public long getProductTypeId() {
		return ProductTypeId;
	}

	public void setProductTypeId(long productTypeId) {
		ProductTypeId = productTypeId;
	}

	public int getCouponType() {
		return CouponType;
	}

	public void setCouponType(int couponType) {
		CouponType = couponType;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	/**
	 * Returns 0 when StringUtils.isEmpty reports the text empty, otherwise parses it with
	 * Float.valueOf on every call, e.g. "10.5" gives 10.5f; non-numeric text throws
	 * NumberFormatException.
	 */
	public float getCouponValue() {
		return !StringUtils.isEmpty(CouponValue) ? Float.valueOf(CouponValue):0;
	}

	public void setCouponValue(String couponValue) {
		CouponValue = couponValue;
	}

	/**
	 * Stored as an int and returned widened to float, e.g. 100 becomes 100.0f; getMaxBuyPrice does
	 * the same.
	 */
	public float getMinBuyPrice() {
		return MinBuyPrice;
	}

	public void setMinBuyPrice(int minBuyPrice) {
		MinBuyPrice = minBuyPrice;
	}

	public float getMaxBuyPrice() {
		return MaxBuyPrice;
	}

	public void setMaxBuyPrice(int maxBuyPrice) {
		MaxBuyPrice = maxBuyPrice;
	}

	public String getUseStartTime() {
		return UseStartTime;
	}

	public void setUseStartTime(String useStartTime) {
		UseStartTime = useStartTime;
	}

	public String getUseEndTime() {
		return UseEndTime;
	}

	public void setUseEndTime(String useEndTime) {
		UseEndTime = useEndTime;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

}
