/*
 * Lists system messages with pull-to-refresh and scroll-to-end paging, and forwards the accept or
 * reject choice on a shared-device message to the presenter. Each request first sets mRefreshType,
 * and onLoadSystemMessage reads it to choose between replacing and appending. The mEarliestMsgTime
 * field is the cursor for the next older page. Loads run on every resume and on each pull.
 */
package com.velravik.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

/**
 * Description: 系统消息的界面
 */
public class SystemMessageActivity extends BaseActivity implements SystemMessageViewInterface {

    @BindView(R.id.img_titlebar_left)
    ImageView ivBack;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_system_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.swiperefreshlayout_system_message)
    PullRefreshLayout mSwipeRefreshLayout;

    private SystemMessagePresenterImpl mPresenter;
    private LinearLayoutManager mLayoutManager;
    private SystemMessageRecyclerViewAdapter mAdapter;
    /**
     * One less than the utcTime of the last message received; the bound for the next LOAD_MORE
     * request.
     */
    private long mEarliestMsgTime;
    /**
     * Written before every loadSystemMessage call and read in onLoadSystemMessage to pick between
     * replacing and appending.
     */
    private RefreshType mRefreshType;

    private void init() {
        tvTitle.setText(getResources().getString(R.string.system_message));
        mPresenter = new SystemMessagePresenterImpl(getApplicationContext(), this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SystemMessageRecyclerViewAdapter(this);
        // Adapter rows raise this callback, and the device id, operation id and accept flag are
        // passed unchanged to the presenter, whose reply arrives in onHandleSuccess or
        // onHandleFailed.
        mAdapter.setOnHandleSharedDeviceListener(new SystemMessageRecyclerViewAdapter.OnHandleSharedDeviceListener() {
            @Override
            public void onHandleSharedDevice(String deviceId, String operationId, boolean accept) {
                mPresenter.handleSharedDevice(deviceId, operationId, accept);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType = RefreshType.SET_DATA;
                // The bound here is now plus 10 * 60 * 60 * 1000 = 36,000,000 ms, ten hours ahead;
                // the product fits in an int before it is widened to long.
                mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
            }
        });
        //列表的上划加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Same paging rule as the device list: idle, last position visible, footer shown;
                // hiding the footer first keeps one request in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount() &&
                        mAdapter.isFooterVisible()) {
                    mAdapter.setFooterVisible(false);
                    mRefreshType = RefreshType.LOAD_MORE;
                    mPresenter.loadSystemMessage(mEarliestMsgTime, 30);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.img_titlebar_left})
    public void onClick(View view) {
        // Compares against the bound back view's id, so only the title-bar back icon closes the
        // screen.
        if (view.getId() == ivBack.getId()) {
            finish();
        }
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
        mRefreshType = RefreshType.SET_DATA;
        // Every resume reloads the first page from scratch, discarding any pages appended by
        // scrolling.
        mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
    }

    @Override
    public void onLoadSystemMessage(@NonNull List<SystemMessage> messages) {
        if (mRefreshType == RefreshType.SET_DATA) {
            if (messages.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // Example: if the oldest message shown has utcTime 5000, the cursor becomes 4999
                // for the next page.
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(messages);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            if (messages.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast.LENGTH_SHORT).show();
                // An empty page leaves the footer hidden, which stops further load-more requests.
                mAdapter.setFooterVisible(false);
            } else {
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.insertItemsFromTail(messages);
            }
        }
    }

    @Override
    public void onHandleFailed(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onHandleSuccess() {

    }
}
