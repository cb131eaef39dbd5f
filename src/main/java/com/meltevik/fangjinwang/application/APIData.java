/*
 * Holds one API call's envelope: method name, data, app version, device id, signature, encryption
 * flag, token, timestamp and two further ints. toString serialises the whole object with JsonUtils
 * to give the request body. Only M can be read back; every other field leaves this object solely
 * through toString.
 */
package com.meltevik.fangjinwang.application;

import com.meltevik.fangjinwang.utils.JsonUtils;

/**
 * 接口请求参数封装: the envelope POSTed to the API; toString() is its JSON body.
 */
public class APIData {

    private String M;   // 接口方法名
    private String D;   // 数据对象JSON串 (IE 时为密文)
    private int V;      // apk versionCode
    private String DID; // 设备ID
    private String G;   // 签名
    private boolean IE; // 数据对象是否加密
    private int E;
    private String T;   // 登录token
    private long TS;    // 请求时间戳
    private int P;

    public String getM() {
        return M;
    }

    public void setM(String m) {
        this.M = m;
    }

    public void setD(String d) {
        this.D = d;
    }

    public void setV(int v) {
        this.V = v;
    }

    public void setDID(String did) {
        this.DID = did;
    }

    public void setG(String g) {
        this.G = g;
    }

    public void setIE(boolean ie) {
        this.IE = ie;
    }

    public void setE(int e) {
        this.E = e;
    }

    public void setT(String t) {
        this.T = t;
    }

    public void setTS(long ts) {
        this.TS = ts;
    }

    public void setP(int p) {
        this.P = p;
    }

    /**
     * 转换成json字符串
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
