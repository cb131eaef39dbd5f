/*
 * Lets the user pick at most one cash coupon and at most one interest coupon for a product, then
 * hands the choice back to the calling screen. onCreate reads the product id, a display mode and
 * the ids of coupons chosen earlier from the intent, builds the views and adapters, and then calls
 * loadCoupons. loadCoupons fills the two ArrayLists that the adapters show. Checking a row's
 * checkbox is the only path that sets selectedCashCoupon or selectedPlusCoupon, whether the check
 * comes from a row tap, the ll_problem area or the delayed preselection. The confirm button
 * returns both selections, and each section header animates its list container's height and
 * rotates its arrow.
 */
package com.meltevik.fangjinwang.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.BaseListAdapter;
import com.meltevik.fangjinwang.Adapter.ViewHolder;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.entity.ProductCoupon;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshScrollView;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用卡券的页面
 */
public class TicketActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private TitleBar titleBar;
    private CashCouponAdapter cashAdapter;      // 现金的adapter
    private PlusIncomeCouponAdapter plusAdapter;        // 加息的adapter
    private ListView cashListView;      // 现金的listview
    private ListView plusListView;      // 加息的listview
    private RelativeLayout cashLayout;
    private RelativeLayout plusLayout;
    private ImageView plusArrow;        // 加息的箭头
    private ImageView cashArrow;        // 现金的箭头
    private int selectType;     // 1，表示只显示加息券;2，表示只显示现金券;3，都显示
    private Button confirmButton;       // 下方的确定按钮
    private GridView gridView;
    /**
     * Holds the row position of the most recently checked cash coupon. bindView unchecks every
     * other row, and an uncheck clears the selection only when it comes from this row. It starts
     * at 0.
     */
    private int cashSelectedIndex; // 现金券选中的index
    private int plusSelectedIndex; // 加息券选中的index
    /**
     * The chosen coupons, null when nothing of that kind is chosen; both go back to the caller in
     * the result intent.
     */
    private ProductCoupon selectedPlusCoupon;
    private ProductCoupon selectedCashCoupon;
    private PullToRefreshScrollView refreshScrollView;
    private LinearLayout cashParent;
    private LinearLayout plusParent;
    private String productId;
    private boolean showShareButton=false;

    /**
     * 用户已选的优惠券Id
     */
    private long cashCouponId;
    /**
     * Same as cashCouponId but for interest coupons. It is 0 when the extra is absent, and a
     * loaded coupon whose id equals it is preselected.
     */
    private long plusCouponId;

    /**
     * 现金券
     */
    private ArrayList<ProductCoupon> cashCoupons = new ArrayList<ProductCoupon>();

    /**
     * 加息券
     */
    private ArrayList<ProductCoupon> plusCoupons = new ArrayList<ProductCoupon>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ticket);
        setRootView(true);

        productId=getIntent().getStringExtra("id");
        // With no "select" extra this is 0. Any value other than 1, 2 or 3 leaves the list and
        // header visibility as the layout sets it.
        selectType = getIntent().getIntExtra("select", 0);
        cashCouponId=getIntent().getLongExtra("xj_id",0);
        plusCouponId=getIntent().getLongExtra("jx_id",0);

        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("使用卡券");
        titleBar.setLeftImageButton(R.mipmap.icon_back_gray, new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        if (showShareButton)
            titleBar.setRightImageButton(R.mipmap.share, this);

        // initViews must run before loadCoupons, because loadCoupons calls notifyDataSetChanged on
        // the adapters that initViews creates.
        initViews();

        loadCoupons();
    }

    /**
     * The lists are emptied, and their rows dropped, before the request is sent. Only a successful
     * response refills them.
     */
    private void loadCoupons(){
        cashCoupons.clear();
        plusCoupons.clear();
        cashAdapter.notifyDataSetChanged();
        plusAdapter.notifyDataSetChanged();
        Map<String, Object> params = new HashMap<>();
        params.put("ProductId",productId);

        // The anonymous subclass supplies the callbacks: showResult receives the raw JSON string
        // and showError the failure bean. Both stop the pull-to-refresh spinner.
        new TLHttpRequestData("ProductCouponList", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                parseResponse((String) result);
            }

            public void parseResponse(String json) {
                refreshScrollView.onRefreshComplete();
                Type type = new TypeToken<HttpData<ProductCoupon>>() {
                }.getType();
                // The TypeToken keeps the generic ProductCoupon type for the JSON parser. Both
                // parsed lists are then appended to the emptied backing lists, and the adapters
                // are told to redraw.
                HttpData<ProductCoupon> httpData = JsonUtils.fromJson(json, type);

                List<ProductCoupon> cashCouponList = httpData.getCashCoupons();
                List<ProductCoupon> plusIncomeCouponList = httpData.getPlusIncomeCoupons();
                cashCoupons.addAll(cashCouponList);
                plusCoupons.addAll(plusIncomeCouponList);
                cashAdapter.notifyDataSetChanged();
                plusAdapter.notifyDataSetChanged();


                // This runs one second later so the ListViews have created their rows, because
                // getChildAt returns null for rows not yet laid out; such a row, or a kind already
                // chosen (e.g. after a reload), is not clicked. getChildAt counts from the first
                // visible row, so child i is position i only while the list sits at its top.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        for (int i=0;i< cashCoupons.size();i++){
                            if (cashCouponId==cashCoupons.get(i).getId())
                            {
                                // performItemClick runs the list's OnItemClickListener, which
                                // toggles the row's checkbox. The checkbox's change listener then
                                // records the coupon as selected.
                                if (cashListView.getChildAt(i) != null && selectedCashCoupon == null)
                                    cashListView.performItemClick(cashListView.getChildAt(i), i, cashListView.getItemIdAtPosition(i));
                                // Ids are treated as unique: the first match ends the search
                                // whether or not it was clicked.
                                break;
                            }
                        }



                        for (int j=0;j< plusCoupons.size();j++){
                            if (plusCouponId==plusCoupons.get(j).getId())
                            {
                                if (plusListView.getChildAt(j) != null && selectedPlusCoupon == null)
                                    plusListView.performItemClick(plusListView.getChildAt(j), j, plusListView.getItemIdAtPosition(j));
                                break;
                            }
                        }


                    }
                },1000);


            }

            @Override
            public void showError(APIBean bean) {
                // After an error both lists stay empty, since loadCoupons cleared them before
                // sending.
                ToastUtils.makeText(TicketActivity.this,bean.getES()).show();
                refreshScrollView.onRefreshComplete();
            }
        };
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.fragment_message_pull);
        // With PULL_FROM_START set, reloading is driven by onPullDownToRefresh.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(this);

        // bindView reads cashCoupons and plusCoupons directly by position, so these fields must
        // keep the same order the adapters display.
        cashAdapter = new CashCouponAdapter(this,cashCoupons);
        plusAdapter = new PlusIncomeCouponAdapter(this,plusCoupons);

        cashListView = (ListView) findViewById(R.id.lv_xianjin);
        plusListView = (ListView) findViewById(R.id.lv_jiaxi);

        cashLayout = (RelativeLayout)findViewById(R.id.rl_xianjin);
        plusLayout = (RelativeLayout)findViewById(R.id.rl_jiaxi);

        plusArrow = (ImageView)findViewById(R.id.iv_icon_jx);
        cashArrow = (ImageView)findViewById(R.id.iv_icon_xj);

        confirmButton = (Button)findViewById(R.id.btn_ok);

        cashParent = (LinearLayout)findViewById(R.id.lv_xianjin_parent);
        plusParent = (LinearLayout)findViewById(R.id.lv_jx_parent);

        cashListView.setAdapter(cashAdapter);
        plusListView.setAdapter(plusAdapter);

        plusLayout.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        /**
         * 添加监听器，当点击item的时候，找到其中的checkbox,并切换checkbox的选中状态
         */
        cashListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling instead of always checking lets a second tap unselect a chosen row.
                // Unchecking the row at cashSelectedIndex sets selectedCashCoupon back to null.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.chb_1);
                checkBox.setChecked(!(checkBox).isChecked());
            }
        });

        plusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggle for interest coupons, tracked through plusSelectedIndex.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.chb_1);

                checkBox.setChecked(!(checkBox).isChecked());
            }
        });


        /***
         * 按照传递进来的参数来判断显示哪一个listview,以及按钮
         */

        if (selectType == 1) {
            cashListView.setVisibility(View.GONE);
            plusListView.setVisibility(View.VISIBLE);
            cashLayout.setVisibility(View.GONE);
            plusLayout.setVisibility(View.VISIBLE);
        } else if (selectType == 2) {
            cashListView.setVisibility(View.VISIBLE);
            plusListView.setVisibility(View.GONE);
            cashLayout.setVisibility(View.VISIBLE);
            plusLayout.setVisibility(View.GONE);
        } else if (selectType == 3) {
            cashListView.setVisibility(View.VISIBLE);
            plusListView.setVisibility(View.VISIBLE);
            cashLayout.setVisibility(View.VISIBLE);
            plusLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Either coupon alone is enough to confirm. The other extra is then put as null,
                // so the receiver must handle a missing JXPI or XJPI.
                if (selectedPlusCoupon == null && selectedCashCoupon == null)
                    ToastUtils.show("您没有选择任何卡券!");
                else {

                    Intent retData = new Intent();
                    retData.putExtra("JXPI", selectedPlusCoupon);
                    retData.putExtra("XJPI", selectedCashCoupon);
                    setResult(Activity.RESULT_OK, retData);
                    finish();
                }
                break;

            case R.id.rl_xianjin:
                // cashExpanded starts true, so the first tap collapses the list. The height
                // animates from the summed row heights down to 0 and the arrow turns with
                // rotate_negative. setFillAfter keeps the arrow at its final angle.
                if (cashExpanded) {
                    Animation rotateAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_negative);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    cashArrow.startAnimation(rotateAnimation);
                    animateHeight(cashParent,cashAdapter.measureHeight(cashListView),0);
                    cashExpanded = false;
                } else {
                    Animation rotateAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_positive);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    cashArrow.startAnimation(rotateAnimation);
                    // Expanding recomputes the summed height now, so rows loaded since the
                    // collapse are counted.
                    animateHeight(cashParent,0,cashAdapter.measureHeight(cashListView));
                    cashExpanded = true;
                }
                break;

            case R.id.rl_jiaxi:
                // Same toggle for interest coupons. The flag is flipped before the animation
                // instead of after, with the same effect, because nothing in between reads it.
                if (plusExpanded) {
                    plusExpanded = false;
                    Animation rotateAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_negative);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    plusArrow.startAnimation(rotateAnimation);
                    animateHeight(plusParent,plusAdapter.measureHeight(plusListView),0);
                } else {
                    plusExpanded = true;
                    Animation rotateAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_positive);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    plusArrow.startAnimation(rotateAnimation);
                    animateHeight(plusParent,0,plusAdapter.measureHeight(plusListView));
                }
                break;

            default:
                break;
        }
    }

    /**
     * These flags set which way the next header tap animates; onClick flips each one on every tap.
     */
    boolean cashExpanded = true;
    boolean plusExpanded = true;

    /**
     * 现金的Adapter
     */
    public class CashCouponAdapter extends BaseListAdapter<ProductCoupon> {

        public CashCouponAdapter(Activity context, List<ProductCoupon> list) {
            super(context, list, R.layout.adapter_listview_ticket);
        }

        /**
         * Sums the height of every row, building each one fresh through getView and measuring it
         * with spec 0 (MeasureSpec.UNSPECIFIED), so each row sizes to its content. For example,
         * three rows of 120 px give 360. An empty list gives 0, so expanding it leaves the height
         * at 0.
         */
        public int measureHeight(ListView listView) {
            int height = 0;
            for (int i = 0; i < getCount(); i++) {
                View listItem = getView(i, null, listView);
                listItem.measure(0, 0);
                height += listItem.getMeasuredHeight();
            }
            return height;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public void bindView(ViewHolder holder, final int position, ProductCoupon item) {
            final TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_jiage = (TextView) holder.getView(R.id.tv_jiage);
            final TextView tv_qixian = (TextView) holder.getView(R.id.tv_qixian);
            final CheckBox checkBox = (CheckBox) holder.getView(R.id.chb_1);
            final LinearLayout ll_problem = (LinearLayout) holder.getView(R.id.ll_problem);

            // A getMinBuyPrice of -1 means there is no minimum; otherwise a value such as 100 is
            // shown as 满100元可用.
            tv_jiage.setText("￥" + item.getCouponValue());
            if (item.getMinBuyPrice() == -1) {
                tv_name.setText("购买无限制");
            } else {
                tv_name.setText("满" + item.getMinBuyPrice() + "元可用");
            }
            // Takes characters 5 through 9 of the end time; for a value shaped like yyyy-MM-dd
            // this gives MM-dd. A string shorter than 10 characters throws
            // StringIndexOutOfBoundsException.
            tv_qixian.setText(item.getUseEndTime().substring(5, 10) + "到期");

            // The listener is set before the setChecked(false) below, so that call reaches this
            // row's listener and not one left over from a row this view showed earlier.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                    if (checked) {
                        cashSelectedIndex = position;
                        selectedCashCoupon = cashCoupons.get(position);
                        // Redrawing rebinds every row so that the others get unchecked. For
                        // example, with row 2 chosen, checking row 0 sets the index to 0. Row 2
                        // then rebinds and its uncheck fires, but 0 != 2, so selectedCashCoupon
                        // stays on row 0.
                        notifyDataSetChanged();
                    } else if (cashSelectedIndex == position)
                        selectedCashCoupon = null;
                }
            });

            ll_problem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            // Every row except cashSelectedIndex is forced unchecked here; the selected row keeps
            // whatever state its view already has.
            if (cashSelectedIndex != position) {
                checkBox.setChecked(false);
            }
            View mLineView = holder.getView(R.id.line);
            // The divider is hidden only under the last row.
            if (position == cashCoupons.size() - 1) {
                mLineView.setVisibility(View.GONE);

            } else {
                mLineView.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * 加息的adapter
     */
    public class PlusIncomeCouponAdapter extends BaseListAdapter<ProductCoupon> {

        public PlusIncomeCouponAdapter(Activity context, List<ProductCoupon> list) {
            super(context, list, R.layout.adapter_listview_ticket);
        }

        /**
         * Same height sum as CashCouponAdapter.measureHeight, over the interest rows.
         */
        public int measureHeight(ListView listView) {
            int height = 0;
            for (int i = 0; i < getCount(); i++) {
                View listItem = getView(i, null, listView);
                listItem.measure(0, 0);
                height += listItem.getMeasuredHeight();
            }
            return height;
        }

        @Override
        public void bindView(ViewHolder holder, final int position, ProductCoupon item) {
            final TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_jiage = (TextView) holder.getView(R.id.tv_jiage);
            final TextView tv_qixian = (TextView) holder.getView(R.id.tv_qixian);
            final CheckBox checkBox = (CheckBox) holder.getView(R.id.chb_1);
            final LinearLayout ll_problem = (LinearLayout) holder.getView(R.id.ll_problem);

            tv_jiage.setText(item.getCouponValue() + "%");//加息券的值，是（5,4之类的，是百分比）
            // -1 marks an open bound, and the four branches cover every combination of minimum and
            // maximum. For example, min -1 and max 5000 is shown as 5000元以下可用.
            if (item.getMinBuyPrice() == -1 && item.getMaxBuyPrice() == -1) {
                tv_name.setText("使用无限制");
            } else if (item.getMinBuyPrice() != -1 && item.getMaxBuyPrice() != -1) {
                tv_name.setText(item.getMinBuyPrice() + "～" + item.getMaxBuyPrice() + "元可用");
            } else if (item.getMinBuyPrice() == -1 && item.getMaxBuyPrice() != -1) {
                tv_name.setText(item.getMaxBuyPrice() + "元以下可用");
            } else if (item.getMinBuyPrice() != -1 && item.getMaxBuyPrice() == -1) {
                tv_name.setText("满" + item.getMinBuyPrice() + "元可用");
            }
            tv_qixian.setText(item.getUseEndTime().substring(5, 10) + "到期");

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                    // Mirrors the cash listener using plusSelectedIndex and selectedPlusCoupon;
                    // the redraw unchecks the other interest rows.
                    if (checked) {
                        plusSelectedIndex = position;
                        selectedPlusCoupon = plusCoupons.get(position);
                        notifyDataSetChanged();
                    } else if (plusSelectedIndex == position)
                        selectedPlusCoupon = null;
                }
            });

            ll_problem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            if (plusSelectedIndex != position) {
                checkBox.setChecked(false);
            }
            View mLineView = holder.getView(R.id.line);
            if (position == plusCoupons.size() - 1) {
                mLineView.setVisibility(View.GONE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Animates the view's layout height from values[0] to values[1] over 500 ms, speeding up as it
     * goes. Each frame writes the height into the view's LayoutParams and requests a layout.
     * Callers must pass at least two values, and any extra values are ignored.
     */
    private void animateHeight(final View view, int... values) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(values[0], values[1]);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setTarget(view);
        valueAnimator.start();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // loadCoupons empties both lists and their rows at once. selectedCashCoupon and
        // selectedPlusCoupon are not reset, so confirming still returns them.
        loadCoupons();
    }

    /**
     * Left empty; initViews enables pulling only from the start.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }


}
