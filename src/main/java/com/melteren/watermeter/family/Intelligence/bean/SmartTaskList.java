/*
 * Holds a result list of tasks, each only an id and a name, and lets one task travel between
 * screens as a Parcel.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

/**
 * Answer of getSmartTaskList for one device: the tasks linked to it.
 */
public class SmartTaskList extends BaseResultBean {

    /**
     * Null unless set. The getter hands out this list itself, so changes made through it change
     * this result.
     */
    private List<SmartTask> smartTaskList;

    public List<SmartTask> getSmartTaskList() {
        return smartTaskList;
    }

    public void setSmartTaskList(List<SmartTask> smartTaskList) {
        this.smartTaskList = smartTaskList;
    }

    /**
     * One task of the list. Parcelable because it travels in Intents, read with getParcelableExtra.
     */
    public static class SmartTask implements Parcelable {

        private long taskId;
        private String taskName;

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

        public SmartTask() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them, taskId as a long and then
         * taskName as a string. Changing one side without the other shifts every read. A null name
         * comes back as null.
         */
        protected SmartTask(Parcel in) {
            this.taskId = in.readLong();
            this.taskName = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.taskId);
            dest.writeString(this.taskName);
        }

        public static final Creator<SmartTask> CREATOR = new Creator<SmartTask>() {
            @Override
            public SmartTask createFromParcel(Parcel source) {
                return new SmartTask(source);
            }

            @Override
            public SmartTask[] newArray(int size) {
                return new SmartTask[size];
            }
        };
    }
}
