/*
 * Offers four authorisation pages (single, forever, time-limited, clear) in a view pager that a
 * radio group switches between. init() reads the device from the intent, sets up Bluetooth only
 * for some device types, builds the fragments from that device and then attaches the radio
 * listener. sendAuthRequest posts an authorisation request for this device, using the user info
 * and device that init stored.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FragmentsPagerAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthClearFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthForeverFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthSingleFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthTimeLimitFragment;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class BluetoothLockSendPwdActivity extends BluetoothLockBaseActivity {
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.rbSingle)
    RadioButton rbSingle;
    @BindView(R.id.rbForever)
    RadioButton rbForever;
    @BindView(R.id.rbTimeLimit)
    RadioButton rbTimeLimit;
    @BindView(R.id.rbClear)
    RadioButton rbClear;
    @BindView(R.id.rg)
    RadioGroup rg;

    private UserInfo userInfo;
    private FamilyDeviceList.FamilyDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_send_pwd);
        ButterKnife.bind(this);
        setNormalTitleView(R.id.title_lock_send_pwd,getString(R.string.send_pwd));

        init();
    }


    private void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbSingle:
                        viewPager.setCurrentItem(0,false);
                        break;
                    case R.id.rbForever:
                        viewPager.setCurrentItem(1,false);
                        break;
                    case R.id.rbTimeLimit:
                        viewPager.setCurrentItem(2,false);
                        break;
                    case R.id.rbClear:
                        viewPager.setCurrentItem(3,false);
                        break;

                }
            }
        });
    }

    private void init() {
        // Reads the device from the "object" parcelable extra. Without it the activity finishes
        // and returns before any view or field setup.
        device = getIntent().getParcelableExtra("object");
        if (device == null) {
            finish();
            return;
        }
        // Bluetooth is started only for device types 38 and 53. For any other type, the radio
        // group that switches pages is hidden instead.
        if (device.getDeviceType() == 38 || device.getDeviceType() == 53) {
            initBluetooth();
        }else{
            rg.setVisibility(View.GONE);
        }
        userInfo = MyApp.getInstance().getUserInfo();
        // With four pages and a limit of 4, every fragment stays in memory.
        viewPager.setOffscreenPageLimit(4);

        ArrayList<Fragment> fragments = new ArrayList<>();
        AuthSingleFragment singleFragment = AuthSingleFragment.newInstance(device);
        AuthForeverFragment foreverFragment = AuthForeverFragment.newInstance(device);
        AuthTimeLimitFragment timeLimitFragment = AuthTimeLimitFragment.newInstance(device);
        AuthClearFragment clearFragment = AuthClearFragment.newInstance(device);
        // The order of these adds gives the indices used in setListener: 0 single, 1 forever, 2
        // time-limited, 3 clear.
        fragments.add(singleFragment);
        fragments.add(foreverFragment);
        fragments.add(timeLimitFragment);
        fragments.add(clearFragment);

        FragmentsPagerAdapter fa = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fa);
        viewPager.setCurrentItem(0);
        // The listener goes on after the adapter, so every index it selects is present.
        setListener();
    }

    /**
     * Builds one flat map of common fields and request fields and posts it, and the outcome goes
     * to callback. It needs init() to have finished with a non-null device, because it
     * dereferences both userInfo and device.
     */
    public void sendAuthRequest(String phoneNum,String name,int authMode,
                                String startTime,String endTime, Callback2 callback){
        HashMap<String, Object> map = new HashMap<>();
        //公共参数
        map.put("token",userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        //请求参数
        map.put("deviceId", device.getDeviceId());
        map.put("mobilePhone", phoneNum);
        // unlockType is fixed at 2 for every request from this screen, whatever authMode is
        // passed.
        map.put("unlockType", 2);
        map.put("authorizationMode", authMode);
        // The caller's name is sent as authorizationId, while phoneNum is sent separately as
        // mobilePhone.
        map.put("authorizationId", name);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        HttpUtil.postMap(UrlConfig.unlockUserAuthorizeUrl, map, callback);
    }

}
