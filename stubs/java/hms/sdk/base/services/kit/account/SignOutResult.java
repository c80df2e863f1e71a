// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the result of a Huawei ID sign-out (its status only).
package hms.sdk.base.services.kit.account;

import hms.sdk.base.services.kit.common.Result;

public class SignOutResult extends Result {
}
