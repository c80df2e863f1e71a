/*
 * Shows the remote sub-devices of one parent device in a two-column grid, and lets the user delete
 * one with a long press. onCreate clears RemoteControlSession and stores the parent device id in
 * it for later screens, builds the adapter over the shared items list, and loads the list.
 * loadDeviceList refills items, and it runs again after a successful delete and on every
 * AddSmartRCSubDeviceSuccessEvent. Deletion goes long click, then confirmation dialog, then
 * deleteDevice, then a reload.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RemoteDeviceAddAdapter;
import com.melteren.watermeter.adapter.RemoteDeviceAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GetRcDeviceListRequestBean;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartRCMyDeviceActivity extends BaseActivity implements RemoteDeviceAdapter.RemoteLongClickListener {

    /**
     * The adapter reads this list directly, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    protected Items items = new Items();
    protected MultiTypeAdapter adapter;
    private static final String EXTRA_DEVICE_ID = "device_id";
    /**
     * The parent device id, or 0 when the intent carries no extra.
     */
    private long deviceId;
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;


    /**
     * The dialog is shown before its texts and listeners are set. Confirming parses remoteId with
     * Long.parseLong, which throws NumberFormatException for non-numeric text.
     */
    private void showDeleteDialog(String remoteId) {
        InputDialog2 dialog = new InputDialog2(mContext, false);
        dialog.show();
        dialog.setTitleText(getString(R.string.tips_title));
        dialog.setMessageText(getString(R.string.tips_delete_device));
        dialog.setCanceledOnTouchOutside(true);
        dialog.showCancelButton();
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                deleteDevice(Long.parseLong(remoteId));
            }
        });
        dialog.setCancelListener(new InputDialog2.CancelListener() {
            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }
        });
    }


    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvDeviceList.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        // Two item types share the grid: real remotes are drawn by RemoteDeviceAdapter, which
        // reports long clicks back to this activity, and the add tile is drawn by
        // RemoteDeviceAddAdapter.
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceList.class, new RemoteDeviceAdapter(this, deviceId, this));
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceAdd.class, new RemoteDeviceAddAdapter(this, deviceId));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
        // The spacing of 20dp is converted to pixels for the two-column decoration.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dpToPx(mContext, 20), true));
    }

    private void loadDeviceList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        String token = userInfo.getToken();

        GetRcDeviceListRequestBean requestBean = new GetRcDeviceListRequestBean();
        requestBean.setToken(token);
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);
        HttpUtil.postJsonTyped(UrlConfig.getRemoteDeviceListUrl, requestBean.toJsonString(), GetRcDeviceListResultBean.class, new Callback2<GetRcDeviceListResultBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(getString(R.string.get_device_list_failed));
            }

            @Override
            public void onSuccess(GetRcDeviceListResultBean response) {
                // With retCode "0" and a non-null list, the items are replaced and the add tile is
                // appended last. Three remotes give four items, with the add tile at position 3. A
                // null list leaves the old items with no message.
                if ("0".equals(response.getRetCode())) {
                    List<GetRcDeviceListResultBean.RemoteDeviceList> list = response.getRemoteDeviceList();
                    if (list != null) {
                        items.clear();
                        items.addAll(list);
                        items.add(new GetRcDeviceListResultBean.RemoteDeviceAdd(deviceId));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(getString(R.string.get_device_list_failed));
            }
        });
    }

    @Override
    public void onRemoteLongClick(final String s) {
        showDeleteDialog(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_my_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.my_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);
        // The session is cleared first so that values from an earlier remote flow do not carry
        // over. Only the current device id is then set, and the download screen reads it back.
        RemoteControlSession.getInstance(SmartRCMyDeviceActivity.this).clear();
        RemoteControlSession.getInstance(SmartRCMyDeviceActivity.this).setCurrentDeviceId(deviceId);
        initView();
        loadDeviceList();
        // Registration follows the first load, and the check prevents registering twice.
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
     * Runs on the main thread, because it rewrites the items the adapter reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(AddSmartRCSubDeviceSuccessEvent event) {
        loadDeviceList();
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK allows this to be started from a context that is not an activity.
     */
    public static void startInNewTask(Context context, long deviceId) {
        Intent intent = new Intent(context, SmartRCMyDeviceActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, long deviceId) {
        Intent intent = new Intent(context, SmartRCMyDeviceActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    /**
     * Posts a form map that holds the parent deviceId as a long and the remote id converted back
     * to text. The progress dialog is hidden in all three callbacks.
     */
    private void deleteDevice(long remoteId) {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        String token = userInfo.getToken();

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());
        map.put("deviceId", deviceId);
        map.put("remoteId", "" + remoteId);
        HttpUtil.postMap(UrlConfig.deleteRemoteDeviceUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.deleteFailTryAgain));
            }

            @Override
            public void onSuccess(BaseResultBean response) {
                hideProgressDialog();
                // Only retCode "0" triggers a reload, so the deleted tile disappears. On any other
                // code the grid is left as it was.
                if ("0".equals(response.getRetCode())) {
                    loadDeviceList();
                    ToastUtils.showToast(getString(R.string.deviceDeleteSuccess));
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.deleteFailTryAgain));
            }
        });
    }

}
