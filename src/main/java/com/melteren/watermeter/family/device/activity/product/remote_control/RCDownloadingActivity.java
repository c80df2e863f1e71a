/*
 * Downloads the key-code library for the remote selected in RemoteControlSession and passes it to
 * the Bluetooth send loop inherited from RCDownloadingBaseActivity. onCreate sets up the title,
 * reads the library id and category code extras, starts the countdown animation and posts the
 * request. On success parseKeyValueList turns each key's code text into hex frames, stores the
 * list in the shared keyValueList field and starts sending. Every failed or empty reply goes
 * through connectHandler, which switches the screen to its failure state, and shows a toast.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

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
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RCDownloadingActivity extends RCDownloadingBaseActivity {

    /**
     * Shared by start() and onCreate. The library id extra is written as an inline "library_id"
     * literal in both places, so renaming either key means changing both sides.
     */
    private static final String CATEGORY_CODE_EXTRA = "category_code";

    private static final String EMPTY_TEXT = "";
    /**
     * The only message code connectHandler reacts to; any other what value is ignored.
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

        // categoryCode replaces the base class's empty default. parseKeyValueList splices it into
        // every frame, so it must be set before the server reply arrives.
        libraryId = getIntent().getStringExtra("library_id");
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE_EXTRA);

        // Views must be looked up before requestKeyValues, because it writes to tipsView straight
        // away.
        initViews();

        requestKeyValues();
    }

    /**
     * Builds each key's frame list and then starts the send loop. Keys with an empty value are
     * dropped. A value whose length is neither 186 nor 28 keeps whatever list the bean already
     * held.
     */
    private void parseKeyValueList(List<KeyValueListBean> keyValueList) {
        int keyValueLength;
        List<KeyValueListBean> removeList = new ArrayList<>();
        for (int i = 0; i < keyValueList.size(); i++) {
            KeyValueListBean key = keyValueList.get(i);
            String sSend = key.getKeyValue();
            if (!TextUtils.isEmpty(sSend)) {
                // Long path: the code gets categoryCode and its CRC-16 text appended. Frames are
                // built only when the total is exactly 192 characters.
                if (sSend.length() == 186) {
                    sSend = sSend + categoryCode;

                    String hex = HexUtils.crc16Text(HexUtils.hexToBytes(sSend));
                    // crc16Text's output is stripped of ", ", "[" and "]" so only the bare
                    // characters are appended.
                    String name = hex.replaceAll(", ", "")
                            .replaceAll("\\[", "")
                            .replaceAll("]", "");
                    sSend += name;

                    keyValueLength = sSend.length();
                    if (keyValueLength == 192) {
                        // 192 / 32 gives six pieces. Piece j is prefixed with j and then keyPos,
                        // so the frames go out in order as "0"+keyPos+piece0 through
                        // "5"+keyPos+piece5.
                        String[] sList = HexUtils.splitByLength(sSend, 32);
                        List<String> keyValueList3 = new ArrayList<>();
                        if (sList.length == 6) {
                            for (int j = 0; j < sList.length; j++) {
                                String s3 = sList[j];
                                String sKV3 = EMPTY_TEXT + j + key.getKeyPos();
                                keyValueList3.add(sKV3 + s3);
                            }
                        }
                        // If the split did not give six pieces, the key gets an empty list and no
                        // frame is written for it.
                        key.setKeyValueList(keyValueList3);
                    }
                } else if (sSend.length() == 28) {
                    sSend = EMPTY_TEXT + categoryCode + key.getKeyPos() + sSend;

                    byte sum = HexUtils.hexChecksum(sSend);
                    sSend += HexUtils.byteToHex(sum);

                    List<String> singleValue = new ArrayList<>();
                    singleValue.add(sSend);
                    key.setKeyValueList(singleValue);
                }
            } else {
                // Removal is deferred to the second loop. Removing inside the indexed loop would
                // shift the list and skip the element after each removed one.
                removeList.add(key);
            }
        }
        for (KeyValueListBean key : removeList) {
            keyValueList.remove(key);
        }
        // Hands the trimmed list to the base class. It is the same list object the result bean
        // holds.
        this.keyValueList = keyValueList;

        // Counters are zeroed first so sendNextKey begins at the first key with empty totals.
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
     * Switches the screen into its failure state: it stops the animation, shows the failure text
     * in its failure color, hides the countdown and reveals the reconnect button.
     */
    Handler connectHandler = new Handler(new Handler.Callback() {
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
            // Returning false also lets the Handler's own handleMessage run, and the plain
            // Handler's version does nothing.
            return false;
        }
    });

    /**
     * Returns at once while the session still needs network configuration, leaving the screen in
     * its initial scanning state. Otherwise it builds the request from the logged-in user and the
     * session's brand, category, device, roll code and model.
     */
    private void requestKeyValues() {
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }

        tipsView.setText(getString(R.string.downloading));

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetKeySearchCodeListRequestBean param = new GetKeySearchCodeListRequestBean();
        param.setToken(userInfo.getToken());
        param.setUserId(userInfo.getUserId());
        param.setBrandId(RemoteControlSession.getInstance(this).getBrandId());
        param.setBrandName(RemoteControlSession.getInstance(this).getBrandName());
        param.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        param.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        param.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        param.setModelNum(RemoteControlSession.getInstance(this).getModelNum());
        // The remote type is the same fixed string for every request sent from this screen.
        param.setRemoteType("ANGUANG");

        HttpUtil.postJsonTyped(UrlConfig.getKeySearchCodeListUrl, param.toJsonString(), GetKeySearchCodeListResultBean.class, new Callback2<GetKeySearchCodeListResultBean>() {
            @Override
            public void onFailure(String e) {
                connectHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }

            @Override
            public void onSuccess(GetKeySearchCodeListResultBean result) {
                // parseKeyValueList runs only when retCode is "0", the library list is non-empty,
                // its first library is non-null and that library has keys. Every other branch
                // shows the failure state and a toast.
                if ("0".equals(result.getRetCode())) {
                    if (result != null && result.getLibraryList() != null) {
                        if (result.getLibraryList().size() > 0) {
                            // Only the first library in the reply is used.
                            GetKeySearchCodeListResultBean.LibraryListBean libraryListBean = result.getLibraryList().get(0);
                            if (libraryListBean != null) {
                                List<KeyValueListBean> keyValueList = libraryListBean.getKeyValueList();
                                if (keyValueList != null && keyValueList.size() > 0) {
                                    parseKeyValueList(keyValueList);
                                } else {
                                    connectHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                                    ToastUtils.showToast(getString(R.string.datas_download_failed));
                                }
                            } else {
                                connectHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                                ToastUtils.showToast(getString(R.string.datas_download_failed));
                            }
                        } else {
                            connectHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                            ToastUtils.showToast(getString(R.string.datas_download_failed));
                        }
                    } else {
                        connectHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                        ToastUtils.showToast(getString(R.string.datas_download_failed));
                    }
                } else {
                    connectHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                    // On a non-zero code the server's own message is toasted instead of the
                    // generic download-failed text.
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            // A reply delivered on the raw-response path is treated as a failed download as well.
            @Override
            public void onResponse(String response) {
                connectHandler.sendEmptyMessage(MSG_CONNECT_FAILED);
                ToastUtils.showToast(getString(R.string.datas_download_failed));
            }
        });
    }

    /**
     * categoryCode ends up in every frame, so callers must pass the code for the selected
     * category.
     */
    public static void start(Context context, String libraryId, String categoryCode) {
        Intent intent = new Intent(context, RCDownloadingActivity.class);
        intent.putExtra("library_id", libraryId);
        intent.putExtra(CATEGORY_CODE_EXTRA, categoryCode);
        context.startActivity(intent);
    }
}
