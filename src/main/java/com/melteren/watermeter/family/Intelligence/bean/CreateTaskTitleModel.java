package com.melteren.watermeter.family.Intelligence.bean;

/**
 * Title row of the task editor: execute true heads the actions, false the conditions.
 */
public class CreateTaskTitleModel {

    private boolean execute;

    public CreateTaskTitleModel(boolean execute) {
        this.execute = execute;
    }

    public boolean isExecute() {
        return execute;
    }
}
