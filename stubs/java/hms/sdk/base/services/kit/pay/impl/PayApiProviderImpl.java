// Stand-in for the Huawei HMS pay kit, renamed to hms.sdk.* in this code: the Huawei Pay API
// behind pay.api.PayApi. HMS pay is not on this machine: a payment task never answers, and a pay
// result always reads as not paid (cancelled by the user), whatever intent it is given.
package hms.sdk.base.services.kit.pay.impl;

import android.content.Intent;

import hms.sdk.base.client.ApiClient;
import hms.sdk.base.services.kit.common.PendingResult;
import hms.sdk.base.services.kit.entity.pay.PayRequest;

import pay.api.AccountInfo2;
import pay.api.PayApiProvider;
import pay.api.PayResult2;

public class PayApiProviderImpl implements PayApiProvider {

    /** Result code of a payment the user cancelled. */
    static final int PAY_STATE_CANCEL = 30000;

    @Override
    public PendingResult<PayResult2> newPaymentTask(ApiClient apiClient, PayRequest req) {
        return new PendingResult<PayResult2>() {
        };
    }

    @Override
    public AccountInfo2 parsePayResult(Intent data) {
        AccountInfo2 info = new AccountInfo2();
        info.setCode(PAY_STATE_CANCEL);
        return info;
    }
}
