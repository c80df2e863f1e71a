/*
 * Shows a sorted list of warning messages in a RecyclerView, each row with its title and formatted
 * time, followed by one trailing "load more" footer row. setDataSet replaces and sorts the list
 * and insertItemsFromTail appends further sorted batches; both make the footer visible once the
 * total reaches six. Tapping a row hands that row's WarningMessage to the registered
 * WarningMessageItemClickListener.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.message.model.WarningMessage;
import com.melteren.watermeter.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MWarningMessageRecyclerViewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WarningMessage> messages;
    private Context context;
    private DateFormat dateFormat;
    private LayoutInflater inflater;
    private WarningMessageItemClickListener itemClickListener;
    private static final int VIEW_TYPE_MESSAGE = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private boolean footerVisible = false;


    public MWarningMessageRecyclerViewAdapter(Context context) {
        // The application context is stored, while the inflater is built from the context passed
        // in.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        // Formatted values split on the dash into a yyyy/MM/dd day part and an HH:mm time part.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    public void setItemClickListener(WarningMessageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    private String[] getFormatDate(long utcTime) {
        return dateFormat.format(new Date(utcTime)).split("-");
    }

    @Override
    public int getItemViewType(int position) {
        // With n messages the count is n + 1, so position n is the footer and every earlier
        // position is a message.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_MESSAGE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (VIEW_TYPE_MESSAGE == viewType) {
            View view = inflater.inflate(R.layout.item_warning_message_recyclerview, parent, false);
            WarningMessageViewHolder viewHolder = new WarningMessageViewHolder(view);
            return viewHolder;
        } else if (VIEW_TYPE_FOOTER == viewType) {
            View view = inflater.inflate(R.layout.footer_load_more, parent, false);
            FooterViewHolder viewHolder = new FooterViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof WarningMessageViewHolder) {
            WarningMessageViewHolder holder = (WarningMessageViewHolder) viewHolder;
            final WarningMessage message = messages.get(position);

            String[] date = getFormatDate(message.getUtcTime());
            // Rejoins the two parts from getFormatDate with a space in place of the dash.
            holder.tvTime.setText(date[0]+" "+date[1]);
            holder.tvTitle.setText(message.getMsgTitle());
            holder.rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one registered after binding still
                    // receives clicks, and a null listener makes the tap do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, message);
                    }
                }
            });
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            holder.root.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setDataSet runs; otherwise the messages plus one footer row, even for an
        // empty list.
        return messages != null ? messages.size() + 1 : 0;
    }

    /**
     * Keeps and sorts the caller's list in place by WarningMessage's own ordering, so later
     * appends go into that same list.
     */
    public synchronized void setDataSet(@NonNull List<WarningMessage> messages) {
        this.messages = messages;
        Collections.sort(this.messages);
        footerVisible = this.messages.size() >= 6;
        notifyDataSetChanged();
    }

    /**
     * Ignored before setDataSet. The new batch is sorted on its own and appended after existing
     * rows; e.g. with 6 old and 3 new, positions 6 to 8 are announced as inserted and the footer,
     * now at 9, is refreshed by setFooterVisible.
     */
    public synchronized void insertItemsFromTail(@NonNull List<WarningMessage> messages) {
        if (this.messages != null) {
            Collections.sort(messages);
            int startIndex = this.messages.size();
            int sum = messages.size();
            this.messages.addAll(messages);
            notifyItemRangeInserted(startIndex, sum);
            setFooterVisible(this.messages.size() >= 6);
        }
    }

    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        // Refreshes only the last position, which getItemViewType treats as the footer.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }


    /**
     * Fields are bound by ButterKnife from the inflated item view when the holder is constructed.
     */
    public static final class WarningMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_msg_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_msg_content)
        TextView tvContent;
        @BindView(R.id.rl_item_body)
        RelativeLayout rlBody;
        @BindView(R.id.tv_item_time)
        TextView tvTime;
        @BindView(R.id.ll_root)
        LinearLayout rootview;

        public WarningMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_footer_load_more)
        TextView tvLoadMore;
        @BindView(R.id.footer_load_more)
        RelativeLayout root;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
