// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the Huawei ID sign-in / sign-out API.
package hms.sdk.base.services.kit.account;

import android.content.Intent;

import hms.sdk.base.client.ApiClient;
import hms.sdk.base.services.kit.common.PendingResult;

public interface HwidApi {
    PendingResult<SignOutResult> newSignOutTask(ApiClient apiClient);

    SignInResult parseSignInResult(Intent intent);

    PendingResult<SignInResult> newSignInTask(ApiClient apiClient);
}
