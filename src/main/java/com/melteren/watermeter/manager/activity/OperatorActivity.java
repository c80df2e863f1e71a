/*
 * Loads the operations the logged-in user is authorized for and shows them as a tappable grid.
 * Each tap opens the screen for that operation. onCreate binds the views and sets the title, then
 * starts the load. On a successful, non-empty reply the list is stored in authResults and
 * initRecyclerView builds the grid from it. The click handler indexes the same list by the tapped
 * position.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.OperatorAuthAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.OperatorAuthResult;
import com.melteren.watermeter.bean.QueryOperatorAuth;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

/**
 * 运营人员界面
 */
public class OperatorActivity extends BaseActivity {

    /**
     * Filled by ButterKnife in onCreate, so it is null until the bind call has run.
     */
    @BindView(R.id.rvOperator)
    RecyclerView rvOperator;

    private OperatorAuthAdapter adapter;
    /**
     * Set only from a successful server reply. The adapter and the click handler both read this
     * one list, so grid positions match its indices.
     */
    private List<OperatorAuthResult.ReResult> authResults;


    public OperatorActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_operator, getString(R.string.operator));

        initData();
    }

    private void initData() {
        loadOperatorAuth();
    }

    /**
     * Posts the user id and token as JSON and decides from the reply whether to build the grid or
     * show a toast.
     */
    private void loadOperatorAuth() {
        // Expects a logged-in user, because the id and token are read without a null check on
        // userInfo.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        QueryOperatorAuth request = new QueryOperatorAuth();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());

        // Shown before the request is posted; each of the three callbacks below hides it again.
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.queryOperatorAuthsUrl, request.toJsonString(),
                OperatorAuthResult.class, new Callback2<OperatorAuthResult>() {
                    @Override
                    public void onSuccess(OperatorAuthResult result) {
                        hideProgressDialog();
                        // Only a retCode of "0" counts as success; any other code shows the
                        // server's own message as a toast.
                        if ("0".equals(result.getRetCode())) {
                            authResults = result.getReResult();
                            // A null or empty list shows the nothingAuth toast instead, and the
                            // grid is never set up.
                            if (authResults != null && authResults.size() != 0) {
                                initRecyclerView();
                            } else {
                                ToastUtils.showToast(getString(R.string.nothingAuth));
                            }
                        } else {
                            ToastUtils.showToast(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        // A failure only closes the dialog; the user gets no message and the grid
                        // stays empty.
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(String r) {
                        hideProgressDialog();
                    }
                });
    }

    public void initRecyclerView() {
        adapter = new OperatorAuthAdapter(authResults);
        // Four columns, so for example six authorized items fill one row of four and a second row
        // of two.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvOperator.setLayoutManager(manager);
        rvOperator.setAdapter(adapter);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // The type of the tapped item chooses the target screen. A type that matches no
                // case does nothing.
                int itemType = authResults.get(position).getType();
                switch (itemType) {
                    // The first five cases all open ScanBluetoothActivity and differ only in the
                    // operateType extra, which carries the matching command constant.
                    case BaseBluetoothOperateActivity.CMD_REPLACE_METER_NUM:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", BaseBluetoothOperateActivity.CMD_REPLACE_METER_NUM);
                        startActivity(intent);
                        break;
                    case BaseBluetoothOperateActivity.CMD_VALVE_CONTROL:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", BaseBluetoothOperateActivity.CMD_VALVE_CONTROL);
                        startActivity(intent);
                        break;
                    case BaseBluetoothOperateActivity.CMD_SELF_CHECKING:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", BaseBluetoothOperateActivity.CMD_SELF_CHECKING);
                        startActivity(intent);
                        break;
                    case BaseBluetoothOperateActivity.CMD_METER_CLEAR:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", BaseBluetoothOperateActivity.CMD_METER_CLEAR);
                        startActivity(intent);
                        break;
                    case BaseBluetoothOperateActivity.CMD_METER_TIMING:
                        intent = new Intent(mContext, ScanBluetoothActivity.class);
                        intent.putExtra("operateType", BaseBluetoothOperateActivity.CMD_METER_TIMING);
                        startActivity(intent);
                        break;
                    // This type goes to MeterNoCheckActivity instead. Its operateType extra is the
                    // literal 10 rather than a command constant.
                    case BaseBluetoothOperateActivity.CMD_QUERY_METER_NUM:
                        intent = new Intent(mContext, MeterNoCheckActivity.class);
                        intent.putExtra("operateType", 10);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
