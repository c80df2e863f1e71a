/*
 * Shows the user's current home: it loads the home list, then that home's rooms, a device list and
 * an advert image, and lets the user open, rename, move or delete devices. The first home load
 * starts from a network callback and runs only while no homes are known. Later reloads come from
 * EventBus events and from switching homes. loadRoomDevices stores the chosen room id, flag and
 * title before each request, so event-driven reloads repeat the last query. Helper popups call
 * back into the package-private methods to change devices on the server, and each success then
 * updates the local lists.
 */
package com.melteren.watermeter.intelligence;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenter;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.view.SettingView;
import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FamilyDeviceAdapter2;
import com.melteren.watermeter.adapter.HomeListAdapter;
import com.melteren.watermeter.adapter.HomeRoomDeviceAdapter;
import com.melteren.watermeter.adapter.SmartRoomAdapter2;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.AdvertList;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CreateRoomBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GatewayDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.RequestAdvert;
import com.melteren.watermeter.bean.RequestGatewayDeviceList;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.TvLoginInfoUploadBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.ImageViewPlus;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.customView.ListViewAdaptWidth;
import com.melteren.watermeter.event.ResetDataSuccessEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.Intelligence.activity.IntelligenceMainActivity;
import com.melteren.watermeter.family.activity.FamilyManagerActivity;
import com.melteren.watermeter.family.device.activity.CommonDeviceManagerActivity;
import com.melteren.watermeter.family.device.activity.DeviceSelectActivityTwo;
import com.melteren.watermeter.family.device.activity.product.GatewayDeviceListActivity;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceBufangStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockMainActivity;
import com.melteren.watermeter.family.device.activity.product.camera.device.MVideoActivity;
import com.melteren.watermeter.family.device.activity.product.camera_boguan.MVideoBoguanActivity;
import com.melteren.watermeter.family.device.activity.product.camera_yingshi.YingshiVideoMainActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.product.curtain.CurtainActivity;
import com.melteren.watermeter.family.device.activity.product.door_viewer.DoorViewerVideoActivity;
import com.melteren.watermeter.family.device.activity.product.magicCube.activity.MagicCubeMainActivity;
import com.melteren.watermeter.family.device.activity.product.magnet.MagnetSensorActivity;
import com.melteren.watermeter.family.device.activity.product.meter.MeterActivity;
import com.melteren.watermeter.family.device.activity.product.motion.HumanBodySensorActivity;
import com.melteren.watermeter.family.device.activity.product.natGas.NatGasSensorActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuMainActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCConfigNetworkByBluetoothActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYHomeDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixMainActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.family.device.activity.product.smartSocket.SmartSocketMainActivity;
import com.melteren.watermeter.family.device.activity.product.smartSocket.newone.SmartSocketMainNewActivity;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SmartRCMyDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.smoke.SmokeSensorActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.SwitchDoubleKeyActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.SwitchSingleKeyActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.WirelessSwitchActivity;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.TempHumidityActivity;
import com.melteren.watermeter.family.device.activity.product.waterSensor.WaterSensorActivity;
import com.melteren.watermeter.family.device.activity.product.zhongyiwulian.ZYWLDeviceMainActivity;
import com.melteren.watermeter.family.room.activity.RoomManagerActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AppConstants;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.readMeter.activity.MessageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SettingView for settingPresenter, which checkGatewayThenDelete asks to delete a
 * gateway by its short id.
 */
public class IntelligenceFragment extends BaseSimpleActivity implements SettingView {


    /**
     * Advert image shown in whole-house mode and hidden by showRoomDevices; loadAdvert fills it
     * from the first advert returned.
     */
    @BindView(R.id.imgAdvert)
    ImageViewPlus imgAdvert;
    /**
     * Vertical list of the selected room's devices, filled by showRoomDevices through
     * roomDeviceAdapter.
     */
    @BindView(R.id.rvRoomDevice)
    RecyclerView rvRoomDevice;
    /**
     * Room panel holding the room name, device count and list; it is visible only while a specific
     * room is selected, and rvCommonDevice takes its place otherwise.
     */
    @BindView(R.id.llRoomDevice)
    LinearLayout llRoomDevice;
    /**
     * 加载房屋：首次加载
     */
    public static final int MODE_INIT = 0;
    /**
     * 加载房屋：刷新房屋列表并刷新数据
     */
    public static final int MODE_RELOAD = 1;
    /**
     * 加载房屋：只刷新房屋列表
     */
    public static final int MODE_UPDATE = 2;
    /**
     * Shows the current home's name, set by loadHomes or by picking a home in the dropdown;
     * tapping it opens the dropdown or the home manager.
     */
    @BindView(R.id.tvHomeName)
    TextView tvHomeName;
    /**
     * Two-column grid used in whole-house mode; setupCommonDevices gives it a new adapter on each
     * load, and its last tile opens device management.
     */
    @BindView(R.id.rvCommonDevice)
    RecyclerView rvCommonDevice;
    /**
     * Passed to ImmersionBar in onViewCreated so the toolbar sits clear of the status bar.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The field is named imgAdd but is bound to the imgAddDevice view, which onClick handles by
     * id.
     */
    @BindView(R.id.imgAddDevice)
    ImageView imgAdd;

    /**
     * Root layout that carries the wallpaper and serves as the anchor for the device popups.
     */
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    /**
     * Whole-house button; highlightRoom tints it green when the whole house is selected and black
     * when a room is.
     */
    @BindView(R.id.imgWhole)
    ImageView imgWhole;

    /**
     * Message button; onClick opens MessageActivity.
     */
    @BindView(R.id.imgMsg)
    ImageView imgMsg;

    /**
     * Room list shown beside the devices; setupRoomList attaches its adapter and click handling
     * the first time rooms arrive.
     */
    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;

    /**
     * Built once, lazily, by showHomePopup; once it is non-null, the manage entry must be added to
     * each new homes list by refreshHomeList instead.
     */
    private PopupWindow homePopup;
    /**
     * ListView inside homePopup that hosts homeAdapter.
     */
    private ListViewAdaptWidth homeListView;
    /**
     * Created together with homePopup, so it is null until showHomePopup has run at least once.
     */
    private HomeListAdapter homeAdapter;
    /**
     * Homes from the last successful loadHomes; after the popup logic runs, the list ends with a
     * synthetic entry whose id is -1001 and which opens home management.
     */
    private List<SmartHomeList.SmartHome> homes;


    /**
     * Devices from the last successful loadRoomDevices, whichever room was asked for; in
     * whole-house mode a trailing tile with room id -99 is appended.
     */
    private List<FamilyDeviceList.FamilyDevice> commonDevices;

    /**
     * Adapter for rvCommonDevice, replaced by setupCommonDevices on each whole-house load.
     */
    private FamilyDeviceAdapter2 commonDeviceAdapter;

    /**
     * Shared user object holding the token, user id and current home id; several loaders re-read
     * it from MyApp before building a request.
     */
    private UserInfo userInfo;

    /**
     * Flag sent with the last device query: 2 for the whole house and 0 for a room tapped in the
     * list. Events reuse it when they reload the current view.
     */
    private int deviceFlag;

    /**
     * Rooms from the last loadRooms, with a default room of id 0 appended by setupRoomList.
     */
    List<SmartRoomList.SmartRoom> rooms;

    /**
     * Adapter for rvRoomList, created on the first setupRoomList call and only given new data
     * afterwards.
     */
    private SmartRoomAdapter2 roomListAdapter;

    /**
     * Drawable ids read from R.array.wallpapers in initData; applyWallpaper indexes into them with
     * the stored wallpaper preference.
     */
    private int[] wallpaperIds;
    /**
     * First advert of the last non-empty advert response; an empty response leaves the previous
     * one in place.
     */
    private AdvertList.Advert advert;

    /*********房间设置项*******/
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.tvRoomDeviceNum)
    TextView tvRoomDeviceNum;
    @BindView(R.id.llDeviceNotFound)
    LinearLayout llDeviceNotFound;
    @BindView(R.id.imgMode)
    ImageView imgMode;
    @BindView(R.id.imgAddRoom)
    ImageView imgAddRoom;
    /**
     * Adapter for rvRoomDevice, created on the first showRoomDevices call and reused after that.
     */
    private HomeRoomDeviceAdapter roomDeviceAdapter;
    /**
     * Devices of the selected room; delete, move and create-room successes remove entries from it
     * locally instead of re-querying.
     */
    private List<FamilyDeviceList.FamilyDevice> roomDevices;

    /**
     * Layout inflated for this screen by the base class.
     */
    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound with @BindView above.
        return R.layout.fragment_intelligence;
    }

    /**
     * Set when a device's operator popup opens; deleteDevice dismisses it after a successful
     * delete.
     */
    PopupWindow deviceOperatorPopup;
    /**
     * Set by showMoveRoomPopup; moveDeviceToRoom dismisses it once the move succeeds.
     */
    PopupWindow moveRoomPopup;

    /**
     * -1 means the whole house; otherwise it is the id of the room whose devices were last
     * requested.
     */
    private long selectedRoomId;
    /**
     * Title of the last device query, either a room name or the popular label; camera screens
     * receive it as the room name.
     */
    private String selectedRoomName;

    /**
     * Created in initData; used only to delete a gateway on the device side after the server
     * delete has been requested.
     */
    private SettingPresenter settingPresenter;

    /**
     * Holds the gateway that checkGatewayThenDelete most recently sent for deletion.
     */
    private FamilyDeviceList.FamilyDevice pendingDevice = null;

    /**
     * Callback registered in registerNetworkCallback and unregistered in onDestroy; it is null on
     * older platforms or when registration failed.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * The order matters here: wallpaperIds must be filled before applyWallpaper reads it, and
     * registering the network callback is what starts the first home load.
     */
    @Override
    protected void initData() {

        // Start in whole-house mode, matching the first device load that refreshData makes with
        // room id -1.
        selectedRoomId = -1L;
        userInfo = MyApp.getInstance().getUserInfo();

        // Each array item is a drawable reference; getResourceId returns 0 for an item that isn't
        // one.
        TypedArray ta = getResources().obtainTypedArray(R.array.wallpapers);
        int len = ta.length();
        wallpaperIds = new int[len];

        for (int i = 0; i < len; i++) {
            wallpaperIds[i] = ta.getResourceId(i, 0);
        }
        // A TypedArray must be recycled after use; reading from it afterwards would throw.
        ta.recycle();

        applyWallpaper();
        registerNetworkCallback();
        // The presenter gets this screen as its SettingView, so its results arrive through the
        // callbacks below.
        settingPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Handles the QR scanner's result. Request code 108 pairs with the startActivityForResult call
     * in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent there is nothing to read.
        if (data == null) {
            return;
        }
        if (requestCode == 108) {
            // The scanner returns its text under the extra key qr_scan_result.
            String result = data.getExtras().getString("qr_scan_result");
            LogUtils.logDebug("首页扫描结果======" + result);
            //电视扫码登录
            if (!TextUtils.isEmpty(result) && result.startsWith("tvlogin")) {
                uploadTvLogin(result.replace("tvlogin", ""));
            }
        }
    }


    /**
     * Single handler for the header buttons, chosen by view id.
     */
    @OnClick({R.id.imgWhole, R.id.imgAddDevice, R.id.tvHomeName, R.id.imgScan, R.id.imgAddRoom, R.id.imgMode, R.id.imgMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgAddDevice:
                // Opens device selection with -1L and an empty string as its two arguments.
                DeviceSelectActivityTwo.start(getActivity(), -1L, "");
                break;
            case R.id.tvHomeName:
                if (homes != null) {
                    // One real home means a list of size 1, or size 2 whose second entry is the
                    // synthetic -1001 manage item. In that case the manager opens directly. Three
                    // entries, for example, show the dropdown instead.
                    if (homes.size() == 1 || (homes.size() == 2 && homes.get(1).getHomeId() == -1001)) {
                        startActivity(new Intent(mContext, FamilyManagerActivity.class));
                    } else {
                        showHomeDropdown();
                    }
                }
                break;
            case R.id.imgScan:
                // The same 108 is checked in onActivityResult.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 108);
                break;
            case R.id.imgAddRoom://进入房间管理
                startActivity(new Intent(mContext, RoomManagerActivity.class));
                break;
            case R.id.imgMode:
                startActivity(new Intent(mContext, IntelligenceMainActivity.class));
                break;
            case R.id.imgWhole://点击全屋
                // Going back to whole house resets the selection to -1, turns the whole-house
                // button green, clears the room highlight and loads the popular devices with flag
                // 2.
                selectedRoomId = -1;
                highlightRoom(-1);
                loadRoomDevices(selectedRoomId, 2, getString(R.string.popular));

                break;

            case R.id.imgMsg://消息查看
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
        }

    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Tears down the two registrations made in initData.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The callback exists only on Lollipop and later, and only when requestNetwork succeeded.
        if (networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // unregisterNetworkCallback throws if the callback isn't registered, so any
                // failure here is logged and not rethrown.
                try {
                    cm.unregisterNetworkCallback(networkCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clearing the field keeps a second pass from unregistering again.
            networkCallback = null;
        }
    }

    /**
     * Copies the event's trigger flag onto the first device in commonDevices with the same id;
     * later duplicates and the adapter are left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceBufangStatusUpdateModel model) {
        // Events can arrive before any device list has loaded, and then there is nothing to
        // update.
        if (model == null) {
            return;
        }

        if (commonDevices == null) {
            return;
        }
        LogUtils.logDebug("getDeviceId===" + model.getDeviceId() + ",getTriggerFlag" + model.getTriggerFlag());
        int deviceId = model.getDeviceId();

        //遍历改变内容
        for (int i = 0; i < commonDevices.size(); i++) {
            FamilyDeviceList.FamilyDevice device = commonDevices.get(i);
            if (device.getDeviceId() == deviceId) {
                device.setTriggerFlag(model.getTriggerFlag());//布防还是撤防
                return;
            }
        }

    }

    /**
     * Maps event type codes to reloads. 701 reloads homes and all data, 700 only the home list,
     * 702 and 703 rooms plus the current device view, 707 only the current device view, 706 the
     * whole-house devices, and 600 the wallpaper. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        LogUtils.logError("Intellingence Event type = " + event.getType());
        int eventType = event.getType();
        switch (eventType) {
            case 701:
                loadHomes(MODE_RELOAD);

                break;
            case 700:
                loadHomes(MODE_UPDATE);
                break;
            case 702:
            case 703://刷新房间
                loadRooms();
                // Reuses the remembered room, flag and title, so the user stays on the same view
                // after the refresh.
                loadRoomDevices(selectedRoomId, deviceFlag, selectedRoomName);
                break;
            case 707:
                loadRoomDevices(selectedRoomId, deviceFlag, selectedRoomName);
                break;
            case 706://刷新全屋
                // Changes selectedRoomId to -1 through loadRoomDevices, but does not call
                // highlightRoom.
                loadRoomDevices(-1L, 2, getString(R.string.popular));
                break;
            case 600://换肤
                applyWallpaper();
                break;
            default:
                break;
        }
    }


    /**
     * After a data reset, reloads rooms, whole-house devices and the advert for the current home.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetDataSuccess(ResetDataSuccessEvent event) {
        refreshData();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ImmersionBar adjusts the toolbar so its content sits below the status bar.
        com.gyf.barlibrary.ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    /**
     * 刷新房间设备列表
     */
    private void refreshRoomDevices() {
        // On an empty list the count is cleared and the placeholder is shown. The adapter is
        // always given the list.
        if (roomDevices == null || roomDevices.size() == 0) {
            tvRoomDeviceNum.setText("");
            llDeviceNotFound.setVisibility(View.VISIBLE);
        } else {
            // Fills the count template with the list size; three devices produce the template with
            // 3 in it.
            tvRoomDeviceNum.setText(String.format(getString(R.string.deviceCount), roomDevices.size()));
        }
        roomDeviceAdapter.setNewData(roomDevices);//刷新list
    }

    /**
     * Unbinds the device in the Qualerix SDK by hardware id first. The server-side delete runs
     * only from the success callback, so a failed unbind shows a toast and leaves the server
     * record in place.
     */
    final void unbindDevice(final FamilyDeviceList.FamilyDevice device) {
        QualerixSdkManager.getInstance(getActivity()).unbindDevice(device.getHardwareId(), new QualerixSdkManager.UnbindCallback() {
            @Override
            public void onUnbindDeviceFailed(String s, String s1) {
                ToastUtils.showToast(getString(R.string.device_unbind_failed));
            }

            @Override
            public void onUnbindDeviceSucceed() {
                deleteDevice(device);
            }
        });
    }

    /**
     * 展示房屋弹窗
     *
     * @return true, 代表之前没有弹出过， false， 代表弹出过，只是关闭了popup
     */
    private boolean showHomePopup() {
        // Builds the dropdown only on its first call and returns true then; later calls return
        // false without touching homes. The adapter is given the homes list itself.
        if (homePopup == null) {

            SmartHomeList.SmartHome home = new SmartHomeList.SmartHome();
            home.setHomeName(getString(R.string.home_manage));
            home.setHomeId(-1001);
            // The manage entry goes last, and both the dropdown's click handling and onClick's
            // size check look for id -1001.
            homes.add(home);

            View inflateView = LayoutInflater.from(mContext).inflate(R.layout.family_pop_content, null);
            homeListView = (ListViewAdaptWidth) inflateView.findViewById(R.id.lv);

            // The current home id is passed so the adapter can tell the selected home apart.
            homeAdapter = new HomeListAdapter(mContext, homes, userInfo.getHomeId());
            homeListView.setAdapter(homeAdapter);

            homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // The position is looked up in the homes field at click time, so it reflects
                    // whichever list is current.
                    SmartHomeList.SmartHome home = homes.get(position);

                    // The synthetic entry opens home management instead of switching homes.
                    if (home.getHomeId() == -1001) {
                        //点击进入房屋管理
                        startActivity(new Intent(mContext, FamilyManagerActivity.class));
                        homePopup.dismiss();
                        return;
                    }

                    int homeId = homes.get(position).getHomeId();

                    homePopup.dismiss();

                    // Picking the home already in use only closes the popup.
                    if (homeId == userInfo.getHomeId()) {
                        return;
                    }

                    tvHomeName.setText(home.getHomeName());
                    // The switch is kept in memory and saved under the homeId preference, then
                    // refreshData reloads rooms, whole-house devices and the advert for the new
                    // home.
                    userInfo.setHomeId(homeId);
                    PrefsUtils.putInt(mContext, "homeId", homeId);
                    refreshData();
                }
            });
            // A focusable popup with a background drawable and outside-touch enabled is closed by
            // a tap outside it.
            homePopup = new PopupWindow(inflateView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            homePopup.setBackgroundDrawable(new ColorDrawable());
            homePopup.setOutsideTouchable(true);

            // Restores full window alpha after showHomeDropdown dimmed it to 0.6.
            homePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopupWindowUtils.setWindowAlpha(mContext, 1f);
                }
            });

            return true;
        }


        // When the popup already exists, the caller refreshHomeList adds the manage entry to the
        // new homes list itself.
        return false;
    }

    /**
     * The SettingView callbacks from here to onLoadFinish have no body, so presenter results
     * change nothing on this screen.
     */
    @Override
    public void onGetDeviceId(String deviceId, String hardwareId) {

    }

    @Override
    public void onGetDeviceFirmwaveVersion(String firmwareVersion, String deviceTypeId, boolean isHwVersion) {

    }

    @Override
    public void onGetProducer(String producer) {

    }

    @Override
    public void onGetOwner(String owner) {

    }

    @Override
    public void onGetProductType(String productType) {

    }

    @Override
    public void onGetUpdateFirmwaveInfo(String deviceVersion, String url, String imagesVersion) {

    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo otherFirmwaveInfo) {

    }

    @Override
    public void onDeviceDeleted() {

    }

    @Override
    public void onDeviceDeletedFail() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadFinish() {

    }

    /**
     * 加载广告图
     */
    private void loadAdvert() {

        // Requests the adverts for position 1; only the first advert returned is shown.
        RequestAdvert advertRequest = new RequestAdvert();
        advertRequest.setUserId(userInfo.getUserId());
        advertRequest.setToken(userInfo.getToken());
        advertRequest.setPosition(1);


        HttpUtil.postJsonTyped(UrlConfig.getPositionAdvertUrl, advertRequest.toJsonString(), AdvertList.class, new Callback2<AdvertList>() {
            @Override
            public void onSuccess(AdvertList advertList) {
                // retCode "0" is the success value checked by every request on this screen.
                if ("0".equals(advertList.getRetCode())) {
                    List<AdvertList.Advert> adverts = advertList.getAdvertList();

                    if (adverts != null && adverts.size() != 0) {
                        advert = adverts.get(0);
                        // If the advert URL can't be loaded, the wp3 mipmap is shown instead.
                        ImageLoader.loadImageWithFallback(mContext, advert.getAdvertImgURL(), R.mipmap.wp3, imgAdvert);
                    }
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * 获取房间信息
     */
    private void loadRooms() {
        // Loads the rooms of the home stored in userInfo; a successful response replaces rooms and
        // rebuilds the list, and any other retCode shows the server's message.
        QueryRoomList param = new QueryRoomList();
        param.setUserId(userInfo.getUserId());
        param.setToken(userInfo.getToken());
        param.setHomeId(userInfo.getHomeId());
        HttpUtil.postJsonTyped(UrlConfig.getSmartRoomListUrl, param.toJsonString(), SmartRoomList.class, new Callback2<SmartRoomList>() {
            @Override
            public void onSuccess(SmartRoomList smartRoomList) {
                if ("0".equals(smartRoomList.getRetCode())) {
                    // The list is replaced and not merged, so setupRoomList's default room appears
                    // once per response.
                    rooms = smartRoomList.getSmartRoomList();

                    setupRoomList();
                } else {
                    ToastUtils.showToast(smartRoomList.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /********************获取网络回调*******************************/
    private void registerNetworkCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return;
            }
            try {
                //建立网络请求
                NetworkRequest request = new NetworkRequest.Builder().build();
                //注册网络回调
                networkCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        // Reduces to "homes is null or empty", so later network changes don't
                        // reload once homes are known.
                        if ((homes == null) || (homes != null && homes.size() <= 0))
                            loadHomes(MODE_INIT);//在可用链接中获得家庭信息
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {

                        super.onCapabilitiesChanged(network, networkCapabilities);
                    }

                    @Override
                    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {

                        super.onLinkPropertiesChanged(network, linkProperties);
                    }

                    @Override
                    public void onLosing(Network network, int maxMsToLive) {

                        super.onLosing(network, maxMsToLive);
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                    }
                };
                // requestNetwork keeps the callback active until onDestroy unregisters it.
                cm.requestNetwork(request, networkCallback);
            } catch (Exception e) {
                e.printStackTrace();
                if ((homes == null) || (homes != null && homes.size() <= 0))
                    loadHomes(MODE_INIT);
            }


        }

    }

    /**
     * 获取房屋信息
     */
    private void loadHomes(final int mode) {
        // Re-reads the user so the request uses the current token. mode decides what runs after a
        // successful response: MODE_RELOAD refreshes the popup list and all data, MODE_UPDATE only
        // the popup list, and any other value does the first load.
        userInfo = MyApp.getInstance().getUserInfo();

        QueryWaterMeter waterMeter = new QueryWaterMeter();
        waterMeter.setUserId(userInfo.getUserId());
        waterMeter.setToken(userInfo.getToken());
        HttpUtil.postJsonTyped(UrlConfig.getSmartHomeOverviewUrl, waterMeter.toJsonString(), SmartHomeList.class, new Callback2<SmartHomeList>() {
            @Override
            public void onSuccess(SmartHomeList smartHomeList) {

                if ("0".equals(smartHomeList.getRetCode())) {
                    homes = smartHomeList.getSmartHomeList();

                    // With no homes, the list stays null or empty, so the next onAvailable tries
                    // again.
                    if (homes == null || homes.size() == 0) {
                        ToastUtils.showToast(getString(R.string.no_home_add_home_first));
                        return;
                    }

                    // -1 means no home chosen yet: the first home is taken and saved. Otherwise
                    // the label is set to the name of the home matching the stored id; if none
                    // matches, the label stays as it was.
                    if (userInfo.getHomeId() == -1) {
                        int homeId = homes.get(0).getHomeId();
                        userInfo.setHomeId(homeId);
                        PrefsUtils.putInt(mContext, "homeId", homeId);
                        tvHomeName.setText(homes.get(0).getHomeName());
                    } else {
                        for (SmartHomeList.SmartHome home : homes) {
                            if (home.getHomeId() != userInfo.getHomeId()) {
                                continue;
                            }
                            tvHomeName.setText(home.getHomeName());
                            break;
                        }
                    }

                    switch (mode) {
                        case MODE_RELOAD:
                            // homes is a new list from the server here, so refreshHomeList must
                            // add the manage entry again before handing it to the adapter.
                            refreshHomeList();
                            refreshData();
                            break;

                        case MODE_UPDATE:
                            refreshHomeList();
                            break;

                        default:
                            // First load: fetch the data, then build the popup without showing it,
                            // which also appends the manage entry to homes.
                            refreshData();
                            showHomePopup();
                            break;
                    }

                } else {
                    ToastUtils.showToast(smartHomeList.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String e) {

            }
        });

    }

    /**
     * 显示房间列表
     */
    private void setupRoomList() {

        // A null list becomes an empty one, so the default room is still shown.
        if (rooms == null) {
            rooms = new ArrayList<>();
        }

        // A default room with id 0 is appended after the server's rooms on every call; rooms is
        // replaced before each call, so one copy ends up per list.
        rooms.add(new SmartRoomList.SmartRoom(0, getString(R.string.default_room), "", "", 100));

        // The adapter and its click listener are created once; later calls only give it the new
        // list.
        if (roomListAdapter == null) {
            roomListAdapter = new SmartRoomAdapter2(rooms);
            rvRoomList.setLayoutManager(new LinearLayoutManager(mContext));
            rvRoomList.setAdapter(roomListAdapter);
            roomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The room is read from the rooms field at click time, which matches the data
                    // last given to the adapter.
                    SmartRoomList.SmartRoom room = rooms.get(position);
                    //列表点击选中
                    roomListAdapter.setSelectedPosition(position);
                    highlightRoom(position);
                    // Room queries use flag 0 and the room's own name as the title.
                    loadRoomDevices(room.getRoomId(), 0, room.getRoomName());
                    //触发发现设备
                    QualerixSdkManager.getInstance(getActivity()).triggerDiscovery();

                }
            });
        } else {
            roomListAdapter.setNewData(rooms);
        }

    }


    /**
     * 显示设备列表
     */
    private void setupCommonDevices() {
        // Whole-house mode: shows the advert and grid, hides the room panel, and rebuilds the grid
        // adapter from commonDevices.
        imgAdvert.setVisibility(View.VISIBLE);

        if (commonDevices == null) {
            commonDevices = new ArrayList<>();
        }

        // Appends a manager tile whose room id is -99; the click handler recognises it by this id
        // in the last position.
        commonDevices.add(new FamilyDeviceList.FamilyDevice(-99, getString(R.string.manager)));

        rvCommonDevice.setVisibility(View.VISIBLE);
        llRoomDevice.setVisibility(View.GONE);
        commonDeviceAdapter = new FamilyDeviceAdapter2(commonDevices);
        rvCommonDevice.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvCommonDevice.setAdapter(commonDeviceAdapter);
        commonDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FamilyDeviceList.FamilyDevice familyDevice = commonDevices.get(position);

                // Both checks are needed: the tile must be last and carry room id -99 before
                // device management opens instead of a device screen.
                if (position == commonDevices.size() - 1 &&
                        familyDevice.getRoomId() == -99) {
                    Intent i = new Intent(mContext, CommonDeviceManagerActivity.class);
                    startActivity(i);
                    return;
                }

                openDevice(familyDevice);

            }
        });


    }

    /**
     * 应用壁纸
     */
    private void applyWallpaper() {
        // The stored index defaults to 0 and must lie within R.array.wallpapers' length, or the
        // array lookup throws.
        int wallpaperIndex = PrefsUtils.getInt(mContext, AppConstants.wallpaperResId, 0);
        llRoot.setBackgroundResource(wallpaperIds[wallpaperIndex]);
    }

    /**
     * 显示房屋列表下拉
     */
    private void showHomeDropdown() {
        // Makes sure the popup exists, dims the window to 0.6 and opens the popup under the home
        // name, 24 px right and 8 px down. The dismiss listener restores the alpha.
        showHomePopup();
        PopupWindowUtils.setWindowAlpha(mContext, 0.6f);
        homePopup.showAsDropDown(tvHomeName, 24, 8);
    }

    /**
     * 显示设备不在线提示框
     */
    private void showDeviceOfflineDialog() {
        // One-button notice: the dialog can't be closed by an outside tap, only by its confirm
        // button.
        final InputDialog2 inputDialog2 = new InputDialog2(getActivity(), false);
        inputDialog2.show();
        inputDialog2.setTitleText(getString(R.string.tips_title));
        inputDialog2.setMessageText(getActivity().getResources().getString(R.string.smart_rc_device_offline));
        inputDialog2.setCanceledOnTouchOutside(false);
        inputDialog2.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                inputDialog2.dismiss();
            }
        });
    }


    /**
     * 刷新房屋列表
     */
    private void refreshHomeList() {
        // Appends the manage entry when the popup already existed; on a first build showHomePopup
        // has added it. Either way, the adapter then gets the current homes list.
        LogUtils.logInfo("更新家庭列表");
        if (!showHomePopup()) {
            SmartHomeList.SmartHome home = new SmartHomeList.SmartHome();
            home.setHomeName(getString(R.string.home_manage));
            home.setHomeId(-1001);
            homes.add(home);
        }
        homeAdapter.setHomeList(homes);

    }


    /**
     * 刷新全部
     */
    public void refreshData() {
        // Three independent requests: rooms, whole-house devices (room id -1, flag 2, popular
        // title) and the advert.
        loadRooms();
        loadRoomDevices(-1, 2, getString(R.string.popular));
        loadAdvert();

    }

    /**
     * 全局高亮
     *
     * @param pos
     */
    private void highlightRoom(int pos) {
        // -1 selects the whole house: the button turns green and the room selection is cleared by
        // passing -1 to the adapter. Any other position only turns the button black, and the room
        // click handler sets the selection itself.
        if (pos != -1) {
            imgWhole.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
            return;
        }

        imgWhole.setColorFilter(ContextCompat.getColor(getActivity(), R.color.greenColor));
        if (roomListAdapter != null) {
            roomListAdapter.setSelectedPosition(pos);
        }

    }

    /**
     * 页面传值
     *
     * @param familyDevice
     */
    private void openDevice(FamilyDeviceList.FamilyDevice familyDevice) {
        // Copies the device's type, name, logo, id and room onto the shared UserInfo, then opens a
        // screen by device type. Types not listed do nothing.
        int deviceType = familyDevice.getDeviceType();

        long id = familyDevice.getDeviceId();

        long roomId = familyDevice.getRoomId();

        userInfo.setDeviceType(deviceType);
        userInfo.setDeviceName(familyDevice.getDeviceName());
        userInfo.setDeviceUrl(familyDevice.getDeviceLogoURL());
        userInfo.setDeviceId(id);
        userInfo.setRoomId(roomId);
        LogUtils.logInfo("首页设备类型：" + deviceType + ", id = " + id + ", roomId = " + roomId);
        switch (deviceType) {
            case 6:
            case 8:
            case 11:
            case 12:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                //进入抄表页
                Intent intent = new Intent(mContext, MeterActivity.class);
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("deviceId", id);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                break;
            case 21:
                startDeviceActivity(GatewayDeviceListActivity.class, familyDevice);
                break;
            case 37:
                startDeviceActivity(GatewayDeviceListActivity.class, familyDevice);
                break;
            case 38:
            case 41:
            case 53:
            case 820:
            case 829:
            case 1390:
                startDeviceActivity(BluetoothLockMainActivity.class, familyDevice);
                break;
            case 42:
                startDeviceActivity(MagicCubeMainActivity.class, familyDevice);
                break;
            case 10:
                startDeviceActivity(ControllerMainActivity.class, familyDevice);
                break;
            case 26:
            case 811:
            case 1352:
            case 1377:
                CurtainActivity.start(mContext, familyDevice);
                break;
            case 25:
            case 816:
            case 1383:
                startDeviceActivity(TempHumidityActivity.class, familyDevice);
                break;
            case 23:
            case 812:
            case 1370:
                startDeviceActivity(HumanBodySensorActivity.class, familyDevice);
                break;
            case 32:
            case 1361:
                SwitchSingleKeyActivity.launch(mContext, familyDevice);
                break;
            case 43:
                SwitchSingleKeyActivity.launch(mContext, familyDevice);
                break;
            case 33:
                SwitchDoubleKeyActivity.start(mContext, familyDevice);
                break;
            case 44:
                SwitchDoubleKeyActivity.start(mContext, familyDevice);
                break;
            case 27:
            case 817:
                startDeviceActivity(SmokeSensorActivity.class, familyDevice);
                break;
            case 28:
            case 819:
                startDeviceActivity(WaterSensorActivity.class, familyDevice);
                break;
            case 29:
            case 818:
                startDeviceActivity(NatGasSensorActivity.class, familyDevice);
                break;
            case 22:
                startDeviceActivity(MagnetSensorActivity.class, familyDevice);
                break;
            case 45:
                // Camera screens get the current selection title as the room name, which is the
                // popular label in whole-house mode.
                MVideoActivity.startVideo(mContext, familyDevice.getShortId(), selectedRoomName, familyDevice);
                break;
            case 123:
                MVideoBoguanActivity.start(mContext, familyDevice.getHardwareId(), selectedRoomName, familyDevice);
                break;
            case 1208:
            case 1300:
            case 1350:
            case 1369:
                startDeviceActivity(SmartSocketMainNewActivity.class, familyDevice);
                break;
            case 48:
                // These two screens open without any device data.
                QualerixMainActivity.startActivity(mContext);
                break;
            case 51:
                OnuMainActivity.startActivity(mContext);
                break;
            case 49:
                TYHomeDeviceActivity.launch(mContext, familyDevice.getDeviceId());
                break;
            case 50:
                RCConfigNetworkByBluetoothActivity.start(mContext, 2, familyDevice.getDeviceId(),
                        familyDevice.getHardwareId(), familyDevice.getModel());
                break;
            case 1200:
            case 1201:
            case 1202:
            case 1203:
            case 1204:
            case 1205:
            case 1206:
            case 1207:
            case 1382:
            case 1384:
            case 1386:
            case 1387:
            case 1388:
                ZYWLDeviceMainActivity.start(getActivity(), familyDevice);
                break;
            case 30:
            case 31:
            case 810:
                startDeviceActivity(SmartSocketMainActivity.class, familyDevice);
                break;
            case 24:
            case 34:
            case 35:
            case 1385:
                WirelessSwitchActivity.launch(mContext, familyDevice);
                break;
            case 194:
                //设备离线时只提示
                if ("设备离线".equals(familyDevice.getDeviceStatus())) {
                    showDeviceOfflineDialog();
                    break;
                }
                SmartRCMyDeviceActivity.start(getActivity(), familyDevice.getDeviceId());
                break;
            case 1250://萤石摄像头
            case 1251:
            case 1252:
            case 1253:
                YingshiVideoMainActivity.start(getActivity(), familyDevice);
                break;
            case 193://可视猫眼
                // The door viewer takes the device id as a string, built by appending an empty
                // string.
                DoorViewerVideoActivity.start(getActivity(), familyDevice.getDeviceId() + "", familyDevice.getRoomName(), familyDevice);
                break;
            default:
                break;
        }
    }


    /**
     * 常用设置
     *
     * @param device
     */
    final void setCommonDevice(FamilyDeviceList.FamilyDevice device) {
        // Sends the one device with deviceFlag 2, the same flag the whole-house query uses. On
        // success a toast is shown but no list reloads.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");

        List<Long> deviceList = new ArrayList<>();
        deviceList.add(device.getDeviceId());
        map.put("deviceList", deviceList);
        map.put("deviceFlag", 2);

        // The loading indicator is closed in every callback, including onResponse.
        showLoading();
        HttpUtil.postMap(UrlConfig.setSmartDeviceFlagUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                dismissLoading();

                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.setting_successfully));
                }
            }

            @Override
            public void onResponse(String response) {
                dismissLoading();
            }
        });
    }

    /**
     * 展示重命名房间弹窗
     */
    final void showRenameRoomDialog(final FamilyDeviceList.FamilyDevice device) {
        // An empty name keeps the dialog open with a prompt. Otherwise the keyboard is hidden, the
        // room is created with this device in it, and the dialog closes without waiting for the
        // server.
        final InputDialog2 inputDialog = new InputDialog2(mContext, false);

        inputDialog.show();

        inputDialog.setMessageGravity(Gravity.CENTER);
        inputDialog.setTitleText(getString(R.string.set_room_name));
        inputDialog.hideMessage();
        inputDialog.showCancelButton();

        inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));

        inputDialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View view, String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(getString(R.string.please_input_room_name));
                } else {

                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    //请求服务器创建房间
                    createRoom(content, device);
                    inputDialog.dismiss();
                }
            }
        });
    }

    /**
     * 移动设备到房间
     */
    final void showMoveRoomPopup(FamilyDeviceList.FamilyDevice device) {

        // MoveRoomPopupHelper fills the popup for this screen and device; the reference is kept so
        // moveDeviceToRoom can close it.
        this.moveRoomPopup = PopupWindowUtils.showCustomPopup(mContext, llRoot, R.layout.home_device_move,
                new MoveRoomPopupHelper(this, device));
        PopupWindowUtils.setWindowAlpha(mContext, 0.4f);

    }

    /**
     * 展开设备操作
     *
     * @param device
     */
    private void showDeviceOperatorPopup(FamilyDeviceList.FamilyDevice device) {
        // DeviceOperatorPopupHelper builds the operator menu and calls back into this screen;
        // deleteDevice dismisses it after a delete.
        deviceOperatorPopup = PopupWindowUtils.showCustomPopup(mContext, llRoot,
                R.layout.home_operator_pop, new DeviceOperatorPopupHelper(this, device));
        PopupWindowUtils.setWindowAlpha(mContext, 0.8f);

    }

    /**
     * 展示设备重命名对话框
     */
    final void showRenameDeviceDialog(final FamilyDeviceList.FamilyDevice device) {
        // Same flow as the room dialog, but pre-filled with the current device name and ending in
        // renameDevice.
        final InputDialog2 inputDialog = new InputDialog2(mContext, false);

        inputDialog.show();

        inputDialog.setMessageGravity(Gravity.CENTER);
        inputDialog.setTitleText(getString(R.string.setDeviceName));
        inputDialog.setInputText(device.getDeviceName());
        inputDialog.hideMessage();
        inputDialog.showCancelButton();

        inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));

        inputDialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View view, String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(getString(R.string.please_input_device_name));
                } else {

                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    //请求服务器重命名设备
                    renameDevice(content, device);
                    inputDialog.dismiss();
                }
            }
        });
    }


    /**
     * 创建房间
     *
     * @param roomName
     * @param device
     */
    private void createRoom(String roomName, final FamilyDeviceList.FamilyDevice device) {
        // Creates a room in the current home that holds only this device. On success the device
        // leaves the current list, which List.remove matches by equals, and the rooms reload.
        CreateRoomBean createRoomBean = new CreateRoomBean();
        createRoomBean.setUserId(userInfo.getUserId());
        createRoomBean.setToken(userInfo.getToken());
        createRoomBean.setHomeId(userInfo.getHomeId());
        createRoomBean.setRoomLogoURL("");
        createRoomBean.setRoomName(roomName);
        List<Long> ids = new ArrayList<>();
        ids.add(device.getDeviceId());
        createRoomBean.setDeviceList(ids);

        HttpUtil.postJsonTyped(UrlConfig.createSmartRoomUrl, createRoomBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.addSuccess));
                    roomDevices.remove(device);
                    roomDeviceAdapter.setNewData(roomDevices);//刷新list
                    loadRooms();//刷新房间
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /*** 检查该网关是否可以删除 ***/
    void checkGatewayThenDelete(final FamilyDeviceList.FamilyDevice device) {
        // A gateway may be deleted when it has no sub-devices, or when the only sub-device has the
        // gateway's own id. For gateway 5, [5] passes and [5, 7] asks the user to delete the
        // sub-devices first. Deleting sends both the server delete and the presenter delete by
        // short id.
        RequestGatewayDeviceList param = new RequestGatewayDeviceList();
        param.setUserId(userInfo.getUserId());
        param.setToken(userInfo.getToken());
        param.setDeviceId(device.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.getSmartGatewayDeviceListUrl, param.toJsonString(), GatewayDeviceList.class, new Callback2<GatewayDeviceList>() {
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.showToast(getString(R.string.get_gateway_info_failed));
            }

            @Override
            public void onSuccess(GatewayDeviceList result) {
                if ("0".equals(result.getRetCode())) {
                    List<GatewayDeviceList.GatewayDeviceBean> subDevices = result.getGatewayDeviceList();
                    if (subDevices == null || subDevices.size() <= 0) {
                        //没有子设备，可以删除
                        pendingDevice = device;
                        deleteDevice(device);
                        settingPresenter.deleteDevice(device.getShortId(), MetaDataUtil.getCoreCode(getActivity()));
                    } else {
                        if (subDevices.size() == 1) {
                            GatewayDeviceList.GatewayDeviceBean subDevice = subDevices.get(0);
                            if (subDevice != null && subDevice.getDeviceId() == device.getDeviceId()) {
                                //只有一个子设备且与网关id相同，可以删除
                                pendingDevice = device;
                                deleteDevice(device);
                                settingPresenter.deleteDevice(device.getShortId(), MetaDataUtil.getCoreCode(getActivity()));
                                return;
                            }
                        }
                        ToastUtils.showToast(getString(R.string.delete_sub_device_first));
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.get_gateway_info_failed));
                }
            }

            @Override
            public void onResponse(String response) {
                // A raw response is handled the same way as a failure.
                ToastUtils.showToast(getString(R.string.get_gateway_info_failed));
            }
        });
    }


    /********************设备状态通知*******************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceStatusUpdateModel model) {
        if (model == null || commonDevices == null) {
            return;
        }
        int deviceId = model.getDeviceId();
        //遍历改变内容
        for (int i = 0; i < commonDevices.size(); i++) {
            FamilyDeviceList.FamilyDevice device = commonDevices.get(i);
            if (device.getDeviceId() == deviceId) {
                device.setDeviceStatus(getString(R.string.device_online));
                if (rvCommonDevice.getVisibility() == View.VISIBLE) {
                    if (commonDeviceAdapter != null) {
                        commonDeviceAdapter.notifyItemChanged(i);
                    }
                } else if (roomDeviceAdapter != null) {
                    roomDeviceAdapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /**
     * Stores room id, flag and title before sending, so later events repeat this query even if it
     * fails. Room id -1 fills the whole-house grid, and any other id fills the room panel.
     */
    private void loadRoomDevices(final long roomId, int flag, final String title) {
        userInfo = MyApp.getInstance().getUserInfo();
        selectedRoomId = roomId;
        deviceFlag = flag;
        selectedRoomName = title;
        QueryRoomDeviceList param = new QueryRoomDeviceList();
        param.setUserId(userInfo.getUserId());
        param.setToken(userInfo.getToken());
        param.setRoomId(roomId);
        param.setDeviceFlag(flag);
        param.setHomeId(userInfo.getHomeId());

        showLoading();
        HttpUtil.postJsonTyped(UrlConfig.getRoomDeviceListUrl, param.toJsonString(), FamilyDeviceList.class, new Callback2<FamilyDeviceList>() {
            @Override
            public void onFailure(String e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(FamilyDeviceList familyDeviceList) {
                dismissLoading();
                if ("0".equals(familyDeviceList.getRetCode())) {
                    commonDevices = familyDeviceList.getRoomDeviceList();

                    // A null list from the server becomes an empty list before either view uses
                    // it.
                    if (commonDevices == null) {
                        commonDevices = new ArrayList<>();
                    }

                    if (roomId == -1) {
                        setupCommonDevices();
                    } else {
                        showRoomDevices(title, familyDeviceList);
                    }


                } else {
                    ToastUtils.showToast(familyDeviceList.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                dismissLoading();
            }
        });
    }

    /**
     * 上传电视扫码登录信息
     *
     * @param pushChannelId
     */
    private void uploadTvLogin(String pushChannelId) {
        // Sends the scanned channel id with the user's token. A "0" retCode succeeds silently, any
        // other shows the server message, and failures or raw responses show a generic server
        // error.
        showLoading();
        userInfo = MyApp.getInstance().getUserInfo();

        TvLoginInfoUploadBean data = new TvLoginInfoUploadBean();
        data.setUserId(userInfo.getUserId());
        data.setToken(userInfo.getToken());
        data.setPushChannelId(pushChannelId);
        HttpUtil.postJsonTyped(UrlConfig.scanQrcodeLoginUrl, data.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String e) {
                dismissLoading();
                ToastUtils.showToast(getString(R.string.server_error));
            }

            @Override
            public void onSuccess(BaseResultBean meterInfoBean) {
                dismissLoading();
                if (!"0".equals(meterInfoBean.getRetCode())) {
                    ToastUtils.showToast(meterInfoBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                dismissLoading();
                ToastUtils.showToast(getString(R.string.server_error));
            }
        });
    }


    /**
     * 删除设备
     *
     * @param device
     */
    void deleteDevice(final FamilyDeviceList.FamilyDevice device) {
        // Deletes one device in the current home; the request also carries the app language. On
        // success the device leaves roomDevices, the count and rooms refresh, discovery runs again
        // and the operator popup closes, so that popup is expected to be open.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());
        map.put("homeId", userInfo.getHomeId());
        List<Long> deviceIdList = new ArrayList<>();
        deviceIdList.add(device.getDeviceId());
        map.put("deviceList", deviceIdList);

        HttpUtil.postMap(UrlConfig.deleteSmartHomeDeviceUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                dismissLoading();
                if ("0".equals(baseResultBean.getRetCode())) {
                    roomDevices.remove(device);
                    refreshRoomDevices();
                    loadRooms();//刷新房间列表
                    QualerixSdkManager.getInstance(getActivity()).triggerDiscovery();
                    ToastUtils.showToast(getString(R.string.deviceDeleteSuccess));
                    deviceOperatorPopup.dismiss();
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                dismissLoading();
            }
        });
    }


    /**
     * 打开设备
     */
    private void startDeviceActivity(Class<?> clazz, FamilyDeviceList.FamilyDevice device) {
        // Passes the whole device under the extra key "object"; putExtra requires it to be
        // Serializable or Parcelable.
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra("object", device);
        startActivity(intent);
    }

    /************************************************************************************************
     * 房间设备查询
     ************************************************************************************************/
    private void showRoomDevices(String title, FamilyDeviceList familyDeviceList) {
        // Room mode: hides the advert and grid, shows the room panel, and fills the title and
        // count.
        imgAdvert.setVisibility(View.GONE);
        roomDevices = familyDeviceList.getRoomDeviceList();

        rvCommonDevice.setVisibility(View.GONE);
        llRoomDevice.setVisibility(View.VISIBLE);


        tvRoomName.setText(title);

        // Zero devices clear the count and show the not-found placeholder; otherwise the
        // placeholder is hidden.
        if (roomDevices == null || roomDevices.size() <= 0) {
            tvRoomDeviceNum.setText("");
            llDeviceNotFound.setVisibility(View.VISIBLE);
        } else {
            tvRoomDeviceNum.setText(String.format(getString(R.string.deviceCount), roomDevices.size()));
            llDeviceNotFound.setVisibility(View.GONE);
        }

        // The adapter and its listeners are created once. The listeners read roomDevices at event
        // time, so later setNewData calls keep them in step.
        if (roomDeviceAdapter == null) {
            roomDeviceAdapter = new HomeRoomDeviceAdapter(roomDevices);
            rvRoomDevice.setAdapter(roomDeviceAdapter);
            rvRoomDevice.setLayoutManager(new LinearLayoutManager(mContext));
            roomDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FamilyDeviceList.FamilyDevice device = roomDevices.get(position);
                    openDevice(device);

                }
            });
            roomDeviceAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    FamilyDeviceList.FamilyDevice device = roomDevices.get(position);
                    //共享设备 屏蔽操作
                    if (device.getShareStatus() == 0) {
                        showDeviceOperatorPopup(device);
                    } else {
                        ToastUtils.showToast(getString(R.string.tips_for_share_device));
                    }
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });
        } else {
            roomDeviceAdapter.setNewData(roomDevices);
        }


    }

    /**
     * 修改设备名称
     *
     * @param deviceName
     * @param device
     */
    private void renameDevice(final String deviceName, final FamilyDeviceList.FamilyDevice device) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", device.getDeviceId());
        map.put("deviceName", deviceName);
        // The local name changes only after the server accepts it.

        HttpUtil.postMap(UrlConfig.updateSmartDeviceInfoUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())) {
                    // The device object is renamed in place, and roomDevices is given to the
                    // adapter again so the row redraws.
                    device.setDeviceName(deviceName);
                    roomDeviceAdapter.setNewData(roomDevices);//刷新list
                    ToastUtils.showToast(getString(R.string.modify_successfully));
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * 移动设备到指定房间
     *
     * @param roomId
     * @param device
     */
    void moveDeviceToRoom(long roomId, final FamilyDeviceList.FamilyDevice device) {
        // Moves one device to the given room. On success it leaves the current room's list, the
        // count refreshes, the move popup closes and the room list reloads. Failures leave
        // everything as it was.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("roomId", roomId);
        List<Long> deviceIdList = new ArrayList<>();
        deviceIdList.add(device.getDeviceId());
        map.put("deviceList", deviceIdList);

        HttpUtil.postMap(UrlConfig.moveSmartDeviceUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.device_move_successfully));
                    roomDevices.remove(device);
                    refreshRoomDevices();
                    moveRoomPopup.dismiss();
                    loadRooms();//刷新房间列表
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
    }
}
