/*
 * Binds a lock device to a gateway entered by the user. start launches it with the device under
 * "object", and the screen closes if that extra is missing. The bind button rejects an empty
 * trimmed id, then posts token, userId, version, language, deviceId and gatewayMac to
 * bindSmartLockGatewayUrl. A retCode of "0" shows success, any other code shows the server's
 * retMsg, and failure and error both show the same toast.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.http.RequestCallback;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

public class BluetoothLockBindGatwayActivity extends BaseActivity {

    @BindView(R.id.edt_gatwayid)
    EditText mIdView;
    private FamilyDeviceList.FamilyDevice familyDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_bind_gatway);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_bluetooth_lock_bind_gatway, getString(R.string.bind_gatway));
        familyDevice = getIntent().getParcelableExtra("object");
        // Without a device there is nothing to bind, so the screen closes.
        if(familyDevice == null) {
            finish();
        }
    }

    @OnClick({R.id.btn_bind})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if(viewId == R.id.btn_bind) {
            // Trimmed, so an entry of only spaces is rejected as empty.
            String gatwayid = mIdView.getText().toString().trim();
            if(TextUtils.isEmpty(gatwayid)) {
                ToastUtils.showToast(getString(R.string.please_input_gatway_id));
                return;
            }

            bindGateway(gatwayid);
        }
    }

    private void bindGateway(String gatwayid){
        // Shown before the request; each of the three callbacks hides it again.
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());
        map.put("deviceId", familyDevice.getDeviceId());
        map.put("gatewayMac", gatwayid);
        HttpUtil.postMapTyped(UrlConfig.bindSmartLockGatewayUrl, map, BaseResultBean.class, new RequestCallback<BaseResultBean>() {
            @Override
            public void onFailure(String ex) {
                ToastUtils.showToast(getString(R.string.getLockInfoError));
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // Comparing from the constant side makes a null retCode count as not successful.
                if("0".equals(result.getRetCode())) {
                    ToastUtils.showMessage(getString(R.string.bind_successfully));
                } else {
                    ToastUtils.showMessage(result.getRetMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(getString(R.string.getLockInfoError));
                hideProgressDialog();
            }
        });
    }

    public static void start(Context context, FamilyDeviceList.FamilyDevice familyDevice){
        Intent intent = new Intent(context, BluetoothLockBindGatwayActivity.class);
        // Uses the key that onCreate reads back.
        intent.putExtra("object", familyDevice);
        context.startActivity(intent);
    }
}
