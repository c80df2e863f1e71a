/*
 * Result holding a List of Record; setRecords keeps the caller's list itself rather than a copy,
 * and the field starts null.
 */
package response.models;

import hms.sdk.base.services.kit.common.Result;
import hms.sdk.base.services.kit.entity.models.Record;

import java.util.List;

public class RecordListResult extends Result {
    private List<Record> records;

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public List<Record> getRecords() {
        return records;
    }
}
