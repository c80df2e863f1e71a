/*
 * Shows the current user's messages as a paged list: the first page loads on start,
 * pull-to-refresh reloads page 1, and scrolling to the end appends the next page. onRefresh and
 * onLoadMoreRequested set shared paging state (pageNo, pageCount and the refreshing/loadingMore
 * flags) before calling loadMessages. The response callbacks read that state to decide whether to
 * replace, append or roll back. A local broadcast of ACTION_MESSAGE_RECEIVED starts the same
 * refresh, and managers also get a title button that opens SendNotifyActivity.
 */
package com.melteren.watermeter.readMeter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MessageAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MessageBeanList;
import com.melteren.watermeter.bean.QueryMessage;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Collection;
import java.util.List;

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    private MessageAdapter adapter;
    /**
     * Holds only the page from the latest successful response and is replaced on each one.
     */
    private List<MessageBeanList.ReResultBean.PageListBean> messages;

    /**
     * 1-based page being requested; it is advanced before a load-more request and stepped back
     * when that request fails or runs past pageCount.
     */
    private int pageNo = 1;
    /**
     * Total pages from the last response that reached updateAdapter. It stays 0 until then, so a
     * load-more before that goes to the no-more-data branch, because 2 > 0.
     */
    private int pageCount;
    private int pageSize = 20;
    /**
     * onRefresh and onLoadMoreRequested each set one of these flags and clear the other; both are
     * false during the initial load from init.
     */
    private boolean loadingMore;
    private boolean refreshing;
    /**
     * One request and its param are reused and changed for every call, so page settings must be
     * written before loadMessages runs.
     */
    private QueryMessage request;
    private QueryMessage.ReParamBean param;

    private MessageReceiver receiver;
    private UserInfo user;

    /**
     * 标志消息界面是否显示
     */
    public static boolean visible = false;


    private void init() {
        user = MyApp.getInstance().getUserInfo();
        // Only managers get the add button; other users see no right title image.
        if(user.isManager()) {
            setTitleRightImageRes(R.drawable.water_meter_add);
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SendNotifyActivity.class);
                    startActivity(intent);
                }
            });
        }
        // 注册消息接收的广播
        registerReceiver();

        initView();

        request = new QueryMessage();
        param = new QueryMessage.ReParamBean();
        param.setPageNo(pageNo);
        param.setPageSize(pageSize);

        request.setToken(user.getToken());
        request.setUserId(user.getUserId());
        request.setReParam(param);

        // Initial load with both mode flags false, so a response only builds the adapter or shows
        // a toast.
        loadMessages();
    }

    private void initView() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true,200);
    }

    private void loadMessages() {
        // Captures the mode and page so late responses can be dropped. For example, if a refresh
        // starts while page 2 is loading, onRefresh sets loadingMore to false and pageNo to 1, so
        // the page-2 reply fails this check and is ignored.
        final boolean requestedMore = loadingMore;
        final int requestedPage = pageNo;
        HttpUtil.postJsonTyped(UrlConfig.queryMessageUrl, request.toJsonString(), MessageBeanList.class, new Callback2<MessageBeanList>() {
            @Override
            public void onResponse(String jsonObject) {
                // A raw string response goes through the failure path, so its text is shown as a
                // toast and the paging state is rolled back.
                onFailure(jsonObject);
            }

            @Override
            public void onFailure(String errorMsg) {
                if(requestedMore != loadingMore || requestedPage != pageNo) return;
                onLoadFailed();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(MessageBeanList messageBeanList) {
                if(requestedMore != loadingMore || requestedPage != pageNo) return;
                // Only retCode "0" counts as success; any other code shows retMsg and rolls back
                // like a network failure.
                if("0".equals(messageBeanList.getRetCode())){
                    messages = messageBeanList.getReResult().getPageList();
                    // An empty page is applied only while loading more, where appending nothing
                    // just completes the load. On the initial load or a refresh, the current list
                    // stays, the spinner stops and a no-records toast shows. pageCount is updated
                    // only on the applied path.
                    if(messages.size() != 0 || loadingMore) {
                        updateAdapter();
                        pageCount = messageBeanList.getReResult().getPageCount();
                    } else {
                        if(refreshing) {
                            swipeRefresh.setRefreshing(false);
                        }
                        ToastUtils.showToast(getString(R.string.current_no_message_record));
                    }
                } else {
                    onLoadFailed();
                    ToastUtils.showToast(messageBeanList.getRetMsg());
                }
            }
        });
    }

    /**
     * Undoes what the failed request set up. A failed refresh re-enables load-more, which
     * onRefresh disabled. A failed load-more of page 3 puts pageNo back to 2, so the next scroll
     * asks for page 3 again.
     */
    private void onLoadFailed() {
        if(refreshing) {
            swipeRefresh.setRefreshing(false);
            if(adapter != null) {
                adapter.setEnableLoadMore(true);
            }
        }
        if(loadingMore) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    private void updateAdapter() {
        if(adapter == null) {
            // The first non-empty load builds the adapter and list. disableLoadMoreIfNotFullPage
            // keeps load-more from firing when the rows do not fill the screen.
            adapter = new MessageAdapter(messages);
            adapter.setOnLoadMoreListener(this, rvMsg);
            rvMsg.setLayoutManager(new LinearLayoutManager(mContext));
            rvMsg.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // A refresh swaps in page 1 and turns load-more back on after onRefresh turned it off.
            if(refreshing) {
                adapter.setNewData(messages);
                swipeRefresh.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                adapter.disableLoadMoreIfNotFullPage();
                adapter.setPreLoadNumber(5);
            }
            if(loadingMore) {
                // 加载更多时追加数据
                adapter.addData((Collection) messages);
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 注册自定义消息接收广播
     */
    public void registerReceiver() {
        // A new receiver is created on each call; init calls this once from onCreate, and
        // onDestroy unregisters it.
        receiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(ACTION_MESSAGE_RECEIVED);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    public static final String ACTION_MESSAGE_RECEIVED = "com.melteren.watermeter.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * 接收消息的广播
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Builds a "message : ..." line, adding an "extras : ..." line only when extras is
                // non-empty. Any exception is printed and swallowed, so a malformed intent does
                // not end the activity.
                if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    showMessage(showMsg.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The text is not shown; the arrival only triggers a reload.
     */
    private void showMessage(String msg) {
        // The server keeps the pushed message: reload the first page so it shows at the top.
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must come before init, because init and initView use the bound views.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_message, getString(R.string.message));
        init();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // visible is true only between onResume and onPause.
        visible = false;
        super.onPause();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        loadingMore = false;
        pageNo = 1;
        param.setPageNo(pageNo);
        param.setPageSize(pageSize);
        request.setReParam(param);
        if(adapter != null) {
            // Keeps a load-more from starting while page 1 is reloading; the success path or
            // onLoadFailed turns it back on.
            adapter.setEnableLoadMore(false);
        }
        loadMessages();
    }

    @Override
    protected void onResume() {
        visible = true;
        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {
        loadingMore = true;
        refreshing = false;
        pageNo++;
        // Example: with pageCount 3 and pageNo at 3, the increment makes it 4, which fails this
        // test, so no request is sent.
        if (pageNo <= pageCount) {
            param.setPageNo(pageNo);
            param.setPageSize(pageSize);
            request.setReParam(param);
            loadMessages();
        } else {
            // Runs 10 ms later. It shows the no-more-data toast and steps pageNo back to the last
            // loaded page. It then marks the end of loading and re-enables load-more, so a later
            // scroll checks again.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.noMoreData));
                    pageNo--;
                    adapter.loadMoreEnd(false);
                    adapter.setEnableLoadMore(true);
                }
            },10);
        }
    }
}
