/*
 * Collects the Wi-Fi name and password that a camera should join, then starts pairing. onCreate
 * pre-fills the two fields from the network the phone is on and from the pair saved in preferences
 * last time. The Next button saves the entered pair, passes it to the smart-add presenter and
 * opens the search screen with the same values. The activity is registered on EventBus from
 * onCreate to onDestroy, so an AddDeviceSuccessEvent closes it, and onDestroy also stops the
 * presenter's pairing.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.presenter.SmartAddPresenterImpl;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MSmartAddCameraDeviceActivity extends BaseActivity {

    /**
     * Preference keys for the last submitted SSID and password; startsmartAdd writes both and
     * onCreate reads them back.
     */
    private static final String KEY_WIFI_SSID = "wifi_ssid";
    private static final String KEY_WIFI_PASS = "wifi_pass";

    @BindView(R.id.btn_next)
    Button mNextButton;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    @BindView(R.id.edt_ssid)
    EditText mSSIDView;

    private SmartAddPresenterImpl presenter;

    /**
     * Finishes the activity on any message it receives, whatever its what code or payload.
     */
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    /**
     * Returns the SSID that WifiHelper reports for the current connection; onCreate treats a null
     * or empty result as not connected.
     */
    private String getAccountName() {

        String ssid = "";

        WifiHelper wifiHelper = new WifiHelper(mContext);
        ssid = wifiHelper.getConnectedSsid();

        return ssid;
    }


    /**
     * Launches without extras, since every pre-filled value comes from preferences or the current
     * network.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MSmartAddCameraDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread for each AddDeviceSuccessEvent posted to the default bus, so this
     * screen closes once an add is reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_camera);
        // The annotated view fields stay null until this bind runs, so it must come before any use
        // of mSSIDView or mPASSView below.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        presenter = new SmartAddPresenterImpl();
        // Pre-fill rules: with no current SSID, both saved values are restored; if the current
        // SSID equals the saved one, both are restored; otherwise only the current SSID is shown
        // and the password stays empty, because the saved password goes with a different network.
        // E.g. on "Home" with "Office" saved, the fields show "Home" and an empty password.
        String store_ssid = PrefsUtils.getString(mContext, KEY_WIFI_SSID);
        String store_pass = PrefsUtils.getString(mContext, KEY_WIFI_PASS);
        String current_ssid = getAccountName();
        if (TextUtils.isEmpty(current_ssid)) {
            if (!TextUtils.isEmpty(store_ssid)) {
                mSSIDView.setText(store_ssid);
            }
            if (!TextUtils.isEmpty(store_pass)) {
                mPASSView.setText(store_pass);
            }
        } else {
            if (current_ssid.equals(store_ssid)) {
                if (!TextUtils.isEmpty(store_ssid)) {
                    mSSIDView.setText(store_ssid);
                }
                if (!TextUtils.isEmpty(store_pass)) {
                    mPASSView.setText(store_pass);
                }
            } else {
                mSSIDView.setText(current_ssid);
            }
        }
        // Registers only when not already registered, because EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pairing still running; stopsmartAdd skips the call when the presenter was
        // never created.
        stopsmartAdd();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles the Next button. An empty SSID shows a toast and returns without saving or starting
     * anything, while an empty password is accepted and sent as an empty string.
     */
    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String ssid = mSSIDView.getText().toString();
        String pass = mPASSView.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.showToast(getString(R.string.please_input_wifi_name));
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            pass = "";
        }
        // Saves the pair before starting, so the next visit can pre-fill it even if pairing fails.
        PrefsUtils.putString(mContext, KEY_WIFI_SSID, ssid);
        PrefsUtils.putString(mContext, KEY_WIFI_PASS, pass);
        WifiInfoEntity wifi = new WifiInfoEntity();
        wifi.setSsid(ssid);
        wifi.setPassword(pass);
        // Each tap both starts the presenter's smart add and opens the search screen with the same
        // SSID and password.
        presenter.startSmartAdd(wifi);
        MSearchCameraDeviceActivity.launch(mContext, ssid, pass);
    }

    void stopsmartAdd() {
        if (presenter != null) {
            presenter.stopSmartAdd();
        }
    }

}
