/*
 * Shows a fixed six-key remote for an air conditioner and sends the chosen setting to the server.
 * initViews fills the grid with six local keys, coded "00" to "05", and then queryAcInfo loads the
 * current power, mode, temperature, wind, swing and speed into fields. Each tap steps the matching
 * field through its range in onItemClick, and sendKeyCode sends that one value together with a key
 * number chosen from the key code. On success, showStatusToast reads the same fields on the UI
 * thread to build its toast.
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
import com.melteren.watermeter.adapter.KeyValueAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QuerySmartRCACInfoRequestBean;
import com.melteren.watermeter.bean.QuerySmartRCACinfoResultBean;
import com.melteren.watermeter.bean.SendKeyValueRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 智能家居-空调遥控设备控制页面
 */
public class SmartRCControlForACActivity extends BaseActivity implements KeyValueAdapter.OnItemClickListener {
    /**
     * Extra keys written by start() and read back in onCreate; both sides must use these same
     * constants.
     */
    private static final String DATAS_KEY = "datas";
    private static final String DEVICE_ID_KEY = "device_id";

    @BindView(R.id.rvList)
    RecyclerView rvList;

    private GetRcDeviceListResultBean.RemoteDeviceList remoteDevice;
    protected MultiTypeAdapter mAdapter;
    protected Items items = new Items();
    /**
     * Stays -1 when the Intent has no device_id extra; it is used by both the state query and the
     * send request.
     */
    private long deviceId;

    /**
     * These fields hold the current air-conditioner state. They start at these defaults,
     * queryAcInfo overwrites them, and each tap in onItemClick steps one of them.
     */
    private int power = 0;
    private int mode = 0;
    /**
     * Temperature runs from 16 to 30 and wraps from 30 back to 16.
     */
    private int temp = 16;
    private int wind = 0;
    private int swing = 0;
    private int speed = 0;

    /**
     * Same grid setup as the general remote page, except that the keys are local placeholders and
     * no key list is downloaded.
     */
    private void initViews() {
        // 注册绑定关系、GridLayoutManager是继承自LinearLayoutManager，所以可以直接传给给setLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rvList.setLayoutManager(layoutManager);

        mAdapter = new MultiTypeAdapter();
        mAdapter.register(KeyValueListBean.class, new KeyValueAdapter(this, this));
        mAdapter.setItems(items);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dpToPx(mContext, 10), true));

        // The grid is filled before the state query, so the keys show at once, even if the query
        // fails.
        addPlaceholderItems();

        mAdapter.notifyDataSetChanged();

        queryAcInfo();
    }

    /**
     * Adds six keys in a fixed order, so positions 0 to 5 match key codes "00" to "05";
     * onItemClick and sendKeyCode both branch on these codes.
     */
    private void addPlaceholderItems() {
        KeyValueListBean power = new KeyValueListBean();
        power.setKeyCode("00");
        power.setKeyName(getString(R.string.power));
        items.add(power);
        KeyValueListBean mode = new KeyValueListBean();
        mode.setKeyCode("01");
        mode.setKeyName(getString(R.string.change_model));
        items.add(mode);
        KeyValueListBean temp = new KeyValueListBean();
        temp.setKeyCode("02");
        temp.setKeyName(getString(R.string.set_temperature));
        items.add(temp);
        KeyValueListBean wind = new KeyValueListBean();
        wind.setKeyCode("03");
        wind.setKeyName(getString(R.string.wind));
        items.add(wind);
        KeyValueListBean swing = new KeyValueListBean();
        swing.setKeyCode("04");
        swing.setKeyName(getString(R.string.swing));
        items.add(swing);
        KeyValueListBean speed = new KeyValueListBean();
        speed.setKeyCode("05");
        speed.setKeyName(getString(R.string.fan_speed));
        items.add(speed);
    }

    /**
     * 查询空调状态
     */
    private void queryAcInfo() {
        // Loads the current state so that the first tap steps from the device's value rather than
        // the defaults.
        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QuerySmartRCACInfoRequestBean queryRequestBean = new QuerySmartRCACInfoRequestBean();
        queryRequestBean.setToken(userInfo.getToken());
        queryRequestBean.setUserId(userInfo.getUserId());
        queryRequestBean.setDeviceId(deviceId);
        queryRequestBean.setRemoteDeviceId(remoteDevice.getRemoteId());
        HttpUtil.postJsonTyped(UrlConfig.queryRemoteAcInfoUrl, queryRequestBean.toJsonString(), QuerySmartRCACinfoResultBean.class, new Callback2<QuerySmartRCACinfoResultBean>() {
            @Override
            public void onFailure(String errString) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.camera_getdeviceinfo_failed));
            }

            @Override
            public void onSuccess(QuerySmartRCACinfoResultBean result) {
                hideProgressDialog();
                // Only a retCode of "0" overwrites the six fields; on any other code or on failure
                // they keep their previous values.
                if ("0".equals(result.getRetCode())) {
                    power = result.getPower();
                    mode = result.getMode();
                    temp = result.getTemp();
                    wind = result.getWind();
                    swing = result.getSwing();
                    speed = result.getSpeed();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.camera_getdeviceinfo_failed));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartrc_ac_control);
        unbinder = ButterKnife.bind(this);
        // The caller must pass a non-null remote device, since the title and both requests call
        // methods on it.
        remoteDevice = (GetRcDeviceListResultBean.RemoteDeviceList) getIntent().getSerializableExtra(DATAS_KEY);
        deviceId = getIntent().getLongExtra(DEVICE_ID_KEY, -1);
        setTitleView(R.id.title_config_network, remoteDevice.getRemoteName(), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // Steps only the field for the tapped key and then sends it; a key code outside "00" to
        // "05" changes nothing but is still passed to sendKeyCode.
        KeyValueListBean keyValueListBean = (KeyValueListBean) items.get(position);
        String keyCode = keyValueListBean.getKeyCode();
        // Power is a 0/1 toggle: 0 becomes 1 and any other value becomes 0.
        if ("00".equals(keyCode)) {
            if (power == 0) {
                power = 1;
            } else {
                power = 0;
            }
        } else if ("01".equals(keyCode)) {
            // Mode cycles through 0 to 4; for example 4 becomes 5, which is over the limit, so it
            // wraps to 0.
            mode++;
            if (mode > 4) {
                mode = 0;
            }
        } else if ("02".equals(keyCode)) {
            // Example: 30 becomes 31, which is over the limit, so it wraps to 16; from 16 a tap
            // gives 17.
            temp++;
            if (temp > 30) {
                temp = 16;
            }
        } else if ("03".equals(keyCode)) {
            // Wind has only the values 0 and 1, so each tap toggles it.
            wind++;
            if (wind > 1) {
                wind = 0;
            }
        } else if ("04".equals(keyCode)) {
            // Swing and fan speed both cycle through 0 to 3 and wrap back to 0 after 3.
            swing++;
            if (swing > 3) {
                swing = 0;
            }
        } else if ("05".equals(keyCode)) {
            speed++;
            if (speed > 3) {
                speed = 0;
            }
        }

        // The stepped value is kept whatever the send outcome, since none of the send callbacks
        // change these fields.
        sendKeyCode(keyCode);
    }

    public static void start(Context context, GetRcDeviceListResultBean.RemoteDeviceList datas, long deviceId) {
        Intent starter = new Intent(context, SmartRCControlForACActivity.class);
        starter.putExtra(DATAS_KEY, datas);
        starter.putExtra(DEVICE_ID_KEY, deviceId);
        context.startActivity(starter);
    }

    /**
     * Builds one send request carrying only the stepped value for keyCode and a key number, then
     * reports the result in a toast. A switch on a String throws on null, so keyCode must be
     * non-null.
     */
    private void sendKeyCode(final String keyCode) {
        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        SendKeyValueRequestBean sendKeyValueRequestBean = new SendKeyValueRequestBean();
        sendKeyValueRequestBean.setToken(userInfo.getToken());
        sendKeyValueRequestBean.setUserId(userInfo.getUserId());
        // Unlike the general remote page, the device id here comes from the Intent rather than
        // from RemoteControlSession.
        sendKeyValueRequestBean.setDeviceId(deviceId);
        sendKeyValueRequestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        sendKeyValueRequestBean.setLibraryId(remoteDevice.getLibraryId());
        sendKeyValueRequestBean.setRemoteDeviceId(remoteDevice.getRemoteId());
        // This method sets only the field that matches keyCode on the request; it does not set the
        // other five values.
        switch (keyCode) {
            case "00":
                sendKeyValueRequestBean.setPower(power);
                break;
            case "01":
                sendKeyValueRequestBean.setMode(mode);
                break;
            case "02":
                sendKeyValueRequestBean.setTemp(temp);
                break;
            case "03":
                sendKeyValueRequestBean.setWind(wind);
                break;
            case "04":
                sendKeyValueRequestBean.setSwing(swing);
                break;
            case "05":
                sendKeyValueRequestBean.setSpeed(speed);
                break;
        }

        // Maps the key code to the number sent as the current key; it stays -1, and the field is
        // left unset, for any other code.
        int currentKey = -1;
        if ("00".equals(keyCode)) {
            currentKey = 14;
        } else if ("01".equals(keyCode)) {
            currentKey = 1;
        } else if ("02".equals(keyCode)) {
            currentKey = 10;
        } else if ("03".equals(keyCode)) {
            currentKey = 5;
        } else if ("04".equals(keyCode)) {
            // Swing is checked after it has been stepped. For example, a tap when swing was 1
            // makes it 2 and sends 8; any other swing value sends 5, the same number as wind.
            if (swing == 2) {
                currentKey = 8;
            } else {
                currentKey = 5;
            }
        } else if ("05".equals(keyCode)) {
            currentKey = 4;
        }

        if (currentKey != -1) {
            sendKeyValueRequestBean.setCurrentKey(currentKey);
        }
        HttpUtil.postJsonTyped(UrlConfig.sendKeyValueUrl, sendKeyValueRequestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errString) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.data_send_failed));
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    // The status toast appears only on success and reads the fields when it runs,
                    // not when the request was sent.
                    showStatusToast(keyCode);
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.data_send_failed));
            }
        });
    }

    private void showStatusToast(final String keyCode) {
        // Posting to the UI thread shows the toast there, whichever thread runs the network
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String showStr = "";
                if ("00".equals(keyCode)) {
                    showStr = power == 0 ? "" : "";
                } else if ("01".equals(keyCode)) {
                    switch (mode) {
                        case 0:
                            showStr = "";
                            break;
                        case 1:
                            showStr = "";
                            break;
                        case 2:
                            showStr = "";
                            break;
                        case 3:
                            showStr = "";
                            break;
                        case 4:
                            showStr = "";
                            break;
                    }
                } else if ("02".equals(keyCode)) {
                    showStr = temp + "";
                } else if ("03".equals(keyCode)) {
                    switch (wind) {
                        case 0:
                            showStr = "";
                            break;
                        case 1:
                            showStr = "";
                            break;
                    }
                } else if ("04".equals(keyCode)) {
                    switch (swing) {
                        case 0:
                            showStr = "";
                            break;
                        case 1:
                            showStr = "";
                            break;
                        case 2:
                            showStr = "";
                            break;
                        case 3:
                            showStr = "";
                            break;
                    }
                } else if ("05".equals(keyCode)) {
                    switch (speed) {
                        case 0:
                            showStr = "";
                            break;
                        case 1:
                            showStr = "";
                            break;
                        case 2:
                            showStr = "";
                            break;
                        case 3:
                            showStr = "";
                            break;
                    }
                }

                ToastUtils.showToast("" + showStr);
            }
        });
    }
}
