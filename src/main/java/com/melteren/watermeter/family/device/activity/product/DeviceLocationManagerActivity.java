/*
 * Lets the user move one device into another room of the current home. On creation it reads the
 * device id and current room id from the intent, fetches the home's rooms, appends a default room
 * with id 0, and marks the current room as selected. Tapping a row records that room's id. The
 * right title button closes the screen when the id is unchanged, or else posts the device and new
 * room to the server. On success it announces the move through EventBus and, when present, the
 * React Native module, then closes.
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
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RoomSelectAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeviceLocationManagerActivity extends BaseActivity{

    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;

    /**
     * Filled by loadRoomList. The adapter and the click handler both index this same list, so a
     * row position maps straight to a room.
     */
    public List<SmartRoomList.SmartRoom> roomList;
    private UserInfo userInfo;
    private RoomSelectAdapter roomAdapter;
    private long deviceId;
    /**
     * oldRoomId is the device's current room (-1 without a "roomId" extra). newRoomId starts equal
     * to it and changes only on a row tap, and comparing the two decides whether saving sends a
     * request.
     */
    private long oldRoomId;
    private long newRoomId;

    private void init(){
        setTitleLeftText(getString(R.string.cancel), R.color.gray6);
        setTitleRightText(getString(R.string.finished), R.color.saveColor);
        userInfo = MyApp.getInstance().getUserInfo();
        // Without a "deviceId" extra the id falls back to the one held in the logged-in user's
        // info.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        oldRoomId = getIntent().getLongExtra("roomId", -1L);
        newRoomId = oldRoomId;
        userInfo = MyApp.getInstance().getUserInfo();
        loadRoomList();
    }

    /**
     * 获取房间列表
     */
    private void loadRoomList(){
        showProgressDialog();
        QueryRoomList requestBean = new QueryRoomList();
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setToken(userInfo.getToken());
        requestBean.setHomeId(userInfo.getHomeId());
        HttpUtil.postJsonTyped(UrlConfig.getSmartRoomListUrl, requestBean.toJsonString(), SmartRoomList.class, new Callback2<SmartRoomList>() {
            @Override
            public void onSuccess(SmartRoomList beanClass) {
                hideProgressDialog();
                // A retCode of "0" marks success. Any other code shows the server's message and
                // builds no list.
                if ("0".equals(beanClass.getRetCode())) {
                    roomList = beanClass.getSmartRoomList();
                    if (roomList== null) {
                        roomList = new ArrayList<>();
                    }
                    // The default room is appended after the server's rooms, so it is always the
                    // last row, and a device whose roomId is 0 matches it.
                    roomList.add(new SmartRoomList.SmartRoom(0L, getString(R.string.default_room), "", "", 0));
                    // Finds the row of the current room. For example, rooms 5 and 9 plus the added
                    // 0 with oldRoomId 9 give index 1; with no match, such as oldRoomId -1, index
                    // -1 is passed on.
                    int oldRoomIndex = -1;
                    for (int i = 0; i < roomList.size(); i++) {
                        long roomId = roomList.get(i).getRoomId();
                        if (oldRoomId == roomId) {
                            oldRoomIndex = i;
                            break;
                        }
                    }
                    LogUtils.logInfo("oldRoomId = " + oldRoomId + ", pos = " + oldRoomIndex);
                    setupRoomAdapter(oldRoomIndex);
                } else {
                    ToastUtils.showToast(beanClass.getRetMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

        });
    }

    private void onSaveClicked() {
        // If the selection is still the original room, the screen closes without sending anything.
        if (oldRoomId == newRoomId) {
            finish();
        } else {
            submitRoomChange();
        }
    }

    private void submitRoomChange() {
        showProgressDialog(getString(R.string.dataSubmit));
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("roomId", newRoomId);
        // The endpoint takes a list of device ids; here it holds just this one device.
        List<Long> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        paramsMap.put("deviceList", deviceIdList);
        HttpUtil.postMap(UrlConfig.moveSmartDeviceUrl, paramsMap, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean beanClass) {
                hideProgressDialog();
                if ("0".equals(beanClass.getRetCode())) {
                    // Lets other screens refresh with the device's new room id. The React Native
                    // module is called only when both the package and its module exist.
                    EventBus.getDefault().post(new UpdateEvent(707,newRoomId));
                    if(MyApp.getInstance().reactNativePackage!=null && MyApp.getInstance().reactNativePackage.commModule!=null){
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }
                    ToastUtils.showToast(getString(R.string.setSuccess));
                    finish();
                } else {
                    ToastUtils.showToast(beanClass.getRetMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

        });
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                onSaveClicked();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_location_manager);
        setNormalTitleView(R.id.title_location, getString(R.string.location_manage));
        // ButterKnife binds rvRoomList and the title button clicks here, so init, whose response
        // later fills rvRoomList, has to run after this.
        unbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * The first call builds the adapter with the selected row and wires the click handler; later
     * calls only swap in the new list.
     */
    private void setupRoomAdapter(int selectedPosition) {

        if (roomAdapter == null) {
            roomAdapter = new RoomSelectAdapter(roomList, selectedPosition);
            rvRoomList.setLayoutManager(new LinearLayoutManager(mContext));
            rvRoomList.setAdapter(roomAdapter);
            roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    // Tapping the row already selected changes nothing. Any other row becomes the
                    // selection and its room id becomes newRoomId; tapping the last row, for
                    // example, sets newRoomId to 0.
                    if (roomAdapter.getSelectedPosition() != pos) {
                        newRoomId = roomList.get(pos).getRoomId();
                        roomAdapter.setSelectedPosition(pos);
                    }
                }
            });
        } else {
            roomAdapter.setNewData(roomList);
        }
    }
}
