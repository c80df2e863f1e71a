/*
 * Empty subclass of MyFragment that adds no members.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;

public class SwitchFragment extends MyFragment {
}
