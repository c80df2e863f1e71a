/*
 * Result holding a List of Entry; setEntries keeps the caller's list itself rather than a copy,
 * and the field starts null.
 */
package response.models;

import hms.sdk.base.services.kit.common.Result;
import hms.sdk.base.services.kit.entity.models.Entry;

import java.util.List;

public class EntryListResult extends Result {
    private List<Entry> entries;

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }
}
