// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// base of every kit call result, carrying its status.
package hms.sdk.base.services.kit.common;

public class Result {
    private Status status;

    public void setStatus(Status status) {
        this.status = status;
    }
}
