/*
 * Lists the operator's areas and opens a follow-up screen for a tapped area; the operateType extra
 * chooses both the endpoint and the follow-up. onCreate picks the title and URL, init builds the
 * request from the signed-in user's token and id, and loadAreaList posts it behind a progress
 * dialog. A successful, non-empty result is stored in areaList and shown in a vertical list whose
 * clicks index into that same list.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.OperatorAreaAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorManageAreaList;
import com.melteren.watermeter.bean.QueryOperatorArea;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

/**
 * 管理人员区域列表
 */
public class OperatorManagerAreaListActivity extends BaseActivity {

    @BindView(R.id.rvManagerUser)
    RecyclerView rvManagerUser;

    private UserInfo userInfo;
    private QueryOperatorArea queryRequest;
    private QueryOperatorArea.ReParamBean reParam;
    private OperatorAreaAdapter adapter;
    private List<OperatorManageAreaList.ReResultBean> areaList;

    /**
     * From the intent, default 0: values 1 and 2 use the plain area URL and anything else uses the
     * tree URL; clicks act only for 0, 1 and 2.
     */
    private int operateType;//调用这个界面的状态代码
    private String requestUrl;

    public OperatorManagerAreaListActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_group);
        unbinder = ButterKnife.bind(this);

        // Read before init so requestUrl is set when loadAreaList first runs.
        operateType = getIntent().getIntExtra("operateType", 0);

        String title;

        // For example, operateType 3 gets the areaManager title and the tree URL, yet its clicks
        // match no case below.
        if (operateType == 1 || operateType == 2) {
            title = getString(R.string.areaList);
            requestUrl = UrlConfig.getOperatorAreaUrl;
        } else {
            title = getString(R.string.areaManager);
            requestUrl = UrlConfig.getOperatorAreaTreeUrl;
        }
        setNormalTitleView(R.id.title_managerGroup, title);

        init();
    }

    /**
     * Must run before loadAreaList, since the request it builds is what gets posted.
     */
    public void init() {
        userInfo = MyApp.getInstance().getUserInfo();

        queryRequest = new QueryOperatorArea();
        queryRequest.setToken(userInfo.getToken());
        // The request is built once and reused by every loadAreaList call.
        queryRequest.setUserId(userInfo.getUserId());

        loadAreaList();
    }

    public void loadAreaList() {
        showProgressDialog();

        // Every callback hides the progress dialog opened just above.
        HttpUtil.postJsonTyped(requestUrl, queryRequest.toJsonString(), OperatorManageAreaList.class,
                new Callback2<OperatorManageAreaList>() {

                    @Override
                    public void onFailure(String err) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(String r) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(OperatorManageAreaList result) {
                        hideProgressDialog();
                        // A non-zero retCode hides the dialog without showing any message or list.
                        if ("0".equals(result.getRetCode())) {
                            areaList = result.getReResult();
                            // Null and empty both show the nothingAreaManager toast instead of the
                            // list.
                            if (areaList != null && areaList.size() != 0) {
                                initRecyclerView();
                            } else {
                                ToastUtils.showToast(getString(R.string.nothingAreaManager));
                            }
                        }
                    }
                });
    }

    public void initRecyclerView() {
        adapter = new OperatorAreaAdapter(areaList);
        rvManagerUser.setLayoutManager(new LinearLayoutManager(this));
        rvManagerUser.setAdapter(adapter);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // The position indexes areaList, the same list the adapter was built from.
                OperatorManageAreaList.ReResultBean reResultBean = areaList.get(position);
                switch (operateType) {
                    case 1://抄表
                        intent = new Intent(mContext, ManualReadMeterActivity.class);
                        // Cases 1 and 2 pass only the area id; case 0 passes the whole bean as the
                        // object extra, so its type must be one Intent.putExtra can carry.
                        intent.putExtra("areaId", reResultBean.getAreaId());
                        startActivity(intent);
                        break;
                    case 2://设置自动抄表
                        intent = new Intent(mContext, AutoReadMeterActivity.class);
                        intent.putExtra("areaId", reResultBean.getAreaId());
                        startActivity(intent);
                        break;
                    case 0:
                        intent = new Intent(mContext, ManagerLevelTwoAreaActivity.class);
                        intent.putExtra("object", reResultBean);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
