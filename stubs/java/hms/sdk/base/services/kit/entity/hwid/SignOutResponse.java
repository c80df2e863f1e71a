// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the reply to "hwid.signout" (no fields).
package hms.sdk.base.services.kit.entity.hwid;

import com.huawei.hms.core.aidl.IMessageEntity;

public class SignOutResponse implements IMessageEntity {
}
