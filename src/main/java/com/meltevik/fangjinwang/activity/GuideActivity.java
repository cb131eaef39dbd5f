/*
 * Shows a full-screen, three-page introduction pager, then sends the user to login, registration
 * or the main screen. initViews inflates three copies of one page layout into pageViews. The
 * anonymous PagerAdapter adds those same views, sets each page's background through
 * setFullScreenImage, and picks which buttons show by position. onPageScrolled moves the mPoint
 * indicator as the pager scrolls. The skip button and each page button start the next activity and
 * finish this one.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.act_guide_viewpager)
    ViewPager viewPager;

    //引导图
    private int[] guideImages;

    //指示条移动的步数
    private int indicatorStep;

    @BindView(R.id.act_guide_indicator)
    RelativeLayout mIndicator;

    @BindView(R.id.act_guide_poiot_move)
    View mPoint;

    private List<View> pageViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.act_guide);
        onTintStatusBar(0);//设置状态栏的颜色
        getSwipeBackLayout().setEnableGesture(false);
        //绑定注解框架
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        // JPushInterface.onResume is called before super.onResume, and JPushInterface.onPause
        // after super.onPause, pairing the push library's reporting with this activity's
        // lifecycle.
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onReResum() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        //加入极光统计
        JPushInterface.onPause(this);
    }

    /**
     * guideImages and pageViews must line up by index, because instantiateItem reads
     * guideImages[position] for pageViews.get(position); adding a page means adding to both.
     */
    private void initViews() {
        //加载引导图
        guideImages = new int[]{R.mipmap.guide_image1, R.mipmap.guide_image2, R.mipmap.guide_image3};//设置引导页背景图片
        //指示条步数
        indicatorStep = DensityUtils.dp2px(this, 36.0F);//设置指引页的底部指引移动距离

        // Each page is inflated without a parent; the pager attaches it later in instantiateItem.
        View firstPage = getLayoutInflater().inflate(R.layout.layout_guide_viewpager, null, false);
        View secondPage = getLayoutInflater().inflate(R.layout.layout_guide_viewpager, null, false);
        View thirdPage = getLayoutInflater().inflate(R.layout.layout_guide_viewpager, null, false);

        pageViews.add(firstPage);
        pageViews.add(secondPage);
        pageViews.add(thirdPage);

        //viewpager适配器
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                // Pages are their own keys: instantiateItem returns the view itself, so an
                // identity comparison matches them.
                return view == obj;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view only detaches it from the container. The inflated view stays
                // in pageViews and is added again when the page is next instantiated.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Instantiating a page again re-runs setFullScreenImage and the button setup on
                // the same stored view.
                container.addView(pageViews.get(position));
                ImageView guideImg = (ImageView) pageViews.get(position).findViewById(R.id.viewpager_page_image);
                TextView loginBtn = (TextView) pageViews.get(position).findViewById(R.id.viewpager_page_login);
                TextView registerBtn = (TextView) pageViews.get(position).findViewById(R.id.viewpager_page_register);
                TextView experienceBtn = (TextView) pageViews.get(position).findViewById(R.id.viewpager_page_experience);

                //加载背景图
                setFullScreenImage(GuideActivity.this, guideImg, guideImages[position]);

                // All three buttons share this activity's onClick, which tells them apart by view
                // id.
                loginBtn.setOnClickListener(GuideActivity.this);
                registerBtn.setOnClickListener(GuideActivity.this);
                experienceBtn.setOnClickListener(GuideActivity.this);

                // Pages 0 and 1 show login and register, with yellow backgrounds on the first page
                // and red on the second; page 2 shows only the experience button.
                switch (position) {
                    case 0:
                        loginBtn.setVisibility(View.VISIBLE);
                        registerBtn.setVisibility(View.VISIBLE);
                        experienceBtn.setVisibility(View.GONE);

                        loginBtn.setBackgroundResource(R.drawable.shape_round_button_yellow);
                        registerBtn.setBackgroundResource(R.drawable.shape_round_button_yellow);
                        break;
                    case 1:
                        loginBtn.setVisibility(View.VISIBLE);
                        registerBtn.setVisibility(View.VISIBLE);
                        experienceBtn.setVisibility(View.GONE);

                        loginBtn.setBackgroundResource(R.drawable.shape_round_button_red);
                        registerBtn.setBackgroundResource(R.drawable.shape_round_button_red);
                        break;
                    case 2:
                        loginBtn.setVisibility(View.GONE);
                        registerBtn.setVisibility(View.GONE);
                        experienceBtn.setVisibility(View.VISIBLE);
                        break;

                }
                return pageViews.get(position);
            }
        });

        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //指引移动
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPoint.getLayoutParams();
        // At rest the offset is 0 and the margin keeps its last value; while scrolling, the dot
        // moves half a step per page. E.g. with indicatorStep 72px, position 1 and offset 0.5: 72
        // * 1.5 / 2 = 54px.
        if(positionOffset!=0) {
            params.leftMargin = (int) (indicatorStep * (position + positionOffset) / 2);
        }
        mPoint.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Leaves the guide for MainActivity; finish() closes the guide, so Back does not return to it.
     */
    @OnClick(R.id.act_guide_skip)
    public void skip() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewpager_page_login:// 去登录
                // Login and register both receive isGuideActivity=true, and the guide finishes
                // after each start.
                Intent mLogin = new Intent(this, LoginActivity.class);
                mLogin.putExtra("isGuideActivity", true);
                startActivity(mLogin);
                finish();

                break;

            case R.id.viewpager_page_register:
                Intent mIntent = new Intent(this, Register01Activity.class);
                mIntent.putExtra("isGuideActivity", true);
                startActivity(mIntent);
                finish();

                break;
            case R.id.viewpager_page_experience:// 去首页
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();

                break;

        }
    }


    /**
     * 加载引导图
     */
    public void setFullScreenImage(Activity context, final View imageView, final int resId) {
        //获取屏幕宽高
        // 创建一个Point对象用来保存尺寸
        Point point = new Point();
        // 获取屏幕尺寸
        context.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        // 首先调用系统BitmapFactory直接加载图进来
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // 等比例缩放图片
        final Bitmap scaledBitmap ;
        // Scales the image to the screen width and keeps its aspect ratio, e.g. a 1080x1920
        // resource on a 720px-wide screen becomes 720x1280; when decoding returns null, the view
        // is left unchanged.
        if(bitmap != null){
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, point.x,
                Math.round(bitmap.getHeight() * point.x * 1.0F / bitmap.getWidth()), false);

            //切图
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // The listener is never removed, so it runs before every draw. The crop needs
            // getMeasuredHeight, which is only meaningful after layout. Returning true lets each
            // draw go ahead.
            @Override
            public boolean onPreDraw() {

                Bitmap cutBitmap = null;
                // Once the first crop has recycled scaledBitmap, later passes stop here without
                // work.
                if (scaledBitmap.isRecycled()) {
                    return true;
                } else {
                    // 切掉多余的部分
                    int imageViewHeight = imageView.getMeasuredHeight();
                    // The crop starts at 4*offset/3 and keeps scaledHeight - 2*offset rows, which
                    // equals the view height. For 1280 scaled and 1160 view: offset 60, top 80,
                    // bottom 40 trimmed. A scaled image shorter than the view is kept whole.
                    int offset = Math.max(0, (scaledBitmap.getHeight() - imageViewHeight)/2);
                    // 两个参数表示相对于原始图的左上角,新图的宽度和高度
                    cutBitmap = Bitmap.createBitmap(scaledBitmap, 0, 2*2*offset/3, scaledBitmap.getWidth(),
                            scaledBitmap.getHeight() - 2 * offset);
                    // createBitmap can return the source itself when the crop covers all of it
                    // (offset 0); recycling only a distinct copy keeps the displayed bitmap
                    // usable.
                    if (!cutBitmap.equals(scaledBitmap)) {
                        scaledBitmap.recycle();
                        System.gc();
                    }
                    ((ImageView) imageView).setImageDrawable(new BitmapDrawable(getResources(), cutBitmap));
                    return true;
                }
            }
        });
    }
}
}
