package com.melteren.watermeter.family.device.activity.product.smartSocket.newone;

import com.melteren.watermeter.family.device.activity.product.smartSocket.SmartSocketTimingActivity;

/**
 * The timers of the socket opened from the new socket screen: the same timer list, adding and
 * switching as the socket timing screen.
 */
public class SmartSocketTimingNewActivity extends SmartSocketTimingActivity {
}
