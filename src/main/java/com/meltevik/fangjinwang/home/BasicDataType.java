/*
 * Gson type token that captures HttpData<BasicData>, so the parser can build typed grid rows.
 */
package com.meltevik.fangjinwang.home;

import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.entity.BasicData;
import com.meltevik.fangjinwang.entity.HttpData;

class BasicDataType extends TypeToken<HttpData<BasicData>> {

	final BasicDataRequest request;

	BasicDataType(BasicDataRequest request){

        this.request = request;

	}

}
