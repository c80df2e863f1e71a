/*
 * Shows a management screen whose buttons open operator, meter-reading, user-area and feedback
 * screens, and lists recently added users fetched from the server. The list loads once on lazyLoad
 * and again on each pull-to-refresh, and both paths go through tryLazyLoad. The shared refreshing
 * flag tells the network callbacks whether they must stop the swipe spinner. The adapter is built
 * on the first successful load and only gets new data after that.
 */
package com.melteren.watermeter.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.UserAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.NewUserList;
import com.melteren.watermeter.bean.QueryNewUserList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.manager.activity.OperatorActivity;
import com.melteren.watermeter.manager.activity.OperatorManagerAreaListActivity;
import com.melteren.watermeter.manager.activity.ScanBluetoothActivity;
import com.melteren.watermeter.manager.activity.UserFeedbackActivity;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理
 */

public class ManagerFragment extends BaseSimpleActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvOperator)
    TextView tvOperator;
    @BindView(R.id.tvReadMeterAuto)
    TextView tvReadMeterAuto;
    @BindView(R.id.tvReadMeterManual)
    TextView tvReadMeterManual;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvAddUser)
    TextView tvAddUser;
    @BindView(R.id.rvUser)
    RecyclerView rvUser;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * True only while a pull-to-refresh request is in flight; each callback clears it and hides
     * the spinner, so the initial load never touches the spinner.
     */
    private boolean refreshing;
    private UserAdapter adapter;
    /**
     * Starts empty in lazyLoad and is replaced wholesale by a non-empty server result; an empty
     * result leaves the previous list in place.
     */
    private List<NewUserList.ReResultBean> userList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager;
    }

    @Override
    protected void initData() {
        super.initData();
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        // 0 is SwipeRefreshLayout's LARGE size constant.
        swipeRefresh.setSize(0);
        swipeRefresh.setOnRefreshListener(this);
        // Scales the indicator in while it is pulled and lets it travel down to 200 pixels.
        swipeRefresh.setProgressViewEndTarget(true, 200);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.gyf.barlibrary.ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    @OnClick({R.id.tvOperator, R.id.tvReadMeterAuto, R.id.tvReadMeterManual, R.id.tvUser, R.id.tvFeedback, R.id.tvAddUser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOperator:
                startActivity(new Intent(mContext, OperatorActivity.class));
                break;
            case R.id.tvReadMeterAuto:
                // The same "operateType" extra is read by the target screens; automatic reading
                // passes 2 to the Bluetooth scan screen.
                Intent sintent = new Intent(mContext, ScanBluetoothActivity.class);
                sintent.putExtra("operateType", 2);
                startActivity(sintent);
                break;
            case R.id.tvReadMeterManual:
                // Manual reading (1) and the user entry (0) open the same area list screen, so
                // this value is the only thing that tells them apart.
                Intent intent = new Intent(mContext, OperatorManagerAreaListActivity.class);
                intent.putExtra("operateType", 1);
                startActivity(intent);
                break;
            case R.id.tvUser:
                Intent intent2 = new Intent(mContext, OperatorManagerAreaListActivity.class);
                intent2.putExtra("operateType", 0);
                startActivity(intent2);
                break;
            case R.id.tvFeedback:
                startActivity(new Intent(mContext, UserFeedbackActivity.class));
                break;
            // Bound for clicks but has no action.
            case R.id.tvAddUser:
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Resets the list before the first request, so a failed load leaves an empty list rather
        // than null.
        userList = new ArrayList<>();
        showLoading();
        tryLazyLoad();
    }

    private void tryLazyLoad() {

        // Needs a logged-in UserInfo in MyApp, because its id and token are read with no null
        // check.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryNewUserList param = new QueryNewUserList();
        param.setUserId(userInfo.getUserId());
        param.setToken(userInfo.getToken());
        QueryNewUserList.ReParam reParam = new QueryNewUserList.ReParam();
        // Asks the server for at most 40 users, using latestCount 40 and latestDays 15.
        reParam.setLatestCount(40);
        reParam.setLatestDays(15);
        param.setReParam(reParam);
        HttpUtil.postJsonTyped(UrlConfig.queryNewUsersUrl, param.toJsonString(), NewUserList.class, new Callback2<NewUserList>() {
            @Override
            public void onFailure(String errorMsg) {
                // Every one of the three callbacks dismisses the loading dialog and ends any
                // refresh, so the UI never stays busy whichever path the response takes.
                dismissLoading();
                if (refreshing) {
                    refreshing = false;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String info) {
                dismissLoading();
                if (refreshing) {
                    refreshing = false;
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(NewUserList data) {
                dismissLoading();
                if (refreshing) {
                    refreshing = false;
                    swipeRefresh.setRefreshing(false);
                }
                // A retCode of "0" marks success; any other code shows the server's retMsg as a
                // toast.
                if ("0".equals(data.getRetCode())) {
                    List<NewUserList.ReResultBean> result = data.getReResult();
                    // A null or empty result shows the "no new user" toast and keeps whatever list
                    // is already shown.
                    if (result == null || result.size() == 0) {
                        ToastUtils.showToast(getString(R.string.noNewUser));
                    } else {
                        userList = result;
                        showUserList();
                    }

                } else {
                    ToastUtils.showToast(data.getRetMsg());
                }
            }
        });

    }

    private void showUserList() {
        // On the first call the adapter and a vertical LinearLayoutManager are attached; later
        // calls only swap the data, which keeps the RecyclerView's setup.
        if (this.adapter == null) {
            this.adapter = new UserAdapter(userList);
            rvUser.setLayoutManager(new LinearLayoutManager(mContext));

            rvUser.setAdapter(adapter);
        } else {
            this.adapter.setNewData(userList);
        }
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so that the callback which answers it clears the
        // spinner.
        refreshing = true;
        tryLazyLoad();
    }
}
