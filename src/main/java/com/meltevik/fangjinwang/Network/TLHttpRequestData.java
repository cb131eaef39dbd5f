/*
 * Base callback that builds and sends the request envelope from its constructor. The payload is
 * optionally encrypted and wrapped in APIData with the method name, version code, device id,
 * signature, optional token and a timestamp. The constructor reads T from the subclass's type
 * argument and hands itself to TLHttpRequest as the callback. It supplies default UI: toasts for
 * empty or offline replies, and opening LoginActivity on timeout. Subclasses still implement
 * showResult and showError.
 */
package com.meltevik.fangjinwang.Network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.activity.LoginActivity;
import com.meltevik.fangjinwang.application.APIData;
import com.meltevik.fangjinwang.utils.DataCrypto;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.DeviceUtil;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 功能描述:  网络请求前部分和后部分的封装
 */
public abstract class TLHttpRequestData<T> extends TLHttpCallback<T> {

    private static String TAG = "TLHttpRequestData";

    /**
     * Used for toasts and starting LoginActivity. showEmpty and showNoNetWork cast it to Activity,
     * so it must be one.
     */
    private Context context;

    /**
     * The shorter forms default to the apiUrl() address, encryption on and no token.
     */
    public TLHttpRequestData(String method, String requestData, String url, Context context) {
        this(method, requestData, url, context, true, null);
    }

    public TLHttpRequestData(String method, String requestData, Context context) {
        this(method, requestData, apiUrl(), context, true, null);
    }

    public TLHttpRequestData(String method, String requestData, Context context, boolean isEncrypted) {
        this(method, requestData, apiUrl(), context, isEncrypted, null);
    }


    public TLHttpRequestData(String method, String requestData, Context context, boolean isEncrypted, String token) {
        this(method, requestData, apiUrl(), context, isEncrypted, token);
    }


    /**
     * The API address: the system property fjw.api.url, else the platform's server.
     */
    public static String apiUrl() {
        // The property is read on each call, so a value set at runtime applies to later requests.
        return System.getProperty("fjw.api.url", "https://api.p2p-platform.example/api");
    }

    /**
     * 发送网络请求
     */
    @SuppressWarnings("unchecked")
    public TLHttpRequestData(String method, String requestData, String url, Context context, boolean isEncrypted, String token) {
        // The request is sent from inside this constructor. When offline, showNoNetWork() is
        // posted, so it runs after a subclass constructor body has run.
        this.context = context;
        APIData apiData = new APIData();
        // 是否需要加密
        if (isEncrypted) {
            // The readable payload is logged before encryption replaces it.
            MyLog.json(context.getClass().getSimpleName() + "request Data = ", requestData);

            // D carries ciphertext when encrypted and the raw text otherwise. IE tells the server
            // which.
            requestData = DataCrypto.encrypt(requestData);
        }

        apiData.setD(requestData);
        // 接口方法名
        apiData.setM(method);
        // 获取 apk-VersionCode
        apiData.setV(DensityUtils.getVersionCode(context));
        // 获取设备ID
        apiData.setDID(DeviceUtil.getDeviceId(context));
        apiData.setG(DataCrypto.getSignature(context));
        // 是否需要加密
        apiData.setIE(isEncrypted);
        apiData.setE(1);

        // 已登录时添加token
        if (token != null) {
            // T is set only when a token is given.
            apiData.setT(token);
        }
        // 请求时间戳
        apiData.setTS(System.currentTimeMillis());

        apiData.setP(1);

        MyLog.json(context.getClass().getSimpleName() + "request body = ", apiData.toString());
        Class<T> clazz = null;
        // T is read from the direct superclass's type argument, e.g.
        // new TLHttpRequestData<Foo>(...){...}. A raw subclass gets the data as a String.
        Type t = this.getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) t;
            // Example: new TLHttpRequestData<User>(...) {} yields User.class. The type argument
            // must be a plain class for this cast to hold.
            clazz = (Class<T>) pt.getActualTypeArguments()[0];
        } else {
            clazz = (Class<T>) (Class<?>) String.class;
        }

        MyLog.d(TAG, "提交参数为：\n" + "Url:" + url + "\n" + apiData.toString()+"\n"+apiData.getM());
        TLHttpRequest tlHttpRequest = new TLHttpRequest();
        // The envelope's toString() becomes the POST body.
        tlHttpRequest.TLDataRequest(context, url, apiData.toString(), this, clazz);
        // Runs after the request is queued, or before showNoNetWork() when offline.
        onStar();
    }

    @Override
    public void onPreManager() {
        super.onPreManager();
    }

    @Override
    public void showEmpty(String errorMsg) {
        MyLog.v(TAG, "---showEmpty() : " + errorMsg);
        ToastUtils.show((Activity) context, errorMsg);
    }

    @Override
    public void showNoNetWork() {
        ToastUtils.show((Activity) context, context.getResources().getString(R.string.volley_network_error));
    }

    @Override
    public void onStar() {
        super.onStar();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onTimeout() {
        // The current screen stays open. LoginActivity receives login_timeout = true.
        Toast.makeText(context, "登录超时,请重新登录", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("login_timeout", true);
        context.startActivity(intent);
    }

    @Override
    public void VersionUpdate(int newVersion) {
        super.VersionUpdate(newVersion);
    }
}
