package com.melteren.watermeter.family.Intelligence.bean;

/**
 * Title row of the task list: auto true heads the automatic tasks, false the manual ones.
 */
public class MyTaskTitleModel {

    private boolean auto;

    public MyTaskTitleModel(boolean auto) {
        this.auto = auto;
    }

    public boolean isAuto() {
        return auto;
    }
}
