// Stand-in for the Huawei HMS kit SDK (account / sign-in / pay), renamed to hms.sdk.* in this code:
// the status (result code) of a kit call; the name is the renamed one the code uses.
package hms.sdk.base.services.kit.common;

public class BitmapFileSaver {
    private final int statusCode;

    public BitmapFileSaver(int statusCode) {
        this.statusCode = statusCode;
    }
}
