/*
 * Shows the signed-in user's remote-control devices of one device type in a list, loaded from the
 * server on creation and loaded again whenever an AddDeviceSuccessEvent arrives over EventBus. A
 * long press on a row asks for confirmation, then posts a delete request. The add button opens the
 * save screen when the Bluetooth session connects and holds a roll code, and the search screen
 * otherwise. Back sends a fixed frame over the session, waits half a second on a worker thread,
 * then disconnects and finishes. The shared items list backs the adapter, and each change to it is
 * followed by notifyDataSetChanged.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BeamDeviceAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class BeamMyDeviceActivity extends BaseActivity implements BeamDeviceAdapter.OnDeviceLongClickListener {
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    @BindView(R.id.ll_add)
    LinearLayout mAddLayout;
    /**
     * The same Items instance is handed to the adapter in initView, so edits made here show up
     * only once the adapter is notified.
     */
    protected Items items = new Items();
    protected MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_my_device);
        // The unbinder field is inherited from BaseActivity.
        unbinder = ButterKnife.bind(this);
        setTitle("REMOTES");
        initView();

        // The list is requested before the EventBus registration, so an add event can only trigger
        // a reload once this screen is registered.
        loadDeviceList();
        // The isRegistered guard is there because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Hands this activity to the BeamBleManager singleton.
        BeamBleManager.getInstance().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding on to, and posting to, a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(mContext).color(getResources().getColor(R.color.halfWhite)).size(1).build().addTo(rvDeviceList);
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MultiTypeAdapter();
        // Only HomeDeviceListBean has a registered binder, and this activity is passed to it as
        // both the context and the long-click listener.
        adapter.register(DeviceListBean.HomeDeviceListBean.class, new BeamDeviceAdapter(this, this));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
    }

    /* 断开蓝牙连接命令 */
    private void sendDisconnectCommand() {
        // The frame is the fixed hex bytes followed by one checksum computed over the same hex
        // string, so the checksum is always the last byte; the reply is only logged.
        byte[] data = HexUtils.hexToBytes("AA5504820000");
        byte[] bytes = HexUtils.appendByte(data, HexUtils.hexChecksum("AA5504820000"));
        RemoteControlSession.getInstance(this).writeBytes(bytes, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {
                LogUtils.logDebug("断开蓝牙 dataReceiver===" + Arrays.toString(HexUtils.bytesToHexArray(dataReceiver)));
            }
        });
    }

    /* 获取设备列表 */
    private void loadDeviceList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        RequestDeviceListBean requestDeviceListBean = new RequestDeviceListBean();
        // The request carries the user id, token and home id from the cached UserInfo, along with
        // a fixed device type.
        requestDeviceListBean.setUserId(userInfo.getUserId());
        requestDeviceListBean.setToken(userInfo.getToken());
        requestDeviceListBean.setHomeId(userInfo.getHomeId());
        requestDeviceListBean.setDeviceType(52);
        // The progress dialog is shown before the post, and each of the three callbacks hides it
        // again.
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getHomeDeviceListUrl, requestDeviceListBean.toJsonString(), DeviceListBean.class, new Callback2<DeviceListBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showToast("Get device failed");
            }

            @Override
            public void onSuccess(DeviceListBean entity) {
                hideProgressDialog();
                // Only retCode "0" counts as success; any other code shows the server's message
                // and leaves the rows as they are.
                if ("0".equals(entity.getRetCode())) {
                    List<DeviceListBean.HomeDeviceListBean> devices = entity.getHomeDeviceList();
                    // A null list leaves the current rows untouched instead of clearing them.
                    if (devices != null) {
                        // Clearing before addAll replaces the rows, so a reload after an add event
                        // does not duplicate the existing devices.
                        items.clear();
                        items.addAll(devices);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(entity.getRetMsg());
                }
            }

            @Override
            public void onResponse(String result) {
                // A raw response string is treated the same as a failure.
                hideProgressDialog();
                ToastUtils.showToast("Get device failed");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The back key is consumed by returning true, so the activity does not close at
                // once; the frame is written first, and the 500 ms pause on a separate thread
                // keeps the main thread free while it waits before disconnecting.
                sendDisconnectCommand();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            // If the sleep is interrupted, only the stack trace is printed, and
                            // the disconnect and finish still run.
                            e.printStackTrace();
                        }
                        RemoteControlSession.getInstance(BeamMyDeviceActivity.this).disconnect(true);
                        BeamMyDeviceActivity.this.finish();
                    }
                }).start();

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                //如果有已连接的设备,直接跳到保存添加设备界面,否则,跳转到搜索界面
                String rollCode = RemoteControlSession.getInstance(this).getRollCode();
                // The save screen opens only when the connect call returns true and the roll code
                // is non-empty; a false result, a null code or an empty code all lead to the
                // search screen.
                if (!RemoteControlSession.getInstance(this).connectBluetooth(this, "beam", true) || TextUtils.isEmpty(rollCode)) {
                    BeamSearchActivity.launch(mContext, 1, 0L);
                } else {
                    BeamSaveDeviceActivity.startActivity(mContext);

                }
                break;
        }
    }

    /**
     * Starts the screen with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BeamMyDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Delivery on the main thread lets loadDeviceList show its dialog and touch the adapter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDeviceSuccess(AddDeviceSuccessEvent event) {
        loadDeviceList();
    }

    @Override
    public void onDeviceLongClick(final DeviceListBean.HomeDeviceListBean device) {
        // A null device is ignored; the delete runs only on YES, and NO just closes the dialog.
        if (device != null) {
            new MaterialDialog.Builder(this).content((CharSequence) "Delete this device?").positiveText("YES").negativeText("NO").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    deleteDevice(device);
                }
            }).show();
        }
    }

    /* 删除设备 */
    private void deleteDevice(final DeviceListBean.HomeDeviceListBean device) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        // The body is a plain map rather than a request bean, with a fixed version string and the
        // app's current language.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());
        map.put("homeId", userInfo.getHomeId());//家庭id
        // The request takes a list of device ids, but here it always holds exactly one.
        List deviceList = new ArrayList();
        deviceList.add(device.getDeviceId());
        map.put("deviceList", deviceList);

        // Unlike the list load, no progress dialog is shown while the delete is pending.
        HttpUtil.postMap(UrlConfig.deleteSmartHomeDeviceUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast("Delete device failed");
            }

            @Override
            public void onSuccess(BaseResultBean entity) {
                if ("0".equals(entity.getRetCode())) {
                    // The row is removed locally only after retCode "0". Both failure callbacks
                    // only show a message, so the row stays.
                    items.remove(device);
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToast("Device delete successfully");
                } else {
                    ToastUtils.showToast(entity.getRetMsg());
                }
            }

            @Override
            public void onResponse(String result) {
                // A raw response string is reported as a failed delete, and the row stays.
                ToastUtils.showToast("Delete device failed");
            }
        });
    }
}
