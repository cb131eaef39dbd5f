/*
 * Shows an about-us screen with four rows, each opening a fixed web page and title through
 * callWebActivity, and a title bar whose back icon calls onBackPressed. The activity is the click
 * listener for all four rows and for the optional share icon. onClick dispatches on the clicked
 * view's id.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.widget.WeixinShareDialog;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

	private TitleBar titleBar;
	private LinearLayout founderLayout, eventLayout, honorLayout, aboutLayout;
	private WeixinShareDialog shareDialog; // 分享
	/**
	 * Read only once, in onCreate, so changing it after the title bar is set up adds no share
	 * icon.
	 */
	private boolean showShare=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about_us);
	    setRootView(true);
		titleBar = (TitleBar) findViewById(R.id.app_title);
		titleBar.setTitle("关于我们");
		titleBar.setLeftImage(R.mipmap.icon_back_gray, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        // The share icon uses this activity as its listener; onClick opens the share dialog only
        // for a view whose id is R.id.iv_right.
        if (showShare) {
            titleBar.setRightImage(R.mipmap.share, this);
        }
		initViews();

	}


	private void initViews() {

		founderLayout = (LinearLayout) findViewById(R.id.ll_founder);
		eventLayout = (LinearLayout) findViewById(R.id.ll_event);
		honorLayout = (LinearLayout) findViewById(R.id.ll_honor);
		aboutLayout = (LinearLayout) findViewById(R.id.ll_about);

		founderLayout.setOnClickListener(this);
		eventLayout.setOnClickListener(this);
		honorLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any id not listed falls through the switch with no action.
		switch (v.getId()) {
		case R.id.ll_founder:
			callWebActivity("http://www.portal.example/wx/more/chairman.html", "创始人");
			break;

		case R.id.ll_event:
			callWebActivity("http://www.portal.example/wx/more/event.html", "大事记");
			break;

		case R.id.ll_honor:
			callWebActivity("http://www.portal.example/wx/more/honour.html", "公司荣誉");
			break;

		case R.id.ll_about:
			callWebActivity("http://www.portal.example/wx/more/aboutUs.html", "关于示例网");
			break;

		case R.id.iv_right:
			// Each click builds a new dialog and overwrites the previous reference held in
			// shareDialog.
			shareDialog = new WeixinShareDialog(this);
			shareDialog.getWindow().setGravity(Gravity.BOTTOM);
			shareDialog.show();

			// The width is set after show(): the shown window's attributes are read, widened to
			// the display width and written back, so the dialog spans the screen at the bottom
			// gravity set above.
			Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams p = shareDialog.getWindow()
					.getAttributes(); // 获取对话框当前的参数值
			p.width = d.getWidth(); // 宽度设置
			shareDialog.getWindow().setAttributes(p);
			break;
		}
	}
}
