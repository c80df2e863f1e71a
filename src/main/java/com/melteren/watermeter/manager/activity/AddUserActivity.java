/*
 * Shows the add-user form, with a title bar whose left text is cancel and right text is complete.
 * onCreate sets the layout, binds the views and then fills the title through the base class
 * helpers. Taps on the nine bound rows all go to a single onClick, which switches on the view's
 * id.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class AddUserActivity extends BaseActivity {


    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserNumber)
    TextView tvUserNumber;
    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvCardId)
    TextView tvCardId;

    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;

    /**
     * One handler serves all nine rows, so a row is told apart only by view.getId() inside the
     * switch.
     */
    @OnClick({R.id.tvUserName, R.id.tvUserNumber, R.id.tvUserAddress, R.id.tvArea, R.id.tvPrice, R.id.tvUserPhone,
            R.id.tvCardId,R.id.tvRecord,R.id.tvRecharge
    })
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        // The binding needs the layout from setContentView to be in place before it runs.
        ButterKnife.bind(this);
        setNormalTitleView(R.id.title_addUser,getString(R.string.createUser));
        setTitleLeftText(getString(R.string.cancel));
        setTitleRightText(getString(R.string.complete));
    }
}
