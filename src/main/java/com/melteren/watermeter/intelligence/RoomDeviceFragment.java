/*
 * Shows the devices of one room in a list and keeps that list in step with events posted on the
 * default EventBus. newInstance stores the room in the fragment arguments. lazyLoad reads it back,
 * requests the room's devices and registers for events. showRoomDevices then replaces the shared
 * items with the result and sets up the list view. Status, rename and trigger-flag events edit the
 * matching item in place, an update of type 707 reloads the whole room, and onDestroy unregisters.
 */
package com.melteren.watermeter.intelligence;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.customView.EmptyRecyclerView;
import com.melteren.watermeter.event.DeviceReNameEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceBufangStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 空间内设备列表
 */
public class RoomDeviceFragment extends RoomDeviceBaseActivity {
    /**
     * Argument key under which newInstance stores the room and lazyLoad reads it back.
     */
    private static final String DATAS_ARG = "datas";

    private SmartRoomList.SmartRoom room;
    @BindView(R.id.rvDeviceList)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.emptyview)
    View emptyView;


    public static RoomDeviceFragment newInstance(SmartRoomList.SmartRoom room) {
        RoomDeviceFragment fragment = new RoomDeviceFragment();
        Bundle args = new Bundle();
        // The room is stored as a Parcelable in the arguments, which the framework restores when
        // it recreates the fragment, so lazyLoad can still read it.
        args.putParcelable(DATAS_ARG, room);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_device;
    }

    @Override
    protected void lazyLoad() {
        // The room is only read and loaded when arguments exist, but registration happens either
        // way.
        if (getArguments() != null) {
            room = getArguments().getParcelable(DATAS_ARG);
            loadRoomDevices(room.getRoomId(), 0);
        }
        // The default EventBus throws if the same subscriber registers twice, and lazyLoad may run
        // more than once, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding and calling a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void showRoomDevices(List<FamilyDeviceList.FamilyDevice> list) {
        // A null list leaves the current items and list untouched. A non-null list, even an empty
        // one, replaces them all.
        if (list != null) {
            items.clear();
            items.addAll(list);
            setupRecyclerView(mRecyclerView, llRoot, false, emptyView);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceStatusUpdateModel model) {
        if (model != null) {
            int deviceId = model.getDeviceId();
            // Only the first item with the event's device id changes. Its status text is set to
            // the online string whatever else the event holds, and only that row is redrawn.
            for (int i = 0; i < items.size(); i++) {
                FamilyDeviceList.FamilyDevice d = (FamilyDeviceList.FamilyDevice) items.get(i);
                if (d.getDeviceId() == deviceId) {
                    d.setDeviceStatus(getString(R.string.device_online));
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceReNameEvent event) {
        if (event != null) {
            // Any exception while matching, such as a failed cast of an item, is printed and the
            // list is left as it was.
            try {
                long deviceId = event.getDeviceId();
                for (int i = 0; i < items.size(); i++) {
                    FamilyDeviceList.FamilyDevice d = (FamilyDeviceList.FamilyDevice) items.get(i);
                    if (d.getDeviceId() == deviceId) {
                        d.setDeviceName(event.getNewName());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomDeviceChanged(UpdateEvent event) {
        if (event != null)
            if (event.getType() == 707) {
                loadRoomDevices(room.getRoomId(), 0);
            }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceBufangStatusUpdateModel model) {
        if (model != null && items != null) {
            LogUtils.logDebug("getDeviceId==="+model.getDeviceId()+",getTriggerFlag"+model.getTriggerFlag());
            int deviceId = model.getDeviceId();
            // Only the stored trigger flag of the first matching item changes; no row is redrawn
            // here.
            for (int i = 0; i < items.size(); i++) {
                FamilyDeviceList.FamilyDevice d = (FamilyDeviceList.FamilyDevice) items.get(i);
                if (d.getDeviceId() == deviceId) {
                    d.setTriggerFlag(model.getTriggerFlag());
                    break;
                }
            }
        }
    }

}
