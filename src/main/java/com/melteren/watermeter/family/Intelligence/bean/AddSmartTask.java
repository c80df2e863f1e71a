package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * A smart task as it is built on the phone, sent to addSmartTask and read back from the task
 * detail query (which also fills retCode, retMsg and status). executeMode: 0 manual, 2 weather,
 * 3 device, 4 other, -1 not chosen yet. repeatTimes holds the week days ("1234567" every day),
 * startTime and endTime the daily window ("HH:00"); conditionRelation "AND" or "OR" tells how the
 * conditions combine. Serializable because it travels in Intents.
 */
public class AddSmartTask extends BaseRequestBean implements Serializable {

    private long taskId;
    private String taskName;
    private String taskType;
    private int executeMode;
    private long homeId;
    private int tvSync;
    /**
     * Boxed so a new task sends none and the server keeps its own default; the detail query
     * fills it (1 enabled, 0 disabled).
     */
    private Integer status;
    private String repeatTimes;
    private String startTime;
    private String endTime;
    private String conditionRelation;
    private List<Condition> conditionList;
    private List<Execute> executeList;

    private String retCode;
    private String retMsg;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getExecuteMode() {
        return executeMode;
    }

    public void setExecuteMode(int executeMode) {
        this.executeMode = executeMode;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public int getTvSync() {
        return tvSync;
    }

    public void setTvSync(int tvSync) {
        this.tvSync = tvSync;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRepeatTimes() {
        return repeatTimes;
    }

    public void setRepeatTimes(String repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getConditionRelation() {
        return conditionRelation;
    }

    public void setConditionRelation(String conditionRelation) {
        this.conditionRelation = conditionRelation;
    }

    public List<Condition> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<Condition> conditionList) {
        this.conditionList = conditionList;
    }

    public List<Execute> getExecuteList() {
        return executeList;
    }

    public void setExecuteList(List<Execute> executeList) {
        this.executeList = executeList;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
