/*
 * Lets the user set two permission flags, force-open-valve and modify-meter-number, through two
 * switches on a FunctionAuthority that starts with its defaults. Pressing back returns that object
 * as the "functionAuth" extra with result code 400 and closes the screen.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FunctionAuthority;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class FunctionAuthActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.switchState)
    SwitchButton switchState;
    @BindView(R.id.switchState1)
    SwitchButton switchState1;
    private FunctionAuthority functionAuthority;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_auth);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_function_auth, getString(R.string.authorization));
        // A new object is created each time, so earlier choices are not restored when the screen
        // reopens.
        functionAuthority = new FunctionAuthority();
        switchState.setOnCheckedChangeListener(this);
        switchState1.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches share this listener and are told apart by view id.
        switch (buttonView.getId()) {
            case R.id.switchState:
                functionAuthority.setForceOpenValve(isChecked);
                break;
            case R.id.switchState1:
                functionAuthority.setModifyMeterNum(isChecked);
                break;
        }
    }

    /**
     * super.onBackPressed is not called; setResult followed by finish sends the flags to the
     * caller instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("functionAuth",functionAuthority);
        // The caller reads the result under code 400 rather than RESULT_OK.
        setResult(400,intent);
        finish();
    }
}
