/*
 * Screen that puts a hub device into sub-device pairing mode and shows the pairing state and a
 * list of sub-devices. It is started with a hub id under the "device_id" extra. onCreate resolves
 * that id through DeviceCache and hands the device to a HubDevicePresenter. The two buttons
 * forward to the presenter, which reports back through the IHubDeviceView callbacks below; these
 * rewrite the state text or the list adapter.
 */
package com.velravik.video.hub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.hub.presenter.HubDevicePresenter;
import com.velravik.video.hub.presenter.IHubDevicePresenter;
import com.velravik.video.hub.view.IHubDeviceView;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class HubActivity extends BaseActivity implements IHubDeviceView {
    @BindView(R.id.make_pair)
    Button makePairBtn;

    @BindView(R.id.cancel_make_pair)
    Button cancelMakePairBtn;

    @BindView(R.id.hub_pair_state)
    TextView pairStateTv;

    @BindView(R.id.hub_sub_device_list)
    ListView subDeviceList;

    Device device;
    IHubDevicePresenter mHubDevicePresenter;

    /**
     * The extra key must match the one onCreate reads, so a different key would leave deviceId
     * null there.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, HubActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @OnClick(R.id.cancel_make_pair) void cancelMakePair(){
        mHubDevicePresenter.stopAddSubDev();
    }

    @OnClick(R.id.make_pair)
    void makePair() {
        mHubDevicePresenter.startAddSubDev();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub);
        // Binding must follow setContentView so the views exist, and must precede any presenter
        // callback, since the bound fields are null until then.
        ButterKnife.bind(this);
        String deviceId = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);
        // The presenter is built last, so any callback it makes already finds bound views.
        mHubDevicePresenter = new HubDevicePresenter(this,device);

    }

    @Override
    public void onLoadSubDeviceList(List<Device> deviceList) {
        List<String> names = new ArrayList<>();
        for (Device sub : deviceList) {
            // Each row reads alias then id, e.g. alias "Door" and id "A1" give "Door (A1)".
            names.add(sub.getAlias() + " (" + sub.getDeviceId() + ")");
        }
        subDeviceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onStartAddSubDevice(Result result) {
        // A successful start leaves the text as it is; progress then arrives through
        // onMakePairState.
        if (!result.isSuccess()) {
            pairStateTv.setText(getString(R.string.hub_pairing_not_started, result.getMessage()));
        }
    }

    @Override
    public void onMakePairState(MakePairState state) {
        // The ordinal indexes the string array, so its entries must follow the enum's declaration
        // order; the third constant, ordinal 2, shows the third entry.
        pairStateTv.setText(getResources().getStringArray(R.array.hub_pair_states)[state.ordinal()]);
    }

    @Override
    public void onStopAddSubDevice(Result result) {
        // The text is set whatever the result reports.
        pairStateTv.setText(R.string.hub_pairing_stopped);
    }

}
