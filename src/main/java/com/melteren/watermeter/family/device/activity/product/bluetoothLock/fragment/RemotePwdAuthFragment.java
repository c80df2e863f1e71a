/*
 * Lets the user grant a remote password on a lock device to a phone number over a time window. The
 * device comes in through the fragment arguments and is read in getLayoutId, and the time rows
 * rewrite the inherited startDate and endDate through a picker. The authorise button checks the
 * phone, then the password, then the range; only after all three pass does tryLazyLoad build the
 * request and pass it to the base class's authorize. The typed password is sent with the request,
 * which sets this variant apart from the fingerprint and card ones.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Date;
import java.util.HashMap;

public class RemotePwdAuthFragment extends BaseAuthFragment {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.iv_right_arrow_start_time)
    ImageView ivRightArrowStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.iv_right_arrow_end_time)
    ImageView ivRightArrowEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.btn_authorisation)
    Button btnAuthorisation;
    Unbinder unbinder2;
    /**
     * Both strings are captured from their fields on the authorise click and read by tryLazyLoad
     * straight after, so they hold the last submitted values.
     */
    private String phone;
    private String password;
    /**
     * Read from the "object" argument in getLayoutId; tryLazyLoad needs it for the deviceId entry.
     */
    private FamilyDeviceList.FamilyDevice device;

    /**
     * Stores the device under "object", the key getLayoutId reads, so the fragment must be created
     * here to have arguments at all.
     */
    public static RemotePwdAuthFragment newInstance(FamilyDeviceList.FamilyDevice object) {
        RemotePwdAuthFragment fragment = new RemotePwdAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("object", object);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void tryLazyLoad() {
        // Opens the dialog first, then builds the request map from the user's token and id, the
        // device id, the phone, the password and both date strings.
        showCancelableDialog(getString(R.string.common_loading), false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", userInfo.getToken());
        hashMap.put("userId", userInfo.getUserId());
        hashMap.put("version", "1.0.0");
        hashMap.put("deviceId", device.getDeviceId());
        hashMap.put("mobilePhone", phone);
        // This variant sends unlockType 2 and is the only one here to add a password entry.
        hashMap.put("unlockType", 2);
        hashMap.put("password", password);
        hashMap.put("startTime", startDate);
        hashMap.put("endTime", endDate);
        authorize(hashMap, new AuthCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the base class's initData, so the labels show the dates it holds at that
        // point.
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);
    }

    @Override
    protected int getLayoutId() {
        Bundle arguments = getArguments();
        device = arguments.getParcelable("object");
        return R.layout.seldato_fragment_remote_pwd_auth;
    }


    @OnClick({R.id.btn_authorisation, R.id.rl_start_time, R.id.rl_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The formatted string is used by both the label and the later startTime
                        // entry.
                        startDate = DateUtil.formatDateWith(date, DateUtil.DATE_FORMAT);
                        tvStartTime.setText(startDate);
                    }
                });
                break;
            case R.id.rl_end_time:
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDate = DateUtil.formatDateWith(date, DateUtil.DATE_FORMAT);
                        tvEndTime.setText(endDate);
                    }
                });
                break;
            case R.id.btn_authorisation:
                // The checks run in the order phone, password, time range, and each failing check
                // stops the click before the next one runs.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getString(R.string.pleaseInputPhoneNumber));
                    return;
                }
                password = etPwd.getText().toString();
                // An empty entry or one shorter than four characters is rejected: "123" has length
                // 3 and shows the toast, while "1234" passes this check.
                if (TextUtils.isEmpty(password) || password.length() < 4) {
                    ToastUtils.showToast(getString(R.string.please_input_4to8_pwd));
                    return;
                }
                // The request is sent only when validateTimeRange returns 1.
                if (validateTimeRange(startDate, endDate) == 1) {
                    tryLazyLoad();
                }
                break;
        }
    }
}
