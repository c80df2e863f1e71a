/*
 * Renders the header row that separates a task's conditions from its actions while a task is
 * created. Each model's isExecute flag picks one of two label and icon pairs: the execute label
 * with ic_execute, or the if label with ic_if. The binder holds a Context, but binding uses only
 * resource ids.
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
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskTitleModel;

import me.drakeet.multitype.ItemViewBinder;

public class TitleViewBinder extends ItemViewBinder<CreateTaskTitleModel, TitleViewBinder.TitleViewHolder> {

    private Context context;

    public TitleViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_create_task_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull CreateTaskTitleModel item) {
        holder.bind(item);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        TextView nameText;

        private CreateTaskTitleModel model;

        public TitleViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);

        }

        public void bind(CreateTaskTitleModel m) {
            this.model = m;

            // A null model leaves the header as it was last bound.
            if (model != null) {
                // Each non-null model sets both the text and the icon, so a recycled header never
                // keeps the other kind's label or icon.
                if (model.isExecute()) {
                    nameText.setText(R.string.create_task_to_execute);

                    icon.setImageResource(R.mipmap.ic_execute);
                } else {
                    nameText.setText(R.string.create_task_if);

                    icon.setImageResource(R.mipmap.ic_if);
                }

            }
        }

    }

}
