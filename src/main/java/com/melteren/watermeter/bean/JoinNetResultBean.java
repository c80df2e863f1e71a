/*
 * Holds a result that carries a single Long join-net time, which is null until set.
 */
package com.melteren.watermeter.bean;

public class JoinNetResultBean extends BaseResultBean {

    private Long joinNetTime;

    public Long getJoinNetTime() {
        return joinNetTime;
    }

    public void setJoinNetTime(Long joinNetTime) {
        this.joinNetTime = joinNetTime;
    }
}
