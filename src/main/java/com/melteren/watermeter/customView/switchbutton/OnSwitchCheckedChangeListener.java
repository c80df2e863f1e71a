/*
 * Callback for a switch's checked change, carrying the button, an id and the checked state.
 */
package com.melteren.watermeter.customView.switchbutton;

import android.widget.CompoundButton;

public interface OnSwitchCheckedChangeListener {

    void onCheckedChanged(CompoundButton buttonView, int checkedId, boolean isChecked);
}
