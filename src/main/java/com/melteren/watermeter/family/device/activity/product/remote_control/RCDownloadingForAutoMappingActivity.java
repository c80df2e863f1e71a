/*
 * The same transfer screen as the plain download, but its key codes come from a smart-match query.
 * The request bean arrives as the serializable "datas" extra, receives the session's current
 * device id, and is posted to the server. On success the returned library id is stored in
 * RemoteControlSession. The key list is then framed exactly as on the plain download screen and
 * handed to the base class's send loop. Failures here only change the tips text.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListResultBean;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RCDownloadingForAutoMappingActivity extends RCDownloadingBaseActivity {

    /**
     * Null when the screen starts without the extra, and in that case no request is made.
     */
    private QueryMappingKeyValueListRequestBean mappingRequest;

    private static final String EMPTY_TEXT = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_downloading);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.datas_transfer), false, 0);

        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // The extra key must match the one written in start().
        Serializable serializable = getIntent().getSerializableExtra("datas");
        mappingRequest = (QueryMappingKeyValueListRequestBean) serializable;
        // Unlike the plain download screen, the category code comes from the session and not from
        // an intent extra.
        categoryCode = RemoteControlSession.getInstance(this).getCategoryCode();

        initViews();

        requestMappingIfReady();
    }

    /**
     * Produces the same frames as the plain download screen. A 28-character code becomes
     * categoryCode + keyPos + code + checksum text. A 186-character code gives six 32-character
     * frames numbered 0 to 5 when the extended text is exactly 192 characters.
     */
    private void parseKeyValueList(List<KeyValueListBean> keyValueList) {
        int keyValueLength;
        List<KeyValueListBean> removeList = new ArrayList<>();
        for (int i = 0; i < keyValueList.size(); i++) {
            KeyValueListBean key = keyValueList.get(i);
            String sSend = key.getKeyValue();
            if (!TextUtils.isEmpty(sSend)) {
                if (sSend.length() == 186) {
                    // The category code and the CRC-16 text of the result are appended before the
                    // length is checked again.
                    sSend = sSend + categoryCode;

                    String hex = HexUtils.crc16Text(HexUtils.hexToBytes(sSend));
                    String name = hex.replaceAll(", ", "")
                            .replaceAll("\\[", "")
                            .replaceAll("]", "");
                    sSend += name;

                    keyValueLength = sSend.length();
                    if (keyValueLength == 192) {
                        String[] sList = HexUtils.splitByLength(sSend, 32);
                        List<String> keyValueList3 = new ArrayList<>();
                        if (sList.length == 6) {
                            for (int j = 0; j < sList.length; j++) {
                                String s3 = sList[j];
                                String sKV3 = EMPTY_TEXT + j + key.getKeyPos();
                                keyValueList3.add(sKV3 + s3);
                            }
                        }
                        key.setKeyValueList(keyValueList3);
                    }
                } else if (sSend.length() == 28) {
                    // The single frame ends with the checksum of this whole text.
                    sSend = EMPTY_TEXT + categoryCode + key.getKeyPos() + sSend;

                    byte sum = HexUtils.hexChecksum(sSend);
                    sSend += HexUtils.byteToHex(sum);

                    List<String> singleValue = new ArrayList<>();
                    singleValue.add(sSend);
                    key.setKeyValueList(singleValue);
                }
            } else {
                // Empty values are collected here and removed after the loop, so the indexed walk
                // does not skip elements.
                removeList.add(key);
            }
        }
        for (KeyValueListBean key : removeList) {
            keyValueList.remove(key);
        }
        // Hands the trimmed list to the base class, and the send loop starts from the first key.
        this.keyValueList = keyValueList;

        resetSendState();
        sendNextKey();
    }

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

    /**
     * Returns at once while the session needs network configuration, leaving the scanning state
     * and its tips text unchanged.
     */
    private void requestMappingKeyValues() {
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }

        tipsView.setText(getString(R.string.downloading_matching_datas));

        // The device id is written into the bean received from the caller, so the same object is
        // then serialized with it.
        mappingRequest.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());

        HttpUtil.postJsonTyped(UrlConfig.smartMatchToGetKeyValueListUrl, mappingRequest.toJsonString(), QueryMappingKeyValueListResultBean.class, new Callback2<QueryMappingKeyValueListResultBean>() {
            @Override
            public void onFailure(String e) {
                tipsView.setText(getString(R.string.mapping_result_download_failed));
            }

            @Override
            public void onSuccess(QueryMappingKeyValueListResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    // The library id is stored before the key list is checked, so it is kept even
                    // when no key codes come back. saveRemoteDevice later reads it from the
                    // session.
                    RemoteControlSession.getInstance(RCDownloadingForAutoMappingActivity.this).setLibraryId(result.getLibraryId());

                    List<KeyValueListBean> keyValueList = result.getKeyValueList();
                    if (keyValueList != null && keyValueList.size() > 0) {
                        parseKeyValueList(keyValueList);
                    } else {
                        // An empty or missing key list shows the failure text followed by the
                        // not-found text.
                        tipsView.setText(getString(R.string.mapping_result_download_failed) + getString(R.string.not_found_match_datas));
                    }
                } else {
                    // A non-zero code shows the server's message after a comma.
                    tipsView.setText(getString(R.string.mapping_result_download_failed) + "," + result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                tipsView.setText(getString(R.string.mapping_result_download_failed));
            }
        });
    }

    /**
     * Guards against a screen started without the "datas" extra.
     */
    private void requestMappingIfReady() {
        if (null != mappingRequest) {
            requestMappingKeyValues();
        }
    }

    /**
     * Only forwards to the base hook.
     */
    @Override
    protected void onSendRoundDone() {
        super.onSendRoundDone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The bean travels as a Serializable extra under "datas".
     */
    public static void start(Context context, QueryMappingKeyValueListRequestBean params) {
        Intent intent = new Intent(context, RCDownloadingForAutoMappingActivity.class);
        intent.putExtra("datas", params);
        context.startActivity(intent);
    }
}
