/*
 * Writes one remote-control code library to a connected remote over Bluetooth, and on a later tap
 * saves the library id and disconnects. A tap on the done button gets the key list in one of two
 * ways: search-by-key downloads it from the server, and auto mapping uses the list passed in the
 * intent. It then writes a header command and collects a 7-byte reply. If element 5 of that reply
 * is "2", buildKeyValueBlocks frames every key into seven blocks and hands them to the base class
 * send chain; "1" marks the run done directly. The screen closes when a BeamDownloadDoneEvent
 * arrives over EventBus, which the note dialog posts.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.BeamBlueDisconnectEvent;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamDownloadDeviceDatasActivity extends BeamDownloadingBaseActivity {

    private static final String TAG = "RCDownloadDeviceDatasActivity";

    /**
     * Intent extra keys shared by the start helpers and onCreate; onCreate never reads
     * EXTRA_CATEGORY_CODE, because the category code comes from RemoteControlSession.
     */
    private static final String EXTRA_LIBRARY_ID = "library_id";
    private static final String EXTRA_BRAND = "brand";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CATEGORY_CODE = "category_code";
    private static final String EXTRA_DATAS = "datas";
    private static final String EXTRA_ACTION_TYPE = "action_type";

    /**
     * With this action, the first tap on the done button downloads the key list from the server
     * before sending.
     */
    public static final String ACTION_SEARCH_BY_KEY = "search_by_key";

    /**
     * With this action, the brand label shows the type extra instead, and onViewClicked has no
     * branch for it, so the done button does nothing.
     */
    public static final String ACTION_SEARCH_BY_TYPE = "search_by_type";

    /**
     * With this action, the first tap sends the list that came in EXTRA_DATAS, with no server
     * call.
     */
    public static final String ACTION_AUTO_MAPPING = "auto_mapping";

    /**
     * Start for flows that identify the library by id, brand and type; no key list is passed, so
     * the auto-mapping path would have no data.
     */
    public static void startWithParams(Context context, String libraryId,
                                       String brand, String type, String categoryCode, String actionType) {
        Intent intent = new Intent(context, BeamDownloadDeviceDatasActivity.class);
        intent.putExtra(EXTRA_LIBRARY_ID, libraryId);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        context.startActivity(intent);
    }

    /**
     * The list travels as a Serializable extra, so every KeyValueListBean in it must be
     * serializable for the intent to be delivered; onCreate reads it back only for the
     * search-by-key and auto-mapping actions.
     */
    public static void startWithDatas(Context context, String brand,
                                      ArrayList<KeyValueListBean> datas, String actionType) {
        Intent intent = new Intent(context, BeamDownloadDeviceDatasActivity.class);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_DATAS, datas);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as startWithDatas.
     */
    public static void startWithDatasAndAction(Context context, String brand,
                                               ArrayList<KeyValueListBean> datas, String actionType) {
        Intent intent = new Intent(context, BeamDownloadDeviceDatasActivity.class);
        intent.putExtra(EXTRA_BRAND, brand);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_DATAS, datas);
        context.startActivity(intent);
    }

    @BindView(R.id.btn_done)
    Button mDownloadButton;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.iv_logo)
    ImageView mLogoView;

    private String mLibraryId;
    private String mBrand;
    private String mType;

    /**
     * Stays empty, rather than null, until onCreate replaces it with the intent value; every
     * comparison is written constant-first, so a missing extra only means no action matches.
     */
    private String mActionType = "";
    /**
     * Set by onAllDataSent; it turns the next done tap from "send data" into "save code and
     * disconnect".
     */
    private boolean mDownloadDone = false;

    private ArrayList<KeyValueListBean> mSearchKeyDatas;
    private ArrayList<KeyValueListBean> mAutoMappingDatas;

    /**
     * A 7-byte buffer for the reply to the header command, refilled by each sendHeaderPacket call;
     * mCurrentReceiverLength counts how many of its bytes have arrived so far.
     */
    private byte[] mAllReceiverData;
    private int mCurrentReceiverLength = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_download_device_datas);
        unbinder = ButterKnife.bind(this);

        // Must be read before initViews, which decides which label to show from the action type.
        mActionType = getIntent().getStringExtra(EXTRA_ACTION_TYPE);

        if (ACTION_SEARCH_BY_KEY.equals(mActionType)) {
            mSearchKeyDatas = (ArrayList<KeyValueListBean>) getIntent().getSerializableExtra(EXTRA_DATAS);
        } else if (ACTION_AUTO_MAPPING.equals(mActionType)) {
            mAutoMappingDatas = (ArrayList<KeyValueListBean>) getIntent().getSerializableExtra(EXTRA_DATAS);
        }

        setTitleText(RemoteControlSession.getInstance(this).getCurrentDeviceName() + "("
                + RemoteControlSession.getInstance(this).getCategoryName() + ")");

        mLibraryId = getIntent().getStringExtra(EXTRA_LIBRARY_ID);
        mBrand = getIntent().getStringExtra(EXTRA_BRAND);
        mType = getIntent().getStringExtra(EXTRA_TYPE);
        // Sets the inherited field that the header packet, the key blocks and
        // sendBeamCommandByType all depend on.
        mCategoryCode = RemoteControlSession.getInstance(this).getCategoryCode();
        initViews();

        // The registration check stops a second register call for the same instance; onDestroy
        // unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Posted by showNoteDialog's OK button, so this screen, and any other subscriber, closes once
     * the user confirms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @OnClick({R.id.btn_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                // Each action takes two taps: the first sends the data, and after onAllDataSent
                // sets mDownloadDone the second saves the code and disconnects.
                if (ACTION_SEARCH_BY_KEY.equals(mActionType)) {
                    //已经下载过
                    if (mDownloadDone) {
                        sendBeamCommandByType();
                    } else {
                        downloadKeyValuesFromServer();
                    }
                } else if (ACTION_AUTO_MAPPING.equals(mActionType)) {
                    if (mDownloadDone) {
                        sendBeamCommandByType();
                    } else {
                        startSending(mAutoMappingDatas);
                    }
                }
                break;
        }
    }


    /**
     * Turns each key into seven hex frames for the base class send chain, removes the keys that
     * have no value, and then starts sending from the first key. The frame text is the two
     * library-id parts, the category code, the key position, the key value and its CRC text. For
     * example, with a 198-character text, splitting into 30-character pieces gives six full pieces
     * and an 18-character seventh piece.
     */
    private void buildKeyValueBlocks(List<KeyValueListBean> mKeyValueListWithBlock) {

        List<KeyValueListBean> deleteItem = new ArrayList<>();
        // Read from the session, not from mLibraryId, so the blocks match the library id used in
        // the header packet.
        String[] splitLibraryId = com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils.splitLibraryId(RemoteControlSession.getInstance(this).getLibraryId());

        for (KeyValueListBean bean : mKeyValueListWithBlock) {
            // Empty values are collected here and removed after the loop, because removing from
            // the list while iterating over it would throw ConcurrentModificationException.
            if (TextUtils.isEmpty(bean.getKeyValue())) {
                deleteItem.add(bean);
            } else {
                String keyValue = HexUtils.crc16Text(HexUtils.hexToBytes(bean.getKeyValue()));
                // Strips the list-style separators and brackets from the CRC text so it joins the
                // rest of the frame as one unbroken string.
                keyValue = keyValue.replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");
                String content = splitLibraryId[0] + splitLibraryId[1] + mCategoryCode + bean.getKeyPos() + bean.getKeyValue() + keyValue;
                // A key whose text is any other length keeps whatever key value list it already
                // had.
                if (content.length() == 198) {//必须198位才处理，按30位拆分刚好7组
                    String[] strings = com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils.splitByLength(content, 30);
                    List<String> mKeyValueBlock = new ArrayList<>();
                    // If the split does not give seven pieces, the bean still gets an empty block
                    // list.
                    if (strings.length == 7) {
                        for (int a = 0; a < strings.length; a++) {
                            String eachGroup = strings[a];
                            // Pieces 0 to 5 get the prefix "AA5510B" plus their index, and the
                            // last piece gets "AA550AB6". For example, piece 2 becomes "AA5510B2"
                            // followed by its 30 characters.
                            if (a == strings.length - 1) {//最后一位
                                eachGroup = "AA550AB" + a + eachGroup;
                            } else {
                                eachGroup = "AA5510B" + a + eachGroup;
                            }
                            LogUtils.logDebug((Object) ("第" + a + "组:" + eachGroup));
                            mKeyValueBlock.add(eachGroup);
                        }
                    }
                    bean.setKeyValueList(mKeyValueBlock);
                }
            }
        }

        //开始移除 value 为空的项目
        for (KeyValueListBean item : deleteItem) {
            mKeyValueListWithBlock.remove(item);
        }

        // Hands the cleaned list to the base class; counters are reset before the first send so
        // retries and counts start at zero.
        mKeyValueList = mKeyValueListWithBlock;
        resetCounters();
        sendNextKeyValue();
    }

    /**
     * 开始发送 所有参数
     *
     * @param exeList
     */
    private void startSending(List<KeyValueListBean> exeList) {
        // The key list is not sent yet: it rides along with the header callback and is only framed
        // if the device's reply has element 5 equal to "2".
        sendHeaderPacket(exeList);
    }

    private void initViews() {
        mTvBrand.setText(mBrand);
        mTvCode.setText(RemoteControlSession.getInstance(this).getLibraryId());
        if (ACTION_SEARCH_BY_TYPE.equals(mActionType)) {
            mTvBrand.setText(mType);
        }
        ImageLoader.loadDefaultImage(mContext, RemoteControlSession.getInstance(this).getCategoryLogoUrl(), mLogoView);
        // The base class status view is bound here, so any status update before initViews runs
        // would fail.
        mStatusView = (TextView) findViewById(R.id.tv_tips);
        mStatusView.setText("Matching code is found");
    }

    /**
     * 发送断开蓝牙指令
     */
    private void sendDisconnectCommand() {
        // The command is the fixed hex string followed by one checksum byte computed over that
        // same string; the reply is only logged.
        byte checkSum = HexUtils.hexChecksum("AA5504820000");
        byte[] cmdDisConnect = HexUtils.appendByte(HexUtils.hexToBytes("AA5504820000"), checkSum);
        RemoteControlSession.getInstance(this).writeBytes(cmdDisConnect, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {
                LogUtils.logDebug((Object) ("断开蓝牙 dataReceiver===" + Arrays.toString(HexUtils.bytesToHexArray(dataReceiver))));
            }
        });
    }

    /**
     * 下载所有键值
     */
    private void downloadKeyValuesFromServer() {
        mStatusView.setText("Downloading...");
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean bean = new QueryKeyValueListRequestBean();
        // Needs a logged-in user, because the token and user id are read from MyApp's user info
        // without a check.
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setLibraryId(RemoteControlSession.getInstance(this).getLibraryId());
        bean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        bean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        bean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        bean.setBrandId(RemoteControlSession.getInstance(this).getBrandId());
        bean.setRemoteType("ZFX");
        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, bean.toJsonString(), QueryKeyValueListResultBean.class,
                new Callback2<QueryKeyValueListResultBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.show("Data download failed");
                    }

                    @Override
                    public void onSuccess(QueryKeyValueListResultBean result) {
                        // Only retCode "0" starts sending; any other code shows the server's
                        // message and leaves the button ready to retry.
                        if ("0".equals(result.getRetCode())) {
                            List<KeyValueListBean> mKeyValueListWithBlock = result.getKeyValueList();
                            startSending(mKeyValueListWithBlock);
                        } else {
                            ToastUtils.show(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String jsonStr) {
                        ToastUtils.show("Data download failed");
                    }

                });
    }

    /**
     * 保存设备码并断开蓝牙
     */
    private void sendBeamCommandByType() {
        // Category codes "00" to "05" each map to one of six saved slots; any other code saves
        // nothing, but the device is still disconnected.
        final String type = RemoteControlSession.getInstance(this).getCategoryCode();
        if ("00".equals(type)) {
            BeamPreferences.getInstance().saveDeviceCodeOne(mContext, RemoteControlSession.getInstance(this).getLibraryId());
        } else if ("01".equals(type)) {
            BeamPreferences.getInstance().saveDeviceCodeTwo(mContext, RemoteControlSession.getInstance(this).getLibraryId());
        } else if ("02".equals(type)) {
            BeamPreferences.getInstance().saveDeviceCodeThree(mContext, RemoteControlSession.getInstance(this).getLibraryId());
        } else if ("03".equals(type)) {
            BeamPreferences.getInstance().saveDeviceCodeFour(mContext, RemoteControlSession.getInstance(this).getLibraryId());
        } else if ("04".equals(type)) {
            BeamPreferences.getInstance().saveDeviceCodeFive(mContext, RemoteControlSession.getInstance(this).getLibraryId());
        } else if ("05".equals(type)) {
            BeamPreferences.getInstance().saveDeviceCodeSix(mContext, RemoteControlSession.getInstance(this).getLibraryId());
        }
        showNoteDialog(false);
        sendDisconnectCommand();
        // The background thread waits 500 ms after writing the disconnect command before it closes
        // the session and stops the heartbeat, so the command is written before the link is torn
        // down.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                RemoteControlSession.getInstance(BeamDownloadDeviceDatasActivity.this).disconnect(true);
                BeamBleManager.getInstance().stopHeartbeat();
            }
        }).start();

    }

    private void showStayConnectedDialog() {

        View mv = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);

        final TextView title = (TextView) mv.findViewById(R.id.title);
        final EditText editInput = (EditText) mv.findViewById(R.id.editInput);
        final Button save = (Button) mv.findViewById(R.id.btn_save);
        final Button two = (Button) mv.findViewById(R.id.btn_two);
        editInput.setVisibility(View.GONE);
        two.setVisibility(View.VISIBLE);
        save.setText("NO");
        two.setText("YES");
        title.setText("Would you like to stay connected to the app and program another device?");
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(mv, false).show();
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保持连接,继续配置
                showNoteDialog(true);
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //断开连接
                showNoteDialog(false);
                sendDisconnectCommand();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        RemoteControlSession.getInstance(BeamDownloadDeviceDatasActivity.this).disconnect(true);
                        BeamBleManager.getInstance().stopHeartbeat();
                    }
                }).start();
                dialog.dismiss();
            }
        });
    }


    /**
     * 发送起始协议
     *
     * @param keyList
     */
    protected void sendHeaderPacket(final List<KeyValueListBean> keyList) {
        // Resets the reply buffer before writing, so bytes left over from an earlier run are not
        // counted toward this reply.
        mAllReceiverData = new byte[7];
        mCurrentReceiverLength = 0;
        String libraryId = RemoteControlSession.getInstance(this).getLibraryId();
        String[] split = HexUtils.splitLibraryId(libraryId);
        // The header hex is the fixed prefix, both library-id parts, the category code and "00",
        // followed by one checksum byte that HexUtils.hexChecksum computes over that same text.
        byte checkSum = HexUtils.hexChecksum("AA5506A0" + split[0] + split[1] + mCategoryCode + "00");
        byte[] cmdStart = HexUtils.appendByte(HexUtils.hexToBytes("AA5506A0" + split[0] + split[1] + mCategoryCode + "00"), checkSum);
        RemoteControlSession.getInstance(this).writeBytes(cmdStart, new BluetoothUtil.ReceiverDataCallBack() {

            @Override
            public void onDataReceived(byte[] dataReceiver) {
                // Routes the reply to the outer method together with the key list, so the list is
                // still at hand when the device answers "2".
                BeamDownloadDeviceDatasActivity.this.onDataReceived(dataReceiver, keyList);
            }
        });
    }

    /**
     * Collects reply fragments until exactly 7 bytes have arrived. Later bytes are ignored until
     * the buffer is reset, and the part of a fragment that runs past the 7th byte is dropped.
     */
    private void onDataReceived(byte[] dataReceiver, List<KeyValueListBean> keyListWithBlock) {
        LogUtils.logDebug((Object) ("allReceiverData.length====" + mAllReceiverData.length + ",mCurrentReceiverDataLength=====" + mCurrentReceiverLength + ",dataReceiver.length=====" + dataReceiver));
        // Fragments are ignored once 7 bytes have been collected, until the next sendHeaderPacket
        // resets the buffer.
        if (mAllReceiverData != null && dataReceiver != null && mCurrentReceiverLength < mAllReceiverData.length) {
            // For example, with 4 bytes already stored and a 5-byte fragment, min(5, 7 - 4) copies
            // 3 bytes and the buffer is full.
            int copyLength = Math.min(dataReceiver.length, mAllReceiverData.length - mCurrentReceiverLength);
            System.arraycopy(dataReceiver, 0, mAllReceiverData, mCurrentReceiverLength, copyLength);
            mCurrentReceiverLength += copyLength;
            if (mCurrentReceiverLength == mAllReceiverData.length) {
                String[] receiverHexArray = com.melteren.watermeter.util.ByteUtils.toHexStrings(mAllReceiverData);
                // Element 5 of the reply is the status: "1" means the device reports that sending
                // is complete, "2" asks for the key values, and anything else is reported as
                // failure.
                if ("1".equals(receiverHexArray[5])) {//发送完成
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mStatusView.setText("");
                            onAllDataSent();
                        }
                    });
                } else if ("2".equals(receiverHexArray[5])) {//OK,开始发送键值对
                    // A null or empty key list leaves nothing to send, so only a message is shown
                    // and the button is not marked done.
                    if (keyListWithBlock != null && keyListWithBlock.size() > 0) {
                        buildKeyValueBlocks(keyListWithBlock);
                    } else {//数据为空
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mStatusView.setText("Get datas from server failed");
                            }
                        });
                    }
                } else {
                    //失敗
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mStatusView.setText("Send datas to device failed");
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onAllDataSent() {
        super.onAllDataSent();
        // The button reference is checked for null before its text is set.
        if (mDownloadButton != null) {
            mDownloadButton.setText("DONE");
        }
        mDownloadDone = true;
    }

    /**
     * isShowBelow picks the stay-connected note rather than the disconnect note, and it also picks
     * which events OK posts.
     */
    private void showNoteDialog(boolean isShowBelow) {
        String[] texts = new String[1];
        if (isShowBelow) {
            texts[0] = "NOTE: While connected to the app (the power button is solid red) you can't use the remote to test or control your devices. Press any button on the remote to disconnect from the app.";

        } else {
            texts[0] = "Please test the remote. The remote will now disconnect from the app.";
        }
        View mv = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);

        final TextView title = (TextView) mv.findViewById(R.id.title);
        final EditText editInput = (EditText) mv.findViewById(R.id.editInput);
        final Button save = (Button) mv.findViewById(R.id.btn_save);
        final Button two = (Button) mv.findViewById(R.id.btn_two);
        editInput.setVisibility(View.GONE);
        two.setVisibility(View.VISIBLE);
        save.setVisibility(View.GONE);
        two.setText("OK");
        title.setText(texts[0]);
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(mv, false).show();
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches post BeamDownloadDoneEvent so that subscribers close; only the
                // disconnect note also posts BeamBlueDisconnectEvent.
                if (isShowBelow) {
                    EventBus.getDefault().post(new BeamDownloadDoneEvent());
                } else {
                    EventBus.getDefault().post(new BeamDownloadDoneEvent());
                    EventBus.getDefault().post(new BeamBlueDisconnectEvent());
                }
                finish();
                dialog.dismiss();
            }
        });
    }

}
