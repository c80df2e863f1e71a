/*
 * Shows system messages in a pull-to-refresh list that loads 30 per request, and passes accept or
 * decline decisions on device-share rows to the presenter. init builds the presenter and adapter,
 * setListener adds pull-to-refresh and paging when the list is scrolled to its end, and every
 * onResume reloads the first page. Results arrive in onLoadSystemMessage, where refreshType
 * chooses between replacing and appending. lastMessageTime carries the paging position into the
 * next load-more request.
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
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

import java.util.List;

public class MSystemMessageActivity extends BaseActivity implements SystemMessageViewInterface {

    @BindView(R.id.recyclerview_system_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.swiperefreshlayout_system_message)
    PullRefreshLayout mSwipeRefreshLayout;

    private SystemMessagePresenterImpl presenter;
    private LinearLayoutManager layoutManager;
    private MSystemMessageRecyclerViewAdapter adapter;
    /**
     * Start time for the next load-more request: one less than the UTC time of the last message
     * received. Only non-empty results change it.
     */
    private long lastMessageTime;
    /**
     * Set just before each request. SET_DATA replaces the list and LOAD_MORE appends to it.
     */
    private RefreshType refreshType;

    private void init() {
        presenter = new SystemMessagePresenterImpl(getApplicationContext(), this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MSystemMessageRecyclerViewAdapter(this);
        // Share decisions made on a row go straight to the presenter with the device id, user name
        // and choice. The activity keeps no state about them.
        adapter.setSharedDeviceListener(new MSystemMessageRecyclerViewAdapter.SharedDeviceListener() {
            @Override
            public void onHandleSharedDevice(String devId, String userName, boolean isAgree) {
                presenter.handleSharedDevice(devId, userName, isAgree);
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshType = RefreshType.SET_DATA;
                // Reload from the top with a start time of now plus 36000000 ms (ten hours) and a
                // page size of 30.
                presenter.loadSystemMessage(System.currentTimeMillis() + 36000000, 30);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Load more once scrolling stops with the last item visible and the footer shown.
                // The footer is hidden before the request so repeated idle events do not send
                // duplicates.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()
                        && adapter.isFooterVisible()) {
                    adapter.setFooterVisible(false);
                    refreshType = RefreshType.LOAD_MORE;
                    presenter.loadSystemMessage(lastMessageTime, 30);
                }
            }
        });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MSystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);

        init();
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
        // No progress dialog is shown here. Each resume replaces the list with the first page.
        refreshType = RefreshType.SET_DATA;
        presenter.loadSystemMessage(System.currentTimeMillis() + 36000000, 30);
    }

    @Override
    public void onHandleSuccess() {
    }

    @Override
    public void onHandleFailed(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 加载系统消息
     */
    @Override
    public void onLoadSystemMessage(@NonNull List<SystemMessage> systemMessageList) {
        // A SET_DATA result replaces the list, or shows the empty view when it is empty, then
        // stops the pull spinner. Example: a last message at UTC 5000 makes the next load-more
        // start from 4999.
        if (refreshType == RefreshType.SET_DATA) {
            if (systemMessageList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                lastMessageTime = systemMessageList.get(systemMessageList.size() - 1).getUtcTime() - 1;
                adapter.setDataSet(systemMessageList);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (refreshType == RefreshType.LOAD_MORE) {
            // An empty LOAD_MORE page shows a toast and leaves the footer hidden, so no further
            // load-more requests are sent.
            if (systemMessageList.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast.LENGTH_SHORT).show();
                adapter.setFooterVisible(false);
            } else {
                lastMessageTime = systemMessageList.get(systemMessageList.size() - 1).getUtcTime() - 1;
                adapter.insertItemsFromTail(systemMessageList);
            }
        }
    }
}
