/*
 * First step of binding a bank card, where the user enters the card number and the bank it belongs
 * to is found. Once the number reaches exactly 9 characters, a "BankInfo" request fills in the
 * bank's logo, name and limits. The user can also pick a bank by hand through BanksActivity. Both
 * paths write selectedBankId and the same labels, and short input or a failed lookup clears them
 * again. next() stores the number and bank in the FJWCache bind-card cache, then picks the
 * following screen from the cached bind state.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.library.widget.AddSpaceTextWatcher;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.application.FJWCache;
import com.meltevik.fangjinwang.entity.BankInfo;
import com.meltevik.fangjinwang.entity.BankType;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.ImageLoader;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BindCardStep1Activity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult in selectBanks; onActivityResult only applies
     * results that carry this code.
     */
    public static final int REQUEST_CODE_SELECT_BANK = 17;

    /**
     * Bank id as a string, set by the lookup or by a manual pick. Null or empty means no bank is
     * chosen, and next() will not continue in that state.
     */
    private String selectedBankId;

    @BindView(R.id.app_title)
    TitleBar titleBar;

    @BindView(R.id.edtshadow)
    TextView tvShadow;

    @BindView(R.id.bankNo)
    EditText edtBankNo;

    @BindView(R.id.rl_select_banks)
    RelativeLayout rl_select_banks;

    @BindView(R.id.bank_logo)
    ImageView bank_logo;

    @BindView(R.id.bank_name)
    TextView bank_name;

    @BindView(R.id.tv_dr)
    TextView tv_dr;
    @BindView(R.id.tv_db)
    TextView tv_db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_card_step_1);
        setRootView(true);
        ButterKnife.bind(this);

        initTitleBar();

        setupBankNoInput();
    }

    private void setupBankNoInput() {
        // The library watcher gets the shadow view, the value 23 and the bank-card spacing type.
        // The anonymous listener below is added as a separate watcher, so both run on every edit.
        new AddSpaceTextWatcher(edtBankNo, tvShadow, 23).setSpaceType(AddSpaceTextWatcher.SpaceType.bankCardNumberType);
        edtBankNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires only when the length becomes exactly 9. For example, typing the
                // 9th character sends one request, typing a 10th sends none, and deleting back to
                // 8 clears the bank.
                if (s.length() == 9) {
                    queryBankInfo(edtBankNo.getText().toString());
                }
                // A shortened number drops any earlier bank, whether it came from the lookup or a
                // manual pick, so a stale id cannot be saved with a different number.
                if (s.length() < 9) {
                    bank_logo.setVisibility(View.GONE);
                    selectedBankId = null;
                    bank_name.setText(null);
                    tv_db.setText(null);
                    tv_dr.setText(null);
                }
            }
        });
    }

    private void initTitleBar() {
        titleBar = (TitleBar)findViewById(R.id.app_title);
        // The title depends on the bind state held in FJWCache, the same state navigateNext uses
        // later.
        if (FJWCache.getCurrState() == FJWCache.BindBankState.CHANGE_BANK){
            titleBar.setTitle("更换银行卡");
        }else{
            titleBar.setTitle("绑卡认证");
        }
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.next)
    public void next() {

        if (StringUtils.isEmpty(edtBankNo.getText().toString())) {
            toast("请填写您的银行卡号");
            edtBankNo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }


        if (StringUtils.isEmpty(selectedBankId)) {
            toast("请选择您的所属银行");
            rl_select_banks.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }

        // save card no
        FJWCache.createBindCardCache()
                .setBankNo(edtBankNo.getText().toString().replace(" ", ""))
                .setBankId(selectedBankId)
                .setBankName(bank_name.getText().toString());

        // The cached number has its spaces removed. The bank name is copied from the label that
        // the lookup or the manual pick filled in.
        navigateNext();
    }

    /**
     * 导航到下一个界面(根据当前绑卡状态 导航到对应的页面)
     */
    private void navigateNext() {
        // CHANGE_BANK skips step 2 (name and ID number) and goes straight to step 3. Every other
        // state goes to step 2.
        FJWCache.BindBankState currState = FJWCache.getCurrState();
        switch (currState) {
            case CHANGE_BANK:
                startActivity(new Intent(this, BindCardStep3Activity.class));
                break;

            default:
                startActivity(new Intent(this, BindCardStep2Activity.class));
                break;
        }
    }

    @OnClick(R.id.rl_select_banks)
    public void selectBanks(){
        startActivityForResult(new Intent(this, BanksActivity.class), REQUEST_CODE_SELECT_BANK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is applied whenever it has this request code and carries extras; resultCode is
        // not checked. Returning with no data leaves the current bank as it was.
        if (requestCode == REQUEST_CODE_SELECT_BANK && data != null && data.getExtras() != null) {
            // A manual pick overwrites whatever the lookup set. The limit labels fill the
            // limit_once and limit_day formats with the single and daily amounts.
            BankType bankType = (BankType) data.getExtras().get("BANKTYPE");
            selectedBankId = bankType.getId();
            bank_logo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(BindCardStep1Activity.this,bankType.getBankIcon(),bank_logo);
            bank_name.setText(bankType.getBankName());
            tv_db.setText(String.format(getResources().getString(R.string.limit_once),bankType.getSinglePrice()));
            tv_dr.setText(String.format(getResources().getString(R.string.limit_day),bankType.getDayPrice()));
        }
    }

    /**
     * Spaces are removed from the number before it is sent. The request carries the current user's
     * token, and showLoading returns false, so no loading indicator appears.
     */
    private void queryBankInfo(String bankCardNo) {
        Map<String, String> params = new HashMap<>();
        params.put("BankCardNo", bankCardNo.replace(" ",""));
        new TLHttpRequestData("BankInfo", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                applyBankInfo((String)result);
            }

            @Override
            public void showError(APIBean bean) {
                // A failed lookup resets the bank the same way as input shorter than 9 characters.
                bank_logo.setVisibility(View.GONE);
                selectedBankId = null;
                bank_name.setText(null);
                tv_db.setText(null);
                tv_dr.setText(null);
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        };
    }

    /**
     * Parses the response into BankInfo. A null parse result clears the bank. In both cases the
     * soft keyboard is hidden afterwards.
     */
    public void applyBankInfo(String result) {
        BankInfo bankInfo = JsonUtils.fromJson(result,BankInfo.class);
        if (bankInfo != null) {
            // Concatenating with "" turns the returned id into the string form that selectedBankId
            // and the cache use.
            selectedBankId = ""+bankInfo.getBankId();
            bank_logo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(BindCardStep1Activity.this,bankInfo.getBankIcon(),bank_logo);
            bank_name.setText(bankInfo.getBankName());
            tv_db.setText(String.format(getResources().getString(R.string.limit_once),bankInfo.getSinglePrice()));
            tv_dr.setText(String.format(getResources().getString(R.string.limit_day),bankInfo.getDayPrice()));
        }else{
            bank_logo.setVisibility(View.GONE);
            selectedBankId = null;
            bank_name.setText(null);
            tv_db.setText(null);
            tv_dr.setText(null);
        }
        DensityUtils.hideSoftInput(edtBankNo,BindCardStep1Activity.this);
    }
}
