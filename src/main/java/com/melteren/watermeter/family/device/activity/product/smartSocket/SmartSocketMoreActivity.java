/*
 * Shows three on/off settings for one smart plug and sends each change to the server. The plug's
 * settings arrive as a parcelable under the intent key "object", and each 0/non-0 flag sets the
 * matching switch. Tapping a row posts the opposite of the switch's current value. The switch is
 * flipped only after the server replies with retCode "0", so it keeps showing the last value the
 * server accepted.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

/**
 * 智能插座更多功能页面
 */
public class SmartSocketMoreActivity extends BasePicSelectActivity {
    protected FamilyDeviceList.FamilyDevice familyDevice;
    private UserInfo userInfo;
    /**
     * Taken from the intent once in init; its device id and name are sent with every update. It is
     * never rewritten afterwards, so the switches, not this object, hold the current state.
     */
    private SmartPlugInfo plugInfo;
    @BindView(R.id.swBtnMemory)
    SwitchButton swBtnMemory;//插座通电状态记忆开关
    @BindView(R.id.swBtnProtect)
    SwitchButton swBtnProtect;//充电保护开关
    @BindView(R.id.swBtnClose)
    SwitchButton swBtnClose;//插座关闭指示灯开关

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_more);
        ButterKnife.bind(this);
        setNormalTitleView(R.id.title_socket_more, getString(R.string.more_feature));
        init();
    }

    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        // If the caller put no SmartPlugInfo under "object", the screen closes before any switch
        // is touched. The code after this check can therefore treat plugInfo as non-null.
        plugInfo = getIntent().getParcelableExtra("object");
        if(plugInfo == null){
            finish();
            return;
        }

        // Each flag is read as 0 = off and any other value = on, so a stored 2 would still check
        // the switch.
        if(plugInfo.getStatusRemember() == 0){
            swBtnMemory.setChecked(false);
        }else{
            swBtnMemory.setChecked(true);
        }

        if(plugInfo.getChargingProtection() == 0){
            swBtnProtect.setChecked(false);
        }else{
            swBtnProtect.setChecked(true);
        }

        if(plugInfo.getShutdownLight() == 0){
            swBtnClose.setChecked(false);
        }else{
            swBtnClose.setChecked(true);
        }
    }


    @OnClick({R.id.rlMemory, R.id.rlProtect, R.id.rlClose, R.id.tvChangeIcon})
    public void onClick(View view) {

        // These common fields are built on every click, including tvChangeIcon. That view has no
        // case in the switch below, so tapping it sends no request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId",plugInfo.getDeviceId());
        map.put("deviceName", plugInfo.getDeviceName());

        switch (view.getId()) {
            case R.id.rlMemory://插座通电状态记忆开关
                // Sends the inverse of what the switch shows: checked sends 0, unchecked sends 1.
                // The switch itself is not changed here but in updateSwitchSetting once the server
                // accepts.
                map.put("statusRemember", (swBtnMemory.isChecked() ? 0 : 1));
                updateSwitchSetting(swBtnMemory,map);
                break;
            case R.id.rlProtect://充电保护开关
                map.put("chargingProtection", (swBtnProtect.isChecked() ? 0 : 1));
                updateSwitchSetting(swBtnProtect,map);
                break;
            case R.id.rlClose://插座关闭指示灯开关
                map.put("shutdownLight", (swBtnClose.isChecked() ? 0 : 1));
                updateSwitchSetting(swBtnClose,map);
                break;
        }
    }

    public void updateSwitchSetting(final SwitchButton switchButton, HashMap<String, Object> map) {
        // The switch is flipped only when retCode equals the string "0". Any other code shows the
        // server's message and leaves the switch alone. For example, a checked switch posts 0; on
        // "0" it becomes unchecked, otherwise it stays checked.
        showProgressDialog(getString(R.string.setting));
        HttpUtil.postMap(UrlConfig.updateSmartPlugInfoUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.setSuccess));
                    switchButton.setChecked(!switchButton.isChecked());
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the dialog closes, no message is shown and the switch keeps its old
                // state.
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Overrides the picture-ready hook from BasePicSelectActivity with an empty body, so any
     * selected bitmap is discarded.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {

    }
}
