/*
 * Payment contract: newPaymentTask starts a call for a PayRequest and yields a pending PayResult2,
 * while parsePayResult reads an Intent into an AccountInfo2.
 */
package pay.api;

import android.content.Intent;

import hms.sdk.base.client.ApiClient;
import hms.sdk.base.services.kit.common.PendingResult;
import hms.sdk.base.services.kit.entity.pay.PayRequest;

public interface PayApiProvider {
    PendingResult<PayResult2> newPaymentTask(ApiClient apiClient, PayRequest req);
    AccountInfo2 parsePayResult(Intent data);
}
