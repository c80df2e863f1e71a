/*
 * Reports the outcome of one MQTT publish started by PublishTask to that task's optional callback:
 * failures call onFailed directly, while successes are posted through TaskExecutor as a
 * PublishSuccessTask.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

final class PublishListener implements org.eclipse.paho.client.mqttv3.IMqttActionListener {

    final PublishTask task;

    PublishListener(PublishTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken token, Throwable throwable) {
        Logger.d("The MQTT publish is failure.");
        if (null != task.callback) {
            task.callback.onFailed();
        }
    }

    @Override
    public final void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken token) {
        Logger.d("The MQTT publish is success.");
        if (null != task.callback) {
            // Nothing is posted when the task has no callback.
            TaskExecutor.getInstance().post(new PublishSuccessTask(PublishListener.this));
        }
    }
}
