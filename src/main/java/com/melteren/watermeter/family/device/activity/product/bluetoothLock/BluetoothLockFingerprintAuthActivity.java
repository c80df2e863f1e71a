/*
 * Lets the user grant fingerprint unlocking on a Bluetooth lock to another account. After the
 * layout is bound, init loads the current user and device id and shows the inherited start and end
 * time fields. The two time rows let the user change those times through a picker. The authorise
 * button requires an account and, unless the permanent switch is on, a range that checkTimeRange
 * accepts; authorize then builds the request map for submitAuth with unlock type 1.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * 指纹开锁授权
 */
public class BluetoothLockFingerprintAuthActivity extends BaseBlueLockActivity {


    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.et_userAccount)
    EditText etUserAccount;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.iv_right_arrow_start_time)
    ImageView ivRightArrowStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_right_arrow_end_time)
    ImageView ivRightArrowEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.swBtnForever)
    SwitchButton swBtnForever;
    @BindView(R.id.rlTimeLimit)
    RelativeLayout rlTimeLimit;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;
    @BindView(R.id.btn_authorisation)
    Button btnAuthorisation;      //授权
    private UserInfo userInfo;
    private long deviceId;

    /**
     * Read from the edit text on each authorise click and sent as both mobilePhone and
     * authorizationId.
     */
    private String authUserAccount;

    /**
     * Must run after ButterKnife.bind because it writes to the bound time labels. When the intent
     * carries no deviceId extra, the current user's device id is used.
     */
    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        tvStartTime.setText(currentTime);
        tvEndTime.setText(currentDate);
    }

    /**
     * 蓝牙锁授权
     */
    public void authorize() {
        // unlockType 1 selects fingerprint here, while the door-card screen sends 3. Start and end
        // times are included even for a permanent grant, which changes only authorizationMode,
        // from 3 to 2.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("token", userInfo.getToken());
        dataMap.put("userId", userInfo.getUserId());
        dataMap.put("version", "1.0.0");
        dataMap.put("deviceId", deviceId);//设备ID
        dataMap.put("mobilePhone", authUserAccount);//授权短信号码
        dataMap.put("unlockType", 1);//开锁类型 1：指纹 3：门卡
        dataMap.put("authorizationMode", swBtnForever.isChecked() ? 2 : 3);//授权方式 2：永久授权 3：分期授权
        dataMap.put("authorizationId", authUserAccount);
        dataMap.put("startTime", currentTime);//授权开始时间
        dataMap.put("endTime", currentDate);//授权截止时间

        submitAuth(dataMap,new AuthCallback() {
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
        setContentView(R.layout.seldato_activity_bluetooth_lock_fingerprint_auth);
        // bind needs the inflated layout, so it follows setContentView; the Unbinder goes into the
        // inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_bluetooth_fingerprint_authorisation, getResources().getString(R.string.bluetooth_lock_main_fingerprint_authorisation));
        init();

    }


    @OnClick({R.id.btn_authorisation, R.id.rl_start_time, R.id.rl_end_time})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_authorisation://授权
                authUserAccount = etUserAccount.getText().toString();
                // An empty account shows a toast and sends nothing.
                if (TextUtils.isEmpty(authUserAccount)) {
                    ToastUtils.show(getString(R.string.enterAuthUser));
                    return;
                }

                // A permanent grant skips the time check, so the request goes out whatever the two
                // times are. A limited grant needs checkTimeRange to return 1; any other result
                // sends nothing from this method.
                if(swBtnForever.isChecked()){
                    authorize();
                }else{
                    if (checkTimeRange(currentTime, currentDate) == 1) {
                        authorize();
                    }
                }

                break;
            case R.id.rl_start_time://开始时间
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is formatted with DateUtil.DATE_FORMAT into currentTime,
                        // which authorize later sends as startTime.
                        currentTime = DateUtil.formatDateWith(date, DateUtil.DATE_FORMAT);
                        tvStartTime.setText(currentTime);
                    }
                });
                break;
            case R.id.rl_end_time://结束时间
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The end picker writes currentDate, which authorize sends as endTime.
                        currentDate = DateUtil.formatDateWith(date, DateUtil.DATE_FORMAT);
                        tvEndTime.setText(currentDate);
                    }
                });
                break;
        }
    }
}
