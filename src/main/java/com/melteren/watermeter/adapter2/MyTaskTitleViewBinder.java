/*
 * Renders a section header in a task list that labels the tasks below it as automatic or manual,
 * based on the model's isAuto flag. The armed flag given at construction selects both the header
 * layout and the icon set, so every header produced by one binder instance uses the same style,
 * and the other style needs a separate binder.
 */
package com.melteren.watermeter.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.MyTaskTitleModel;

import me.drakeet.multitype.ItemViewBinder;

public class MyTaskTitleViewBinder extends ItemViewBinder<MyTaskTitleModel, MyTaskTitleViewBinder.MyTaskTitleViewHolder> {

    private Context context;
    /**
     * Fixed for the binder's lifetime; it is read both when inflating and on every bind, so the
     * layout and icons always match.
     */
    private boolean armed = false;

    public MyTaskTitleViewBinder(Context context, boolean armed) {
        this.context = context;
        this.armed = armed;
    }

    @NonNull
    @Override
    protected MyTaskTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(armed ? R.layout.item_my_task_title_bufang :
                R.layout.item_my_task_title, parent, false);
        return new MyTaskTitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MyTaskTitleViewHolder holder, @NonNull MyTaskTitleModel item) {
        holder.bind(item);
    }

    class MyTaskTitleViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        View topView;

        TextView nameText;

        private MyTaskTitleModel model;

        public MyTaskTitleViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            topView = itemView.findViewById(R.id.view_top);

        }

        public void bind(MyTaskTitleModel m) {
            this.model = m;

            // A null model leaves the header as it was last bound.
            if (model != null) {
                // Four outcomes, auto or manual label each with an armed or unarmed icon; for
                // example an auto model in an armed binder gets ic_bf_auto with the auto label.
                if (model.isAuto()) {
                    if (armed) {
                        icon.setImageResource(R.mipmap.ic_bf_auto);
                    } else {
                        icon.setImageResource(R.mipmap.ic_auto);
                    }

                    nameText.setText(R.string.common_auto);
                } else {
                    if (armed) {
                        icon.setImageResource(R.mipmap.ic_bf_manual);
                    } else {
                        icon.setImageResource(R.mipmap.sdxz_icon);
                    }

                    nameText.setText(R.string.common_manual);
                }

            }
        }

    }

}
