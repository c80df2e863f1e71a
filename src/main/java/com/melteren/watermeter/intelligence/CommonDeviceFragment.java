/*
 * Shows one room's devices as a list. The room arrives as a Parcelable argument, and lazyLoad
 * reads it and asks the base class to load that room's devices. showRoomDevices then replaces the
 * list contents and appends a placeholder entry before setting up the RecyclerView. EventBus
 * events on the main thread update the rows in place: online status, trigger flag and rename each
 * change a single row, and an UpdateEvent of type 706 reloads the whole list. The fragment
 * registers with EventBus in lazyLoad and unregisters in onDestroy.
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

public class CommonDeviceFragment extends RoomDeviceBaseActivity {

    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.rvDeviceList)
    EmptyRecyclerView mRecyclerView;

    private static final String ARG_DATAS = "datas";
    private SmartRoomList.SmartRoom room;

    public CommonDeviceFragment() {

    }

    /**
     * The room is stored with putParcelable, so lazyLoad can read it back under the same key.
     */
    public static CommonDeviceFragment newInstance(SmartRoomList.SmartRoom room) {

        CommonDeviceFragment fragment = new CommonDeviceFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATAS, room);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_device;
    }

    /**
     * Without arguments, room stays null and nothing loads, but the fragment still subscribes. The
     * isRegistered check keeps a repeated lazyLoad from registering twice, which EventBus rejects
     * with an exception.
     */
    @Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            room = getArguments().getParcelable(ARG_DATAS);
            loadRoomDevices(-1, 2);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Marks the first item with a matching id as online and rebinds only that row. If no id
     * matches, nothing changes. Every item, including the trailing placeholder, is cast to
     * FamilyDevice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceStatusUpdateModel event) {
        if (event == null)
            return;
        int deviceId = event.getDeviceId();
        for (int i = 0; i < items.size(); i++) {
            FamilyDeviceList.FamilyDevice device = (FamilyDeviceList.FamilyDevice) items.get(i);
            if (device.getDeviceId() == deviceId) {
                device.setDeviceStatus(getString(R.string.device_online));
                adapter.notifyItemChanged(i);
                return;
            }
        }
        return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusChanged(DeviceBufangStatusUpdateModel event) {
        if (event == null)
            return;
        LogUtils.logDebug("getDeviceId===" + event.getDeviceId() + ",getTriggerFlag" + event.getTriggerFlag());
        int deviceId = event.getDeviceId();
        for (int i = 0; i < items.size(); i++) {
            FamilyDeviceList.FamilyDevice device = (FamilyDeviceList.FamilyDevice) items.get(i);
            if (device.getDeviceId() == deviceId) {
                // The model changes and the row is rebound so it shows the new flag.
                device.setTriggerFlag(event.getTriggerFlag());
                adapter.notifyItemChanged(i);
                return;
            }
        }
        return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        // Only type 706 triggers a reload; every other type is ignored.
        switch (event.getType()) {
            case 706:
                loadRoomDevices(-1, 2);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceReNameEvent event) {
        if (event == null)
            return;
        long deviceId = event.getDeviceId();
        for (int i = 0; i < items.size(); i++) {
            FamilyDeviceList.FamilyDevice device = (FamilyDeviceList.FamilyDevice) items.get(i);
            if (device.getDeviceId() == deviceId) {
                device.setDeviceName(event.getNewName());
                adapter.notifyItemChanged(i);
                return;
            }
        }
        return;
    }

    @Override
    protected void showRoomDevices(List<FamilyDeviceList.FamilyDevice> familyDevices) {
        // The previous contents are discarded first, so reloads never duplicate rows. A null list
        // leaves only the placeholder.
        items.clear();
        if (familyDevices != null) {
            items.addAll(familyDevices);
        }

        // 末尾追加一个占位项（id为-999）
        FamilyDeviceList.FamilyDevice addDevice = new FamilyDeviceList.FamilyDevice();
        // The placeholder always ends up last. For example, three loaded devices give four items,
        // and the fourth has id -999.
        addDevice.setDeviceId(-999);
        items.add(addDevice);

        setupRecyclerView(mRecyclerView, llRoot, true, null);
    }
}
