/*
 * Handles the reply to a friend phone submission. On success it updates the logged-in member held
 * by the application, then locks the input on the activity so it cannot be sent again; errors only
 * show the server's message.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.view.View;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

class RecommendRecordAckRequest extends TLHttpRequestData {
    @Override
    public void showResult(Object result) {
        onRecordLoaded((String) result);
    }

    /**
     * Order matters: the member gets friend status "1" and the phone read back from the reply's
     * FriendPhone field, is written back to the application, and only then is shown in the now
     * disabled input with the submit text hidden.
     */
    public void onRecordLoaded(String result) {
        activity.toast("提交成功");
        User user = FJWApplication.getInstance().getLoginUser();
        Member member = user.getMember();
        member.setFriendStatus("1");
        member.setFriendPhone((String) JsonUtils.getJsonValue(result, "FriendPhone"));
        user.setMember(member);
        FJWApplication.getInstance().setUser(user);
        activity.phoneInput.setText(member.getFriendPhone());
        activity.phoneInput.setEnabled(false);
        activity.submitText.setVisibility(View.GONE);
    }

    @Override
    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }

    private final RecommendRecordAct activity;

    RecommendRecordAckRequest(RecommendRecordAct activity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = activity;
    }
}
