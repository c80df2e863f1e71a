/*
 * Shows the cloud-storage state of the user's own video devices in a pull-to-refresh list. A
 * caller passes the device list to startActivity, which stores it in a static field. onResume and
 * each pull-to-refresh filter that list and ask the CloudStatePresenter to load state. The
 * presenter reports back through the CloudStateView callbacks: results fill a lazily created
 * CloudInfoAdapter, and the completion and failure callbacks stop the refresh spinner.
 */
package com.melteren.watermeter.family.device.activity.product.camera.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.cloud.presenter.CloudStatePresenter;
import com.velravik.video.cloud.presenter.CloudStatePresenterImpl;
import com.velravik.video.cloud.view.CloudStateView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MCloudStateActivity extends BaseActivity implements CloudStateView {

    @BindView(R.id.rv_cloud_list)
    RecyclerView mCloudRecyclerView;
    @BindView(R.id.sl_refresh)
    PullRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_cloud_list_empty)
    RelativeLayout mCloudListEmptyLayout;

    CloudInfoAdapter cloudStateAdapter;
    CloudStatePresenter presenter;

    /**
     * Shared by every instance and set only through startActivity; filterSupportCloudDev reads it,
     * so it must be non-null before a load runs.
     */
    static List<Device> devices;

    /**
     * 过滤list
     */
    private List<Device> filterSupportCloudDev() {
        List<Device> devices = MCloudStateActivity.devices;
        final List<Device> deviceList = new ArrayList<>();
        for (Device device : devices) {
            // A device is kept only if it is both one of the user's own devices and a video
            // device; for example, from three devices where one is not the user's and one is not
            // video, only the third is kept.
            if (DeviceHelper.isMyDevice(device) && DeviceHelper.isVideoDevice(device)) {
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    private void initViews() {
        /**设置mCloudRecyclerView的布局管理器*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCloudRecyclerView.setLayoutManager(layoutManager);
        mSwipeLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the same static list; no new device list is fetched here.
                presenter.loadCloudState(filterSupportCloudDev());
            }
        });
    }

    private void initTitleBar() {
        setTitleView(R.id.title_cloud_state, getString(R.string.cloud_service), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.black));
        imgRight.setVisibility(View.GONE);

        imgBack.setImageResource(R.mipmap.title_back);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onLoadCloudStateFailed(String reason) {
        // The failure reason is ignored; only the spinner is stopped, so any rows shown earlier
        // stay on screen.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    public static void startActivity(Context context, List<Device> deviceList) {
        Intent intent = new Intent();
        intent.setClass(context, MCloudStateActivity.class);
        context.startActivity(intent);
        // The new activity starts asynchronously, so assigning the list after the launch request
        // still happens before its onResume reads it.
        devices = deviceList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_state);
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        presenter = new CloudStatePresenterImpl(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null or empty list shows the empty layout and skips loading. A non-empty list shows
        // the spinner and reloads on every resume, even if filtering leaves nothing to query.
        if (devices != null && devices.size() > 0) {
            mCloudListEmptyLayout.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
            mSwipeLayout.setRefreshing(true);
            presenter.loadCloudState(filterSupportCloudDev());
        } else {
            mCloudListEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowCloudState(List<DeviceCloudInfo> cloudStateList) {
        // A null or empty result keeps the previous rows, so the list is never cleared here. The
        // view check guards against the bound fields being null when a late callback arrives.
        if (cloudStateList == null || cloudStateList.isEmpty() || mCloudRecyclerView == null) {
            return;
        }
        // The adapter is created on the first non-empty result and reused for later updates.
        if (cloudStateAdapter == null) {
            cloudStateAdapter = new CloudInfoAdapter(this);
            mCloudRecyclerView.setAdapter(cloudStateAdapter);
            cloudStateAdapter.updateData(cloudStateList);
        } else {
            cloudStateAdapter.updateData(cloudStateList);
        }
    }

    @Override
    public void onShowCloudStateComplete() {
        // Stops the spinner started in onResume or by a pull.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }
}
