/*
 * Shows one device's alarm messages as a list with pull-to-refresh and scroll-to-end paging, and
 * opens a cloud recording when an item is tapped. The device is looked up in DeviceCache by the id
 * in the launching intent. The presenter fetches pages and calls back onLoadWarningMessage or
 * onHandleFailed. The mRefreshType field is set just before each request and decides whether the
 * result replaces the list or is appended to it. The mEarliestMsgTime field carries the paging
 * cursor between loads.
 */
package com.velravik.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.RecordActivity;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.presenter.DeviceMsgPresenter;
import com.velravik.video.message.presenter.DeviceMsgPresenterImpl;
import com.velravik.video.message.view.DeviceMsgView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

/**
 * Description: 设备的报警消息界面
 */
public class DeviceMsgActivity extends BaseActivity implements DeviceMsgView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.swiperefreshlayout_warning_msg)
    PullRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview_warning_msg)
    RecyclerView mRecyclerView;

    /**
     * Looked up from DeviceCache by the "DeviceId" extra; when it is null the activity finishes
     * without ever building the presenter, the layout manager or the adapter.
     */
    private Device mDevice;
    private LinearLayoutManager mLayoutManager;
    private WarningMessageRecyclerViewAdapter mAdapter;
    /**
     * Paging cursor: one less than the utcTime of the last message received, passed as the time
     * bound of the next load-more request.
     */
    private long mEarliestMsgTime;
    private DeviceMsgPresenter mPresenter;
    /**
     * Set immediately before each presenter request so that onLoadWarningMessage knows whether to
     * replace the list or append to it; a result arriving after a newer request was started is
     * routed by the newer value.
     */
    private RefreshType mRefreshType;

    private void init() {
        String deviceId = getIntent().getStringExtra("DeviceId");
        mDevice = DeviceCache.getInstance().getDevice(deviceId);
        // Returning here leaves mPresenter and mAdapter null, which is why onCreate checks mDevice
        // again before calling setListener.
        if (mDevice == null) {
            finish();
            return;
        }
        mPresenter = new DeviceMsgPresenterImpl(this, getApplicationContext());
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new WarningMessageRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        //设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType = RefreshType.SET_DATA;
                // The time bound is now plus 10 * 60 * 1000 = 600,000 ms, so the first page is
                // requested from a point ten minutes past the current clock, 30 messages at a
                // time.
                mPresenter.loadWarningMessage(mDevice.getDeviceId(), System.currentTimeMillis() + 10 * 60 * 1000, 30);
            }
        });
        //设置上拉刷新进行分页的RecyclerView
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging fires only when scrolling has stopped, the last adapter position is on
                // screen, and the footer is visible; for example, with 31 items,
                // findLastVisibleItemPosition() must return 30.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount() &&
                        mAdapter.isFooterVisible()) {
                    //关闭分页的界面以显示
                    mAdapter.setFooterVisible(false);
                    // The footer was hidden just above, so further idle scrolls cannot start a
                    // second request while this one is pending.
                    mRefreshType = RefreshType.LOAD_MORE;
                    mPresenter.loadWarningMessage(mDevice.getDeviceId(), mEarliestMsgTime, 30);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        //设置对于的点击事件
        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, WarningMessage message) {
                // Only messages reporting an open cloud service can be played back as a single
                // cloud clip; the others produce a toast instead.
                if (message.isCloudOpened()) {
                    RecordActivity.startActivity(DeviceMsgActivity.this, message.getDeviceId(), VideoDataType.CLOUD_SINGLE, message.getPushMsg());
                }else {
                    ToastUtil.showToast(DeviceMsgActivity.this, "state of cloud com.velravik.video.service is not normal");
                }
            }
        });
    }

    /**
     * Activity跳转接口
     *
     * @param context  the Activity of current context
     * @param deviceId the id of target device
     */
    public static void startActivity(Context context, String deviceId) {
        // The extra key must match the "DeviceId" key that init reads, or the cache lookup misses
        // and the activity closes.
        Intent intent = new Intent(context, DeviceMsgActivity.class);
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_msg);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.device_msg);
        init();
        if (mDevice == null) {
            return;
        }
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecyclerView.clearOnScrollListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back it shows the loading indicator and asks the presenter
        // for cloud info; SET_DATA makes any message list that arrives next replace the current
        // one.
        mRefreshType = RefreshType.SET_DATA;
        loading();
        mPresenter.checkCloudInfo(mDevice.getDeviceId());
    }

    @Override
    public void onHandleFailed(String error) {
        cancelLoading();
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleBack() {
        finish();
    }

    @Override
    public void onLoadWarningMessage(@NonNull List<WarningMessage> messages) {
        // On a SET_DATA result, an empty list swaps the RecyclerView for the empty view. On a
        // LOAD_MORE result, an empty list means the end of the history.
        cancelLoading();
        if (mRefreshType == RefreshType.SET_DATA) {
            if( messages.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // The last element is taken as the oldest; if its utcTime is 1700, the next page
                // is requested with 1699, so that message is not fetched again.
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(messages);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            if (messages.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast.LENGTH_SHORT).show();
                // Keeping the footer hidden leaves the scroll listener's condition false, so no
                // further paging requests are made.
                mAdapter.setFooterVisible(false);
            } else {
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.insertItemsFromTail(messages);
            }
        }
    }
}
