/*
 * Binds a bank card, or after the right title button switches the form into a change-card mode.
 * initViews wires the clickable views and fires GetBankTypeList without a token and GetMemberInfo
 * with the user's token. The commit button branches on needAudit and hasBankCard: with audit it
 * passes the card number, bank id and sub-branch to AuditActivity; otherwise it calls AddBank for
 * a member with a card, or RealName for one without. Each path checks its fields in a fixed order
 * and stops at the first empty one, toasting and shaking that view. The sub-branch text can also
 * come back from ChangeSubBranchAct under request code 23.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.widget.SelectBankDialog;

import java.util.HashMap;
import java.util.Map;

public class BindCardActivity extends BaseActivity implements View.OnClickListener {
	EditText nameEdit, cardIdEdit, bankNoEdit, subBranchEdit;
	TextView bankNameText, auditText, quotaText;
	SelectBankDialog bankDialog;
	/**
	 * Together these choose which of the three commit paths runs.
	 */
	boolean needAudit, hasBankCard;
	Button commitButton;
	/**
	 * Null means no bank has been picked; every commit path rejects that, and the change-card
	 * reset sets it back to null.
	 */
	String selectedBankId;
	ImageView bankIconView, statusIconView;
	LinearLayout subBankLayout;
	TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bind_card);
		setRootView(true);
		titleBar = (TitleBar) findViewById(R.id.app_title);
		titleBar.setTitle("绑卡认证");
		titleBar.setLeftIconButton(R.mipmap.icon_back_gray, this);
		titleBar.setRightTextColor(R.color.text_blue);
		initViews();
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.act_bind_card_name);
		cardIdEdit = (EditText) findViewById(R.id.act_bind_card_card_id);
		bankNoEdit = (EditText) findViewById(R.id.act_bind_card_card_bankNo);
		bankNameText = (TextView) findViewById(R.id.act_bind_card_card_bank);
		subBranchEdit = (EditText) findViewById(R.id.act_bind_card_card_subBranch);
		bankIconView = (ImageView) findViewById(R.id.act_bind_card_icon);
		statusIconView = (ImageView) findViewById(R.id.act_bind_card_status);
		quotaText = (TextView) findViewById(R.id.act_bind_card_card_quota);
		subBankLayout = (LinearLayout) findViewById(R.id.ll_change_sub_bank);
		auditText = (TextView) findViewById(R.id.act_bind_card_card_audit);
		findViewById(R.id.act_bind_card_card_bank).setOnClickListener(this);
		findViewById(R.id.act_bind_card_card_limit).setOnClickListener(this);
		findViewById(R.id.act_bind_card_card_subBranch).setOnClickListener(this);
		subBankLayout.setOnClickListener(this);
		commitButton = (Button) findViewById(R.id.act_bind_card_card_commit);
		commitButton.setOnClickListener(this);
		requestBankTypeList();
		requestMemberInfo();
	}

	private void requestBankTypeList() {
		Map<String, String> params = new HashMap<String, String>();
		new BankListCallback(this, "GetBankTypeList", JsonUtils.toJson(params),
				this, true);
	}

	private void requestMemberInfo() {
		new MemberInfoCallback(this, "GetMemberInfo", null,
				this, false, FJWApplication.getInstance().getUser().getToken());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.act_bind_card_card_bank:
			// While bankDialog is null the tap does nothing; otherwise each tap toggles the dialog
			// between shown and dismissed.
			if (bankDialog != null) {
				if (bankDialog.isShowing()) {
					bankDialog.dismiss();
				} else {
					bankDialog.show();
				}

			}
			break;

		case R.id.act_bind_card_card_limit:
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("URL", "http://www.fund-portal.example/wx/more/helplist#bank");
			intent.putExtra("title", "各大银行的充值限额");
			startActivity(intent);
			break;
		case R.id.act_bind_card_status:
			Intent changeBranchIntent = new Intent(this, ChangeSubBranchAct.class);
			// Request code 23 must match the case in onActivityResult, or the returned sub-branch
			// name is ignored.
			startActivityForResult(changeBranchIntent, 23);
			break;
		case R.id.act_bind_card_card_commit:
			// In audit mode the name and ID fields are not checked; only the bank and card number
			// are required, and the sub-branch may be empty.
			if (needAudit) {
				if (selectedBankId == null) {
					toast("请选择银行");
					bankNameText.startAnimation(AnimationUtils.loadAnimation(
							this, R.anim.shake));
				} else if (bankNoEdit.getText().toString().equals("")) {
					toast("请填写银行卡号");
					bankNoEdit.startAnimation(AnimationUtils.loadAnimation(this,
							R.anim.shake));
				} else {
					Intent auditIntent = new Intent(BindCardActivity.this,
							AuditActivity.class);
					// Here CardNumber carries the bank card number, whereas in verifyRealName the
					// same key carries the identity number.
					auditIntent.putExtra("CardNumber", bankNoEdit.getText()
							.toString());
					auditIntent.putExtra("BankId", selectedBankId);
					auditIntent.putExtra("OpeningBank", subBranchEdit.getText()
							.toString());
					startActivity(auditIntent);
				}
			} else {
				// Members who already have a card go straight to AddBank; others must first pass
				// verifyRealName.
				if (hasBankCard) {
					addBank();
				} else {
					if (!hasBankCard) {
						verifyRealName();
					}
				}
			}
			break;
		case R.id.tv_right:
			// Switches to change-card mode. It re-enables the fields, shows commit, hides the
			// quota, clears the texts and the chosen bank, and renames the title. Passing an empty
			// label with a null listener removes the right button, so this mode can't be entered
			// twice.
			bankNameText.setEnabled(true);
			bankNoEdit.setEnabled(true);
			subBranchEdit.setEnabled(true);
			commitButton.setVisibility(View.VISIBLE);
			quotaText.setVisibility(View.GONE);
			bankNameText.setText("您的开户支行");
			bankNoEdit.setText("");
			subBranchEdit.setText("");
			statusIconView.setVisibility(View.INVISIBLE);
			bankIconView.setImageResource(R.mipmap.icon_right_jt);
			titleBar.setRightTextButton("", null);
			titleBar.setTitle("更换银行卡");
			selectedBankId = null;
			break;
		}
	}

	/**
	 * Checks name, ID number, bank and card number in that order. Only the name and ID number are
	 * sent, with the ID number under CardNumber, to RealName.
	 */
	private void verifyRealName() {
		if (nameEdit.getText().toString().equals("")) {
			nameEdit.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake));
			toast("名字为空！");
		} else if (cardIdEdit.getText().toString().equals("")) {
			cardIdEdit.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake));
			toast("身份证号码为空！");
		} else if (selectedBankId == null) {
			toast("请选择银行");
			bankNameText.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake));
		} else if (bankNoEdit.getText().toString().equals("")) {
			toast("请填写银行卡号");
			bankNoEdit.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake));
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("RealName", nameEdit.getText().toString());
			params.put("CardNumber", cardIdEdit.getText().toString());
			new BindCardRefreshCallback(this, "RealName",
					JsonUtils.toJson(params), this, false, FJWApplication
							.getInstance().getUser().getToken());
		}
	}

	/**
	 * A bank and a card number are required, while the sub-branch is sent as typed, even when
	 * empty.
	 */
	final void addBank() {
		if (selectedBankId == null) {
			toast("请选择银行");
			bankNameText.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake));
		} else if (bankNoEdit.getText().toString().equals("")) {
			toast("请填写银行卡号");
			bankNoEdit.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake));
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("BankId", selectedBankId);
			params.put("BankNo", bankNoEdit.getText().toString());
			params.put("BankSubBranch", subBranchEdit.getText().toString());
			new BindCardSuccessCallback(this, "AddBank",
					JsonUtils.toJson(params), this, false, FJWApplication
							.getInstance().getUser().getToken());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 23:
			// data is only read on RESULT_OK.
			if (resultCode == RESULT_OK) {
				// Fills the sub-branch field from the "name" extra that ChangeSubBranchAct
				// returns.
				String subBranchName = data.getStringExtra("name");
				subBranchEdit.setText(subBranchName);
			}
			break;
		}
	}

}
