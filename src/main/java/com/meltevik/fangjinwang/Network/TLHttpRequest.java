/*
 * Sends a JSON POST through one process-wide Volley queue, shows a LoadingDialog while it waits,
 * and turns the reply into TLHttpCallback calls. The raw bytes are decoded as UTF-8 and parsed
 * into an APIBean. resultExecute then decrypts D when needed, parses it into the caller's class,
 * checks the server version, and picks showResult, onTimeout or showError. Volley failures go to
 * showEmpty with text from VolleyErrorHelper. Each instance keeps a reference to only one dialog.
 */
package com.meltevik.fangjinwang.Network;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.utils.DataCrypto;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.widget.LoadingDialog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:封装网络请求
 */
public class TLHttpRequest {
    private TLHttpRequest tLHttpRequest;
    private LoadingDialog dialog;

    private static final String TAG = "TLHttpRequest";
    /**
     * Shared by every instance. It is created from the first context passed to getRequestQueue.
     */
    private static RequestQueue requestQueue = null;

    /**
     * Later calls return the same queue whatever context they pass.
     */
    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (TLHttpRequest.class) {
                requestQueue = Volley.newRequestQueue(context);
                requestQueue.start();
            }
        }
        return requestQueue;
    }

    @SuppressWarnings("unchecked")
    public <T> void TLDataRequest(final Context context, String url, String body,
                                  final TLHttpCallback callback, final Class<T> clazz) {
        // With no connection only showNoNetWork() runs, and no request or dialog is created. It is
        // posted, so it runs once the caller's constructor has set its fields.
        if (!NetworkUtil.isNetworkConnected(context)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.showNoNetWork();
                }
            });
        } else {
            MyLog.v(context.getClass().getSimpleName(), "-----url = " + url);
            // The String type argument means Volley hands the reply on as text. Parsing into
            // APIBean happens in the listener.
            JsonRequest<String> jsonObjectRequest = new JsonRequest<String>(Request.Method.POST, url, body,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The dialog is closed before any callback runs, for both empty and
                            // non-empty replies.
                            dismiss(context);
                            MyLog.d(context.getClass().getSimpleName() + ": result whole ", response);

                            // Runs for every successful transport reply before any parsing, even
                            // an empty one.
                            callback.onPreManager();

                            if (response != null && !response.equals("")) {
                                APIBean bean = JSON.parseObject(response, APIBean.class);
                                MyLog.i("返回参数为：\n", response.toString());
                                resultExecute(context, callback, bean, clazz);
                            } else {
                                callback.showEmpty(context.getResources()
                                        .getString(R.string.volley_server_error));
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Joins Volley's own message and the localized text with a colon. Here the
                    // dialog is closed after the callback, the reverse of the success path.
                    callback.showEmpty(error.getMessage() + ":"
                            + VolleyErrorHelper.getMessage(error, context));
                    dismiss(context);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // No extra headers are sent.
                    return new HashMap<String, String>();
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // Bytes are decoded as UTF-8 whatever charset the response headers declare.
                    return Response.success(new String(response.data, StandardCharsets.UTF_8),
                            HttpHeaderParser.parseCacheHeaders(response));
                }
            };

            // Volley's DefaultRetryPolicy adds timeout × multiplier on each retry. The first try
            // waits 60000 ms, and the single retry waits 60000 + 60000 = 120000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            // The tag is the screen's class name, so the queue's cancelAll(tag) can drop every
            // request from one screen.
            jsonObjectRequest.setTag(context.getClass().getName());

            getRequestQueue(context).add(jsonObjectRequest);
            // dialog is an instance field, so each TLHttpRequest tracks only the last dialog it
            // showed; an earlier one still showing is closed first.
            if (callback.showLoading()) {
                showProgress(context);
            }
        }
    }

    /**
     * 解析result字符串
     */
    final <T> void resultExecute(Context activity, TLHttpCallback callback, APIBean result, Class<T> clazz) {

        if (activity == null || result == null) {
            callback.showEmpty(activity.getResources()
                    .getString(R.string.volley_server_error));
            return;
        }
        if (callback == null) {
            return;
        }
        if (result.isSuccessed()) { // 接口请求成功
            Object response;
            // 数据对象已加密，先解密再解析
            if (result.isIE()) {
                response = JSON.parseObject(DataCrypto.decrypt(result.getD()), clazz);
            } else {
                // 直接解析数据对象（JSON格式）
                response = JSON.parseObject(result.getD(), clazz);
            }
            MyLog.json(activity.getClass().getSimpleName() + " : result Data ",
                    response != null ? response.toString() : "null");

            int curVersion = DensityUtils.getVersionCode(activity);
            // V is a decimal integer string. Null or other text counts as no newer version.
            int newVersion;
            try {
                newVersion = Integer.valueOf(result.getV());
            } catch (NumberFormatException e) {
                newVersion = 0;
            }
            // Example: V "25" with installed version 24 calls VersionUpdate(25) before showResult.
            // V null or "abc" becomes 0, so no update is reported.
            if (newVersion > curVersion) {
                callback.VersionUpdate(newVersion);
            }

            // When clazz is String and parsing yields null, the text "null" is passed. For other
            // classes, null is passed as is.
            callback.showResult(response == null && clazz == String.class ? "null" : response);
        } else {// 接口请求失败
            // 登录超时
            if (result.getS() == 12003
                    || result.getS() == 101) {
                // Statuses 12003 and 101 go to onTimeout. Any other non-zero status goes to
                // showError with the whole bean.
                callback.onTimeout();
            } else {
                callback.showError(result);
            }
        }
    }

    /**
     * An earlier dialog is closed first. The new one cannot be cancelled by the user and is kept
     * in the field even when the Activity is finishing and it is not shown.
     */
    private void showProgress(Context context) {
        dismiss(context);
        dialog = new LoadingDialog(context);
        dialog.setCancelable(false);
        if (isValidContext(context)) {
            dialog.show();
        }
    }

    /**
     * The field is not cleared, so a later dismiss checks the same dialog again.
     */
    final void dismiss(Context context) {
        if (dialog != null && isValidContext(context) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isValidContext(Context context) {
        // Callers must pass an Activity, since the context is cast to one.
        Activity activity = (Activity) context;

        if (activity == null || activity.isFinishing())
            return false;

        return true;
    }
}
