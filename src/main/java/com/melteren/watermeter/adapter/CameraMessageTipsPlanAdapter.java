/*
 * Displays a list of plans that setPlans can swap for another, redrawing every row. It renders
 * each plan's repeat code into weekday names from a string array read once in the constructor.
 * Click handlers are attached on each bind but look up the listeners and the row's position only
 * when clicked, so listeners set later or rows moved since still resolve.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetMessagePlanResultBean;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;

import java.util.List;

/**
 * The message reminder plans of a camera: start and end time and the repeat days per row. Rows
 * slide open (SwipeItemLayout) to a delete button. A tap on a row goes to the position listener and
 * then the click listener, the delete button to the delete (long-click) listener.
 */
public class CameraMessageTipsPlanAdapter extends RecyclerView.Adapter<CameraMessageTipsPlanAdapter.PlanHolder> {

    private final Context context;
    /**
     * Indexed 0 for Sunday and 1 to 6 for Monday to Saturday, so it needs at least seven entries
     * in that order.
     */
    private final String[] weekNames;
    /**
     * May be null, which shows no rows.
     */
    private List<GetMessagePlanResultBean.TimePlanListBean> plans;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemDeleteListener;
    private PositionListener positionListener;

    public CameraMessageTipsPlanAdapter(Context context, List<GetMessagePlanResultBean.TimePlanListBean> plans) {
        this.context = context;
        this.plans = plans;
        weekNames = context.getResources().getStringArray(R.array.week);
    }

    /**
     * Replaces all three at once; a null one is skipped when its event comes.
     */
    public void setListeners(OnItemClickListener itemClickListener, OnItemLongClickListener itemDeleteListener,
                             PositionListener positionListener) {
        this.itemClickListener = itemClickListener;
        this.itemDeleteListener = itemDeleteListener;
        this.positionListener = positionListener;
    }

    /**
     * Rebinds every row, not only those that changed.
     */
    public void setPlans(List<GetMessagePlanResultBean.TimePlanListBean> plans) {
        this.plans = plans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plans == null ? 0 : plans.size();
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_tips_plan, parent, false);
        return new PlanHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlanHolder holder, int position) {
        GetMessagePlanResultBean.TimePlanListBean plan = plans.get(position);
        holder.tvTime.setText(plan.getStartTime() + " - " + plan.getEndTime());
        holder.tvWord.setText(repeatText(plan.getRepeatTimes()));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so it stays right after rows move; RecyclerView gives -1
                // (NO_POSITION) while the row is being removed.
                int pos = holder.getAdapterPosition();
                if (positionListener != null) {
                    positionListener.onPosition(pos);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
        holder.tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDeleteListener != null) {
                    // The delete button reports through the long-click listener's method.
                    itemDeleteListener.onItemLongClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Repeat codes hold one character per weekday, the day's digit when it repeats and 0 when not
     * (1 Monday ... 7 Sunday, e.g. "1030007"); no 0 at all means every day.
     */
    private String repeatText(String repeat) {
        // A plan without a code shows no days.
        if (repeat == null) {
            return "";
        }
        // Seven characters with no 0, such as 1234567, show as every day.
        if (repeat.length() == 7 && !repeat.contains("0")) {
            return context.getString(R.string.everyday);
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < repeat.length(); i++) {
            char c = repeat.charAt(i);
            if (c >= '1' && c <= '7') {
                if (text.length() > 0) {
                    text.append(",");
                }
                // For 1030007 this appends weekNames[1], weekNames[3] and weekNames[0], joined by
                // commas; characters outside 1 to 7 are skipped.
                text.append(weekNames[c == '7' ? 0 : c - '0']);
            }
        }
        return text.toString();
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        final View item;
        final TextView tvTime;
        final TextView tvWord;
        final TextView tvItemDelete;

        PlanHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvWord = itemView.findViewById(R.id.tvWord);
            tvItemDelete = itemView.findViewById(R.id.tv_itemDelete);
        }
    }

    /**
     * The position of the row acted on.
     */
    public interface PositionListener {
        void onPosition(int position);
    }
}
