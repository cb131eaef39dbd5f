/*
 * Final step of password recovery. It reads the certificate, phone and type from the intent, caps
 * both password fields at 6 characters, and on submit checks that the two entries match before
 * sending the new password with the certificate and phone. type chooses both the input style and
 * the server method. TYPE_TRADE gives numeric masked fields and ForgetTradePswd. Any other value,
 * including null, keeps the layout defaults and uses ForgetLoginPswd.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPass3Activity extends BaseActivity implements View.OnClickListener {
	private EditText pswdEdit;
	private TitleBar titleBar;
	private String phone;
	private String certificate;
	private EditText confirmEdit;
	boolean isLoginAct;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_forget_pass3);
		setRootView(true);
		isLoginAct = getIntent().getBooleanExtra("isLoginAct", false);
		certificate = getIntent().getStringExtra("Certificate");
		phone = getIntent().getStringExtra("phone");
		type=getIntent().getStringExtra("type");
		titleBar = (TitleBar) findViewById(R.id.app_title);
		titleBar.setTitle("\u5fd8\u8bb0\u5bc6\u7801");
		titleBar.setLeftImage(R.mipmap.icon_back_gray,
				new CloseOnClickListener(this));
		this.initViews();
	}

	private void initViews() {
		pswdEdit = (EditText) findViewById(R.id.act_forget_pass3_edit);
		confirmEdit = (EditText) findViewById(R.id.act_forget_pass3_edit1);
		findViewById(R.id.act_forget_pass3_button).setOnClickListener(this);
		InputFilter[] filter = new InputFilter[1];
		// One filter array is shared by both fields. It caps each field at 6 characters whatever
		// the type, so a login password entered here is also at most 6 characters.
		filter[0] = new InputFilter.LengthFilter(6);
		pswdEdit.setFilters(filter);
		confirmEdit.setFilters(filter);
		// Calling equals on the constant means a null type just fails the test and keeps the
		// layout's own input settings.
		if (ForgetPass01Activity.TYPE_TRADE.equals(type)) {
			pswdEdit.setHint("\u8bf7\u8f93\u51656\u4f4d\u6570\u5b57\u5bc6\u7801");
			confirmEdit.setHint("\u8bf7\u8f93\u51656\u4f4d\u6570\u5b57\u5bc6\u7801");
			// TYPE_CLASS_NUMBER alone has no password variation, which is why the transformation
			// methods below are set to mask the digits.
			confirmEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			pswdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			confirmEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			pswdEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}

	}

	private void commit(String methodName) {
		// Two equal strings pass, including two empty fields. In that case an empty Pswd is sent.
		if (!pswdEdit.getText().toString()
				.equals(confirmEdit.getText().toString())) {
			toast("\u4fe9\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
		} else {

			Map<String, String> map = new HashMap<>();
			map.put("Pswd", pswdEdit.getText().toString());
			map.put("Certificate", certificate);
			map.put("Phone", phone);
			// methodName is passed twice: once as the server method and once as the last argument.
			new ResetPasswordTask(this, methodName,
					JsonUtils.toJson(map), this, true, methodName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_forget_pass3_button:
            // The same type test as in initViews, so the masked numeric fields always pair with
            // ForgetTradePswd.
            if(ForgetPass01Activity.TYPE_TRADE.equals(type)){
                commit("ForgetTradePswd");
            }else{
                commit("ForgetLoginPswd");
            }
                break;
		default:
			break;
		}
	}

}
