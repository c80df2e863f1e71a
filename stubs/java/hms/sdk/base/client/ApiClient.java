// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the client that kit calls (sign-in, pay tasks) go through; it is also their connection request.
package hms.sdk.base.client;

import hms.sdk.base.services.kit.common.ConnectionRequest;

public interface ApiClient extends ConnectionRequest {
}
