/*
 * Collects the Wi-Fi name and password that are sent on to the gateway search screen. onCreate
 * fills the fields from the phone's current network and from the last values saved in preferences.
 * The Next button checks that a name was given, saves both values and launches the search screen
 * with them. The screen registers on the EventBus and closes itself when a device is added.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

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

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnuGatwayNetworkSettingActivity extends BaseActivity{
    /**
     * Preference keys shared by the prefill in onCreate and the save in startsmartAdd.
     */
    private final static String KEY_SSID = "wifi_ssid";
    private final static String KEY_PASS = "wifi_pass";
    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    @BindView(R.id.btn_next)
    Button mNextButton;
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };
    /**
     * Reads the network the phone is connected to now, not a stored value.
     */
    private String getCachedWifiName() {
        return new WifiHelper(mContext).getConnectedSsid();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OnuGatwayNetworkSettingActivity.class));
    }

    /**
     * Closes this step once a device is reported added, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the focused field stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_camera);
        unbinder = ButterKnife.bind(this);
         setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        final String cacheSSID=PrefsUtils.getString(mContext,KEY_SSID);
        final String cachePass=PrefsUtils.getString(mContext,KEY_PASS);

        // Prefill rule: with no current network, the cached name and password are both used. If
        // the current network matches the cached name, the cached pair is used. On a different
        // network, only its name is filled and the password stays blank. E.g. connected to "Home"
        // with "Office" cached gives "Home" and an empty password.
        String ssid = getCachedWifiName();
        if (TextUtils.isEmpty(ssid)) {
            if (!TextUtils.isEmpty(cacheSSID)) {
                mSSIDView.setText(cacheSSID);
            }
            if (!TextUtils.isEmpty(cachePass)) {
                mPASSView.setText(cachePass);
            }
        }else{
            if (ssid.equals(cacheSSID)) {
                if (!TextUtils.isEmpty(cacheSSID)) {
                    mSSIDView.setText(cacheSSID);
                }
                if (!TextUtils.isEmpty(cachePass)) {
                    mPASSView.setText(cachePass);
                }
            }else{
                mSSIDView.setText(ssid);
            }
        }

        // The check avoids EventBus's error on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String ssid=mSSIDView.getText().toString();
        String pass=mPASSView.getText().toString();
        // An empty name stops here with a prompt; nothing is saved or launched.
        if(TextUtils.isEmpty(ssid)){
            ToastUtils.show(getString(R.string.please_input_wifi_name));
            return;
        }
        // An empty password is allowed, for open networks.
        if(TextUtils.isEmpty(pass)){
            pass="";
        }
        // Saved before launching so the next visit can prefill the same pair.
        PrefsUtils.putString(mContext,KEY_SSID,ssid);
        PrefsUtils.putString(mContext,KEY_PASS,pass);
        OnuGatwaySearchActivity.launch(mContext,ssid,pass);
    }
}
