/*
 * Base activity for paged lists that asks the subclass's requestPage for pages and implements
 * Callback2 so it can receive the results. startLoading prepares the list, refresh layout and
 * adapter and asks for page 1; pull-to-refresh resets to page 1, and the adapter's load-more asks
 * for the next page. The flags refreshing, loadingMore and firstLoad record which kind of request
 * is in flight. The result handlers use them to stop the spinner and to roll currentPage back when
 * a load-more fails.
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

public abstract class BaseLoadMoreActivity<M extends BaseResultBean,T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        ,BaseQuickAdapter.RequestLoadMoreListener, Callback2<M> {

    public int currentPage = 1;

    /**
     * Stays 0 until the first successful result, so a load-more before then takes the no-more-data
     * branch.
     */
    public int totalPages;

    public int totalCount;

    public int pageSize = 20;

    public boolean loadingMore;

    public boolean refreshing;

    public boolean firstLoad;

    public SwipeRefreshLayout refreshLayout;

    public List<T> dataList;

    public RecyclerView recyclerView;

    public BaseQuickAdapter adapter;

    public abstract void initAdapter();

    protected abstract int getTotalPages(M result);

    protected abstract List<T> parseList(M result);

    public abstract void init();

    public abstract void requestPage(int pageNum);

    public void onEmpty(List<T> list) {}

    /**
     * init must run before initRefreshLayout, which does nothing unless refreshLayout has been
     * assigned.
     */
    public void startLoading() {
        dataList = new ArrayList<>();

        init();

        initRefreshLayout();

        initAdapter();

        firstLoad = true;
        currentPage = 1;
        requestPage(currentPage);
    }

    public void initRefreshLayout() {
        if(null != refreshLayout){
            refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
            // Size 0 is SwipeRefreshLayout.LARGE.
            refreshLayout.setSize(0);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setProgressViewEndTarget(true, 200);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        refreshing = true;
        loadingMore = false;
        firstLoad = false;
        requestPage(currentPage);
    }

    // Called by the adapter when the next page should be loaded
    @Override
    public void onLoadMoreRequested() {
        loadingMore = true;
        refreshing = false;
        currentPage++;
        // Example: with totalPages 3 and currentPage 3, the page becomes 4 and fails this test, so
        // the delayed task shows the toast and steps back to 3.
        if (currentPage <= totalPages) {
            firstLoad = false;
            requestPage(currentPage);
        }else{
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.no_more_data));
                    currentPage--;
                    // Marks the end of data while re-enabling load-more, so the user can trigger
                    // the check again.
                    adapter.loadMoreEnd(false);
                    adapter.setEnableLoadMore(true);
                }
            }, 10);

        }
    }

    @Override
    public void onSuccess(M result) {
        hideProgressDialog();
        if (firstLoad) {
            hideProgressDialog();
        }
        if (refreshing) {
            refreshLayout.setRefreshing(false);
        }
        String retCode = result.getRetCode();
        if ("0".equals(retCode)) {
            // The list is replaced by the parsed page rather than appended to; an empty page
            // during load-more still goes to initAdapter.
            dataList = parseList(result);

            if (dataList == null || (dataList.size() == 0 && !loadingMore)) {
                onEmpty(dataList);
            } else {
                initAdapter();
                totalPages = getTotalPages(result);
            }

        }else{
            ToastUtils.showToast(result.getRetMsg());
        }
    }

    @Override
    public void onFailure(String msg) {
        hideProgressDialog();
        // Undoes the increment from onLoadMoreRequested so the same page is requested next time.
        if (loadingMore) {
            currentPage--;
            loadingMore = false;
        }
        if (firstLoad) {
            hideProgressDialog();
        }
        if (refreshing) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResponse(String response) {
        hideProgressDialog();
        if (loadingMore) {
            currentPage--;
            loadingMore = false;
        }
        if (firstLoad) {
            hideProgressDialog();
        }
        if (refreshing) {
            refreshLayout.setRefreshing(false);
        }
    }
}
