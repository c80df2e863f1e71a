/*
 * Shows the warning messages of one camera device in a pull-to-refresh list that loads 30 messages
 * per request. onCreate looks up the device from the id extra through DeviceCache, sets up the
 * list, and then registers the listeners. Results come back through the DeviceMsgView callbacks.
 * There, refreshType (set just before each presenter request) decides whether the list is replaced
 * or appended to. lastMessageTime carries the paging position from each non-empty result to the
 * next load-more request, and tapping an item opens cloud playback only when the message reports
 * cloud storage as open.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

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

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.presenter.DeviceMsgPresenter;
import com.velravik.video.message.presenter.DeviceMsgPresenterImpl;
import com.velravik.video.message.view.DeviceMsgView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.camera.device.MRecordActivity;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

public class MDeviceMsgActivity extends BaseActivity implements DeviceMsgView {
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.swiperefreshlayout_warning_msg)
    PullRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview_warning_msg)
    RecyclerView mRecyclerView;

    private DeviceMsgPresenter presenter;
    private LinearLayoutManager layoutManager;
    private MWarningMessageRecyclerViewAdapter adapter;
    private Device device;
    /**
     * Start time for the next load-more request: one less than the UTC time of the last message
     * received so far. Only non-empty results update it.
     */
    private long lastMessageTime;
    /**
     * Kind of request in flight: SET_DATA results replace the list and LOAD_MORE results are
     * appended. A result that arrives while this is still null matches neither branch and is
     * dropped.
     */
    private RefreshType refreshType;

    private void init() {
        String deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        device = DeviceCache.getInstance().getDevice(deviceId);
        // An unknown or missing id closes the screen and leaves presenter and the adapter unset,
        // which is why onCreate checks device before adding listeners.
        if (device == null) {
            finish();
            return;
        }
        presenter = new DeviceMsgPresenterImpl(this, getApplicationContext());

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Separators are 1 dp high in the default content background colour, with none drawn after
        // the final row.
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(this)
                .color(getResources().getColor(R.color.defaultContentBg))
                .size(DisplayUtils.dpToPx(this, 1))
                .hideLastDivider()
                .build()
                .addTo(mRecyclerView);
        adapter = new MWarningMessageRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads from the top, with a start time of the current time plus
                // 600000 ms (ten minutes) and a page size of 30.
                refreshType = RefreshType.SET_DATA;
                presenter.loadWarningMessage(device.getDeviceId(), System.currentTimeMillis() + 600000, 30);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Load more only when scrolling has stopped, the last item is on screen and the
                // footer is shown. Hiding the footer first stops later idle events from sending a
                // second request before this one answers.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()
                        && adapter.isFooterVisible()) {
                    adapter.setFooterVisible(false);
                    refreshType = RefreshType.LOAD_MORE;
                    presenter.loadWarningMessage(device.getDeviceId(), lastMessageTime, 30);
                }
            }
        });

        adapter.setItemClickListener(new WarningMessageItemClickListener() {
            @Override
            public void onItemClick(View v, WarningMessage warningMessage) {
                // Cloud playback of the single clip needs cloud storage open for that message.
                // Otherwise a toast says the service is not enabled.
                if (warningMessage.isCloudOpened()) {
                    MRecordActivity.startActivity(MDeviceMsgActivity.this,warningMessage.getDeviceId(),
                            VideoDataType.CLOUD_SINGLE, warningMessage.getPushMsg());
                } else {
                    ToastUtils.show(getString(R.string.server_disenable));
                }
            }
        });
    }

    /**
     * Intent extra key written by startActivity and read back in init.
     */
    private final static String EXTRA_DEVICE_ID = "DeviceId";

    /**
     * The device id must match a device held in DeviceCache, or the screen closes as soon as it is
     * created.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, MDeviceMsgActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_msg);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_smoke_more, getString(R.string.message));

        init();
        // init() finishes the activity when the device is unknown
        if (device == null) {
            return;
        }
        setListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mRecyclerView)
            mRecyclerView.clearOnScrollListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen starts a fresh SET_DATA round under a progress dialog.
        // onLoadWarningMessage or onHandleFailed hides the dialog again.
        refreshType = RefreshType.SET_DATA;
        showProgressDialog();
        presenter.checkCloudInfo(device.getDeviceId());
    }

    @Override
    public void onHandleFailed(String error) {
        hideProgressDialog();
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadWarningMessage(@NonNull List<WarningMessage> warningMessageList) {
        hideProgressDialog();
        // An empty SET_DATA result swaps the list for the empty view, and lastMessageTime keeps
        // whatever value it had before.
        if (refreshType == RefreshType.SET_DATA) {
            if (warningMessageList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // Example: if the last message has UTC time 5000, the next load-more request
                // starts from 4999.
                lastMessageTime = warningMessageList.get(warningMessageList.size() - 1).getUtcTime() - 1;
                adapter.setDataSet(warningMessageList);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (refreshType == RefreshType.LOAD_MORE) {
            // An empty LOAD_MORE page means there is nothing older to show. The footer stays
            // hidden, so the scroll listener stops sending requests.
            if (warningMessageList.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast.LENGTH_SHORT).show();
                adapter.setFooterVisible(false);
            } else {
                lastMessageTime = warningMessageList.get(warningMessageList.size() - 1).getUtcTime() - 1;
                adapter.insertItemsFromTail(warningMessageList);
            }
        }
    }

}
