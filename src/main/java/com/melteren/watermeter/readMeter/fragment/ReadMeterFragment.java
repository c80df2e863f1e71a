/*
 * Shows the readings of the user's selected meter and lets the user switch meters, refresh the
 * readings, open messages and start a recharge. initData calls loadUserInfo, which builds the
 * request beans from the app-wide UserInfo and fetches the home device list. refreshDeviceList
 * then picks a device, using the first one when the stored id is -1, and calls requestMeterInfo;
 * its success callback updates the shared UserInfo and calls bindMeterInfo, which sends the data
 * to the water, gas or electricity panel. The click handler, the popup and the network callbacks
 * all read and write deviceId, deviceType, deviceList and meterNo, so each path that changes the
 * device updates these fields, UserInfo and preferences together. EventBus UpdateEvent codes,
 * received between onCreateView and onDestroyView, trigger reloads of the list or of the meter
 * info.
 */
package com.melteren.watermeter.readMeter.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DevicePopAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.bean.ManageIcCardInfo;
import com.melteren.watermeter.bean.MeterInfo;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UpdateMeterData;
import com.melteren.watermeter.bean.UpdateMeterResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.ListViewAdaptWidth;
import com.melteren.watermeter.customView.WaterMeterView;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.ble.MeterInfo2;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.manager.activity.ManualPurchaseActivity;
import com.melteren.watermeter.personal.activity.UserAddDeviceActivity;
import com.melteren.watermeter.readMeter.activity.DeviceConnectActivity;
import com.melteren.watermeter.readMeter.activity.MessageActivity;
import com.melteren.watermeter.readMeter.activity.PurchaseActivity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抄表
 */
public class ReadMeterFragment extends BaseSimpleActivity {

    /**
     * Tags passed to requestMeterInfo to choose what happens after binding. TAG_INIT and
     * TAG_SWITCH may show the read prompt, TAG_SWITCH also posts event 205, and TAG_REFRESH only
     * binds.
     */
    public static final int TAG_REFRESH = 1;
    public static final int TAG_SWITCH = 2;
    public static final int TAG_INIT = 0;

    //弹出窗口
    private PopupWindow popupWindow;
    /**
     * Created lazily, either when the popup is first built or in a list refresh callback. Later
     * refreshes reuse it through setDevicesById.
     */
    private DevicePopAdapter deviceAdapter;

    /**
     * The same object MyApp.getInstance().getUserInfo() returns, so every setter called on it here
     * changes the app-wide user state.
     */
    private UserInfo userInfo;

    /**
     * Carries user id and token; requestMeterInfo sets the device id on it before each post.
     */
    private QueryWaterMeter queryWaterMeter;

    /**
     * Built in requestDeviceList. refreshDeviceList and refreshDeviceListAfterAdd both serialize
     * it, so requestDeviceList must have run at least once before either of them.
     */
    private RequestDeviceListBean deviceListRequest;

    /**
     * A value of -1 means no device is chosen yet; refreshDeviceList then selects the first entry
     * of the list.
     */
    private long deviceId;
    private int deviceType;

    @BindView(R.id.deviceGas)
    LinearLayout deviceGas;
    @BindView(R.id.deviceElectricity)
    RelativeLayout deviceElectricity;

    //是否加载过
    private boolean deviceListLoaded;

    /**
     * Null until the first successful list response. An empty list means the home has no devices,
     * and several paths then call showAddDeviceDialog.
     */
    private List<DeviceListBean.HomeDeviceListBean> deviceList;

    /**
     * Holds only the add-device dialog. showReadMeterTips uses its own local dialog, so
     * dismissAddDeviceDialog and onActivityResult never close the read prompt.
     */
    private InputDialog2 inputDialog;

    //从切换设备界面切换设备时为 true，其他情况为 false
    private boolean deviceSwitched;
    //为 true 时不再显示添加设备对话框
    private boolean addDeviceDismissed;

    /**
     * Left icon opens the device popup once the list has loaded and otherwise reloads it. Recharge
     * and refresh dispatch on the connection family that DeviceTypeHelper.getTypeCode derives from
     * deviceType. The right icon opens messages.
     */
    @OnClick({R.id.imgLeft, R.id.imgRefresh, R.id.imgRight, R.id.ll_recharge,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                if (deviceListLoaded) {
                    showDevicePopup();
                } else {
                    reloadDeviceList();
                }
                break;
            case R.id.ll_recharge:
                // A null list means no list has been fetched yet. The tap only requests it, and
                // the user must tap again once it arrives.
                if (deviceList == null) {
                    requestDeviceList();
                } else if (deviceList.size() == 0) {
                    showAddDeviceDialog();
                } else {
                    final int typeCode = DeviceTypeHelper.getTypeCode(deviceType);
                    switch (typeCode) {
                        case DeviceTypeHelper.CODE_TYPE_BLE:
                            // The meter number and hardware id come from userInfo, which
                            // requestMeterInfo fills on each successful query; operation code 208
                            // is passed on as operateType.
                            openDeviceConnect(208, userInfo.getMeterNum(), userInfo.getHardwareId());
                            break;
                        case DeviceTypeHelper.CODE_TYPE_LORA:
                            startActivity(new Intent(mContext, PurchaseActivity.class));
                            break;
                        case DeviceTypeHelper.CODE_TYPE_IC_CARD:
                            //打开连接设备界面
                            //如果已绑定管理卡，那么直接建连（用管理员身份），否则跳转到扫码界面
                            String json = PrefsUtils.getString(mContext, PrefsUtils.IC_CARD_PREF_NAME, "managerIcCard", null);
                            // No stored manager card sends the user to the scanner instead of
                            // connecting.
                            if (json == null) {
                                startScan();
                            } else {
                                try {
                                    // The stored JSON is parsed on every tap. Any parse exception
                                    // removes the key, so the next tap goes straight to the
                                    // scanner instead of failing again.
                                    ManageIcCardInfo manageIcCardInfo = new Gson().fromJson(json, ManageIcCardInfo.class);
                                    openDeviceConnect(208, manageIcCardInfo.getMeterName(), manageIcCardInfo.getMac());
                                } catch (Exception e) {
                                    //解析异常，清除数据
                                    PrefsUtils.removeKey(mContext, PrefsUtils.IC_CARD_PREF_NAME, "managerIcCard");
                                    startScan();
                                }
                            }
                            break;
                        case DeviceTypeHelper.CODE_TYPE_MECHANICAL:
                            // bindWaterGasMeter writes the noRead text into tvUse when there is no
                            // this-month code, so this comparison of the displayed text blocks
                            // payment in that case.
                            if (getString(R.string.noRead).equals(tvUse.getText().toString())){
                                ToastUtils.show(getString(R.string.unableToPay));
                                return ;
                            }
                            Intent intent = new Intent(mContext, ManualPurchaseActivity.class);
                            // Passes the raw meterNo from the last successful requestMeterInfo,
                            // not the formatted number stored in userInfo.
                            intent.putExtra("meterNo", meterNo);
                            intent.putExtra("isReadMeter",1);
                            startActivity(intent);
                            break;
                        case DeviceTypeHelper.UNKNOWN_CODE:
                            // The raw deviceType is appended to the message.
                            ToastUtils.show(getString(R.string.not_support_device_type) + deviceType);
                            break;
                        default:
                            break;
                    }
                }

                break;
            case R.id.imgRefresh:
                //刷新数据，获取数据后需要更新显示
                if (deviceList != null && deviceList.size() == 0) {
                    showAddDeviceDialog();
                    return;
                }

                switch (DeviceTypeHelper.getTypeCode(deviceType)) {
                    case DeviceTypeHelper.CODE_TYPE_BLE:
                    case DeviceTypeHelper.CODE_TYPE_IC_CARD:
                        // BLE and IC card meters both connect with code 207 and the userInfo meter
                        // number and hardware id. Unlike recharge, the IC card path here ignores
                        // the stored manager card.
                        openDeviceConnect(207, userInfo.getMeterNum(), userInfo.getHardwareId());
                        break;
                    case DeviceTypeHelper.CODE_TYPE_LORA:
                        //上传数据
                        uploadMeterData();
                        break;
                    case DeviceTypeHelper.CODE_TYPE_MECHANICAL:
                        // reqByTouch is true, so a successful query shows the update toast.
                        requestMeterInfo(deviceId, TAG_REFRESH, true);
                        break;
                    default:
                        ToastUtils.show(getString(R.string.not_support_meter_type) + deviceType);

                        break;
                }

                break;
            case R.id.imgRight:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Public entry used by event handlers and the upload callback. It always uses TAG_REFRESH, and
     * isInitiative only controls whether the success toast appears.
     */
    public void loadMeterInfo(long deviceId, boolean isInitiative) {
        requestMeterInfo(deviceId, TAG_REFRESH, isInitiative);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before registering, so events that arrive later can touch bound views.
        // Registration is paired with the unregister in onDestroyView, so events are delivered
        // only while the view exists.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are ignored entirely, whatever the request code.
        if (data == null || data.getExtras() == null) {
            LogUtils.logInfo("data is null");
            return;
        }
        LogUtils.logError("requestCode = " + requestCode);
        Bundle bundle = data.getExtras();

        // 201 is the request code showAddDeviceDialog uses, and that method assigns inputDialog
        // before starting the activity, so it is set here. A "content" status of 400 closes the
        // add-device dialog.
        if (requestCode == 201) {
            int status = bundle.getInt("content");
            if (status == 400) {
                inputDialog.dismiss();
            }
        }
    }

    /**
     * Started without a request code, so the scan result never comes back through
     * onActivityResult.
     */
    private void startScan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        intent.putExtra("scanType", 110);
        startActivity(intent);
    }

    private void reloadDeviceList() {
        //重新加载
        requestDeviceList();
    }

    /**
     * Rebuilds the request from the current userInfo on each call, so a changed token or home is
     * picked up. The false tag makes the response select a device and load its info.
     */
    private void requestDeviceList() {
        deviceListRequest = new RequestDeviceListBean();
        deviceListRequest.setUserId(userInfo.getUserId());
        deviceListRequest.setToken(userInfo.getToken());
        deviceListRequest.setHomeId(userInfo.getHomeId());

        refreshDeviceList(false);
    }

    /**
     * deviceId and deviceType are a first snapshot; refreshDeviceList overwrites them from the app
     * UserInfo again when the list arrives.
     */
    private void loadUserInfo() {
        userInfo = MyApp.getInstance().getUserInfo();

        deviceId = userInfo.getDeviceId();
        deviceType = userInfo.getDeviceType();

        queryWaterMeter = new QueryWaterMeter();
        queryWaterMeter.setUserId(userInfo.getUserId());
        queryWaterMeter.setToken(userInfo.getToken());

        requestDeviceList();
    }


    //如果没有设备，提示用户添加设备
    private void showAddDeviceDialog() {
        // Managers never see this dialog. Once dismissAddDeviceDialog has set addDeviceDismissed,
        // it stays suppressed for the life of this instance.
        if (MyApp.getInstance().getUserInfo().isManager()) return;

        if(addDeviceDismissed) return;

        // Each call creates a new dialog and replaces the field. show() runs before the setters,
        // so the texts are applied to a dialog already on screen.
        inputDialog = new InputDialog2(mContext);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.LEFT);
        inputDialog.setTitleText(getString(R.string.addDevice));
        inputDialog.setMessageText(getString(R.string.yourNotAddDeviceToAdd));
        inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.add));
        inputDialog.showCancelButton();

        inputDialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                Intent intent = new Intent(mContext, UserAddDeviceActivity.class);
                // Request code 201 is the one onActivityResult matches to close this dialog.
                startActivityForResult(intent, 201);
            }
        });

        inputDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {     //监听返回键
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of back closes the dialog. Returning false still lets the
                // dialog's default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Taken from popupView in initData. The popup and the tag-true list refresh both need initData
     * to have run first.
     */
    private ListViewAdaptWidth deviceListView;

    /**
     * Callers reach this only after a successful list response, so deviceList is non-null. The
     * window and adapter are built on the first call and reused afterwards; list refreshes update
     * the adapter's contents in between.
     */
    private void showDevicePopup() {
        if (deviceList.size() == 0) {
            showAddDeviceDialog();
            return;
        }

        if (popupWindow == null) {
            deviceAdapter = new DevicePopAdapter(mContext, deviceList, deviceId);
            deviceListView.setAdapter(deviceAdapter);
            deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //自己点自己无效，防止不必要的重连
                    if (position == deviceAdapter.getSelectedPosition() &&
                            deviceList.get(position).getDeviceId() == MyApp.getInstance().getUserInfo().getDeviceId()) {
                        popupWindow.dismiss();
                        return;
                    }
                    // Drops any existing Bluetooth GATT connection before switching, so the old
                    // meter is not left connected.
                    if (MyApp.bluetoothGatt != null) {
                        MyApp.bluetoothGatt.disconnect();
                    }

                    // Order matters. The adapter selection, local fields, shared userInfo and
                    // preferences are all updated before the query, so the TAG_SWITCH response and
                    // later taps see the new device. The meterNum set here is later overwritten by
                    // requestMeterInfo with the formatted number.
                    deviceAdapter.setSelectedPosition(position);
                    final DeviceListBean.HomeDeviceListBean bean = deviceList.get(position);
                    deviceId = bean.getDeviceId();
                    deviceType = bean.getDeviceType();
                    userInfo.setDeviceId(deviceId);
                    userInfo.setDeviceType(deviceType);
                    userInfo.setDeviceName(bean.getDeviceName());
                    userInfo.setMeterNum(bean.getMeterNum());

                    PrefsUtils.putLong(mContext, "deviceId", deviceId);
                    PrefsUtils.putInt(mContext, "deviceType", deviceType);

                    requestMeterInfo(deviceId, TAG_SWITCH, false);

                    deviceSwitched = true;

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

            // With focusable true, a background drawable and outside touch enabled, taps outside
            // the popup and the back key dismiss it.
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            // Restores the full window alpha that showDevicePopup dims to 0.6 before showing.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopupWindowUtils.setWindowAlpha(mContext, 1f);
                }
            });
        }

        PopupWindowUtils.setWindowAlpha(mContext, 0.6f);
        // Anchored below imgLeft, offset 24 by 8 pixels.
        popupWindow.showAsDropDown(imgLeft, 24, 8);
    }

    /**
     * Posts token, user id, device id and a newly built MeterInfo2 to the update endpoint. On
     * retCode "0" it stores the current formatted time under MyApp.pendingDeviceName in the
     * read_meter_time map, then reloads the meter info.
     */
    private void uploadMeterData() {
        UpdateMeterData updateMeterData = new UpdateMeterData();
        updateMeterData.setToken(userInfo.getToken());
        updateMeterData.setUserId(userInfo.getUserId());
        updateMeterData.setDeviceId(userInfo.getDeviceId());

        MeterInfo2 meterInfo2 = new MeterInfo2();
        updateMeterData.setReParam(meterInfo2);


        showMessageDialog(getString(R.string.data_updating));

        HttpUtil.postJsonTyped(UrlConfig.updateWaterMeterInfoUrl, updateMeterData.toJsonString(), UpdateMeterResult.class, new Callback2<UpdateMeterResult>() {
            @Override
            public void onResponse(String str) {
            }

            @Override
            public void onSuccess(UpdateMeterResult bean) {
                // Putting the constant first means a null retCode takes the else branch instead of
                // throwing.
                if ("0".equals(bean.getRetCode())) {
                    Date date = new Date();
                    String strDate = DateUtil.formatDate(date);
                    PrefsUtils.putMapEntry(mContext, "read_meter_time", MyApp.pendingDeviceName, strDate);
                    LogUtils.logInfo("更新水表信息到服务器成功" + bean.getReResult());

                    // isInitiative true makes the follow-up query show the success toast.
                    loadMeterInfo(userInfo.getDeviceId(), true);
                } else {
                    LogUtils.logInfo(bean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvTypeWord)
    TextView tvTypeWord;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tvPulse)
    TextView tvPulse;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;

    @BindView(R.id.tv_monthUse)
    TextView tvMonthUse;
    @BindView(R.id.tv_magnetic)
    TextView tvMagnetic;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.tv_readTime)
    TextView tvReadTime;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_valve)
    TextView tvValve;
    @BindView(R.id.tvSwitch)
    TextView tvSwitch;
    @BindView(R.id.tvEleEndCode)
    TextView tvEleEndCode;
    @BindView(R.id.tvEleRemainCode)
    TextView tvEleRemainCode;
    //水表表盘
    @BindView(R.id.deviceWater)
    WaterMeterView deviceWater;
    /**
     * The eight digit cells of the gas dial; showMeterDegree writes one character into each, in
     * this order.
     */
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8})
    List<TextView> textViews;
    @BindView(R.id.ll_state)
    LinearLayout llState;

    Unbinder unbinder;

    /**
     * Runs on the main thread, so it can touch views directly. Code 207 reloads with a toast and
     * 206 without. Code 204 refreshes the list after an add and updates the title, and 201
     * refreshes without the title. Code 212 refreshes the list in update-only mode and re-queries
     * the current device with TAG_SWITCH. Code 210 only refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        LogUtils.logInfo("readFragment type = " + event.getType());

        switch (event.getType()) {
            case 207:
                loadMeterInfo(userInfo.getDeviceId(), true);
                break;
            case 204://添加设备成功 后 更新界面设备列表
                refreshDeviceListAfterAdd(true);
                break;
            case 201:
                refreshDeviceListAfterAdd(false);
                break;
            case 206:
                loadMeterInfo(userInfo.getDeviceId(), false);
                break;
            case 212:
                refreshDeviceList(true);
                requestMeterInfo(userInfo.getDeviceId(), TAG_SWITCH, false);
                break;
            case 210:
                refreshDeviceList(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adjusts the toolbar for the status bar via ImmersionBar.
        com.gyf.barlibrary.ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        LogUtils.logInfo("-------- > ReadMeterFragment initData");
    }

    @Override
    protected void initData() {
        // loadUserInfo sends the first list request before popupView and deviceListView are
        // created. That request uses tag false, a path that never touches deviceListView.
        loadUserInfo();
        //弹出窗口
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_content, null);
        deviceListView = (ListViewAdaptWidth) popupView.findViewById(R.id.lv);
    }

    private View popupView;

    /**
     * Sets the flag first so no later call can reopen the dialog, then closes the current one if
     * it is visible.
     */
    public void dismissAddDeviceDialog() {
        addDeviceDismissed = true;
        Dialog dialog = this.inputDialog;
        if (dialog != null && dialog.isShowing()) {
            this.inputDialog.dismiss();
        }
    }

    /**
     * 获取设备详细信息
     */
    private void requestMeterInfo(long deviceId, final int tag, final boolean reqByTouch) {
        // The loading indicator is dismissed in onResponse, onSuccess and onFailure, so each
        // outcome clears it.
        showLoading();
        queryWaterMeter.setDeviceId(deviceId);

        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterInfoUrl, queryWaterMeter.toJsonString(), MeterInfo.class, new Callback2<MeterInfo>() {
            @Override
            public void onResponse(String str) {
                dismissLoading();
            }

            @Override
            public void onSuccess(MeterInfo info) {
                dismissLoading();
                if ("0".equals(info.getRetCode())) {
                    if (reqByTouch) {
                        ToastUtils.show(getString(R.string.dataUpdataSuccess));
                    }

                    // The raw meter number is kept in meterNo for manual purchase. toDeviceCode
                    // produces the form stored in userInfo and used for BLE connections.
                    meterNo = info.getMeterNo();

                    String formatMeterNo = DateUtil.toDeviceCode(meterNo);
                    LogUtils.logInfo("获取当前需要连接的表号：" + formatMeterNo);

                    userInfo.setDeviceName(info.getDeviceName());
                    userInfo.setDeviceUrl(info.getDeviceLogoURL());
                    // The server's meter type replaces the local deviceType before bindMeterInfo
                    // runs, and bindMeterInfo reads this field.
                    deviceType = info.getMeterType();
                    userInfo.setDeviceType(deviceType);
                    userInfo.setMeterNum(formatMeterNo);
                    // The hardware id is passed through validMacAddress before it is stored as the
                    // connection address.
                    userInfo.setHardwareId(DateUtil.validMacAddress(info.getHardwareId()));


                    switch (tag) {
                        case TAG_INIT:
                            bindMeterInfo(info);

                            // A zero flag leads to showReadTipsIfNeeded, which prompts only for
                            // BLE meters.
                            if (info.getIsReadMeter() == 0)//回单标志
                                showReadTipsIfNeeded(info);
                            break;
                        case TAG_REFRESH:
                            //绑定表信息
                            bindMeterInfo(info);
                            break;
                        case TAG_SWITCH:
                            //绑定表信息
                            bindMeterInfo(info);

                            if (info.getIsReadMeter() == 0)//回单标志
                                showReadTipsIfNeeded(info);
                            // Event 205 goes to other subscribers; this class's own handler has no
                            // case for it.
                            EventBus.getDefault().post(new UpdateEvent(205));
                            break;
                        default:
                            break;
                    }
                } else {
                    // A non-zero retCode shows the server message and leaves the views as they
                    // were.
                    ToastUtils.show(info.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * 水表回单提示
     *
     * @param info
     */
    private void showReadMeterTips(MeterInfo info) {
        // A local dialog, separate from the add-device field.
        InputDialog2 inputDialog = new InputDialog2(mContext);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.LEFT);
        inputDialog.setTitleText(getString(R.string.readMeterTips));
        inputDialog.setMessageText(info.getReadMeterMessage());
        inputDialog.showCancelButton();
        inputDialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));

        inputDialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                //抄表返回
                String deviceNum = DateUtil.toDeviceCode(info.getMeterNo());
                // Connects with code 207, using the meter number converted by toDeviceCode and the
                // hardware id exactly as the server sent it, without validMacAddress.
                openDeviceConnect(207, deviceNum, info.getHardwareId());
            }
        });
    }

    /**
     * @param info
     */
    private void showReadTipsIfNeeded(MeterInfo info) {
        // Reads the type from the app UserInfo, which requestMeterInfo has just set from the
        // server's meter type.
        int typeCode = DeviceTypeHelper.getTypeCode(MyApp.getInstance().getUserInfo().getDeviceType());
        if (typeCode == DeviceTypeHelper.CODE_TYPE_BLE) {
            showReadMeterTips(info);
        }
    }

    /**
     * 水表、气表详情数据显示
     *
     * @param info
     * @param deviceType
     */
    private void bindWaterGasMeter(MeterInfo info, int deviceType) {
        // For types 15 and 16 the state row is hidden and tvTime shows the last-month code, "0"
        // when empty. With no this-month code, tvUse shows noRead and the dial shows the
        // last-month code; otherwise the dial shows eCode and tvUse the this-month amount. The
        // remaining amount is always "0". The deviceType parameter only picks the purchase label;
        // the digit and remain helpers use the field.
        llState.setVisibility(View.GONE);
        tvReadTime.setText(R.string.lastMonthCode);
        tvMonthUse.setText(R.string.ThisMonthUse);
        tvRecharge.setText(R.string.pay);
        switch (deviceType) {
            case 15:
                tvTypeWord.setText(getString(R.string.buy_water));
                break;
            case 16:
                tvTypeWord.setText(getString(R.string.buy_gas));
                break;
        }
        String time = info.getLastMonthCode();
        if (TextUtils.isEmpty(time)) {
            time = "0";
        }
        tvTime.setText(time);

        // 本月使用
        String thisMonthUse = info.getThisMonthCode();
        LogUtils.logError("thisMonthUse = " + thisMonthUse);
        if (TextUtils.isEmpty(thisMonthUse)) {
            thisMonthUse = getString(R.string.noRead);
            tvUse.setText(thisMonthUse);
            showMeterDegree(time, this.deviceType);
        } else {
            showMeterDegree(info.geteCode(), this.deviceType);
            tvUse.setText(info.getThisMonthAmount());
        }
        showRemainNum("0", this.deviceType);
    }

    /**
     * 上次抄表、 读表时间
     * 当月剩余
     * 当月使用
     *
     * @param info
     */
    private void bindMeterDetail(MeterInfo info, int deviceType) {
        // bindMeterInfo passes 6, 8 or 19. For 19 the battery, valve and magnetic row is hidden
        // and the valve state drives the switch label and icon; other values fill that row. This
        // parameter, not the field, is handed on to showRemainNum and showMeterDegree.
        if (deviceType != 19) {
            //电池使用状态 0：正常 1：欠压
            tvEnergy.setText(info.getBatteryStatus() == 0 ? getString(R.string.normal) : getString(R.string.undervoltage));
            //阀门状态 0：开 1：关
            tvValve.setText(getString(info.getValveStatus() == 0 ? R.string.valveOpen : R.string.valveClose));
            //磁场干扰状态 0：正常 1：异常
            tvMagnetic.setText(info.getMagneticStatus() == 0 ? getString(R.string.normal) : getString(R.string.Exception));
            llState.setVisibility(View.VISIBLE);
        } else {
            llState.setVisibility(View.GONE);
            if (info.getValveStatus() == 1) {
                tvSwitch.setText(getString(R.string.jump_value));
                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ammeter_brake_anomaly);
                // setCompoundDrawables draws only within explicit bounds, so the bounds are set to
                // the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSwitch.setCompoundDrawables(null, drawable, null, null);
            } else {
                tvSwitch.setText(getString(R.string.closeGate));
                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ammeter_brake_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSwitch.setCompoundDrawables(null, drawable, null, null);
            }
        }

        tvReadTime.setText(R.string.readMeterTime);
        tvMonthUse.setText(R.string.ThisMonthUse);
        tvRecharge.setText(R.string.recharge);
        // 上次抄表时间
        String dateTime = info.getQueryDate();
        // Only a null date falls back to the "nothing" text; an empty string still goes through
        // convertDateFormat.
        if (dateTime != null) {
            dateTime = DateUtil.convertDateFormat(dateTime, DateUtil.DATE_TIME_FORMAT, DateUtil.MINUTE_FORMAT);
        } else {
            dateTime = getString(R.string.nothing);
        }
        LogUtils.logInfo("dateTime = " + dateTime);
        tvTime.setText(dateTime);

        // 本月使用

        String thisMonthUse = info.getThisMonthAmount();
        LogUtils.logError("" + thisMonthUse);
        if (TextUtils.isEmpty(thisMonthUse)) {
            thisMonthUse = "0";
            tvUse.setText(thisMonthUse);
        } else {
            try {
                //5551.999
                int d = (int) Float.parseFloat(thisMonthUse);
                tvUse.setText(String.valueOf(d));
            } catch (Exception e) {
                String[] split = thisMonthUse.split("\\.");
                tvUse.setText(split[0]);
            }
        }

        // 当月剩余
        String remainNum = info.getRemainAmount();
        showRemainNum(remainNum, deviceType);

        // 读数信息
        String eCode = info.geteCode();

        showMeterDegree(eCode, deviceType);
    }

    private void showRemainNum(String remainNum, int deviceType) {
        // Water values are truncated to an integer, "88.9" becomes "88" and empty becomes "". A
        // parse failure keeps the original string. Gas shows the text as is, or "0.00" when empty.
        // Electricity inserts the value unchanged into the remainNum1 template. Other groups
        // toast.
        switch (DeviceTypeHelper.getSubTypeCode(deviceType)) {
            case DeviceTypeHelper.CODE_GROUP_WATER:
                //得到当前余额保留位
                try {
                    if (TextUtils.isEmpty(remainNum)) {
                        remainNum = "";
                    } else {
                        int remainInt = (int) Float.parseFloat(remainNum);
                        remainNum = String.valueOf(remainInt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                deviceWater.setRemainNum(remainNum);
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS:
                if (TextUtils.isEmpty(remainNum)) {
                    tvRemain.setText("0.00");
                } else {
                    tvRemain.setText(remainNum);
                }
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                //电表余额回显
                tvEleRemainCode.setText(String.format(getString(R.string.remainNum1), remainNum));
                break;
            default:
                ToastUtils.show(getString(R.string.not_support_device_type) + deviceType);
                break;
        }
    }

    /**
     * 设备列表
     */
    private void refreshDeviceList(final boolean tag) {
        // When tag is true, only the list and adapter are updated, with no device selection or
        // meter query. When false, the response selects a device and loads its info with TAG_INIT.
        if (tag) {
            LogUtils.logError("删除后更新界面设备列表");
        }

        HttpUtil.postJsonTyped(UrlConfig.getHomeDeviceListUrl, deviceListRequest.toJsonString(), DeviceListBean.class, new Callback2<DeviceListBean>() {
            @Override
            public void onResponse(String str) {

            }

            @Override
            public void onSuccess(DeviceListBean bean) {
                // deviceId and deviceType are re-read from the app UserInfo before the retCode
                // check, so even a failed response resets them.
                UserInfo appUserInfo = MyApp.getInstance().getUserInfo();
                deviceId = appUserInfo.getDeviceId();
                deviceType = appUserInfo.getDeviceType();
                LogUtils.logError(deviceId + "" + deviceType);
                if ("0".equals(bean.getRetCode())) {
                    deviceListLoaded = true;
                    deviceList = bean.getHomeDeviceList();
                    // deviceListLoaded is still set for an empty list, so a later tap on the left
                    // icon goes to showDevicePopup, which shows this dialog again.
                    if (deviceList.size() == 0) {
                        showAddDeviceDialog();
                    } else {
                        if (tag) {
                            // When the popup is later built for the first time, showDevicePopup
                            // creates a new adapter anyway, because it checks only whether
                            // popupWindow is null.
                            if (deviceAdapter == null) {
                                deviceAdapter = new DevicePopAdapter(mContext, deviceList, deviceId);
                                deviceListView.setAdapter(deviceAdapter);
                            } else {
                                deviceAdapter.setDevicesById(deviceList, deviceId);
                            }

                            return;
                        }

                        // When no device is stored, the first entry is chosen and persisted. Its
                        // meter number is left for the following requestMeterInfo to fill.
                        if (deviceId == -1) {
                            //默认选中第一个设备
                            final DeviceListBean.HomeDeviceListBean bean2 = deviceList.get(0);
                            deviceId = bean2.getDeviceId();
                            deviceType = bean2.getDeviceType();

                            PrefsUtils.putLong(mContext, "deviceId", deviceId);
                            PrefsUtils.putInt(mContext, "deviceType", deviceType);

                            userInfo.setDeviceId(deviceId);
                            userInfo.setDeviceType(deviceType);
                            userInfo.setDeviceName(bean2.getDeviceName());
                        }
                        requestMeterInfo(deviceId, TAG_INIT, false);
                    }
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only this exact failure message shows a toast; every other failure is silent.
                if ("Invalid index 0, size is 0".equals(msg)) {
                    ToastUtils.show(getString(R.string.notAddDevice));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Inflated by the base class; the ButterKnife bindings above refer to views in this
        // layout.
        return R.layout.fragment_old_read_meter;
    }

    //绑定表数据信息
    private void bindMeterInfo(MeterInfo info) {
        // The group code chooses which of the three panels is visible. Water type 15 and gas type
        // 16 use bindWaterGasMeter; other water and gas types and all electricity types use
        // bindMeterDetail with 6, 8 or 19. An unknown group leaves visibility and fields unchanged
        // apart from the title.
        baseTitle.setText(info.getDeviceName());

        final int typeCode = DeviceTypeHelper.getSubTypeCode(deviceType);
        switch (typeCode) {
            case DeviceTypeHelper.CODE_GROUP_WATER:
                if (15 == deviceType) {
                    deviceWater.setVisibility(View.VISIBLE);
                    deviceGas.setVisibility(View.GONE);
                    deviceElectricity.setVisibility(View.GONE);
                    bindWaterGasMeter(info, 15);
                } else {
                    deviceWater.setVisibility(View.VISIBLE);
                    deviceGas.setVisibility(View.GONE);
                    deviceElectricity.setVisibility(View.GONE);
                    tvTypeWord.setText(getString(R.string.buy_water));
                    bindMeterDetail(info, 6);
                }
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS:
                if (16 == deviceType) {
                    deviceWater.setVisibility(View.GONE);
                    deviceGas.setVisibility(View.VISIBLE);
                    deviceElectricity.setVisibility(View.GONE);
                    bindWaterGasMeter(info, 16);
                } else {
                    deviceGas.setVisibility(View.VISIBLE);
                    deviceWater.setVisibility(View.GONE);
                    deviceElectricity.setVisibility(View.GONE);
                    tvTypeWord.setText(getString(R.string.buy_gas));
                    bindMeterDetail(info, 8);
                }
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                deviceGas.setVisibility(View.GONE);
                deviceWater.setVisibility(View.GONE);
                deviceElectricity.setVisibility(View.VISIBLE);
                tvTypeWord.setText(getString(R.string.buy_power));
                bindMeterDetail(info, 19);
                break;
            default:
                break;
        }
    }

    //显示当前读数
    private void showMeterDegree(String degree, int deviceType) {
        // Water: the reading is truncated to an integer and zero-padded to five digits, so "42.7"
        // becomes "00042". Longer values keep characters 1 through 5, so "123456" becomes "23456".
        // A parse failure leaves the string unchanged. Electricity shows the text as is.
        LogUtils.logError("---- >水量 eCode = " + degree);
        int typeCode = DeviceTypeHelper.getSubTypeCode(deviceType);
        switch (typeCode) {
            case DeviceTypeHelper.CODE_GROUP_WATER:
                if (TextUtils.isEmpty(degree)) {
                    degree = "";
                } else {
                    try {
                        int d = (int) Float.parseFloat(degree);
                        degree = String.valueOf(d);
                        if (degree.length() > 5) {
                            degree = degree.substring(1, 6);
                        } else {
                            degree = String.format(Locale.CHINESE, "%05d", d);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                deviceWater.setMeterDegree(degree);
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS:
                if (!TextUtils.isEmpty(degree)) {
                    //格式为 小数 转换为整形 显示
                    try {
                        // BigDecimal shifts the decimal string exactly, without float rounding.
                        // intValue then drops the rest, so "12.345" becomes 1234 and is padded to
                        // "00001234". A result longer than eight digits shows only its first eight
                        // characters.
                        int b = new BigDecimal(degree).movePointRight(2).intValue();
                        degree = String.format(Locale.CHINESE, "%08d", b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LogUtils.logError("---- >气量 eCode = " + degree + ", textViews = " + textViews);
                    for (int i = 0; i < 8; i++) {
                        if (textViews != null) {
                            textViews.get(i).setText(String.valueOf(degree.charAt(i)));
                        }
                    }
                } else {
                    // An empty gas reading shows 0 in all eight cells.
                    for (int i = 0; i < 8; i++) {
                        if (textViews != null) {
                            //防空指针
                            textViews.get(i).setText("0");
                        }
                    }
                }
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                tvEleEndCode.setText(degree);
                break;
            default:
                ToastUtils.show(getString(R.string.not_support_device_type) + deviceType);
                break;
        }
    }

    /**
     * Raw meter number from the last successful requestMeterInfo; null until one has succeeded.
     */
    private String meterNo;

    /**
     * Callers pass 207 or 208 as operateType. The IC-manager flag is computed from the current
     * deviceType field, not from the meter being passed.
     */
    private void openDeviceConnect(int type, String meterNo, String meterMac) {
        LogUtils.logInfo("meterNo = " + meterNo);
        Intent intent = new Intent(mContext, DeviceConnectActivity.class);
        intent.putExtra("operateType", type);
        intent.putExtra("is_ic_manager", DeviceTypeHelper.isIcCardMeter(deviceType));
        intent.putExtra("meterNo", meterNo);
        intent.putExtra("meterMac", meterMac);
        startActivity(intent);
    }

    /**
     * 添加设备后，更新界面设备列表
     */
    public void refreshDeviceListAfterAdd(final boolean isUpdate) {
        LogUtils.logError("添加后更新界面设备列表");

        // Re-fetches the list after a device change. Unlike refreshDeviceList, an empty result
        // shows no add-device dialog; it only updates the adapter.
        HttpUtil.postJsonTyped(UrlConfig.getHomeDeviceListUrl, deviceListRequest.toJsonString(), DeviceListBean.class, new Callback2<DeviceListBean>() {
            @Override
            public void onResponse(String str) {

            }

            @Override
            public void onSuccess(DeviceListBean bean) {
                if ("0".equals(bean.getRetCode())) {
                    deviceListLoaded = true;
                    deviceList = bean.getHomeDeviceList();

                    //绑定设备信息
                    userInfo = MyApp.getInstance().getUserInfo();

                    // Exactly one device means it must be the current one, so it is selected,
                    // persisted and queried with TAG_SWITCH. With more devices the current
                    // selection is kept.
                    if (deviceList.size() == 1) {
                        LogUtils.logError("size= 1， 更新界面。。。");
                        final DeviceListBean.HomeDeviceListBean bean2 = deviceList.get(0);
                        deviceId = bean2.getDeviceId();
                        deviceType = bean2.getDeviceType();
                        PrefsUtils.putLong(mContext, "deviceId", deviceId);
                        PrefsUtils.putInt(mContext, "deviceType", deviceType);
                        userInfo.setDeviceId(deviceId);
                        userInfo.setDeviceType(deviceType);
                        userInfo.setDeviceName(bean2.getDeviceName());
                        requestMeterInfo(deviceId, TAG_SWITCH, false);//更新设备信息
                    }

                    // The adapter always receives the new list, marked with the app's current
                    // device id.
                    if (deviceAdapter == null) {
                        deviceAdapter = new DevicePopAdapter(mContext, deviceList, userInfo.getDeviceId());
                        deviceListView.setAdapter(deviceAdapter);
                    } else {
                        deviceAdapter.setDevicesById(deviceList, userInfo.getDeviceId());
                    }

                    if (isUpdate)
                    {
                        // Stops at the first device whose id matches the current one. With no
                        // match, the title stays unchanged.
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (MyApp.getInstance().getUserInfo().getDeviceId() == deviceList.get(i).getDeviceId()) {
                                baseTitle.setText(deviceList.get(i).getDeviceName());
                                break;
                            }
                        }
                    }
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // As in refreshDeviceList, only this exact failure message shows a toast.
                if ("Invalid index 0, size is 0".equals(msg)) {
                    ToastUtils.show(getString(R.string.notAddDevice));
                }
            }
        });
    }

}
