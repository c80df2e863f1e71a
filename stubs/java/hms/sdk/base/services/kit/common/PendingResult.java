// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the pending answer of a kit call.
package hms.sdk.base.services.kit.common;

public interface PendingResult<R extends Result> {
}
