/*
 * Loads every device of the user's current home, groups the devices by room into an expandable
 * three-column grid, and lets the user mark devices, singly or a whole room at once, as common.
 * onCreate reads the stored user info, then init posts a room/device query, and on return code "0"
 * showDevices builds the room and device items and wires the adapter, span lookup and click
 * listeners. A device click, or a check box click on a room row, sends the new flag to the server
 * and sets deviceChanged. onDestroy reads deviceChanged to post an update event and to notify the
 * React Native module.
 */
package com.melteren.watermeter.family.device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ExpandableRoomDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.ItemClickListener;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.manager.DeviceItem;
import com.melteren.watermeter.family.device.activity.product.bean.manager.RoomItem;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 常用设备管理
 */
public class CommonDeviceManagerActivity extends BaseActivity {

    /**
     * Maps room id to that room's devices; insertion order keeps rooms in the order their first
     * device appears in the server response.
     */
    private LinkedHashMap<Long, List<FamilyDeviceList.FamilyDevice>> roomDeviceMap;
    private QueryRoomDeviceList queryRoomDeviceList;
    private UserInfo userInfo;
    private ExpandableRoomDeviceAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Becomes true once any flag update has been sent, whatever its result, and is read only in
     * onDestroy.
     */
    private boolean deviceChanged;

    /**
     * Needs userInfo to be set already, because the query takes the user id, token and home id
     * from it; the query asks for all rooms and all device flags.
     */
    private void init() {
        roomDeviceMap = new LinkedHashMap<>();
        queryRoomDeviceList = new QueryRoomDeviceList();
        queryRoomDeviceList.setUserId(userInfo.getUserId());
        queryRoomDeviceList.setToken(userInfo.getToken());
        queryRoomDeviceList.setHomeId(userInfo.getHomeId());
        queryRoomDeviceList.setRoomId(QueryRoomDeviceList.ALL_ROOM);
        queryRoomDeviceList.setDeviceFlag(QueryRoomDeviceList.ALL_DEVICE_FLAG);

        // The dialog is hidden in each of the three callbacks, so it closes on success, on a raw
        // response and on failure.
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getRoomDeviceListUrl, queryRoomDeviceList.toJsonString(), FamilyDeviceList.class, new Callback2<FamilyDeviceList>() {
            @Override
            public void onSuccess(FamilyDeviceList o) {
                hideProgressDialog();
                // Return code "0" is success; any other code only shows the server message, and
                // the grid stays empty.
                if ("0".equals(o.getRetCode())) {
                    showDevices(o.getRoomDeviceList());
                } else {
                    ToastUtils.showToast(o.getRetMsg());
                }
            }

            @Override
            public void onResponse(String s) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_device_manager);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_common_manager, getString(R.string.manage_common_device));
        userInfo = MyApp.getInstance().getUserInfo();
        // userInfo is assigned just above, so init can read it.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when no flag update was sent while the screen was open.
        if (deviceChanged) {
            EventBus.getDefault().post(new UpdateEvent(706));
            // Both the package and its module are null-checked, so the React Native side is
            // notified only when it is present.
            if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                MyApp.getInstance().reactNativePackage.commModule.updateCommonDeviceEvent();
            }
        }
    }

    /**
     * Works in two passes: it groups devices by roomId into roomDeviceMap, then turns each
     * non-empty group into a RoomItem holding one DeviceItem per device. For example, devices A
     * (room 5), B (room 0) and C (room 5) give {5: [A, C], 0: [B]}, so the result is room 5 with A
     * and C, then the default room with B.
     */
    private ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> buildRoomItems(List<FamilyDeviceList.FamilyDevice> familyDeviceList) {
        for (FamilyDeviceList.FamilyDevice familyDevice : familyDeviceList) {
            long roomId = familyDevice.getRoomId();
            List<FamilyDeviceList.FamilyDevice> deviceList = roomDeviceMap.get(roomId);
            if (deviceList == null) {
                deviceList = new ArrayList<>();
            }
            deviceList.add(familyDevice);
            // Needed for a newly created list; for an existing list it stores the same reference
            // again.
            roomDeviceMap.put(roomId, deviceList);
        }

        // The list is raw but holds only RoomItem instances. Callers receive it as
        // ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity>.
        ArrayList roomItemList = new ArrayList<>();
        for (Map.Entry<Long, List<FamilyDeviceList.FamilyDevice>> longListEntry : roomDeviceMap.entrySet()) {
            List<FamilyDeviceList.FamilyDevice> familyDevices = longListEntry.getValue();
            if (familyDevices == null || familyDevices.size() == 0) {
                continue;
            }
            FamilyDeviceList.FamilyDevice familyDevice = familyDevices.get(0);
            // Room id 0 uses the localized default room name; any other room takes its name from
            // the first device in the group.
            String roomName = familyDevice.getRoomId() == 0 ? getString(R.string.default_room) : familyDevice.getRoomName();
            com.chad.library.adapter.base.entity.AbstractExpandableItem<DeviceItem> roomItem = new RoomItem(roomName);
            for (FamilyDeviceList.FamilyDevice device : familyDevices) {
                // Device flag 2 shows the device as checked; any other flag shows it unchecked.
                boolean check = device.getDeviceFlag() == 2;
                roomItem.addSubItem(new DeviceItem(device.getDeviceId(), device.getDeviceName(), device.getDeviceTypeLogoURL(), check));
            }
            roomItemList.add(roomItem);
        }
        return roomItemList;
    }

    private void showDevices(List<FamilyDeviceList.FamilyDevice> familyDeviceList) {
        ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> roomItems = buildRoomItems(familyDeviceList);
        adapter = new ExpandableRoomDeviceAdapter(roomItems);
        // Three columns, so in getSpanSize a span of 3 fills a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // View type 0 is treated as a room header.
                int type = adapter.getItemViewType(i);
                // room headers span the whole row, devices take one cell
                if (type == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);
        adapter.setItemClickListeners(new ItemClickListener<RoomItem>() {
            @Override
            public void onItemClick(View v, final RoomItem item) {
                // On a room row only a check box click acts; other clicks on the row are ignored.
                if (v instanceof CheckBox) {
                    boolean check = ((CheckBox) v).isChecked();
                    ArrayList<Long> deviceIdList = new ArrayList<>();
                    for (DeviceItem deviceItem : item.getSubItems()) {
                        deviceIdList.add(deviceItem.getDeviceId());
                        deviceItem.setCheck(check);
                    }
                    // The same mapping as when loading: checked sends 2, unchecked sends 1.
                    int deviceFlag = check ? 2 : 1;
                    // The refresh is handed to MyApp.post, so it runs later instead of inside the
                    // click callback.
                    MyApp.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // Sends all of the room's device ids in one request with one shared flag.
                    updateDeviceFlag(deviceIdList, deviceFlag);
                }
            }
        }, new ItemClickListener<DeviceItem>() {
            @Override
            public void onItemClick(View v, final DeviceItem deviceItem) {
                // A device click always sends a request for that single device.
                ArrayList<Long> deviceIdList = new ArrayList<>();
                deviceIdList.add(deviceItem.getDeviceId());
                MyApp.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                // The flag comes from the item's current check state, which this listener does not
                // change.
                updateDeviceFlag(deviceIdList, deviceItem.isCheck() ? 2 : 1);
            }
        });
        // Opens every room so that all devices show right away.
        adapter.expandAll();
    }

    /**
     * Sends the device ids and flag as a map; deviceChanged is set before the request, so
     * onDestroy reacts even if the request fails.
     */
    private void updateDeviceFlag(ArrayList<Long> deviceIdList, int deviceFlag) {
        deviceChanged = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceList", deviceIdList);
        map.put("deviceFlag", deviceFlag);
        HttpUtil.postMap(UrlConfig.setSmartDeviceFlagUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean o) {
                hideProgressDialog();
                // Only success is logged; onResponse and onFailure below do nothing, so errors
                // give the user no feedback.
                if ("0".equals(o.getRetCode())) {
                    LogUtils.logInfo("设置成功");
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
}
