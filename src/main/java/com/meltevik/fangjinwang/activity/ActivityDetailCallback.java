/*
 * Fills the activity detail screen from a request reply. The base request class passes the reply
 * to showResult, which casts it to a JSON string and writes its Title and Content fields into the
 * owning activity's two text views. Malformed JSON is caught and only printed. Error replies show
 * the server message as a toast, and the no-network and empty cases keep the base behaviour.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityDetailCallback extends TLHttpRequestData {
	final ActivityDetailActivity activity;

	ActivityDetailCallback(ActivityDetailActivity activity, String method, String requestData, Context context,
			boolean isEncrypted, String token) {
		super(method, requestData, context, isEncrypted, token);
		this.activity = activity;
	}

	@Override
	public void showResult(Object result) {
		showDetail((String) result);
	}

	public void showDetail(String json) {
		try {
			JSONObject jsonobject;
			// getString throws if a key is absent. A missing Title therefore leaves both views
			// unchanged, while a missing Content leaves only the title set.
			jsonobject = new JSONObject(json);
			activity.titleText.setText(jsonobject.getString("Title"));
			activity.contentText.setText((jsonobject.getString("Content")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showNoNetWork() {
		super.showNoNetWork();
	}

	@Override
	public void showEmpty(String message) {
		super.showEmpty(message);
	}

	@Override
	public void showError(APIBean error) {
		ToastUtils.show(error.getES());
	}

}
