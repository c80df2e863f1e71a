/*
 * Shows a gateway device screen whose checkbox lets the user turn on or off the gateway's
 * permission to discover sub-devices. The device arrives as a Parcelable intent extra from start
 * or startNewTask. onCreate reads it, titles the screen with the device name and wires the
 * checkbox. A touch on the checkbox posts a JSON request carrying the logged-in user's token and
 * id, the device id and an operation code, then shows the server's outcome as a toast.
 */
package com.melteren.watermeter.family.device.activity.product.zlsd.gattway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.PermitGatewayDisoverSubDeviceRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

public class ZLSDGatwayMainActivity extends BaseActivity {

    /**
     * Shared key for the launchers and onCreate. If the keys differ, the device is null and the
     * screen stays inert.
     */
    private static final String EXTRA_DEVICE = "device";
    private FamilyDeviceList.FamilyDevice device;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, ZLSDGatwayMainActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is what Android requires when the context is not an Activity, such as
     * an application or service context.
     */
    public static void startNewTask(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, ZLSDGatwayMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_DEVICE, device);
        context.startActivity(intent);
    }

    private void initViews() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed filters out programmatic setChecked calls, so only real user touches
                // send a request. Checking sends operation 1 and unchecking sends 0.
                if(compoundButton.isPressed()){
                    if(b){
                        setPermitJoin(1);
                    }else{
                        setPermitJoin(0);
                    }
                }
            }
        });
    }

    /**
     * Relies on device having been set in onCreate and on a logged-in user. The checkbox state is
     * not changed here, whatever the server answers.
     */
    protected void setPermitJoin(int operation){
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        PermitGatewayDisoverSubDeviceRequestBean requestBean = new PermitGatewayDisoverSubDeviceRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setOperation(operation);

        HttpUtil.postJsonTyped(UrlConfig.permitGatewayDisoverSubDeviceUrl, requestBean.toJsonString(),
                BaseResultBean.class, new Callback2<BaseResultBean>() {
                    @Override
                    public void onFailure(String errorEvent) {
                        ToastUtils.showError(errorEvent);
                    }

                    @Override
                    public void onSuccess(BaseResultBean result) {
                        // A retCode of exactly "0" counts as success. Any other code shows the
                        // server's retMsg as an error.
                        if ("0".equals(result.getRetCode())) {
                            ToastUtils.showSuccess(getString(R.string.operate_successfully));
                        } else {
                            ToastUtils.showError(result.getRetMsg());
                        }
                    }

                    // The raw response string from this callback is shown as an error toast.
                    @Override
                    public void onResponse(String s) {
                        ToastUtils.showError(s);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zlsd_gatway_main);
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra(EXTRA_DEVICE);
        // Without a device the screen gets no title and no checkbox listener, so setPermitJoin
        // cannot run with a null device.
        if (device == null) return;
        setTitleView(R.id.title_qualerix, device.getDeviceName(), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));

        initViews();
    }
}
