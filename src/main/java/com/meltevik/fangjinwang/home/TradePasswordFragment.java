/*
 * Trade-password step of the ToupActivity flow. initView reads ExistsTradePswd from the cached
 * member. If it is "true", the confirm row is hidden and next just moves to the bank step.
 * Otherwise next checks the two fields and sends ResetTradePswd; its reply handler records the
 * password on the member and moves on.
 */
package com.meltevik.fangjinwang.home;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.ToupActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class TradePasswordFragment extends BaseFragment implements View.OnClickListener{

    private EditText passwordEdit;
    /**
     * Set only in initView. A later change to the cached member does not update it while this view
     * lives.
     */
    private boolean hasTradePassword;
    private EditText confirmEdit;

    @Override
    public int getLayout() {
        return R.layout.fragment_perfect2;
    }

    @Override
    public void initView() {
        passwordEdit = (EditText) findViewById(R.id.fragment_perfect2_pass);
        confirmEdit = (EditText) findViewById(R.id.fragment_perfect2_passs);
        findViewById(R.id.fragment_perfect2_next).setOnClickListener(this);
        // Exact string match: any other value, such as "false" or "True", leaves the form
        // editable.
        if(FJWApplication.getInstance().getUser().getMember().getExistsTradePswd().equals("true")){
              hasTradePassword = true;
              passwordEdit.setHint("您已设置交易密码请点击下一步");
              findViewById(R.id.fragment_perfect2_passs_ll).setVisibility(View.GONE);
        }
    }

    /**
     * Checks that the password is six digits and that both fields match. The same text is sent as
     * both OldPswd and NewPswd.
     */
    private void submitTradePassword() {
        if(!StringUtils.isTradePassword(passwordEdit.getText().toString())){
            ToastUtils.show("密码必须为6为纯数字!");
            passwordEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        }else if(!passwordEdit.getText().toString().equals(confirmEdit.getText().toString())){
            passwordEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        }else{
            Map<String,String> map =  new HashMap<>();
            map.put("OldPswd",passwordEdit.getText().toString());
            map.put("NewPswd",passwordEdit.getText().toString());
            // The only request in this flow that passes true for isEncrypted; the body holds the
            // password in both fields.
            new ResetTradePasswordRequest(this,"ResetTradePswd",JsonUtils.toJson(map),getActivity(),true,FJWApplication.getInstance().getUser().getToken());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_perfect2_next:
                if(hasTradePassword){
                    ((ToupActivity)getActivity()).showBankFragment();
                }else{
                    submitTradePassword();
                }

                break;
            default:
                break;
        }

    }
}
