/*
 * Stores one text pair, originText and targetText, tied to an account id. It also keeps a numeric
 * id and create and update timestamps held as longs. Setters and getters pass values through
 * unchanged, and toString prints every field.
 */
package com.qualerix.mobile.lib.entity.bean.home;

import com.qualerix.mobile.lib.entity.BaseBean;

public class AsrErrorCorrectBean extends BaseBean {

    private String accountId;
    private long createTime;
    private long id;
    private String originText;
    private String targetText;
    private long updateTime;

    public String getAccountId() {
        return accountId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getOriginText() {
        return originText;
    }

    public String getTargetText() {
        return targetText;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes and numbers print bare. For example, id 3, accountId
        // a, texts x and y, and times 10 and 20 give AsrErrorCorrectBean{id=3, accountId='a',
        // originText='x', targetText='y', createTime=10, updateTime=20}. A null string prints as
        // 'null' inside the quotes.
        return "AsrErrorCorrectBean{" +
                "id=" + id +
                ", accountId='" + accountId + '\'' +
                ", originText='" + originText + '\'' +
                ", targetText='" + targetText + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
