// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// a Huawei Pay payment request (no members are used).
package hms.sdk.base.services.kit.entity.pay;

public class PayRequest {
}
