/*
 * Wraps android.util.Log so that every call is dropped while the static RELEASE flag is true,
 * which is its starting value. openLog and closeLog flip that one flag for every caller in the
 * process. The json helper pretty-prints JSON text through d().
 */
package com.meltevik.fangjinwang.Network;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLog {



    /**
     * 是否发布版本，true：关闭Log
     */
    public static boolean RELEASE = true;


    public static void openLog(){
        RELEASE = false;
    }

    public static void closeLog(){
        RELEASE = true;
    }

    public static void v(String tag, String msg) {
        if (!RELEASE) {
            Log.v(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (!RELEASE) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (!RELEASE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (!RELEASE) {
            Log.w(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (!RELEASE) {
            Log.i(tag, msg);
        }
    }

    /**
     * Text starting with "{" or "[" is parsed and logged with a four-space indent. Other text logs
     * nothing. A parse failure logs the exception message and the raw text at error level instead.
     */
    public static void json(String tag, String content) {
        if (!RELEASE) {
            if (TextUtils.isEmpty(content)) {
                d(tag, "Empty/Null json content");
                return;
            }
            try {
                content = content.trim();
                if (content.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(content);
                    d(tag, jsonObject.toString(4));
                    return;
                }
                if (content.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(content);
                    d(tag, jsonArray.toString(4));
                    return;
                }
            } catch (JSONException e) {
                e(tag, e.getMessage() + "\n" + content);
            }
        }
    }


}
