package com.melteren.watermeter.family.Intelligence.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One parameter of a device (or of the weather) that a task can watch or set. paramType tells how
 * a value is picked ("scope", "list", "text", "audioUrl", "videoUrl"); paramList holds the fixed
 * choices, each itself a ParamItem. taskId is the task already linked to the parameter, 0 if none.
 * Serializable because it travels in Intents, alone or inside a condition's list.
 */
public class ParamItem implements Serializable {

    private int paramNo;
    private String paramName;
    private String paramType;
    private String paramValue;
    private ArrayList<ParamItem> paramList;
    private long taskId;

    public int getParamNo() {
        return paramNo;
    }

    public void setParamNo(int paramNo) {
        this.paramNo = paramNo;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public ArrayList<ParamItem> getParamList() {
        return paramList;
    }

    public void setParamList(ArrayList<ParamItem> paramList) {
        this.paramList = paramList;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
