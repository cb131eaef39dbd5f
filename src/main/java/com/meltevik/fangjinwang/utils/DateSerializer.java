/*
 * Turns each Date into a JSON string using the SimpleDateFormat pattern given at construction;
 * serialize hands off to formatDate, which ignores the type and context arguments.
 */
package com.meltevik.fangjinwang.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

// 按给定格式把 Date 转换成字符串
final class DateSerializer implements JsonSerializer<Date> {

    final String pattern;

    DateSerializer(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public JsonElement serialize(Date src, Type type, JsonSerializationContext context) {

        return formatDate(src, type, context);
    }

    public JsonElement formatDate(Date src, Type type, JsonSerializationContext context) {
        // Each call builds its own formatter, so no formatter state is shared between calls or
        // threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return new JsonPrimitive(format.format(src));
    }
}
