package com.melteren.watermeter.family.Intelligence.bean;

/**
 * A task row of the sectioned task list: its name and icon URL.
 */
public class TaskItem {

    private String name;
    private String taskIcon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }
}
