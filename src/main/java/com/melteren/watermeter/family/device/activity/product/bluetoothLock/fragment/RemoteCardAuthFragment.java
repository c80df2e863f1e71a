/*
 * Lets the user grant remote card access on a lock device to a phone number for a chosen time
 * window. newInstance stores the device in the arguments, and getLayoutId reads it back before
 * returning the layout. initData shows the inherited start and end dates, and a click on either
 * time row opens a picker that rewrites the matching date and its label. The authorise button
 * checks the phone and the range, then tryLazyLoad builds the request map and hands it to the base
 * class's authorize.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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

public class RemoteCardAuthFragment extends BaseAuthFragment {
    @BindView(R.id.rbCard)
    RadioButton rbCard;
    @BindView(R.id.rbIdCard)
    RadioButton rbIdCard;
    @BindView(R.id.etPhone)
    EditText etPhone;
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
     * Filled from the arguments in getLayoutId; tryLazyLoad reads its id, so it must be set before
     * any authorisation runs.
     */
    private FamilyDeviceList.FamilyDevice device;
    /**
     * Captured from the phone field on the authorise click, just before tryLazyLoad reads it.
     */
    private String phone;
    /**
     * The device travels as a Parcelable under the key "object", the same key getLayoutId reads. A
     * fragment built without this method has no arguments, and getLayoutId would throw on the null
     * bundle.
     */
    public static RemoteCardAuthFragment newInstance(FamilyDeviceList.FamilyDevice object) {
        RemoteCardAuthFragment fragment = new RemoteCardAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("object", object);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void tryLazyLoad() {
        // The loading dialog opens before the request map is built. The map carries the signed-in
        // user's token and id alongside the device, the phone and the time window.
        showCancelableDialog( getString(R.string.common_loading),false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", userInfo.getToken());
        hashMap.put("userId", userInfo.getUserId());
        hashMap.put("version", "1.0.0");
        hashMap.put("deviceId", device.getDeviceId());
        hashMap.put("mobilePhone", phone);
        // Each remote-auth fragment in this package sends its own fixed unlockType value; this one
        // sends 3 and is the only one to add a cardType.
        hashMap.put("unlockType",3);
        // cardType is 1 when rbCard is checked and 2 otherwise, so with rbIdCard selected the
        // value sent is 2.
        hashMap.put("cardType", rbCard.isChecked()?1:2);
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
        // Runs after the base class's initData, so the labels show whatever start and end dates
        // the base class holds at that point.
        tvStartTime.setText(startDate);
        tvEndTime.setText(endDate);
    }

    @Override
    protected int getLayoutId() {
        Bundle arguments = getArguments();
        device = arguments.getParcelable("object");
        return R.layout.seldato_fragment_remote_card_auth;
    }


    @OnClick({R.id.btn_authorisation, R.id.rl_start_time, R.id.rl_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                showTimePicker(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked Date is formatted with DateUtil.DATE_FORMAT and stored as a
                        // string, and that same string is later sent as startTime.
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
                // The phone is checked first, so an empty field shows a toast and returns before
                // the time range is looked at.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getString(R.string.pleaseInputPhoneNumber));
                    return;
                }
                // The request is sent only when validateTimeRange returns 1; any other result ends
                // the click here.
                if (validateTimeRange(startDate, endDate) == 1) {
                    tryLazyLoad();
                }
                break;
        }
    }
}
