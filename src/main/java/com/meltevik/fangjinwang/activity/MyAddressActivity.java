/*
 * Edits the logged-in member's postal address: onCreate binds four text fields and fills them from
 * the member record when one exists, and confirm validates them and sends a ModifyAddr request
 * with the values and the login token.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class MyAddressActivity extends BaseActivity{
	
	EditText nameEdit,phoneEdit,addressEdit, zipCodeEdit;
	private TitleBar titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_addreess);
        setRootView(true);
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("我的地址");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new MyAddressCloseListener(this));
        bindViews();
        fillMemberInfo();
    }
	
	private void fillMemberInfo() {
		// Requires a logged-in user, since getLoginUser() is dereferenced directly; only a null
		// member is tolerated, leaving the fields empty.
		FJWApplication application = FJWApplication.getInstance();
		Member member = application.getLoginUser().getMember();
		if (member!=null) {
			nameEdit.setText(member.getContactBoy());
			phoneEdit.setText(member.getContactPhone());
			addressEdit.setText(member.getAddress());
			zipCodeEdit.setText(member.getZipCode());
		}
	}
	
	private void bindViews() {
		nameEdit = (EditText) findViewById(R.id.act_my_address_name);
		phoneEdit = (EditText) findViewById(R.id.act_my_address_phone);
		zipCodeEdit = (EditText) findViewById(R.id.act_my_address_code);
		addressEdit = (EditText) findViewById(R.id.act_my_address_address);
    }
	
	/**
	 * Fields are checked in the order name, address, phone, zip code; the first empty one shakes
	 * and stops the save, so only one field is flagged per press.
	 */
	public void confirm(View v) {
		// Only the empty string fails; whitespace-only input passes.
		if (nameEdit.getText().toString().equals("")) {
			toast("");
			nameEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
		} else if (addressEdit.getText().toString().equals("")) {
			toast("");
			addressEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
		} else if (phoneEdit.getText().toString().equals("")) {
			toast("");
			phoneEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
		} else if (zipCodeEdit.getText().toString().equals("")) {
			toast("");
			zipCodeEdit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
		} else {
			// The map is serialised to JSON, mapping name to ContactName, phone to Phone, address
			// to Addr and zip code to ZipCode.
			Map<String, String> params = new HashMap<String,String>();
			params.put("ContactName", nameEdit.getText().toString());
			params.put("Phone", phoneEdit.getText().toString());
			params.put("Addr", addressEdit.getText().toString());
			params.put("ZipCode", zipCodeEdit.getText().toString());
			
			// The login token is read again at send time.
			new MyAddressSaveRequest(MyAddressActivity.this, "ModifyAddr", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().
					getLoginUser().getToken());
		}
		
	}
}
