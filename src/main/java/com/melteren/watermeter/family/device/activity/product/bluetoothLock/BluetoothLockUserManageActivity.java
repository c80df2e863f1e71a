/*
 * Shows the users of one lock device in a pull-to-refresh list, loaded from the server by device
 * id. start() passes the id as an intent extra. onCreate binds the views, runs init(), which sets
 * up the adapter and does the first load, and then registers with EventBus. loadUserList() empties
 * the shared items list, shows the spinner and posts the token, user id and device id. On a "0"
 * return code it fills the list again. A pull-to-refresh and a LockUserUpdateSuccessEvent each
 * trigger the same reload.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetLockUserListRequestBean;
import com.melteren.watermeter.bean.GetLockUserListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.LockUserUpdateSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.LockUserItemViewBinder;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothLockUserManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Extra key written by start() and read back in init(); both must use the same key or the id
     * arrives as the default.
     */
    private static final String EXTRA_DEVICE_ID = "device_id";
    protected MultiTypeAdapter adapter;
    /**
     * The same instance is handed to the adapter in init(), so changing this list and calling
     * notifyDataSetChanged is how rows change.
     */
    protected Items items = new Items();
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvLock)
    RecyclerView mRecyclerView;
    private long deviceId;

    public static void start(Context context, long deviceId) {
        Intent intent = new Intent(context, BluetoothLockUserManageActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    public void init() {
        // With no extra the id falls back to 0, and that value still goes into the request and to
        // the row binder.
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MultiTypeAdapter();
        // Each UserListBean row is drawn by LockUserItemViewBinder, which also gets this activity
        // and the device id.
        adapter.register(GetLockUserListResultBean.UserListBean.class, new LockUserItemViewBinder(this, deviceId));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(mContext)
                .color(getResources().getColor(R.color.bg_gray_title_line))
                .size(1)
                .hideLastDivider()
                .build()
                .addTo(mRecyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The items list must be attached before loadUserList() runs so the response fills the
        // list being shown.
        adapter.setItems(items);
        mRecyclerView.setAdapter(adapter);
        loadUserList();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_user_manage);
        // Binding must come before init(), which dereferences mSwipeRefreshLayout and
        // mRecyclerView.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_bluetooth_lock_alarm_history, getResources().getString(R.string.userManager));
        init();
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops update events from reaching this destroyed activity and its views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadUserList() {
        // Clearing first makes each reload replace the rows instead of appending to them, and the
        // list stays empty while the request runs.
        items.clear();
        adapter.notifyDataSetChanged();
        // Every callback branch below turns the spinner off again.
        mSwipeRefreshLayout.setRefreshing(true);

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetLockUserListRequestBean getLockUserListRequestBean = new GetLockUserListRequestBean();
        getLockUserListRequestBean.setToken(userInfo.getToken());
        getLockUserListRequestBean.setUserId(userInfo.getUserId());
        getLockUserListRequestBean.setDeviceId(deviceId);


        HttpUtil.postJsonTyped(UrlConfig.getSmartLockUserListUrl, getLockUserListRequestBean.toJsonString(), GetLockUserListResultBean.class, new Callback2<GetLockUserListResultBean>() {
            @Override
            public void onFailure(String e) {
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(getString(R.string.datas_get_failed));
            }

            @Override
            public void onSuccess(GetLockUserListResultBean result) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Only return code "0" fills the list; any other code shows the server's message
                // and leaves the list empty.
                if ("0".equals(result.getRetCode())) {
                    List<GetLockUserListResultBean.UserListBean> datas = result.getUserList();
                    // A null or empty user list leaves the screen blank without any message.
                    if (datas != null && datas.size() > 0) {
                        items.addAll(datas);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }

            }

            @Override
            public void onResponse(String s) {
                // Handled exactly like onFailure: spinner off and the generic load-failed toast.
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(getString(R.string.datas_get_failed));
            }
        });
    }

    @Override
    public void onRefresh() {
        loadUserList();
    }

    /**
     * MAIN thread mode is needed because loadUserList() touches views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoSuccessed(LockUserUpdateSuccessEvent event) {
        loadUserList();
    }
}
