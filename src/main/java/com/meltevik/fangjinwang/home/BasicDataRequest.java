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

		final HelpFragment applyData;

		BasicDataRequest(HelpFragment fragment, String Action,
						 String inputParams, Context cxt, boolean isLoading) {
			super(Action, inputParams, cxt, isLoading);
			applyData = fragment;
		}


		@Override
		public void showResult(Object obj) {

			//json解析
			String json = (String) obj;
			handleBasicData(json);


		}


		//具体处理
		public void handleBasicData(String json) {

			HttpData<BasicData> light = JsonUtils.fromJson(json, new BasicDataType(this).getType());
			List<BasicData> data = light.getGrid();
			if (null != data && data.size() > 0) {
				for (BasicData basicData : data) {
					switch (basicData.getKeyName()) {

						case "QQ":

							applyData.basicData.put(applyData.KEY_QQ, basicData.getValue());
							break;
						case "ServicePhone":

							if (basicData.getValue().contains("400")) {
								applyData.basicData.put(applyData.KEY_PHONE_400, basicData.getValue());
							} else {
								applyData.basicData.put(applyData.KEY_PHONE_021, basicData.getValue());
							}
							break;
						case "ServiceWeChat":

							applyData.basicData.put(applyData.KEY_SERVICE_WECHAT, basicData.getValue());
							break;
						case "WorkDate":

							applyData.basicData.put(applyData.KEY_WORK_DATE, basicData.getValue());
							break;
						case "NonWorkDate":

							applyData.basicData.put(applyData.KEY_NON_WORK_DATE, basicData.getValue());
							break;
						case "Version":

							applyData.basicData.put(applyData.KEY_VERSION, basicData.getValue());
							break;
					}
				}
				applyData.versionView.setText(DensityUtils.getVersionName(applyData.getActivity()));
				applyData.phone400View.setText(applyData.basicData.get(applyData.KEY_PHONE_400));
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
			applyData.latestVersion = version;
			super.VersionUpdate(version);
			applyData.Update(version);
		}
	}
