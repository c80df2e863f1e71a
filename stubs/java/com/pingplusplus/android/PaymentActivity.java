// Stand-in for the Ping++ payment SDK's payment screen (com.pingplusplus.android.PaymentActivity).
// No payment channel is reachable from here: it finishes at once with RESULT_OK and "pay_result"
// = "cancel" (not paid), or the answer a test set through Pingpp.setResultForTests.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", Pingpp.payResult());
        setResult(RESULT_OK, result);
        finish();
    }
}
