/*
 * Shows a list of system messages followed by one load-more footer row in a RecyclerView. Callers
 * first hand over the list with setDataSet, which sorts it and sets the footer's visibility, and
 * they append later pages with insertItemsFromTail. When a row is bound, its day header appears
 * only if its day differs from the row above. Share-request messages get agree and reject buttons
 * that rewrite the message text, hide the buttons and report the choice through
 * OnHandleSharedDeviceListener. The message list, the footer flag and the formatter are shared
 * state read by all of these methods.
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

import com.velravik.video.message.model.SystemMessage;
import com.example.administrator.danaleplusdemo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type codes returned by getItemViewType; only the last position gets the footer type.
     */
    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;

    private boolean footerVisible = false;
    private List<SystemMessage>messages;
    private Context context;
    /**
     * The pattern holds a single hyphen between day and time, so getFormatDate can split the
     * result into exactly those two parts.
     */
    private DateFormat formatter;
    private OnHandleSharedDeviceListener mOnHandleSharedDeviceListener;

    public SystemMessageRecyclerViewAdapter(Context context) {
        this.context = context;
        formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm",Locale.getDefault());
    }

    @Override
    public int getItemCount() {
        // Once a list is set, one extra slot is counted for the footer. For example, 3 messages
        // give 4 items, with the footer at position 3, and an empty list still gives 1 item, the
        // footer alone. Before setDataSet there are no rows at all.
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so message rows use indices 0 to messages.size()
        // - 1.
        if (position + 1 == getItemCount()) {
            return FOOTER_ITEM;
        }
        return NORMAL_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == NORMAL_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message_recyclerview, parent, false);
            return new SystemMessageViewHolder(itemView);
        }else if (viewType == FOOTER_ITEM){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_load_more, parent, false);
            return new FooterViewHolder(itemView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SystemMessageViewHolder){

            SystemMessageViewHolder viewHolder = (SystemMessageViewHolder) holder;
            final SystemMessage message = messages.get(position);

            String[] formatDate = getFormatDate(message.getUtcTime());
            // Day headers group the rows: the first row always shows one, and later rows show one
            // only when their day string differs from the previous message's.
            if (position == 0){
                viewHolder.tvDate.setVisibility(View.VISIBLE);
                viewHolder.tvDate.setText(checkToday(formatDate[0]));
            }else {

                String[] previousDate = getFormatDate(messages.get(position - 1).getUtcTime());
                if (formatDate[0].equals(previousDate[0])){
                    // The header is hidden explicitly because a recycled holder may still show
                    // another row's header.
                    viewHolder.tvDate.setVisibility(View.GONE);
                }else {
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                    viewHolder.tvDate.setText(checkToday(formatDate[0]));
                }

            }

            viewHolder.tvTime.setText(formatDate[1]);
            viewHolder.tvTitle.setText(message.getTitle());
            viewHolder.tvState.setText(message.getState());
            viewHolder.tvContent.setText(message.getContent());


            // Visibility and click handlers are reset on every bind because holders are reused
            // across messages.
            if (message.isShowAgreeReject()){

                viewHolder.tvAgree.setVisibility(View.VISIBLE);
                viewHolder.tvReject.setVisibility(View.VISIBLE);

                if (mOnHandleSharedDeviceListener != null){

                    viewHolder.tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            message.setShowAgreeReject(false);
                            // The content is rebuilt from its first and third space-separated
                            // words around the localized agree and shared strings, so the content
                            // must hold at least three words. The message object is changed in
                            // place.
                            String[] split = message.getContent().split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_agree) + " " + split[0]
                                    + " " + context.getResources().getString(R.string.system_message_shared)
                                    + " " + split[2]);

                            // The listener gets the device id, the message id and true for agree.
                            // notifyItemChanged then rebinds the row, which now hides the buttons
                            // because the flag was cleared first.
                            mOnHandleSharedDeviceListener.onHandleSharedDevice(message.getDeviceId(),message.getId(),true);
                            notifyItemChanged(position);

                        }
                    });


                    viewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            message.setShowAgreeReject(false);
                            String[] split = message.getContent().split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_reject) + " " + split[0]
                                    + " " + context.getResources().getString(R.string.system_message_shared)
                                    + " " + split[2]);

                            // Same flow as agree, but it writes the reject wording and reports
                            // false.
                            mOnHandleSharedDeviceListener.onHandleSharedDevice(message.getDeviceId(),message.getId(),false);
                            notifyItemChanged(position);

                        }
                    });



                }else {

                    // Without a listener the buttons stay visible, but their clicks are cleared so
                    // that a reused holder keeps no handler from an earlier bind.
                    viewHolder.tvAgree.setOnClickListener(null);
                    viewHolder.tvReject.setOnClickListener(null);
                }


            }else {

                viewHolder.tvAgree.setVisibility(View.GONE);
                viewHolder.tvReject.setVisibility(View.GONE);
            }


        }else if (holder instanceof FooterViewHolder){

            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The footer row always exists, and only its visibility changes, which keeps
            // getItemCount stable.
            footerHolder.root.setVisibility(footerVisible ? View.VISIBLE : View.GONE);

        }

    }

    /**
     * Index 0 holds the day part and index 1 holds the HH:mm part.
     */
    private String[] getFormatDate(long utcTime){
        return formatter.format(new Date(utcTime)).split("-");
    }

    /**
     * Formats the current time with the same pattern and compares the day strings. On a match it
     * returns the localized today string; otherwise it returns the date unchanged.
     */
    private String checkToday(String date){

        String format = formatter.format(new Date());
        String[] split = format.split("-");
        String today = split[0];

        if (today.equals(date)){
            return context.getResources().getString(R.string.warn_message_today);
        }

        return date;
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


    static class SystemMessageViewHolder extends RecyclerView.ViewHolder{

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

        SystemMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Keeps the caller's own list and sorts it in place by SystemMessage's natural order. The
     * footer shows once there are 6 or more messages, and the whole list is redrawn.
     */
    public synchronized void setDataSet(@NonNull List<SystemMessage> data){
        messages = data;
        Collections.sort(messages);
        footerVisible = messages.size() >= 6;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setDataSet has supplied a list. Only the new batch is sorted before it is
     * appended, so the whole list stays ordered only if each batch follows the earlier ones. The
     * old size is read before addAll so the inserted range starts where the footer was: for
     * example, 6 messages plus 4 new ones are inserted at positions 6 to 9, and the footer moves
     * to 10.
     */
    public  synchronized void insertItemsFromTail(@NonNull List<SystemMessage> data){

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

    /**
     * Only the last item, which is the footer, is rebound.
     */
    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnHandleSharedDeviceListener(OnHandleSharedDeviceListener onHandleSharedDeviceListener) {
        mOnHandleSharedDeviceListener = onHandleSharedDeviceListener;
    }

    /**
     * Receives the user's answer to a share request from the agree and reject buttons.
     */
    public interface OnHandleSharedDeviceListener{

        void onHandleSharedDevice(String deviceId, String messageId, boolean isAgree);

    }
}
