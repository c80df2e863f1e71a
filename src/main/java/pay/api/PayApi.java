/*
 * Holds the payment Api constant and a single PayApiProviderImpl that every caller shares through
 * a static field.
 */
package pay.api;

import hms.sdk.base.client.Api;
import hms.sdk.base.services.kit.pay.impl.PayApiProviderImpl;

public class PayApi {

    /**
     * Constant that identifies pay API.
     */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("HuaweiPay.API");


    public final static PayApiProvider apiImpl = new PayApiProviderImpl();
}
