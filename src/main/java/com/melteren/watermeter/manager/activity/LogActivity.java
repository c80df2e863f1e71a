/*
 * Shows the log screen with its title bar; onClick receives taps on the start-time, end-time and
 * operator views, and no branch does anything yet.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class LogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        setNormalTitleView(R.id.title_log,getString(R.string.viewLog));
    }

    /**
     * The operator view is bound here but has no case in the switch, so its taps reach no branch.
     */
    @OnClick({R.id.tvStartTime,R.id.tvEndTime,R.id.tvOperator})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvStartTime:
                break;
            case R.id.tvEndTime:
                break;
        }
    }
}
