/*
 * Shows an int array as a list, one plain TextView per entry with the number as its text.
 * updateData hands the array in, and getItemCount and onBindViewHolder both read it.
 */
package com.velravik.video.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {

    LayoutInflater layoutInflater;
    int[] channel;
    Context context;

    public ChannelAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero items, so nothing is bound before updateData gives an array.
        return channel == null ? 0 : channel.length;
    }

    public void updateData(int[] channel) {
      // Keeps the caller's array itself, so later changes to its elements show up on the next
      // bind.
      this.channel = channel;
    }

    @Override
    public void onBindViewHolder(final ChannelHolder holder, int position) {
         // For example, channel {1, 4} shows "1" at position 0 and "4" at position 1.
         holder.textView.setText(String.valueOf(channel[position]));
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built in code rather than inflated, so parent and viewType are not used and
        // every row looks the same.
        TextView textView = new TextView(context);
        ChannelHolder channelHolder = new ChannelHolder(textView);
        return channelHolder;
    }

    class ChannelHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ChannelHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a TextView.
            textView = (TextView) itemView;
        }
    }
}
