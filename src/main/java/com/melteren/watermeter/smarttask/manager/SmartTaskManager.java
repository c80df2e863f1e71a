package com.melteren.watermeter.smarttask.manager;

import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.Execute;

import java.util.ArrayList;

/**
 * Holds the smart task being built across the editor screens (conditions, executes, a delay
 * not yet attached to an execute) and whether the editor list is in edit (dirty) mode, where rows
 * show their delete and drag handles.
 *
 * A delay chosen before its execute is the pending delay; the next execute added takes it as its
 * delay time and the pending delay is cleared. Setting a new task drops the pending delay.
 */
public class SmartTaskManager {

    private static final SmartTaskManager INSTANCE = new SmartTaskManager();

    private AddSmartTask task;
    private int pendingDelay;
    private boolean dirty;

    private SmartTaskManager() {
    }

    public static SmartTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * The task being built; null until one is set.
     */
    public AddSmartTask getTask() {
        return task;
    }

    public void setTask(AddSmartTask task) {
        this.task = task;
        this.pendingDelay = 0;
    }

    /**
     * Appends a condition to the task's condition list.
     */
    public void addCondition(Condition condition) {
        if (task.getConditionList() == null) {
            task.setConditionList(new ArrayList<Condition>());
        }
        task.getConditionList().add(condition);
    }

    /**
     * Appends an execute to the task's execute list; a pending delay becomes its delay time.
     */
    public void addExecute(Execute execute) {
        if (pendingDelay > 0) {
            execute.setDelayTime(pendingDelay);
            pendingDelay = 0;
        }
        if (task.getExecuteList() == null) {
            task.setExecuteList(new ArrayList<Execute>());
        }
        task.getExecuteList().add(execute);
    }

    /**
     * The pending delay in seconds, 0 when there is none.
     */
    public int getPendingDelay() {
        return pendingDelay;
    }

    public void setPendingDelay(int seconds) {
        this.pendingDelay = seconds;
    }

    /**
     * The pending delay, or null when there is none.
     */
    public Integer getDelayOrNull() {
        return pendingDelay > 0 ? pendingDelay : null;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
