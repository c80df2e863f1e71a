/*
 * Shows one fragment under a titled screen and hands it the device id taken from the launching
 * intent. Launch it through start, which packs that id.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;

public class CommonDeviceIntelligenceListActivity extends BaseActivity {
    /**
     * This key is shared by start, which writes the extra, and onCreate, which reads it back.
     */
    private static final String EXTRA_DEVICE_ID = "device_id";

    public static void start(Context context, long deviceId) {
        Intent intent = new Intent(context, CommonDeviceIntelligenceListActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    private long deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_device_intelligence_list);
        // A missing extra yields 0, and that 0 is passed unchanged to the fragment.
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_common_list, getString(R.string.intelligence));

        // The layout is already set at this point, so fl_container exists. replace leaves exactly
        // one fragment in that container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, MyFragment.newInstance(this, deviceId));
        transaction.commit();
    }
}
