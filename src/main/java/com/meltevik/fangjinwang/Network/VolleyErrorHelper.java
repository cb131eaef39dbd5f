/*
 * Maps a Volley error to a localized message. A timeout is checked first. ServerError and
 * AuthFailureError then use the HTTP status, network errors get the network text, and anything
 * else gets the generic server-error text.
 */
package com.meltevik.fangjinwang.Network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.R;

import java.util.Map;

public class VolleyErrorHelper {
	public static String getMessage(Object error, Context context) {
		if (error instanceof TimeoutError) {
			return context.getResources().getString(R.string.volley_server_timeout);
		} else if (isServerProblem(error)) {
			return handleServerError(error, context);
		} else if (isNetworkProblem(error)) {
			return context.getResources().getString(R.string.volley_network_error);
		}else{
			return context.getResources().getString(R.string.volley_server_error);
		}
	}

	 /** 
	 * 判断是否是网络异常. 
	 */
	private static boolean isNetworkProblem(Object error) {
		return (error instanceof NetworkError) || (error instanceof NoConnectionError);
	}

	/**
	 * Determines whether the error is related to server.
	 * 
	 *  判断是否是服务端问题.
	 */
	private static boolean isServerProblem(Object error) {
		return (error instanceof ServerError) || (error instanceof AuthFailureError);
	}

	/** 
	  * 处理服务端异常. 
	 */ 
	private static String handleServerError(Object error, Context context) {
		String msg;
		VolleyError volleyError = (VolleyError) error;
		NetworkResponse response = volleyError.networkResponse;
		if (response != null) {
			// For 404, 422 and 401, the body is read as a JSON string map. For example,
			// {"error":"Not found"} gives "Not found". A missing key or a parse failure falls back
			// to Volley's message, and any other status gives the generic server-error text.
			switch (response.statusCode) {
				case 404:
				case 422:
				case 401:
					try {
						Gson gson = new Gson();
						Map<String, String> result = gson.fromJson(new String(response.data),
								new TypeToken<Map<String, String>>() {
								}.getType());
						if (result != null && result.containsKey("error")) {
							msg = result.get("error");
						}else {
							msg = volleyError.getMessage();
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg = volleyError.getMessage();
					}
					break;
				default:
					msg = context.getResources().getString(R.string.volley_server_error);
					break;
			}
		} else {
			// A server error with no response attached reports the network-error text.
			msg = context.getResources().getString(R.string.volley_network_error);
		}
		return msg;
	}
}
