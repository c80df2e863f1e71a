/*
 * Lets the user grant remote fingerprint access on a lock device to a phone number within a time
 * window. The device arrives through the fragment arguments and is read in getLayoutId. The two
 * time rows update the inherited startDate and endDate through a picker. The authorise button
 * checks the phone and the range before tryLazyLoad sends the request through the base class's
 * authorize.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Date;
import java.util.HashMap;

public class RemoteFingerprintAuthFragment extends BaseAuthFragment {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Set in getLayoutId from the "object" argument and read by tryLazyLoad for the deviceId
     * entry.
     */
    private FamilyDeviceList.FamilyDevice device;
    private String phone;

    /**
     * Create the fragment here: getLayoutId reads the "object" key from the arguments, and a bare
     * constructor leaves them null.
     */
    public static RemoteFingerprintAuthFragment newInstance(FamilyDeviceList.FamilyDevice object) {

        RemoteFingerprintAuthFragment fragment = new RemoteFingerprintAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("object", object);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void tryLazyLoad() {
        // Shows the loading dialog, then builds the request from the signed-in user's token and
        // id, the device id, the phone captured on click and both date strings.
        showCancelableDialog( getString(R.string.common_loading),false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", userInfo.getToken());
        hashMap.put("userId", userInfo.getUserId());
        hashMap.put("version", "1.0.0");
        hashMap.put("deviceId", this.device.getDeviceId());
        hashMap.put("mobilePhone", phone);
        // This fragment sends unlockType 1 and, unlike the card and password variants, no cardType
        // or password entry.
        hashMap.put("unlockType",1);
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
        // Fills the labels with the dates the base class holds once its initData has run.
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);
    }

    @Override
    protected int getLayoutId() {
        Bundle arguments = getArguments();
        device = arguments.getParcelable("object");
        return R.layout.seldato_fragment_remote_fingerprint_auth;
    }


    /**
     * The three ids here match the three click listeners the binding class attaches.
     */
    @OnClick({R.id.btn_authorisation, R.id.rl_start_time, R.id.rl_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The formatted string replaces startDate and its label together, so the
                        // label shows exactly what tryLazyLoad later sends.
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
                // An empty phone field returns early with a toast, so the time range is checked
                // only once a number has been entered.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getString(R.string.pleaseInputPhoneNumber));
                    return;
                }
                // Only a result of 1 from validateTimeRange lets the request go out.
                if (validateTimeRange(startDate, endDate) == 1) {
                    tryLazyLoad();
                }
                break;
        }
    }
}
