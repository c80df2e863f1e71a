/*
 * Shows the users of one lock device as a list and returns the one the user taps to the calling
 * screen. onCreate reads the key type, the caller's position and the device id from the intent.
 * init then wires the adapter and asks the server for the users that match that device and key
 * type. A good reply is appended to the list the adapter already holds. A tap puts the caller's
 * position and the chosen user id into the result and finishes.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LockUserListAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetLockUserListRequestBean;
import com.melteren.watermeter.bean.GetLockUserListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LockUserListSelectActivity extends BaseActivity {
    public static final String EXTRA_PARAM_POSITION = "param_position";
    public static final String RESULT_PARAM_VALUE = "result_param_value";
    /**
     * Returns EXTRA_PARAM_POSITION unchanged, so the caller can tell which of its own rows asked
     * for a user.
     */
    public static final String RESULT_PARAM_POSITION = "result_param_position";
    public static final String EXTRA_KEY_TYPE = "key_type";
    public static final String EXTRA_DEVICE_ID = "device_id";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private com.chad.library.adapter.base.BaseQuickAdapter adapter;
    private int keyType = -1;
    /**
     * The row index supplied by the caller, or -1 when the extra is absent; it is not the index of
     * the tapped user.
     */
    private int position = -1;
    /**
     * The adapter is given this same list instance, so the list must be filled in place and never
     * reassigned.
     */
    private List<GetLockUserListResultBean.UserListBean> userList = new ArrayList<>();
    private long deviceId = -1;

    private void init() {
        adapter = new LockUserListAdapter(userList);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The outer position is the caller's row, while the listener's own position
                // parameter selects the tapped user.
                bundle.putInt(RESULT_PARAM_POSITION, LockUserListSelectActivity.this.position);
                bundle.putString(RESULT_PARAM_VALUE, userList.get(position).getUserId());
                intent.putExtras(bundle);
                // Uses result code 1, the value of RESULT_FIRST_USER, rather than RESULT_OK, so
                // the caller must check for 1.
                setResult(1, intent);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        loadUserList();
    }


    private void loadUserList() {
        // Clears the list before each request so a reload does not duplicate entries; the adapter
        // is notified only once data arrives.
        userList.clear();
        // Expects the app to already hold a UserInfo; its token and user id go out with the device
        // id and key type.
        UserInfo info = MyApp.getInstance().getUserInfo();
        GetLockUserListRequestBean bean = new GetLockUserListRequestBean();
        bean.setToken(info.getToken());
        bean.setUserId(info.getUserId());
        bean.setDeviceId(deviceId);
        bean.setKeyType(keyType);
        HttpUtil.postJsonTyped(UrlConfig.getSmartLockUserListUrl, bean.toJsonString(), GetLockUserListResultBean.class, new Callback2<GetLockUserListResultBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(getString(R.string.datas_get_failed));
            }

            @Override
            public void onSuccess(GetLockUserListResultBean getLockUserListResultBean) {
                    // Only retCode "0" counts as success; any other code shows the server's
                    // message and leaves the list empty.
                    if ("0".equals(getLockUserListResultBean.getRetCode())) {
                        List<GetLockUserListResultBean.UserListBean> userList = getLockUserListResultBean.getUserList();
                        // This local userList shadows the field, and a null or empty result leaves
                        // the screen blank without a message.
                        if (userList != null && userList.size() > 0) {
                            LockUserListSelectActivity.this.userList.addAll(userList);
                            LockUserListSelectActivity.this.adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.show(getLockUserListResultBean.getRetMsg());
                    }
            }

            @Override
            public void onResponse(String code) {
                ToastUtils.show(getString(R.string.datas_get_failed));
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_list_select);
        unbinder = ButterKnife.bind(this);
        // Extras are read before init because loadUserList sends keyType and deviceId; any missing
        // extra defaults to -1.
        keyType = getIntent().getIntExtra(EXTRA_KEY_TYPE, -1);
        position = getIntent().getIntExtra(EXTRA_PARAM_POSITION, -1);
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, -1);
        setNormalTitleView(R.id.title_device_params_select, getString(R.string.user_select), R.color.white, R.color.white);
        init();
    }

}
