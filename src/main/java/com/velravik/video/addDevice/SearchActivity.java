/*
 * Screen that sends Wi-Fi credentials through the smart-add presenter while the search presenter
 * looks for devices, and lists what is found. The start and stop buttons always drive both
 * presenters together, and onStop stops both as well. Each search result replaces the whole list.
 * The add button opens AddDeviceActivity with no id, while adapter rows open it with their own
 * device id.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.presenter.SearchDevPresenterImpl;
import com.velravik.video.addDevice.presenter.SmartAddPresenterImpl;
import com.velravik.video.addDevice.view.ISearchDevView;
import com.velravik.video.base.context.BaseActivity;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchDevView {

    private SmartAddPresenterImpl msmartAddPresenter;

    @BindView(R.id.ssid)
    EditText mSsidEdit;
    @BindView(R.id.pwd)
    EditText mPwdEdit;
    @BindView(R.id.start_smartAdd)
    Button mStartsmartAddBtn;
    @BindView(R.id.stop_smartAdd)
    Button mStopsmartAddBtn;
    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    @BindView(R.id.add_dev)
    Button mAddDevBtn;

    /**
     * The activity's copy of the results. The adapter keeps its own list, so changes here show
     * only after updateDataSrc.
     */
    private List<DeviceInfoEntity> mDatas = new ArrayList<>();

    SearchAdapter mAdapter;

    private SearchDevPresenterImpl mSearchPresenter;

    /**
     * Must run after ButterKnife.bind, since it uses mRecycView. The list starts empty and is laid
     * out vertically.
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(layoutManager);
        mAdapter = new SearchAdapter(this, mDatas);
        mRecycView.setAdapter(mAdapter);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @OnClick(R.id.add_dev)
    void addDev() {
        AddDeviceActivity.startActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initViews();
        // The smart-add presenter gets no view, so only the search presenter reports back to this
        // activity.
        msmartAddPresenter = new SmartAddPresenterImpl();
        mSearchPresenter = new SearchDevPresenterImpl(this);
    }

    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> infoEntities) {
        // Clearing before adding makes each callback a full replacement, not an append.
        mDatas.clear();
        mDatas.addAll(infoEntities);
        // The adapter copies the list again and redraws every row.
        mAdapter.updateDataSrc(mDatas);
    }

    @Override
    public void onStartSearchingDevice() {

    }

    @Override
    public void onStopSearchingDevice() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both are stopped when the screen is no longer visible, even if the stop button was never
        // pressed.
        msmartAddPresenter.stopSmartAdd();
        mSearchPresenter.stopSearchDevice();
    }

    @OnClick(R.id.start_smartAdd)
    void startsmartAdd() {
        // The SSID and password are read from the fields at click time. Empty fields are sent as
        // empty strings.
        WifiInfoEntity entity = new WifiInfoEntity();
        entity.setSsid(mSsidEdit.getText().toString());
        entity.setPassword(mPwdEdit.getText().toString());
        msmartAddPresenter.startSmartAdd(entity);
        // The device search starts right after smart add, so devices can be found while the
        // credentials are being sent.
        mSearchPresenter.startSearchDevice();
    }

    @OnClick(R.id.stop_smartAdd)
    void stopsmartAdd() {
        msmartAddPresenter.stopSmartAdd();
        mSearchPresenter.stopSearchDevice();
    }
}
