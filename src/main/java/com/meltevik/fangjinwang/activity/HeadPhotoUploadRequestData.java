/*
 * Handles the reply to a head-photo upload from PersonCenterActivity. On success it shows the
 * bitmap the activity already holds in headBitmap. It then stores the returned url as the member's
 * head photo in the user saved through setSPUser. Errors only toast the server message.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;

class HeadPhotoUploadRequestData extends TLHttpRequestData {
    final PersonCenterActivity personAct;

    HeadPhotoUploadRequestData(PersonCenterActivity personCenterActivity, String method, String requestData, Context context, boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.personAct = personCenterActivity;
    }

    public void showResult(Object result) {
        handleUploadResult((String) result);
    }

    public void handleUploadResult(String json) {
        this.personAct.toast("头像上传成功！");
        this.personAct.headImage.setImageBitmap(this.personAct.headBitmap);
        String memberPicUrl = (String) JsonUtils.getJsonValue(json, "url");
        User user = this.personAct.getSPUser();
        Member member = user.getMember();
        // Without a member, the image still changes on screen, but no url is saved.
        if (member != null) {
            member.setHeadPhoto(memberPicUrl);
            user.setMember(member);
            this.personAct.setSPUser(user);
        }
    }

    public void showError(APIBean bean) {
        this.personAct.toast(bean.getES());
    }
}
