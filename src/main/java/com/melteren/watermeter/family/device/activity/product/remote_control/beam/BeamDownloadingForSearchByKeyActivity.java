/*
 * Downloads the key values for the current remote-control session from the server and turns each
 * one into framed hex chunks for sending. onCreate binds the views, starts the scan animation and
 * builds a query from the logged-in user and RemoteControlSession. On a reply with retCode "0" and
 * a non-empty list, processKeyValues appends the category code and a CRC16 to each key value and
 * cuts a 192-character result into six prefixed 32-character chunks. It then drops beans with
 * empty values and hands the list to the base class's send loop. Every error path posts
 * MSG_CONNECT_FAILED, so the handler switches the screen to the failed state and shows the
 * reconnect button.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCDownloadingBaseActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SmartBeam 下载通过keyValue下载码库
 */

@Deprecated
public class BeamDownloadingForSearchByKeyActivity extends RCDownloadingBaseActivity {
    private static final String EXTRA_DATAS = "datas";

    private ArrayList<KeyValueListBean> keyValueBeans;

    private static final int MSG_CONNECT_FAILED = 1;

    /**
     * The handler is created while the activity is constructed, so it uses that thread's looper.
     * The HTTP callbacks post MSG_CONNECT_FAILED here instead of changing the views themselves.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT_FAILED:
                    stopScanAnimation();
                    tipsView.setText(R.string.connect_failed);
                    tipsView.setTextColor(getResources().getColor(R.color.color_failed_remote_control));
                    countdownView.setVisibility(View.GONE);
                    reconnectButton.setVisibility(View.VISIBLE);

                    break;
            }

            // Returning false lets the Handler's own handleMessage run afterwards, and that method
            // has no override here.
            return false;
        }
    });

    /**
     * This must run before downloadKeyValues, because that method writes to tipsView straight
     * away.
     */
    private void initViews() {
        countdownView = (CountdownViewScanDevice) findViewById(R.id.countdownView);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        reconnectButton = (Button) findViewById(R.id.btn_reconnect);
        startScanAnimation();
    }

    @OnClick({R.id.btn_reconnect})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reconnect:
                ToastUtils.showToast(getString(R.string.feature_developing));

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_downloading);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.datas_transfer), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        // categoryCode is read here, before the download starts, because processKeyValues appends
        // it to every key value.
        categoryCode = RemoteControlSession.getInstance(this).getCategoryCode();
        initViews();
        downloadKeyValues();
    }

    private void downloadKeyValues() {
        tipsView.setText(getString(R.string.downloading));

        // The result of getUserInfo is dereferenced without a null check, so a logged-in user is
        // required before this screen opens.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean requestBean = new QueryKeyValueListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setLibraryId(RemoteControlSession.getInstance(this).getLibraryId());
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        requestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        requestBean.setBrandId(RemoteControlSession.getInstance(this).getBrandId());

        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, requestBean.toJsonString(), QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {

            // A raw string response is handled the same way as a failure: the screen shows the
            // failed state and a download-failed toast.
            @Override
            public void onResponse(String response) {
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }

            @Override
            public void onSuccess(QueryKeyValueListResultBean result) {
                // Only the retCode "0" counts as success. Any other code toasts the server's own
                // message instead of the generic one.
                if ("0".equals(result.getRetCode())) {
                    List<KeyValueListBean> codeLibraryAllAudios = result.getKeyValueList();
                    if (codeLibraryAllAudios != null && codeLibraryAllAudios.size() > 0) {
                        processKeyValues(codeLibraryAllAudios);
                    } else {
                        handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                        ToastUtils.showToast(getString(R.string.datas_download_failed));
                    }
                } else {
                    handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String e) {
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }
        });
    }

    /**
     * 对KeyValue进行处理
     */
    private void processKeyValues(List<KeyValueListBean> keyValueAllAudios) {

        // Empty entries are collected here and removed after the loop, because removing them
        // inside the for-each would throw ConcurrentModificationException.
        List<KeyValueListBean> removedList = new ArrayList<>();
        for (KeyValueListBean bean : keyValueAllAudios) {
            String keyValue = bean.getKeyValue();
            if (!TextUtils.isEmpty(keyValue)) {
                // The category code is appended before the checksum is taken, so the CRC16 covers
                // the key value and the category code together.
                keyValue = keyValue + categoryCode;
                byte[] bt = HexUtils.hexToBytes(keyValue);
                String keyValuesAdded = HexUtils.crc16Text(bt);
                // These three replacements strip ", ", "[" and "]", so bracketed, comma-separated
                // CRC text becomes one plain run of hex digits.
                keyValuesAdded = keyValuesAdded.replaceAll(", ", "");
                keyValuesAdded = keyValuesAdded.replaceAll("\\[", "");
                keyValuesAdded = keyValuesAdded.replaceAll("]", "");
                keyValue = keyValue + keyValuesAdded;

                // Only a combined length of exactly 192 hex characters (96 bytes) is chunked. For
                // other lengths the bean keeps no keyValueList but stays in the list.
                if (keyValue.length() == 32 * 6) {
                    String[] splits = HexUtils.splitByLength(keyValue, 32);
                    List<String> list = new ArrayList<>();
                    if (splits.length == 6) {
                        for (int i = 0; i < splits.length; i++) {
                            String s = splits[i];
                            // Each chunk is prefixed with "AA", then "0" plus its index from 0 to
                            // 5, then keyPos. For example, chunk index 2 with keyPos "3" gets the
                            // prefix "AA023".
                            String byteLength = "AA" + "0" + i + bean.getKeyPos();
                            list.add(byteLength + s);
                        }
                    }
                    bean.setKeyValueList(list);
                }
            } else {
                removedList.add(bean);
            }
        }
        for (KeyValueListBean bean : removedList) {
            keyValueAllAudios.remove(bean);
        }
        // keyValueList, resetSendState and sendNextKey belong to RCDownloadingBaseActivity. The
        // list is assigned first and the send state is reset before sending begins.
        keyValueList = keyValueAllAudios;
        resetSendState();
        sendNextKey();
    }

    public static void launch(Context context, ArrayList<KeyValueListBean> list) {
        Intent intent = new Intent(context, BeamDownloadingForSearchByKeyActivity.class);
        // The ArrayList goes through the Serializable overload of putExtra, so KeyValueListBean
        // has to be serializable at runtime.
        intent.putExtra(EXTRA_DATAS, list);
        context.startActivity(intent);
    }


}
