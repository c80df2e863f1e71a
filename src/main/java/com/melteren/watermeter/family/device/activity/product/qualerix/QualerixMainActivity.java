package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;

import java.util.List;

/**
 * Main screen for the sound box: the white title bar with the more icon, and the hubs of the
 * user's hub account.
 */
public class QualerixMainActivity extends BaseActivity {

    public static void startNewTask(Context context){
        Intent intent = new Intent(context,QualerixMainActivity.class);
        // Required when the caller is not an activity, such as the application context. Without it
        // startActivity throws there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context,QualerixMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualerix_main);
        // Binding must follow setContentView, because views are looked up in the layout just set.
        unbinder = ButterKnife.bind(this);


        setTitleView(R.id.title_qualerix, getString(R.string.sound_box), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_more_white);

        initViews();
    }

    private void initViews() {
        // The hubs of the user's hub account, as the hub cloud lists them: nick and hub id.
        final TextView hubs = findViewById(R.id.tv_hubs);
        QualerixMobileSDK.device.getDeviceList(new SDKGetDeviceListCallback() {
            @Override
            public void onGetDeviceListSucceed(List<SDKDevice> devices) {
                final StringBuilder text = new StringBuilder();
                for (SDKDevice device : devices) {
                    text.append(device.getDeviceNick()).append("  ").append(device.getDeviceId()).append('\n');
                }
                runOnUiThread(() -> hubs.setText(text.toString().trim()));
            }

            @Override
            public void onGetDeviceListFailed(String errorCode, String errorMsg) {
                runOnUiThread(() -> hubs.setText(R.string.noData));
            }
        });
    }
}
