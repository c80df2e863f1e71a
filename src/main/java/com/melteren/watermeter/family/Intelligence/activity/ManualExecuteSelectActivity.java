/*
 * Offers the choices for a smart task's execution step in a header, above a list of executable
 * devices with a room picker. init inflates that header and points its rows' clicks here. It then
 * takes the task and an optional room list from the intent and requests the device list. onSuccess
 * installs a fresh adapter on each good reply. In onClick, only the room filter and the switch row
 * lead anywhere.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ExecuteDeviceAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.family.Intelligence.base.BaseFilterRoomActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDevice;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDeviceList;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;

@Deprecated
public class ManualExecuteSelectActivity extends BaseFilterRoomActivity<ExecuteDevice, ExecuteDeviceList> {
    @BindView(R.id.diver)
    View diver;
    private AddSmartTask addSmartTask;

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_manual_execute, getString(R.string.select_execute_result), R.color.white, R.color.white);
        diver.setVisibility(View.GONE);
        // The inflated header is kept in the base class's emptyView field; it must exist before
        // setListener looks up its rows.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.manual_execute_selection_item_head, null);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setListener();
        addSmartTask = getIntent().getParcelableExtra("object");
        // A room list passed in by the caller avoids a network load; loadRoomList runs only when
        // none arrived.
        roomList = getIntent().getParcelableArrayListExtra("listObject");
        if (roomList == null)
            loadRoomList();
        requestData(UrlConfig.getExecuteDeviceListUrl, ExecuteDeviceList.class);
    }

    private void setListener() {
        emptyView.findViewById(R.id.tvFilter).setOnClickListener(this);
        emptyView.findViewById(R.id.llExecute).setOnClickListener(this);
        emptyView.findViewById(R.id.llSwitch).setOnClickListener(this);
        emptyView.findViewById(R.id.llSendNotify).setOnClickListener(this);
        emptyView.findViewById(R.id.llDelay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // llExecute, llSendNotify and llDelay also report here but match no case, so tapping them
        // does nothing.
        switch (v.getId()) {
            case R.id.tvFilter:
                showRoomPopup();
                break;
            case R.id.llSwitch:
                Intent intent = new Intent(mContext, IntelligenceTaskListActivity.class);
                // Passes the same task on under the "object" key it arrived with.
                intent.putExtra("object", addSmartTask);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(ExecuteDeviceList o) {
        if ("0".equals(o.getRetCode())) {
            deviceList = o.getExecuteDeviceList();
            // Turns a null list into an empty one so the new adapter is never given null.
            if (deviceList == null)
                deviceList = new ArrayList<>();
            adapter = new ExecuteDeviceAdapter(deviceList);
            refreshAdapter();
        } else {
            ToastUtils.show(o.getRetMsg());
        }
    }

    @Override
    public void onResponse(String code) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_manual_execute_select;
    }

}
