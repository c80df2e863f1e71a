/*
 * Shows one meter's latest reading and routes refresh and recharge taps by the device's kind. init
 * takes the device id from the launching Intent, falling back to the logged-in user's values, and
 * loadMeter posts a query to the server. A successful reply is copied onto the UserInfo fetched in
 * init and handed to showMeterInfo. That method picks the water, gas or electricity panel and
 * fills it through showLastMonthInfo or showMeterStatus, both of which finish in showRemainNum and
 * showECode. Refresh taps either reload, upload an empty reading through updateMeter, or open
 * DeviceConnectActivity, and UpdateEvents of type 206 and 207 reload the screen.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterInfo;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.UpdateMeterData;
import com.melteren.watermeter.bean.UpdateMeterResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.WaterMeterView;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.ble.MeterInfo2;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.util.CommonUtils;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.manager.activity.ManualPurchaseActivity;
import com.melteren.watermeter.readMeter.activity.DeviceConnectActivity;
import com.melteren.watermeter.readMeter.activity.PurchaseActivity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物业模式下的抄表界面
 */
public class MeterActivity extends BaseActivity {

public static final int STATE_INIT = 0;
public static final int STATE_READY = 2;
public static final int STATE_BUSY = 3;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.deviceElectricity)
    RelativeLayout deviceElectricity;
    @BindView(R.id.deviceGas)
    LinearLayout deviceGas;
    @BindView(R.id.deviceWater)
    WaterMeterView deviceWater;
    private long deviceId;
    private long roomId;
    /**
     * Starts as the Intent extra and is overwritten with the server's meter type on each
     * successful load. showMeterInfo and the unsupported-type toasts read this field.
     */
    private int deviceType;
    private UserInfo userInfo;
    /**
     * Reused query body: user id and token are set once in init, and the device id is replaced on
     * every loadMeter call.
     */
    private QueryWaterMeter queryWaterMeter;
    /**
     * meterNo and meterMac are set only by a successful loadMeter, so they stay null until the
     * first good reply arrives.
     */
    private String meterNo;
    private String meterMac;
    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvEleEndCode)
    TextView tvEleEndCode;
    @BindView(R.id.tvEleRemainCode)
    TextView tvEleRemainCode;

    @BindView(R.id.tv_magnetic)
    TextView tvMagnetic;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;

    @BindView(R.id.tv_valve)
    TextView tvValve;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_readTime)
    TextView tvReadTime;
    @BindView(R.id.tv_monthUse)
    TextView tvMonthUse;
    @BindView(R.id.tvPulse)
    TextView tvPulse;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    /**
     * The eight digit cells of the gas readout, filled left to right by showECode, one character
     * per cell.
     */
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8})
    List<TextView> textViews;
    @BindView(R.id.tvSwitch)
    TextView tvSwitch;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tvTypeWord)
    TextView tvTypeWord;//显示燃气：购气；显示水：购水

    private void init() {
        // Registered here and unregistered in onDestroy, so UpdateEvents reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        userInfo = MyApp.getInstance().getUserInfo();
        // Each extra falls back to the current user's stored device, so the screen also works when
        // launched without extras.
        deviceType = getIntent().getIntExtra("deviceType", userInfo.getDeviceType());
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        // -1 when no room was passed; an UpdateEvent of type 707 can replace it later, and it is
        // forwarded to MeterMoreActivity.
        roomId = getIntent().getLongExtra("roomId", -1);
        LogUtils.logError("deviceType = " + deviceType + ", deviceId = " + deviceId + ",roomId = " + roomId);

        queryWaterMeter = new QueryWaterMeter();
        queryWaterMeter.setUserId(userInfo.getUserId());
        queryWaterMeter.setToken(userInfo.getToken());
        loadMeter(deviceId);
    }

    @OnClick({R.id.imgLeft, R.id.imgRefresh, R.id.imgRight, R.id.ll_recharge, R.id.tv_recharge, R.id.tv_time, R.id
        .tv_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft: //left
                finish();
                break;
            case R.id.imgRefresh: //刷新
                // The type is read from MyApp's user info rather than the deviceType field;
                // loadMeter stores the server's type there after each successful query.
                int type = DeviceTypeHelper.getTypeCode(MyApp.getInstance().getUserInfo().getDeviceType());
                switch (type) {
                    case DeviceTypeHelper.CODE_TYPE_LORA:
                        // This branch sends an empty MeterInfo2 to the server; a success reply
                        // triggers a quiet reload.
                        updateMeter(new MeterInfo2());
                        break;
                    // No break here on purpose: BLE and IC-card meters both go to
                    // DeviceConnectActivity with operate type 207.
                    case DeviceTypeHelper.CODE_TYPE_BLE:
                        //去设备连接 抄表
                    case DeviceTypeHelper.CODE_TYPE_IC_CARD:
                        Intent intent = new Intent(mContext, DeviceConnectActivity.class);
                        intent.putExtra("operateType", 207);
                        // The meter number is converted with DateUtil.toDeviceCode before it is
                        // handed to the connection screen.
                        intent.putExtra("meterNo", DateUtil.toDeviceCode(meterNo));
                        intent.putExtra("meterMac", meterMac);
                        startActivity(intent);
                        break;
                    case DeviceTypeHelper.CODE_TYPE_MECHANICAL:
                        // Mechanical meters have nothing to read remotely, so refresh just reloads
                        // from the server and shows the success toast.
                        loadMeter(deviceId, true);
                        break;
                    default:
                        ToastUtils.show(getString(R.string.not_support_device_type) + deviceType);
                        break;

                }

                break;
            case R.id.imgRight: //right
                Intent intent = new Intent(mContext, MeterMoreActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                break;
            case R.id.ll_recharge://充值
                type = DeviceTypeHelper.getTypeCode(MyApp.getInstance().getUserInfo().getDeviceType());
                switch (type) {
                    case DeviceTypeHelper.CODE_TYPE_LORA:
                        Intent itPurchase = new Intent(mContext, PurchaseActivity.class);
                        itPurchase.putExtra("meterNo", meterNo);
                        startActivity(itPurchase);
                        break;
                    case DeviceTypeHelper.CODE_TYPE_MECHANICAL:
                        // showLastMonthInfo writes the noRead text into tvUse when this month has
                        // no reading, and that text blocks the manual purchase here.
                        if (getString(R.string.noRead).equals(tvUse.getText().toString())) {
                            ToastUtils.show(getString(R.string.current_no_record));
                            break;
                        }

                        Intent itCharge = new Intent(mContext, ManualPurchaseActivity.class);
                        itCharge.putExtra("meterNo", meterNo);
                        // The purchase screen is told it was opened from meter reading through the
                        // flag value 1.
                        itCharge.putExtra("isReadMeter", 1);
                        startActivity(itCharge);
                        break;
                    case DeviceTypeHelper.CODE_TYPE_BLE: //设备连接购电
                        Intent it = new Intent(mContext, DeviceConnectActivity.class);
                        // Same connection screen as the BLE refresh, but with operate type 208.
                        it.putExtra("operateType", 208);
                        it.putExtra("meterNo", DateUtil.toDeviceCode(meterNo));
                        it.putExtra("meterMac", meterMac);
                        startActivity(it);
                        break;
                    default:
                        ToastUtils.show(getString(R.string.not_support_device_type) + deviceType);
                        break;
                }

                break;


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_read_meter);
        // Binding must come before init, because loadMeter's callbacks write into the bound views.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.toolbar, "");

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so refresh can show the progress dialog and update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        switch (event.getType()) {
            case 206:
                // Type 206 reloads quietly, while type 207 reloads and shows the success toast.
                refresh(false);
                break;
            case 207:
                refresh(true);
                break;
            case 707:
                // The event object must unbox to a long, or this cast throws.
                roomId = (long) event.getObj();
                break;
        }

    }


    /**
     * 显示燃气：上次抄表日期，上次抄表数,本月抄表日期，本月抄表数,已用气量,余气量
     * 物业逻辑w
     *
     * @param meterInfo
     */
    private void showLastMonthInfo(MeterInfo meterInfo, int deviceType) {
        // The status row (battery, valve, magnetic) is hidden in this layout; showMeterStatus
        // shows it instead.
        llState.setVisibility(View.GONE);
        //第一行字体
        tvReadTime.setText(R.string.lastMonthCode);
        //第二行字体
        tvMonthUse.setText(R.string.ThisMonthUse);
        //充值
        tvRecharge.setText(R.string.pay);
        //由于水表和燃气字眼不一样，所以需要改变字体
        switch (deviceType) {
            // Only types 15 and 16 change the label; any other type leaves the text already set by
            // showMeterInfo.
            case 15:
                //水表
                tvTypeWord.setText(getString(R.string.buy_water));
                break;
            case 16:
                //燃气
                tvTypeWord.setText(getString(R.string.buy_gas));
                break;
        }
        //第一行数值 没有则是0
        String lastMonthUseAmount = meterInfo.getLastMonthCode();
        // An empty last-month code is shown as 0 and also used as the end code when this month has
        // no reading.
        if (TextUtils.isEmpty(lastMonthUseAmount)) {
            lastMonthUseAmount = "0";
        }
        tvTime.setText(lastMonthUseAmount);
        //第二行数值
        String thisMonthUse = meterInfo.getThisMonthCode();
        LogUtils.logError("thisMonthUse = " + thisMonthUse);
        // With no reading this month, the usage line shows the noRead text and the dial keeps last
        // month's code. For example, a last code of "120" with this month empty gives "noRead" and
        // a dial showing 00120 for type 15.
        if (TextUtils.isEmpty(thisMonthUse)) {
            //未抄表
            String no = getString(R.string.noRead);
            tvUse.setText(no);
            //显示结束码/气量，匹配燃气型号
            showECode(lastMonthUseAmount, deviceType);

        } else {
            //显示结束码/气量，匹配燃气型号
            showECode(meterInfo.geteCode(), deviceType);
            //第二行数值
            tvUse.setText(meterInfo.getThisMonthAmount());

        }
        // The remaining amount is always shown as 0 in this layout, whatever the server returned.
        showRemainNum("0", deviceType);

    }

    private void loadMeter(long deviceId) {
        loadMeter(deviceId, false);
    }

    /**
     * 显示水：表状态，购水日期，累计用水量，剩余水量
     * 物业逻辑
     *
     * @param deviceId
     */
    private void loadMeter(long deviceId, boolean needToast) {
        // The dialog is hidden in all three callbacks, so it closes whether the request succeeds,
        // fails or only returns a raw response.
        showProgressDialog();
        queryWaterMeter.setDeviceId(deviceId);
        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterInfoUrl, queryWaterMeter
                .toJsonString(), MeterInfo.class, new Callback2<MeterInfo>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();

            }

            @Override
            public void onSuccess(MeterInfo meterInfo) {
                hideProgressDialog();
                // A return code of "0" means success; any other code only shows the server's
                // message and leaves the screen unchanged.
                if ("0".equals(meterInfo.getRetCode())) {

                    meterNo = meterInfo.getMeterNo();
                    // The hardware id is passed through DateUtil.validMacAddress before it is kept
                    // as the MAC handed to DeviceConnectActivity.
                    meterMac = DateUtil.validMacAddress(meterInfo.getHardwareId());
                    String longMeterNo = meterNo;
                    if (!TextUtils.isEmpty(meterNo)) {
                        // The number stored on the user is padded to 14 characters with
                        // CommonUtils.padLeft; meterNo itself keeps the server's unpadded form,
                        // which the recharge and connect Intents use.
                        longMeterNo = "" + CommonUtils.padLeft(meterInfo.getMeterNo(), 14);
                    }
                    LogUtils.logInfo("需要连接的表号：" + longMeterNo);
                    userInfo.setDeviceName(meterInfo.getDeviceName());
                    userInfo.setDeviceUrl(meterInfo.getDeviceLogoURL());
                    // The type is stored both here and on the user, because showMeterInfo reads
                    // this field and the click handlers read the user's copy.
                    deviceType = meterInfo.getMeterType();
                    userInfo.setDeviceType(deviceType);
                    userInfo.setMeterNum(longMeterNo);
                    userInfo.setDeviceId(deviceId); // the meter DeviceConnectActivity reports a reading for

                    // UserInfo is updated before the views are filled, so updateMeter and the
                    // click handlers see the new device even if drawing fails.
                    showMeterInfo(meterInfo);
                    if (needToast) {
                        ToastUtils.show(getString(R.string.updateSuccess2));
                    }

                } else {
                    ToastUtils.show(meterInfo.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                hideProgressDialog();
            }
        });
    }

    private void showMeterInfo(MeterInfo meterInfo) {
        baseTitle.setText(meterInfo.getDeviceName());
        // The sub-type groups many meter types into water, gas or electricity; types 15 and 16 get
        // the last-month layout and every other type in the group gets the status layout.
        int subType = DeviceTypeHelper.getSubTypeCode(deviceType);
        switch (subType) {
            case DeviceTypeHelper.CODE_GROUP_WATER: //水表
                int mType = deviceType;
                if (15 == mType) {
                    deviceWater.setVisibility(View.VISIBLE);
                    deviceGas.setVisibility(View.GONE);
                    deviceElectricity.setVisibility(View.GONE);
                    showLastMonthInfo(meterInfo, 15);
                } else {
                    deviceWater.setVisibility(View.VISIBLE);
                    deviceGas.setVisibility(View.GONE);
                    deviceElectricity.setVisibility(View.GONE);
                    tvTypeWord.setText(R.string.buy_water);
                    // The status layout is passed a fixed type 6 (water) or 8 (gas) rather than
                    // the real type, which selects the matching showECode branch.
                    showMeterStatus(meterInfo, 6);
                }
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS://燃气表
                mType = deviceType;
                if (16 == mType) {
                    deviceWater.setVisibility(View.GONE);
                    deviceGas.setVisibility(View.VISIBLE);
                    deviceElectricity.setVisibility(View.GONE);
                    showLastMonthInfo(meterInfo, 16);
                } else {
                    deviceGas.setVisibility(View.VISIBLE);
                    deviceWater.setVisibility(View.GONE);
                    deviceElectricity.setVisibility(View.GONE);
                    tvTypeWord.setText(R.string.buy_gas);
                    showMeterStatus(meterInfo, 8);
                }
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY://电表
                deviceGas.setVisibility(View.GONE);
                deviceWater.setVisibility(View.GONE);
                deviceElectricity.setVisibility(View.VISIBLE);
                tvTypeWord.setText(R.string.buy_power);
                // Every electricity meter is drawn with type 19, which takes the breaker branch in
                // showMeterStatus and the end-code text in showECode.
                showMeterStatus(meterInfo, 19);

                break;
        }

    }

    /**
     * 显示水表剩余水量
     *
     * @param remainAmount 剩余水量
     * @param mType        水表类型
     */
    private void showRemainNum(String remainAmount, int mType) {

        // The passed type is mapped to its group again, so 6, 15, 8, 16 and 19 pick the water, gas
        // and electricity cases.
        int type = DeviceTypeHelper.getSubTypeCode(mType);
        switch (type) {
            case DeviceTypeHelper.CODE_GROUP_WATER: //水表
                String remain = remainAmount;
                try {
                    if (TextUtils.isEmpty(remainAmount)) {
                        remain = "";
                    } else {
                        // Water amounts are truncated to a whole number: "35.9" becomes "35". If
                        // parsing fails, the original string is kept, because remain was
                        // initialised to it.
                        float floatRemain = Float.parseFloat(remainAmount);
                        int intRemain = (int) (floatRemain);
                        remain = String.valueOf(intRemain);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deviceWater.setRemainNum(remain);
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS://燃气表
                // Gas shows an empty amount as 0.00 and otherwise shows the server's string
                // unchanged.
                if (TextUtils.isEmpty(remainAmount)) {
                    tvRemain.setText("0.00");
                } else {
                    tvRemain.setText(remainAmount);
                }
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY: //电表
                // The raw string is formatted into the remainNum1 resource with no empty check.
                tvEleRemainCode.setText(String.format(getString(R.string.remainNum1), remainAmount));
                break;
            default:
                // A type outside the three groups only shows a toast; no view is changed.
                ToastUtils.show(getString(R.string.not_support_device_type) + mType);
                break;
        }


    }

    /**
     * 物业逻辑 更新表信息到服务器
     *
     * @param param 表上传信息实体
     */
    public void updateMeter(MeterInfo2 param) {
        // The device id comes from the user info that loadMeter filled, so this upload targets the
        // meter that was last loaded.
        UserInfo userInfo1 = MyApp.getInstance().getUserInfo();
        UpdateMeterData updateMeterData = new UpdateMeterData();
        updateMeterData.setToken(userInfo1.getToken());
        updateMeterData.setUserId(userInfo1.getUserId());
        updateMeterData.setDeviceId(userInfo1.getDeviceId());
        updateMeterData.setReParam(param);

        HttpUtil.postJsonTyped(UrlConfig.updateWaterMeterInfoUrl, updateMeterData.toJsonString(),
                UpdateMeterResult.class, new Callback2<UpdateMeterResult>() {
                    @Override
                    public void onSuccess(UpdateMeterResult updateMeterResult) {
                        // On success the current time is saved under MyApp.pendingDeviceName in
                        // the read_meter_time preference map, and the screen then reloads without
                        // a toast.
                        if ("0".equals(updateMeterResult.getRetCode())) {
                            String strTime = CommonUtils.formatDate(new Date());
                            PrefsUtils.putMapEntry(mContext, "read_meter_time", MyApp.pendingDeviceName,
                                    strTime);
                            refresh(false);
                            LogUtils.logInfo("更新水表信息到服务器成功" + updateMeterResult.getReResult());
                        } else {
                            // A non-zero return code is only logged, and the failure callback
                            // below does nothing, so the user gets no feedback either way.
                            LogUtils.logInfo(updateMeterResult.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String s) {

                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });

    }

    private void showMeterStatus(MeterInfo meterInfo, int deviceType) {
        // Type 19 is the electricity layout: the status row is hidden and the breaker label and
        // icon show the valve state instead.
        if (deviceType != 19) {//电表需特殊处理
            //表状态显示
            tvEnergy.setText(meterInfo.getBatteryStatus() == 0 ? getString(R.string.normal) : getString(R.string
                    .undervoltage));
            tvValve.setText(getString(meterInfo.getValveStatus() == 0 ? R.string.valveOpen : R.string.valveClose));
            tvMagnetic.setText(meterInfo.getMagneticStatus() == 0 ? getString(R.string.normal) : getString(R.string
                    .Exception));
            llState.setVisibility(View.VISIBLE);
        } else {
            llState.setVisibility(View.GONE);
            // Valve status 1 shows the tripped label and anomaly icon, and any other value shows
            // the closed-gate label and normal icon.
            if (meterInfo.getValveStatus() == 1) {
                tvSwitch.setText(getString(R.string.jump_value));
                // setCompoundDrawables draws only within set bounds, so the intrinsic minimum size
                // is applied before the icon is placed above the text.
                Drawable drawable = getResources().getDrawable(R.mipmap.ammeter_brake_anomaly);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSwitch.setCompoundDrawables(null, drawable, null, null);

            } else {
                tvSwitch.setText(getString(R.string.closeGate));
                Drawable drawable = getResources().getDrawable(R.mipmap.ammeter_brake_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSwitch.setCompoundDrawables(null, drawable, null, null);
            }
        }
        //第一行字体
        tvReadTime.setText(R.string.readMeterTime);
        //第二行字体
        tvMonthUse.setText(R.string.ThisMonthUse);
        //充值
        tvRecharge.setText(R.string.recharge);


        //第一行数值显示
        String strTime;
        // A missing query date shows the not_have text; otherwise the date is reformatted by
        // CommonUtils.formatQueryDate.
        String queryDate = meterInfo.getQueryDate();
        if (queryDate != null) {
            strTime = CommonUtils.formatQueryDate(queryDate);
        } else {
            strTime = getString(R.string.not_have);
        }
        LogUtils.logInfo("dateTime = " + strTime);
        tvTime.setText(strTime);

        //第二行数值
        String thisMonthAmount = meterInfo.getThisMonthAmount();
        LogUtils.logError(thisMonthAmount + "");
        // This month's usage is shown as a whole number: empty gives "0" and "45.8" gives "45".
        if (TextUtils.isEmpty(thisMonthAmount)) {
            tvUse.setText("0");
        } else {
            try {
                float use = Float.parseFloat(thisMonthAmount);
                int intUse = (int) (use);
                thisMonthAmount = String.valueOf(intUse);
                tvUse.setText(thisMonthAmount);
            } catch (Exception e) {
                // If the value does not parse as a float, the text before the first dot is kept:
                // "12.5t" fails to parse and becomes "12".
                String[] str = thisMonthAmount.split("\\.");
                thisMonthAmount = str[0];
                tvUse.setText(thisMonthAmount);
            }

        }
        // Both values go on unchanged; showRemainNum and showECode each handle empty or unparsable
        // input for their own device group.
        String remainAmount = meterInfo.getRemainAmount();

        String eCode = meterInfo.geteCode();
        //显示剩余水量
        showRemainNum(remainAmount, deviceType);
        //显示结束码/气量，匹配燃气型号
        showECode(eCode, deviceType);

    }

    /**
     * 显示结束码/气量
     */
    private void showECode(String eCode, int deviceType) {
        LogUtils.logError("---- >水量 eCode = " + eCode);

        // Types 8, 12, 16 and 18 use the eight-cell readout, 6, 11, 15 and 17 the water dial, 19
        // and 20 the electricity text, and any other type gets a toast.
        switch (deviceType) {
            case 8:
            case 12:
            case 16:
            case 18:
                if (!TextUtils.isEmpty(eCode)) {
                    try {
                        // The reading is scaled to hundredths and zero-padded to eight digits:
                        // "123.45" becomes 12345 and then "00012345", so each cell gets one digit.
                        int gas100 = new BigDecimal(eCode).movePointRight(2).intValue();
                        eCode = String.format("%08d", gas100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.logError("---- >气量 eCode = " + eCode + ", textViews = " + textViews);
                    // If eCode could not be parsed, its raw text is split into the cells instead;
                    // the null check guards only against an unbound list.
                    for (int i = 0; i < 8; i++) {
                        if (textViews != null) {
                            textViews.get(i).setText(String.valueOf(eCode.charAt(i)));
                        }
                    }
                } else {
                    // An empty gas reading shows 0 in all eight cells.
                    for (int i = 0; i < 8; i++) {
                        if (textViews != null) {
                            textViews.get(i).setText("0");
                        }
                    }
                }
                break;
            case 6:
            case 11:
            case 15:
            case 17:
                if (TextUtils.isEmpty(eCode)) {
                    eCode = "";
                } else {
                    try {
                        //水量
                        float water = Float.parseFloat(eCode);
                        // The water dial shows whole units in five digits: "123.9" becomes 123 and
                        // then "00123".
                        int water100 = (int) (water);
                        eCode = String.valueOf(water100);
                        if (eCode.length() > 5) {
                            // For more than five digits, the five characters after the first are
                            // kept: "123456" becomes "23456", and "1234567" also becomes "23456".
                            eCode = eCode.substring(1, 6);
                        } else {
                            eCode = String.format("%05d", water100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // An empty water reading passes an empty string to the dial, and a parse failure
                // passes the original text.
                deviceWater.setMeterDegree(eCode);

                break;
            case 19:
            case 20:
                // Electricity end codes are shown exactly as received.
                tvEleEndCode.setText(eCode);

                break;
            default:
                ToastUtils.show(getString(R.string.not_support_device_type) + deviceType);
                break;
        }

    }

    /**
     * 刷新数据,是读取之前或之后的结果
     */
    public void refresh(boolean isReadSuccess) {
        LogUtils.logError("");
        // Reloads the device this screen was opened for, not the one most recently stored on the
        // user.
        loadMeter(deviceId, isReadSuccess);
    }


}
