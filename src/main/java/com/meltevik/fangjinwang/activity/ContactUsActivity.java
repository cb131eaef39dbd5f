/*
 * Shows a pull-to-refresh list of contact entries fetched by the "BasicData" request, and turns
 * taps on those entries into actions. loadBasicData runs from onCreate and again on every pull. It
 * first empties phoneInfoMap and the adapter; parseResponse then replaces aboutUsList with the
 * response grid, copies each recognised entry value into phoneInfoMap under its key name, and
 * drops rows that are not meant to be listed. The item click listener reads both aboutUsList and
 * phoneInfoMap, so dialing or copying only has data to act on after a response has filled the map.
 * AboutUsAdapter renders each entry as a title and value row.
 */
package com.meltevik.fangjinwang.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.library.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.BaseListAdapter;
import com.meltevik.fangjinwang.Adapter.ViewHolder;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.AboutUs;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshListView;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.widget.CallDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ContactUsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{
    private TitleBar titleBar;
    @BindView(R.id.listview) PullToRefreshListView listview;

    /**
     * Fixed URIs handed to openUri, which ignores any failure to start them.
     */
    public static final String SINA_WEIBO_URL = "sinaweibo://userinfo?uid=1000000001";
    public static final String QQ_URL = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=100000002&key=1&card_type=group&source=external";

    /**
     * Each key is matched against AboutUs.getKeyName() in the click switch or in parseResponse.
     */
    static final String KEY_QQ = "QQ";//QQ
    /**
     * KEY_PHONE_400 and KEY_PHONE_021 are used only as phoneInfoMap keys, which parseResponse
     * derives by splitting ServicePhone entries.
     */
    static final String KEY_PHONE_400 = "Phone400";//服务电话(400)
    static final String KEY_SERVICE_PHONE = "ServicePhone";//服务电话(400、021)
    static final String KEY_PHONE_021 = "Phone021";
    static final String KEY_SERVICE_WECHAT = "ServiceWeChat";//服务微信

    static final String KEY_WORK_DATE = "WorkDate";//工作时间
    static final String KEY_NON_WORK_DATE = "NonWorkDate";//非工作时间

    static final String KEY_VERSION = "Version";//当前版本号
    static final String KEY_OFFICIAL_WEBSITE = "OfficialWebsite";//官方网站
    static final String KEY_OFFICIAL_WEIBO = "OfficialWeibo";//官方微博
    static final String KEY_MESSAGE_ID = "MessageId";
    static final String KEY_OFFICIAL_KEFU = "OfficialKefu";//官方网站在线客服

    private CallDialog callDialog;
    /**
     * Holds the latest value per recognised key from the last response; it is cleared at the start
     * of every load, so lookups return null until the next response arrives.
     */
    private HashMap<String, String> phoneInfoMap = new HashMap<String, String>();

    /**
     * Reassigned to the response grid in parseResponse; the click handler and
     * AboutUsAdapter.convert read this field directly, so they follow the newest list.
     */
    private List<AboutUs> aboutUsList = new ArrayList<AboutUs>();
    /**
     * Built in the field initializer with the activity as context, before onCreate runs;
     * initListView attaches it to the list view.
     */
    private AboutUsAdapter adapter = new AboutUsAdapter(this, aboutUsList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_contact_us);
        setRootView(true);
        ButterKnife.bind(this);
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("联系客服");
        titleBar.setLeftButton(R.mipmap.icon_back_gray,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initListView();
        initData();
    }

    public void initListView() {
        listview.setAdapter(adapter);
        // Only pulling from the top is enabled, so onRefresh always means a full reload.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the list index, so the row at position 1
                // is aboutUsList entry 0; keys without a case, such as KEY_WORK_DATE or
                // KEY_VERSION, ignore the tap.
                switch (aboutUsList.get(position -1).getKeyName()){
                    case KEY_QQ:
                        openUri(QQ_URL);
                        break;
                    case KEY_SERVICE_PHONE:
                        callServicePhone();
                        break;
                    case KEY_SERVICE_WECHAT:
                        // Copies only when the response supplied a non-empty value; otherwise the
                        // tap does nothing.
                        if(!StringUtils.isEmpty(phoneInfoMap.get(KEY_SERVICE_WECHAT))){
                            DensityUtils.copyToClipboard(phoneInfoMap.get(KEY_SERVICE_WECHAT),ContactUsActivity.this);
                            ToastUtils.showToast("微信公众号已复制到剪切板");
                        }
                        break;
                    case KEY_OFFICIAL_WEBSITE:
                        // The target is the OfficialWebsite value that parseResponse stored.
                        callWebActivity(phoneInfoMap.get(KEY_OFFICIAL_WEBSITE),"示例理财",true);
                        break;
                    case KEY_OFFICIAL_KEFU:
                        // Opens a fixed chat address, not the OfficialKefu value stored in
                        // phoneInfoMap.
                        callWebActivity("https://static.qidian.qq.com/2/chat/h5/index.html?linkType=0&env=ol&kfuin=1000000003&kfext=1000000004" +
                                "&fid=3&key=YOUR_QIDIAN_KEY&cate=1&type=16&ftype=1&roleKey=roleQQ&roleValue=1&roleName=客服接待&roleData=119&roleUin=119","示例理财在线咨询");
                        break;
                    case KEY_OFFICIAL_WEIBO:
                        // When isAppInstalled finds the package, SINA_WEIBO_URL opens in that app;
                        // otherwise a web page opens through callWebActivity.
                        if(DensityUtils.isAppInstalled(ContactUsActivity.this, "com.sina.weibo")){
                            openUri(SINA_WEIBO_URL);
                        }else {
                            callWebActivity("http://weibo.com/u/1000000001?refer_flag=1001030101_&is_hot=1","微博");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Starts a view intent for the URI; any exception, for example when no installed app handles
     * the scheme, is caught and dropped, so the tap then has no visible effect.
     */
    private void openUri(String url){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void initData() {
        loadBasicData();
    }

    /**
     * Dials the number stored under KEY_PHONE_400 with ACTION_CALL after removing dashes, e.g.
     * 400-000-0000 becomes tel:4000000000. Nothing happens when no such number was stored. If
     * CALL_PHONE has not been granted, only a toast appears; the permission is not requested here.
     */
    private void callServicePhone() {
        if(!StringUtils.isAnyEmpty(new CharSequence[]{phoneInfoMap.get(KEY_PHONE_400)})){
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneInfoMap.get(KEY_PHONE_400).replace("-", "")));
            if (ActivityCompat.checkSelfPermission(ContactUsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }else{
                ToastUtils.showToast("请注意拨打电话权限是否被禁止");
            }

        }
    }

    /**
     * Clears phoneInfoMap and the adapter before the request, so the list is empty while loading
     * and stays empty if the request fails.
     */
    private void loadBasicData() {
        phoneInfoMap.clear();
        adapter.clearData();
        // The anonymous TLHttpRequestData carries the current user's token and delivers results to
        // the overridden callbacks below.
        new TLHttpRequestData("BasicData", null, this,false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                parseResponse((String) result);
            }
            public void parseResponse(String response) {
                HttpData httpData = JsonUtils.fromJson(response, new TypeToken<HttpData<AboutUs>>() {}.getType());
                // The spinner stops on a response; showError, showEmpty and showNoNetWork stop it too.
                listview.onRefreshComplete();
                // The field now points at the response grid. It may be null or empty; then no rows
                // are set and the adapter stays cleared.
                aboutUsList = httpData.getGrid();
                if(aboutUsList != null && aboutUsList.size() > 0){
                    // An explicit Iterator lets entries be removed during the loop without a
                    // ConcurrentModificationException.
                    Iterator<AboutUs> iterator = aboutUsList.iterator();
                    while (iterator.hasNext()){
                        AboutUs aboutUs = iterator.next();
                        switch (aboutUs.getKeyName()){
                            case KEY_SERVICE_PHONE:
                                // A ServicePhone value containing "400" stays listed and becomes
                                // the number callServicePhone dials. Any other ServicePhone value
                                // is kept only in the map under KEY_PHONE_021 and removed from the
                                // rows. With one of each, a single phone row is shown.
                                if(aboutUs.getValue().contains("400")){
                                    phoneInfoMap.put(KEY_PHONE_400, aboutUs.getValue());
                                }else {
                                    phoneInfoMap.put(KEY_PHONE_021, aboutUs.getValue());
                                    iterator.remove();
                                }
                                break;
                            case KEY_SERVICE_WECHAT:
                                phoneInfoMap.put(KEY_SERVICE_WECHAT, aboutUs.getValue());
                                break;
                            case KEY_WORK_DATE:
                                phoneInfoMap.put(KEY_WORK_DATE, aboutUs.getValue());
                                break;
                            case KEY_NON_WORK_DATE:
                                phoneInfoMap.put(KEY_NON_WORK_DATE, aboutUs.getValue());
                                break;
                            case KEY_VERSION:
                                phoneInfoMap.put(KEY_VERSION, aboutUs.getValue());
                                break;
                            // The MessageId value is remembered, but its row is removed, so it
                            // never appears in the list.
                            case KEY_MESSAGE_ID:
                                phoneInfoMap.put(KEY_MESSAGE_ID, aboutUs.getValue());
                                iterator.remove();
                                break;
                            case KEY_OFFICIAL_WEBSITE:
                                phoneInfoMap.put(KEY_OFFICIAL_WEBSITE, aboutUs.getValue());
                                break;
                            case KEY_OFFICIAL_WEIBO:
                                phoneInfoMap.put(KEY_OFFICIAL_WEIBO, aboutUs.getValue());
                                break;
                            case KEY_OFFICIAL_KEFU:
                                phoneInfoMap.put(KEY_OFFICIAL_KEFU, aboutUs.getValue());
                                break;
                            case KEY_QQ:
                                phoneInfoMap.put(KEY_QQ, aboutUs.getValue());
                                break;
                            default:
                                break;

                        }
                    }
                    // Reached only with a non-empty grid; the list set here is the filtered one,
                    // after the removals above.
                    adapter.setData(aboutUsList);
                }
            }

            @Override
            public void showError(APIBean bean) {
                // Shows the server's message and stops the spinner without refilling the list,
                // which loadBasicData already cleared.
                ToastUtils.showToast(bean.getES());
                listview.onRefreshComplete();
            }

            @Override
            public void showEmpty(String errorMsg) {
                super.showEmpty(errorMsg);
                listview.onRefreshComplete();
            }

            @Override
            public void showNoNetWork() {
                super.showNoNetWork();
                listview.onRefreshComplete();
            }
        };
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadBasicData();
    }

    /**
     * Binds each AboutUs to R.layout.adapter_suggest, showing getShowValue() beside getTitle().
     */
    class AboutUsAdapter extends BaseListAdapter<AboutUs> {

        public AboutUsAdapter(Activity context, List<AboutUs> items) {
            super(context, items, R.layout.adapter_suggest);
        }

        @Override
        public void convert(ViewHolder viewHolder, int position, AboutUs aboutUs) {
            TextView value = (TextView) viewHolder.getView(R.id.tv_value);
            TextView title = (TextView) viewHolder.getView(R.id.tv_title);
            value.setText(aboutUs.getShowValue());
            title.setText(aboutUs.getTitle());

            View line = viewHolder.getView(R.id.line);// 底部短线
            // Hides the divider under the last row, e.g. with five rows only position 4 hides it;
            // the VISIBLE branch matters when a row view is reused for another position.
            if(position == aboutUsList.size() -1){
                line.setVisibility(View.GONE);
            }else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }
}
