/*
 * Fills the bill detail screen from the server's reply. The JSON is parsed into a BillDetail kept
 * on the activity, and the title, status, amount, order number and title bar text are set for
 * every bill. The activity's operationType then picks which time, amount, bank line, remark and
 * arrival panel are shown. Types "1", "2", "5" and "6" each have a branch; any other type keeps
 * only the common fields.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.BillDetail;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class BillDetailCallback extends TLHttpRequestData {
	final BillDetailAct activity;

	BillDetailCallback(BillDetailAct activity, String method, String requestData, Context context, boolean isEncrypted,
			String token) {
		super(method, requestData, context, isEncrypted, token);
		this.activity = activity;
	}

	@Override
	public void showResult(Object result) {
		showBillDetail((String) result);
	}

	public void showBillDetail(String json) {
		// Kept in the activity's field rather than a local, so the detail stays available to the
		// activity after this callback returns.
		activity.billDetail = JsonUtils.fromJsonClass(json, BillDetail.class);
		activity.titleText.setText(activity.billDetail.getTitle());
		activity.statusText.setText("当前状态：" + activity.billDetail.getStatusStr());
		activity.moneyText.setText(activity.billDetail.getRechargeAmountStr());
		activity.orderText.setText("交易单号：" + activity.billDetail.getOrderNo());
		activity.titleBar.setTitle(activity.billDetail.getTitle());
		// Hides the bank line and the arrival panel and shows the recharge time. The remark is
		// shown behind a coloured label only when it is non-empty; otherwise its view is hidden.
		if (activity.operationType.equals("1")) {// 充值
			activity.bankText.setVisibility(View.GONE);
			activity.arrivalsView.setVisibility(View.GONE);
			if (!StringUtils.isAnyEmpty(activity.billDetail.getRemark())) {
				activity.remarkText.setText(Html.fromHtml("<font color=#0086e5>备注</font>" + activity.billDetail.getRemark()));
			} else {
				activity.remarkText.setVisibility(View.GONE);
			}
			activity.timeText.setText("提交时间：" + activity.billDetail.getRechargeTimeStr());

		} else if (activity.operationType.equals("2")) {
			activity.bankText.setVisibility(View.VISIBLE);
			activity.arrivalsView.setVisibility(View.GONE);
			activity.timeText.setText("提交时间：" + activity.billDetail.getCreateTimeStr());
			activity.statusText.setText("当前状态：" + activity.billDetail.getStatusStr());
			if (!StringUtils.isAnyEmpty(activity.billDetail.getRemark())) {
				activity.remarkText.setText(Html.fromHtml("<font color=#0086e5>备注</font>" + activity.billDetail.getRemark()));
			} else {
				activity.remarkText.setVisibility(View.GONE);
			}
			activity.moneyText.setText(activity.billDetail.getArrivalAmountStr());
			activity.bankText.setText("绑定卡号：" + activity.billDetail.getBankCardID());
		} else if (activity.operationType.equals("5")) {
			activity.bankText.setVisibility(View.VISIBLE);
			activity.remarkText.setVisibility(View.GONE);
			activity.arrivalsView.setVisibility(View.VISIBLE);
			activity.billDetail.getBuyTimeStr();
			activity.statusText.setText("当前状态：" + activity.billDetail.getStatusStr());
			activity.timeText.setText("提交时间：" + activity.billDetail.getBuyTimeStr());
			activity.moneyText.setText(activity.billDetail.getPayAmountStr());
			activity.bankText.setText(Html.fromHtml("购买协议：" + "<font color=#0086e5>点击查看</font>"));
			activity.bankText.setOnClickListener(activity);
			// The constant is on the left, so a null productTypeParentId falls to the else branch.
			// Parent id "1" gets a second line with the income arrival time; any other id shows
			// only when income starts.
			if ("1".equals(activity.productTypeParentId)) {
				activity.arrivalText.setText(Html
						.fromHtml("<font color=#0086e5>" + activity.billDetail.getCalculateIncomeTime() + "</font>"
						+ "开始计算收益<br>"
						+ "<font color=#0086e5>" + activity.billDetail.getArrivalIncomeTime() + "</font>"
								+ "收益到账"));
			} else {
				activity.arrivalText
						.setText(Html.fromHtml("<font color=#0086e5>" + activity.billDetail.getCalculateIncomeTime() + "</font>"
								+ "开始计算收益"));
			}
		} else if (activity.operationType.equals("6")) {
			activity.bankText.setVisibility(View.GONE);
			activity.arrivalsView.setVisibility(View.GONE);
			activity.remarkText.setVisibility(View.GONE);
			activity.timeText.setText("提交时间：" + activity.billDetail.getRedeemTimeStr());
			activity.statusText.setText("当前状态：" + activity.billDetail.getStatusStr());
			activity.moneyText.setText(activity.billDetail.getRedeemSharesStr());
		}

	}

	@Override
	public void showError(APIBean bean) {
		ToastUtils.show(bean.getES());
	}

}
