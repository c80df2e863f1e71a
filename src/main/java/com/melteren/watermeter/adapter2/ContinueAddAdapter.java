/*
 * Binds the "continue adding" row at the end of a task's condition or execute section and opens
 * the matching selection screen when it is tapped. The row is greyed and disabled while
 * SmartTaskManager reports the task as dirty. On a tap, the model's execute flag and the current
 * task decide the path: execute rows open ExecuteSelectionActivity with the task id; condition
 * rows are refused with a toast for manual-mode tasks, open ConditionSelectionActivity directly
 * when the task has no conditions yet, and otherwise first ask whether the new condition combines
 * with AND or OR.
 */
package com.melteren.watermeter.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.ConditionSelectionActivity;
import com.melteren.watermeter.family.Intelligence.activity.ExecuteSelectionActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskContinueAddModel;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ContinueAddAdapter extends me.drakeet.multitype.ItemViewBinder<CreateTaskContinueAddModel, ContinueAddAdapter.ContinueAddViewHolder> {
    private Activity activity;
    /**
     * The -1 default is always replaced by the constructor argument; the value is forwarded as the
     * "task_id" extra.
     */
    private long taskId = -1;


    public ContinueAddAdapter(Activity activity, long taskId) {
        super();
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    @NonNull
    protected ContinueAddViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_create_task_continue_add, parent, false);
        return new ContinueAddViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ContinueAddViewHolder holder, @NonNull CreateTaskContinueAddModel item) {
        holder.bind(item);
    }

    class ContinueAddViewHolder extends RecyclerView.ViewHolder {
        private TextView addView;
        private CreateTaskContinueAddModel model;
        /**
         * Holds the popup returned by showListMenu so its item click handler can dismiss it.
         */
        PopupWindow popupWindow;

        public ContinueAddViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.tv_name);
        }

        public void bind(CreateTaskContinueAddModel model) {
            this.model = model;
            if (this.model != null) {
                // Disabling the view stops it from taking taps, and the grayE1 text colour marks
                // it as unavailable.
                if (SmartTaskManager.getInstance().isDirty()) {
                    addView.setEnabled(false);
                    addView.setTextColor(activity.getResources().getColor(R.color.grayE1));
                } else {
                    addView.setEnabled(true);
                    addView.setTextColor(activity.getResources().getColor(R.color.task_continue_add_text_color));
                }
                addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read on each tap rather than at bind time, so the checks use the task's
                        // current state.
                        AddSmartTask task = SmartTaskManager.getInstance().getTask();
                        // Tasks in manual mode (execute mode 0) cannot take other conditions
                        boolean isNeedToCheckManual = task == null ? false : (task.getExecuteMode() == 0 ? true : false);
                        // Example: a task with execute mode 0 and a condition row shows the toast;
                        // an execute row on the same task skips this check and opens the execute
                        // picker.
                        if (!model.isExecute() && isNeedToCheckManual) {
                            ToastUtils.show(activity.getString(R.string.can_not_add_other_condition_when_manual_mode));
                        } else if (model.isExecute()) {
                            Intent intent = new Intent(activity, ExecuteSelectionActivity.class);
                            intent.putExtra("task_id", taskId);
                            activity.startActivity(intent);
                        } else {
                            // With no existing conditions there is nothing to relate to, so the
                            // AND/OR question is skipped.
                            if (task == null || task.getConditionList() == null || task.getConditionList().size() == 0) {
                                Intent intent = new Intent(activity, ConditionSelectionActivity.class);
                                intent.putExtra("create_task_page_continue_add_condition", true);
                                activity.startActivity(intent);
                            } else {
                                showRelationPicker();
                            }
                        }
                    }
                });
            }
        }

        // Asks how the new condition relates to the existing ones before adding it
        private void showRelationPicker() {
            // The list order matters: the handler maps position 0 to the first entry ("AND") and
            // every other position to "OR".
            List<String> datas = new ArrayList<>();
            datas.add(activity.getString(R.string.if_both));
            datas.add(activity.getString(R.string.if_either));
            popupWindow = PopupWindowUtils.showListMenu(activity, datas, new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    // The popup is closed before the relation is stored and the next screen opens.
                    popupWindow.dismiss();
                    if (position == 0) {
                        // Only reached when getTask() returned a task with conditions at click
                        // time, so the task is expected to be present here.
                        SmartTaskManager.getInstance().getTask().setConditionRelation("AND");
                    } else {
                        SmartTaskManager.getInstance().getTask().setConditionRelation("OR");
                    }
                    Intent intent = new Intent(activity, ConditionSelectionActivity.class);
                    // The same extra as the direct path, so the condition screen opens in
                    // continue-add mode whichever route was taken.
                    intent.putExtra("create_task_page_continue_add_condition", true);
                    activity.startActivity(intent);
                }
            });
        }

    }
}
