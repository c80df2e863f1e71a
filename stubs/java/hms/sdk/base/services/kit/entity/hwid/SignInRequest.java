// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the "hwid.signin" request: the scopes and permissions asked for.
package hms.sdk.base.services.kit.entity.hwid;

import com.huawei.hms.core.aidl.IMessageEntity;

import java.util.Set;

public class SignInRequest implements IMessageEntity {
    private final Set<String> scopes;
    private final Set<String> permissions;

    public SignInRequest(Set<String> scopes, Set<String> permissions) {
        this.scopes = scopes;
        this.permissions = permissions;
    }
}
