/*
 * Loads one product's details into ProductDetailHuoActivity. The reply is parsed into
 * productDetail, which BuyAmountWatcher, BuyRequestData and the two link spans later read. Its
 * fields fill the title, rate, term, amount hint, share counts and dates. The remaining shares
 * decide between a progress display and a sold-out state. The click listeners on the max-price
 * view, the buy button and the more button are set here, at the end of a successful reply, with
 * the activity itself as listener.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.ProductDetail;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class ProductDetailRequestData extends TLHttpRequestData {
    final ProductDetailHuoActivity productAct;

    /**
     * Uses the four-argument superclass constructor, with no token, unlike the other requests
     * in this package.
     */
    ProductDetailRequestData(ProductDetailHuoActivity productDetailHuoActivity, String method, String requestData, Context context, boolean isEncrypted) {
        super(method, requestData, context, isEncrypted);
        this.productAct = productDetailHuoActivity;
    }

    public void showResult(Object result) {
        handleProductDetail((String) result);
    }

    public void handleProductDetail(String json) {
        // Success calls only finishRefresh(); the failure paths call both finishRefresh() and finishRefreshLoadMore().
        this.productAct.refreshLayout.finishRefresh();
        this.productAct.productDetail = JsonUtils.fromJsonClass(json, ProductDetail.class);
        this.productAct.titleBar.setTitle(this.productAct.productDetail.getTitle());
        // The rate goes through formatDecimal with 2 decimals, and a % sign is appended.
        this.productAct.incomeRateView.setText(StringUtils.formatDecimal("" + (this.productAct.productDetail.getIncomeRate() * 100.0d) / 100.0d, 2, "0") + "%");
        // A product whose time limit is exactly 随存随取 shows that text. Any other product shows
        // investmentTime in days, so 30 becomes 30天.
        this.productAct.timeLimitView.setText(this.productAct.productDetail.getTimeLimit().equals("随存随取") ? "随存随取" : this.productAct.productDetail.getInvestmentTime() + "天");
        // The start price is cast to int for the hint, so 100.0 shows as 100 and any fraction is
        // dropped.
        this.productAct.amountInput.setHint("请输入" + ((int) this.productAct.productDetail.getStartBuyPrice()) + "的整数倍");
        this.productAct.remainingSharesView.setText(StringUtils.stripTrailingZeros("" + this.productAct.productDetail.getRemainingShares()));
        this.productAct.buyCountView.setText(this.productAct.productDetail.getBuyCount());
        // Remaining shares of exactly 0.0 mean sold out. Otherwise the bar shows the sold part:
        // 1000 total and 250 remaining give max 1000, progress 750 and 75%.
        if (0.0d != this.productAct.productDetail.getRemainingShares()) {
            int max = (int) this.productAct.productDetail.getTotalShares();
            int remaining = (int) this.productAct.productDetail.getRemainingShares();
            this.productAct.progressBar.setMax(max);
            this.productAct.progressBar.setProgress(max - remaining);
            double progressOld = (this.productAct.productDetail.getTotalShares() - this.productAct.productDetail.getRemainingShares()) / this.productAct.productDetail.getTotalShares();
            // A sold part above 0 but under 1 percent shows a fixed 1% instead of going through
            // formatDecimal. For example, 5 of 10000 sold is 0.05 percent and shows 1%.
            if (progressOld * 100.0d > 0.0d && progressOld * 100.0d < 1.0d) {
                this.productAct.progressValueView.setText("1%");
            } else {
                this.productAct.progressValueView.setText(StringUtils.formatDecimal("" + progressOld * 100.0d, 0, "0") + "%");
            }
        } else {
            // Sold out hides the total block, fills the bar to 100, and disables the buy button
            // with a gray background and sold-out text.
            this.productAct.findViewById(R.id.act_product_detail_huo_total).setVisibility(View.GONE);
            this.productAct.progressValueView.setText("已售罄");
            this.productAct.progressBar.setMax(100);
            this.productAct.progressBar.setProgress(100);
            this.productAct.buyButton.setEnabled(false);
            this.productAct.buyButton.setText("已售罄");
            this.productAct.buyButton.setBackgroundResource(R.drawable.button_bg_gray);
        }
        this.productAct.incomeDescView.setText(this.productAct.productDetail.getIncomeDescript());
        this.productAct.startTimeView.setText(this.productAct.productDetail.getStartDrawDateText());
        this.productAct.starView.setText(this.productAct.productDetail.getStartDrawDateText());
        this.productAct.endView.setText(this.productAct.productDetail.getDueDateText());
        this.productAct.maxBuyPriceView.setOnClickListener(this.productAct);
        this.productAct.buyButton.setOnClickListener(this.productAct);
        this.productAct.moreButton.setOnClickListener(this.productAct);
    }

    public void showEmpty(String msg) {
        super.showEmpty(msg);
        this.productAct.refreshLayout.finishRefresh();
        this.productAct.refreshLayout.finishRefreshLoadMore();
    }

    public void showNoNetWork() {
        super.showNoNetWork();
        this.productAct.refreshLayout.finishRefresh();
        this.productAct.refreshLayout.finishRefreshLoadMore();
    }

    public void showError(APIBean bean) {
        this.productAct.refreshLayout.finishRefresh();
        this.productAct.refreshLayout.finishRefreshLoadMore();
        ToastUtils.show(bean.getES());
    }
}
