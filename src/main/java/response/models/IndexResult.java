/*
 * Result carrying one int index, which reads 0 until setIndex runs.
 */
package response.models;

import hms.sdk.base.services.kit.common.Result;

public class IndexResult extends Result {
    private int index;

    public void setIndex(int index) { this.index = index; }

    public int getIndex() { return index; }
}
