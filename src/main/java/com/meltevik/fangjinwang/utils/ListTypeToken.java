package com.meltevik.fangjinwang.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 反序列化 List 时使用的类型标记
 */
final class ListTypeToken extends TypeToken<List<?>> {
}
