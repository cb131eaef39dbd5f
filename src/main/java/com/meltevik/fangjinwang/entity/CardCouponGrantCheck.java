/*
 * Holds an image URL, a notice type, an activity URL and display text, all strings with getters
 * and setters. It does not implement Serializable.
 */
package com.meltevik.fangjinwang.entity;

public class CardCouponGrantCheck {

	private String ImageUrl;// 图片URL
	private String NoticeType;// 优惠券类型
	private String ActivityUrl;// 活动Url
	private String ViewText;// 展示文字

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * The type stays a string here and is not parsed.
	 */
	public String getNoticeType() {
		return NoticeType;
	}

	public void setNoticeType(String noticeType) {
		NoticeType = noticeType;
	}

	public String getActivityUrl() {
		return ActivityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		ActivityUrl = activityUrl;
	}

	public String getViewText() {
		return ViewText;
	}

	public void setViewText(String viewText) {
		ViewText = viewText;
	}
}
