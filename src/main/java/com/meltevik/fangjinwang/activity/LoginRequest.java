/*
 * Sends the login request. On success it parses the User from the response, stores it in the
 * application, broadcasts a login-succeeded action, sets the result code and closes the screen.
 * Errors only show the server's message in a toast.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.umeng.analytics.MobclickAgent;

class LoginRequest extends TLHttpRequestData {
    final LoginActivity activity;

    LoginRequest(LoginActivity loginActivity, String method, String requestData, Context context, boolean isEncrypted) {
        super(method, requestData, context, isEncrypted);
        this.activity = loginActivity;
    }

    @Override
    public void showResult(Object result) {
        onLoginSuccess((String) result);
    }

    public void onLoginSuccess(String json) {
        // The user is stored before the broadcast, so receivers can read the new login. setResult
        // uses LoginActivity.REQUEST_LOGIN as the result code and comes before finish. The profile
        // is also signed in for MobclickAgent analytics with the user's string form.
        User user = JsonUtils.fromJsonClass(json, User.class);
        Log.i("--dev---", "" + user.toString());
        FJWApplication.getInstance().setUser(user);
        this.activity.sendBroadcast(new Intent("com.meltevik.fangjinwang.LOGIN_SUCCEED_ACTION"));
        this.activity.setResult(LoginActivity.REQUEST_LOGIN);
        MobclickAgent.onProfileSignIn(user.toString());
        this.activity.finish();
    }

    @Override
    public void showError(APIBean bean) {
        this.activity.toast(bean.getES());
    }
}
