/*
 * Screen for adding a device by ID with an optional alias. A caller may pass a device ID through
 * the device_id extra to prefill the ID field. Pressing the add button sends the typed ID to the
 * presenter for a status check. The presenter answers through the AddDeviceView callbacks, and
 * onDeviceCanAdd then asks it to add the device with the alias. Each outcome is shown as a long
 * toast, and a successful add moves on to the main activity.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.addDevice.presenter.AddDevicePresenterImpl;
import com.velravik.video.addDevice.presenter.IAddDevicePresenter;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.example.administrator.danaleplusdemo.R;

/**
 * Add device activity
 */

public class AddDeviceActivity extends BaseActivity implements AddDeviceView {
    @BindView(R.id.tv_titlebar_title)
    TextView       tvTitle;
    @BindView(R.id.edt_dev_alias)
    EditText       edtDevAlias;
    @BindView(R.id.edt_dev_id)
    EditText       edtDevId;
    @BindView(R.id.btn_check_add_device)
    Button         btnAdd;
    private IAddDevicePresenter IAddDevicePresenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddDeviceActivity.class));
    }

    /**
     * The extra key must match the one read in onCreate; the no-argument overload sets no extra
     * and leaves the ID field empty.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; those views are used right after binding.
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.velravik_main_empty_add_devices);
        String deviceId = getIntent().getStringExtra("device_id");
        if (deviceId != null) {
            edtDevId.setText(deviceId);
        }
        // The presenter is built after the views are bound. The click handlers and callbacks call
        // it, so it must exist before the user can press add.
        IAddDevicePresenter = new AddDevicePresenterImpl(this);
    }

    @Override
    public void onDeviceIdIllegal(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceCanAdd(String devId) {
        // The checked devId is added rather than the field's current text, so an edit made after
        // the check does not change what gets added.
        IAddDevicePresenter.addDevice(devId,
                edtDevAlias.getText().toString());
    }

    @Override
    public void onDeviceOffline(String devId) {
        Toast.makeText(getApplicationContext(), R.string.dev_is_offline, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceAddedByMyself() {
        Toast.makeText(getApplicationContext(), R.string.dev_is_add_by_yourself, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceAddedByOther(String ownerName, String devId) {
        Toast.makeText(getApplicationContext(), R.string.dev_is_add_by_other, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceStatusCheckFailed(String errMsg) {
        Toast.makeText(getApplicationContext(), "add failed: " + errMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAddDevSuccess() {
        Toast.makeText(getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        MainActivity.toMainActivity(this);
    }

    @Override
    public void onAddDevFailed(String errMsg) {
        Toast.makeText(getApplicationContext(), "Add Failed: " + errMsg, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_check_add_device)
    void onClickAddDev() {
        // The ID is sent exactly as typed, with no trimming or empty check in this class.
        IAddDevicePresenter.checkDevStatus(edtDevId.getText().toString());
    }
}
