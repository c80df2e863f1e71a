package com.melteren.watermeter.taskedit;

/**
 * Result of a task list request: the data, or the failure text.
 */
public interface TaskResultCallback<T> {

    void onResult(T result);

    void onFailure(String msg);
}
