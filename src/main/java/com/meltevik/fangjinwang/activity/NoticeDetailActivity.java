/*
 * Shows one notice. onCreate sets up the title bar and the title and content TextViews, then
 * loadNotice sends a "NoticeById" request through NoticeDetailRequestData, carrying the Id extra
 * and the current user's token. Without an Id extra no request is made, and the texts keep their
 * layout values.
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

public class NoticeDetailActivity extends BaseActivity{
    TextView titleText;
    TextView contentText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_detail);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_message_detail_titlebar);
        titleBar.setTitle("详情");
        titleBar.setLeftButton(R.mipmap.icon_back_gray,new NoticeDetailCloseListener(this));
        initViews();
        loadNotice();
    }
    private void initViews(){
        titleText = (TextView) findViewById(R.id.title);
        contentText = (TextView) findViewById(R.id.content);
    }

    private void loadNotice(){
        int id = getIntent().getIntExtra("Id",-1);
        // -1 is the default for a missing extra, so an actual Id of -1 is treated the same as
        // none.
        if(id!= -1){
            Map<String,String> map = new HashMap<String,String>();
            // The id travels as a string in the JSON body, e.g. 42 becomes {"Id":"42"}.
            map.put("Id",id+"");

            new NoticeDetailRequestData(this, "NoticeById", JsonUtils.toJson(map), NoticeDetailActivity.this, false, FJWApplication.getInstance().getUser().getToken());
        }
    }

}
