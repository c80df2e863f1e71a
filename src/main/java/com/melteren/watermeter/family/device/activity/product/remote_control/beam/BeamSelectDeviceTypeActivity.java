/*
 * Lists the device types for the current remote-control device, combining types fetched from the
 * server with two fixed local entries and tagging each with a library code read from
 * BeamPreferences. onCreate binds the views, takes the title from RemoteControlSession, attaches
 * the adapter to the shared items list, starts the request and subscribes to EventBus. The request
 * callback fills items, and onResume reruns the tagging whenever the list is non-empty. A
 * BeamBlueDisconnectEvent or the back key closes the screen; the back key also posts
 * FinishBeamSearchEvent.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BeamDeviceTypeBinder;
import com.melteren.watermeter.bean.DeviceAllBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.QueryDeviceTypeListRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.event.BeamBlueDisconnectEvent;
import com.melteren.watermeter.event.FinishBeamSearchEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamSelectDeviceTypeActivity extends BeamBaseNavigationActivity {
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    /**
     * Backing list that the adapter holds as the same instance, so code mutates it in place and
     * then calls notifyDataSetChanged instead of handing over a new list.
     */
    protected Items items = new Items();

    protected MultiTypeAdapter adapter;

    public static void startActivity(Context ctx) {
        Intent it = new Intent(ctx, BeamSelectDeviceTypeActivity.class);
        ctx.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beam_select_device_type);

        unbinder = ButterKnife.bind(this);

        setTitleText(RemoteControlSession.getInstance(this).getCurrentDeviceName());

        initView();

        // loadDeviceTypes may call finish(), but onCreate keeps running, so EventBus registration
        // below still happens.
        loadDeviceTypes();

        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread whatever thread posted it, so
     * finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamBlueDisconnectEvent event) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the default back handling does not run
            // after this manual finish; other keys fall through to super.
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new FinishBeamSearchEvent());
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));

        // Draws a 1-pixel halfWhite divider between rows.
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(mContext)
                .color(getResources().getColor(R.color.halfWhite))
                .size(1)
                .build()
                .addTo(rvDeviceList);

        rvDeviceList.setItemAnimator(new DefaultItemAnimator());

        adapter = new MultiTypeAdapter();
        adapter.register(DeviceType.class, new BeamDeviceTypeBinder(this));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
    }

    /**
     * Appends two entries with local icons and beamLocalType 1 and 2. They always land after any
     * server types already in items, and because they get no type code here, updateLibraryIds
     * assigns them no stored code.
     */
    private void addLocalDeviceTypes() {
        DeviceType deviceType = new DeviceType();
        deviceType.setTypeName("ACTIVITIES");
        deviceType.setTypeLogoURLLocalRes(R.mipmap.ic_beam_type_activities);
        deviceType.setBeamLocalType(1);
        items.add(deviceType);

        DeviceType deviceType1 = new DeviceType();
        deviceType1.setTypeName("CUSTOM BUTTONS");
        deviceType1.setTypeLogoURLLocalRes(R.mipmap.ic_beam_type_abc);
        deviceType1.setBeamLocalType(2);
        items.add(deviceType1);
        adapter.notifyDataSetChanged();
    }

    private void loadDeviceTypes() {
        // A device id of 0 stops the load before any request: an error is logged and toasted, and
        // the screen closes.
        if (RemoteControlSession.getInstance(this).getCurrentDeviceId() == 0) {
            LogUtils.logError("Get device data failed0000000");
            ToastUtils.showToast("Get device data failed");
            finish();
            return;
        }

        // Clearing first keeps a repeated load from duplicating entries.
        items.clear();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryDeviceTypeListRequestBean params = new QueryDeviceTypeListRequestBean();
        params.setToken(userInfo.getToken());
        params.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        params.setUserId(userInfo.getUserId());
        params.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());

        HttpUtil.postJsonTyped(UrlConfig.queryDeviceTypeListUrl, params.toJsonString(), DeviceAllBean.class, new Callback2<DeviceAllBean>() {
            @Override
            public void onFailure(String error) {
                LogUtils.logError("Get device data failed(1)：" + error);
                ToastUtils.showMessage("Get device data failed(1)：" + error);
                addLocalDeviceTypes();
            }

            @Override
            public void onSuccess(DeviceAllBean bean) {
                // Only retCode "0" with a non-null list fills items: server types first, then the
                // local entries, then the library codes. A null list leaves items empty; any other
                // retCode also leaves it empty and shows the server's message.
                if ("0".equals(bean.getRetCode())) {
                    List<DeviceType> deviceTypes = bean.getDeviceTypeList();
                    if (deviceTypes != null) {
                        items.addAll(deviceTypes);
                        addLocalDeviceTypes();
                        updateLibraryIds();
                    }
                }else {
                    ToastUtils.showMessage(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String json) {
                LogUtils.logError("Get device data failed(2):" + json);
                ToastUtils.showMessage("Get device data failed(2):" + json);
                addLocalDeviceTypes();
            }
        });
    }

    private void updateLibraryIds() {
        // The raw cast treats every item as a DeviceType, so any other item type in items would
        // raise ClassCastException.
        for (DeviceType item : (Iterable<DeviceType>) (Iterable) items) {
            String libraryId = "";
            // Type codes "00" through "05" map in order to the six stored device codes; for
            // example, an item with code "02" gets getDeviceCodeThree. Any other code resets the
            // item's library id to the initial value set above.
            if ("00".equals(item.getTypeCode())) {
                libraryId = BeamPreferences.getInstance().getDeviceCodeOne(mContext);
            } else if ("01".equals(item.getTypeCode())) {
                libraryId = BeamPreferences.getInstance().getDeviceCodeTwo(mContext);
            } else if ("02".equals(item.getTypeCode())) {
                libraryId = BeamPreferences.getInstance().getDeviceCodeThree(mContext);
            } else if ("03".equals(item.getTypeCode())) {
                libraryId = BeamPreferences.getInstance().getDeviceCodeFour(mContext);
            } else if ("04".equals(item.getTypeCode())) {
                libraryId = BeamPreferences.getInstance().getDeviceCodeFive(mContext);
            } else if ("05".equals(item.getTypeCode())) {
                libraryId = BeamPreferences.getInstance().getDeviceCodeSix(mContext);
            }
            item.setLibraryId(libraryId);
        }
        // One full refresh after the loop instead of one per item.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips tagging while items is still empty, as on the first onResume right after onCreate
        // while the request is pending. Later resumes re-read the codes from BeamPreferences.
        if (items.size() > 0) {
            updateLibraryIds();
        }
    }
}
