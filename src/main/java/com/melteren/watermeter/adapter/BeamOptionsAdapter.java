/*
 * MultiType binder for a list of option rows. Each row shows the option title and a dot that is
 * visible only when that option is the currently selected one. Tapping a row reports its current
 * adapter position to the OnOptionSelectedListener passed in, which decides what the selection
 * means. The holder also implements ItemTouchViewHolder, turning the row white while it is the
 * touch target and back to grayE1 when released.
 */
package com.melteren.watermeter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BeamActivitiesOptionsBean;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class BeamOptionsAdapter extends ItemViewBinder<BeamActivitiesOptionsBean, BeamOptionsAdapter.BeamOptionsHolder> {
    private BaseActivity activity;
    private OnOptionSelectedListener optionListener;

    public BeamOptionsAdapter(BaseActivity activity, OnOptionSelectedListener optionSelectedListener) {
        this.activity = activity;
        this.optionListener = optionSelectedListener;
    }

    @NonNull
    @Override
    protected BeamOptionsHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.beam_activities_options_item, parent, false);
        return new BeamOptionsHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BeamOptionsHolder holder, @NonNull BeamActivitiesOptionsBean item) {
        holder.bind(item);
    }

    /**
     * Keeps the bound option and the title and dot views, which are looked up once when the holder
     * is created.
     */
    class BeamOptionsHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private View root;
        private BeamActivitiesOptionsBean option;
        TextView titleView;
        View pointView;

        public BeamOptionsHolder(View itemView) {
            super(itemView);
            root = itemView.getRootView();
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            pointView = itemView.findViewById(R.id.point);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(BeamActivitiesOptionsBean obj) {
            this.option = obj;
            if (this.option != null) {
                titleView.setText(obj.getTitle());
                // Visibility is set in both cases so a recycled row does not keep a dot from an
                // earlier option.
                if (option.isCurrentSelected()) {
                    pointView.setVisibility(View.VISIBLE);
                } else {
                    pointView.setVisibility(View.GONE);
                }
                // A new listener is attached on each bind; a null option skips both the text and
                // the listener, so the row keeps whatever it showed before.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it follows moves made after
                        // binding; optionListener must be non-null here.
                        optionListener.onOptionSelected(getAdapterPosition());
                    }
                });
            }
        }
    }

    public interface OnOptionSelectedListener {
        public void onOptionSelected(int position);
    }
}
