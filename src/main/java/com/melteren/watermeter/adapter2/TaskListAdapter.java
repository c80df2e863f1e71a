/*
 * Binds each smart task of a multitype list to a row showing its name and an icon strip: the
 * trigger, a link arrow, and up to three execute-device icons. A row tap becomes an Execute step
 * of the task being built in the SmartTaskManager singleton, and the adapter-wide actionType
 * decides the kind of step: run the task, open or close it through a popup, or type 3. In edit
 * mode the Execute at executeIndex in the manager's current task is overwritten in place;
 * otherwise a new Execute is appended. Types 1 and 2 then start CreateTaskActivity and post
 * FinishTaskSelectEvent, while type 3 only posts FinishBufangTaskSelectEvent.
 */
package com.melteren.watermeter.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.event.FinishBufangTaskSelectEvent;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.PopupWindowUtils.PopupButtonBinder;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class TaskListAdapter extends ItemViewBinder<GetTaskListResultBean.SmartTaskListBean, TaskListAdapter.TaskViewHolder>{
    private Activity activity;
    /**
     * Expected to be 1, 2 or 3 as handled in the row click listener; any other value makes row
     * taps do nothing.
     */
    private int actionType;
    /**
     * Every open/close popup is anchored to this view, not to the tapped row.
     */
    private View anchorView;

    /**
     * When true, taps rewrite an existing Execute instead of adding one, so executeIndex must then
     * be a valid index into the current task's execute list or the get call throws.
     */
    private boolean editMode = false;

    /**
     * Index of the Execute to overwrite in edit mode; it is not read otherwise.
     */
    private int executeIndex = -1;

    public TaskListAdapter(Activity activity, int actionType, View anchorView , boolean editMode, int executeIndex){
        this.activity = activity;
        this.actionType = actionType;
        this.anchorView = anchorView;
        this.editMode = editMode;
        this.executeIndex = executeIndex;
    }

    @NonNull
    @Override
    protected TaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View item = inflater.inflate(R.layout.item_task_list, root, false);
        TaskViewHolder viewHolder = new TaskViewHolder(item);
        return viewHolder;
    }


    @Override
    protected void onBindViewHolder(@NonNull TaskViewHolder holder, @NonNull GetTaskListResultBean.SmartTaskListBean item) {
        holder.bind(item);
    }

    /**
     * ViewHolder
     */
    class TaskViewHolder extends RecyclerView.ViewHolder{
        TextView actionNameView;
        LinearLayout iconsLayout;
        Button executeButton;
        CheckBox checkBox;
        LinearLayout rootLayout;
        private GetTaskListResultBean.SmartTaskListBean task;

        /**
         * Holds the latest popup shown from this holder so its buttons can dismiss it. It is
         * assigned after the binder is built but before any popup button can be clicked.
         */
        PopupWindow popupWindow;

        public TaskViewHolder(View itemView) {
            super(itemView);
            actionNameView = itemView.findViewById(R.id.tv_action_name);
            iconsLayout = itemView.findViewById(R.id.ll_icons);
            executeButton = itemView.findViewById(R.id.btn_excute);
            checkBox = itemView.findViewById(R.id.checkbox);
            rootLayout = itemView.findViewById(R.id.ll_rootview);
        }

        /**
         * Inflates the ellipsis layout without a parent and returns its TextView. The strip
         * appends it when a task has more than three execute devices.
         */
        private TextView createEllipsisView(){
            LayoutInflater inflater = LayoutInflater.from(activity);

            View ellipsisView = inflater.inflate(R.layout.item_task_ellipsis, null);

            TextView ellipsisTextView = ellipsisView.findViewById(R.id.tv_ellipsis);

            return ellipsisTextView;
        }

        /**
         * open the create task page
         */
        private void openCreateTask(){
            // Used after a type 1 tap and after either popup choice, but not for type 3, which
            // posts a different event instead.
            CreateTaskActivity.startActivity(activity);
            EventBus.getDefault().post(new FinishTaskSelectEvent());
        }

        /**
         * 显示打开、关闭按钮pop
         */
        private void showOpenClosePopup(final GetTaskListResultBean.SmartTaskListBean task){
            PopupButtonBinder popupButtonBinder = new PopupButtonBinder() {
                @Override
                public void setButtonListeners(View contentView) {

                    TextView openView = contentView.findViewById(R.id.tv_open);
                    TextView closeView = contentView.findViewById(R.id.tv_close);

                    openView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveOpenCloseExecute(task,true);

                            popupWindow.dismiss();
                        }
                    });

                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveOpenCloseExecute(task,false);

                            popupWindow.dismiss();
                        }
                    });
                }
            };
             // The binder callback receives the inflated popup content view and wires its open and
             // close buttons.
             popupWindow = PopupWindowUtils.showCustomPopup(activity,anchorView,
                    R.layout.task_operator_pop_open_close,popupButtonBinder);

            // Sets the activity window alpha to 0.8 while the popup is up.
            PopupWindowUtils.setWindowAlpha(activity,0.8f);

        }

        /**
         * 保存开、关任务
         */
        private void saveOpenCloseExecute(GetTaskListResultBean.SmartTaskListBean task, boolean isOpen){
            // Follows the same steps as a type 1 tap except for the name prefix and the mode.
            // executeMode is 1 for open and 2 for close, against 0 for a plain run.
            Execute execute;
            if(editMode){
                execute = SmartTaskManager.getInstance().getTask().getExecuteList().get(executeIndex);
            }else {
                execute = new Execute();
            }
            // All three tap paths set executeObject to 1 and put the task id, as a decimal string,
            // in executeValue.
            execute.setExecuteObject(1);
            // Any exception while reading or converting the task id is swallowed, and executeValue
            // stays as it was.
            try {
                execute.setExecuteValue(String.valueOf(task.getTaskId()));
            }catch (Exception e){

            }

            // With task name "Night", the name becomes the open_two or close_three string followed
            // directly by "Night"; no separator is added here.
            execute.setExecuteName((isOpen?activity.getString(R.string.open_two):activity.getString(R.string.close_three)) + task.getTaskName());
            // Uses whatever delay the manager currently holds, or null, as the step's executeNo.
            execute.setExecuteNo(SmartTaskManager.getInstance().getDelayOrNull());
            execute.setExecuteMode(isOpen?1:2);

            // In edit mode the Execute taken from the list was changed in place, so adding it
            // again would duplicate it.
            if(!editMode) {
                SmartTaskManager.getInstance().addExecute(execute);
            }

            openCreateTask();
        }

        public void bind(GetTaskListResultBean.SmartTaskListBean item){
            task = item;

            if (task != null) {
                actionNameView.setText(item.getTaskName());
                // The execute button and the checkbox are hidden on every bind; rows in this
                // adapter act only on taps.
                executeButton.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);

                fillIcons(item, iconsLayout);


                // The listener captures this item and reads actionType, editMode and executeIndex
                // from the adapter when the row is tapped.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //1: 执行任务，2: 打开/关闭任务，3: 布防任务
                        if(actionType == 1){
                            Execute execute;
                            if(editMode){
                                execute = SmartTaskManager.getInstance().getTask().getExecuteList().get(executeIndex);
                            }else {
                                execute = new Execute();
                            }
                            execute.setExecuteObject(1);
                            try {
                                execute.setExecuteValue(String.valueOf(item.getTaskId()));
                            }catch (Exception e){

                            }

                            // Type 1 names the step with the excute string followed by the task
                            // name and uses executeMode 0.
                            execute.setExecuteName(activity.getString(R.string.excute) + item.getTaskName());
                            execute.setExecuteNo(SmartTaskManager.getInstance().getDelayOrNull());
                            execute.setExecuteMode(0);
                            if(!editMode) {
                                SmartTaskManager.getInstance().addExecute(execute);
                            }

                            openCreateTask();
                        }else if(actionType == 2){


                            // Type 2 waits to build the Execute until the user picks open or close
                            // in the popup.
                            showOpenClosePopup(item);
                        }else if(actionType == 3){
                            Execute execute;
                            if(editMode){
                                execute = SmartTaskManager.getInstance().getTask().getExecuteList().get(executeIndex);
                            }else {
                                execute = new Execute();
                            }

                            execute.setExecuteObject(1);
                            try {
                                execute.setExecuteValue(String.valueOf(item.getTaskId()));
                            }catch (Exception e){

                            }

                            // Builds the same Execute as type 1 but does not start
                            // CreateTaskActivity.
                            execute.setExecuteName(activity.getString(R.string.excute) + item.getTaskName());
                            execute.setExecuteNo(SmartTaskManager.getInstance().getDelayOrNull());
                            execute.setExecuteMode(0);
                            if(!editMode) {
                                SmartTaskManager.getInstance().addExecute(execute);
                            }

                            EventBus.getDefault().post(new FinishBufangTaskSelectEvent());

                        }

                    }
                });
            }

        }

        private void fillIcons(final GetTaskListResultBean.SmartTaskListBean task, LinearLayout iconLayout) {
            // Cleared first because a recycled holder would otherwise keep the previous task's
            // icons.
            iconLayout.removeAllViews();
            //第一个trigger image
            if(task.getExecuteMode() == 0){
                // Execute mode 0 shows the fixed sdxz_icon resource, and any other mode shows the
                // first trigger device's type logo.
                ImageView triggerView = createIconFromRes(R.mipmap.sdxz_icon);
                iconLayout.addView(triggerView);
            }else{
                List<GetTaskListResultBean.SmartTaskListBean.TriggerDeviceListBean> triggerDeviceList = task.getTriggerDeviceList();
                if (triggerDeviceList != null && triggerDeviceList.size() > 0
                        && triggerDeviceList.get(0) != null) {
                    // Only the first trigger device is shown. A missing list, an empty list or a
                    // null first entry falls through to an icon with an empty URL, so the strip
                    // still starts with a trigger slot.
                    iconLayout.addView(createIconFromUrl(
                            triggerDeviceList.get(0).getDeviceTypeLogoURL()));
                } else {
                    iconLayout.addView(createIconFromUrl(""));
                }
            }

            //第二个箭头

            ImageView iconView = createIconFromRes(R.mipmap.ic_my_task_link);
            // The link arrow is always the second icon in the strip.
            iconLayout.addView(iconView);

            //第三个执行图标
            List<GetTaskListResultBean.SmartTaskListBean.ExecuteDeviceListBean> executeDeviceList = task.getExecuteDeviceList();
            if (executeDeviceList != null && executeDeviceList.size() > 0) {

                // Caps the device icons at three: 2 devices give 2 icons, and 5 devices give 3
                // icons plus the ellipsis added below.
                int min = executeDeviceList.size() > 3 ? 3 : executeDeviceList.size();
                for (int i = 0; i < min; i++) {
                    GetTaskListResultBean.SmartTaskListBean.ExecuteDeviceListBean executeDeviceListBean = executeDeviceList.get(i);
                    if (executeDeviceListBean != null) {
                        iconLayout.addView(createIconFromUrl(
                                executeDeviceListBean.getDeviceTypeLogoURL()));
                    } else {
                        // A null entry still takes a slot, so the number of device icons matches
                        // the list size up to three.
                        iconLayout.addView(createIconFromUrl(""));
                    }
                }

                if (executeDeviceList.size() > 3) {
                    iconLayout.addView(createEllipsisView());
                }
            }
        }

        /**
         * create image from logo url
         */
        private ImageView createIconFromUrl(String url){

            // Each icon comes from its own parentless inflation of item_task_icon, and only the
            // ImageView inside it is returned.
            LayoutInflater inflater = LayoutInflater.from(activity);

            View view = inflater.inflate(R.layout.item_task_icon, null);

            ImageView iconView = view.findViewById(R.id.iv_icon);
            // my_normall_photo is given to the loader as the fallback image for this icon.
            ImageLoader.loadImageWithFallback(activity,url,
                    R.mipmap.my_normall_photo,
                    iconView);
            return iconView;
        }

        /**
         * create image from resource
         */
        private ImageView createIconFromRes(int resId){

            LayoutInflater inflater = LayoutInflater.from(activity);

            View view = inflater.inflate(R.layout.item_task_icon, null);

            ImageView iconView = view.findViewById(R.id.iv_icon);
            // Resource icons bypass ImageLoader and are set directly on the view.
            iconView.setImageResource(resId);
            return iconView;
        }
    }
}
