/*
 * Result carrying one int code, which reads 0 until setCode runs.
 */
package response.models;

import hms.sdk.base.services.kit.common.Result;

public class CodeResult extends Result {
    private int code;

    public void setCode(int code) { this.code = code; }

    public int getCode() { return code; }
}
