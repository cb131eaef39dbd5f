/*
 * Builds the home screen. initView binds the views, sizes the banner to half the screen width,
 * builds a ring progress drawable, wires the click and refresh listeners and sends the
 * "AppHomeData" request through HomeDataCallback. renderBanners rebuilds the auto-rolling pager
 * with one image and one dot per banner, and onPageSelected keeps the dots in step with the
 * current page. Taps on the four shortcut entries read homeHotList at fixed indexes 0 to 3, and
 * the flash-sale button reads homeEntity; both fields start null, and the click cases check them
 * before use.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.Adapter.ImagePagerAdapter;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.MessageActivity;
import com.meltevik.fangjinwang.activity.ProductDetailHuoActivity;
import com.meltevik.fangjinwang.activity.RecommendActivity;
import com.meltevik.fangjinwang.activity.WebViewActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.entity.BannerEntity;
import com.meltevik.fangjinwang.entity.HomeEntity;
import com.meltevik.fangjinwang.entity.HomeHot;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.widget.AutoRollViewpager;
import com.meltevik.fangjinwang.widget.CircularProgressDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用于首页
 */

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener{
    MaterialRefreshLayout refreshLayout;
    ImageView circleProgressImage;
    Button flashSaleButton;
    AutoRollViewpager bannerPager;
    private LinearLayout dotsContainer;
    private ImagePagerAdapter bannerAdapter;
    /**
     * Parallel to dotViews: index i holds the image for banner i. Both lists are rebuilt on every
     * renderBanners call.
     */
    private List<ImageView> bannerViews;
    /**
     * onPageSelected takes the position modulo this list's size, so it needs renderBanners to have
     * run with at least one banner first.
     */
    private List<ImageView> dotViews;
    ImageView xinshouImage;
    ImageView youliImage;//优理
    /**
     * Bound to the same view as youliImage (R.id.iv_youli).
     */
    ImageView youliBadge;//优理
    ImageView huodongIcon;
    ImageView anquanIcon;
    TextView xinshouText;//新手标
    TextView youliText;//优理
    TextView huodongText;
    TextView anquanText;
    TextView progressText;
    TextView totalText;
    TextView numberText;
    TextView shareText;
    TextView expiresText;
    TextView titleText;
    CircularProgressDrawable progressDrawable;
    /**
     * Read only by the flash-sale click case, which does nothing while this is null.
     */
    HomeEntity homeEntity;
    /**
     * Entries map to the shortcuts by position: 0 xinshou, 1 youli, 2 huodong, 3 anquan. A shorter
     * list disables the later shortcuts.
     */
    List<HomeHot> homeHotList;
    private Context context;
    @Override
    public int getLayout() {
        return R.layout.fragment_index;
    }
    @Override
    public void onAttach(Context context) {
        // Kept so renderBanners can create ImageViews and loadHomeData can pass a context to the
        // request.
        this.context = context;
        super.onAttach(context);
    }
    @Override
    public void initView() {
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.fragment_index_pull);
        refreshLayout.setLoadMore(false);//我不要加载更多
        flashSaleButton = (Button) findViewById(R.id.btn_qianggou);
        circleProgressImage = (ImageView) findViewById(R.id.iv_circleprogress);
        numberText = (TextView) findViewById(R.id.fragment_index_numberText);
        totalText = (TextView) findViewById(R.id.fragment_index_total);
        bannerPager = (AutoRollViewpager) findViewById(R.id.viewPager);
        progressText = (TextView) findViewById(R.id.tv_progress_text);
        titleText = (TextView) findViewById(R.id.fragment_index_title);
        expiresText = (TextView) findViewById(R.id.fragment_index_expiresText);
        shareText = (TextView) findViewById(R.id.fragment_index_productShare);
        dotsContainer = (LinearLayout) findViewById(R.id.viewGroup);
        xinshouImage = (ImageView) findViewById(R.id.iv_xinshou);
        youliImage = (ImageView) findViewById(R.id.iv_youli);
        huodongIcon = (ImageView) findViewById(R.id.iv_huodong);
        anquanIcon = (ImageView) findViewById(R.id.iv_anquan);
        xinshouText = (TextView) findViewById(R.id.tv_xinshou);
        youliText = (TextView) findViewById(R.id.tv_youli);
        huodongText = (TextView) findViewById(R.id.tv_huodong);
        anquanText = (TextView) findViewById(R.id.tv_anquan);
        findViewById(R.id.act_my_alph).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.fragment_index_viewpager)).getLayoutParams().height = DensityUtils.getScreenWidth(getActivity(),1) / 2;//首页banner展示
        // The ring width comes from a dimension resource, and the outline, ring and centre colours
        // come from colour resources.
        progressDrawable = new CircularProgressDrawable.Builder()
                .setRingWidth(getResources().getDimensionPixelSize(R.dimen.drawable_ring_size))
                .setOutlineColor(ContextCompat.getColor(getActivity(), R.color.text_hint_gray))
                .setRingColor(ContextCompat.getColor(getActivity(), R.color.app_blue_light))
                .setCenterColor(ContextCompat.getColor(getActivity(), R.color.button_bg_default_blue))
                .create();
        flashSaleButton.setOnClickListener(this);
        youliBadge = (ImageView) findViewById(R.id.iv_youli);
        findViewById(R.id.ll_youli).setOnClickListener(this);
        findViewById(R.id.ll_xinshou).setOnClickListener(this);
        findViewById(R.id.ll_huodong).setOnClickListener(this);
        findViewById(R.id.ll_anquan).setOnClickListener(this);
        // This fragment is the page listener, so each page change reaches onPageSelected and
        // updateDots.
        bannerPager.setOnPageChangeListener(this);
        refreshLayout.setMaterialRefreshListener(new HomeRefreshListener(this));//我的刷新监听
        // The first load starts from initView; the refresh listener is handed this fragment as
        // well.
        loadHomeData();
    }
    /**
     * Clears the old dots and builds new image and dot lists from banners, then installs a fresh
     * adapter. With an empty list the pager gets an adapter with no pages and no dots are shown.
     */
    void renderBanners(List<BannerEntity> banners) {
        int count = banners.size();
        dotsContainer.removeAllViews();
        bannerViews = new ArrayList<>();
        dotViews = new ArrayList<>();
        // The item listener is given the same banners list, so a tapped page can be matched to its
        // BannerEntity by position.
        bannerPager.setItemListener(new BannerClickListener(this,banners));
        for (int i = 0; i < count; ++i) {
            ImageView view = new ImageView(context);
            ImageLoaderUtils.load(getContext(),banners.get(i).getImgUrl(),view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerViews.add(view);
            ImageView dot = new ImageView(context);
            // These sizes are raw pixels (50×50 with a 15 px gap), not density-scaled.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(50, 50);
            iconParams.leftMargin = 15;
            dot.setLayoutParams(iconParams);
            // The first dot starts with huipoint, the same image updateDots gives the current
            // page, so page 0 is marked from the start.
            if (i == 0)
                dot.setImageResource(R.mipmap.huipoint);
            else
                dot.setImageResource(R.mipmap.redpoint);
            dotViews.add(dot);
            dotsContainer.addView(dot);
        }
        bannerAdapter = new ImagePagerAdapter(getActivity(), bannerViews);
        bannerPager.setAdapter(bannerAdapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so rolling is started again each time the fragment returns to the
        // foreground.
        bannerPager.start(3000);//去加载轮播效果
    }
    final void loadHomeData() {
        Map<String,String> params = new HashMap<>();
        // Sends an empty parameter map serialised by JsonUtils, and unlike the account requests
        // passes no login token.
        new HomeDataCallback(this,"AppHomeData", JsonUtils.toJson(params),context,false);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        // Positions can run past the banner count, so they are wrapped: with 3 banners, position 7
        // selects dot 1.
        updateDots(position % dotViews.size());
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    /**
     * Marks only the dot at checkedId with huipoint and resets every other dot to redpoint.
     */
    private void updateDots(int checkedId) {
        for (int i = 0; i < dotViews.size(); ++i) {
            if (i == checkedId)
                dotViews.get(i).setImageResource(R.mipmap.huipoint);
            else
                dotViews.get(i).setImageResource(R.mipmap.redpoint);
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.ll_xinshou://点击新手标
                if (homeHotList != null&&homeHotList.size()>0){
                    // A local entry opens the in-app product page with type "2"; otherwise its
                    // link opens in WebViewActivity with its title.
                    if (homeHotList.get(0).getIsLocalUrl()){
                        intent = new Intent(getActivity(), ProductDetailHuoActivity.class);
                        intent.putExtra("id", homeHotList.get(0).getId());
                        intent.putExtra("type", "2");
                    }
                    else{
                        intent = new Intent(getActivity(),WebViewActivity.class);
                        intent.putExtra("URL",homeHotList.get(0).getLinkUrl());
                        intent.putExtra("title",homeHotList.get(0).getTitle());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.ll_youli://点击优理计划
                if (homeHotList != null&&homeHotList.size()>1){
                    if (homeHotList.get(1).getIsLocalUrl()){
                        // A local youli entry opens RecommendActivity with no extras.
                        intent = new Intent(getActivity(), RecommendActivity.class);
                    }
                    else{
                        intent = new Intent(getActivity(),WebViewActivity.class);
                        intent.putExtra("URL",homeHotList.get(1).getLinkUrl());
                        intent.putExtra("title",homeHotList.get(1).getTitle());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.ll_huodong:
                if (homeHotList != null&&homeHotList.size()>2){
                    // An entry whose id string is "4" opens MessageActivity with isHome set to the
                    // string "true"; any other id opens its link.
                    if ("4".equals(homeHotList.get(2).getId())){
                        intent = new Intent(getActivity(), MessageActivity.class);
                        intent.putExtra("isHome","true");
                        startActivity(intent);
                    }else{
                        intent = new Intent(getActivity(),WebViewActivity.class);
                        intent.putExtra("URL",homeHotList.get(2).getLinkUrl());
                        intent.putExtra("title",homeHotList.get(2).getTitle());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_anquan:
                // The fourth entry always opens as a web page.
                if (homeHotList != null&&homeHotList.size()>3){
                    intent = new Intent(getActivity(),WebViewActivity.class);
                    intent.putExtra("URL",homeHotList.get(3).getLinkUrl());
                    intent.putExtra("title",homeHotList.get(3).getTitle());
                    startActivity(intent);
                }
                break;
            case R.id.btn_qianggou://点击加入抢购
                // Only homeEntity is null-checked; its product and the product type are read
                // directly.
                if (homeEntity!=null){
                    intent = new Intent(getActivity(), ProductDetailHuoActivity.class);
                    intent.putExtra("id", homeEntity.getProduct().getId());
                    // Product type "1" is sent to the detail page as type "2", and any other type
                    // as "1"; for example, "0" becomes "1".
                    if (homeEntity.getProduct().getType().equals("1")){
                        intent.putExtra("type", "2");
                    }else{
                        intent.putExtra("type", "1");
                    }
                    startActivity(intent);
                }
                break;
        }
    }
}
