/*
 * Runs a paged list screen with pull-to-refresh and load-more. Subclasses supply loadPage, the
 * parsing of results and the list setup, and replies come back through onSuccess, onFailure or
 * onResponse. The shared pageNo, totalPages and the refreshing, loadingMore and firstLoad flags
 * record what kind of request is in flight. The reply handler uses them to stop the spinner or to
 * roll back the page counter. loadInitialData must run first, because it creates dataList and sets
 * up the views before asking for page 1.
 */
package com.melteren.watermeter.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshListFragment<M extends BaseResultBean, T>
        extends BaseSimpleActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, Callback2<M> {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;

    public int totalCount;
    public int pageSize = 20;
    public int pageNo = 1;
    public int totalPages = 0;
    public boolean loadingMore;
    public boolean refreshing;
    public boolean firstLoad;

    public List<T> dataList;

    /**
     * Clears the loading indicators like the other reply handlers, but leaves pageNo unchanged.
     */
    public void onDataNotAuth(String tip) {
        dismissLoading();
        if (firstLoad) {
            dismissLoading();
        }
        if(refreshing){
            refreshLayout.setRefreshing(false);
        }
    }

    public void loadInitialData() {
        dataList = new ArrayList<>();
        tryLazyLoad();
        initRefreshLayout();
        initRecyclerView();
        // Set before loadPage so that the first reply is handled as the initial load.
        firstLoad = true;
        pageNo = 1;
        loadPage(pageNo);
    }

    public abstract void tryLazyLoad();

    public abstract void initRecyclerView();

    public void initRefreshLayout() {
        // Without a layout no refresh listener is registered, so onRefresh is never called from a
        // pull gesture.
        if (refreshLayout == null) return;
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        refreshLayout.setSize(0);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewEndTarget(true, 200);
    }

    public abstract void loadPage(int pageNo);

    @Override
    public void onLoadMoreRequested() {
        loadingMore = true;
        refreshing = false;
        pageNo++;
        // totalPages starts at 0, so load-more always stops until a successful reply has set it.
        // Example: with totalPages 3 and pageNo 3, pageNo becomes 4, which is past the last page,
        // so the delayed branch puts it back to 3.
        if (pageNo <= totalPages) {
            firstLoad = false;
            loadPage(pageNo);
        } else {
            // past the last page: undo the increment and stop loading more
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.no_more_data));
                    pageNo--;
                    adapter.loadMoreEnd(false);
                    adapter.setEnableLoadMore(true);
                }
            }, 10L);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing loadingMore means a failed refresh never decrements pageNo.
        pageNo = 1;
        refreshing = true;
        loadingMore = false;
        firstLoad = false;
        loadPage(pageNo);
    }

    @Override
    public void onSuccess(M returnBean) {
        dismissLoading();
        if (firstLoad) {
            dismissLoading();
        }
        if (refreshing) {
            refreshLayout.setRefreshing(false);
        }
        if ("0".equals(returnBean.getRetCode())) {
            dataList = parseList(returnBean);
            if (dataList == null || dataList.size() == 0 && !loadingMore) {
                onDataEmpty(dataList);
            } else {

                initRecyclerView();
                // totalPages is only updated by a non-empty successful reply, and it limits later
                // load-more requests.
                totalPages = parseTotalPages(returnBean);
            }
        } else {

            ToastUtils.showToast(returnBean.getRetMsg());
            if (loadingMore) {
                // Rolling back lets the next load-more ask for the same page again.
                pageNo--;
                adapter.loadMoreFail();
            }
        }

    }

    protected abstract List<T> parseList(M returnBean);

    protected abstract int parseTotalPages(M returnBean);

    /**
     * Hook with an empty default, for subclasses to show an empty state.
     */
    public void onDataEmpty(List<T> dataList) {

    }

    @Override
    public void onFailure(String error) {
        // Routes failures through the same cleanup as onResponse.
        onResponse(error);
    }

    @Override
    public void onResponse(String entity) {
        dismissLoading();
        if (firstLoad) {
            dismissLoading();
        }
        if (refreshing) {
            refreshLayout.setRefreshing(false);
        }
        if (loadingMore) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }


}
