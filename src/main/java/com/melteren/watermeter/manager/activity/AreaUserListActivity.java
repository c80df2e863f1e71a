/*
 * Lists the users of one area, whose id comes from the launching intent, and lets the operator
 * search them or open a user's detail screen. One request object, built in init, holds the token,
 * user id and area filter, and requestPage posts it as JSON. parseList keeps the first result in
 * allUsers. A non-empty search puts the same text into the meter number, mobile and user name
 * filters and asks again. Clearing the text drops those filters and shows allUsers again without a
 * new request.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.UserListAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.AreaUserList;
import com.melteren.watermeter.bean.QueryAreaUserList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.watcher.SimpleTextWatcher;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AreaUserListActivity extends BaseLoadMoreActivity<AreaUserList, AreaUserList.ReResultBean> {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Gives the token and user id that every request built in init carries.
     */
    private UserInfo userInfo;

    /**
     * 区域用户列表查询请求对象
     */
    private QueryAreaUserList queryRequest;

    /**
     * 组装条件
     */
    private QueryAreaUserList.ReParamBean reParam;

    /**
     * Defaults to 0 when the intent has no "areaId". It is used as the area filter and passed on
     * to the add-device screen.
     */
    private int areaId;

    /**
     * Stays true until the first parseList, so only the first response is cached in allUsers and
     * later search results never replace it.
     */
    private boolean firstLoad;

    /**
     * True from a non-empty search until the text is cleared. While it is set, initAdapter
     * replaces the list and onEmpty shows a toast.
     */
    private boolean searching;

    /**
     * 首次加载的完整列表，清空搜索时恢复显示
     */
    private List<AreaUserList.ReResultBean> allUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_user_list);
        unbinder = ButterKnife.bind(this);
        this.setNormalTitleView(R.id.title_userManager, getString(R.string.userManager));
        this.setTitleRightImageRes(R.drawable.water_meter_add);
        // The area id and first-load flag are set before startLoading, so the load it starts
        // filters by this area and caches its first result.
        areaId = getIntent().getIntExtra("areaId",0);
        firstLoad=true;
        startLoading();
    }

    @Override
    public void init() {
        refreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.rvUserManager);

        userInfo = MyApp.getInstance().getUserInfo();

        // The one request object is reused for every call. search changes reParam inside it, so a
        // later refresh also carries whatever filters are set.
        queryRequest = new QueryAreaUserList();
        queryRequest.setToken(userInfo.getToken());
        queryRequest.setUserId(userInfo.getUserId());
        reParam = new QueryAreaUserList.ReParamBean();
        reParam.setAreaId(areaId);
        queryRequest.setReParam(reParam);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }

                // Returning false leaves the editor's own handling of the key in place.
                return false;
            }
        });
        etSearch.addTextChangedListener(new SimpleTextWatcher(new SimpleTextWatcher.OnSearchTextChangeListener() {
            @Override
            public void onSearchCleared() {
                searching = false;
                // Restores the cached list without a new request. The filters are cleared so the
                // next refresh fetches the whole area.
                reParam.setMeterNo(null);
                reParam.setMobile(null);
                reParam.setUserName(null);
                dataList = allUsers;
                adapter.setNewData(dataList);
            }
        }));

        // The add icon set as the title's right image opens the add-device screen for the same
        // area.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ManagerAddDeviceActivity.class);
                intent.putExtra("areaId", areaId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initAdapter() {
        // The first call builds the adapter. Later calls hand the newest dataList to it in a way
        // that depends on the current mode.
        if (adapter == null) {
            adapter = new UserListAdapter(dataList);
            adapter.setOnLoadMoreListener(this,recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext,UserDetailsActivity.class);
                    // The position indexes dataList, so dataList must stay the list the adapter is
                    // showing.
                    intent.putExtra("meterId",dataList.get(position).getMeterId());
                    startActivity(intent);
                }
            });

            if (dataList.size() >= pageSize) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
            adapter.setEnableLoadMore(false);

        }else{
            // A refresh or a search replaces the whole shown list. Loading more appends the new
            // page instead.
            if (refreshing || searching) {
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else {
                if (loadingMore) {
                    adapter.addData((Collection) dataList);
                    adapter.loadMoreComplete();
                } else {
                    adapter.setNewData(dataList);
                }
            }

            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void requestPage(int pageNo) {
        showProgressDialog();

        // The response is parsed into AreaUserList and delivered back to this activity as the
        // callback. The page number is not added to the request.
        HttpUtil.postJsonTyped(UrlConfig.getAreaUsersUrl, queryRequest.toJsonString(), AreaUserList.class, this);
    }

    @Override
    protected List<AreaUserList.ReResultBean> parseList(AreaUserList areaUserList) {
        List<AreaUserList.ReResultBean> areaUsers = areaUserList.getReResult();

        if (firstLoad) {
            // allUsers keeps the same list object that was returned, not a copy.
            allUsers = areaUsers;
            firstLoad=false;
        }

        return areaUsers;
    }

    @Override
    public void onEmpty(List<AreaUserList.ReResultBean> data) {
        // Only search mode reports an empty result. An area with no users is left as it is.
        if (searching) {
            ToastUtils.show(getString(R.string.noSearchUser));

            adapter.setNewData(new ArrayList<AreaUserList.ReResultBean>());
        }
    }

    @Override
    protected int getTotalPages(AreaUserList areaUserList) {
        // Reports a single page for every response.
        return 1;
    }

    @OnClick(R.id.imgSearch)
    public void onClick(View view) {
        search();
    }

    private void search() {
        String query = etSearch.getText().toString();
        // Typing "138" searches for "138" as a meter number, a mobile number and a user name at
        // once. Empty text resets the filters and shows the cache, the same as onSearchCleared.
        if (!TextUtils.isEmpty(query)) {
            searching = true;
            // A new search starts again from page 1.
            currentPage = 1;
            reParam.setMeterNo(query);
            reParam.setMobile(query);
            reParam.setUserName(query);
            queryRequest.setReParam(reParam);
            requestPage(currentPage);
        } else {
            searching = false;
            reParam.setMeterNo(null);
            reParam.setMobile(null);
            reParam.setUserName(null);
            queryRequest.setReParam(reParam);

            dataList = allUsers;
            adapter.setNewData(dataList);
        }
    }
}
