/*
 * Shows a bluetooth lock's keys in four tabs: app, password, card and fingerprint. Each tab is a
 * fragment built for the device id from the launching intent and held in a view pager. The radio
 * group picks the page and records a numeric key-type code. The title's right-hand text toggles a
 * batch delete mode on the fragment for that code: entering calls tryLazyLoad on it, and leaving
 * calls deleteSelectedKeys. The click handler and the tab listener both read the label text,
 * deleteMode and currentKeyType, so these three must always be changed together.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FragmentsPagerAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.KeyAuthType1Fragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.KeyAuthType2Fragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.KeyAuthType3Fragment;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.KeyAuthType5Fragment;

import java.util.ArrayList;
import java.util.HashSet;

public class BluetoothLockKeyManagerActivity extends BaseActivity {
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rbAPP)
    RadioButton rbAPP;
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

    private String editLabel;
    /**
     * True between enterEditMode and exitEditMode; the back button reads this flag, while the
     * right-hand button reads the label text instead.
     */
    private boolean deleteMode;//是否在批量删除模式
    /**
     * Codes are 5 for app, 2 for password, 3 for card and 1 for fingerprint, matching pager pages
     * 0 to 3; both mode switches dispatch on this value.
     */
    private int currentKeyType;//当前界面是属于具体那个类型钥匙
    private UserInfo userInfo;

    //Fragment
    private KeyAuthType5Fragment appFragment;
    private KeyAuthType2Fragment pwdFragment;
    private KeyAuthType3Fragment cardFragment;
    private KeyAuthType1Fragment fingerprintFragment;


    //批量选中
    private HashSet<Integer> selectedKeys = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_key_manager);
        // Binding must happen before init, which reads the bound viewPager, tvRight and rg fields.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_lock_key_manager, getString(R.string.keyManager));

        init();
    }

    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        // The edit string is cached so mode checks can compare the current label text against it.
        editLabel = getString(R.string.edit);
        setTitleRightText(editLabel, R.color.saveColor);
        // Starts on the app key type to match page 0, which is selected below.
        currentKeyType = 5;
        // A limit of 4 exceeds the three neighbours any of the four pages can have, so every
        // fragment stays attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        ArrayList<Fragment> fragments = new ArrayList<>();

        // Falls back to 0 when the intent carries no deviceId; every fragment gets the same id.
        long deviceId = getIntent().getLongExtra("deviceId", 0);
        // The list order fixes the page indices: app 0, password 1, card 2, fingerprint 3.
        // setListener relies on these indices when it maps radio buttons to pages.
        appFragment = KeyAuthType5Fragment.newInstance(deviceId);
        fragments.add(appFragment);

        pwdFragment = KeyAuthType2Fragment.newInstance(deviceId);
        fragments.add(pwdFragment);

        cardFragment = KeyAuthType3Fragment.newInstance(deviceId);
        fragments.add(cardFragment);

        fingerprintFragment = KeyAuthType1Fragment.newInstance(deviceId);
        fragments.add(fingerprintFragment);

        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        setListener();
    }


    @OnClick({R.id.tvRight, R.id.imgLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                // The label, not deleteMode, decides the action: while it reads edit, the tap
                // enters batch mode; otherwise the tap leaves it, which also deletes the current
                // fragment's selected keys.
                if (editLabel.equals(tvRight.getText().toString())) {
                    //编辑状态
                    enterEditMode();
                } else {
                    //删除状态
                    cancelEdit();
                }
                break;

            case R.id.imgLeft:
                // In batch mode, back leaves the mode through exitEditMode instead of closing the
                // screen, and that path also calls deleteSelectedKeys on the current fragment.
                if (deleteMode) {
                    //编辑状态点击
                    exitEditMode();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Same as exitEditMode, so cancelling also runs deleteSelectedKeys on the current fragment.
     */
    private void cancelEdit() {
        exitEditMode();
    }

    /**
     * Resets the label to edit and clears deleteMode, then asks only the fragment for
     * currentKeyType to delete its selected keys; an unknown code updates the label but touches no
     * fragment.
     */
    private void exitEditMode() {
        deleteMode = false;
        tvRight.setText(R.string.edit);
        switch (currentKeyType) {
            case 5:
                appFragment.deleteSelectedKeys();
                break;

            case 2:
                pwdFragment.deleteSelectedKeys();
                break;

            case 3:
                cardFragment.deleteSelectedKeys();
                break;

            case 1:
                fingerprintFragment.deleteSelectedKeys();
                break;
        }
    }

    /**
     * Sets deleteMode and the delete label, then calls tryLazyLoad on the current fragment only,
     * leaving the other tabs as they are.
     */
    private void enterEditMode() {
        deleteMode = true;//进入删除批量删除
        tvRight.setText(R.string.delete);
        switch (currentKeyType) {
            case 5:
                appFragment.tryLazyLoad();
                break;

            case 2:
                pwdFragment.tryLazyLoad();
                break;

            case 3:
                cardFragment.tryLazyLoad();
                break;

            case 1:
                fingerprintFragment.tryLazyLoad();
                break;
        }
    }


    private void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // This runs before currentKeyType changes, so batch mode is closed on the tab
                // being left. For example, switching from password (2) to card ends the mode on
                // pwdFragment, not cardFragment.
                if (!editLabel.equals(tvRight.getText().toString())) {
                    //退出编辑模式
                    exitEditMode();
                }

                switch (checkedId) {
                    case R.id.rbAPP:
                        //APP钥匙
                        currentKeyType = 5;
                        // Passing false jumps to the page without a scroll animation.
                        viewPager.setCurrentItem(0, false);
                        break;

                    case R.id.rbPwd:
                        //密码钥匙
                        currentKeyType = 2;
                        viewPager.setCurrentItem(1, false);
                        break;

                    case R.id.rbCard:
                        //卡片钥匙
                        currentKeyType = 3;
                        viewPager.setCurrentItem(2, false);
                        break;

                    case R.id.rbFingerprint:
                        //指纹钥匙
                        currentKeyType = 1;
                        viewPager.setCurrentItem(3, false);
                        break;

                }
            }
        });
    }


}
