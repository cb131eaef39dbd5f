/*
 * Holds the server's response envelope, which TLHttpRequest parses from the raw reply with
 * fastjson. S decides success, IE says whether D must be decrypted before it is parsed into the
 * caller's class, and V is compared with the installed app's version code to trigger
 * VersionUpdate.
 */
package com.meltevik.fangjinwang.Network;

/**
 * Description: 网络请求结果封装实体类
 */
public class APIBean {


    private String D;	// 数据对象JSON串
    private int TT;
    private String V;	// 服务器的当前版本的versionCode, 用于检查客户端版本是否需要更新
    private String G;
    private boolean IE;	// 数据对象是否加密，true:加密  false:不加密
    private String E;
    private int S;         // 状态，0为成功
    private String ES;



    public String getD() {
        return D;
    }
    public void setD(String d) {
        this.D = d;
    }
    public int getTT() {
        return TT;
    }
    public void setTT(int tt) {
        this.TT = tt;
    }
    public String getV() {
        return V;
    }
    public void setV(String v) {
        this.V = v;
    }
    public String getG() {
        return G;
    }
    public void setG(String g) {
        this.G = g;
    }
    public boolean isIE() {
        return IE;
    }
    public void setIE(boolean ie) {
        this.IE = ie;
    }
    public String getE() {
        return E;
    }
    public void setE(String e) {
        this.E = e;
    }

    public int getS() {
        return S;
    }
    public void setS(int s) {
        this.S = s;
    }
    public String getES() {
        return ES;
    }
    public void setES(String es) {
        this.ES = es;
    }

    /**
     * 转换成json字符串
     */
    @Override
    public String toString() {
        // D is appended without quotes because it already holds JSON text, while the other strings
        // are quoted. The "APIBean:" prefix means the whole result is not itself parseable JSON.
        StringBuilder builder = new StringBuilder("APIBean:{");
        builder.append("\"D\":").append(D);
        builder.append(",\"TT\":").append(TT);
        builder.append(",\"V\":\"").append(V).append("\"");
        builder.append(",\"G\":\"").append(G).append("\"");
        builder.append(",\"IE\":").append(IE);
        builder.append(",\"E\":\"").append(E).append("\"");
        builder.append(",\"S\":").append(S );
        builder.append(",\"ES\":\"").append(ES).append("\"");
        builder.append('}');
        return builder.toString();
    }

    /**
     * 接口调用是否成功
     */
    public boolean isSuccessed(){
        // A reply with no S field keeps the int default 0 and so counts as success.
        return this.getS() == 0;
    }

}
