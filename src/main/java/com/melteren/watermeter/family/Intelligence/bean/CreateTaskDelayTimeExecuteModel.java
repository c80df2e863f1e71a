package com.melteren.watermeter.family.Intelligence.bean;

/**
 * Delay row of the task editor: the delay before the next action.
 */
public class CreateTaskDelayTimeExecuteModel {

    private int delaytime;

    public int getDelaytime() {
        return delaytime;
    }
}
