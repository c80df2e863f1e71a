package com.velravik.video.setting.time.devicezone;

import android.view.View;

/** A row of a single-choice list was picked. */
public interface OnSingleCheckSelectCallback {
    void onSelect(View view, String value, int position);
}
