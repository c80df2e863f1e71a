/*
 * Guides the user through finding which code library matches their device by trying keys one at a
 * time. It fetches the candidate libraries for the chosen brand and category, then fetches each
 * library's key values in turn, converts them into Bluetooth packets and shows the first key to
 * try. Pressing test sends a key command to the device, and the 7-byte reply decides whether the
 * key's packets are streamed through a Handler 10 ms apart or the yes/no buttons are shown at
 * once. Yes moves to the next key and, after the last key, opens the download screen with the
 * library's keys; No moves to the next library, and running out of libraries closes the screen.
 * Shared library, key and packet indexes carry the position between these asynchronous steps.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamSearchByKeyActivity extends BeamBaseNavigationActivity {

    /**
     * Message code for one step of the packet stream; onDestroy also uses it to drop pending
     * steps.
     */
    private static final int WHAT_SEND_DATA = 1;
    @BindView(R.id.tv_key_name)
    TextView mKeyNameView;
    @BindView(R.id.tv_tips_one)
    TextView mTipsViewOne;
    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.tv_libraryid)
    TextView mLibraryIdView;
    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLayoutView;
    @BindView(R.id.btn_no)
    Button mNoButton;
    @BindView(R.id.btn_yes)
    Button mYesButton;
    /**
     * Key last sent with the test button. Only sendCurrentKey sets it, because nextKey shows keys
     * through a local variable of the same name. It is read when the packet stream ends and when
     * logging a failed send.
     */
    private KeyValueListBean currentKeyValue;//当前正在试的键值
    // 请求参数使用
    private List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList;
    private String brandId;
    private String categoryId;
    /**
     * Id of the library now on screen, set by showNextLibrary. It is split into the two id parts
     * of the key command and handed to the session before the download screen opens.
     */
    private String libraryId;
    private String vendorName = "";//厂商的名称
    /**
     * Concatenated unchanged into the hex key command and into every packet string, so its text
     * becomes part of the bytes sent to the device.
     */
    private String categoryCode = "";//类型区分码（00:TV，01:STB/CBL,02:AUDIO, 03:B-RAY/DVD,04:Stream Box）
    //接收的数据
    private byte[] receiveBuffer;
    /**
     * Count of reply bytes copied into receiveBuffer so far. It is reset to zero before each send
     * so that a new reply fills the buffer from the start.
     */
    private int receivedLength = 0;//接收到长度
    //查询的键值
    private List<KeyValueListBean> tryKeyValues;
    //下载的键值
    private ArrayList<KeyValueListBean> downloadKeyValues;
    private static final String TAG = "BeamSearchByKeyActivity";
    private static final String EXTRA_BRAND_ID = "brandid";
    private static final String EXTRA_CATEGORY_ID = "categoryid";
    private static final String EXTRA_CATEGORY_CODE = "category_code";
    private static final String EXTRA_VENDOR_NAME = "vendorname";

    /**
     * Drives the packet stream one step per message on the thread that created the activity. Each
     * message carries the whole packet list, and dataIndex says which packet is next.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SEND_DATA:
                    @SuppressWarnings("unchecked")
                    List<String> sendData = (List<String>) msg.obj;
                    // Reaching the end means every packet has gone out, so the yes/no buttons are
                    // shown and the index rewinds; a later test then resends from the first
                    // packet.
                    if (dataIndex >= sendData.size()) {
                        if (currentKeyValue != null) {
                            showBottomLayout();
                        }
                        dataIndex = 0;
                    } else {
                        // sendNextData reads dataIndex before it is incremented here and posts the
                        // next step itself 10 ms later. A 7-packet list therefore takes eight
                        // messages: seven sends and one that finishes.
                        sendNextData(sendData);
                        dataIndex++;
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; that method is the
            // plain Handler default here.
            return false;
        }
    });
    /**
     * Moved forward in onKeyValuesLoaded, not in showNextLibrary, so it already points past the
     * library being tried.
     */
    private int libraryIndex = 0;// 当前遍历的LibraryId组号
    private int keyIndex = 0;// 当前遍历的键序号
    /**
     * Position in the current key's packet list, shared by the Handler and sendNextData.
     */
    private int dataIndex = 0;// 当前发送数据包的顺序号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_search_by_key);
        unbinder = ButterKnife.bind(this);
        setTitleText(RemoteControlSession.getInstance(this).getCurrentDeviceName()
                + "(" + RemoteControlSession.getInstance(this).getCategoryName() + ")");
        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);

        initViews();
        requestKeySearchCodeList();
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
        // Drops any queued or delayed packet step so the stream stops writing to the device once
        // the screen is gone.
        messageHandler.removeMessages(WHAT_SEND_DATA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    private void initViews() {
        mYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes means the device reacted to this key, so the same library advances to its
                // next key.
                nextKey(true);
                mBottomLayoutView.setVisibility(View.INVISIBLE);
            }
        });
        mNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No rejects this library. libraryIndex was already advanced when its keys loaded,
                // so this call loads the following library.
                showNextLibrary();
                mBottomLayoutView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick(R.id.btn_test)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_test:
                // Passing true sends the key command first; the device's reply then decides
                // whether the key's packets are streamed.
                sendCurrentKey(true);
                break;
            default:
                break;
        }
    }

    /**
     * 请求KeySearch列表
     */
    private void requestKeySearchCodeList() {
        showProgressDialog("Loding...");
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetKeySearchCodeListRequestBean requestBean = new GetKeySearchCodeListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setBrandId(brandId);
        requestBean.setBrandName(RemoteControlSession.getInstance(this).getBrandName());// 品牌名称
        requestBean.setCategoryId(categoryId);
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());// 设备id
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());// 设备的ROLLCODE
        requestBean.setRemoteType("ZFX");
        requestBean.setGetKeyValue(0);

        // Only retCode "0" together with a library list starts the search at the first library.
        // Every other outcome just shows a message and leaves the screen idle.
        HttpUtil.postJsonTyped(UrlConfig.getKeySearchCodeListUrl, requestBean.toJsonString(),
                GetKeySearchCodeListResultBean.class, new Callback2<GetKeySearchCodeListResultBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgressDialog();
                        ToastUtils.show("Get data failed");
                    }

                    @Override
                    public void onSuccess(GetKeySearchCodeListResultBean getKeySearchCodeListResultBean) {
                        hideProgressDialog();
                        if ("0".equals(getKeySearchCodeListResultBean.getRetCode())) {
                            if (getKeySearchCodeListResultBean != null && getKeySearchCodeListResultBean.getLibraryList() != null) {
                                setLibraryList(getKeySearchCodeListResultBean.getLibraryList());
                                LogUtils.logDebug("请求到======" + getKeySearchCodeListResultBean.getLibraryList().size() + "==========组数据");
                            } else {
                                ToastUtils.show("Get data failed");
                            }
                        } else {
                            ToastUtils.show(getKeySearchCodeListResultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        ToastUtils.show("Get data failed");
                    }
                });
    }

    /**
     * Replaces the candidate list and starts over from its first library.
     */
    private void setLibraryList(List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList) {
        this.libraryList = libraryList;
        resetIndexes();
        showNextLibrary();
    }

    // 重置下标
    private void resetIndexes() {
        libraryIndex = 0;
        keyIndex = 0;
        dataIndex = 0;
    }

    /**
     * Loads the library at libraryIndex, or finishes the screen when the list is null or used up.
     * Key and packet positions restart at zero for each library. With three libraries the loads go
     * 0, 1, 2, and the fourth call finishes because onKeyValuesLoaded advanced the index to 3.
     */
    private void showNextLibrary() {
        keyIndex = 0;
        dataIndex = 0;
        if (libraryList != null) {
            if (libraryIndex >= libraryList.size()) {
                libraryIndex = 0;
                ToastUtils.show("No more data");
                finish();
                return;
            }
            // A message is shown for every library after the first.
            if (libraryIndex > 0) {
                ToastUtils.show("Selected the next set of data");
            }
            GetKeySearchCodeListResultBean.LibraryListBean libraryListBean = libraryList.get(libraryIndex);
            libraryId = libraryListBean.getLibraryId();
            mLibraryIdView.setText(libraryId);
            queryKeyValueList(libraryListBean);
        } else {
            ToastUtils.show("No more data");
            finish();
        }
    }

    // 按类型只保留电源、音量+/频道+、静音三个键，并按此顺序排列
    private void filterTryKeys(List<KeyValueListBean> keyValues) {
        if (keyValues != null) {
            if ("00".equals(categoryCode)) {
                Map<Integer, KeyValueListBean> keyMap = new HashMap<>();
                for (KeyValueListBean keyValue : keyValues) {
                    if ("电源".equals(keyValue.getKeyName())) {
                        keyMap.put(1, keyValue);
                    } else if ("音量+".equals(keyValue.getKeyName())) {
                        keyMap.put(2, keyValue);
                    } else if ("静音".equals(keyValue.getKeyName())) {
                        keyMap.put(3, keyValue);
                    }
                }
                keyValues.clear();
                if (keyMap.get(1) != null) {
                    keyValues.add(keyMap.get(1));
                }
                if (keyMap.get(2) != null) {
                    keyValues.add(keyMap.get(2));
                }
                if (keyMap.get(3) != null) {
                    keyValues.add(keyMap.get(3));
                }
            } else if ("01".equals(categoryCode)) {
                Map<Integer, KeyValueListBean> keyMap = new HashMap<>();
                for (KeyValueListBean keyValue : keyValues) {
                    if ("电源".equals(keyValue.getKeyName())) {
                        keyMap.put(1, keyValue);
                    } else if ("频道+".equals(keyValue.getKeyName())) {
                        keyMap.put(2, keyValue);
                    } else if ("静音".equals(keyValue.getKeyName())) {
                        keyMap.put(3, keyValue);
                    }
                }
                keyValues.clear();
                if (keyMap.get(1) != null) {
                    keyValues.add(keyMap.get(1));
                }
                if (keyMap.get(2) != null) {
                    keyValues.add(keyMap.get(2));
                }
                if (keyMap.get(3) != null) {
                    keyValues.add(keyMap.get(3));
                }
            }
        }
    }

    /**
     * Builds the command from a fixed hex header, the two id parts of libraryId, categoryCode and
     * the key position, then appends a checksum byte computed over that hex text. The device's
     * reply is gathered into a fresh 7-byte buffer by receiveData with isKeyValue true.
     */
    protected void sendKeyCommand(String keyPos) {
        receiveBuffer = new byte[7];//key命令下发接收长度为7

        //接收数据的总长度
        receivedLength = 0;

        String[] ids = HexUtils.splitLibraryId(libraryId);
        String command = "AA5506A1" + ids[0] + ids[1] + categoryCode + keyPos;
        byte checkSum = HexUtils.hexChecksum(command);
        byte[] commandBytes = HexUtils.hexToBytes(command);
        commandBytes = HexUtils.appendByte(commandBytes, checkSum);

        RemoteControlSession.getInstance(this).writeBytes(commandBytes, new BluetoothUtil.ReceiverDataCallBack() {

            @Override
            public void onDataReceived(byte[] dataReceiver) {
                receiveData(dataReceiver, true);
            }
        });
    }

    /**
     * Shows the key at keyIndex, advancing it first when isIndexInc is true. Past the last key,
     * this library is finished: keyIndex rewinds and, if keys were loaded, the download screen
     * opens with the full list. Only the labels change; nothing is sent and the currentKeyValue
     * field keeps its old value.
     */
    private void nextKey(boolean isIndexInc) {
        if (isIndexInc) {
            keyIndex++;
        }

        if (tryKeyValues != null) {
            if (keyIndex >= tryKeyValues.size()) {
                keyIndex = 0;
                if (downloadKeyValues != null) {
                    // 如果需要去下载程序
                    RemoteControlSession.getInstance(this).setLibraryId(libraryId);
                    BeamDownloadDeviceDatasActivity.startWithDatasAndAction(mContext, vendorName, downloadKeyValues, "search_by_key");
                }
                return;
            }

            KeyValueListBean currentKeyValue = tryKeyValues.get(keyIndex);
            mKeyNameView.setText(currentKeyValue.getKeyName());
            showMatchPrompt(currentKeyValue);
        }

    }

    /**
     * With isRequestVoltage true it sends the key command. With false, which happens when the
     * device replied "2", it streams the key's prepared packets. The receive state is reset once
     * per call, so in the streaming path only the first 7 reply bytes across all packets are
     * checked. Past the last key it opens the download screen as nextKey does.
     */
    private void sendCurrentKey(final boolean isRequestVoltage) {
        //接收数据的总长度
        receivedLength = 0;
        receiveBuffer = new byte[7];//key命令下发接收长度为7

        if (tryKeyValues != null && tryKeyValues.size() > 0) {
            if (keyIndex >= tryKeyValues.size()) {
                keyIndex = 0;
                if (downloadKeyValues != null) {
                    // 如果需要去下载程序
                    RemoteControlSession.getInstance(this).setLibraryId(libraryId);
                    BeamDownloadDeviceDatasActivity.startWithDatasAndAction(mContext, vendorName, downloadKeyValues, "search_by_key");
                }
                return;
            }

            KeyValueListBean currentKeyValue = tryKeyValues.get(keyIndex);
            mKeyNameView.setText(currentKeyValue.getKeyName());
            showMatchPrompt(currentKeyValue);
            this.currentKeyValue = currentKeyValue;
            if (isRequestVoltage) {
                sendKeyCommand(this.currentKeyValue.getKeyPos());
            } else {
                // Keys whose strings were not split into packets in onKeyValuesLoaded have no
                // list, so the stream never starts for them.
                if (currentKeyValue.getKeyValueList() != null && currentKeyValue.getKeyValueList().size() > 0) {
                    queueData(currentKeyValue.getKeyValueList());
                }
            }
        } else {
            ToastUtils.show("Get datas failed");
        }
    }

    private void showBottomLayout() {
        mBottomLayoutView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the first stream step at once; sendNextData posts each step after it.
     */
    private void queueData(List<String> keyValueList) {
        // 发送红外的Code
        Message message = new Message();
        message.what = WHAT_SEND_DATA;
        message.obj = keyValueList;
        messageHandler.sendMessage(message);
    }

    /**
     * Writes the packet at dataIndex and schedules the next step 10 ms later, whether or not the
     * device has replied yet.
     */
    private void sendNextData(List<String> sendData) {
        byte[] sendBytes = HexUtils.hexToBytes(sendData.get(dataIndex));
        RemoteControlSession.getInstance(this).writeBytes(sendBytes, new BluetoothUtil.ReceiverDataCallBack() {

            @Override
            public void onDataReceived(byte[] dataReceiver) {
                receiveData(dataReceiver, false);
            }
        });

        Message message = new Message();
        message.what = WHAT_SEND_DATA;
        message.obj = sendData;
        messageHandler.sendMessageDelayed(message, 10);
    }

    /**
     * Reassembles a reply that may arrive in chunks. For example, with a 7-byte buffer a 4-byte
     * chunk sets receivedLength to 4, and a following 5-byte chunk copies only 3 bytes, reaching 7
     * and completing the reply. Once the buffer is full, later chunks are ignored until a send
     * resets it.
     */
    private void receiveData(byte[] dataReceiver, final boolean isKeyValue) {
        LogUtils.logDebug("allReceiverData.length====" + receiveBuffer.length
                + ",mCurrentReceiverDataLength=====" + receivedLength
                + ",dataReceiver.length=====" + dataReceiver);

        if (receiveBuffer != null && dataReceiver != null && receivedLength < receiveBuffer.length) {

            int copyLength = Math.min(dataReceiver.length, receiveBuffer.length - receivedLength);
            System.arraycopy(dataReceiver, 0, receiveBuffer,
                    receivedLength, copyLength);

            receivedLength += copyLength;

            if (receivedLength == receiveBuffer.length) {//接收数据完成
                // The sixth byte, as a hex string, is read as the status of the reply.
                String[] sendKeyStr = com.melteren.watermeter.util.ByteUtils.toHexStrings(receiveBuffer);
                if (isKeyValue) {
                    // For the key command, "0" logs a failure, "2" streams the packets and any
                    // other value shows the yes/no buttons.
                    if ("0".equals(sendKeyStr[5])) {//key命令下发失败
                        // runOnUiThread runs the work at once when already on the main thread and
                        // otherwise posts it there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (currentKeyValue != null) {
                                    LogUtils.logError("发送" + currentKeyValue.getKeyName() + "键数据失败");
                                }
                            }
                        });
                    } else {
                        if ("2".equals(sendKeyStr[5])) {//继续测试
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sendCurrentKey(false);
                                }
                            });
                        } else {//停止测试
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showBottomLayout();
                                }
                            });
                        }
                    }
                } else {
                    // For a packet reply, any status other than "1" logs a failure and nothing
                    // else changes.
                    if (!"1".equals(sendKeyStr[5])) {//发送数据失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (currentKeyValue != null) {
                                    LogUtils.logError("发送" + currentKeyValue.getKeyName() + "键数据失败");
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * A prompt made of exactly two ';'-separated parts fills both tip views, so "Point;Press" sets
     * "Point" and "Press". Otherwise the whole prompt, or the key name when the prompt is empty,
     * goes to the second view, and the first view keeps its earlier text.
     */
    private void showMatchPrompt(KeyValueListBean keyValue) {
        if (!TextUtils.isEmpty(keyValue.getMatchPrompt())) {
            String matchPrompts[] = keyValue.getMatchPrompt().split(";");
            if (matchPrompts != null && matchPrompts.length == 2) {
                mTipsViewOne.setText(matchPrompts[0] + "");
                mTipsView.setText(matchPrompts[1] + "");
            } else {
                mTipsView.setText(keyValue.getMatchPrompt() + "");
            }
        } else {
            mTipsView.setText(keyValue.getKeyName() + "");
        }
    }

    /**
     * 查询键值列表
     */
    private void queryKeyValueList(final GetKeySearchCodeListResultBean.LibraryListBean library) {
        showProgressDialog("Loading...");
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean requestBean = new QueryKeyValueListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setLibraryId(library.getLibraryId());
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        requestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        requestBean.setBrandId(RemoteControlSession.getInstance(this).getBrandId());
        requestBean.setRemoteType("ZFX");
        requestBean.setSearchFlag(1);

        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, requestBean.toJsonString(),
                QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgressDialog();
                        ToastUtils.show("Data download failed");
                    }

                    @Override
                    public void onSuccess(QueryKeyValueListResultBean queryKeyValueListResultBean) {
                        hideProgressDialog();
                        if ("0".equals(queryKeyValueListResultBean.getRetCode())) {
                            List<KeyValueListBean> keyValueList = queryKeyValueListResultBean.getKeyValueList();
                            onKeyValuesLoaded(library, keyValueList);
                        } else {
                            ToastUtils.show(queryKeyValueListResultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        ToastUtils.show("Data download failed");
                    }
                });
    }

    /**
     * 将返回的KeyValueListBean的KeyValue数据转换成蓝牙发送的数据
     */
    private void onKeyValuesLoaded(GetKeySearchCodeListResultBean.LibraryListBean library, List<KeyValueListBean> keyValueList) {
        String[] ids = HexUtils.splitLibraryId(library.getLibraryId());
        List<KeyValueListBean> tryKeyValueListForTry = new ArrayList<>();
        List<String> codeList;

        List<KeyValueListBean> removeKeyValueList = new ArrayList<>();

        for (KeyValueListBean keyValue : keyValueList) {

            String keyValueStr = keyValue.getKeyValue();
            if (!TextUtils.isEmpty(keyValueStr)) {
                // The hex string is the two libraryId parts, categoryCode, the key position and
                // the raw key value, followed by a CRC16 of the raw value's bytes with ", ", "["
                // and "]" removed from its text.
                String keyValueString = ids[0] + ids[1] + categoryCode + keyValue.getKeyPos() + keyValueStr;
                byte[] keyValueBytes = HexUtils.hexToBytes(keyValueStr);
                String keyValueBytesString = HexUtils.crc16Text(keyValueBytes);
                keyValueString += keyValueBytesString
                        .replaceAll(", ", "")
                        .replaceAll("\\[", "").replaceAll("]", "");

                // Only strings of exactly 198 characters are turned into packets. Cutting them
                // into 30-character pieces gives six full pieces and an 18-character last piece.
                if (keyValueString.length() == 198) {
                    String[] sendCodes = HexUtils.splitByLength(keyValueString, 30);
                    codeList = new ArrayList<>();
                    // When the split yields exactly seven parts, each part gets a header ending in
                    // C and its index, so the packets begin AA5510C0 through AA5510C5 and the last
                    // begins AA550AC6. Any other count leaves an empty list.
                    if (sendCodes.length == 7) {// 7包
                        for (int i = 0; i < sendCodes.length; i++) {
                            String subStr = sendCodes[i];
                            String pos = "AA5510C" + i;
                            if (i == sendCodes.length - 1) {// 最后一包
                                pos = "AA550AC" + i;
                            }
                            codeList.add(pos + subStr);
                        }
                    }
                    keyValue.setKeyValueList(codeList);
                }

                // Every key becomes a candidate whether or not it has a value, because the key
                // command needs only the key position.
                addKeyValue(tryKeyValueListForTry, keyValue);
            } else {
                tryKeyValueListForTry.add(keyValue);
            }
        }

        for (KeyValueListBean element : removeKeyValueList) {
            keyValueList.remove(element);
        }

        library.setKeyValueListForTry(tryKeyValueListForTry);
        // The full server list, packetised keys included, is what the download screen receives.
        downloadKeyValues = (ArrayList<KeyValueListBean>) keyValueList;
        tryKeyValues = library.getKeyValueListForTry();

        // Advancing here means No, or an empty library, goes on to the next library.
        libraryIndex++;
        if (tryKeyValues.size() <= 0) {
            showNextLibrary();
        } else {
            // false shows key 0 without skipping it.
            nextKey(false);
        }
    }

    private void addKeyValue(List<KeyValueListBean> keyValuesList, KeyValueListBean keyValue) {
        keyValuesList.add(keyValue);
    }

    /**
     * Opens the search with the brand, category id, category code and vendor name that onCreate
     * reads back from the same extras.
     */
    public static void start(Context context, String brandId, String categoryId, String categoryCode, String vendorName) {
        Intent intent = new Intent(context, BeamSearchByKeyActivity.class);
        intent.putExtra(EXTRA_BRAND_ID, brandId);
        intent.putExtra(EXTRA_VENDOR_NAME, vendorName);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        context.startActivity(intent);
    }
}
