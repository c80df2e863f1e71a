/*
 * Asks for a phone number, checks it, and requests an authorization key through the
 * BluetoothLockSendPwdActivity captured in initData. A tap on generate rejects an empty entry. It
 * also rejects an entry that is not 11 characters long or that fails DateUtil.isPhoneNumber. Only
 * then does tryLazyLoad send the phone, the integer 1 and the current time. The callback dismisses
 * the progress dialog on every outcome and either shows the returned key or toasts the server
 * message.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

public class AuthSingleFragment extends BaseSimpleActivity {




    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPwd)
    TextView tvPwd;
    @BindView(R.id.tvGenPwd)
    TextView tvGenPwd;
    @BindView(R.id.btnSend)
    Button btnSend;

    private String phone;
    /**
     * Set once in initData; tryLazyLoad uses it directly, so initData must have run before any
     * request is sent.
     */
    private BluetoothLockSendPwdActivity sendPwdActivity;

    public static AuthSingleFragment newInstance(FamilyDeviceList.FamilyDevice object) {

        AuthSingleFragment fragment = new AuthSingleFragment();

        Bundle args = new Bundle();
        args.putParcelable("object",object);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single;
    }

    @Override
    protected void initData() {
        // Casts mContext rather than calling getActivity, so mContext must be a
        // BluetoothLockSendPwdActivity or this throws ClassCastException.
        sendPwdActivity = (BluetoothLockSendPwdActivity) mContext;
    }

    private void tryLazyLoad(){
        String key = DateUtil.getNowDateTime();
        showMessageDialog(getString(R.string.getting_pwd));

        // The same timestamp fills both time arguments of the request.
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
                if ("0".equals(result.getRetCode())){
                    // This local shadows the outer timestamp key; the text shown is the server's
                    // authorization key, not the timestamp.
                    String key = result.getAuthorizationKey();
                    tvPwd.setText(key);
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
            phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.show(getString(R.string.pleaseInputPhoneNumber));
            }else{
                // Length is tested first: a 10-character entry fails at once and shows the
                // invalid-number toast without calling isPhoneNumber or the server.
                if (phone.length() == 11 && DateUtil.isPhoneNumber(phone)){
                    tryLazyLoad();
                }else{
                    ToastUtils.show(getString(R.string.pleaseInputPhoneValidNumber));
                }
            }
        }
    }
}
