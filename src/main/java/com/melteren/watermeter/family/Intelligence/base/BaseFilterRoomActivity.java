/*
 * Base screen for lists of smart devices that can be narrowed to one room. A subclass supplies the
 * layout and init; onCreate loads the user before either runs. The subclass fills deviceList and
 * the field adapter. loadRoomList fills roomList with an "all" entry first and a default-room
 * entry last. showRoomPopup lists those rooms, and picking one runs filterByRoom, which feeds a
 * subset of deviceList to the adapter. requestData passes this activity as the callback, so the
 * subclass's Callback2 methods receive the typed reply.
 */
package com.melteren.watermeter.family.Intelligence.base;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.SmartRoomAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.bean.SmartTaskList;
import com.melteren.watermeter.taskedit.TaskResultCallback;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * T gives each device a room id to filter on; M is the reply type parsed by requestData.
 */
public abstract class BaseFilterRoomActivity<T extends SmartDevice, M> extends BaseActivity
        implements View.OnClickListener, Callback2<M> {

    protected BaseQuickAdapter adapter;

    protected View emptyView;

    protected RecyclerView recyclerView;

    protected ArrayList<SmartRoomList.SmartRoom> roomList;

    /**
     * Index into roomList, passed to the popup adapter to mark the current room; position 0 is the
     * "all" entry after loadRoomList.
     */
    protected int selectedRoomIndex;

    protected UserInfo userInfo;

    protected PopupWindow roomPopup;

    /**
     * The full, unfiltered list; filterByRoom reads it and never changes it.
     */
    protected List<T> deviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = MyApp.getInstance().getUserInfo();

        setContentView(getLayoutResId());
        init();
    }

    public abstract int getLayoutResId();

    protected void showRoomPopup() {

        // The popup is built once, on the first call; later calls only show the existing window
        // again.
        if (roomPopup == null) {

            // This local adapter shadows the field, so setSelectedPosition below acts on the room
            // list, while filterByRoom updates the device list through the field.
            SmartRoomAdapter adapter = new SmartRoomAdapter(roomList, selectedRoomIndex);

            roomPopup = PopupWindowUtils.showLayoutAdapterPopup(this, R.layout.filter_room_pop, adapter, new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {

                    selectedRoomIndex = position;
                    adapter.setSelectedPosition(position);
                    roomPopup.dismiss();
                    filterByRoom(roomList.get(position).getRoomId());
                }
            });
        } else {

            PopupWindowUtils.showAtBottomLeft(roomPopup, this);
        }
    }

    private void filterByRoom(final long room) {

        List<T> list = new ArrayList<>();

        // -1 is the id of the "all" entry, which shows every device. Example: choosing the room
        // with id 7 keeps only devices whose roomId is 7, and id 0 (the default room) keeps
        // devices with roomId 0.
        if (room == -1) {

            list = deviceList;
        } else {
            for (T data : deviceList) {
                if (room == data.getRoomId()) {
                    list.add(data);
                }
            }
        }
        adapter.setNewData(list);
    }

    protected void requestData(String url, Class mClass) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("homeId", userInfo.getHomeId());

        // The reply is parsed into mClass and delivered to this activity's own Callback2 methods.
        HttpUtil.postMapTyped(url, map, mClass, this);
    }

    protected void loadRoomList() {
        QueryRoomList bean = new QueryRoomList();

        bean.setUserId(userInfo.getUserId());
        bean.setToken(userInfo.getToken());
        bean.setHomeId(userInfo.getHomeId());

        HttpUtil.postJsonTyped(UrlConfig.getSmartRoomListUrl, bean.toJsonString(), SmartRoomList.class, new Callback2<SmartRoomList>() {

            @Override
            public void onSuccess(SmartRoomList result) {

                if ("0".equals(result.getRetCode())) {
                    roomList = (ArrayList<SmartRoomList.SmartRoom>) result.getSmartRoomList();

                    // A missing room list becomes empty, so the two extra entries can still be
                    // added.
                    if (roomList == null) roomList = new ArrayList<>();
                    // "All" goes at position 0 with id -1 and the default room is appended with id
                    // 0; filterByRoom relies on these ids.
                    roomList.add(0, new SmartRoomList.SmartRoom(-1L, getString(R.string.all), "", "", 100));
                    roomList.add(new SmartRoomList.SmartRoom(0L, getString(R.string.default_room), "", "", 100));
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }

            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    protected void requestTasks(final TaskResultCallback<SmartTaskList> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("homeId", userInfo.getHomeId());

        // Both a failure and a raw response are reported to the callback as onFailure, and a null
        // callback is skipped.
        HttpUtil.postMap(UrlConfig.getExecuteDeviceListUrl, map, new Callback2<SmartTaskList>() {

            @Override
            public void onFailure(String msg) {
                if (callback != null) callback.onFailure(msg);
            }

            @Override
            public void onSuccess(SmartTaskList data) {
                if ("0".equals(data.retCode)) {
                    if (callback != null) callback.onResult(data);
                } else {
                    ToastUtils.showToast(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                if (callback != null) callback.onFailure(response);
            }
        });
    }

    /**
     * Requires the subclass to have set recyclerView and emptyView; emptyView is attached as a
     * header view of the adapter.
     */
    protected void refreshAdapter() {

        if (adapter != null) {

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.addHeaderView(emptyView);
        } else {
            LogUtils.logError("adapter not empty!!!");
        }
    }

    public abstract void init();

}
