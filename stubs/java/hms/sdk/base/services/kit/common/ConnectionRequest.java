// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// what a kit call is sent through (the ApiClient).
package hms.sdk.base.services.kit.common;

public interface ConnectionRequest {
}
