package com.velravik.video.message;

import android.view.View;

import com.velravik.video.message.model.WarningMessage;

/** A row of the alarm list was tapped. */
public interface OnRecyclerViewItemClickListener {
    void onItemClick(View v, WarningMessage message);
}
