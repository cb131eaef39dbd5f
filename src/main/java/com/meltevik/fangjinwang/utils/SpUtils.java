/*
 * Wraps the app's private SharedPreferences file "info" with typed getters and setters, and stores
 * objects as JSON through JsonUtils. getInstance hands out one shared instance. saveMessageRead
 * builds on getMessageList and putObject to keep a JSON list of per-message read actions under
 * KEY_MSG_CENTER.
 */
package com.meltevik.fangjinwang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltevik.fangjinwang.entity.MessageIsRead;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储
 */
public class SpUtils {
    private static SpUtils instance;
    private Context context;
    // sp文件
    public static final String KEY_USER = "user";
    public static final String KEY_GESTURE = "gesture";
    public static final String KEY_USER_HEAD = "user_head";
    public static final String KEY_USER_PHONE = "user_phone";
    public static final String KEY_USER_PASS = "user_pass";
    public static final String KEY_VERSION_CONTROL = "VERSION_CONTROL";
    public static final String KEY_MSG_CENTER = "MsgCenter";

    public static SpUtils getInstance(Context context) {
        // Only the first caller's Context is kept; later calls get the same instance whatever
        // Context they pass.
        if (instance == null) {
            instance = new SpUtils(context);
        }

        return instance;
    }

    private SpUtils(Context context) {
        this.context = context;
    }

    /**
     * 获取SharedPreferences对象
     */
    public SharedPreferences getPreferences() {
        // Every accessor reopens the same "info" file in private mode; the platform caches the
        // SharedPreferences object per file name, so this call is cheap.
        return context.getSharedPreferences("info", context.MODE_PRIVATE);
    }

    /**
     * 保存String类型数据
     */
    public void putString(String key, String val) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, val);
        // commit() writes synchronously on the calling thread. putLong uses apply() instead,
        // which writes in the background. saveString behaves the same as putString.
        editor.commit();
    }

    /**
     * 获取String类型的值
     *
     * @return 没查到的情况下返回NoValue
     */
    public String getString(String key, String noValue) {
        return getPreferences().getString(key, noValue);
    }

    /**
     * 保存String参数
     */
    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取int类型的值
     *
     * @param noValue 没查到的情况下回返noValue
     */
    public int getInt(String key, int noValue) {
        return getPreferences().getInt(key, noValue);
    }

    /**
     * 保存int类型数据
     */
    public void putInt(String key, int val) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, val);
        editor.commit();
    }

    /**
     * 获取long类型的值
     *
     * @param noValue 没查到的情况下回返noValue
     */
    public long getLong(String key, Long noValue) {
        return getPreferences().getLong(key, noValue);
    }

    public SpUtils putLong(String key, long value) {
        // Returns this so that several putLong calls can be chained.
        getPreferences().edit().putLong(key, value).apply();
        return this;
    }

    /**
     * 将对象使用json转换成字符串并存储
     */
    public void putObject(String key,
                          Object val) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, JsonUtils.toJson(val));
        editor.commit();
    }

    public <T> T getObject(String key,
                           Class<T> cls) {
        // A missing key passes an empty string to JsonUtils.fromJsonClass.
        String val = getPreferences().getString(key, "");
        return JsonUtils.fromJsonClass(val, cls);

    }

    /**
     * 将json字符串转换为List 此方法只针对List适用
     */
    public <T> List getMessageList(String key, Class<MessageIsRead[]> c) {
        // Reads the stored JSON array text, or "" when the key is missing, and passes it with the
        // array class to JsonUtils.fromJsonArray.
        String val = getPreferences().getString(key, "");
        return JsonUtils.fromJsonArray(val, c);
    }


    /**
     * Entries are matched on id and type together. A matching entry only has its action replaced;
     * otherwise a new entry is appended, and the whole list is rewritten as JSON. For example,
     * with [{5,1,0}] stored, saveMessageRead(5,1,2) gives [{5,1,2}], while saveMessageRead(5,2,2)
     * gives [{5,1,0},{5,2,2}].
     */
    public void saveMessageRead(long id, int type, int action) {
        List<MessageIsRead> list = getMessageList(KEY_MSG_CENTER, MessageIsRead[].class);
        MessageIsRead msg = new MessageIsRead(id, type, action);
        if (list != null && list.size() > 0) {
            boolean exists = false;
            for (MessageIsRead mess : list) {
                if (mess.getId() == id && mess.getType() == type) {
                    mess.setAction(action);
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                list.add(msg);
            }
        } else {
            // A null or empty stored list starts a fresh list.
            list = new ArrayList<>();
            list.add(msg);
        }
        putObject(KEY_MSG_CENTER, list);
    }
}
