/*
 * Binds smart-task rows for a MultiType list, with the layout and icon set chosen by the armed
 * flag given at construction. Each holder shows the task name and either an execute button (mode
 * 0) or a checkbox that reflects the status. It also shows a row of icons: the trigger, a link, up
 * to three execute devices and an ellipsis. The button and the checkbox post a control request. A
 * long press opens an operator popup whose delete entry posts a delete request, and a plain tap
 * clears SmartTaskManager's task before opening CreateTaskActivity for the task id. Every network
 * callback calls notifyDataSetChanged, so rows rebind from the beans' stored values.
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

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateMyTaskEvent;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.ControlTaskRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.DeleteTaskRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * One binder instance creates every holder, so all rows share the same activity, anchor view and
 * armed mode.
 */
public class TaskListAdapter2 extends ItemViewBinder<GetTaskListResultBean.SmartTaskListBean, TaskListAdapter2.TaskViewHolder> {

    /**
     * Used for inflating icons, loading images, reading strings, showing the popup and launching
     * CreateTaskActivity.
     */
    private Activity activity;
    /**
     * The popup is anchored to this shared view, not to the row that was long-pressed.
     */
    private View anchorView;
    /**
     * Fixed at construction: it picks the row layout in onCreateViewHolder and the icon resources
     * in addIcons, so existing holders never switch mode.
     */
    private boolean armed = false;//布防

    public TaskListAdapter2(Activity activity, View anchorView, boolean armed) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.armed = armed;
    }

    @Override
    @NonNull
    protected TaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Both layouts must contain every id that TaskViewHolder looks up. attachToRoot is false
        // because RecyclerView attaches the row view itself.
        View view = inflater.inflate(armed ? R.layout.item_task_list_bufang : R.layout.item_task_list, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TaskViewHolder holder, @NonNull GetTaskListResultBean.SmartTaskListBean item) {
        holder.bind(item);
    }

    /**
     * Non-static, so each holder reads activity, armed and getAdapter() through the enclosing
     * binder.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        LinearLayout iconLayout;
        TextView taskNameView;
        Button executeButton;
        CheckBox checkBox;
        LinearLayout rootLayout;

        /**
         * Assigned by showOperatorPopup and dismissed by the popup's click listeners, so it refers
         * to the popup most recently opened from this holder.
         */
        PopupWindow popupWindow;

        private GetTaskListResultBean.SmartTaskListBean taskBean;

        public TaskViewHolder(View view) {
            super(view);
            taskNameView = (TextView) view.findViewById(R.id.tv_action_name);
            iconLayout = (LinearLayout) view.findViewById(R.id.ll_icons);
            executeButton = (Button) view.findViewById(R.id.btn_excute);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_rootview);
        }

        /**
         * Listeners are set again on every bind because holders are recycled; each one captures
         * bean, so clicks act on the item bound last.
         */
        public void bind(GetTaskListResultBean.SmartTaskListBean bean) {
            this.taskBean = bean;
            // For a null item the bean is cleared but the views and listeners keep whatever the
            // previous bind set.
            if (taskBean == null) return;
            taskNameView.setText(bean.getTaskName());
            int execute = bean.getExecuteMode();
            if (execute == 0) {
                executeButton.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                executeButton.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                LogUtils.logDebug((Object) ("getTaskName====" + bean.getTaskName() + ",getStatus------" + bean.getStatus()));
                // Only status 1 shows as ticked; any other value shows unticked.
                checkBox.setChecked(bean.getStatus() == 1);
            }
            addIcons(bean, iconLayout);
            executeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The execute button sends execute 1 with a null status, so a success here
                    // never changes the stored status.
                    sendControlRequest(bean, 1, null);
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled when onClick runs, so isChecked() is the
                    // new state: ticking an unticked box sends status 1 with execute null.
                    sendControlRequest(bean, null, checkBox.isChecked() ? 1 : 0);
                }
            });

            //长按注册点击事件
            rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showOperatorPopup(bean);
                    // Returning true consumes the long press, so the short-click listener below
                    // does not also fire.
                    return true;
                }
            });

            //短按注册点击事件
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The manager's task is replaced with an empty AddSmartTask before the editor
                    // opens with this task's id.
                    SmartTaskManager.getInstance().setTask(new AddSmartTask());
                    CreateTaskActivity.start(activity, Long.valueOf(bean.getTaskId()));
                }
            });
        }

        private void showOperatorPopup(GetTaskListResultBean.SmartTaskListBean bean) {
            popupWindow = PopupWindowUtils.showCustomPopup(activity,
                    anchorView,
                    R.layout.task_operator_pop,
                    new PopupButtonsBinder(this, bean));
            // Dims the activity window to 0.8 alpha while the popup is shown.
            PopupWindowUtils.setWindowAlpha(activity, 0.8f);
        }

        /**
         * Icons are rebuilt from scratch because recycled layouts still hold the previous row's
         * icons. Example: a non-manual task with five execute devices gets trigger, link, three
         * device icons and an ellipsis, six views in all. With two devices it gets four views and
         * no ellipsis, and with a null or empty device list only the trigger and link icons.
         */
        private void addIcons(GetTaskListResultBean.SmartTaskListBean task, LinearLayout layout) {
            layout.removeAllViews();
            int taskType = task.getExecuteMode();
            if (taskType == 0) {//手动
                if (armed) {
                    layout.addView(createIconFromResource(R.mipmap.ic_bf_manual));
                } else {
                    layout.addView(createIconFromResource(R.mipmap.sdxz_icon));
                }
            } else {
                List<GetTaskListResultBean.SmartTaskListBean.TriggerDeviceListBean> triggerDeviceList = task.getTriggerDeviceList();
                // Only the first trigger device is shown. An empty list or a null first entry
                // passes an empty URL, so loading goes through createIconFromUrl's fallback path.
                if (triggerDeviceList != null && triggerDeviceList.size() > 0 && triggerDeviceList.get(0) != null) {
                    layout.addView(createIconFromUrl(triggerDeviceList.get(0).getDeviceTypeLogoURL()));
                } else {
                    layout.addView(createIconFromUrl(""));
                }
            }

            if (armed) {
                layout.addView(createIconFromResource(R.mipmap.ic_bf_link));
            } else {
                layout.addView(createIconFromResource(R.mipmap.ic_my_task_link));
            }

            List<GetTaskListResultBean.SmartTaskListBean.ExecuteDeviceListBean> executeDeviceList = task.getExecuteDeviceList();
            if (executeDeviceList != null && executeDeviceList.size() > 0) {
                // Caps the device icons at three; the ellipsis added below marks any extra
                // devices.
                int length = executeDeviceList.size() > 3 ? 3 : executeDeviceList.size();
                for (int i = 0; i < length; i++) {
                    GetTaskListResultBean.SmartTaskListBean.ExecuteDeviceListBean deviceBean = executeDeviceList.get(i);
                    if (deviceBean != null) {
                        layout.addView(createIconFromUrl(deviceBean.getDeviceTypeLogoURL()));
                    } else {
                        // A null device entry still takes a slot, so the count of icons matches
                        // the capped count of entries.
                        layout.addView(createIconFromUrl(""));
                    }
                }
                if (executeDeviceList.size() > 3) {
                    layout.addView(createEllipsisView());
                }
            }
        }

        private TextView createEllipsisView() {
            // A fresh view is inflated on every call because one view can't be added to the row
            // more than once.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_task_ellipsis, null);
            return (TextView) view.findViewById(R.id.tv_ellipsis);
        }

        private ImageView createIconFromUrl(String url) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_task_icon, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
            // my_normall_photo is passed as the fallback image for this URL.
            ImageLoader.loadImageWithFallback(activity, url, R.mipmap.my_normall_photo, iconView);
            return iconView;
        }

        private ImageView createIconFromResource(int resource) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_task_icon, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
            // Local drawables are set directly, with no image loading.
            iconView.setImageResource(resource);
            return iconView;
        }

        /**
         * Callers in bind always pass exactly one of execute or status as non-null. The token and
         * user id come from MyApp's current user info.
         */
        private void sendControlRequest(GetTaskListResultBean.SmartTaskListBean task, final Integer execute, final Integer status) {
            UserInfo info = MyApp.getInstance().getUserInfo();
            ControlTaskRequestBean requestBean = new ControlTaskRequestBean();
            requestBean.setToken(info.getToken());
            requestBean.setUserId(info.getUserId());
            requestBean.setExecute(execute);
            requestBean.setStatus(status);
            requestBean.setTaskId((long) task.getTaskId());
            String jsonString = requestBean.toJsonString();
            HttpUtil.postJsonTyped(UrlConfig.operateSmartTaskStatusUrl, jsonString, BaseResultBean.class, new Callback2<BaseResultBean>() {
                @Override
                public void onResponse(String ex) {
                    // Refreshes the list whenever this callback fires, whatever the outcome.
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onSuccess(BaseResultBean resultBean) {
                    // Success is the string "0"; a null or any other code takes the error branch
                    // and shows the server message.
                    if ("0".equals(resultBean.getRetCode())) {
                        ToastUtils.showToast(activity.getString(R.string.operate_successfully));
                        // Execute-only requests leave the stored status untouched.
                        if (status != null) {
                            // This stores the sent value, so the stored status matches the
                            // checkbox: a task at status 0 that is ticked sends 1 and is
                            // stored as 1.
                            task.setStatus(status);
                        }
                    } else {
                        ToastUtils.showToast(resultBean.getRetMsg());
                    }
                    // If the request was rejected, the bean keeps its old status, so this rebind
                    // undoes the user's toggle. For example, unticking a task at status 1 and
                    // getting a non-zero code leaves status 1, and the box shows ticked again.
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onFailure(String error) {
                    // On failure the beans are unchanged, so the rebind likewise returns the
                    // checkbox to its stored state.
                    getAdapter().notifyDataSetChanged();
                }
            });

        }

        /**
         * The local item is not removed here; on success the only change is an UpdateMyTaskEvent
         * posted on the default EventBus.
         */
        private void sendDeleteRequest(long taskId) {
            UserInfo info = MyApp.getInstance().getUserInfo();
            DeleteTaskRequestBean requestBean = new DeleteTaskRequestBean();
            requestBean.setToken(info.getToken());
            requestBean.setUserId(info.getUserId());
            requestBean.setTaskId(taskId);
            String jsonString = requestBean.toJsonString();
            HttpUtil.postJsonTyped(UrlConfig.deleteSmartTaskUrl, jsonString, BaseResultBean.class, new Callback2<BaseResultBean>() {
                @Override
                public void onResponse(String ex) {
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onSuccess(BaseResultBean resultBean) {
                    if ("0".equals(resultBean.getRetCode())) {
                        ToastUtils.showToast(activity.getString(R.string.delete_successfully));
                        // Subscribers to this event are expected to reload the task list, since
                        // the adapter's items stay as they are.
                        EventBus.getDefault().post(new UpdateMyTaskEvent());
                    } else {
                        ToastUtils.showToast(resultBean.getRetMsg());
                    }
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onFailure(String error) {
                    getAdapter().notifyDataSetChanged();
                }
            });
        }

        /**
         * PopupWindowUtils hands the inflated popup view to setButtonListeners, which wires each
         * entry to the row that opened the popup.
         */
        class PopupButtonsBinder implements PopupWindowUtils.PopupButtonBinder {
            final TaskViewHolder holder;
            final GetTaskListResultBean.SmartTaskListBean bean;

            /**
             * Keeps the holder so listeners can dismiss its current popup, and keeps the bean that
             * was captured when the long press happened.
             */
            PopupButtonsBinder(TaskViewHolder holder, GetTaskListResultBean.SmartTaskListBean bean) {
                this.holder = holder;
                this.bean = bean;
            }

            @Override
            public void setButtonListeners(View view) {
                LinearLayout llMore = (LinearLayout) view.findViewById(R.id.llMore);
                TextView tvReName = (TextView) view.findViewById(R.id.tvReName);
                TextView tvShortcut = (TextView) view.findViewById(R.id.tvShortcut);
                TextView tvSort = (TextView) view.findViewById(R.id.tvSort);
                TextView tvDelete = (TextView) view.findViewById(R.id.tvDelete);
                tvReName.setOnClickListener(new RenameClickListener(this));
                tvShortcut.setOnClickListener(new ShortcutClickListener(this));
                tvSort.setOnClickListener(new SortClickListener(this));
                tvDelete.setOnClickListener(new DeleteClickListener(this));
            }

            class RenameClickListener implements View.OnClickListener {

                final PopupButtonsBinder binder;

                RenameClickListener(PopupButtonsBinder binder) {
                    this.binder = binder;
                }

                @Override
                public void onClick(View view) {
                    binder.holder.popupWindow.dismiss();
                }
            }

            class ShortcutClickListener implements View.OnClickListener {
                final PopupButtonsBinder binder;

                ShortcutClickListener(PopupButtonsBinder binder) {
                    this.binder = binder;
                }

                @Override
                public void onClick(View v) {
                    binder.holder.popupWindow.dismiss();
                }
            }

            class SortClickListener implements View.OnClickListener {
                final PopupButtonsBinder binder;

                SortClickListener(PopupButtonsBinder binder) {
                    this.binder = binder;
                }

                @Override
                public void onClick(View v) {
                    binder.holder.popupWindow.dismiss();
                }
            }

            class DeleteClickListener implements View.OnClickListener {
                final PopupButtonsBinder binder;

                DeleteClickListener(PopupButtonsBinder binder) {
                    this.binder = binder;
                }

                @Override
                public void onClick(View v) {
                    // Deletes the task bound at long-press time. The request runs asynchronously,
                    // so the popup closes without waiting for the result.
                    holder.sendDeleteRequest(bean.getTaskId());
                    binder.holder.popupWindow.dismiss();
                }
            }
        }

    }
}
