/*
 * Second step of binding, reached from step 1 when the state is not CHANGE_BANK. It collects the
 * holder's real name and ID number. next() checks that both are non-empty, writes them into the
 * FJWCache bind-card cache and opens step 3, which reads them back when it submits the bind.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.library.widget.AddSpaceTextWatcher;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWCache;
import com.meltevik.fangjinwang.utils.StringUtils;

public class BindCardStep2Activity extends BaseActivity {

    @BindView(R.id.app_title)
    TitleBar titleBar;

    @BindView(R.id.edtshadow)
    TextView tvShadow;

    @BindView(R.id.edt_real_name)
    EditText edt_real_name;

    @BindView(R.id.edt_card_no)
    EditText edt_card_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_card_step_2);
        setRootView(true);
        // The binding needs the layout from setContentView to already be inflated.
        ButterKnife.bind(this);

        initTitleBar();

        setupCardNoInput();
    }

    private void setupCardNoInput() {
        // The library watcher formats the ID field with the ID-card spacing type and the value 21,
        // using the shadow text view.
        new AddSpaceTextWatcher(edt_card_no, tvShadow, 21).setSpaceType(AddSpaceTextWatcher.SpaceType.IDCardNumberType);
    }

    private void initTitleBar() {
        titleBar = (TitleBar)findViewById(R.id.app_title);
        titleBar.setTitle("绑卡认证");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.next)
    public void next() {

        // The name is checked before the ID number. Each failure shakes its own field and returns
        // before anything is cached.
        if (StringUtils.isEmpty(edt_real_name.getText().toString())) {
            toast("请填写姓名");
            edt_real_name.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }

        if (StringUtils.isEmpty(edt_card_no.getText().toString())) {
            toast("请填写身份证号");
            edt_card_no.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }

        // save card no
        FJWCache.createBindCardCache().setRealName(edt_real_name.getText().toString())
                .setCardId(edt_card_no.getText().toString().replace("x","X"));

        // Step 3 removes spaces from the cached ID number later, so spaces are stored here as
        // typed. A lowercase x has already been changed to uppercase X.
        startActivity(new Intent(this, BindCardStep3Activity.class));
    }

}
