/*
 * Asks for a phone number and requests an authorization key through the hosting
 * BluetoothLockSendPwdActivity. The request sends the phone twice, the integer 2, the current time
 * as the start and the value of DateUtil.formatDateAfterYears(100) as the end. onClick checks that
 * the phone field is not empty and then calls tryLazyLoad, which shows a progress dialog before
 * sending. The callback dismisses the dialog on every outcome. It then shows the returned key in
 * tvPwd or toasts the server message, and does not keep the key in a field.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.bean.AuthResult;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockSendPwdActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

public class AuthForeverFragment extends BaseSimpleActivity {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPwd)
    TextView tvPwd;
    @BindView(R.id.tvGenPwd)
    TextView tvGenPwd;

    private String phone;

    /**
     * Places the device in the arguments bundle under the key "object".
     */
    public static AuthForeverFragment newInstance(FamilyDeviceList.FamilyDevice object) {

        AuthForeverFragment fragment = new AuthForeverFragment();

        Bundle args = new Bundle();
        args.putParcelable("object",object);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_forever;
    }

    private void tryLazyLoad(){
        String key = DateUtil.getNowDateTime();
        // Start and end differ here: the start is now and the end comes from
        // formatDateAfterYears(100).
        String validDatetime = DateUtil.formatDateAfterYears(100);

        showMessageDialog(getString(R.string.getting_pwd));
        // The cast requires the host to be a BluetoothLockSendPwdActivity, otherwise it throws
        // ClassCastException.
        BluetoothLockSendPwdActivity sendPwdActivity = (BluetoothLockSendPwdActivity) getActivity();
        sendPwdActivity.sendAuthRequest(phone, phone, 2, key, validDatetime, new Callback2<AuthResult>() {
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
                // Success is a retCode equal to "0"; any other value, including null, shows retMsg
                // as a toast.
                if ("0".equals(result.getRetCode())){
                    tvPwd.setText(result.getAuthorizationKey());
                }else{
                    ToastUtils.show(result.getRetMsg());
                }
            }
        });
    }

    @OnClick(R.id.tvGenPwd)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvGenPwd) {
            // Read fresh on every tap and stored in the field that tryLazyLoad reads when it
            // builds the request.
            phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(getString(R.string.pleaseInputPhoneNumber));
            }else{
                tryLazyLoad();
            }
        }
    }
}
