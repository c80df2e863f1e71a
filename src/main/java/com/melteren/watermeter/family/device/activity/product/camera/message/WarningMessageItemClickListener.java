/*
 * Callback that receives the tapped row's view and its warning message.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.view.View;

import com.velravik.video.message.model.WarningMessage;

public interface WarningMessageItemClickListener {
    void onItemClick(View view, WarningMessage msg);
}
