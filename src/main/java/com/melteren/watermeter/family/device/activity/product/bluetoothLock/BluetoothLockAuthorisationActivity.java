/*
 * Lets the user grant another account access to a Bluetooth lock for a chosen time window.
 * onCreate binds the views. init then reads the device id and a permission code from the launching
 * intent and fills a three-column grid with the password permissions that code contains. The start
 * and end rows open a time picker that writes the inherited currentTime and currentDate fields and
 * their labels. The authorise button checks the account and the time range, then
 * submitAuthorisation packs the form into a parameter map and hands it to the inherited
 * submitAuth.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PwdAuthAdapter;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.product.bean.PwdAuthList;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：蓝牙门锁授权
 */
public class BluetoothLockAuthorisationActivity extends BaseBlueLockActivity {

    @BindView(R.id.et_userAccount)
    EditText etUserAccount;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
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
    @BindView(R.id.btn_authorisation)
    Button btnAuthorisation;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;
    @BindView(R.id.swBtnPwd)
    SwitchButton swBtnPwd;
    @BindView(R.id.swBtnUser)
    SwitchButton swBtnAPP;
    @BindView(R.id.rvPwdAuth)
    RecyclerView rvPwdAuth;

    private UserInfo userInfo;
    private long deviceId; // 设备ID
    /**
     * Set to 5 in init and sent as "unlockType"; nothing on this screen changes it.
     */
    private int unlockType; // 开锁类型
    /**
     * Taken from the account field on each authorise click and sent both as "mobilePhone" and as
     * "authorizationId".
     */
    private String userAccount; // 被授权用户的手机号码
    /**
     * Labels from R.array.pwd_auth_list; the name at index i belongs to permission digit i+1.
     */
    private String[] pwdAuthNames;
    private PwdAuthAdapter pwdAuthAdapter;
    /**
     * Rebuilt on each setPwdAuthList call that gets a code other than "0000000", and handed to the
     * grid adapter as its data.
     */
    private List<PwdAuthList.PwdAuth> pwdAuthList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_authorisation);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_bluetooth_locak_authorisation, getResources().getString(R.string.bluetooth_lock_main_authorisation));

        init();
        setListener();
    }

    /**
     * 解析权限码字符串：
     * 0000000 :  无密码权限
     * 其它 :  包含数字 n 表示拥有第 n 项密码权限
     */
    private void setPwdAuthList(String pwdAuth) {
        // Only this exact string hides the grid. Any other code goes on to build a list, which may
        // be empty if none of its digits match a name.
        if("0000000".equals(pwdAuth)) {
            rvPwdAuth.setVisibility(View.GONE);
        } else {
            //拥有密码权限,可以设置其功能的密码
            pwdAuthList = new ArrayList<>();
            String numberTag;
            for(int i = 0; i < pwdAuthNames.length; i ++) {
                numberTag = String.valueOf(i + 1);
                if(pwdAuth.contains(numberTag)) {
                    PwdAuthList.PwdAuth pwdAuth1 = new PwdAuthList.PwdAuth(pwdAuthNames[i], i+1);
                    pwdAuthList.add(pwdAuth1);
                }
            }
            // Runs after the list is complete, so the adapter is either created with it or reset
            // to it.
            setupPwdAuthGrid();
        }
    }

    private void init() {
        String pwdAuth = getIntent().getStringExtra("pwdAuth");

        // Must be loaded before setPwdAuthList, whose loop length and labels come from this array.
        pwdAuthNames = getResources().getStringArray(R.array.pwd_auth_list);
        userInfo = MyApp.getInstance().getUserInfo();
        // Falls back to the logged-in user's device id when the intent carries no "deviceId"
        // extra.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());

        //设置默认值 起始时间 结束时间
        tvStartTime.setText(currentTime);
        tvEndTime.setText(currentDate);
        unlockType = 5;
        setPwdAuthList(pwdAuth);
    }

    private void setListener() {
        // The switch only shows or hides the grid. submitAuthorisation reads the password
        // permissions from the adapter whatever the switch state.
        swBtnPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rvPwdAuth.setVisibility(View.VISIBLE);
                } else {
                    rvPwdAuth.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The first call creates the adapter and attaches it to a 3-column grid, where tapping an item
     * toggles its selection. Later calls only swap in the new list. The selection is what
     * buildAuthCode turns into the submitted code.
     */
    public void setupPwdAuthGrid() {
        if (pwdAuthAdapter == null) {
            pwdAuthAdapter = new PwdAuthAdapter(pwdAuthList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            rvPwdAuth.setLayoutManager(gridLayoutManager);
            rvPwdAuth.setAdapter(pwdAuthAdapter);
            pwdAuthAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    pwdAuthAdapter.toggleSelection(position);
                }
            });
        } else {
            pwdAuthAdapter.setNewData(pwdAuthList);
        }
    }

    /**
     * Sends the session token and user id, a fixed version "1.0.0", the device, the account
     * (twice), the unlock type, mode 3 and the inherited time range. The APP switch becomes 1 or
     * 0. The callbacks here take no action.
     */
    public void submitAuthorisation() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("token", userInfo.getToken());
        parameters.put("userId", userInfo.getUserId());
        parameters.put("version", "1.0.0");
        parameters.put("deviceId", deviceId);
        parameters.put("mobilePhone", userAccount);
        parameters.put("unlockType", unlockType);
        parameters.put("authorizationMode", 3); //授权模式
        parameters.put("authorizationId", userAccount); //授权id,为用户手机号
        parameters.put("startTime", currentTime);
        parameters.put("endTime", currentDate);
        parameters.put("appAuthPermission", swBtnAPP.isChecked() ? 1 : 0); //app权限 //1: 授权,0: 不授权
        // The adapter exists only when setPwdAuthList built the grid, that is when the launch code
        // was not "0000000". Otherwise the password permission key is left out of the request.
        if(pwdAuthAdapter != null) {
            parameters.put("passwordAuthPermission", pwdAuthAdapter.buildAuthCode()); //密码权限
        }

        submitAuth(parameters, new AuthCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.btn_authorisation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time: //选择开始时间
                showTimePicker(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Stores the picked time in the inherited field, formatted with
                        // DateUtil.MINUTE_FORMAT, so the submitted value matches the label.
                        currentTime = DateUtil.formatDateWith(date, DateUtil.MINUTE_FORMAT);
                        tvStartTime.setText(currentTime);
                    }
                });
                break;
            case R.id.rl_end_time: //选择结束时间
                showTimePicker(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        currentDate = DateUtil.formatDateWith(date, DateUtil.MINUTE_FORMAT);
                        tvEndTime.setText(currentDate);
                    }
                });
                break;
            case R.id.btn_authorisation: //开始授权
                // Only a zero-length entry is rejected. The text is kept as typed and reused by
                // submitAuthorisation.
                userAccount = etUserAccount.getText().toString();
                if(TextUtils.isEmpty(userAccount)) {
                    ToastUtils.showToast(getString(R.string.input_auth_user));
                    return;
                }

                // Submits only when checkTimeRange returns 1. For any other result nothing further
                // happens here.
                if(checkTimeRange(currentTime, currentDate) == 1) {
                    submitAuthorisation();
                }
                break;
        }
    }
}
