/*
 * Shows a sorted list of system messages in a RecyclerView, followed by one trailing "load more"
 * footer row. setDataSet replaces and sorts the list, insertItemsFromTail appends further sorted
 * batches, and both decide footer visibility from the total count. While binding, each message row
 * shows a day header only when its day differs from the row above, and messages flagged for a
 * share decision show agree and reject buttons. Tapping either button rewrites the message text
 * locally, reports the choice through SharedDeviceListener and redraws that row.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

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

import com.velravik.video.message.model.SystemMessage;
import com.melteren.watermeter.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MSystemMessageRecyclerViewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; the footer type is used only for the last position.
     */
    private static final int VIEW_TYPE_MESSAGE = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    /**
     * Read when binding the footer; setDataSet and insertItemsFromTail set it true once the list
     * holds six or more messages.
     */
    private boolean footerVisible = false;
    /**
     * Null until setDataSet is called, so the adapter reports zero items before then, not even a
     * footer.
     */
    private List<SystemMessage> messages;

    private SharedDeviceListener sharedDeviceListener;

    /**
     * Receives the user's choice on a shared-device message; the boolean is true for agree and
     * false for reject.
     */
    public interface SharedDeviceListener {
        void onHandleSharedDevice(String deviceId, String messageId, boolean isAgreed);
    }

    public void setSharedDeviceListener(SharedDeviceListener sharedDeviceListener) {
        this.sharedDeviceListener = sharedDeviceListener;
    }

    private Context context;
    private DateFormat dateFormat;

    public MSystemMessageRecyclerViewAdapter(Context context) {
        this.context = context;
        // The single dash in this pattern is what getFormatDate and checkToday split on: index 0
        // is the yyyy/MM/dd day part and index 1 is the HH:mm time part.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    /**
     * Formats the current moment the same way, keeps its day part, and swaps in the localized
     * "today" text when it matches; any other day string is returned unchanged.
     */
    private String checkToday(String date) {
        if (dateFormat.format(new Date()).split("-")[0].equals(date)) {
            return context.getResources().getString(R.string.warn_message_today);
        } else {
            return date;
        }
    }

    private String[] getFormatDate(long utcTime) {
        return dateFormat.format(new Date(utcTime)).split("-");
    }
    /**
     * With n messages getItemCount is n + 1, so position n is the footer; for example 6 messages
     * give positions 0 to 5 as messages and 6 as the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if(position+1 == getItemCount()){
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_MESSAGE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(VIEW_TYPE_MESSAGE == viewType){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_system_message_recyclerview, parent, false);
            SystemMessageViewHolder viewHolder = new SystemMessageViewHolder(view);
            return viewHolder;
        } else if (VIEW_TYPE_FOOTER == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_load_more, parent, false);
            FooterViewHolder viewHolder = new FooterViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SystemMessageViewHolder) {
            SystemMessageViewHolder holder = (SystemMessageViewHolder) viewHolder;
            final SystemMessage message = messages.get(position);
            String[] dateArray = getFormatDate(message.getUtcTime());
            // Grouping by day relies on the list having been sorted by setDataSet or
            // insertItemsFromTail. The first row always shows the header; later rows show it only
            // when their day part differs from the previous message's. Visibility is set in every
            // branch because holders are recycled.
            if (position == 0) {
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText(checkToday(dateArray[0]));
            }else {
                String[] lastDate = getFormatDate(messages.get(position -1).getUtcTime());
                if (dateArray[0].equals(lastDate[0])) {
                    holder.tvDate.setVisibility(View.GONE);
                }else {
                    holder.tvDate.setVisibility(View.VISIBLE);
                    holder.tvDate.setText(checkToday(dateArray[0]));
                }
            }
            holder.tvTime.setText(dateArray[1]);
            holder.tvTitle.setText(message.getTitle());
            holder.tvState.setText(message.getState());
            holder.tvContent.setText(message.getContent());

            // Button visibility is set in both branches because a recycled holder may still show
            // buttons from another message.
            if(message.isShowAgreeReject()){
                holder.tvAgree.setVisibility(View.VISIBLE);
                holder.tvReject.setVisibility(View.VISIBLE);

                if(sharedDeviceListener != null){
                    holder.tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the flag before notifyItemChanged makes the rebind hide the
                            // buttons. The new text keeps the first and third space-separated
                            // words of the old content around the localized agree and shared
                            // strings, e.g. "X Y Z" becomes "<agree> X <shared> Z".
                            message.setShowAgreeReject(false);
                            String[] contents = message.getContent().split(" ");
                            String newContent = context.getResources().getString(R.string.system_message_i_agree) + " " +
                                    contents[0] + " " +context.getResources().getString(R.string.system_message_shared) + " " + contents[2];
                            message.setContent(newContent);
                            //同意
                            sharedDeviceListener.onHandleSharedDevice(message.getDeviceId(), message.getId(), true);
                            notifyItemChanged(position);
                        }
                    });

                    holder.tvReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            message.setShowAgreeReject(false);
                            String[] contents = message.getContent().split(" ");
                            String newContent = context.getResources().getString(R.string.system_message_i_reject) + " " +
                                    contents[0] + " " +context.getResources().getString(R.string.system_message_shared) + " " + contents[2];
                            message.setContent(newContent);
                            //拒绝
                            sharedDeviceListener.onHandleSharedDevice(message.getDeviceId(), message.getId(), false);

                            notifyItemChanged(position);
                        }
                    });
                }else {
                    // Without a listener the buttons are shown but inert; clearing the listeners
                    // drops handlers a recycled holder kept from an earlier message.
                    holder.tvAgree.setOnClickListener(null);
                    holder.tvReject.setOnClickListener(null);
                }
            }else {
                holder.tvAgree.setVisibility(View.GONE);
                holder.tvReject.setVisibility(View.GONE);
            }
        } else if(viewHolder instanceof FooterViewHolder){
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            holder.root.setVisibility(footerVisible?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, which is present even when the list is empty.
        return messages != null ? messages.size() + 1 : 0;
    }

    /**
     * Keeps the caller's list object and sorts it in place by SystemMessage's own ordering, so
     * later appends and click-time edits act on that same list.
     */
    public synchronized void setDataSet(@NonNull List<SystemMessage> messages) {
        this.messages = messages;
        Collections.sort(this.messages);
        footerVisible = this.messages.size() >= 6;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setDataSet has supplied a list. Only the new batch is sorted before being
     * appended after the existing rows; for example 6 old and 4 new messages are announced as
     * inserted at positions 6 to 9, pushing the footer to 10, which setFooterVisible then
     * refreshes.
     */
    public synchronized void insertItemsFromTail(@NonNull List<SystemMessage> messages) {
        if (this.messages != null) {
            Collections.sort(messages);
            int startIndex = this.messages.size();
            int sum = messages.size();
            this.messages.addAll(messages);
            notifyItemRangeInserted(startIndex, sum);
            setFooterVisible(this.messages.size() >= 6);
        }
    }

    /**
     * Refreshes only the last position, which getItemViewType treats as the footer.
     */
    public void setFooterVisible(boolean visible){
        this.footerVisible = visible;
        notifyItemChanged(getItemCount() -1);
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    /**
     * Fields are bound by ButterKnife from the inflated item view when the holder is constructed.
     */
    static class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_agree)
        TextView tvAgree;
        @BindView(R.id.tv_reject)
        TextView tvReject;
        @BindView(R.id.rl_body)
        RelativeLayout rlBody;
        @BindView(R.id.tv_time)
        TextView tvTime;

        SystemMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder{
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
