package com.meltevik.fangjinwang.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 提供JSON转换的类库
 *
 */
public class JsonUtils {

    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private JsonUtils() {
    }


    /**
     * 将对象转成json格式
     *
     * @param object
     * @return String
     */
    public static String toJson(Object object) {

        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    /**
     * 将对象转成json格式(拥有格式化时间功能)
     *
     * @param object
     * @param dataFormat
     * @return String
     */
    public static String toJsonWithFormat(Object object, String dataFormat) {

        String gsonString = null;
        // The hierarchy adapter also covers subclasses of Date, such as java.sql.Date. This
        // converter is for this call only; the shared one keeps its default date form.
        Gson gson = new GsonBuilder()
                .registerTypeHierarchyAdapter(Date.class, new DateSerializer(dataFormat))
                .setDateFormat(dataFormat)
                .create();

        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }


    public static List<?> fromJsonList(String gsonString) {

        List<?> list = null;
        try {
            if (gson != null) {
                // Elements come back in Gson's default forms: objects become maps and numbers
                // become Double.
                Type type = new ListTypeToken().getType();
                list = gson.fromJson(gsonString, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Type type) {
        T object = null;
        // Malformed JSON throws from here, unlike fromJsonList and fromJsonMap, which print the
        // error and return null.
        object = gson != null ? (T) gson.fromJson(json, type) : null;
        return object;
    }

    public static Map<?, ?> fromJsonMap(String gsonString) {

        Map<?, ?> map = null;
        try {
            if (gson != null) {
                try {
                    Type type = new MapTypeToken().getType();
                    map = gson.fromJson(gsonString, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 转成bean
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T fromJsonClass(String gsonString, Class<T> cls) {

        T t = null;
        if (StringUtils.isAnyEmpty(gsonString)) {
            return t;
        }

        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }


    /**
     * 转成bean(拥有转换时间功能)
     *
     * @param gsonString
     * @param cls
     * @param dateFmt
     * @return
     */
    public static <T> T fromJsonWithDate(String gsonString, Class<T> cls, String dateFmt) {

        T t = null;
        // registerTypeAdapter matches Date exactly, not its subclasses. This converter is for this
        // call only.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer(dateFmt))
                .setDateFormat(dateFmt)
                .create();

        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }


    /**
     * 获取json对象中的值
     *
     * @param gsonString
     * @param key
     * @return
     */
    public static Object getJsonValue(String gsonString, String key) {
        // Invalid JSON, an empty object "{}" and a missing key all give null.
        Map<?, ?> map = fromJsonMap(gsonString);
        if (map != null && map.size() > 0) {
            return map.get(key);
        } else {
            return null;
        }
    }


    /**
     * 将json数组/json对象， 转成指定的对象数组
     *
     * @param json  json数组/json对象
     * @param clazz 要转成成的对象类型
     * @return
     */
    public static <T> List<T> fromJsonArray(String json, Class<T[]> clazz) {
        List<T> list = null;
        if (StringUtils.isAnyEmpty(json)) {
            return list;
        }
        Gson gson = new Gson();
        // clazz is an array class, for example Foo[].class. A fresh Gson is used here, so any date
        // format set on the shared instance does not apply.
        T[] arrays = gson.fromJson(json, clazz);
        // Copied into an ArrayList so callers can add and remove items; Arrays.asList alone has a
        // fixed size.
        list = new ArrayList<T>(Arrays.asList(arrays));
        return list;
    }

    public static <T> T fromJson(String gsonString, Class<T> cls) {
        return fromJsonClass(gsonString, cls);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }

    /**
     * The key's value as text, or null.
     */
    public static String getString(String json, String key) {
        Object value = getJsonValue(json, key);
        return value != null ? value.toString() : null;
    }
}
