/*
 * Shows the recharge records of one meter in a pull-to-refresh list. The meter number and device
 * type come from the intent that start builds, and the user id and token come from the app-wide
 * user info. Each load, whether at creation or on a swipe, posts one query. A reply with code "0"
 * and at least one record gets a fresh adapter; any other reply shows a toast.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RechargeRecordAdapter2;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryRechargeRecordRequestBean;
import com.melteren.watermeter.bean.QueryRechargeRecordResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

/***
 * Description: 充值记录
 */
public class DeviceRechargeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Extra keys are shared by start, which writes them, and init, which reads them back.
     */
    private static final String EXTRA_METER_NO = "meter_no";
    private static final String EXTRA_DEVICE_TYPE = "device_type";
    /**
     * init overwrites this with getStringExtra, which is null when the extra is absent.
     */
    private String meterNo = "";
    /**
     * Falls back to -1 when the launching intent carries no device type.
     */
    private int deviceType;

    private UserInfo userInfo;
    private RechargeRecordAdapter2 rechargeAdapter;
    /**
     * The same list object is handed to the adapter in setupRecyclerView and emptied at the start
     * of each reload.
     */
    private List<QueryRechargeRecordResultBean.ReParam> rechargeRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expend_record);
        // Binding must come before init, which uses the bound swipeRefresh view.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_expend_record, getString(R.string.rechargeRecord));

        init();
    }

    private void init() {
        meterNo = getIntent().getStringExtra(EXTRA_METER_NO);
        deviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE,-1);
        // Read once here, so a null value makes every later load, including swipes, return early.
        userInfo = MyApp.getInstance().getUserInfo();
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        // The spinner scales as it is pulled and comes to rest 200 pixels from the top.
        swipeRefresh.setProgressViewEndTarget(true, 200);

        loadRechargeRecords();
    }

    /**
     * 获取充值记录数据
     */
    private void loadRechargeRecords() {
        // Without user info no request is made and any refresh spinner is stopped.
        if (userInfo == null) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            return;
        }
        // The records of the previous load are emptied before the new request is sent.
        if (rechargeRecords != null) {
            rechargeRecords.clear();
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        QueryRechargeRecordRequestBean bean = new QueryRechargeRecordRequestBean();
        QueryRechargeRecordRequestBean.ReParamBean reParamBean = new QueryRechargeRecordRequestBean.ReParamBean();
        reParamBean.setMeterNo(meterNo);
        bean.setUserId(userInfo.getUserId());
        bean.setToken(userInfo.getToken());
        bean.setReParam(reParamBean);

        // Each of the three callback paths stops the spinner, so it cannot be left spinning
        // whichever one fires.
        HttpUtil.postJsonTyped(UrlConfig.queryRechargeRecordUrl, bean.toJsonString(), QueryRechargeRecordResultBean.class, new Callback2<QueryRechargeRecordResultBean>() {
            @Override
            public void onFailure(String message) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(QueryRechargeRecordResultBean resultBean) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // Only code "0" counts as success. For example, code "0" with an empty result
                // shows the no-record tip and leaves the list view untouched.
                if ("0".equals(resultBean.getRetCode())) {
                    // The field now points at the response's list, not the one cleared above.
                    rechargeRecords = resultBean.getReResult();
                    if(rechargeRecords == null || rechargeRecords.size() ==0){
                        ToastUtils.showToast(getString(R.string.tips_for_no_recharge_record));
                    }else {
                        // Each successful non-empty load builds a new adapter and layout manager.
                        setupRecyclerView();
                    }
                } else {
                    // Any other code shows the message text the server returned.
                    ToastUtils.showToast(resultBean.getRetMsg());
                }

            }

            @Override
            public void onResponse(String response) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    public void setupRecyclerView() {
        // Guards against the view being gone when the reply arrives.
        if (recyclerView == null) {
            return;
        }
        rechargeAdapter = new RechargeRecordAdapter2(rechargeRecords);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rechargeAdapter);
    }

    @Override
    public void onRefresh() {
        // A pull gesture reruns the full load, including the user info check.
        loadRechargeRecords();
    }

    /**
     * Callers open the screen this way, so the extras always use the keys that init reads.
     */
    public static void start(Context context, String deviceNo, int deviceType) {
        Intent intent = new Intent(context, DeviceRechargeRecordActivity.class);
        intent.putExtra(EXTRA_METER_NO, deviceNo);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        context.startActivity(intent);
    }
}
