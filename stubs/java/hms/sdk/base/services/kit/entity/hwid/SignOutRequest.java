// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the "hwid.signout" request (no fields).
package hms.sdk.base.services.kit.entity.hwid;

import com.huawei.hms.core.aidl.IMessageEntity;

public class SignOutRequest implements IMessageEntity {
}
