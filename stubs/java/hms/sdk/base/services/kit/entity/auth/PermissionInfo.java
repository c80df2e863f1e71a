// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// one permission a sign-in asks for.
package hms.sdk.base.services.kit.entity.auth;

public class PermissionInfo {
    private String permission;

    public String getPermission() {
        return permission;
    }
}
