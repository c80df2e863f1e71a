// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the client with the scopes and permissions a sign-in asks for. Nothing here builds one with
// values, so both lists are empty.
package hms.sdk.base.client.internal;

import hms.sdk.base.client.ApiClient;
import hms.sdk.base.services.kit.entity.auth.PermissionInfo;
import hms.sdk.base.services.kit.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

public class ApiClientImpl implements ApiClient {
    private final List<Scope> scopes = new ArrayList<>();
    private final List<PermissionInfo> permissionInfos = new ArrayList<>();

    public List<Scope> getScopes() {
        return scopes;
    }

    public List<PermissionInfo> getPermissionInfos() {
        return permissionInfos;
    }
}
