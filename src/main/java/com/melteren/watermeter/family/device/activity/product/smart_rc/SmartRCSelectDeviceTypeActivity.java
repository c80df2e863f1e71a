/*
 * Shows a two-column grid of device types fetched from the server for one smart remote-control
 * device, and closes itself once an AddSmartRCSubDeviceSuccessEvent is posted on the default
 * EventBus. Callers pass the device id through start or startWithNewTask, and onCreate stores it
 * in RemoteControlSession, builds the grid, then requests the list. The request reads the id back
 * from the session. The device types in the response are appended to items, the one list that both
 * the adapter and the span lookup read.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceTypeAdapter2;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceAllBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.QueryDeviceTypeListRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartRCSelectDeviceTypeActivity extends BaseActivity {

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    protected Items items = new Items();
    protected MultiTypeAdapter adapter;

    private static final String DEVICE_ID_EXTRA = "device_id";

    public static void start(Context context, long deviceId) {
        Intent intent = new Intent(context, SmartRCSelectDeviceTypeActivity.class);
        intent.putExtra(DEVICE_ID_EXTRA, deviceId);
        context.startActivity(intent);
    }

    public static void startWithNewTask(Context context, long deviceId) {
        Intent intent = new Intent(context, SmartRCSelectDeviceTypeActivity.class);
        intent.putExtra(DEVICE_ID_EXTRA, deviceId);
        // Needed when context is not an activity, since Android refuses to start an activity from
        // such a context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_select_device_type);
        // Binding must follow setContentView so rvDeviceList can be found, and must come before
        // initView, which uses it.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.select_device_type), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        long deviceId = getIntent().getLongExtra(DEVICE_ID_EXTRA, -1);
        RemoteControlSession.getInstance(this).setCurrentDeviceId(deviceId);
        initView();
        // Registration happens after the request is sent; the guard avoids registering twice,
        // which EventBus rejects.
        loadDeviceTypes();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus drop its reference to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The event is delivered on the main thread whatever thread posts it, so finish runs there; a
     * successful add ends this selection step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(AddSmartRCSubDeviceSuccessEvent event){
        finish();
    }

    private void initView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        // Device types take one column; any other item spans the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = items.get(position);
                // Example: with items [type, type, type], positions 0 and 1 fill the first row and
                // position 2 sits alone in the first column of the next row.
                return item instanceof DeviceType ? 1 : 2;
            }
        });
        rvDeviceList.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(DeviceType.class, new DeviceTypeAdapter2(this));
        // The adapter shares this items list, so later changes to items appear after a notify
        // call.
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
        // The 2 matches the span count; 20 dp is converted to pixels for the current screen
        // density.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dpToPx(mContext, 20), true));
    }


    private void loadDeviceTypes() {
        // A stored id of 0 counts as no device: the screen shows a toast and closes without
        // sending any request.
        if (RemoteControlSession.getInstance(this).getCurrentDeviceId() == 0L) {
            ToastUtils.showToast("Get device data failed");
            finish();
        } else {
            // Cleared first so a reload cannot keep entries from an earlier response.
            items.clear();
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            QueryDeviceTypeListRequestBean bean = new QueryDeviceTypeListRequestBean();
            bean.setToken(userInfo.getToken());
            bean.setUserId(userInfo.getUserId());
            // The session's roll code is sent as the serial number, alongside the device id.
            bean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
            bean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
            HttpUtil.postJsonTyped(UrlConfig.queryDeviceTypeListUrl, bean.toJsonString(), DeviceAllBean.class, new Callback2<DeviceAllBean>() {
                @Override
                public void onFailure(String message) {
                    ToastUtils.showMessage(getString(R.string.select_device_get_list_failed));
                }

                @Override
                public void onSuccess(DeviceAllBean deviceAllBean) {
                    // Only a retCode of "0" is success; comparing from the literal also copes with
                    // a null code. Otherwise the server's retMsg is shown.
                    if ("0".equals(deviceAllBean.getRetCode())) {

                        List<DeviceType> deviceTypeList = deviceAllBean.getDeviceTypeList();
                        // A null list leaves the grid empty with no message.
                        if (deviceTypeList != null) {
                            items.addAll(deviceTypeList);
                            // items was changed directly, so the adapter must be told to redraw.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showMessage(deviceAllBean.getRetMsg());
                    }
                }

                @Override
                public void onResponse(String json) {
                    // Shows the same failure text as onFailure.
                    ToastUtils.showMessage(getString(R.string.select_device_get_list_failed));
                }
            });

        }
    }
}
