/*
 * Result carrying one long timestamp, which reads 0 until setTimestamp stores a value.
 */
package response.models;

import hms.sdk.base.services.kit.common.Result;

public class TimeResult extends Result {
    private long timestamp;

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public long getTimestamp() { return timestamp; }
}
