package com.melteren.watermeter.family.Intelligence.bean;

/**
 * Row of the task editor shown instead of the conditions for a manual task.
 */
public class CreateTaskAutoExecuteModel {
}
