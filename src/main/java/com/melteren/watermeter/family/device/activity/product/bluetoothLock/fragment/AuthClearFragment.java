/*
 * Asks for a phone number and, when the generate button is tapped, sends an authorization request
 * through the hosting BluetoothLockSendPwdActivity and shows the returned key. onClick reads the
 * phone field into a shared field and rejects an empty value. tryLazyLoad then shows a progress
 * dialog and sends the phone, the integer 1 and the current time. The callback closes the dialog
 * on every outcome and either displays the key or toasts the server message. The last key received
 * is also kept in authKey.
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

public class AuthClearFragment extends BaseSimpleActivity {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPwd)
    TextView tvPwd;

    private String phone;
    private String authKey;

    /**
     * Places the device in the arguments bundle under the key "object".
     */
    public static AuthClearFragment newInstance(FamilyDeviceList.FamilyDevice object) {

        AuthClearFragment fragment = new AuthClearFragment();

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
        return R.layout.fragment_auth_clear;
    }

    private void tryLazyLoad(){
        // One timestamp fills both time arguments of the request, so both carry the same value.
        String key = DateUtil.getNowDateTime();
        showMessageDialog(getString(R.string.clear_pwd));
        // The cast requires the host to be a BluetoothLockSendPwdActivity; any other host throws
        // ClassCastException here.
        BluetoothLockSendPwdActivity sendPwdActivity = (BluetoothLockSendPwdActivity) getActivity();
        sendPwdActivity.sendAuthRequest(phone,phone,1,key,key,new Callback2<AuthResult>() {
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
                // A retCode of "0" counts as success; calling equals on the literal also avoids a
                // NullPointerException when retCode is null.
                if ("0".equals(result.getRetCode())){
                    authKey = result.getAuthorizationKey();
                    tvPwd.setText(authKey);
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
            // The phone is read fresh on each tap and stored in the field that tryLazyLoad reads.
            phone = etPhone.getText().toString();
            // Only emptiness is checked here; unlike AuthSingleFragment, no length or format test
            // is applied.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(getString(R.string.pleaseInputPhoneNumber));
            }else{
                tryLazyLoad();
            }
        }
    }
}
