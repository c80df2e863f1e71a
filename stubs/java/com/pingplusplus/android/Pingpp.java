// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp). No payment channel is
// reachable from here: createPayment opens the stand-in PaymentActivity for REQUEST_CODE_PAYMENT,
// which answers the caller with "pay_result" = "cancel" (not paid). Only a test may make it answer
// otherwise, through setResultForTests.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public final class Pingpp {

    /** Request code of the payment screen; its answer comes back in onActivityResult. */
    public static final int REQUEST_CODE_PAYMENT = 1;

    static final String EXTRA_CHARGE = "charge";
    static final String RESULT_CANCEL = "cancel";

    private static volatile String resultForTests;

    private Pingpp() {
    }

    public static void createPayment(Activity activity, String data) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(EXTRA_CHARGE, data);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * For tests only: the "pay_result" the next payments answer ("success", "fail", "cancel",
     * "invalid"); null restores the default "cancel".
     */
    public static void setResultForTests(String payResult) {
        resultForTests = payResult;
    }

    static String payResult() {
        String result = resultForTests;
        return result == null ? RESULT_CANCEL : result;
    }
}
