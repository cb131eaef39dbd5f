/*
 * Saves the edited mailing address. On success it copies the four edit fields into the logged-in
 * user's member record, so the application's cached user matches what was sent, and then closes
 * the screen.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;

class MyAddressSaveRequest extends TLHttpRequestData {
    final MyAddressActivity activity;

    MyAddressSaveRequest(MyAddressActivity myAddressActivity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = myAddressActivity;
    }

    @Override
    public void showResult(Object result) {
        onSaveSuccess((String) result);
    }

    public void onSaveSuccess(String json) {
        this.activity.toast("修改成功！");
        User user = FJWApplication.getInstance().getLoginUser();
        // A user with no member yet gets a new empty Member, so only the address, contact name,
        // phone and zip code are set on it.
        Member member = user.getMember() != null ? user.getMember() : new Member();
        member.setAddress(this.activity.addressEdit.getText().toString());
        member.setContactBoy(this.activity.nameEdit.getText().toString());
        member.setContactPhone(this.activity.phoneEdit.getText().toString());
        member.setZipCode(this.activity.zipCodeEdit.getText().toString());
        user.setMember(member);
        // The changed user is handed back to the application through setUser before the screen
        // finishes.
        FJWApplication.getInstance().setUser(user);
        this.activity.finish();
    }

    @Override
    public void showError(APIBean bean) {
        this.activity.toast(bean.getES());
    }
}
