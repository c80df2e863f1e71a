/*
 * Shows recommended tasks as tappable tiles in a RecyclerView, each with the task's name and a
 * logo loaded from its URL. Tapping a tile starts creating a task from that recommendation: the
 * shared SmartTaskManager task is replaced with a new AddSmartTask, then CreateTaskActivity is
 * launched with the recommended task id.
 */
package com.melteren.watermeter.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendTaskViewBinder extends ItemViewBinder<GetTaskListResultBean.SmartTaskListBean, RecommendTaskViewBinder.RecommendTaskViewHolder> {

    /**
     * An Activity rather than a plain Context, since it serves as the image-loading context and as
     * the launcher for CreateTaskActivity.
     */
    private Activity activity;

    public RecommendTaskViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RecommendTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_recommend_task_list, parent, false);
        return new RecommendTaskViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendTaskViewHolder holder, @NonNull GetTaskListResultBean.SmartTaskListBean item) {
        holder.bind(item);
    }

    class RecommendTaskViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        FrameLayout rootLayout;

        ImageView icon;

        private GetTaskListResultBean.SmartTaskListBean task;

        public RecommendTaskViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_action_name);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.ll_rootview);
            icon = (ImageView) itemView.findViewById(R.id.iv_image);

        }

        public void bind(final GetTaskListResultBean.SmartTaskListBean m) {
            this.task = m;

            // A null task leaves the tile's name, image and click listener from the previous bind.
            if (task != null) {
                nameText.setText(task.getTaskName());

                // Requested on every bind, so the image request follows the task currently bound
                // to this tile.
                ImageLoader.loadDefaultImage(activity, task.getTaskLogoUrl(), icon);

                // The listener captures m, the item of this bind; each rebind installs a new one,
                // so a tap launches the task most recently bound to the tile.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared manager's task is replaced before the activity starts, so
                        // whatever task it held earlier is dropped.
                        SmartTaskManager.getInstance().setTask(new AddSmartTask());
                        CreateTaskActivity.startWithRecommend(activity, Long.valueOf(m.getTaskId()), true);
                    }
                });

            }
        }

    }

}
