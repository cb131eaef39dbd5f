/*
 * Drives the personal-center screen: a header with login state, name, avatar and bank-card and
 * address badges, rows that open other screens, the app version, and new-message and coupon dots.
 * initView wires the rows to onClick, fills the header through refresh and fetches basic data,
 * including version info, from the server. refresh runs again on login or logout broadcasts and on
 * IsMainActivty events; when logged in it requests NavigationExchange, whose message and coupon
 * ids are compared with stored ones to toggle the dots. The host activity must be MainActivity,
 * because the dots are set through casts to it.
 */
package com.meltevik.fangjinwang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.library.widget.PulsatorLayout;
import com.bumptech.glide.Glide;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.AboutUsActivity;
import com.meltevik.fangjinwang.activity.ContactUsActivity;
import com.meltevik.fangjinwang.activity.LoginActivity;
import com.meltevik.fangjinwang.activity.MainActivity;
import com.meltevik.fangjinwang.activity.MessageActivity;
import com.meltevik.fangjinwang.activity.PersonCenterActivity;
import com.meltevik.fangjinwang.activity.ProblemActivity;
import com.meltevik.fangjinwang.activity.SuggestActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.event.IsMainActivty;
import com.meltevik.fangjinwang.home.WalletFragment;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.ImageLoader;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.PreferenceHelper;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Function：个人中心
 */
public class FragmentHelp extends BaseFragment implements View.OnClickListener {

    private TextView versionText;
    private TextView hasNewText;// 有新信息显示

    private View pointView;

    private ImageView walletHeadView;
    private ImageView backgroundView;

    /**
     * Created and registered in registerLoginReceiver from initView, and unregistered in
     * onDestroy.
     */
    private LoginStateReceiver loginReceiver;

    /**
     * Filled by FragmentHelp_ViewBinding, which sets it to null again on unbind.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;

   @BindView(R.id.iv_verfied)
    ImageView iv_verfied;

    @BindView(R.id.iv_headicon)
    ImageView iv_headicon;

    @BindView(R.id.l_iv_message)
    ImageView l_iv_message;

    @BindView(R.id.iv_address)
    ImageView iv_address;


    @BindView(R.id.linear_head)
    LinearLayout linear_head;    // 整个头布局

    /**
     * Set from the VersionUpdate callback of the basic-data request.
     */
    private int latestVersionCode;
    /**
     * Reset to 0 each time refresh runs.
     */
    private int requestFlag;

    /**
     * Default EventBus, registered in onAttach so that onEventMainThread receives IsMainActivty
     * events.
     */
    private EventBus eventBus;
    private boolean isFirstLoad = true;

    @Override
    public int getLayout() {
        return R.layout.fragment_help;
    }

    @Override
    public void initView() {
        // Each of these ids is dispatched by view id in onClick.
        findViewById(R.id.fragment_help_message).setOnClickListener(this);
        findViewById(R.id.fragment_help_problem).setOnClickListener(this);
        findViewById(R.id.fragment_help_safety).setOnClickListener(this);
        findViewById(R.id.fragment_help_we).setOnClickListener(this);
        findViewById(R.id.fragment_version_update).setOnClickListener(this);
        linear_head.setOnClickListener(this);   // 整个头
        l_iv_message.setOnClickListener(this);  // 右上角消息
        findViewById(R.id.fragment_suggest).setOnClickListener(this);
        findViewById(R.id.fragment_contact_us).setOnClickListener(this);
        backgroundView = (ImageView) findViewById(R.id.iv_background);

        LinearLayout l_fragment_help = (LinearLayout) findViewById(R.id.l_fragment_help);

        versionText = (TextView) findViewById(R.id.versioncode);
        // The version name from DensityUtils is shown as the version row's text.
        versionText.setText(DensityUtils.getVersionName(getActivity()));

        hasNewText = (TextView) findViewById(R.id.tv_hasnew);
        pointView = findViewById(R.id.point);

        walletHeadView = (ImageView) findViewById(R.id.fragment_wallet_head);

        PulsatorLayout pulsator = (PulsatorLayout) findViewById(R.id.pulsator);
        pulsator.start();

        // The cast needs the row's parent to be a FrameLayout; on API 19 and above the top margin
        // becomes the status bar height, on API 15 to 18 it is 0, and below that it is left as it
        // is.
        FrameLayout.LayoutParams linearParams =
                (FrameLayout.LayoutParams) l_fragment_help.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            linearParams.topMargin = DensityUtils.getStatusBarHeight();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            linearParams.topMargin = 0;
        }

        // Runs after all views are looked up, because refresh writes to them.
        refresh();// 刷新
        // false keeps the loading indicator hidden for this background request.
        requestBasicData(false);// 请求基础数据

        registerLoginReceiver();


        // The new-message text and dots start visible; a later NavigationExchange response may
        // hide them.
        hasNewText.setText("您有新消息");
        pointView.setVisibility(View.VISIBLE);
        ((MainActivity)activity).showMessageDot(true);
        // 加载背景图
        Glide.with(activity).load(R.drawable.wechat_fav).placeholder(R.drawable.wechat_fav)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(activity, 10, 2)})
                .into(backgroundView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onClick(View v) {
        // Chooses the action from the clicked view's id; ids with no case fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.l_iv_message:// 消息
                Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.linear_head:// 选择登陆还是显示信息
                // The header opens the person center when logged in and the login screen
                // otherwise.
                if (FJWApplication.getInstance().isLogin()) {
                    Intent personCenterIntent = new Intent(getActivity(), PersonCenterActivity.class);
                    startActivity(personCenterIntent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_help_problem:
                openProblem();
                break;
            case R.id.fragment_suggest:
                Intent suggestIntent = new Intent(getActivity(), SuggestActivity.class);
                startActivity(suggestIntent);
                break;
            case R.id.fragment_help_safety:
                openSecurity();
                break;
            case R.id.fragment_contact_us:
                Intent contactIntent = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(contactIntent);
                break;
            case R.id.fragment_help_we:
                openAboutUs();
                break;

            case R.id.fragment_version_update: 
                // true shows the loading indicator, since the user asked for a version check.
                requestBasicData(true);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新界面
     */
    private boolean refreshUserState() {

        // Logged out: every badge is reset to its "none" image and the wallet head gets a null
        // photo URL with icon_head; false tells refresh to skip the navigation request.
        if (!FJWApplication.getInstance().isLogin()) {
            tv_name.setText("未登录");   // 用户名
            iv_verfied.setImageResource(R.mipmap.h_verfied_none);  // 银行卡认证
            iv_headicon.setImageResource(R.mipmap.h_headicon_none);  // 头像

            iv_address.setImageResource(R.mipmap.h_address_none);   // 地址认证
            ImageLoader.display(getActivity(), null, walletHeadView, true, R.mipmap.icon_head);// 头像显示

            // While logged out the new-message text and both message dots are always shown.
            hasNewText.setText("您有新消息");
            pointView.setVisibility(View.VISIBLE);
            ((MainActivity)activity).showMessageDot(true);


            return false;
        } else {
            // Assumes that when isLogin is true, getUser().getMember() returns a member whose
            // mobile number stands in as the name.
            tv_name.setText(FJWApplication.getInstance().getUser().getMember().getMobile());   // 用户名
            ImageLoader.display(getActivity(),
                    FJWApplication.getInstance().getUser().getMember().getHeadPhoto(),
                    walletHeadView, true, R.mipmap.icon_head);// 头像显示


            // The avatar badge shows whether a head photo URL is set, not whether the image
            // loaded.
            if (StringUtils.isAllEmpty(
                    FJWApplication.getInstance().getUser().getMember().getHeadPhoto())) {
                iv_headicon.setImageResource(R.mipmap.h_headicon_none); // 头像
            } else {
                iv_headicon.setImageResource(R.mipmap.h_headicon); // 头像
            }

            // The bank-card and address badges read static flags kept on BaseActivity.
            if (BaseActivity.getBankCardAuthen()) {
                iv_verfied.setImageResource(R.mipmap.h_verfied);  // 银行已认证
            } else {
                iv_verfied.setImageResource(R.mipmap.h_verfied_none);  // 银行未认证
            }
            if (BaseActivity.getFillAddress()) {
                iv_address.setImageResource(R.mipmap.h_address);  // 地址已认证
            } else {
                iv_address.setImageResource(R.mipmap.h_address_none);  // 地址未认证
            }
            return true;
        }
    }

    private void openProblem() {
        Intent intent = new Intent(getActivity(), ProblemActivity.class);
        startActivity(intent);
    }

    private void openSecurity() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // WebViewActivity receives the page address and the screen title as the extras "URL" and
        // "title".
        intent.putExtra("URL", "http://www.portal.example/wx/more/security");
        intent.putExtra("title", "安全保障");
        startActivity(intent);
    }

    private void openAboutUs() {
        Intent intent = new Intent(getActivity(), AboutUsActivity.class);
        startActivity(intent);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            requestBasicData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(loginReceiver);
        eventBus.unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Inner class, so it can call refresh on its fragment; it reacts only to the two login actions
     * added in registerLoginReceiver.
     */
    public class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WalletFragment.LOGIN_SUCCEED_ACTION.equals(intent.getAction()) || WalletFragment.LOGIN_OUT_ACTION.equals(intent.getAction())) {
                refresh();
            }
        }
    }


    /**
     * With no threadMode given, EventBus delivers on the posting thread, so the view updates in
     * refresh rely on IsMainActivty being posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(IsMainActivty event) {

        refresh();

    }



    /**
     * 请求导航栏数据
     */
    private void requestNavigationExchange() {
        // The request body is an empty JSON object serialized from this map.
        HashMap<String, String> hashMap = new HashMap<>();

        // Sent with the user's token; showResult hands the response string to applyNavigation, and
        // errors are ignored.
        new TLHttpRequestData("NavigationExchange", JsonUtils.toJson(hashMap),
                getActivity(), false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object responseData) {
                applyNavigation((String) responseData);

            }

            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public void showError(APIBean data) {
            }
        };

    }

    // 刷新登录状态并请求导航栏数据
    private void refresh() {
        // Reset before the login check, so it is cleared whether or not the request follows.
        requestFlag = 0;

        // 判断当前的登录状态，改变显示   导航栏刷新信息
        if (refreshUserState()) {
            // Reached only when refreshUserState reports a logged-in user.
            requestNavigationExchange();
        }
    }

    /**
     * 请求基础数据（含版本更新）
     */
    private void requestBasicData(final boolean isLoading) {
        // Sends no body; the server's reply is handled in showResult, and version info arrives
        // through VersionUpdate.
        new TLHttpRequestData("BasicData", null, getActivity(), false,
                FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object responseData) {
                applyBasicData((String) responseData);
            }

            @Override
            public boolean showLoading() {
                // The caller decides: initView and onHiddenChanged pass false, the version-update
                // row passes true.
                return isLoading;
            }

            @Override
            public void showError(APIBean data) {
                // Failures are shown to the user as a toast with the ES text from the error bean.
                ToastUtils.show(data.getES());
            }

            @Override
            public void VersionUpdate( int newVersion) {
                // Stores the code first, then lets the base class handle it, and then passes it to
                // the fragment's Update.
                latestVersionCode = newVersion;
                super.VersionUpdate(newVersion);
                FragmentHelp.this.Update(newVersion);
            }

            public void applyBasicData(String result) {
            }
        };

    }

    /**
     * 处理导航栏
     */
    private void applyNavigation(String result) {
        // Both ids must be non-empty strings before they are parsed as doubles; for example "120"
        // and "35" become 120.0 and 35.0.
        String maxCouponId = "" + JsonUtils.getString(result, "MemberMaxCouponId");
        String maxMessageId = "" + JsonUtils.getString(result, "MemberMaxMessageId");
        if (!StringUtils.isAllEmpty(maxCouponId) && !StringUtils.isAllEmpty(maxMessageId))
            applyMessageAndCouponState(Double.valueOf(maxMessageId), Double.valueOf(maxCouponId));
    }


    /**
     * 对比消息和优惠券id
     */
    private void applyMessageAndCouponState(Double messageId, Double couponId) {
        // Last-seen ids come from preferences and default to "0", so on first use any positive
        // server id turns its dot on.
        String couponMaxId = PreferenceHelper.getInstance(getActivity()).getString("MemberMaxCouponId", "0");
        String messageMaxId = PreferenceHelper.getInstance(getActivity()).getString("MemberMaxMessageId", "0");

        // For example, server id 120 against stored "118" gives 120 > 118, so the text and dots
        // appear; with "120" stored they are cleared.
        if (messageId > Double.parseDouble(messageMaxId)) {

            hasNewText.setText("您有新消息");
            pointView.setVisibility(View.VISIBLE);
            ((MainActivity)activity).showMessageDot(true);
        } else {
            hasNewText.setText("");
            pointView.setVisibility(View.GONE);
            ((MainActivity)activity).showMessageDot(false);
        }


        // The coupon id only toggles MainActivity's coupon dot and changes no text here.
        if (couponId > Double.valueOf(couponMaxId)) {

            ((MainActivity)activity).showCouponDot(true);
        } else {

            ((MainActivity)activity).showCouponDot(false);
        }
    }


    public void registerLoginReceiver() {
        loginReceiver = new LoginStateReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter carries the two login actions that LoginStateReceiver checks, at the highest
        // system priority.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(WalletFragment.LOGIN_SUCCEED_ACTION);
        filter.addAction(WalletFragment.LOGIN_OUT_ACTION);
        // Registered on the activity, so onDestroy must unregister it through that same activity.
        getActivity().registerReceiver(loginReceiver, filter);
    }
}
