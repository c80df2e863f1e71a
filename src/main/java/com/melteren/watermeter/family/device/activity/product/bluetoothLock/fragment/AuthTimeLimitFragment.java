/*
 * Collects a phone number plus a start and end date-time chosen from pickers, then requests an
 * authorization key through the hosting BluetoothLockSendPwdActivity with the integer 3 and those
 * two times. onClick handles three ids. Each time row opens a new picker, and the picker formats
 * the choice with DATE_TIME_FORMAT, stores it in startTime or endTime and shows it in that row's
 * label. The generate button checks the phone, start and end in that order before calling
 * tryLazyLoad. The callback dismisses the progress dialog on every outcome and shows either the
 * key or the server message.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.bean.AuthResult;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockSendPwdActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Date;

public class AuthTimeLimitFragment extends BaseSimpleActivity {

    @BindView(R.id.tvPwd)
    TextView tvPwd;

    /**
     * A new picker is built on every tap and replaces the one held here.
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;

    private String phone;

    /**
     * Both stay null until their picker reports a choice, and the generate button refuses to
     * proceed while either is empty.
     */
    private String startTime;
    private String endTime;

    @BindView(R.id.etPhone)
    EditText etPhone;

    public static AuthTimeLimitFragment newInstance(FamilyDeviceList.FamilyDevice object) {

        AuthTimeLimitFragment fragment = new AuthTimeLimitFragment();

        Bundle args = new Bundle();
        // Places the device in the arguments bundle under the key "object".
        args.putParcelable("object",object);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_time_limit;
    }

    private void tryLazyLoad(){
        showMessageDialog(getString(R.string.getting_pwd));
        // The cast requires the host to be a BluetoothLockSendPwdActivity, otherwise it throws
        // ClassCastException.
        BluetoothLockSendPwdActivity sendPwdActivity = (BluetoothLockSendPwdActivity) getActivity();
        // Unlike the other authorization screens, the two times sent are the user's picks rather
        // than the current time.
        sendPwdActivity.sendAuthRequest(phone, phone, 3, startTime, endTime, new Callback2<AuthResult>() {
            @Override
            public void onFailure(String exception) {
                dismissLoading();
            }

            @Override
            public void onResponse(String msg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(AuthResult result) {
                dismissLoading();
                // Success is a retCode equal to "0"; otherwise retMsg is shown as a toast and
                // tvPwd keeps its old text.
                if ("0".equals(result.getRetCode())){
                    tvPwd.setText(result.getAuthorizationKey());
                }else{
                    ToastUtils.show(result.getRetMsg());
                }



            }
        });
    }

    @OnClick({R.id.rl_start_time,R.id.rl_end_time,R.id.tvGenPwd})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_end_time) {
            // The setType flags below follow TimePickerView's year, month, day, hour, minute,
            // second order, so the picker offers everything down to minutes and hides seconds.
            endTimePicker = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The same formatted string is stored for the request and written to
                    // tv_end_time, so the label matches what will be sent.
                    endTime = DateUtil.formatDateWith(date,
                            DateUtil.DATE_TIME_FORMAT);
                    tvEndTime.setText(endTime);
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .build();
            endTimePicker.show();

        } else if (id == R.id.rl_start_time) {
            startTimePicker = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The choice is stored in startTime and echoed to tv_start_time in the same
                    // step, which keeps the request and the label in step.
                    startTime = DateUtil.formatDateWith(date,
                            DateUtil.DATE_TIME_FORMAT);
                    tvStartTime.setText(startTime);
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .build();
            startTimePicker.show();
        }else if (id == R.id.tvGenPwd) {
            phone = etPhone.getText().toString();
            // Checks run phone, then start, then end, so each tap reports only the first missing
            // item; a request goes out only when all three are non-empty.
            if (TextUtils.isEmpty(phone)){
                ToastUtils.show(getString(R.string.pleaseInputPhoneNumber));
            }else if(TextUtils.isEmpty(startTime)){
                ToastUtils.show(getString(R.string.please_select_ok_time));
            }else if(TextUtils.isEmpty(endTime)){
                ToastUtils.show(getString(R.string.please_select_expire_time));
            }else{
                tryLazyLoad();
            }
        }
    }


    /**
     * tvStartTime and tvEndTime must be bound before a picker callback fires, because those
     * callbacks write the chosen time into them.
     */
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.etLockPwd)
    EditText etLockPwd;
    @BindView(R.id.iv_right_arrow_start_time)
    ImageView ivRightArrowStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;


}
