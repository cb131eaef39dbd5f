/*
 * Prefills the card binding form from the member info reply, parsed into a Member. A real-name
 * flag of "1" fills and locks the name and ID fields. A bank card flag of "1" or "2" fills and
 * locks the bank fields, hides the sub-branch layout, and shows the card's single and daily limits
 * and its icon. The two bank states differ in the audit label, the status icon's click handling,
 * the title bar button and the needAudit flag left on the activity.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class MemberInfoCallback extends TLHttpRequestData {
	final BindCardActivity activity;

	MemberInfoCallback(BindCardActivity activity, String method, String requestData, Context context, boolean isEncrypted,
			String token) {
		super(method, requestData, context, isEncrypted, token);
		this.activity = activity;
	}

	@Override
	public void showResult(Object result) {
		showMemberInfo((String) result);
	}

	public void showMemberInfo(String json) {
		Member member = JsonUtils.fromJsonClass(json, Member.class);
		// Requires both authentication flags to be non-null, since equals is called on the
		// returned values.
		if (member.getRealNameAuthen().equals("1")) {
			activity.nameEdit.setText(member.getRealName());
			// The ID number goes through maskPhoneNumber, so only its masked form appears in the
			// field.
			activity.cardIdEdit.setText(StringUtils.maskPhoneNumber(member.getCardId()));
			activity.nameEdit.setEnabled(false);
			activity.cardIdEdit.setEnabled(false);
			// hasBankCard is set by the real-name check, independently of the bank card branches
			// below.
			activity.hasBankCard = true;
		}
		if (member.getBankCardAuthen().equals("1")) {
			activity.bankNameText.setText(member.getBankName());
			activity.bankNoEdit.setText(StringUtils.blankIfEmpty(member.getBankCardId()));
			activity.subBranchEdit.setText(member.getOpenAccountName());
			activity.bankNameText.setEnabled(false);
			activity.bankNoEdit.setEnabled(false);
			activity.subBranchEdit.setEnabled(false);
			activity.subBankLayout.setVisibility(View.GONE);
			activity.quotaText.setVisibility(View.VISIBLE);
			activity.quotaText.setText(Html.fromHtml("<font color=#333333>该卡充值限额：</font>" + "<font color=#0086e5>"
					+ "单笔" + member.getSinglePrice() + "元，" + "单日" + member.getDayPrice() + "元</font>"));
			// In state "1" the status icon becomes clickable through the activity and the audit
			// label is hidden. The title bar offers a right button to change the card, and
			// needAudit ends up true.
			activity.statusIconView.setVisibility(View.VISIBLE);
			activity.auditText.setVisibility(View.INVISIBLE);
			activity.statusIconView.setOnClickListener(activity);
			ImageLoaderUtils.display(activity, member.getBankIcon(), activity.bankIconView);
			activity.titleBar.setRightButton("更换银行卡", activity);
			activity.needAudit = true;
		} else if (member.getBankCardAuthen().equals("2")) {
			activity.bankNameText.setText(member.getBankName());
			activity.bankNoEdit.setText(StringUtils.blankIfEmpty(member.getBankCardId()));
			activity.subBranchEdit.setText(member.getOpenAccountName());
			activity.bankNameText.setEnabled(false);
			activity.bankNoEdit.setEnabled(false);
			activity.subBranchEdit.setEnabled(false);
			activity.subBankLayout.setVisibility(View.GONE);
			activity.statusIconView.setVisibility(View.VISIBLE);
			activity.quotaText.setVisibility(View.VISIBLE);
			activity.quotaText.setText(Html.fromHtml("<font color=#333333>该卡充值限额：</font>" + "<font color=#0086e5>"
					+ "单笔" + member.getSinglePrice() + "元，" + "单日" + member.getDayPrice() + "元</font>"));
			activity.statusIconView.setVisibility(View.VISIBLE);
			activity.auditText.setVisibility(View.VISIBLE);
			ImageLoaderUtils.display(activity, member.getBankIcon(), activity.bankIconView);
			activity.needAudit = false;
		}
	}

	@Override
	public void showError(APIBean bean) {
		ToastUtils.show(activity, bean.getES()).show();
	}
}
