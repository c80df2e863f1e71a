/*
 * Downloads the remote-control key codes for the current session from the server, then encodes
 * each key and starts sending them to the device. onCreate binds the views, reads the category
 * code and calls requestKeyValueList. On a "0" result with a non-empty list, processKeyValueList
 * encodes each key and hands the list to the inherited send state. Every other outcome posts
 * MSG_CONNECT_FAILED to the handler, which switches the screen to its failed state.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RCDownloadingForSearchByKeyActivity extends RCDownloadingBaseActivity {

    private static final String EXTRA_DATAS = "datas";
    private ArrayList<KeyValueListBean> keyValueBeans;
    /**
     * The only message code the handler acts on; each failure path in requestKeyValueList posts
     * it.
     */
    private static final int MSG_CONNECT_FAILED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_downloading);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.datas_transfer), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        // Read before any request goes out, because both key encodings in processKeyValueList
        // build on categoryCode.
        categoryCode = RemoteControlSession.getInstance(this).getCategoryCode();
        initViews();
        // initViews must run first: requestKeyValueList writes into tipsView, which initViews
        // assigns.
        requestKeyValueList();
    }

    /**
     * Built in a field initializer, so the handler uses the looper of the thread that creates the
     * activity. Posting through it runs these view changes on that thread, even when a network
     * callback runs elsewhere.
     */
    Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_CONNECT_FAILED) {
                stopScanAnimation();
                tipsView.setText(R.string.connect_failed);
                tipsView.setTextColor(getResources().getColor(R.color.color_failed_remote_control));
                countdownView.setVisibility(View.GONE);
                reconnectButton.setVisibility(View.VISIBLE);
            }
            return false;
        }
    });

    /**
     * 开始传递数据
     */
    private void processKeyValueList(List<KeyValueListBean> keyValueList) {
        // Beans with an empty key value are gathered here and removed after the loop, because
        // removing from keyValueList inside the for-each would throw
        // ConcurrentModificationException.
        List<KeyValueListBean> shouldRemove = new ArrayList<>();
        for (KeyValueListBean bean : keyValueList) {
            String keyValue = bean.getKeyValue();
            if (TextUtils.isEmpty(keyValue)) {
                shouldRemove.add(bean);
                continue;
            }
            // Only key values of exactly 186 or 28 characters are encoded; beans of any other
            // length stay in the list with no key value list set.
            if (keyValue.length() == 186) {
                String value1 = keyValue + categoryCode;

                // The checksum is taken over the bytes of value1, and its text form is stripped of
                // ", ", "[" and "]" so only the bare characters are appended.
                String value2 = HexUtils.crc16Text(HexUtils.hexToBytes(value1))
                        .replaceAll(", ", "")
                        .replaceAll("\\[", "")
                        .replaceAll("]", "");
                String value3 = value1 + value2;
                // The encoded string must be exactly 192 characters; otherwise the bean gets no
                // key value list.
                if (value3.length() == 192) {
                    // split into six 32-character parts, each prefixed with its index and the key position
                    String[] strArray = HexUtils.splitByLength(value3, 32);
                    List<String> values = new ArrayList<>();
                    // 192 / 32 = 6, so a full-length value splits into six parts; any other part
                    // count leaves the list empty.
                    if (strArray.length == 6) {
                        for (int i = 0; i < strArray.length; i++) {
                            // The leading "" makes this string concatenation rather than
                            // arithmetic: part 0 of a key at position 3 becomes "03" followed by
                            // the 32 characters.
                            values.add("" + i + bean.getKeyPos() + strArray[i]);
                        }
                    }
                    // Set even when the split did not give six parts, so the bean then carries an
                    // empty list.
                    bean.setKeyValueList(values);
                }
            } else if (keyValue.length() == 28) {
                // The short form puts the category code and key position in front of the key
                // value, appends the checksum byte of that text in hex, and sends it as a single
                // entry.
                String value1 = "" + categoryCode + bean.getKeyPos() + keyValue;
                String value2 = value1 + HexUtils.byteToHex(HexUtils.hexChecksum(value1));
                List<String> values = new ArrayList<>();
                values.add(value2);
                bean.setKeyValueList(values);
            }
        }
        // All beans collected as empty are removed only here, after iteration has finished.
        for (KeyValueListBean bean : shouldRemove) {
            keyValueList.remove(bean);
        }
        // The filtered list must be stored in the inherited field before resetSendState and
        // sendNextKey run.
        this.keyValueList = keyValueList;
        resetSendState();
        sendNextKey();
    }

    private void initViews() {
        countdownView = findViewById(R.id.countdownView);
        tipsView = findViewById(R.id.tv_tips);
        reconnectButton = findViewById(R.id.btn_reconnect);
        startScanAnimation();
    }

    private void requestKeyValueList() {
        // When the session still needs network configuration, no request is made and the tips text
        // is left unchanged.
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }
        tipsView.setText(getString(R.string.downloading));

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean request = new QueryKeyValueListRequestBean();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setLibraryId(RemoteControlSession.getInstance(this).getLibraryId());
        request.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        request.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        request.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        request.setBrandId(RemoteControlSession.getInstance(this).getBrandId());
        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, request.toJsonString(), QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {

            @Override
            public void onFailure(String msg) {
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtils.show(getString(R.string.datas_download_failed));
            }

            @Override
            public void onResponse(String jsonString) {
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtils.show(getString(R.string.datas_download_failed));
            }

            @Override
            public void onSuccess(QueryKeyValueListResultBean resultBean) {
                // Only retCode "0" counts as success. A null or empty key list still takes the
                // failed path, and other codes show the server's retMsg.
                if ("0".equals(resultBean.getRetCode())) {
                    List<KeyValueListBean> keyValueList = resultBean.getKeyValueList();
                    if (keyValueList != null && keyValueList.size() > 0) {
                        processKeyValueList(keyValueList);
                    } else {
                        handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                        ToastUtils.show(getString(R.string.datas_download_failed));
                    }
                } else {
                    handler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    ToastUtils.show(resultBean.getRetMsg());
                }
            }
        });
    }

    /**
     * The reconnect button only shows a toast here; it does not call requestKeyValueList again.
     */
    @OnClick({R.id.btn_reconnect})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_reconnect:
                ToastUtils.show(getString(R.string.feature_developing));
                break;
        }
    }

    /**
     * The list goes into the intent as a Serializable ArrayList, so every element must be
     * serializable when the activity starts.
     */
    public static void start(Context context, ArrayList<KeyValueListBean> keyValueBeans) {
        Intent starter = new Intent(context, RCDownloadingForSearchByKeyActivity.class);
        starter.putExtra(EXTRA_DATAS, keyValueBeans);
        context.startActivity(starter);
    }

}
