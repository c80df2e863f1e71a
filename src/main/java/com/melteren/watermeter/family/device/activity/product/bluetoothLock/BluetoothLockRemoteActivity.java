/*
 * Shows the three remote-authorisation fragments (password, card, fingerprint) as pages switched
 * by a radio group. onCreate binds the views and sets the title, then init builds the fragments
 * around one device object that carries only the "deviceId" extra. It places them in a fixed order
 * and calls setListener, so each checked button sets authType from the LockKeyAdapter constants
 * and jumps to its page.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FragmentsPagerAdapter;
import com.melteren.watermeter.adapter.LockKeyAdapter;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.RemoteCardAuthFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.RemoteFingerprintAuthFragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.RemotePwdAuthFragment;

import java.util.ArrayList;

public class BluetoothLockRemoteActivity extends BaseBlueLockActivity {
    @BindView(R.id.rbPwd)
    RadioButton rbPwd;
    @BindView(R.id.rbCard)
    RadioButton rbCard;
    @BindView(R.id.rbFingerprint)
    RadioButton rbFingerprint;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    private RemotePwdAuthFragment pwdFragment;
    private RemoteCardAuthFragment cardFragment;
    private RemoteFingerprintAuthFragment fingerprintFragment;

    // 授权方式 1指纹 2密码 3IC卡
    public static final int TYPE_FINGERPRINT = 0x1;
    public static final int TYPE_PASSWORD = 0x2;
    public static final int TYPE_CARD = 0x3;

    /**
     * Holds LockKeyAdapter type codes, not this class's constants, and stays TYPE_APP until a
     * radio button is checked.
     */
    private int authType;

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seldato_activity_bluetooth_lock_remote);
        unbinder =  ButterKnife.bind(this);
        setNormalTitleView(R.id.title_lock_remote_control, getString(R.string.bluetooth_lock_main_remote_authorisation));

        init();
    }

    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        authType = LockKeyAdapter.TYPE_APP;
        // A limit of 3 covers all three pages, so switching tabs should keep each fragment alive
        // instead of rebuilding it.
        viewPager.setOffscreenPageLimit(3);

        ArrayList<Fragment> fragments=new ArrayList<>();
        // Falls back to 0 when the intent has no "deviceId" extra.
        long deviceId = getIntent().getLongExtra("deviceId", 0);
        //创建假device对象
        FamilyDeviceList.FamilyDevice device = new FamilyDeviceList.FamilyDevice();
        // Only the id is set, and all three fragments get this same object, so every page works on
        // the same device.
        device.setDeviceId(deviceId);
        pwdFragment = RemotePwdAuthFragment.newInstance(device);
        fragments.add(pwdFragment);
        cardFragment = RemoteCardAuthFragment.newInstance(device);

        fragments.add(cardFragment);
        fingerprintFragment = RemoteFingerprintAuthFragment.newInstance(device);
        fragments.add(fingerprintFragment);

        // The list order fixes the page indices used in setListener: 0 is password, 1 is card, 2
        // is fingerprint.
        FragmentsPagerAdapter fa=new FragmentsPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(fa);
        viewPager.setCurrentItem(0);
        setListener();
    }

    private void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves both authType and the page unchanged, and passing false
                // switches pages with no scroll animation.
                switch (checkedId) {
                    case R.id.rbPwd:
                        authType = LockKeyAdapter.TYPE_PASSWORD;
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rbCard:
                        authType = LockKeyAdapter.TYPE_CARD;
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rbFingerprint:
                        authType = LockKeyAdapter.TYPE_FINGERPRINT;
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

}
