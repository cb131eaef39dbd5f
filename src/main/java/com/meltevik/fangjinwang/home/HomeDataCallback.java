/*
 * Parses the home-page JSON into a HomeEntity stored on HomeFragment and writes its parts into the
 * fragment's views: banners, four hot-entry slots, member and share totals, and the featured
 * product. It then sets progressDrawable on the progress ring and posts ProgressAnimateRunnable,
 * which reads owner.homeEntity later to animate to the product's percent. With no network it posts
 * ResetProgressRunnable instead, which animates the ring to 0.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.HomeEntity;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

/**
 * Handles the home-data response and fills the owner's views; every outcome except no-network
 * calls both finishRefresh() and finishRefreshLoadMore() on refreshLayout.
 */
class HomeDataCallback extends TLHttpRequestData {

	final HomeFragment owner;

	HomeDataCallback(HomeFragment owner, String method, String requestData, Context context, boolean isEncrypted) {
		super(method, requestData, context, isEncrypted);
		this.owner = owner;
	}

	@Override
	public void showResult(Object result) {
		parseHomeResponse((String) result);
	}

	public void parseHomeResponse(String json) {

		// Both spinners are stopped before parsing, so an exception further down still leaves the
		// refresh layout idle.
		owner.refreshLayout.finishRefresh();
		owner.refreshLayout.finishRefreshLoadMore();
		owner.homeEntity = JsonUtils.fromJsonClass(json, HomeEntity.class);
		// The response must carry a HomeHot list, because its size is read below with no null
		// check.
		owner.homeHotList = owner.homeEntity.getHomeHot();
		owner.renderBanners(owner.homeEntity.getBanner());
		// Entries 0 to 3 fill the four fixed slots in order, each with a local fallback icon; with
		// fewer than four entries the slots keep their own icons and titles.
		if (owner.homeHotList.size() > 3) {
			ImageLoaderUtils.loadImage(owner.getContext(), owner.homeHotList.get(0).getImgUrl(), owner.xinshouImage, R.mipmap.icon_xinshou);
			ImageLoaderUtils.loadImage(owner.getContext(), owner.homeHotList.get(1).getImgUrl(), owner.youliBadge, R.mipmap.icon_youli);
			ImageLoaderUtils.loadImage(owner.getContext(), owner.homeHotList.get(2).getImgUrl(), owner.huodongIcon, R.mipmap.icon_huodong);
			ImageLoaderUtils.loadImage(owner.getContext(), owner.homeHotList.get(3).getImgUrl(), owner.anquanIcon, R.mipmap.icon_anquan);

			owner.xinshouText.setText(owner.homeHotList.get(0).getTitle());
			owner.youliText.setText(owner.homeHotList.get(1).getTitle());
			owner.huodongText.setText(owner.homeHotList.get(2).getTitle());
			owner.anquanText.setText(owner.homeHotList.get(3).getTitle());
		}

		// Statistical and Product must both be present, since each getter's result is used
		// directly.
		owner.numberText.setText(owner.homeEntity.getStatistical().getTotalMemberCount());
		owner.totalText.setText(owner.homeEntity.getStatistical().getTotalShares());
		owner.progressText.setText(owner.homeEntity.getProduct().getYieldRateText());
		owner.titleText.setText(owner.homeEntity.getProduct().getTitle());

		// When the expiry text equals 随存随取, the day-unit view is hidden; both branches show the
		// text itself.
		if ("随存随取".equals(owner.homeEntity.getProduct().getExpiresText())) {
			owner.expiresText.setText(owner.homeEntity.getProduct().getExpiresText());
			owner.findViewById(R.id.fragment_index_expires_day).setVisibility(View.GONE);
		} else {
			owner.expiresText.setText(owner.homeEntity.getProduct().getExpiresText());
		}

		// Remaining shares are shown through formatDecimal with 0 decimal places.
		owner.shareText.setText(StringUtils.formatDecimal(owner.homeEntity.getProduct().getRemainingShares(), 0, "0"));

		owner.circleProgressImage.setImageDrawable(owner.progressDrawable);

		// A zero delay still runs the animation in a later turn of the view's message queue, not
		// inside this callback.
		owner.circleProgressImage.postDelayed(new ProgressAnimateRunnable(this), 0);

	}

	@Override
	public void showNoNetWork() {
		super.showNoNetWork();
		owner.refreshLayout.finishRefresh();
		owner.circleProgressImage.setImageDrawable(owner.progressDrawable);
		owner.circleProgressImage.postDelayed(new ResetProgressRunnable(this), 0);
	}

	@Override
	public void showError(APIBean apiBean) {
		owner.refreshLayout.finishRefresh();
		owner.refreshLayout.finishRefreshLoadMore();
		ToastUtils.show(apiBean.getES());
	};

	@Override
	public void showEmpty(String errorMsg) {
		super.showEmpty(errorMsg);
		owner.refreshLayout.finishRefresh();
		owner.refreshLayout.finishRefreshLoadMore();
	};

	@Override
	public void VersionUpdate(int newVersion) {
		super.VersionUpdate(newVersion);
		// Hands the new version to the owner, which decides what to do with it.
		owner.Update(newVersion);

	};

}
