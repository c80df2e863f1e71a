/*
 * Shows a room's devices in a two-column grid and runs a long-press menu of server operations on
 * them: set as common, move to another or a new room, share, rename and delete. A subclass first
 * calls setupRecyclerView, which stores the popup anchor and binds the shared items list to a new
 * adapter. It then calls loadRoomDevices, which remembers roomId and deviceFlag and hands the
 * returned devices to showRoomDevices. A long press on an unshared device opens operatorPopup.
 * Each menu action leads to one or more HTTP calls, and their results are reported through toasts,
 * EventBus events or a reload of the list using the stored roomId and deviceFlag. The delete path
 * is chosen by device type and can pass through a gateway check, a Qualerix unbind or a Velravik
 * SDK delete before or alongside the server removal.
 */
package com.melteren.watermeter.intelligence;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenter;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.view.SettingView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RoomDeviceAdapter;
import com.melteren.watermeter.adapter.RoomPopAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CreateRoomBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GatewayDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.RequestGatewayDeviceList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.EmptyRecyclerView;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.DeviceReNameEvent;
import com.melteren.watermeter.event.RefreshRoomListEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.ShareDeviceUserListActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间设备列表的基类：设备列表展示及长按菜单操作
 */
public abstract class RoomDeviceBaseActivity extends BaseSimpleActivity implements
        RoomDeviceAdapter.RoomDeviceListener, SettingView {

    /**
     * setupRecyclerView hands this same instance to the adapter, so its contents should be changed
     * in place; assigning a new Items to the field later would leave the adapter showing the old
     * list.
     */
    protected Items items = new Items();

    /**
     * Null until setupRecyclerView runs, and replaced by a new adapter each time it runs.
     */
    protected MultiTypeAdapter adapter;


    /**
     * Anchor for both the operator menu and the move-room popup; it is set only in
     * setupRecyclerView, so that method must have run before a long press or a move.
     */
    protected View anchorView;
    /**
     * Recreated on every long press; removeDeviceFromRoom dismisses it after a successful delete,
     * so it must exist whenever that method can finish.
     */
    PopupWindow operatorPopup;
    /**
     * Set by showMoveDialog; it is dismissed on any item click and again when a move succeeds.
     */
    PopupWindow moveRoomPopup;

    public static final int NO_ROOM_ID = -999;

    /**
     * Built at field initialisation with this activity as its view. In this class it is used only
     * for deleteDevice on the gateway delete path. The SettingView callbacks below are all empty,
     * so anything the presenter reports back leaves this screen unchanged.
     */
    private SettingPresenter settingPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);

    @Override
    public void onDeviceClick(FamilyDeviceList.FamilyDevice device) {
        // A null device is ignored; otherwise the device screen is chosen by DeviceTypeHelper from
        // the device itself.
        if (device != null) {
            DeviceTypeHelper.openDeviceActivity(getActivity(), device, false);
        }
    }

    /**
     * The server removal runs only after Qualerix reports a successful unbind. If the unbind fails,
     * only a toast is shown and the device stays in the list.
     */
    final void unbindDevice(FamilyDeviceList.FamilyDevice device) {
        // The unbind is keyed by the hardware id, while the later server removal uses the numeric
        // device id.
        QualerixSdkManager.getInstance(getActivity()).unbindDevice(device.getHardwareId(), new QualerixSdkManager.UnbindCallback() {
            @Override
            public void onUnbindDeviceSucceed() {
                removeDeviceFromRoom(device);
            }

            @Override
            public void onUnbindDeviceFailed(String reason_code, String reason_message) {
                // The reason code and message are dropped, and the user only sees a generic
                // failure toast.
                ToastUtils.showToast(getString(R.string.device_unbind_failed));
            }
        });
    }

    @Override
    public void onDeviceLongClick(FamilyDeviceList.FamilyDevice device) {
        if (device != null) {
            // Only a shareStatus of 0 opens the menu. Any other value shows the shared-device tip,
            // so share recipients cannot move, rename or delete the device from here.
            if (device.getShareStatus() == 0) {
                showMoreMenu(device);
            } else {
                ToastUtils.showToast(getString(R.string.tips_for_share_device));
            }
        }
    }

    /**
     * Remembered from the last loadRoomDevices call so that a successful delete reloads the same
     * view; createRoom also posts this roomId. Both values stay 0 until the first load.
     */
    private long roomId = 0;
    private int deviceFlag = 0;

    /**
     * Builds the query from the logged-in user's id, token and home id plus the given room and
     * flag. Storing the arguments first means a later reload after a delete repeats exactly this
     * query.
     */
    protected void loadRoomDevices(long roomId, int deviceFlag) {
        this.roomId = roomId;
        this.deviceFlag = deviceFlag;
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryRoomDeviceList req = new QueryRoomDeviceList();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setRoomId(roomId);
        req.setDeviceFlag(deviceFlag);
        req.setHomeId(userInfo.getHomeId());
        // The loading indicator is dismissed in each of the three callbacks, so every outcome
        // hides it.
        showLoading();
        HttpUtil.postJsonTyped(UrlConfig.getRoomDeviceListUrl, req.toJsonString(), FamilyDeviceList.class, new Callback2<FamilyDeviceList>() {
            @Override
            public void onSuccess(FamilyDeviceList resultBean) {
                dismissLoading();
                // retCode is compared as the string "0". Any other code shows the server's
                // message, and showRoomDevices is not called, so the grid keeps its previous
                // contents.
                if ("0".equals(resultBean.getRetCode())) {
                    showRoomDevices(resultBean.getRoomDeviceList());

                } else {
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            // onResponse and onFailure only hide the loading indicator and show no message.
            @Override
            public void onResponse(String s) {
                dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Receives the device list only when the room query returns retCode "0"; filling items and
     * refreshing the adapter is left to the subclass.
     */
    protected abstract void showRoomDevices(List<FamilyDeviceList.FamilyDevice> devices);


    /**
     * All SettingView callbacks from here down are empty; the presenter is kept only to issue the
     * SDK delete.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onGetDeviceId(String deviceId, String coreCode) {

    }

    @Override
    public void onDeviceDeleted() {

    }

    @Override
    public void onDeviceDeletedFail() {

    }

    @Override
    public void onGetOwner(String phone) {

    }

    @Override
    public void onGetProductType(String productTypeName) {

    }

    @Override
    public void onGetProducer(String producer) {

    }

    @Override
    public void onGetDeviceFirmwaveVersion(String mainVer, String investVer, boolean isUpgrading) {

    }

    @Override
    public void onGetUpdateFirmwaveInfo(String coreCode, String version, String packUrl) {

    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo current, DevFirmwaveInfo newFirmWave) {

    }

    /**
     * Kept so that a repeated setupRecyclerView can remove the old spacing decoration before
     * adding a new one; otherwise the gaps would add up.
     */
    private GridSpacingItemDecoration mItemDecoration;

    /**
     * Set to the device being deleted whenever the gateway path goes ahead with a delete.
     */
    private FamilyDeviceList.FamilyDevice pendingDevice = null;

    /**
     * Asks the server which gateway sub-devices belong to this device before deleting it. The
     * delete goes ahead when the list is null or empty, or when it has exactly one entry and that
     * entry is the device itself. Any other result shows the delete-sub-devices-first toast. For
     * example, a list of [self, another device] has two entries, so it is refused. No loading
     * indicator is shown for this query; removeDeviceFromRoom shows its own.
     */
    final void checkGatewayBeforeDelete(FamilyDeviceList.FamilyDevice device) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        RequestGatewayDeviceList req = new RequestGatewayDeviceList();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setDeviceId(device.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.getSmartGatewayDeviceListUrl, req.toJsonString(), GatewayDeviceList.class, new Callback2<GatewayDeviceList>() {
            @Override
            public void onSuccess(GatewayDeviceList response) {
                if ("0".equals(response.getRetCode())) {
                    List<GatewayDeviceList.GatewayDeviceBean> gatewayDeviceList = response.getGatewayDeviceList();
                    if (gatewayDeviceList != null && gatewayDeviceList.size() > 0) {
                        if (gatewayDeviceList.size() == 1) {
                            GatewayDeviceList.GatewayDeviceBean deviceBean = gatewayDeviceList.get(0);
                            // A single entry that is a different device falls through to the
                            // refusal toast below.
                            if (deviceBean != null && deviceBean.getDeviceId() == device.getDeviceId()) {
                                pendingDevice = device;
                                //告知服务器，删除设备
                                removeDeviceFromRoom(device);

                                //从 Velravik SDK 删除设备
                                settingPresenter.deleteDevice(device.getShortId(), MetaDataUtil.getCoreCode(getActivity()));
                                return;
                            }
                        }

                        // Reached for two or more entries, or for one entry that is null or
                        // belongs to another device.
                        ToastUtils.showToast(getString(R.string.delete_sub_device_first));

                    } else {
                        // A null or empty list is handled like the one-entry self match: the
                        // server removal and the Velravik SDK delete both run.
                        pendingDevice = device;
                        //告知服务器，删除设备
                        removeDeviceFromRoom(device);

                        //从 Velravik SDK 删除设备
                        settingPresenter.deleteDevice(device.getShortId(), MetaDataUtil.getCoreCode(getActivity()));
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.get_gateway_info_failed));
                }
            }

            // Unlike the other requests here, both onResponse and onFailure show the gateway
            // failure toast.
            @Override
            public void onResponse(String s) {
                ToastUtils.showToast(getString(R.string.get_gateway_info_failed));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getString(R.string.get_gateway_info_failed));
            }
        });
    }

    /**
     * Posts a one-element deviceList to the delete endpoint for the current home. On retCode "0"
     * it reloads the list, triggers Qualerix discovery and closes operatorPopup. That relies on
     * operatorPopup having been created by showMoreMenu, the path every shown caller comes
     * through.
     */
    private void removeDeviceFromRoom(FamilyDeviceList.FamilyDevice device) {
        showLoading();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        // The version is a fixed string, and the language comes from the app settings rather than
        // the device.
        params.put("version", "1.0.0");
        params.put("language", MyApp.getInstance().getLanguage());
        params.put("homeId", userInfo.getHomeId());

        // The endpoint takes a list of device ids, so a single delete is sent as a one-element
        // list.
        ArrayList<Long> list = new ArrayList<>();
        list.add(device.getDeviceId());
        params.put("deviceList", list);
        HttpUtil.postMap(UrlConfig.deleteSmartHomeDeviceUrl, params, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                dismissLoading();
                if ("0".equals(bean.getRetCode())) {
                    // The reload reuses the stored roomId and deviceFlag, so the refreshed grid
                    // matches the last loadRoomDevices call.
                    loadRoomDevices(roomId, deviceFlag);
                    // Discovery is triggered after every successful removal, whatever the device
                    // type.
                    QualerixSdkManager.getInstance(getActivity()).triggerDiscovery();
                    ToastUtils.showToast(getString(R.string.deviceDeleteSuccess));
                    // The menu closes only here on success; a failed delete leaves it open on
                    // screen.
                    operatorPopup.dismiss();
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String s) {
                dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Inflates the menu layout at anchorView and wires every button to the long-pressed device
     * captured in the listeners. The window is then dimmed to 0.8 alpha while the popup shows.
     */
    private void showMoreMenu(final FamilyDeviceList.FamilyDevice device) {
        operatorPopup = PopupWindowUtils.showCustomPopup(mContext, anchorView,
                R.layout.home_operator_pop, new PopupWindowUtils.PopupButtonBinder() {
                    @Override
                    public void setButtonListeners(View contentView) {

                        // Holds the secondary actions and is shown or hidden by tvMore without
                        // closing the popup.
                        final LinearLayout llMore = (LinearLayout) contentView.findViewById(R.id.llMore);//更多菜单容器

                        TextView tvCommon = (TextView) contentView.findViewById(R.id.tvCommon);
                        TextView tvMove = (TextView) contentView.findViewById(R.id.tvMove);
                        TextView tvShare = (TextView) contentView.findViewById(R.id.tvShare);
                        TextView tvMore = (TextView) contentView.findViewById(R.id.tvMore);
                        TextView tvReName = (TextView) contentView.findViewById(R.id.tvReName);
                        TextView tvShortcut = (TextView) contentView.findViewById(R.id.tvShortcut);
                        TextView tvSort = (TextView) contentView.findViewById(R.id.tvSort);
                        TextView tvDelete = (TextView) contentView.findViewById(R.id.tvDelete);

                        //设为常用
                        tvCommon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // tvCommon and tvShortcut both call setCommonDevice and behave the
                                // same way.
                                setCommonDevice(device);
                                operatorPopup.dismiss();
                            }
                        });

                        tvMove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The menu is closed before the room query starts, so the move
                                // popup later opens at the same anchor without the menu underneath
                                // it.
                                operatorPopup.dismiss();
                                //移动到其他房间
                                loadSmartRooms(device);
                            }
                        });

                        //分享设备
                        tvShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                operatorPopup.dismiss();
                                // The device object is passed straight to the share screen.
                                ShareDeviceUserListActivity.start(mContext, device);
                            }
                        });


                        tvMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles only between VISIBLE and GONE, so a section that started
                                // INVISIBLE becomes VISIBLE on the first tap.
                                if (llMore.getVisibility() == View.VISIBLE) {
                                    llMore.setVisibility(View.GONE);
                                } else {
                                    llMore.setVisibility(View.VISIBLE);
                                }
                            }
                        });


                        //重命名
                        tvReName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The menu closes before the rename dialog opens, so the dialog is
                                // the only window on top.
                                operatorPopup.dismiss();
                                showRenameDialog(device);
                            }
                        });


                        //快捷开关
                        tvShortcut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setCommonDevice(device);
                                operatorPopup.dismiss();
                            }
                        });


                        //排序
                        tvSort.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //这里不做了
                            }
                        });

                        //删除设备
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            // The delete button does not close the menu itself; only a successful
                            // removeDeviceFromRoom does.
                            @Override
                            public void onClick(View v) {
                                // Device type 45 goes through the gateway sub-device check first.
                                // Type 48 must be unbound through Qualerix before the server removal.
                                // All other types go straight to the server removal.
                                if (device.getDeviceType() == 45) {
                                    checkGatewayBeforeDelete(device);
                                } else if (device.getDeviceType() == 48) {
                                    unbindDevice(device);
                                } else {
                                    removeDeviceFromRoom(device);
                                }
                            }
                        });
                    }
                });
        // Dims the activity window behind the popup; the move dialog uses a darker 0.4.
        PopupWindowUtils.setWindowAlpha(mContext, (float) 0.8);
    }

    /**
     * 设置设备常用
     *
     * @param device
     */
    final void setCommonDevice(FamilyDeviceList.FamilyDevice device) {
        // Unlike removal, this request sends no homeId or language.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");

        ArrayList<Long> list = new ArrayList<>();
        list.add(device.getDeviceId());
        params.put("deviceList", list);
        params.put("deviceFlag", 2);    //设为常用
        // The loading indicator appears only after the parameters are built and is hidden in all
        // three callbacks.
        showLoading();
        HttpUtil.postMap(UrlConfig.setSmartDeviceFlagUrl, params, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                dismissLoading();
                // A non-"0" retCode is silent: the loading indicator disappears and no error
                // message is shown.
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.setSuccess));
                }
            }

            @Override
            public void onResponse(String s) {
                dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * 获取已经创建的房间
     *
     * @param device
     */
    final void loadSmartRooms(FamilyDeviceList.FamilyDevice device) {
        // Lists the rooms of the current home so the user can pick a target room. A null room list
        // on success shows nothing at all, and a non-zero retCode shows the server message.
        showLoading();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryRoomList req = new QueryRoomList();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setHomeId(userInfo.getHomeId());
        HttpUtil.postJsonTyped(UrlConfig.getSmartRoomListUrl, req.toJsonString(), SmartRoomList.class, new Callback2<SmartRoomList>() {
            @Override
            public void onSuccess(SmartRoomList response) {
                dismissLoading();
                if ("0".equals(response.getRetCode())) {
                    if (response.getSmartRoomList() != null) {
                        showMoveDialog(device, response.getSmartRoomList());
                    }
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onResponse(String s) {
                dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * 弹出重命名设备对话框
     *
     * @param device
     */
    final void showRenameDialog(FamilyDeviceList.FamilyDevice device) {
        // The dialog is prefilled with the current device name. An empty confirm keeps the dialog
        // open with a toast; any other input hides the keyboard, sends the rename and closes the
        // dialog.
        final InputDialog2 inputDialog2 = new InputDialog2(mContext, false);
        inputDialog2.show();
        inputDialog2.setMessageGravity(Gravity.CENTER);
        inputDialog2.setTitleText(getString(R.string.setDeviceName));
        inputDialog2.setInputText(device.getDeviceName());
        inputDialog2.hideMessage();
        inputDialog2.showCancelButton();
        inputDialog2.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        inputDialog2.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View v, String input) {
                // TextUtils.isEmpty rejects null and "", but a name made only of spaces is
                // accepted.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showToast(getString(R.string.please_input_device_name));
                } else {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the tapped view's window token before the
                    // dialog is dismissed and that window goes away.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    renameDevice(input, device);
                    inputDialog2.dismiss();
                }
            }
        });
    }

    /**
     * 重命名设备
     *
     * @param input
     * @param device
     */
    private void renameDevice(final String input, final FamilyDeviceList.FamilyDevice device) {
        // Sends the new name for one device id. A DeviceReNameEvent is posted only when the server
        // accepts it.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", device.getDeviceId());
        params.put("deviceName", input);
        // The in-memory device name changes before the request goes out, and it is not restored if
        // the server rejects the name or the request fails.
        device.setDeviceName(input);

        HttpUtil.postMap(UrlConfig.updateSmartDeviceInfoUrl, params, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                if ("0".equals(bean.getRetCode())) {
                    // The event carries the device id and the new name so that other screens can
                    // update their own copies.
                    EventBus.getDefault().post(new DeviceReNameEvent(device.getDeviceId(), input));
                    ToastUtils.showToast(getString(R.string.modify_successfully));
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            // Transport outcomes are silent here: no toast is shown, and no loading indicator was
            // started.
            @Override
            public void onResponse(String s) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * 创建房间
     *
     * @param input
     * @param device
     */
    private void createRoom(String input, final FamilyDeviceList.FamilyDevice device) {
        // Creates a room whose device list already contains this device, so one request both
        // creates the room and places the device in it. The room logo URL is sent empty.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        CreateRoomBean req = new CreateRoomBean();
        req.setUserId(userInfo.getUserId());
        req.setToken(userInfo.getToken());
        req.setHomeId(userInfo.getHomeId());
        req.setRoomLogoURL("");
        req.setRoomName(input);

        List<Long> list = new ArrayList<>();
        list.add(device.getDeviceId());
        req.setDeviceList(list);
        HttpUtil.postJsonTyped(UrlConfig.createSmartRoomUrl, req.toJsonString(),
                BaseResultBean.class, new Callback2<BaseResultBean>()
        {
            @Override
            public void onSuccess(BaseResultBean bean) {
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.addSuccess));
                    // The event carries the roomId stored by the last loadRoomDevices, not an id
                    // for the newly created room.
                    EventBus.getDefault().post(new RefreshRoomListEvent(roomId));//刷新页面
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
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

    /**
     * 配置并刷新列表
     *
     * @param recyclerView
     */
    protected void setupRecyclerView(EmptyRecyclerView recyclerView, View anchorView, boolean showRoomName, View emptyView) {
        // Sets up a two-column grid with a new MultiTypeAdapter for FamilyDevice items.
        // RoomDeviceAdapter gets this activity as its listener, which routes clicks to
        // onDeviceClick and onDeviceLongClick. Calling the method again replaces the adapter and
        // the spacing decoration.
        this.anchorView = anchorView;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new MultiTypeAdapter();
        adapter.register(FamilyDeviceList.FamilyDevice.class, new RoomDeviceAdapter(getActivity(), showRoomName, this));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        // Removing the previous decoration stops the spacing from stacking on repeated setup; any
        // exception here is only printed.
        if (mItemDecoration!=null) {
            try {
                recyclerView.removeItemDecoration(mItemDecoration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The span count of 2 must match the GridLayoutManager above for the spacing to line up;
        // the gap is 8dp converted to pixels.
        mItemDecoration = new GridSpacingItemDecoration(2, DisplayUtils.dpToPx(getActivity(), 8), false);
        recyclerView.addItemDecoration(mItemDecoration);

        // The empty view is optional; without it the recycler view shows nothing when items is
        // empty.
        if (emptyView != null) {
            recyclerView.setEmptyView(emptyView);
        }
        // Forces a redraw of whatever items already holds, so a re-setup shows the current list
        // straight away.
        adapter.notifyDataSetChanged();
    }


    /**
     * 创建房间和选择房间 弹出框
     *
     * @param device
     * @param smartRoomList
     */
    private void showMoveDialog(final FamilyDeviceList.FamilyDevice device, final List<SmartRoomList.SmartRoom> smartRoomList) {
        // Lists the server rooms under a "custom" entry that starts a new room instead. Choosing
        // an existing room moves the device there, and any choice closes the popup.
        moveRoomPopup = PopupWindowUtils.showCustomPopup(mContext, anchorView, R.layout.home_device_move, new PopupWindowUtils.PopupButtonBinder() {
            @Override
            public void setButtonListeners(View contentView) {
                contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveRoomPopup.dismiss();
                    }
                });
                RecyclerView rvMove = (RecyclerView) contentView.findViewById(R.id.rvMove);
                rvMove.setLayoutManager(new LinearLayoutManager(mContext));
                // The server list is copied so that inserting the custom entry does not change the
                // caller's list.
                final List<SmartRoomList.SmartRoom> list = new ArrayList<>(smartRoomList);
                // The placeholder's room id of -10 is never sent, because position 0 is handled by
                // the create branch before any id is read.
                list.add(0, new SmartRoomList.SmartRoom(-10, getString(R.string.custom), "", "", 0));
                BaseQuickAdapter<SmartRoomList.SmartRoom, BaseViewHolder> adapter = new RoomPopAdapter(list);
                rvMove.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // With server rooms [A, B], the list is [custom, A, B]; tapping position 2
                        // moves the device to B's room id.
                        if (position == 0) {//创建房间
                            showCreateRoomDialog(device);

                        } else {//选择其他房间
                            // Despite its name, shortId holds the chosen room's id, which is sent
                            // as roomId.
                            long shortId = list.get(position).getRoomId();

                            moveDeviceToRoom(shortId, device);
                        }
                        // The popup is dismissed on both branches, before the create dialog is
                        // used or the move result arrives.
                        moveRoomPopup.dismiss();
                    }
                });
            }
        });
        PopupWindowUtils.setWindowAlpha(mContext, (float) 0.4);
    }

    /**
     * Follows the same pattern as the rename dialog, but starts with empty input and sends
     * createRoom on confirm.
     */
    final void showCreateRoomDialog(final FamilyDeviceList.FamilyDevice device) {
        InputDialog2 inputDialog2 = new InputDialog2(mContext, false);
        inputDialog2.show();
        inputDialog2.setMessageGravity(Gravity.CENTER);
        inputDialog2.setTitleText(getString(R.string.set_room_name));
        inputDialog2.hideMessage();
        inputDialog2.showCancelButton();
        inputDialog2.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        inputDialog2.setInputListener(new InputDialog2.InputListener() {

            @Override
            public void onInput(View v, String input) {
                // Empty input keeps the dialog open; whitespace-only names still go through.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showToast(getString(R.string.please_input_room_name));
                } else {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    createRoom(input, device);
                    inputDialog2.dismiss();
                }
            }
        });
    }

    /**
     * input is the target room id. No homeId is sent, unlike removal and room creation.
     */
    private void moveDeviceToRoom(long input, final FamilyDeviceList.FamilyDevice device) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("roomId", input);
        ArrayList<Long> list = new ArrayList<>();
        list.add(device.getDeviceId());
        params.put("deviceList", list);

        HttpUtil.postMap(UrlConfig.moveSmartDeviceUrl, params, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.device_move_successfully));
                    moveRoomPopup.dismiss();
                    // Posts an UpdateEvent with code 707 for its subscribers.
                    EventBus.getDefault().post(new UpdateEvent(707));
                    // The React Native bridge is notified only when both the package and its comm
                    // module exist.
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            // Transport outcomes are silent, and the popup is already closed by the item click.
            @Override
            public void onResponse(String s) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


}
