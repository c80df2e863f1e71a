/*
 * Lets the user enter a camera device ID and an alias, then adds the device in two steps through
 * the add-device presenter. Pressing the button asks the presenter to check the ID's status. Only
 * the "can add" callback goes on to call addDevice, which passes the alias. Illegal-ID,
 * check-failure and add results are shown as toasts, and the other outcomes show nothing. The
 * presenter is created in onCreate after view binding, and the click handler depends on it.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.addDevice.presenter.AddDevicePresenterImpl;
import com.velravik.video.addDevice.presenter.IAddDevicePresenter;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

@Deprecated
public class MAddCameraDeviceActivity extends BaseActivity implements AddDeviceView {

    @BindView(R.id.edt_dev_alias)
    EditText    edtDevAlias;
    @BindView(R.id.edt_dev_id)
    EditText    edtDevId;
    @BindView(R.id.btn_check_add_device)
    Button btnAdd;

    private IAddDevicePresenter presenter;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, MAddCameraDeviceActivity.class));
    }

    /**
     * The ID is stored under "device_id", which onCreate reads back to pre-fill the ID field.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, MAddCameraDeviceActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onDeviceIdIllegal(String illegalTips) {
        Toast.makeText(getApplicationContext(), illegalTips, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceAddedByMyself() {

    }

    @Override
    public void onDeviceAddedByOther(String deviceId, String ownerAccount) {

    }

    @Override
    public void onDeviceOffline(String deviceId) {

    }

    @Override
    public void onDeviceStatusCheckFailed(String errorTips) {
        Toast.makeText(getApplicationContext(), "add failed: " + errorTips, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceCanAdd(String deviceId) {
        presenter.addDevice(deviceId, edtDevAlias.getText().toString());
    }

    @Override
    public void onAddDevSuccess() {
        Toast.makeText(getApplicationContext(), "add success", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAddDevFailed(String s) {
        Toast.makeText(getApplicationContext(), "Add Failed: " + s, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera_device);

        ButterKnife.bind(this);


        // A null extra, as sent by the no-argument startActivity, leaves the ID field as the
        // layout defines it.
        String did = getIntent().getStringExtra("device_id");
        if (did != null) {
            edtDevId.setText(did);
        }
        presenter = new AddDevicePresenterImpl(this);
    }

    @OnClick(R.id.btn_check_add_device)
    void onClickAddDev() {
        presenter.checkDevStatus(edtDevId.getText().toString());
    }

}
