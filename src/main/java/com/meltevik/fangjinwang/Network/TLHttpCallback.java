package com.meltevik.fangjinwang.Network;

/**
 * Description:
 * 请求回调处理和UI的显示
 */
public abstract class TLHttpCallback<T> {

    public abstract void showResult(T model);

    /**
     * Receives the whole response bean when S is non-zero and is not one of the timeout codes.
     */
    public abstract void showError(APIBean errorRsp);

    /**
     * Used both for an empty body and for Volley errors, and is given a ready-made message.
     */
    public abstract void showEmpty(String errorMsg);

    public abstract void showNoNetWork();

    /**
     * 版本更新
     *
     * @param newVersion 服务器返回的versionCode
     */
    public void VersionUpdate(int newVersion) {
    }

    /**
     * 登录超时
     */
    public void onTimeout() {
    }

    /**
     * 收到响应后、处理结果前
     */
    public void onPreManager() {
    }

    /**
     * Whether the loading dialog shows while the request runs.
     */
    public boolean showLoading() {
        return true;
    }

    /**
     * 开始请求
     */
    public void onStar() {
    }

    /**
     * 停止请求
     */
    public void onStop() {
    }
}
