/*
 * Result carrying one int state, which reads 0 until setState runs.
 */
package response.models;

import hms.sdk.base.services.kit.common.Result;

public class StatusResult extends Result {
    private int state;

    public void setState(int state) { this.state = state; }

    public int getState() { return state; }
}
