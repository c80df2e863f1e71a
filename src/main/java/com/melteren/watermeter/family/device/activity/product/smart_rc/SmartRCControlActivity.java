/*
 * Shows a grid of remote-control keys for one remote device and sends the tapped key to the
 * server. start() packs the remote device and a device id into the Intent, and onCreate reads them
 * back before initViews builds the four-column grid and calls loadKeyValues. The key list fills
 * the shared items list, so a tap at a grid position looks up the same index and passes that key's
 * value and position to sendKeyValue. Both requests are built from the logged-in user's token and
 * id, the RemoteControlSession singleton and the remote device's library and remote ids.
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
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.SendKeyValueRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 智能家居-遥控器控制页面
 */
public class SmartRCControlActivity extends BaseActivity implements KeyValueAdapter.OnItemClickListener {
    /**
     * Extra keys written by start() and read back in onCreate; both sides must use these same
     * constants.
     */
    private static final String DATAS_KEY = "datas";
    private static final String DEVICE_ID_KEY = "device_id";

    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Read from the Intent in onCreate and used by every request, so it must be set before
     * initViews runs.
     */
    private GetRcDeviceListResultBean.RemoteDeviceList remoteDevice;
    protected MultiTypeAdapter mAdapter;
    protected Items items = new Items();
    /**
     * Stays -1 when the Intent carries no device_id extra; it is sent as the device id of the
     * key-list query.
     */
    private long deviceId;

    /**
     * Called last in onCreate, after ButterKnife has assigned rvList and the Intent extras have
     * been read, because it uses the view and ends by starting the network load.
     */
    private void initViews() {
        // 注册绑定关系、GridLayoutManager是继承自LinearLayoutManager，所以可以直接传给给setLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        // Four columns per row; the spacing decoration below is built for the same count of 4.
        rvList.setLayoutManager(layoutManager);

        mAdapter = new MultiTypeAdapter();
        mAdapter.register(KeyValueListBean.class, new KeyValueAdapter(this, this));
        // The adapter gets this Items instance once; later loads change this same list and then
        // call notifyDataSetChanged instead of calling setItems again.
        mAdapter.setItems(items);
        rvList.setAdapter(mAdapter);
        // Spacing is 10dp converted to pixels for the current screen density, so on a 3x screen
        // the gap is 30px.
        rvList.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dpToPx(mContext, 10), true));
        // The list is still empty at this point; the grid is filled only when loadKeyValues
        // succeeds.
        mAdapter.notifyDataSetChanged();

        loadKeyValues();
    }

    /**
     * 加载遥控器键值列表数据
     */
    private void loadKeyValues() {
        // Each of the three callbacks below hides this dialog before showing any toast.
        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean keyValueListRequestBean = new QueryKeyValueListRequestBean();
        keyValueListRequestBean.setToken(userInfo.getToken());
        keyValueListRequestBean.setUserId(userInfo.getUserId());
        keyValueListRequestBean.setLibraryId(remoteDevice.getLibraryId());
        // Serial number, category and brand come from the RemoteControlSession singleton, so that
        // session must already hold them when this page opens.
        keyValueListRequestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        // 智能家居设备aID
        keyValueListRequestBean.setDeviceId(deviceId);
        keyValueListRequestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        keyValueListRequestBean.setBrandId(RemoteControlSession.getInstance(this).getBrandId());
        // The user id is turned into a string by concatenation, for example 42 becomes "42".
        keyValueListRequestBean.setLibraryOwner(userInfo.getUserId() + "");
        keyValueListRequestBean.setSearchFlag(1);
        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, keyValueListRequestBean.toJsonString(), QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {
            @Override
            public void onFailure(String errString) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }

            @Override
            public void onSuccess(QueryKeyValueListResultBean result) {
                hideProgressDialog();
                // A retCode of "0" means success; comparing from the constant side sends a null
                // retCode to the else branch instead of throwing.
                if ("0".equals(result.getRetCode())) {
                    List<KeyValueListBean> dropList = result.getKeyValueList();
                    // A null or empty list leaves any keys already shown in place and only shows
                    // the data_empty toast.
                    if (dropList != null && dropList.size() > 0) {
                        // Clearing first makes a reload replace the grid rather than append to it.
                        items.clear();
                        items.addAll(dropList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(getString(R.string.data_empty));
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                // A raw-string response is handled the same way as a failure: the dialog is hidden
                // and the download-failed toast is shown.
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartrc_control);
        // Binding must come before initViews because it is what assigns rvList; the Unbinder goes
        // into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        // The caller must pass a non-null remote device, since the next lines and every request
        // call methods on it.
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
        // The grid position is an index into items; the cast holds because only KeyValueListBean
        // objects are ever added to items.
        KeyValueListBean keyValueListBean = (KeyValueListBean) items.get(position);
        sendKeyValue(keyValueListBean.getKeyValue(), keyValueListBean.getKeyPos());
    }

    /**
     * Opens this page for one remote device; the remote device object must be Serializable for
     * putExtra to accept it.
     */
    public static void start(Context context, GetRcDeviceListResultBean.RemoteDeviceList datas, long deviceId) {
        Intent starter = new Intent(context, SmartRCControlActivity.class);
        starter.putExtra(DATAS_KEY, datas);
        starter.putExtra(DEVICE_ID_KEY, deviceId);
        context.startActivity(starter);
    }

    /**
     * Sends one key press and reports the result only as a toast; the key grid is not changed by
     * this call.
     */
    private void sendKeyValue(String keyValue, String keyPos) {
        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        SendKeyValueRequestBean sendKeyValueRequestBean = new SendKeyValueRequestBean();
        sendKeyValueRequestBean.setToken(userInfo.getToken());
        sendKeyValueRequestBean.setUserId(userInfo.getUserId());
        // The device id here comes from RemoteControlSession, not from the deviceId field read
        // from the Intent.
        sendKeyValueRequestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        sendKeyValueRequestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        sendKeyValueRequestBean.setLibraryId(remoteDevice.getLibraryId());
        sendKeyValueRequestBean.setRemoteDeviceId(remoteDevice.getRemoteId());
        sendKeyValueRequestBean.setKeyValue(keyValue);
        sendKeyValueRequestBean.setKeyPos(keyPos);
        HttpUtil.postJsonTyped(UrlConfig.sendKeyValueUrl, sendKeyValueRequestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errString) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.data_send_failed));
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // Only a retCode of "0" counts as success; any other code shows the server's
                // retMsg.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.data_send_success));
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
}
