/*
 * Shows the users of one area in a refreshable list and filters them with a single search key.
 * newInstance stores the area id in the arguments. tryLazyLoad builds one reusable request from
 * the logged-in user and that id, and wires the search box. loadPage posts that request, and the
 * response returns through this fragment's parseList and initRecyclerView. The first parsed result
 * is kept in allUsers, so clearing the search restores it without a new request. tryLazyLoad must
 * run before search or loadPage, because both use request and reParam.
 */
package com.melteren.watermeter.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.UserListAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseRefreshListFragment;
import com.melteren.watermeter.bean.AreaUserList;
import com.melteren.watermeter.bean.QueryAreaUserList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.watcher.SimpleTextWatcher;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.manager.activity.UserDetailsActivity;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Fields used below but not declared here, such as dataList, adapter, pageNo, pageSize, refreshing
 * and loadingMore, come from BaseRefreshListFragment.
 */
public class AreaUserListFragment extends BaseRefreshListFragment<AreaUserList, AreaUserList.ReResultBean> {

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Stays null until the first response after initData has been parsed.
     */
    private List<AreaUserList.ReResultBean> allUsers;
    /**
     * True only while a non-empty key is being searched; it picks the replace path in
     * initRecyclerView and the toast in onDataEmpty.
     */
    private boolean searching;
    /**
     * Built once and mutated in place, so every later call sends the current search fields.
     */
    private QueryAreaUserList request;
    private QueryAreaUserList.ReParamBean reParam;
    private UserInfo userInfo;
    private boolean initialLoad;

    private int currentPage;
    
    /**
     * The id is read back in tryLazyLoad, where 0 is used if the argument is absent.
     */
    public static AreaUserListFragment newInstance(int areaId) {
        AreaUserListFragment fragment = new AreaUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("areaId", areaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_user_list;
    }

    @Override
    protected void initData() {
        // Set before loading so that parseList caches the result of this load as the full list.
        initialLoad = true;
        loadInitialData();
    }

    @OnClick({R.id.imgSearch})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgSearch:
                search();
                break;
        }
    }

    @Override
    public void tryLazyLoad() {

        refreshLayout = (SwipeRefreshLayout) (rootView.findViewById(R.id.swipeRefresh));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvUserManager);
        int areaId = getArguments().getInt("areaId", 0);
        // The request carries the token and user id of the user held by the application instance.
        userInfo = MyApp.getInstance().getUserInfo();
        request = new QueryAreaUserList();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        reParam = new QueryAreaUserList.ReParamBean();
        reParam.setAreaId(areaId);
        request.setReParam(reParam);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false leaves the editor's own action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new SimpleTextWatcher(new SimpleTextWatcher.OnSearchTextChangeListener() {
            @Override
            public void onSearchReset() {
                searching = false;
                reParam.setMeterNo(null);
                reParam.setMobile(null);
                reParam.setUserName(null);
                dataList = allUsers;
                LogUtils.logInfo("searchAll size = " + dataList.size());
                adapter.setNewData(dataList);
            }
        }));
    }

    @Override
    public void initRecyclerView() {
        // On the first call the adapter is built around dataList; later calls apply the fresh
        // dataList according to the current mode.
        if (adapter == null) {
            adapter = new UserListAdapter(dataList);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(mContext, UserDetailsActivity.class);
                    // The tapped position indexes dataList, and that row's meter id is sent under
                    // "meterId".
                    intent.putExtra("meterId", dataList.get(i).getMeterId());
                    startActivity(intent);
                }
            });
            if (dataList.size() >= pageSize) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
            adapter.setEnableLoadMore(false);
        } else{
            // A refresh or search replaces all rows and stops the spinner, load-more appends the
            // new page and reports completion, and any other case replaces the rows.
            if (refreshing || searching) {
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (loadingMore) {
                adapter.addData((Collection<AreaUserList.ReResultBean>) dataList);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(dataList);
            }
            adapter.setEnableLoadMore(false);
        }

    }

    public void search() {
        String searchKey = etSearch.getText().toString();
        loadingMore = false;
        // The same key goes into three fields, so typing "138" sets the meter number, mobile and
        // user name all to "138".
        if (!TextUtils.isEmpty(searchKey)) {
            searching = true;
            pageNo = 1;
            reParam.setMeterNo(searchKey);
            reParam.setMobile(searchKey);
            reParam.setUserName(searchKey);
            request.setReParam(reParam);
            loadPage(pageNo);
        } else {
            searching = false;
            reParam.setMeterNo(null);
            reParam.setMobile(null);
            reParam.setUserName(null);
            request.setReParam(reParam);
            dataList = allUsers;
            adapter.setNewData(dataList);
        }

    }

    @Override
    public void loadPage(int pageNo) {
        showLoading();
        // The body comes only from request, so what is sent is decided by reParam, not by the
        // pageNo argument.
        HttpUtil.postJsonTyped(UrlConfig.getAreaUsersUrl, request.toJsonString(), AreaUserList.class, this);
    }

    @Override
    public void onDataEmpty(List<AreaUserList.ReResultBean> list) {
        // An empty result shows a toast and clears the rows only during a search; otherwise the
        // list is left as it is.
        if (searching) {
            ToastUtils.showToast(getString(R.string.noSearchUser));
            adapter.setNewData(new ArrayList<AreaUserList.ReResultBean>());
        }
    }

    @Override
    protected List<AreaUserList.ReResultBean> parseList(AreaUserList baseResult) {
        List<AreaUserList.ReResultBean> reResult = baseResult.getReResult();
        // Only the first result after initData is cached; later search results pass through
        // without replacing it.
        if (initialLoad) {
            allUsers = reResult;
            initialLoad = false;
        }
        return reResult;
    }

    @Override
    protected int parseTotalPages(AreaUserList baseResult) {
        // Every response counts as a single page.
        return 1;
    }
}
