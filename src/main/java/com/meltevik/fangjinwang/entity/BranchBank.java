/*
 * Serializable record locating a bank branch by bank, province, city, keyword and branch name,
 * each a plain string with a getter and setter and no checks.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

public class BranchBank implements Serializable {
	// 银行名称
	private String BankName;
	// 地级市
	private String CityName;
	// 省
	private String ProvinceName;
	// 支行关键字
	private String PointName;
	// 分行名称
	private String BranchName;

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	/**
	 * The keyword is stored apart from BranchName; neither is built from the other.
	 */
	public String getPointName() {
		return PointName;
	}

	public void setPointName(String pointName) {
		PointName = pointName;
	}

	public String getBranchName() {
		return BranchName;
	}

	public void setBranchName(String branchName) {
		BranchName = branchName;
	}

}
