/*
 * Hosts a three-step information-completion flow in one frame. It creates three fragments up
 * front, shows the bank-card fragment first, and swaps to a later step when showIdentityFragment
 * or showBankFragment is called, changing the bottom background image each time. The field names
 * do not match the types: identityFragment holds the trade-password fragment and bankFragment
 * holds the recharge fragment.
 */
package com.meltevik.fangjinwang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.home.BankCardFragment;
import com.meltevik.fangjinwang.home.RechargeFragment;
import com.meltevik.fangjinwang.home.TradePasswordFragment;

public class ToupActivity extends BaseActivity {
    /**
     * 底部背景图片
     */
    private ImageView bgImage;
    private RechargeFragment bankFragment;
    private TradePasswordFragment identityFragment;
    private BankCardFragment baseFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_toup);
        setRootView(true);

        TitleBar titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("完善信息");
        titleBar.setLeftImage(R.mipmap.icon_back_gray,
                new ToupBackClickListener(this));
        initFragments();
    }
    private void initFragments() {
        bgImage = (ImageView) findViewById(R.id.act_toup_bg);
        // All three instances are created once and reused, so returning to a step puts the same
        // fragment object back.
        baseFragment = new BankCardFragment();
        identityFragment = new TradePasswordFragment();
        bankFragment = new RechargeFragment();
        switchFragment(baseFragment);
    }
    public void showIdentityFragment() {
        switchFragment(identityFragment);
        bgImage.setImageResource(R.mipmap.icon_perfect1);
    }
    public void showBankFragment() {
        switchFragment(bankFragment);
        bgImage.setImageResource(R.mipmap.icon_perfect2);
    }
    public void switchFragment(Fragment target) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the frame. No back-stack entry is added, so the
        // back key does not return to the previous step.
        transaction.replace(R.id.act_toup_frame, target);
        // commit is asynchronous; calling it after the activity's state has been saved throws
        // IllegalStateException.
        transaction.commit();
    }
}
