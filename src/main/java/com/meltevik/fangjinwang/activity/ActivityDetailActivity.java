/*
 * Shows one article's detail. It reads an integer "Id" from the launching intent and, when one is
 * present, sends an "ActivityById" request carrying that id as JSON, authorised by the login
 * token. The title and content views are bound before the request starts.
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

/**
 * 展示文章详情
 */
public class ActivityDetailActivity extends BaseActivity {
    TextView titleText;
    TextView contentText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_detail);
        setRootView(true);
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_message_detail_titlebar);
        titleBar.setTitle("详情");
        titleBar.setLeftImageButton(R.mipmap.icon_back_gray,new ActivityDetailBackClickListener(this));
        // Views are bound before loadDetail runs, so the fields are set by the time the request is
        // issued.
        initViews();
        loadDetail();
    }
    private void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        contentText = (TextView) findViewById(R.id.content);
    }
    private void loadDetail() {
        // -1 means "no Id extra"; in that case no request is sent and the screen keeps its empty
        // layout.
        int id = getIntent().getIntExtra("Id", -1);
        if (id != -1){
            Map<String,String> params = new HashMap<>();
            // The id is sent as a string, e.g. 42 becomes the entry Id → "42" before
            // JsonUtils.toJson serialises the map.
            params.put("Id",id+"");
            new ActivityDetailCallback(this,"ActivityById",JsonUtils.toJson(params),this,false, FJWApplication.getInstance().getLoginUser().getToken());
        }
    }
}
