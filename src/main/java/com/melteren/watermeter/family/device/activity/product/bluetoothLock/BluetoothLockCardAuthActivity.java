/*
 * Lets the user grant door-card unlocking on a Bluetooth lock to another account. onCreate
 * inflates the layout, binds the views, sets the title and then runs init, which loads the
 * logged-in user and the target device id and shows the start and end times held in the inherited
 * currentTime and currentDate fields. The two time rows open a picker that overwrites those
 * fields. The authorise button checks the account and the time range, then authorize packs
 * everything into a request map for submitAuth.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Date;
import java.util.HashMap;

/**
 *
 *
 * 蓝牙锁 - 门卡授权
 */
public class BluetoothLockCardAuthActivity extends BaseBlueLockActivity {

    @BindView(R.id.et_userAccount)
    EditText etUserAccount;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.swBtnForever)
    SwitchButton swBtnForever;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;


    /**
     * Account typed by the user, read again on each authorise click and sent both as mobilePhone
     * and as authorizationId.
     */
    private String authUserAccount;
    private UserInfo userInfo;
    private long deviceId;



    /**
     * Must run after ButterKnife.bind because it writes to the bound time labels. When the intent
     * carries no deviceId extra, the id stored on the current user is used instead.
     */
    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        deviceId =  getIntent().getLongExtra("deviceId",userInfo.getDeviceId());
        tvStartTime.setText(currentTime);
        tvEndTime.setText(currentDate);
    }

    /**
     * 蓝牙锁授权
     */
    public void authorize(){
        // Builds the request from the user session and the inherited time fields. Both times are
        // sent whatever the switch says; only authorizationMode changes, with checked giving 2 and
        // unchecked giving 3.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", userInfo.getToken());
        dataMap.put("userId", userInfo.getUserId());
        dataMap.put("version", "1.0.0");
        dataMap.put("deviceId",deviceId);//设备ID
        dataMap.put("mobilePhone",authUserAccount);//授权短信号码
        dataMap.put("unlockType",3);//开锁类型 1：指纹 3：门卡
        dataMap.put("authorizationMode", swBtnForever.isChecked()?2:3);//授权方式 2：永久授权 3：分期授权
        dataMap.put("authorizationId",authUserAccount);
        dataMap.put("startTime",currentTime);//授权开始时间
        dataMap.put("endTime",currentDate);//授权截止时间

        submitAuth(dataMap, new AuthCallback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(final String errorMessage) {

            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bind, or the view lookups find nothing; the returned
        // Unbinder is stored in the inherited unbinder field.
        setContentView(R.layout.activity_bluetooth_lock_card_auth);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_bluetooth_lock_card_auth, getResources().getString(R.string.bluetooth_lock_main_card_authorisation));
        init();

    }


    @OnClick({R.id.btn_authorisation, R.id.rl_start_time, R.id.rl_end_time})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_authorisation://授权
                authUserAccount = etUserAccount.getText().toString();
                // An empty account stops here with a toast, and no request is built.
                if(TextUtils.isEmpty(authUserAccount)){
                    ToastUtils.show(getString(R.string.enterAuthUser));
                    return;
                }
                // The request goes out only when checkTimeRange returns 1, and this check runs
                // even when the permanent switch is on; any other result leads to no request from
                // this method.
                if(checkTimeRange(currentTime,currentDate)==1){
                    authorize();
                }
                break;
            case R.id.rl_start_time://开始时间
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is formatted with DateUtil.DATE_FORMAT and stored in
                        // currentTime, which authorize reads later, so the label and the sent
                        // start time match.
                        currentTime = DateUtil.formatDateWith(date, DateUtil.DATE_FORMAT);
                        tvStartTime.setText(currentTime);
                    }
                });
                break;
            case R.id.rl_end_time://结束时间
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Same as the start row, but for currentDate, which authorize sends as
                        // endTime.
                        currentDate = DateUtil.formatDateWith(date, DateUtil.DATE_FORMAT);
                        tvEndTime.setText(currentDate);
                    }
                });
                break;
        }
    }
}
