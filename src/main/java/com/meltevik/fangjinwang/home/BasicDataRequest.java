/*
 * Fetches the help screen's contact and version settings and writes them into the owning
 * HelpFragment's shared basicData map. The response text reaches showResult and is parsed as an
 * HttpData grid of key/value rows. Each known key is copied under the fragment's matching KEY_
 * constant. The fragment reads those entries later, when the user taps the phone or WeChat rows. A
 * version-update notice is stored on the fragment as latestVersion, which checkVersion sends back
 * later.
 */
package com.meltevik.fangjinwang.home;

import android.content.Context;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.entity.BasicData;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.List;

	class BasicDataRequest extends TLHttpRequestData {

		final HelpFragment fragment;

		BasicDataRequest(HelpFragment fragment, String method,
						 String requestData, Context context, boolean isEncrypted) {
			super(method, requestData, context, isEncrypted);
			this.fragment = fragment;
		}


		@Override
		public void showResult(Object result) {

			//json解析
			handleBasicData((String) result);


		}


		//具体处理
		public void handleBasicData(String json) {

			// BasicDataType supplies the full generic type HttpData<BasicData>, so grid items come
			// back as BasicData objects rather than untyped maps.
			HttpData<BasicData> httpData = JsonUtils.fromJson(json, new BasicDataType(this).getType());
			List<BasicData> data = httpData.getGrid();
			// With a null or empty grid nothing is stored and neither label is updated.
			if (null != data && data.size() > 0) {
				for (BasicData basicData : data) {
					// Keys not listed here are ignored. A key repeated in the grid overwrites its
					// earlier value, because each one is a plain HashMap put.
					switch (basicData.getKeyName()) {

						case "QQ":

							fragment.basicData.put(fragment.KEY_QQ, basicData.getValue());
							break;
						case "ServicePhone":

							// The check is contains, not a prefix test, so any value holding the
							// digits 400 anywhere, such as "400-800-1234", goes to the 400 slot.
							// Every other service phone, such as "021-5555", goes to the 021 slot.
							if (basicData.getValue().contains("400")) {
								fragment.basicData.put(fragment.KEY_PHONE_400, basicData.getValue());
							} else {
								fragment.basicData.put(fragment.KEY_PHONE_021, basicData.getValue());
							}
							break;
						case "ServiceWeChat":

							fragment.basicData.put(fragment.KEY_SERVICE_WECHAT, basicData.getValue());
							break;
						case "WorkDate":

							fragment.basicData.put(fragment.KEY_WORK_DATE, basicData.getValue());
							break;
						case "NonWorkDate":

							fragment.basicData.put(fragment.KEY_NON_WORK_DATE, basicData.getValue());
							break;
						case "Version":

							fragment.basicData.put(fragment.KEY_VERSION, basicData.getValue());
							break;
					}
				}
				// The version label shows the installed app's version name, not the stored Version
				// value. If no 400 number arrived, get returns null and the phone label is
				// cleared.
				fragment.versionView.setText(DensityUtils.getVersionName(fragment.getActivity()));
				fragment.phone400View.setText(fragment.basicData.get(fragment.KEY_PHONE_400));
			}
		}


		/**
		 * http访问状态码非200但有返回, 和 业务返回值有错误信息, 在这里统一提示
		 */
		@Override
		public void showError(APIBean errorBean) {
			ToastUtils.showToast(errorBean.getES());
		}

		@Override
		public void VersionUpdate(int version) {
			// Stored before the superclass handles the version, so the value is already on the
			// fragment when Update runs.
			fragment.latestVersion = version;
			super.VersionUpdate(version);
			fragment.Update(version);
		}
	}
