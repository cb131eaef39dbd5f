/*
 * Gives Gson the full generic type of the list reply, so parsing yields typed RecommendFriend rows
 * despite Java type erasure.
 */
package com.meltevik.fangjinwang.activity;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.entity.RecommendFriend;

class RecommendRecordTypeToken extends TypeToken<HttpData<RecommendFriend>> {
    private final RecommendRecordRequest request;

    RecommendRecordTypeToken(RecommendRecordRequest request) {
        this.request = request;
    }
}
