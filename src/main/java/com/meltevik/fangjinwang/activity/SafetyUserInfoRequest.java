/*
 * Fetches the member details for the security screen, stores them on the application's current
 * user and labels the trade password row as set or not set.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class SafetyUserInfoRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object result) {
        onMemberLoaded((String) result);
    }

    /**
     * The fetched member replaces the old one on the current user before setUser, so other screens
     * reading the application see the fresh trade password state.
     */
    public void onMemberLoaded(String result) {
        Member member = JsonUtils.fromJsonClass(result, Member.class);
        activity.user = FJWApplication.getInstance().getCurrentUser();
        activity.user.setMember(member);
        FJWApplication.getInstance().setUser(activity.user);

        // The row's click listener is attached here, once the member state is known.
        activity.payPassText.setOnClickListener(activity);
        if (activity.user.getMember() != null)
            if (activity.user.getMember().getExistsTradePswd().equals("false")) {//未设置
                activity.payPassText.setText("未设置");
                activity.payPassText.setTextColor(activity.getResources().getColor(R.color.text_blue));
            } else {//已设置
                activity.payPassText.setText("已设置");
                activity.payPassText.setTextColor(activity.getResources().getColor(R.color.text_gray));
            }
    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }

    private final SafetyActivity activity;

    SafetyUserInfoRequest(SafetyActivity activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }
}
