/*
 * Lists the sub-devices attached to a gateway and opens each one's own screen on tap. The gateway
 * comes from the intent, either as a full device under "object" or as a bare "deviceId" extra. Its
 * id drives the list request and its name, when known, the title. The list is fetched once when
 * the screen opens; the adapter is created on the first load and given new data afterwards. Header
 * entries lead to adding a sub-device and, only when the full device was passed, to its common
 * settings screen.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.GatewayDeviceAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GatewayDeviceList;
import com.melteren.watermeter.bean.RequestGatewayDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.DeviceSelectActivityTwo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GatewayDeviceListActivity extends BaseActivity {

    @BindView(R.id.rvGatewaySub)
    RecyclerView rvGatewaySub;

    private FamilyDeviceList.FamilyDevice familyDevice;
    private UserInfo userInfo;
    /**
     * Gateway id sent with the list request; -1 when neither a device nor a "deviceId" extra was
     * passed.
     */
    private long deviceId;

    private GatewayDeviceAdapter gatewayDeviceAdapter;
    /**
     * Sub-devices from the server, replaced by an empty list when the response carries none, so
     * the adapter is never given null.
     */
    private List<GatewayDeviceList.GatewayDeviceBean> gatewayDeviceList;

    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        loadGatewayDevices();
        // Makes the right header icon visible; its click is handled in onClick.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
    }

    private void loadGatewayDevices() {
        RequestGatewayDeviceList requestBean = new RequestGatewayDeviceList();
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setToken(userInfo.getToken());
        requestBean.setDeviceId(deviceId);
        // No progress dialog is shown and failure callbacks do nothing, so on an error the list
        // area simply stays blank.
        HttpUtil.postJsonTyped(UrlConfig.getSmartGatewayDeviceListUrl, requestBean.toJsonString(),
                GatewayDeviceList.class, new Callback2<GatewayDeviceList>() {
                    @Override
                    public void onSuccess(GatewayDeviceList beanClass) {
                        if ("0".equals(beanClass.getRetCode())) {
                            gatewayDeviceList = beanClass.getGatewayDeviceList();
                            if (gatewayDeviceList == null) {
                                gatewayDeviceList = new ArrayList<>();
                            }
                            refreshAdapter();
                        } else {
                            ToastUtils.showToast(beanClass.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onResponse(String response) {

                    }
                });
    }

    private void refreshAdapter() {
        if (gatewayDeviceAdapter == null) {
            gatewayDeviceAdapter = new GatewayDeviceAdapter(gatewayDeviceList);
            rvGatewaySub.setLayoutManager(new LinearLayoutManager(mContext));
            rvGatewaySub.setAdapter(gatewayDeviceAdapter);
            gatewayDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // Each item is turned into a FamilyDevice by writing it to JSON with Gson and
                // reading that JSON back as FamilyDevice. Only fields whose JSON names match carry
                // over, and the rest keep their defaults. The result is passed to
                // DeviceTypeHelper.openDeviceActivity.
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    // 点击子设备item
                    DeviceTypeHelper.openDeviceActivity(mContext, new Gson().fromJson(new Gson().toJson(adapter.getItem(pos)),
                            FamilyDeviceList.FamilyDevice.class), false);
                }
            });
        } else {
            gatewayDeviceAdapter.setNewData(gatewayDeviceList);
        }
    }

    @OnClick({R.id.llSubDevice, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both entries read familyDevice, which is set only when the "object" extra was
            // passed. Without it the sub-device entry goes by deviceId alone.
            case R.id.llSubDevice:  // 点击添加子设备入口
                DeviceSelectActivityTwo.start(mContext, deviceId, familyDevice == null ? null : familyDevice.getHardwareId());
                break;
            case R.id.imgRight:
                if (familyDevice != null) {
                    CommonSettingsActivity.start2(mContext, familyDevice);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_device_list);
        unbinder = ButterKnife.bind(this);
        String deviceName = getString(R.string.device);
        // Reading the parcel first lets deviceId and the title come from the full device when it
        // is present.
        familyDevice = getIntent().getParcelableExtra("object");
        // With no device parceled, the title stays the generic device string.
        if (familyDevice == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
        } else {
            deviceId = familyDevice.getDeviceId();
            deviceName = familyDevice.getDeviceName();
        }
        setNormalTitleView(R.id.title_gateway_sub, deviceName);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Must follow the deviceId assignment above, since the list request sends deviceId.
        init();
    }
}
