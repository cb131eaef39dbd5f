/*
 * Shows an income calculator for one product. initFromIntent reads the product's type, title,
 * rate, term and limits from the "data" bundle and fills the labels. watchAmount then recomputes
 * projected income on every edit of the amount field. Each edit is first checked against a ceiling
 * of 100,000,000 and trimmed if it goes over. The text that passes goes to InterestCalculator,
 * which writes the result into the income view. The screen closes through the back button, which
 * also posts a BackEvent, or through a tap on the shadow area.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.library.SwipeBack.SwipeBackLayout;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.event.BackEvent;
import com.meltevik.fangjinwang.utils.InterestCalculator;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：金融计算器
 */

public class CalculatorActivity extends BaseActivity {
    private TitleBar titleBar;
    private EventBus eventBus;
    /**
     * 类型
     */
    String type;
    /**
     * 标题
     */
    String title;
    /**
     * 收益率
     */
    double incomeRate;
    /**
     * 投资时间（天）
     */
    int days;

    /**
     * 最低投资
     */
    String min;
    /**
     * 最高投资
     */
    String max;

    @BindView(R.id.layout_content_anim)
    LinearLayout layout_content_anim;
    @BindView(R.id.edt_amt)
    EditText edt_amt;

    @BindView(R.id.tv_limit_product)
    TextView tv_limit_product;

    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.incomerate)
    TextView tv_incomerate;
    @BindView(R.id.investTime)
    TextView investTime;
    @BindView(R.id.tv_des)
    TextView tv_des;
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_calculator);
        setRootView(true);
        onTintStatusBar(getResources().getColor(R.color.status_color_blue));
        swipeBackLayout = getSwipeBackLayout();
        // With swipe-back off, the screen closes through the back button or the shadow tap
        // instead.
        swipeBackLayout.setEnableGesture(false);
        // Binding has to happen before layout_content_anim, edt_amt and the text views are used
        // below.
        ButterKnife.bind(this);
        eventBus = EventBus.getDefault();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleTextColor(R.color.text_white);
        titleBar.setLeftButton(R.mipmap.icon_back_whi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // A BackEvent is posted on the default EventBus after back navigation starts, for
                // any subscriber to react to.
                eventBus.post(new BackEvent());
            }
        });
        layout_content_anim.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_top_in));//从上到下动画效果
        //拿到标的数据
        initFromIntent();
        // The watcher is attached after the intent data are read, so type, incomeRate and days are
        // set before any income is computed.
        watchAmount();
    }

    /**
     * 监听金额输入框
     */
    private void watchAmount() {
        edt_amt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = edt_amt.getText().toString();
                if (!StringUtils.isEmpty(input) && !".".equals(input)) {
                    // The difference from 100,000,000 decides the cap. Typing 100000001 gives 1,
                    // which is above 0, so the last digit is dropped and 10000000 is left. Exactly
                    // 100000000 gives 0 and is kept.
                    double subValue = new BigDecimal(input).subtract(new BigDecimal(100000000)).doubleValue();
                    if (subValue > 0) {
                        ToastUtils.makeText(CalculatorActivity.this, "已超过最大允许值");
                        //删除最后一个字符
                        input = input.substring(0, input.length() - 1);
                        // setText re-enters this watcher with the shortened text, which is checked
                        // again. The cursor is then moved back to the end.
                        edt_amt.setText(input);
                        edt_amt.setSelection(input.length());
                        edt_amt.requestFocus();
                        edt_amt.startAnimation(AnimationUtils.loadAnimation(CalculatorActivity.this, R.anim.shake));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = edt_amt.getText().toString();

                if (!StringUtils.isEmpty(input) && !".".equals(input)) {
                    // The amount is parsed as a double before becoming a BigDecimal. The
                    // calculator gets type, rate and days as read from the intent, and sets the
                    // income text itself.
                    InterestCalculator.calculate(type, new BigDecimal(Double.valueOf(input)), incomeRate, days, income);
                } else {
                    // An empty field, or a lone decimal point, shows zero income.
                    income.setText("0.00");
                }
            }
        });
    }

    /**
     * 读取标的数据
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        Bundle bundle = (Bundle) intent.getExtras().get("data");
        if (bundle != null) {
            type = bundle.getString("type");
            title = bundle.getString("title");
            incomeRate = bundle.getDouble("incomerate");
            days = bundle.getInt("days");

            min = bundle.getString("min");
            max = bundle.getString("max");
            tv_limit_product.setText(String.format(this.getResources().getString(R.string.limit_product), StringUtils.formatNumber(min, 2, ""), StringUtils.formatNumber(max, 2, "")));
            // incomeRate * 100 / 100.0 equals incomeRate, so the stored value is shown without
            // scaling, formatted to 2 places, with a percent sign appended.
            tv_incomerate.setText(StringUtils.formatNumber("" + (incomeRate * 100 / 100.0), 2, "0") + "%");
            titleBar.setTitle(title);
            // Type "1" is shown as withdraw-any-time with daily income. Any other type shows
            // expected income at maturity with the term, so days 30 shows "30天".
            if (type.equals("1")) {
                tv_des.setText("预期每日收益（元）");
                investTime.setText("随存随取");
            } else {
                tv_des.setText("预期到期收益（元）");
                investTime.setText(days + "天");
            }
        }

    }

    @OnClick(R.id.shadow)
    public void dismiss() {
        finish();
    }
}
