/*
 * Lists a device's parameters, each labelled linked or not by whether its task id is positive.
 * When a device was given, tapping a row replaces SmartTaskManager's current task with a new one
 * for that parameter. It then adds one device condition carrying the parameter to it and opens the
 * task list activity for action 3 with the parameter's task id.
 */
package com.melteren.watermeter.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.Intelligence.activity.IntelligenceTaskListActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;

import java.util.ArrayList;
import java.util.List;

public class ParamAdapter extends me.drakeet.multitype.ItemViewBinder<ParamItem, ParamAdapter.ParamViewHolder> {
    private Activity activity;
    /**
     * May be null; rows still bind, but taps then do nothing.
     */
    private FamilyDeviceList.FamilyDevice device;

    public ParamAdapter(Activity activity, FamilyDeviceList.FamilyDevice device) {
        super();
        this.activity = activity;
        this.device = device;
    }

    @Override
    @NonNull
    protected ParamViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_bufang, parent, false);
        return new ParamViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ParamViewHolder holder, @NonNull ParamItem item) {
        holder.bind(item);
    }

    class ParamViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView taskView;
        View rootView;
        private ParamItem paramItem;

        public ParamViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_param_name);
            taskView = itemView.findViewById(R.id.tv_task_name);
            rootView = itemView.getRootView();
        }

        public void bind(final ParamItem paramItem) {
            this.paramItem = paramItem;
            if (this.paramItem != null) {
                nameView.setText(paramItem.getParamName());
                // Zero or negative task ids count as not linked.
                if (paramItem.getTaskId() > 0) {
                    taskView.setText(activity.getResources().getString(R.string.bf_connected));
                } else {
                    taskView.setText(activity.getResources().getString(R.string.can_not_link));
                }
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a task triggered by this device parameter and opens the task list
                        if(null != device) {
                            AddSmartTask task = new AddSmartTask();
                            // Only a positive id is copied, so an unlinked parameter builds a task
                            // with AddSmartTask's own default id.
                            if (paramItem.getTaskId() > 0) {
                                task.setTaskId(paramItem.getTaskId());
                            }
                            // Fixed schedule values: this repeat string, and equal start and end
                            // times of "00:00".
                            task.setRepeatTimes("1234567");
                            task.setStartTime("00:00");
                            task.setEndTime("00:00");
                            // Names are joined without a separator; device "Pump" with parameter
                            // "Alarm" gives "PumpAlarm", and the condition name below uses the
                            // same value.
                            task.setTaskName(device.getDeviceName() + paramItem.getParamName());
                            // Set first, because the next line and addCondition both go through
                            // the manager rather than the local task.
                            SmartTaskManager.getInstance().setTask(task);
                            SmartTaskManager.getInstance().getTask().setExecuteMode(3);
                            Condition condition = new Condition();
                            // Object 0 is neither the weather (1) nor the timing (3) case in
                            // ConditionAdapter, so this condition shows there as a device row.
                            condition.setConditionObject(0);
                            try {
                                // An exception from this call is caught and ignored, and building
                                // continues.
                                condition.setConditionValue(String.valueOf(device.getDeviceId()));
                            } catch (Exception e) {

                            }
                            condition.setConditionName(device.getDeviceName() + paramItem.getParamName());
                            condition.setDeviceName(device.getDeviceName());
                            condition.setRoomName(device.getRoomName());
                            condition.setDeviceLogoUrl(device.getDeviceLogoURL());
                            condition.setDeviceType(device.getDeviceType());
                            List<ParamItem> list = new ArrayList<>();
                            // The condition carries a new ParamItem holding only the parameter's
                            // number and the value "1", not the listed item itself.
                            ParamItem paramItem1 = new ParamItem();
                            paramItem1.setParamNo(paramItem.getParamNo());
                            paramItem1.setParamValue("1");
                            list.add(paramItem1);
                            condition.setParamList(list);
                            SmartTaskManager.getInstance().addCondition(condition);
                            // Passes the listed item's task id, which is zero or negative for an
                            // unlinked parameter.
                            IntelligenceTaskListActivity.startForAction(activity, 3, paramItem.getTaskId());
                        }
                    }
                });
            }
        }
    }
}
