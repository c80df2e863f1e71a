/*
 * Runs a timed search for gateways of one device type and lists each gateway found so the user can
 * add one. Two sources fill the shared resultBeans list, keyed by gateway id: GatewayWifiManager
 * calls onGatewayResult, and a local broadcast delivers a GatewayPushResult that is also kept in
 * gatewayPushResults. onCreate needs a device type extra. It starts the countdown at once and, one
 * second later, registers the receiver and starts the search through the handler. Adding a row
 * works only when a push result with the same MAC exists; its details then go to
 * AddSmartDeviceActivity and this screen closes.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own search listener, so the manager reports each gateway it finds back to
 * onGatewayResult.
 */
public class MultifuncationGatwaySearchActivity extends BaseActivity implements GatewayWifiManager.GatewayResultListener {

    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;
    /**
     * Push results received by broadcast; the add handler looks up a row's sid here by gateway
     * MAC.
     */
    private List<GatewayPushResult> gatewayPushResults = new ArrayList<>();
    /**
     * Rows shown by the adapter, one per distinct sid; the adapter is built on this same list, so
     * it is changed in place and then followed by notifyDataSetChanged.
     */
    private List<MultifuncationGatwayResultBean> resultBeans = new ArrayList<>();
    MultifuncationGatwayAdapter adapter;
    /**
     * -1 means no type was supplied, and onCreate then closes the screen; pushes are accepted only
     * when their device type equals this value.
     */
    private int deviceType = -1;
    private final static String EXTRA_DEVICE_TYPE = "device_type";
    /**
     * Remaining search time in seconds, shown in mTimeView: 600 ticks of one second each is ten
     * minutes.
     */
    private int countdownSeconds = 600;


    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(linearLayoutManager);

        adapter = new MultifuncationGatwayAdapter(MultifuncationGatwaySearchActivity.this, resultBeans);
        adapter.setItemAddListener(new MultifuncationGatwayAdapter.ItemAddListener() {
            @Override
            public void onItemAdd(int position) {
                // position comes from the adapter, which indexes resultBeans.
                MultifuncationGatwayResultBean multifuncationGatwayResultBean = resultBeans.get(position);

                GatewayPushResult pushResult = null;
                // The loop does not stop at the first match, so if two push results share a MAC,
                // the one received last wins.
                for (GatewayPushResult result1 : gatewayPushResults) {
                    if(multifuncationGatwayResultBean.getSid().equals(result1.getGatewayMac()))
                        pushResult = result1;
                }
                // A row that came only from onGatewayResult has no push result, so tapping it does
                // nothing.
                if(pushResult!=null){
                    Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                    intent.putExtra("hardwareId", pushResult.getHardwareId());
                    intent.putExtra("gatewayMac", pushResult.getGatewayMac());
                    intent.putExtra("deviceType", pushResult.getDeviceType());
                    intent.putExtra("device_logo", pushResult.getTypeLogoURL());
                    intent.putExtra("deviceName", pushResult.getTypeName());
                    // The camera id extra is sent only when the push carried a non-empty short id.
                    if(!TextUtils.isEmpty(pushResult.getShortId()))
                        intent.putExtra("camera_device_id", pushResult.getShortId());

                    startActivity(intent);
                    // Finishing leads to onDestroy, which stops the countdown and releases the
                    // socket and the wifi request.
                    finish();
                }
            }
        });

        mRecycView.setAdapter(adapter);
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_multigatway_device);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_search_camera, getString(R.string.camera_search_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.common_help);

        // The extra is set by start().
        deviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, -1);
        if (deviceType == -1) {
            ToastUtils.show(getString(R.string.device_type_error));
            finish();
            return;
        }

        initViews();

        // Message 2 is handled at once, so the display first shows 599; the search starts one
        // second later.
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessage(2);
        GatewayWifiManager.getInstance(mContext).forceSendByWifi();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both message kinds stops the countdown from rescheduling itself and drops a
        // search start that is still pending.
        handler.removeMessages(1);
        handler.removeMessages(2);
        GatewayWifiManager.getInstance(mContext).releaseSocket();
        // receiver is still null if the screen closed before message 1 ran, for example when the
        // device type was missing.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        GatewayWifiManager.getInstance(mContext).releaseWifiRequest();
    }

    /**
     * Entry point for callers; type becomes deviceType through the extra.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MultifuncationGatwaySearchActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, type);
        context.startActivity(intent);
    }

    private MultifuncationGatwaySearchActivity.AddGatewayReceiver receiver;

    public void registerGatewayReceiver() {
        try {
            receiver = new MultifuncationGatwaySearchActivity.AddGatewayReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            intentFilter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class AddGatewayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(action)) {
                final GatewayPushResult gatewayPushResult = intent.getParcelableExtra("object");
                LogUtils.logInfo("接收到的推送数据 = " + gatewayPushResult.toJsonString() + ", 获取通知的类型：" + gatewayPushResult.getDeviceType());
                // Pushes for other device types are only logged, and the receiver stays
                // registered.
                if (deviceType == gatewayPushResult.getDeviceType()) {
                    // Unregistering on the first matching push means one registration yields at
                    // most one push result.
                    if (receiver != null) {
                        LocalBroadcastManager.getInstance(MultifuncationGatwaySearchActivity.this).unregisterReceiver(receiver);
                    }

                    // The row and the push result are stored together, so the add handler can
                    // match this gateway's MAC.
                    addGatewayResult(gatewayPushResult);
                    gatewayPushResults.add(gatewayPushResult);
                    adapter.setGatewayPushResults(gatewayPushResults);
                }
            }
        }
    }

    /**
     * Registers the receiver first, then starts the manager's search with this activity as the
     * listener.
     */
    void startGatewaySearch() {
        registerGatewayReceiver();
        GatewayWifiManager.getInstance(mContext).startGatewaySearch(MultifuncationGatwaySearchActivity.this);
    }

    /**
     * The manager's call is posted to the UI thread, where the broadcast path also changes
     * resultBeans.
     */
    @Override
    public void onGatewayResult(final MultifuncationGatwayResultBean resultBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips a null bean and a callback that arrives before initViews has created the
                // adapter.
                if (resultBean != null && resultBeans != null && adapter != null) {
                    boolean had = false;

                    // Duplicates are found by sid: a second report for a listed sid changes
                    // nothing, not even the count text.
                    for (MultifuncationGatwayResultBean resultBean1 : resultBeans) {
                        if (resultBean1.getSid().equals(resultBean.getSid())) {
                            had = true;
                        }
                    }

                    if (had == false) {
                        resultBeans.add(resultBean);
                        adapter.notifyDataSetChanged();
                        // The count shown is resultBeans.size(), which also includes rows added
                        // from pushes.
                        mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo),resultBeans.size()));
                    }
                }
            }
        });
    }

    /**
     * Adds a row for the push's gateway MAC unless one with that sid already exists, giving it
     * code "200" and message "success".
     */
    private void addGatewayResult(GatewayPushResult gatewayPushResult) {
        // When the list is empty this branch adds the row, and the loop below then finds it.
        // Example: empty list, MAC X; the branch adds X, the loop sets had to true, and the second
        // add is skipped.
        if (resultBeans.size() == 0) {
            MultifuncationGatwayResultBean resultBean = new MultifuncationGatwayResultBean();
            resultBean.setSid(gatewayPushResult.getGatewayMac());
            resultBean.setRetCode("200");
            resultBean.setRetMsg("success");
            resultBeans.add(resultBean);
        }

        boolean had = false;

        for (MultifuncationGatwayResultBean resultBean1 : resultBeans) {
            if (resultBean1.getSid().equals(gatewayPushResult.getGatewayMac())) {
                had = true;
            }
        }

        if (had == false) {
            MultifuncationGatwayResultBean resultBean = new MultifuncationGatwayResultBean();
            resultBean.setSid(gatewayPushResult.getGatewayMac());
            resultBean.setRetCode("200");
            resultBean.setRetMsg("success");
            resultBeans.add(resultBean);
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Created with the no-argument constructor when the activity is built, so messages run on the
     * main thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // start searching for gateways
                case 1:
                    startGatewaySearch();
                    break;
                // countdown tick, once per second
                case 2:
                    countdownSeconds--;
                    // At zero the value is clamped, the socket is released to end the search, and
                    // no further tick is scheduled.
                    if (countdownSeconds <= 0) {
                        countdownSeconds = 0;
                        GatewayWifiManager.getInstance(mContext).releaseSocket();
                    } else {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    if (mTimeView != null)
                        mTimeView.setText(countdownSeconds + "");
                    break;
            }
        }
    };
}
