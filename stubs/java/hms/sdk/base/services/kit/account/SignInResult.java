// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the result of a Huawei ID sign-in: status, and the account or the reply intent.
package hms.sdk.base.services.kit.account;

import android.content.Intent;

import hms.sdk.base.services.kit.common.Status;
import hms.sdk.base.services.kit.common.Result;

public class SignInResult extends Result {
    private SignInAccount account;
    private Intent data;

    public SignInResult(Status status) {
        setStatus(status);
    }

    public void setAccount(SignInAccount account) {
        this.account = account;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
