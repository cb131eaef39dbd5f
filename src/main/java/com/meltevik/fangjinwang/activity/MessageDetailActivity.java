/*
 * Shows one member message: reads the int Id extra and, unless it is the default -1, sends a
 * MemberMessageById request carrying that id and the logged-in user's token; the title and content
 * views bound in bindViews are there for the result.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity{
	
	TextView  titleView;
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_detail);
        setRootView(true);
        
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_message_detail_titlebar);
        titleBar.setTitle("详情");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new MessageDetailCloseListener(this));
        bindViews();
        loadMessageDetail();
	}
	
	private void bindViews() {
		titleView=(TextView) findViewById(R.id.title);
		contentView=(TextView) findViewById(R.id.content);
    }
	
	private void loadMessageDetail() {
		// Without an Id extra the default -1 comes back and no request is sent, so the views keep
		// their layout text.
		int id = getIntent().getIntExtra("Id", -1);
		if (id != -1) {
			Map<String, String> params = new HashMap<String, String>();
			// The id is sent as a string, so 42 becomes "42"; reading the token below requires a
			// logged-in user.
			params.put("Id", id + "");
			new MessageDetailRequest(this, "MemberMessageById",
					JsonUtils.toJson(params), this, false,
					FJWApplication.getInstance().getLoginUser().getToken());
			
		}
	}

	
}
