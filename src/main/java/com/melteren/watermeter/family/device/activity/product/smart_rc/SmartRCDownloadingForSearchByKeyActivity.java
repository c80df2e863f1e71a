/*
 * Fetches the current remote's key values from the server, turns each into one or more hex frames
 * and hands the list to the inherited send routine. onCreate stores the session's category code in
 * statusHint, finds the views and starts the countdown, then calls downloadKeyValues. A usable
 * result goes to processKeyValues, which sets keyValueList, calls resetSendState and then
 * sendNextKey. Every failure path instead posts MSG_CONNECT_FAILED to handler, which switches the
 * screen to its failed state.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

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
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartRCDownloadingForSearchByKeyActivity extends SmartRCDownloadingBaseActivity {

    /**
     * start() stores the caller's list under this key; this activity gets its data from
     * downloadKeyValues.
     */
    private static final String EXTRA_DATAS = "datas";

    /**
     * Network callbacks post this code rather than touching views directly, so the failed-state
     * view changes run in handler.
     */
    private final static int MSG_CONNECT_FAILED = 1;


    private ArrayList<KeyValueListBean> keyValueBeans;

    /**
     * The handler is created while the activity is constructed, so it uses that thread's looper.
     * Returning false means the message is not marked as consumed.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_CONNECT_FAILED) {
                // Failed state: the countdown stops and is hidden, the status text turns to the
                // failure colour, and the reconnect button appears.
                stopCountdown();
                statusText.setText(R.string.connect_failed);
                statusText.setTextColor(getResources().getColor(R.color.color_failed_remote_control));
                countdownView.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
            }
            return false;
        }
    });

    /**
     * Builds each bean's send frames from its raw hex keyValue, choosing the format by length;
     * entries with an empty value are dropped. A value whose length is neither 186 nor 28 stays in
     * the list with no frames set by this method.
     */
    private void processKeyValues(List<KeyValueListBean> list) {
        List<KeyValueListBean> needdRemoveList = new ArrayList<>();
        for (KeyValueListBean bean : list) {
            String keyValue = bean.getKeyValue();
            if (!TextUtils.isEmpty(keyValue)) {
                if (keyValue.length() == 186) {
                    // The CRC covers the 186 hex characters plus statusHint. Its text form is
                    // flattened by stripping ", ", "[" and "]", so only the hex digits are
                    // appended.
                    keyValue = keyValue + statusHint;
                    keyValue = keyValue + HexUtils.crc16Text(HexUtils.hexToBytes(keyValue)).replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");
                    // A long frame is split only when the appended parts bring it to exactly 192
                    // characters. Otherwise no frame list is set for this bean.
                    if (keyValue.length() == 192) {
                        String[] arr = HexUtils.splitByLength(keyValue, 32);
                        List<String> keyValues = new ArrayList<>();
                        // Six 32-character chunks are expected. If the split gives a different
                        // count, an empty frame list is still set on the bean.
                        if (arr.length == 6) {
                            for (int i = 0; i < arr.length; i++) {
                                String s = arr[i];
                                // This is string concatenation, not addition. Chunk i=2 with
                                // keyPos 5 gets the prefix "25", so each chunk carries its own
                                // index and the key position.
                                String prefix = "" + i + bean.getKeyPos();
                                keyValues.add(prefix + s);
                            }
                        }
                        bean.setKeyValueList(keyValues);
                    }
                } else if (keyValue.length() == 28) {
                    // A short frame is laid out as statusHint, then the key position, then the 28
                    // characters, then a one-byte checksum written as hex.
                    keyValue = "" + statusHint + bean.getKeyPos() + keyValue;
                    //加校验和
                    keyValue = keyValue + HexUtils.byteToHex(HexUtils.hexChecksum(keyValue));
                    List<String> keyValues = new ArrayList<>();
                    keyValues.add(keyValue);
                    bean.setKeyValueList(keyValues);
                }
            } else {
                //remove
                needdRemoveList.add(bean);
            }
        }
        // Removal happens after the loop because removing from the list inside the for-each would
        // throw ConcurrentModificationException.
        for (KeyValueListBean bean : needdRemoveList) {
            list.remove(bean);
        }
        // The filtered list becomes the shared send queue. Resetting the send state before
        // sendNextKey makes sending start again from the beginning of this list.
        keyValueList = list;
        //逐个发送
        resetSendState();
        sendNextKey();
    }

    private void initViews() {
        // The views are looked up by hand here rather than through ButterKnife. They must exist
        // before downloadKeyValues runs, because the failure handler writes to them.
        countdownView = (CountdownViewScanDevice) findViewById(R.id.countdownView);
        statusText = (TextView) findViewById(R.id.tv_tips);
        actionButton = (Button) findViewById(R.id.btn_reconnect);
        showCountdown();
    }

    /**
     * The request identifies the user from the app's UserInfo and the remote from
     * RemoteControlSession. Library, roll code, device, category and brand must already be set
     * there by earlier screens.
     */
    private void downloadKeyValues() {
        statusText.setText(getString(R.string.downloading));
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
            @Override
            public void onFailure(String message) {
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }

            @Override
            public void onSuccess(QueryKeyValueListResultBean result) {
                // Only retCode "0" with a non-empty list proceeds. A null or empty list shows the
                // generic download-failed toast, and any other retCode shows the server's own
                // message.
                if ("0".equals(result.getRetCode())) {
                    List<KeyValueListBean> list = result.getKeyValueList();
                    if (list != null && list.size() > 0) {
                        processKeyValues(list);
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
            public void onResponse(String response) {
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }
        });
    }

    @OnClick({R.id.btn_reconnect})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reconnect: {
                ToastUtils.showToast(getString(R.string.feature_developing));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Order matters: statusHint has to be set before downloadKeyValues, because processKeyValues
     * reads it. ButterKnife.bind connects the reconnect button to onClicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_downloading);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.datas_transfer), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        statusHint = RemoteControlSession.getInstance(this).getCategoryCode();
        initViews();
        downloadKeyValues();
    }

    public static void start(Context context, ArrayList<KeyValueListBean> datas) {
        Intent intent = new Intent(context, SmartRCDownloadingForSearchByKeyActivity.class);
        intent.putExtra(EXTRA_DATAS, datas);
        context.startActivity(intent);
    }
}
