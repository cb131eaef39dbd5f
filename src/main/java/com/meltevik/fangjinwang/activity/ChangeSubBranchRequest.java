/*
 * Callbacks for saving a branch name from ChangeSubBranchAct with the user token. On success, the
 * name currently in branchNameEdit, not anything from the response, is returned to the caller as
 * the "name" extra with RESULT_OK, and the activity finishes. Errors only show a toast and keep
 * the screen open.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.utils.ToastUtils;

class ChangeSubBranchRequest extends TLHttpRequestData {
    final ChangeSubBranchAct activity;


    ChangeSubBranchRequest(ChangeSubBranchAct changeSubBranchAct, String method, String requestData, Context context,
            boolean isEncrypted, String token) {
        super(method, requestData, context, isEncrypted, token);
        this.activity = changeSubBranchAct;
    }

    public void showResult(Object result) {
        onNameSaved((String) result);
    }

    public void onNameSaved(String response) {
        Intent intent = new Intent();
        // The text is read when the response arrives, so whatever the field holds at that moment
        // is what gets returned.
        intent.putExtra("name", this.activity.branchNameEdit.getText().toString());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    public void showError(APIBean bean) {
        ToastUtils.show(bean.getES());
    }
}
