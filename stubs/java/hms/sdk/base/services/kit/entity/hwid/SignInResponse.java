// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the reply to "hwid.signin": a return code and the intent with the account extras. HMS is not
// here, so none is ever received.
package hms.sdk.base.services.kit.entity.hwid;

import android.content.Intent;

import com.huawei.hms.core.aidl.IMessageEntity;

public class SignInResponse implements IMessageEntity {
    private int retCode;
    private Intent data;

    public int getRetCode() {
        return retCode;
    }

    public Intent getData() {
        return data;
    }
}
