/*
 * onCreate binds the views and reads the area. It then puts an adapter over shownMeters and opens
 * the read screen when a row is tapped. onResume triggers loadMeterList, which posts the area
 * query and replaces allMeters with the result. filter then rebuilds shownMeters from allMeters
 * using the search box text. Because of this order, a reload keeps the current search applied.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.AutoReadAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryMeterReadState;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.WirelessMeterList;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.readMeter.activity.DeviceConnectActivity;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Manual meter reading for one area ("areaId" extra): the area's meters with their read state, as
 * the automatic reading screen lists them, a search over meter number, user name and address, and
 * a tap on a meter that opens the connect-and-read screen for it (operateType 207, "meterNo"); the list loads
 * again when the screen shows, so the read state is the server's after a read.
 */
public class ManualReadMeterActivity extends BaseActivity {

    ImageView imgLeft;
    EditText etSearch;
    TextView tvName;
    RecyclerView rvRead;
    ImageView imgSearch;

    private int areaId;
    /**
     * This list is replaced as a whole on each load. shownMeters is the list the adapter holds, so
     * it is final and only cleared and refilled in place.
     */
    private List<WirelessMeterList.ReResultBean> allMeters = new ArrayList<>();
    private final List<WirelessMeterList.ReResultBean> shownMeters = new ArrayList<>();
    private AutoReadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_read_meter);
        unbinder = ButterKnife.bind(this);
        tvName.setText(R.string.readMeter);
        // Defaults to -1 when the extra is missing, and that value is sent in the query as-is.
        areaId = getIntent().getIntExtra("areaId", -1);

        adapter = new AutoReadAdapter(shownMeters);
        rvRead.setLayoutManager(new LinearLayoutManager(this));
        rvRead.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(mContext, DeviceConnectActivity.class);
                intent.putExtra("operateType", 207);
                // The position indexes shownMeters, so the tap picks from the filtered rows. The
                // meter's userNo is passed through DateUtil.toDeviceCode.
                intent.putExtra("meterNo", DateUtil.toDeviceCode(shownMeters.get(position).getUserNo()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMeterList();   // on opening and on coming back from a read
    }

    /**
     * Filtering runs only on a search tap, not while typing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.imgSearch:
                filter(etSearch.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void loadMeterList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryMeterReadState query = new QueryMeterReadState();
        query.setUserId(userInfo.getUserId());
        query.setToken(userInfo.getToken());
        QueryMeterReadState.ReParam reParam = new QueryMeterReadState.ReParam();
        reParam.setAreaId(areaId);
        query.setReParam(reParam);
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getOperatorUsersUrl, query.toJsonString(), WirelessMeterList.class,
                new Callback2<WirelessMeterList>() {
                    @Override
                    public void onSuccess(WirelessMeterList response) {
                        hideProgressDialog();
                        if ("0".equals(response.getRetCode())) {
                            // A null result becomes an empty list, so the filter and adapter never
                            // see null.
                            allMeters = response.getReResult() == null
                                    ? new ArrayList<WirelessMeterList.ReResultBean>() : response.getReResult();
                            // Re-applies the search text still in the box, so returning from a
                            // read keeps the same filter.
                            filter(etSearch.getText().toString().trim());
                        } else {
                            ToastUtils.show(response.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // The non-success callbacks only hide the dialog, and the previous list
                        // stays shown.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Shows the meters whose number, user name or address contains the text; all for empty text.
     */
    private void filter(String text) {
        shownMeters.clear();
        for (WirelessMeterList.ReResultBean meter : allMeters) {
            if (TextUtils.isEmpty(text) || contains(meter.getUserNo(), text)
                    || contains(meter.getUserName(), text) || contains(meter.getAddress(), text)) {
                shownMeters.add(meter);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static boolean contains(String value, String text) {
        // A null field never matches, so a meter without an address can still match on its number
        // or name.
        return value != null && value.contains(text);
    }
}
