/*
 * Shows remote controllers for the user's home: it fetches the home's device list, selects the
 * device last chosen (kept in shared preferences) or else the first one, then queries that
 * controller's info and shows its state, display text, lines and ports. Lines and ports share one
 * scrolling list, because the port adapter carries a header RecyclerView that holds the line
 * adapter. Open, close, timed and all-lines commands all go through one reusable request whose
 * device, line and control fields are filled just before each send. A popup of devices switches
 * the selection, EventBus update events reload the list, and onControllerPush patches a single
 * port or line status in place.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FamilyDeviceAdapter;
import com.melteren.watermeter.adapter.MyControlAdapter;
import com.melteren.watermeter.adapter.PortStateAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ControllerPushMessage;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.customView.ListViewAdaptWidth;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerControl;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 远程控制器
 */
public class ControllerMainActivity extends BaseActivity {
    /**
     * selectDevice stores the chosen device id under this key, and loadDeviceList reads it back
     * with -1 as the default, so the same controller is selected again after the list reloads.
     */
    public static final String SP_KEY_LAST_DEVICE_ID_CONTROLLER = "sp_key_last_device_id_controller";//共享数据键
    private boolean pendingFlag;
    private int pendingState;
    /**
     * Toolbar配置
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;//toolbar的title
    @BindView(R.id.tv_id)
TextView tvId;
    @BindView(R.id.tv_state)
TextView tvState;
    @BindView(R.id.tv_displayContent)
TextView tvDisplayContent;
    @BindView(R.id.img_open)
ImageView imgOpen;
    @BindView(R.id.img_close)
ImageView imgClose;
    @BindView(R.id.rv)
RecyclerView rv;
    /**
     * Inflated in init; refreshLists gives it the line adapter and adds it as the header of
     * portAdapter, so header and ports form one outer list with the header at position 0.
     */
    private RecyclerView headerView;
    private InputDialog2 lineDialog;
    private InputDialog2 timeDialog;

    private UserInfo userInfo;
    /**
     * Built once in init with the user id and token; sendControlCommand overwrites deviceId, line
     * and control on every send, so each caller must set lineParam and controlFlag first.
     */
    private ControllerControl controlRequest;
    @BindView(R.id.ll_home)
    LinearLayout leftLayout;
    private PopupWindow devicePopup;
    /**
     * loadDeviceList replaces this field with the server's list; the popup click handler reads the
     * field at click time, so positions map into the newest list once refreshDeviceAdapter has
     * passed it to the adapter.
     */
    private List<FamilyDeviceList.FamilyDevice> deviceList;
    private FamilyDeviceAdapter deviceListAdapter;
    private FamilyDeviceList.FamilyDevice selectedDevice;
    /**
     * Layout manager of the outer port list, kept so onControllerPush can scroll to an updated
     * line.
     */
    private LinearLayoutManager portLayoutManager;
    private List<ControllerInfo.PortBean> portList;
    private List<ControllerInfo.LineBean> lineList;
    private MyControlAdapter controlAdapter;
    private PortStateAdapter portAdapter;
    /**
     * Parsed from the last controller info; they keep their previous values (0.0 at first) when
     * parsing fails, and the location button passes them to the map screen.
     */
    private double latitude;
    private double longitude;
    /**
     * Id of the selected controller, set in updateSelectedDevice and used by info queries,
     * commands, the details screen and the push filter.
     */
    private long deviceId;
    /**
     * Read from UserInfo in init and written back after each successful info query, so the stored
     * type keeps its starting value while the name and logo follow the shown controller.
     */
    private int deviceType;
    private RequestDeviceListBean deviceListRequest;
    private int refreshInterval = 10;
    private int retryCount = 10;
    /**
     * Control value for the next command: CONTROL_OPEN, CONTROL_CLOSE, or for a timed run the
     * number in the row's time text times ten.
     */
    private String controlFlag;
    /**
     * Line target for the next command: LINE_ALL, or a single line id as text.
     */
    private String lineParam;
    private static final String CONTROL_OPEN = "1";//打开指令
    private static final String CONTROL_CLOSE = "0";//关闭指令
    private static final String LINE_ALL = "a";//所有线路标识
    private static final int TYPE_ADD = 1;
    private static final int TYPE_EDIT = 0;
    /**
     * Static so it can be read without an instance; it is true from onResume until onPause.
     */
    public static boolean isForeground;                         //标记是否在当前前台运行

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_main);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .fitsSystemWindows(true)
                .init();

        deviceList = new ArrayList<>();
        // The device list is requested before init runs, but the response path (selectDevice,
        // refreshControllerInfo, refreshDeviceAdapter) uses userInfo, controlRequest and the popup
        // adapter that init sets, so these must exist by the time the response is handled.
        loadDeviceList();
        init();
        // The guard prevents a second registration; onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void init() {
        setTitleWhiteStyle();
        // Inflated without a parent; it gets its layout manager and adapter only on the first
        // refreshLists call.
        headerView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.head_controller, null);
        userInfo = MyApp.getInstance().getUserInfo();
        deviceType = userInfo.getDeviceType();
        controlRequest = new ControllerControl();
        controlRequest.setUserId(userInfo.getUserId());
        controlRequest.setToken(userInfo.getToken());
        baseTitle.setText(R.string.smart_control_device);
        // Creating the popup here means deviceListAdapter exists before any device-list response
        // calls refreshDeviceAdapter.
        initDevicePopup();
    }

    private void showDevicePopup() {
        // This builds the popup only if it does not exist yet; otherwise the existing one is
        // shown.
        initDevicePopup();
        // Dims the window to 0.6; the popup's dismiss listener sets it back to 1.
        PopupWindowUtils.setWindowAlpha(this, 0.6f);
        devicePopup.showAsDropDown(leftLayout, 10, 8);
    }

    private void refreshDeviceAdapter() {
        // Passes the adapter the list object that loadDeviceList last assigned to deviceList.
        deviceListAdapter.setDevices(deviceList);
    }

    @OnClick({R.id.ll_home, R.id.img_close, R.id.img_open, R.id.imgAddDevice, R.id.ivRight,   R.id.iv_refresh, R.id.iv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home://显示设备列表
                showDevicePopup();
                break;
            case R.id.img_open://所有线路打开
                // Both all-lines buttons target every line with LINE_ALL and differ only in the
                // control flag.
                lineParam = LINE_ALL;
                controlFlag=CONTROL_OPEN;
                sendControlCommand();
                break;
            case R.id.img_close://所有线路关闭
                lineParam = LINE_ALL;
                controlFlag=CONTROL_CLOSE;
                sendControlCommand();
                break;
            case R.id.iv_refresh://刷新
                refreshControllerInfo();
                break;
            case R.id.iv_location://定位
                ControllerMapActivity.start(mContext, longitude, latitude);
                break;

            case R.id.imgAddDevice://添加设备
                AddControllerActivity.startActivity(mContext);
                break;
                case R.id.ivRight:
                    Intent detailsIntent = new Intent(mContext, ControllerDetailsActivity.class);
                    // Passed as a long under the key deviceId.
                    detailsIntent.putExtra("deviceId",deviceId);
                    startActivity(detailsIntent);
                    break;

            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent updateEvent) {
        switch (updateEvent.getType()) {

            // 999 reloads the device list; 800 (a controller edited in its details) reloads it too,
            // so the title and list show its new name; other types are ignored.
            case 999://需要更新设备
                loadDeviceList();
                break;
            case 800:
                loadDeviceList();
                break;
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    /**
     * Returns true only when this call built the popup.
     */
    private boolean initDevicePopup() {
        if (devicePopup == null) {
            View devicePopupContentView = LayoutInflater.from(mContext).inflate(R.layout.family_pop_content, null);
            ListView deviceListView = (ListViewAdaptWidth) devicePopupContentView.findViewById(R.id.lv);
            deviceListAdapter = new FamilyDeviceAdapter(mContext, deviceList);
            deviceListView.setAdapter(deviceListAdapter);
            deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissing first restores the window alpha before the selection starts a new
                    // info query.
                    devicePopup.dismiss();
                    selectDevice(deviceList.get(position));
                }
            });

            // Focusable true, together with the background drawable and outside touches, lets a
            // tap outside or the back key close the popup.
            devicePopup = new PopupWindow(devicePopupContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            devicePopup.setBackgroundDrawable(new ColorDrawable());

            devicePopup.setOutsideTouchable(true);

            devicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopupWindowUtils.setWindowAlpha(ControllerMainActivity.this, 1f);
                }
            });
            return true;
        }
        return false;
    }

    private void loadDeviceList() {
        //获取设备列表
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryRoomDeviceList queryRoomDeviceList = new QueryRoomDeviceList();
        queryRoomDeviceList.setUserId(userInfo.getUserId());
        queryRoomDeviceList.setToken(userInfo.getToken());
        queryRoomDeviceList.setRoomId(QueryRoomDeviceList.DEFAULT_ROOM);
        queryRoomDeviceList.setDeviceFlag(QueryRoomDeviceList.ALL_DEVICE_FLAG);
        queryRoomDeviceList.setHomeId(userInfo.getHomeId());

        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getRoomDeviceListUrl, queryRoomDeviceList.toJsonString(), FamilyDeviceList.class, new Callback2<FamilyDeviceList>() {
            @Override
            public void onSuccess(FamilyDeviceList familyDeviceList) {
                hideProgressDialog();
                // Only retCode "0" counts as success; any other code shows the server message and
                // leaves the list and selection unchanged.
                if ("0".equals(familyDeviceList.getRetCode())) {
                    List<FamilyDeviceList.FamilyDevice> roomDeviceList = familyDeviceList.getRoomDeviceList();
                    // A null list changes nothing. An empty list replaces the old one but selects
                    // no device, so deviceId and the shown controller stay as they were.
                    if (roomDeviceList != null) {
                        deviceList = roomDeviceList;
                        if (deviceList.size() > 0) {
                            //查询共享数据文件中最后选中的设备
                            long lastSelectedDeviceId = -1;
                            // Example: with stored id 42 and devices 17 and 42, device 42 is
                            // selected; if 42 is gone, device 17 at index 0 is selected and 17
                            // becomes the stored id.
                            lastSelectedDeviceId = PrefsUtils.getLong(mContext, SP_KEY_LAST_DEVICE_ID_CONTROLLER, lastSelectedDeviceId);
                            //对比已保存的设备ID和当前设备ID，一样则选中该设备
                            boolean selected = false;
                            for (FamilyDeviceList.FamilyDevice device : deviceList) {
                                if (device.getDeviceId() == lastSelectedDeviceId) {
                                    selected = true;
                                    selectDevice(device);
                                    break;
                                }
                            }
                            if (!selected) {//当前设备列表中没有最后选择的设备，则选择第一项
                                selectDevice(deviceList.get(0));
                            }
                        }
                        refreshDeviceAdapter();
                    }
                } else {
                    ToastUtils.showToast(familyDeviceList.getRetMsg());
                }
            }

            @Override
            public void onFailure(String s) {
                // Each callback path hides the progress dialog, so it closes whether the request
                // succeeds or fails.
                hideProgressDialog();
            }

            @Override
            public void onResponse(String s) {
                hideProgressDialog();
            }
        });
    }



    private void refreshControllerInfo() {
        LogUtils.logError("更新控制器信息");
        // Parameters for one controller's info; deviceId is whatever updateSelectedDevice last
        // set.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", deviceId);

        showProgressDialog();
        HttpUtil.postMapTyped(UrlConfig.queryControlerInfoUrl, params, ControllerInfo.class, new Callback2<ControllerInfo>() {
            @Override
            public void onSuccess(ControllerInfo controllerInfo) {
                hideProgressDialog();

                if ("0".equals(controllerInfo.getRetCode())) {
                    // Copies the controller's name and logo into the shared UserInfo and reapplies
                    // the type read in init.
                    userInfo.setDeviceName(controllerInfo.getDeviceName());
                    userInfo.setDeviceUrl(controllerInfo.getDeviceLogoURL());
                    userInfo.setDeviceType(deviceType);
                    showControllerInfo(controllerInfo);
                } else {
                    ToastUtils.showToast(controllerInfo.getRetMsg());
                }
            }

            @Override
            public void onFailure(String s) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String s) {
                hideProgressDialog();
            }
        });
    }

    private void sendControlCommand() {
        // Fills the shared request from the fields the click handlers set. A success only shows a
        // toast; the shown state is not refreshed here.
        controlRequest.setDeviceId(deviceId);
        controlRequest.setLine(lineParam);
        controlRequest.setControl(controlFlag);
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.remoteControlerControlUrl, controlRequest.toJsonString(), ControllerInfo.class, new Callback2<ControllerInfo>() {
            @Override
            public void onSuccess(ControllerInfo controllerControlInfo) {
                hideProgressDialog();
                if ("0".equals(controllerControlInfo.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.setting_successfully));
                } else {
                    ToastUtils.showToast(controllerControlInfo.getRetMsg());
                }
            }

            @Override
            public void onFailure(String s) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String s) {
                hideProgressDialog();
            }
        });
    }

    private void refreshLists() {
        if (controlAdapter == null) {
            // The first call creates and wires both adapters; later calls only swap in the new
            // lists.
            controlAdapter = new MyControlAdapter(lineList);
            headerView.setLayoutManager(new LinearLayoutManager(mContext));
            headerView.setAdapter(controlAdapter);
            // The listener reads lineList when a button is tapped, so after setNewData it acts on
            // the newest lines.
            controlAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    // Every child button targets the line id of the tapped row.
                    lineParam =  String.valueOf(lineList.get(position).getLineId());
                    switch (view.getId()) {
                        case R.id.tvOpen:
                            controlFlag=CONTROL_OPEN;

                            sendControlCommand();
                            break;
                        case R.id.tvClose:
                            controlFlag=CONTROL_CLOSE;
                            sendControlCommand();
                            break;
                        case R.id.tvAuto:
                            // Reads the row's time text, drops its last character and multiplies
                            // the rest by ten; for example "12" plus one trailing character
                            // becomes "120". If the rest is not a number, 100 is sent.
                            String timeString = ((TextView) ((View) view.getParent()).findViewById(R.id.tvTime)).getText().toString();
                            controlFlag =timeString.substring(0,timeString.length()-1);
                            int time=100;
                            try {
                                time = Integer.parseInt(controlFlag)*10;
                            } catch (Exception ignored) {
                            }
                            controlFlag = String.valueOf(time);
                            LogUtils.logError("controlFlag =  "+controlFlag);
                            sendControlCommand();
                            break;
                        case R.id.tvSet:
                            // This only updates the row's time text; tvAuto sends the command
                            // later and reads that text back.
                            showTimeInputDialog(position, view);
                            break;
                        default:
                            break;
                    }
                }

            });
        } else {
            LogUtils.logInfo("set new data");
            controlAdapter.setNewData(lineList);
        }

        if (portAdapter == null) {
            portAdapter = new PortStateAdapter(portList);
            portLayoutManager = new LinearLayoutManager(mContext);
            rv.setLayoutManager(portLayoutManager);
            rv.setAdapter(portAdapter);

            // The line RecyclerView becomes the first item of the port list, so lines and ports
            // scroll together.
            portAdapter.addHeaderView(headerView);
        } else {
            portAdapter.setNewData(portList);
        }
    }

    private void updateSelectedDevice() {
        // Runs only from selectDevice, after selectedDevice has been set.
        deviceId = selectedDevice.getDeviceId();
        String deviceName = selectedDevice.getDeviceName();
        baseTitle.setText(deviceName);
    }

    private void selectDevice(FamilyDeviceList.FamilyDevice device) {
        // A null device is ignored and nothing is stored.
        if (device == null) {
            return;
        }
        selectedDevice = device;
        // The order matters: the id is stored, then deviceId and the title are updated, and then
        // refreshControllerInfo reads that deviceId.
        PrefsUtils.putLong(mContext, SP_KEY_LAST_DEVICE_ID_CONTROLLER, device.getDeviceId());
        updateSelectedDevice();
        refreshControllerInfo();
    }

    private void showControllerInfo(ControllerInfo controllerInfo) {
        LogUtils.logError("显示控制器界面");
        int onlineStatus = controllerInfo.getOnlineStatus();
        // Status 0 shows offline; any other value shows online.
        tvState.setText(getString(onlineStatus == 0 ? R.string.offline : R.string.online));
        tvDisplayContent.setText(controllerInfo.getDisplayContent());
        tvId.setText(String.valueOf(controllerInfo.getHardwareId()));
        lineList = controllerInfo.getLineList();
        portList = controllerInfo.getPortList();
        // The lists are updated before the coordinates are parsed, so a bad coordinate cannot stop
        // the list update.
        refreshLists();
        try {
            longitude = Double.parseDouble(controllerInfo.getLongitude());
            latitude = Double.parseDouble(controllerInfo.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void showTimeInputDialog(int position, View itemView) {
        // A new dialog opens on each tap. It stays open on empty input or a value below 1, and
        // closes only after the row's time text has been written.
        InputDialog2 inputDialog = new InputDialog2(mContext, false);
        inputDialog.show();
        inputDialog.setTitleText(getString(R.string.inputTime_s));
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setInputHint(getString(R.string.inputTime));
        inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View view, String inputText) {
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.showToast(getString(R.string.please_input_time));
                    return;
                }
                // The number input type limits the keyboard to digits, so parseInt normally
                // receives a plain number.
                int time = Integer.parseInt(inputText);
                if (time < 1) {
                    ToastUtils.showToast(getString(R.string.time_input_error));
                    return;
                }
                // tvTime is found through the parent of the tapped tvSet view, the same lookup
                // tvAuto uses.
                TextView tvTime = ((View) itemView.getParent()).findViewById(R.id.tvTime);
                tvTime.setText(String.format(getString(R.string.autoTime), time));
                hiddenKeyBoard(view);
                inputDialog.dismiss();
            }
        });
    }

    /**
     * Applies a pushed status change to the shown port or line. Pushes for a device id other than
     * the selected controller are ignored.
     */
    public void onControllerPush(ControllerPushMessage pushMessage) {
        // The online state and display text are applied before the device id check, so every push
        // changes them.
        int onlineStatus = pushMessage.getOnlineStatus();
        tvState.setText(getString(onlineStatus == 0 ? R.string.offline : R.string.online));
        tvDisplayContent.setText(pushMessage.getDisplayContent());
        try {
            LogUtils.logError("开始更新port数据：" + pushMessage.toJsonString());
            if (pushMessage.getDeviceId() == deviceId) {
                // Type 1 matches getPortLine against port ids; any other type matches it against
                // line ids.
                if (pushMessage.getType() == 1) {
                    int portListSize = portList.size();
                    for (int i = 0; i < portListSize; i++) {
                        ControllerInfo.PortBean mPort = portList.get(i);
                        int portId = mPort.getPortId();
                        if (portId == (pushMessage.getPortLine())) {
                            mPort.setPortStatus(pushMessage.getStatus());
                            // Only the first matching port is updated.
                            portAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    LogUtils.logError("开始更新Line数据：" + pushMessage.toJsonString());
                    int lineListSize = lineList.size();
                    for (int i = 0; i < lineListSize; i++) {
                        ControllerInfo.LineBean line = lineList.get(i);
                        int lineId = line.getLineId();
                        if (pushMessage.getPortLine() == (lineId)) {
                            line.setLineStatus(pushMessage.getStatus());
                            controlAdapter.setNewData(lineList);
                            // Scrolls the outer list to adapter position i + 1, counting the
                            // header at position 0, and stacks from the end.
                            portLayoutManager.scrollToPositionWithOffset(i + 1, 0);
                            portLayoutManager.setStackFromEnd(true);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // If no controller info has loaded yet, portList or lineList is null; the exception is
            // caught and printed, and the push changes only the status text.
            e.printStackTrace();
        }
    }
}
