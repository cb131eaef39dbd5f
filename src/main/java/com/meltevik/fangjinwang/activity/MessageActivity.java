/*
 * Shows three tabs, messages, notices and activities, each a fragment in one frame chosen by three
 * title buttons. initViews builds the fragments and shows the first tab, or the activities tab
 * when the isHome extra is "true", with a replace transaction; later clicks go through
 * switchFragment, which hides the old fragment and adds or shows the new one with a slide
 * animation whose direction comes from comparing the new index with currentTab. currentTab is
 * shared state: it picks the animation, and showMoreMenu uses it to choose between a share dialog
 * on the activities tab and a pop-up menu on the others.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.home.ActivityListFragment;
import com.meltevik.fangjinwang.home.MessageFragment;
import com.meltevik.fangjinwang.home.NoticeFragment;
import com.meltevik.fangjinwang.widget.PopMessageHandle;
import com.meltevik.fangjinwang.widget.WeixinShareDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private Button leftButton;
    private Button middleButton;
    private Button rightButton;
    private LinearLayout backLayout;
    private MessageFragment messageFragment;
    private NoticeFragment announcementFragment;
    private ActivityListFragment activityFragment;

    private Fragment currentFragment;
    /**
     * Indices 0, 1 and 2 are the message, notice and activity fragments; the button handlers and
     * currentTab use the same numbering.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Holds the isHome extra; only the exact string "true" opens the activities tab first.
     */
    private String fromHome;

    PopMessageHandle popMenu;
    /**
     * Made visible when showMoreMenu opens the pop-up menu.
     */
    View dimView;
    /**
     * Index of the tab shown, updated by onClick after each switch, so during a switch it still
     * holds the previous tab.
     */
    private int currentTab;
    private int pendingTab;

    private ImageView moreButton ;
    private WeixinShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message);
        setRootView(true);
        fromHome = getIntent().getStringExtra("isHome");
        initViews();
    }

    /**
     * 初始化对象 初始化布局
     */
    private void initViews() {
        middleButton = (Button) findViewById(R.id.btn_middle);
        middleButton.setVisibility(View.VISIBLE);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        dimView = findViewById(R.id.act_my_alph);
        moreButton = (ImageView) findViewById(R.id.more);
        moreButton.setVisibility(View.VISIBLE);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        leftButton.setText("消息");
        rightButton.setText("活动");
        middleButton.setText("公告");
        backLayout.setVisibility(View.VISIBLE);

        // 设置监听器
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        middleButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        updateTabs(0);

        messageFragment = new MessageFragment();
        announcementFragment = new NoticeFragment();
        activityFragment = new ActivityListFragment();

        fragments.add(messageFragment);
        fragments.add(announcementFragment);
        fragments.add(activityFragment);


        if ("true".equals(fromHome)) // 从主页跳转而来进入活动界面

        {
            updateTabs(2);
            currentTab = 2;

            // replace puts the starting fragment in the frame without hiding anything; it does not
            // set currentFragment.
            showFragment(fragments.get(2));
        } else {
            updateTabs(0);
            currentTab = 0;
            showFragment(fragments.get(0));
        }

    }

    /**
     * 获取当前显示的Fragment
     */
    public Fragment getVisibleFragment() {
        // Returns the first visible fragment in index order, or null if none is visible.
        for (BaseFragment f : fragments) {
            if ((f != null) && f.isVisible()) {
                return f;
            }
        }

        return null;
    }

    /**
     * fragment切换
     */
    public void switchFragment(Fragment from, Fragment to, int position) {
        // A click on the tab whose fragment was last switched to commits nothing.
        if (currentFragment == to) {
            return;
        }

        currentFragment = to;

        // Built before currentTab changes: onClick updates currentTab only after this call, and
        // the animation direction depends on the old value.
        final FragmentTransaction transaction = beginTabTransaction(position);

        // 如果没有添加 to, 则需要Add, Show方式来显示新的Tab页
        if (!to.isAdded()) {
            // First visit adds the fragment to the frame; later visits only show it again, keeping
            // its state.
            transaction.hide(from).add(R.id.act_message_frame, to).commit();
        }
        // 如果已经添加了就隐藏from,显示to
        else {
            transaction.hide(from).show(to).commit();
        }
    }

    /**
     * 开启 FragmentTransaction, 根据切换方向设置动画
     */
    private FragmentTransaction beginTabTransaction(int switchTo) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: from tab 0 to tab 2, 2 > 0 picks the slide-left pair; from 2 back to 0 picks
        // slide-right. Equal indices also take slide-right.
        if (switchTo > currentTab) {
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return transaction;
    }

    /**
     * 更新标签按钮按下状态
     */
    private void updateTabs(int selected) {
        // Exactly one button is selected for 0 to 2; any other value clears all three.
        leftButton.setSelected(selected == 0);
        middleButton.setSelected(selected == 1);
        rightButton.setSelected(selected == 2);
        // Keeps the more button in step with the selected tab.
        updateMoreButton(selected);
    }

    /**
     * 显示对应的Fragment
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_message_frame, fragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: // 返回按钮

                finish();
                break;

            case R.id.btn_left: // 消息

                updateTabs(0);
                switchFragment(getVisibleFragment(), fragments.get(0), 0);
                currentTab = 0;
                break;

            case R.id.btn_middle: // 公告

                updateTabs(1);
                switchFragment(getVisibleFragment(), fragments.get(1), 1);
                currentTab = 1;
                break;

            case R.id.btn_right: // 活动
                updateTabs(2);
                switchFragment(getVisibleFragment(), fragments.get(2), 2);
                currentTab = 2;
                break;

            case R.id.more: // 点击更多
                showMoreMenu();
        }
    }

    private void showMoreMenu()
    {
        if (currentTab == 2)
        {
            // A new dialog is built on each press; it is pinned to the bottom and, after show,
            // widened to the display width.
            shareDialog = new WeixinShareDialog(this);
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
            shareDialog.show();

            // 设置dialog的宽度为当前手机屏幕的宽度
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay();
            android.view.WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();

            // Display.getWidth gives the screen width in pixels; applying it after show makes the
            // dialog span the full width.
            p.width = d.getWidth();
            shareDialog.getWindow().setAttributes(p);
        }
        else
        {
            // Other tabs dim the screen and drop the pop-up menu below the more button; the menu
            // is given a MessageDismissListener bound to this activity.
            dimView.setVisibility(View.VISIBLE);

            popMenu = new PopMessageHandle(this, new MessageDismissListener(this));
            popMenu.showAsDropDown(moreButton);
        }
    }

    private void updateMoreButton(int selected)
    {
        // Only the activities tab shows the more button, with the share icon; messages and notices
        // hide it while keeping its space, since INVISIBLE is used, not GONE.
        switch (selected)
        {
            case 0: // 消息

                moreButton.setVisibility(View.INVISIBLE);
                break;

            case 1: // 公告

                moreButton.setVisibility(View.INVISIBLE);
                break;

            case 2: // 活动

                moreButton.setVisibility(View.VISIBLE);
                moreButton.setImageResource(R.mipmap.share);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
