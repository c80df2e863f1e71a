/*
 * Shows a menu of three rows for a device, where only the common-settings row acts, opening the
 * settings screen with the current device. The device comes first from the "object" intent extra.
 * It can later be replaced by an UpdateEvent of type 707 carrying a FamilyDevice, received on the
 * main thread while the activity is registered with EventBus between onCreate and onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagicCubeMoreActivity extends BaseActivity {
    @BindView(R.id.tvSmart)
    TextView tvSmart;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvCommonSetting)
    TextView tvCommonSetting;
    private FamilyDeviceList.FamilyDevice device;

    @OnClick({R.id.tvSmart, R.id.tvAction, R.id.tvCommonSetting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSmart:
                break;
            case R.id.tvAction:
                break;
            case R.id.tvCommonSetting:
                CommonSettingsActivity.start2(this, device);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_cube_more);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_magic_cube_more, getString(R.string.more_feature));
        // Read before registering so an event delivered after registration is not overwritten by
        // the intent value.
        device = getIntent().getParcelableExtra("object");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, stopping events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        LogUtils.logError("magic cube more Event type = " + event.getType());
        switch (event.getType()) {
            // Other event types, and a 707 event whose object is not a FamilyDevice, leave device
            // as it is.
            case 707: {
                Object o = event.getObj();
                if (o instanceof FamilyDeviceList.FamilyDevice) {
                    device = (FamilyDeviceList.FamilyDevice) o;
                }
            }
        }
    }
}
