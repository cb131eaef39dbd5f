/*
 * Carries one usable coupon whose product type, coupon type and status arrive as strings, and
 * converts it into a ProductCoupon, where those fields are numbers. Apart from toProductCoupon it
 * has only getters and setters.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

public class AbleCouponList implements Serializable {

	private long Id;
	private String ProductTypeId;
	private String CouponType;
	private String Title;
	private String CouponValue;
	private int MinBuyPrice;
	private int MaxBuyPrice;
	private String UseStartTime;
	private String UseEndTime;
	private String Status;

	public long getId() {
		return Id;
	}

	/**
	 * Copies every field into a new ProductCoupon, parsing ProductTypeId with Long.valueOf and
	 * CouponType and Status with Integer.valueOf; e.g. "12", "2" and "1" become 12L, 2 and 1. A
	 * null or non-numeric value in any of these three throws NumberFormatException and no coupon
	 * is returned. CouponValue is passed on as text and parsed only when ProductCoupon reads it.
	 */
	public ProductCoupon toProductCoupon() {

		final ProductCoupon productCoupon = new ProductCoupon();
		productCoupon.setId(Id);
		productCoupon.setProductTypeId(Long.valueOf(ProductTypeId));
		productCoupon.setCouponType(Integer.valueOf(CouponType));
		productCoupon.setTitle(Title);
		productCoupon.setCouponValue(CouponValue);
		productCoupon.setMinBuyPrice(MinBuyPrice);
		productCoupon.setMaxBuyPrice(MaxBuyPrice);
		productCoupon.setUseStartTime(UseStartTime);
		productCoupon.setUseEndTime(UseEndTime);
		productCoupon.setStatus(Integer.valueOf(Status));

		return productCoupon;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getProductTypeId() {
		return ProductTypeId;
	}

	public void setProductTypeId(String productTypeId) {
		ProductTypeId = productTypeId;
	}

	public String getCouponType() {
		return CouponType;
	}

	public void setCouponType(String couponType) {
		CouponType = couponType;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getCouponValue() {
		return CouponValue;
	}

	public void setCouponValue(String couponValue) {
		CouponValue = couponValue;
	}

	public int getMinBuyPrice() {
		return MinBuyPrice;
	}

	public void setMinBuyPrice(int minBuyPrice) {
		MinBuyPrice = minBuyPrice;
	}

	/**
	 * Stored as an int but returned widened to float, e.g. 5000 becomes 5000.0f, while
	 * getMinBuyPrice returns its int unchanged.
	 */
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

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
