/*
 * Shows warning messages as rows of title plus date and time, followed by one load-more footer row
 * in a RecyclerView. setDataSet supplies and sorts the list and sets the footer's visibility,
 * while insertItemsFromTail appends later pages. A tap on a row's body passes the view and its
 * message to OnRecyclerViewItemClickListener.
 */
package com.velravik.video.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.message.model.WarningMessage;
import com.example.administrator.danaleplusdemo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WarningMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;

    private boolean footerVisible = false;
    private List<WarningMessage> messages;
    private Context context;
    /**
     * The inflater is built from the context passed in, while the stored context is the
     * application context.
     */
    private LayoutInflater inflater;
    private DateFormat formatter;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public WarningMessageRecyclerViewAdapter(Context context) {
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    @Override
    public int getItemCount() {
        // Counts size + 1 once a list is set, the extra slot being the footer, and 0 before.
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {

        if (position + 1 == getItemCount()) {
            return FOOTER_ITEM;
        }
        return NORMAL_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than the two defined ones.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == NORMAL_ITEM) {
            View itemView = inflater.inflate(R.layout.item_warning_message_recyclerview, parent, false);
            viewHolder = new WarningMessageViewHolder(itemView);
        }else if (viewType == FOOTER_ITEM){
            View itemView = inflater.inflate(R.layout.footer_load_more, parent, false);
            viewHolder = new FooterViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof WarningMessageViewHolder) {

            WarningMessageViewHolder viewHolder = (WarningMessageViewHolder) holder;
            final WarningMessage message = messages.get(position);
            String[] formatDate = getFormatDate(message.getUtcTime());
            // Rejoins the day and HH:mm parts with a space, so every row shows its full date and
            // time, with no day grouping.
            viewHolder.tvTime.setText(formatDate[0] + " " + formatDate[1]);
            viewHolder.tvTitle.setText(message.getMsgTitle());

            // A new listener is attached on each bind so that it captures this row's message. The
            // null check runs at click time, so a listener set after binding still takes effect.
            viewHolder.rlBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewItemClickListener != null) {
                        onRecyclerViewItemClickListener.onItemClick(v, message);
                    }
                }
            });

        }else if (holder instanceof FooterViewHolder){

            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer row always exists, and only its visibility changes.
            footerHolder.root.setVisibility(footerVisible ? View.VISIBLE : View.GONE);

        }

    }

    public static final class WarningMessageViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_item_msg_title)
        TextView tvTitle;

        @BindView(R.id.tv_item_msg_content)
        TextView tvContent;

        @BindView(R.id.tv_item_time)
        TextView tvTime;

        @BindView(R.id.rl_item_body)
        RelativeLayout rlBody;

        public WarningMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_footer_load_more)
        TextView tvLoadMore;

        @BindView(R.id.footer_load_more)
        RelativeLayout root;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private String[] getFormatDate(long utcTime){
        // The pattern has one hyphen, so index 0 is the day and index 1 is the HH:mm time.
        return formatter.format(new Date(utcTime)).split("-");
    }

    /**
     * Keeps the caller's list and sorts it in place by WarningMessage's natural order. The footer
     * appears once there are 6 or more messages.
     */
    public synchronized void setDataSet(@NonNull List<WarningMessage> data) {
        messages = data;
        Collections.sort(messages);
        footerVisible = messages.size() >= 6;
        notifyDataSetChanged();
    }

    /**
     * Does nothing before setDataSet. Sorts only the new batch, appends it at the old size, then
     * notifies the footer, which has moved to the new last position.
     */
    public synchronized void insertItemsFromTail(@NonNull List<WarningMessage> data) {
        if (messages != null){
            Collections.sort(data);
            int itemCount = messages.size();
            int itemRange = data.size();
            messages.addAll(data);
            notifyItemRangeInserted(itemCount,itemRange);
            setFooterVisible(messages.size() >= 6);
        }
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setFooterVisible(boolean footerVisible) {
        // Notifies only the last item, which is the footer.
        this.footerVisible = footerVisible;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }
}
