/*
 * Opens WebViewActivity for the banner that HomeFragment's bannerPager is showing, passing the
 * banner's link URL and title, a share flag, and the whole banner object as extras.
 */
package com.meltevik.fangjinwang.home;

import android.content.Intent;

import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.entity.BannerEntity;
import com.meltevik.fangjinwang.widget.AutoRollViewpager;

import java.io.Serializable;
import java.util.List;

class BannerClickListener implements AutoRollViewpager.ViewPagerItemListener {
	final HomeFragment owner;
	/**
	 * Raw list of BannerEntity items, indexed by the pager's current item, so its order must match
	 * the pager's pages.
	 */
	final List banners;

	BannerClickListener(HomeFragment owner, List banners) {
		this.owner = owner;
		this.banners = banners;
	}

	@Override
	public void OnClick() {
		Intent intent = new Intent(owner.getActivity(), WebViewActivity.class);
		intent.putExtra("URL", ((BannerEntity) banners.get(owner.bannerPager.getCurrentItem())).getLinkUrl());
		intent.putExtra("title", ((BannerEntity) banners.get(owner.bannerPager.getCurrentItem())).getTitle());
		intent.putExtra("isShare", true);
		intent.putExtra("homehot", (Serializable) banners.get(owner.bannerPager.getCurrentItem()));
		owner.startActivity(intent);
	}

}
