/*
 * Runs the wallet tab. For a logged-in member it shows balance, income and principal totals plus
 * the head photo; otherwise a login panel over a shadow covers the content. Data comes from two
 * requests it creates: WalletAssetsRequest fills the text views and assets, and MemberInfoRequest
 * refreshes the stored member. Login changes arrive as broadcasts to LoginReceiver, while a
 * RansomEvent, pull-to-refresh and the tab showing again each reload the totals. initView must run
 * first, since the other methods use the views it binds.
 */
package com.meltevik.fangjinwang.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.AccountBalanceAct;
import com.meltevik.fangjinwang.activity.LoginActivity;
import com.meltevik.fangjinwang.activity.MyBillAct;
import com.meltevik.fangjinwang.activity.MyMoneyAct;
import com.meltevik.fangjinwang.activity.PersonCenterActivity;
import com.meltevik.fangjinwang.activity.PropertyActivity;
import com.meltevik.fangjinwang.activity.RechargeActivity;
import com.meltevik.fangjinwang.activity.ToupActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.GetWalletAssets;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.event.RansomEvent;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.SpUtils;
import com.meltevik.fangjinwang.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Broadcast actions LoginReceiver reacts to; senders must use exactly these strings.
     */
    public static final String LOGIN_SUCCEED_ACTION = "com.meltevik.fangjinwang.LOGIN_SUCCEED_ACTION";
    public static final String LOGIN_OUT_ACTION = "com.meltevik.fangjinwang.LOGIN_OUT_ACTION";
    /**
     * These text views are written by WalletAssetsRequest.
     */
    TextView yesterdayIncomeText;
    TextView sumText;
    TextView earningsText;
    TextView accountBalanceText;
    /**
     * Null until the first successful asset reply; onClick reads it for the balance and principal
     * entries.
     */
    GetWalletAssets assets;
    /**
     * Also marks that initView has run, which isReadyAndLoggedIn and the RansomEvent handler
     * check.
     */
    SwipeRefreshLayout refreshLayout;
    private View loginView;
    private ImageView headImage;
    private LoginReceiver loginReceiver;
    private View shadowView, contentView;
    private TranslateAnimation showAnimation, hideAnimation;
    private TextView rechargeText;
    private EventBus eventBus;

    @Override
    public int getLayout() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void initView() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        registerLoginReceiver();
        // Hidden, although WalletAssetsRequest later gives it a click listener.
        findViewById(R.id.tickOnClick).setVisibility(View.GONE);
        findViewById(R.id.fragment_wallet_head).setOnClickListener(this);
        findViewById(R.id.fragment_wall_property).setOnClickListener(this);
        findViewById(R.id.fragment_profit_property).setOnClickListener(this);
        findViewById(R.id.fragment_wallet_login_button).setOnClickListener(this);
        findViewById(R.id.act_my_alph).setOnClickListener(this);

        yesterdayIncomeText = (TextView) findViewById(R.id.fragment_wallet_YesterdayIncome);
        rechargeText = (TextView) findViewById(R.id.tv_recharge);
        sumText = (TextView) findViewById(R.id.fragment_wallet_sum);
        earningsText = (TextView) findViewById(R.id.fragment_wallet_earnings);
        accountBalanceText = (TextView) findViewById(R.id.fragment_wallet_AccountBalance);
        headImage = (ImageView) findViewById(R.id.fragment_wallet_head);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fragment_wallet_pull);
        // The content LinearLayout's parent must be a FrameLayout for this cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((LinearLayout) findViewById(R.id.fragment_wallet_comtent)).getLayoutParams();
        Log.i("---------高度为-----------", DensityUtils.px2dp(getContext(), DensityUtils.getStatusBarHeight()) + "------" + DensityUtils.getStatusBarHeight());
        // On KitKat and later the content starts one status-bar height down. On API 15 to 18 the
        // margin is zero, and below that the layout value stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.topMargin = DensityUtils.getStatusBarHeight();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            layoutParams.topMargin = 0;
        }
        loginView = findViewById(R.id.fragment_wallet_login);
        shadowView = findViewById(R.id.fragment_wallet_shadow);
        contentView = findViewById(R.id.fragment_wallet_comtent);
        // Both animations move the login panel vertically over 500 ms, between its resting place
        // and an offset from DensityUtils.measureHeight. Show slides it in and hide slides it out.
        showAnimation = new TranslateAnimation(0, 0, DensityUtils.measureHeight(loginView, 2), 0);
        showAnimation.setDuration(500);
        hideAnimation = new TranslateAnimation(0, 0, 0, DensityUtils.measureHeight(loginView, 2));
        hideAnimation.setDuration(500);
        // Logged out: the panel is given the slide-in animation and content is disabled, with the
        // shadow still showing. Logged in: totals and photo load, and the panel and shadow are
        // hidden.
        if (!FJWApplication.getInstance().isLogin()) {
            loginView.setAnimation(showAnimation);
            contentView.setEnabled(false);
        } else {
            loadAssets();
            ImageLoaderUtils.load(getActivity(), FJWApplication.getInstance().getUser().getMember().getHeadPhoto(), headImage);
            contentView.setEnabled(true);
            shadowView.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);
        }

        shadowView.setOnClickListener(this);
        rechargeText.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new WalletRefreshListener(this));

        // Sent whether or not a member is logged in.
        loadMemberInfo();
    }


    /**
     * refreshLayout is bound in initView, so this also returns false before the view exists.
     */
    public boolean isReadyAndLoggedIn(){
        return refreshLayout != null && FJWApplication.getInstance().isLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prefers the user persisted under KEY_USER. Only when none is stored does it fall back to
        // the in-memory user, whose photo string must then also be non-empty.
        User user = SpUtils.getInstance(getActivity()).getObject(SpUtils.KEY_USER, User.class);
        if (user == null) {
            Member member = FJWApplication.getInstance().getUser().getMember();
            if (member != null && !StringUtils.isAnyEmpty(member.getHeadPhoto())) {
                ImageLoaderUtils.load(getActivity(), member.getHeadPhoto(), headImage);
            }
        } else {
            Member member = user.getMember();
            if (member != null && member.getHeadPhoto() != null) {
                ImageLoaderUtils.load(getActivity(), member.getHeadPhoto(), headImage);
            }
        }
    }


    public void loadAssets() {
        Map<String, String> params = new HashMap<>();
        params.put("a", "2");
        new WalletAssetsRequest(this, "GetWalletAssets", JsonUtils.toJson(params), getActivity(), false, FJWApplication.getInstance().getUser().getToken());
    }

    /**
     * 获取会员信息并保存
     */
    private void loadMemberInfo() {
        // Sends no request body, only the token.
        new MemberInfoRequest(this, "GetMemberInfo", null, getActivity(), false, FJWApplication.getInstance().getUser().getToken());

    }

    /**
     * Only "1" or "2" count as a bound card. Any other value, including null, sends the recharge
     * tap to ToupActivity with the Member in the "data" extra.
     */
    private boolean isBankCardAuthenticated() {
        //是否绑定了银行卡
        return "1".equals(FJWApplication.getInstance().getUser().getMember().getBankCardAuthen()) ||
                "2".equals(FJWApplication.getInstance().getUser().getMember().getBankCardAuthen());
    }

    /**
     * 显示未登录的提示
     */
    public void showLoginPrompt() {
        // Unlike resetToLoggedOut, this neither starts the animation nor masks the shown totals.
        loginView.setAnimation(showAnimation);
        shadowView.setVisibility(View.VISIBLE);
        contentView.setEnabled(false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //fragment可见
        if (!hidden) {
            // Member info is refreshed each time the tab shows; assets only once the views exist
            // and someone is logged in.
            loadMemberInfo();
            if(isReadyAndLoggedIn()){
                    loadAssets();
            }
        }
    }

    /**
     * 处理点击事件，准备进入对应的页面
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fragment_wallet_head:
                startActivity(new Intent(getActivity(), PersonCenterActivity.class));
                break;
            case R.id.tv_recharge://充值
                if (isBankCardAuthenticated()) {
                    intent = new Intent(getActivity(), RechargeActivity.class);
                } else {
                    intent = new Intent(getActivity(),
                            ToupActivity.class);
                    intent.putExtra("data", FJWApplication.getInstance().getUser().getMember());
                }
                startActivity(intent);
                break;
            case R.id.fragment_wall_property://我的财产
                startActivity(new Intent(getActivity(), PropertyActivity.class));
                break;
            // Both property entries open the same activity with no extras.
            case R.id.fragment_profit_property://我的收益
                startActivity(new Intent(getActivity(), PropertyActivity.class));
                break;
            case R.id.balanceOnClick://账户余额
                intent = new Intent(getActivity(), AccountBalanceAct.class);
                intent.putExtra("balance", assets.getAccountBalanceStr());//由未获取到更新前，不执行跳转
                startActivity(intent);
                break;
            case R.id.billOnClick://账单
                startActivity(new Intent(getActivity(), MyBillAct.class));
                break;
            case R.id.lcOnClick://本金
                intent = new Intent(getActivity(), MyMoneyAct.class);
                intent.putExtra("TotalAccountStr", assets.getTotalAccountStr());
                intent.putExtra("TotalProductPriceStr", assets.getTotalProductPriceStr());
                intent.putExtra("TotalIncomeStr", assets.getTotalIncomeStr());
                startActivity(intent);
                break;
            case R.id.tickOnClick://收益
                // Opens the balance screen without the "balance" extra that the balance entry
                // passes.
                startActivity(new Intent(getActivity(), AccountBalanceAct.class));
                break;
            case R.id.fragment_wallet_login_button:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            default:

                break;
        }
    }

    /**
     * 注册监听广播
     */
    public void registerLoginReceiver() {
        loginReceiver = new LoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Priority matters only for ordered broadcasts; this one receiver gets both actions.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(LOGIN_SUCCEED_ACTION);
        intentFilter.addAction(LOGIN_OUT_ACTION);
        // Registered on the host activity and unregistered in onDestroy through the activity
        // field.
        getActivity().registerReceiver(loginReceiver, intentFilter);

    }

    public void resetToLoggedOut(){
        //未登录状态
        if (shadowView != null && loginView != null && contentView != null) {
            shadowView.setVisibility(View.VISIBLE);
            loginView.startAnimation(showAnimation);
            loginView.setVisibility(View.VISIBLE);
            contentView.setEnabled(true);
            // Masks every total and restores the default head icon.
            yesterdayIncomeText.setText("****");
            sumText.setText("****");
            earningsText.setText("****");
            accountBalanceText.setText("****");
            headImage.setImageResource(R.mipmap.icon_head);
        }

    }

    /**
     * 登录页跳转页面并登录成功后由该广播页通知加载数据
     */
    public class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Login succeeded: the panel slides out, content is enabled, then the new user's
            // totals and head photo load.
            if (LOGIN_SUCCEED_ACTION.equals(intent.getAction())) {
                shadowView.setVisibility(View.GONE);
                loginView.startAnimation(hideAnimation);
                loginView.setVisibility(View.GONE);
                contentView.setEnabled(true);
                loadAssets();
                ImageLoaderUtils.load(getActivity(), FJWApplication.getInstance().getUser().getMember().getHeadPhoto(), headImage);
            } else if (LOGIN_OUT_ACTION.equals(intent.getAction())) {
                //在其他页面退出登录了
                resetToLoggedOut();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerLoginReceiver and with the EventBus registration in initView.
        activity.unregisterReceiver(loginReceiver);
        eventBus.unregister(this);
    }


    @Subscribe
    public void onEventMainThread(RansomEvent event) {
        // Reloads only after initView has bound the views that the reply writes into.
        if (refreshLayout != null) {
            loadAssets();
        }
    }

}
