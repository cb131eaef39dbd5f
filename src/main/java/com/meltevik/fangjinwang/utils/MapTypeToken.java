package com.meltevik.fangjinwang.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 反序列化 Map 时使用的类型标记
 */
final class MapTypeToken extends TypeToken<Map<?, ?>> {
}
