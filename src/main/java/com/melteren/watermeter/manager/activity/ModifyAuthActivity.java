/*
 * Creates a screen that only sets activity_modify_auth as its content, with no fields, bindings or
 * handlers of its own.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class ModifyAuthActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_modify_auth);
    }
}
