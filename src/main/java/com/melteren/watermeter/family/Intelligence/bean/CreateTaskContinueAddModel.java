package com.melteren.watermeter.family.Intelligence.bean;

/**
 * "Add more" row of the task editor: execute true adds an action, false a condition.
 */
public class CreateTaskContinueAddModel {

    private boolean execute;

    public CreateTaskContinueAddModel(boolean execute) {
        this.execute = execute;
    }

    public boolean isExecute() {
        return execute;
    }
}
