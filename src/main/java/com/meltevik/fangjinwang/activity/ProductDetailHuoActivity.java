/*
 * Shows one demand-deposit product and lets a logged-in user buy it. On creation it reads the "id"
 * and "type" extras, builds the views and requests the product detail by id. The buy, max-price
 * and recharge rows first check login and then hand off to member-info or recharge screens. A buy
 * is checked by checkBuyConditions, then confirmed through the password dialog, whose PWDCommit
 * sends the purchase. productDetail is shared state: the description rows and the
 * multiple-of-start-price check read it, and nothing in this class assigns it.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.library.widget.PasswordInputView;
import com.app.library.widget.TitleBar;
import com.cjj.MaterialRefreshLayout;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.ProductDetail;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.widget.MyDialog;
import com.meltevik.fangjinwang.widget.OpenDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
* 活期产品详情
*
*/
public class ProductDetailHuoActivity extends BaseActivity implements View.OnClickListener {


    TextView incomeRateView;

    TextView timeLimitView;

    TextView remainingSharesView;

    TextView buyCountView;

    TextView progressValueView;

    Button buyButton;

    TextView incomeDescView;

    TextView startTimeView;

    TextView maxBuyPriceView;

    Button moreButton;

    EditText amountInput;

    TextView starView;

    TextView endView;

    TextView accrualView;


    TitleBar titleBar;

    /**
     * Only one of these two blocks is visible, chosen in initViews by the "type" extra.
     */
    private View type1View;
    private View type2View;
    MaterialRefreshLayout refreshLayout;

    View moneyLineView;
    ProgressBar progressBar;


    private LinearLayout moneySafetyLayout;

    private LinearLayout projectDescLayout;


    private User user;
    String productId; //产品id
    /**
     * Stays null until it is assigned from outside this class; the two web rows guard against
     * that, checkBuyConditions does not.
     */
    ProductDetail productDetail; //产品详情实体类
    String type; //产品类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_huo);
        setRootView(true);

        Intent intent = getIntent();
        // The product id is sent with the detail request, the purchase and both web-page URLs.
        productId = intent.getStringExtra("id");
        // Must be non-null, because initViews calls type.equals("1") on it.
        type = intent.getStringExtra("type");
        // Taken once at creation; the recharge branch reads it again because the login state can
        // change while this screen is open.
        user = FJWApplication.getInstance().getLoginUser();
        initViews();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.act_product_detail_MaxBuyPrice: {
                if (!FJWApplication.getInstance().isLogin()) {
                    // Not logged in: opens the login screen with LoginActivity.RESULT_LOGOUT as
                    // the request code, so any result comes back through onActivityResult.
                    startActivityForResult(new Intent(this, LoginActivity.class), LoginActivity.RESULT_LOGOUT);
                } else {
                    new ProductMaxBuyMemberRequest(this, "GetMemberInfo", null,
                            this, false, FJWApplication.getInstance().getLoginUser().getToken());
                }
                break;
            }

            case R.id.btn_getmore: { //充值
                if (!FJWApplication.getInstance().isLogin()) {

                    startActivityForResult(new Intent(this, LoginActivity.class), LoginActivity.RESULT_LOGOUT);

                } else {

                    //判断是否绑定银行卡
                    user = FJWApplication.getInstance().getLoginUser();
                    // If the member record is missing, the tap does nothing.
                    if (user.getMember() != null) {
                        boolean hasBankCard = false;
                        // Authentication values "1" and "2" both count as a bound card and lead to
                        // recharge. Any other value, including null, opens ToupActivity with the
                        // member record.
                        if ("1".equals(user.getMember().getBankCardAuthen())) {
                            hasBankCard = true;
                        } else if ("2".equals(user.getMember().getBankCardAuthen())) {
                            hasBankCard = true;
                        }
                        if (hasBankCard) {
                            intent = new Intent(this, RechargeActivity.class);
                        } else {
                            intent = new Intent(this, ToupActivity.class);
                            intent.putExtra("data", user.getMember());
                        }
                        startActivity(intent);
                    }
                }
                break;
            }

            // Needs productDetail to be loaded already, since its product type id is part of the
            // URL; until then these two rows do nothing.
            case R.id.ll_project_desc:{
                if (productDetail == null) break;
                String url = "http://www.wealth-platform.example/wx/more/projectdesc/?proId="+productId+"&proType="+productDetail.getProductTypeId();
                callWebActivity(url,"项目描述");
                break;
            }

            case R.id.ll_money_safety:{
                if (productDetail == null) break;
                String url = "http://www.wealth-platform.example/wx/more/capitalGuarantee/?proId="+productId+"&proType="+productDetail.getProductTypeId();
                callWebActivity(url,"资金保障");
                break;
            }

            //立即购买：先判断登录，再获取会员信息
            case R.id.act_product_detail_button: {

                if (!FJWApplication.getInstance().isLogin()) {
                    startActivityForResult(new Intent(this, LoginActivity.class), LoginActivity.RESULT_LOGOUT);
                } else {
                    // Only fetches member info here; the buy itself needs checkBuyConditions and
                    // the password dialog to follow.
                    new ProductBuyMemberRequest(ProductDetailHuoActivity.this, "GetMemberInfo",
                            null, ProductDetailHuoActivity.this,
                            false, FJWApplication.getInstance().getLoginUser().getToken());

                }
                break;
            }

            case R.id.btn_bottom: {
                // Mode 0 is the purchase dialog; its confirmation arrives in PWDCommit.
                showPwdDialog(0);
                break;
            }
        }
    }


    /**
     * Looks up and wires every view, picks the layout variant from type, and then starts the first
     * detail load. The load runs last, so all views exist before any data is shown.
     */
    public void initViews() {

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("活期产品");
        titleBar.setTitleBarTextColor(R.color.text_black);
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new ProductDetailHuoCloseListener(this));

        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.act_product_detail_huo_pull);
        buyButton = (Button) findViewById(R.id.act_product_detail_button);
        buyButton.setText("立即购买");

        incomeRateView = (TextView) findViewById(R.id.fragmnet_product_detail_IncomeRate);
        timeLimitView = (TextView) findViewById(R.id.fragmnet_product_detail_TimeLimit);
        remainingSharesView = (TextView) findViewById(R.id.fragmnet_product_detail_RemainingShares);
        TextView accrualNameView = (TextView) findViewById(R.id.act_product_detail_huo_accrual_name);
        accrualView = (TextView) findViewById(R.id.act_product_detail_huo_accrual);
        amountInput = (EditText) findViewById(R.id.act_product_detail_edit);
        moneyLineView = findViewById(R.id.act_product_detail_money_line);

        type1View = findViewById(R.id.act_product_detail_type1);
        type2View = findViewById(R.id.act_product_detail_type2);

        starView = (TextView) findViewById(R.id.act_product_detail_star);
        endView = (TextView) findViewById(R.id.act_product_detail_end);

        // Type "1" shows the daily-income block and labels the accrual as expected daily income.
        // Any other value shows the second block with expected income at maturity.
        if (type.equals("1")) {
            type1View.setVisibility(View.VISIBLE);
            type2View.setVisibility(View.GONE);
            accrualNameView.setText("预期每日收益");

        } else {
            type1View.setVisibility(View.GONE);
            type2View.setVisibility(View.VISIBLE);
            accrualNameView.setText("预期到期收益");

        }
        buyCountView = (TextView) findViewById(R.id.fragmnet_product_detail_BuyCount);
        progressValueView = (TextView) findViewById(R.id.tv_progress_value);
        progressBar = (ProgressBar) findViewById(R.id.act_product_detail_progressbar);
        incomeDescView = (TextView) findViewById(R.id.fragmnet_product_detail_IncomeDescript);
        startTimeView = (TextView) findViewById(R.id.fragmnet_product_detail_startime);
        maxBuyPriceView = (TextView) findViewById(R.id.act_product_detail_MaxBuyPrice);
        moreButton = (Button) findViewById(R.id.btn_getmore);
        moneySafetyLayout = (LinearLayout) findViewById(R.id.ll_money_safety);
        projectDescLayout = (LinearLayout) findViewById(R.id.ll_project_desc);

        maxBuyPriceView.setOnClickListener(this);
        moneySafetyLayout.setOnClickListener(this);
        projectDescLayout.setOnClickListener(this);

        // The progress bar works in percent, from 0 to 100.
        progressBar.setMax(100);

        amountInput.addTextChangedListener(new BuyAmountWatcher(this));

        // Pull-to-refresh is handled in a separate handler class, which receives this activity.
        refreshLayout.setMaterialRefreshListener(new ProductDetailRefreshHandler(this));
        setAgreementText();
        loadProductDetail();


    }

    /**
     * Sends the product id as JSON, e.g. {"ProductId":"42"}, under the method name
     * "ProductDetail"; the request object is not kept.
     */
    final void loadProductDetail() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("ProductId", productId);
        new ProductDetailRequestData(ProductDetailHuoActivity.this, "ProductDetail", JsonUtils.toJson(map), ProductDetailHuoActivity.this, false);

    }

    /**
     * Dereferences getLoginUser(), so a user must be logged in.
     */
    private void loadMemberInfo() {
        new MemberInfoRequestData(this, "GetMemberInfo", null,
                this, false, FJWApplication.getInstance().getLoginUser().getToken());
    }

    @Override
    protected void PWDCommit(MyDialog dialog, PasswordInputView inputView) {
        // Reads the amount field again when the password is confirmed and casts it to int, so
        // "300.9" becomes 300. The typed password is passed along as text.
        commit((int) Double.valueOf(amountInput.getText().toString()).doubleValue(),
                inputView.getText().toString());
    }

    /**
     * Builds the Buy parameters: the share count is the amount as an integer string, and CashId
     * and IncomeId are fixed at "0". The request goes out with the login token.
     */
    private void commit(int amount, String tradePwd) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("ProductId", productId);
        params.put("Share", "" + amount);
        params.put("CashId", "0");
        params.put("IncomeId", "0");
        params.put("TradingPassword", tradePwd);

        new BuyRequestData(ProductDetailHuoActivity.this, "Buy", JsonUtils.toJson(params), ProductDetailHuoActivity.this,
                true, FJWApplication.getInstance().getLoginUser().getToken());

    }


    /**
     * 打开 BuyMActivity 并传入产品id
     */
    public void BuyM(View v) {
        Intent intent = new Intent(this, BuyMActivity.class);
        intent.putExtra("id", productId);
        startActivity(intent);
    }


    final boolean checkBuyConditions() {

        // Checks run in a fixed order and stop at the first failure: bank card value "0", then
        // trade password "false", then empty input, then balance, then the start-price multiple.
        // Only the first three failures open a dialog or show a toast, and each failure leaves
        // result false.
        boolean result = false;

        //判断是否绑卡
        if ("0".equals(FJWApplication.getInstance().getLoginUser().getMember().getBankCardAuthen())) {

            final OpenDialog messageDialog = new OpenDialog(ProductDetailHuoActivity.this);
            messageDialog.show();
            messageDialog.setMessageTitle("您还没有绑卡，是否现在去绑卡？");
            messageDialog.setOnCall(new ProductBindCardCallback(this, messageDialog));


        } else if (FJWApplication.getInstance().getLoginUser().getMember().getExistsTradePswd().equals("false")) {

            //判断交易密码是否设置
            final OpenDialog messageDialog = new OpenDialog(ProductDetailHuoActivity.this);
            messageDialog.show();
            messageDialog.setMessageTitle("您还没有设置交易密码，是否现在去设置？");
            messageDialog.setTips("提示");
            messageDialog.setOnCall(new TradePassSetCallback(this, messageDialog));


        } else if (amountInput.getText().toString().equals("") || amountInput.getText().toString().equals(".")) {

            // "." is rejected with empty input because Double.valueOf(".") would throw in the
            // balance check that follows.
            toast("购买金额输入为空！");
            moneyLineView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));


        } else if (Double.valueOf(amountInput.getText().toString()) > FJWApplication.getInstance().getLoginUser().getMember().getAccount()) {
          //判断余额
            final OpenDialog messageDialog = new OpenDialog(ProductDetailHuoActivity.this);
            messageDialog.show();
            messageDialog.setMessageTitle("输入金额大于账户余额,是否立即充值");
            messageDialog.setTips("提示");
            messageDialog.setOnCall(new RechargeCallback(this, messageDialog));


        } else if (new BigDecimal(amountInput.getText().toString()).remainder(BigDecimal.valueOf(productDetail.getStartBuyPrice())).signum() != 0) {
//判断购买份数
            toast("输入最小购买金额的整数倍");
            // Reached when the amount is not an exact multiple of the start buy price. With a
            // start price of 100, input "250" leaves a remainder of 50 and fails, while "300"
            // leaves 0 and passes.
            moneyLineView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Builds the line "购买详情请看" followed by the rule link, "与", and the agreement link. Each link
     * gets a tap span and a colour span over its whole length.
     */
    private void setAgreementText() {

        TextView tv_xieyi = (TextView) this.findViewById(R.id.tv_xieyi);

        SpannableString ruleText = new SpannableString("购买规则");
        SpannableString protocolText = new SpannableString("购买协议");

        ruleText.setSpan(new BuyRuleSpan(this), 0, "购买规则".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ruleText.setSpan(new ForegroundColorSpan(0xFF0086E5), 0, "购买规则".length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setSpan(new BuyProtocolSpan(this), 0, "购买协议".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolText.setSpan(new ForegroundColorSpan(0xFF0086E5), 0, protocolText.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_xieyi.setText("购买详情请看");
        tv_xieyi.append(ruleText);
        tv_xieyi.append("与");
        tv_xieyi.append(protocolText);
        // Without LinkMovementMethod, taps on the text never reach the spans.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

    }


}
