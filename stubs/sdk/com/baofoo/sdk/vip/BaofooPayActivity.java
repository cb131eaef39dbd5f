// Stand-in for com.baofoo.sdk.vip.BaofooPayActivity of the Baofoo pay SDK (not served by any registry). No
// payment can be made here: the screen finishes at once with RESULT_OK and the extras PAY_RESULT "-1" and
// PAY_MESSAGE "未支付" (unpaid). Only a test's own code may make the next payment answer paid, by setting
// nextResult to "1"; the value is used once and then goes back to "-1".
package com.baofoo.sdk.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BaofooPayActivity extends Activity {

    /**
     * PAY_RESULT of the next payment screen: "-1" unpaid, "1" paid. Set by tests only.
     */
    public static String nextResult = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = nextResult;
        nextResult = "-1";
        Intent data = new Intent();
        data.putExtra("PAY_RESULT", result);
        data.putExtra("PAY_MESSAGE", "1".equals(result) ? "支付成功" : "未支付");
        setResult(RESULT_OK, data);
        // The activity finishes before any screen is shown. In the Baofoo SDK, this activity lets
        // the user enter and confirm a payment.
        finish();
    }
}
