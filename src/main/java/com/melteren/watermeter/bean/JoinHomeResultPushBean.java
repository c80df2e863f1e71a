/*
 * Holds a join-home result with the approving user's id and name and a status value. It has no
 * base class and does not implement Serializable.
 */
package com.melteren.watermeter.bean;

public class JoinHomeResultPushBean {

    /**
     * All three fields are boxed, so each is null when absent.
     */
    private Integer approveUserId;
    private String approveUserName;
    private Integer status;


    public Integer getApproveUserId() {
        return approveUserId;
    }

    public String getApproveUserName() {
        return approveUserName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setApproveUserId(Integer approveUserId) {
        this.approveUserId = approveUserId;
    }

    public void setApproveUserName(String approveUserName) {
        this.approveUserName = approveUserName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
