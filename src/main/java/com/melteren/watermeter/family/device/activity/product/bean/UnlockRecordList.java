/*
 * Wraps one page of unlock records; paging fields come from LoadMoreBaseBean, and the list is null
 * until it is set or filled.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class UnlockRecordList extends LoadMoreBaseBean{

    private List<UnlockRecord> unlockRecord;

    public List<UnlockRecord> getUnlockRecord() {
        return unlockRecord;
    }

    public void setUnlockRecord(List<UnlockRecord> unlockRecord) {
        this.unlockRecord = unlockRecord;
    }

}
