/*
 * Supplies the layout resource for a screen built on BaseSimpleActivity; getLayoutId is its only
 * override.
 */
package com.melteren.watermeter.family.Intelligence.fragment;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseSimpleActivity;

public class LogInfoFragment extends BaseSimpleActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loginfo;
    }
}
