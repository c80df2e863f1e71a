/*
 * Cycles through the remote-control code libraries the server returns for the current device
 * category and, for each one, sends test key commands over Bluetooth so the user can see which
 * library drives their appliance. onCreate fetches the library list; Start posts to
 * librarySwitchHandler, which calls restartSearch, then loadLibrary and queryKeyValues, whose
 * reply goes to prepareKeyValues to build the key frames and send the first test key. A reply byte
 * then triggers the chunked frame stream through sendHandler, while progressHandler advances a
 * five-step bar and librarySwitchHandler moves to the next library after five seconds. Stop asks
 * whether it worked; YES hands the current library's keys to the download screen, NO resumes the
 * cycle.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.melteren.watermeter.util.ByteUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamTestAllCodesActivity extends BeamBaseNavigationActivity {
    private static final String logTag = "BeamTestAllCodesActivity";
    /**
     * Equals the 5000 ms literal that prepareKeyValues uses when scheduling the switch to the next
     * library.
     */
    private static final int switchDelayMillis = 5000;
    @BindView(R.id.tv_libraryid)
    TextView mLibraryIdView;
    private String currentLibraryId;
    @BindView(R.id.btn_start)
    TextView mStartButton;
    @BindView(R.id.btn_stop)
    TextView mStopButton;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    /**
     * The bar has five steps, and progressHandler adds one per second, so a full bar lines up with
     * the five-second library switch.
     */
    private static final int maxProgress = 5;
    /**
     * One `what` code shared by all three handlers, so a single removeMessages(messageWhat) call
     * on each handler cancels its pending work.
     */
    private static final int messageWhat = 1;
    private String appKey;
    private String brandName = "";
    private String keyType = "";
    /**
     * Starts at 1 so the first progress tick shows one step; restartSearch sets it back to 1 for
     * each new library.
     */
    private int progressCount = 1;
    private String categoryId;
    /**
     * Null until loadLibraryList succeeds; loadLibrary treats null as having no data and closes
     * the screen.
     */
    private List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList;
    /**
     * Keys tried for the current library: only those whose key position is "00", chosen in
     * prepareKeyValues.
     */
    private List<KeyValueListBean> tryKeyValues;
    /**
     * The full key list of the current library, with chunk lists attached; YES in the result
     * dialog passes it to the download screen.
     */
    private ArrayList<KeyValueListBean> remainingKeyValues;
    private KeyValueListBean currentKeyValue;
    /**
     * receiveLength counts the bytes gathered so far into receiveBuffer; both are reset before
     * each key command, and a reply is judged only once all seven bytes are in.
     */
    private int receiveLength = 0;
    private byte[] receiveBuffer;
    /**
     * Each message moves to the next library by calling restartSearch; it is posted once on Start,
     * by NO in the dialog, and five seconds after each library's first key is sent.
     */
    private Handler librarySwitchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            restartSearch();
        }
    };
    /**
     * Runs a one-second loop that reposts itself; only removeMessages stops it, which happens on
     * Stop, on destroy and in restartSearch. Example: the ticks show 1, 2, 3, 4, 5, and every
     * later tick stays at 5 because updateProgress caps the value.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateProgress();
            progressCount++;
            progressHandler.sendEmptyMessageDelayed(messageWhat, 1000);
        }
    };
    /**
     * Drives the chunk stream: each message carries the chunk list, and sendChunk posts the next
     * message 10 ms later. With seven chunks, messages send indices 0 to 6, and the eighth finds
     * chunkIndex 7 ≥ 7, resets it to 0 and stops the loop.
     */
    Handler sendHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                List data = (List)msg.obj;
                if (BeamTestAllCodesActivity.this.chunkIndex >= data.size()) {
                    KeyValueListBean keyValueListBean = BeamTestAllCodesActivity.this.currentKeyValue;
                    BeamTestAllCodesActivity.this.chunkIndex = 0;
                    return false;
                }
                BeamTestAllCodesActivity.this.sendChunk(data);
                BeamTestAllCodesActivity.this.chunkIndex++;
            }
            return false;
        }
    });
    /**
     * libraryIndex points at the next library to load, not the one loaded now, because
     * prepareKeyValues increments it as soon as a library's keys are ready.
     */
    private int libraryIndex = 0;
    private int keyIndex = 0;
    private int chunkIndex = 0;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the age limit for the saved library id in
     * getCachedLibraryId.
     */
    private final int oneDayMillis = 24 * 60 * 60 * 1000;
    private String saveTimeKey = "test_all_code_save_time";
    private String currentCodeKey = "test_all_code_current_code";

    private void initViews() {
        mProgressBar.setMax(maxProgress);
    }

    /**
     * Opens the screen with no extras; the device, category and brand all come from
     * RemoteControlSession.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BeamTestAllCodesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_test_all_codes);
        unbinder = ButterKnife.bind(this);
        // The title shows the device name followed by the category name in parentheses.
        setTitleText(RemoteControlSession.getInstance(this).getCurrentDeviceName() + "(" + RemoteControlSession.getInstance(this).getCategoryName() + ")");

        appKey = "YOUR_APP_KEY";
        categoryId = RemoteControlSession.getInstance(this).getCategoryId();
        keyType = RemoteControlSession.getInstance(this).getCategoryCode();
        brandName = "Dayu";

        initViews();
        // The list must finish loading before Start is useful, because the Start handler iterates
        // libraryList.
        loadLibraryList();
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
        // Clears the pending messages of all three handlers so no key sends, library switches or
        // progress ticks run after the activity is gone.
        sendHandler.removeMessages(messageWhat);
        librarySwitchHandler.removeMessages(messageWhat);
        progressHandler.removeMessages(messageWhat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @OnClick({R.id.btn_start, R.id.btn_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // Resumes from the library saved in the last day. The loop moves libraryIndex
                // forward until it reaches the id: with libraries [A, B, C], cached B and
                // libraryIndex 0, it stops at 1. If the id is not found, libraryIndex ends at 3
                // and loadLibrary wraps it back to 0.
                String cachedLibraryId = getCachedLibraryId();
                if (cachedLibraryId != null) {
                    for (GetKeySearchCodeListResultBean.LibraryListBean library : libraryList) {
                        if (library.getLibraryId().equals(cachedLibraryId)) {
                            break;
                        }
                        libraryIndex++;
                    }
                }
                librarySwitchHandler.sendEmptyMessage(messageWhat);
                setRunningState(true);
                break;
            case R.id.btn_stop:
                // Stop cancels only the switch and progress loops, so the current library stays
                // loaded while the user answers the dialog.
                librarySwitchHandler.removeMessages(messageWhat);
                progressHandler.removeMessages(messageWhat);
                showResultDialog();
                break;
        }
    }

    /**
     * Loads the library at libraryIndex and starts from its first key and chunk. Once the index
     * has passed the end of the list, it wraps to 0 and starts over through restartSearch, so the
     * search repeats through the libraries until the user stops it.
     */
    private void loadLibrary(boolean shouldSendKey) {
        keyIndex = 0;
        chunkIndex = 0;
        if (libraryList != null) {
            if (libraryIndex >= libraryList.size()) {
                libraryIndex = 0;
                resetIndices();
                restartSearch();
            } else {
                if (libraryIndex > 0) ToastUtils.showToast("Selected the next set of data");
                GetKeySearchCodeListResultBean.LibraryListBean library = libraryList.get(libraryIndex);
                currentLibraryId = library.getLibraryId();
                mLibraryIdView.setText(currentLibraryId);
                queryKeyValues(library, shouldSendKey);
            }
        } else {
            ToastUtils.showToast("No more data");
            finish();
        }
    }

    private void setRunningState(boolean isRunning) {
        if (isRunning) {
            mStartButton.setVisibility(View.GONE);
            mStopButton.setVisibility(View.VISIBLE);
        } else {
            mStartButton.setVisibility(View.VISIBLE);
            mStopButton.setVisibility(View.GONE);
        }
    }

    /**
     * For key type "00" or "01", reduces the list in place to at most three keys, picked by name
     * and kept in a fixed order: slot 1, then 2, then 3. A missing name leaves its slot out, and a
     * repeated name keeps the last match. Any other key type leaves the list unchanged.
     */
    private void filterKeyValues(List<KeyValueListBean> keyValues) {
        if (keyValues == null) return;
        if ("00".equals(keyType)) {
            Map<Integer, KeyValueListBean> keyMap = new HashMap<>();
            for (KeyValueListBean bean : keyValues) {
                if ("电源".equals(bean.getKeyName())) {
                    keyMap.put(1, bean);
                } else if ("音量+".equals(bean.getKeyName())) {
                    keyMap.put(2, bean);
                } else if ("静音".equals(bean.getKeyName())) {
                    keyMap.put(3, bean);
                }
            }
            keyValues.clear();
            if (keyMap.get(1) != null) keyValues.add(keyMap.get(1));
            if (keyMap.get(2) != null) keyValues.add(keyMap.get(2));
            if (keyMap.get(3) != null) keyValues.add(keyMap.get(3));
        } else if ("01".equals(keyType)) {
            Map<Integer, KeyValueListBean> keyMap = new HashMap<>();
            for (KeyValueListBean bean : keyValues) {
                if ("电源".equals(bean.getKeyName())) {
                    keyMap.put(1, bean);
                } else if ("频道+".equals(bean.getKeyName())) {
                    keyMap.put(2, bean);
                } else if ("静音".equals(bean.getKeyName())) {
                    keyMap.put(3, bean);
                }
            }
            keyValues.clear();
            if (keyMap.get(1) != null) keyValues.add(keyMap.get(1));
            if (keyMap.get(2) != null) keyValues.add(keyMap.get(2));
            if (keyMap.get(3) != null) keyValues.add(keyMap.get(3));
        }
    }

    /**
     * Stores the library id with the current time, so a later Start within one day can resume from
     * this library.
     */
    private void saveCurrentCode(String code) {
        PrefsUtils.putString(mContext, currentCodeKey, code);
        PrefsUtils.putLong(mContext, saveTimeKey, System.currentTimeMillis());
    }

    /**
     * Returns null once the saved time is more than one day old. Example: a save made 25 hours ago
     * gives 90,000,000 > 86,400,000, so the search starts from the current index instead.
     */
    private String getCachedLibraryId() {
        long saveTime = PrefsUtils.getLong(mContext, saveTimeKey);
        if (System.currentTimeMillis() - saveTime > oneDayMillis) {
            return null;
        }
        return PrefsUtils.getString(mContext, currentCodeKey);
    }

    /**
     * Fetches the libraries available for this device's category. Any failure, a non-"0" code or
     * an empty list shows a toast and closes the screen; success stores the list and resets all
     * indices.
     */
    private void loadLibraryList() {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetKeySearchCodeListRequestBean requestBean = new GetKeySearchCodeListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setCategoryId(categoryId);
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        requestBean.setRemoteType("ZFX");
        requestBean.setGetKeyValue(0);
        HttpUtil.postJsonTyped(UrlConfig.getKeySearchCodeListUrl, requestBean.toJsonString(), GetKeySearchCodeListResultBean.class, new Callback2<GetKeySearchCodeListResultBean>() {
            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtils.showToast("Get data failed");
                finish();
            }

            @Override
            public void onSuccess(GetKeySearchCodeListResultBean resultBean) {
                hideProgressDialog();
                if ("0".equals(resultBean.getRetCode())) {
                    if (resultBean != null && resultBean.getLibraryList() != null) {
                        if (resultBean.getLibraryList().size() <= 0) {
                            ToastUtils.showToast("No more data");
                            finish();
                        } else {
                            setLibraryList(resultBean.getLibraryList());
                            LogUtils.logDebug("请求到======" + resultBean.getLibraryList().size() + "==========组数据");
                        }
                    } else {
                        ToastUtils.showToast("Get data failed");
                        finish();
                    }
                } else {
                    ToastUtils.showToast(resultBean.getRetMsg());
                    finish();
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast("Get data failed");
                finish();
            }
        });
    }

    /**
     * Resets the progress count and loads the library at libraryIndex with key sending enabled. It
     * then clears pending progress ticks so the previous library's loop stops; prepareKeyValues
     * posts a new tick when it sends the next library's first key.
     */
    private void restartSearch() {
        progressCount = 1;
        loadLibrary(true);
        progressHandler.removeMessages(messageWhat);
    }

    private void resetIndices() {
        libraryIndex = 0;
        keyIndex = 0;
        chunkIndex = 0;
    }

    /**
     * Clamps the count to maxProgress so the bar never goes past full, even though the count
     * itself keeps growing.
     */
    private void updateProgress() {
        if (progressCount > maxProgress) progressCount = maxProgress;
        mProgressBar.setProgress(progressCount);
    }

    /**
     * Asks the user whether the last test worked. YES stores currentLibraryId in the session and
     * opens the download screen with the remaining keys, but only when an id has been loaded. NO
     * posts an immediate library switch, which loads the next library because libraryIndex already
     * points past the current one.
     */
    private void showResultDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView titleText = (TextView)dialogView.findViewById(R.id.title);
        EditText editInput = (EditText)dialogView.findViewById(R.id.editInput);
        Button btnSave = (Button)dialogView.findViewById(R.id.btn_save);
        Button btnYes = (Button)dialogView.findViewById(R.id.btn_two);
        editInput.setVisibility(View.GONE);
        btnYes.setVisibility(View.VISIBLE);
        btnSave.setText("NO");
        btnYes.setText("YES");
        titleText.setText("Did it work ?");
        final MaterialDialog dialog = new MaterialDialog.Builder(this).customView(dialogView, false).show();
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(currentLibraryId)) {
                    RemoteControlSession.getInstance(BeamTestAllCodesActivity.this).setLibraryId(currentLibraryId);
                    BeamDownloadDeviceDatasActivity.startWithDatasAndAction(mContext, brandName, remainingKeyValues, "search_by_key");
                }
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                librarySwitchHandler.sendEmptyMessage(messageWhat);
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a short key command from the library id parts, the category code and the key
     * position, adds a checksum byte, and writes it to the device. Replies come in through
     * onDataReceived with shouldAdvanceKey set to true.
     */
    protected void sendKeyCommand(String keyPos) {
        // A new seven-byte buffer means only the reply to this command is judged.
        receiveBuffer = new byte[7];
        receiveLength = 0;
        String[] libraryIdParts = HexUtils.splitLibraryId(currentLibraryId);
        // Header, library id parts, category code and key position; a checksum byte is appended
        String commandString = "AA5506A1" + libraryIdParts[0] + libraryIdParts[1] + keyType + keyPos;
        byte checksum = HexUtils.hexChecksum(commandString);
        byte[] commandBytes = HexUtils.appendByte(HexUtils.hexToBytes(commandString), checksum);
        RemoteControlSession.getInstance(this).writeBytes(commandBytes, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] data) {
                BeamTestAllCodesActivity.this.onDataReceived(data, true);
            }
        });
    }

    /**
     * Stores the server list and resets the indices so a new list is always read from its first
     * library.
     */
    private void setLibraryList(List<GetKeySearchCodeListResultBean.LibraryListBean> libraries) {
        libraryList = libraries;
        resetIndices();
    }

    /**
     * Sends the key at keyIndex. With shouldSendKey true it sends the short key command; with
     * false it streams the key's prebuilt chunks, and only if prepareKeyValues built any. Past the
     * end of the list it wraps keyIndex to 0 and sends nothing. An empty or null list only shows a
     * toast.
     */
    private void sendNextKey(boolean shouldSendKey) {
        receiveBuffer = new byte[7];
        receiveLength = 0;
        if (tryKeyValues != null && tryKeyValues.size() > 0) {
            if (keyIndex >= tryKeyValues.size()) {
                keyIndex = 0;
                ArrayList<KeyValueListBean> remainingKeys = remainingKeyValues;
            } else {
                KeyValueListBean keyValue = tryKeyValues.get(keyIndex);
                currentKeyValue = keyValue;
                // Saves the library id each time a key is tried, so the one-day resume point
                // follows the latest library tested.
                saveCurrentCode(currentLibraryId);
                if (shouldSendKey) {
                    sendKeyCommand(currentKeyValue.getKeyPos());
                } else if (keyValue.getKeyValueList() != null && keyValue.getKeyValueList().size() > 0) {
                    postChunkMessage(keyValue.getKeyValueList());
                }
            }
        } else {
            ToastUtils.showToast("Get datas failed");
        }
    }

    /**
     * Optionally moves to the next try key and wraps keyIndex to 0 once it passes the end of
     * tryKeyValues.
     */
    private void advanceKeyIndex(boolean shouldAdvance) {
        if (shouldAdvance) {
            keyIndex++;
        }
        if (tryKeyValues != null) {
            if (keyIndex >= tryKeyValues.size()) {
                keyIndex = 0;
                ArrayList<KeyValueListBean> remainingKeys = remainingKeyValues;
            } else {
                KeyValueListBean currentKey = tryKeyValues.get(keyIndex);
            }
        }
    }

    /**
     * Starts the chunk stream with chunkIndex as it stands; sendHandler then posts each following
     * message.
     */
    private void postChunkMessage(List<String> chunks) {
        Message message = new Message();
        message.what = messageWhat;
        message.obj = chunks;
        sendHandler.sendMessage(message);
    }

    /**
     * Turns the server key list into sendable data and picks the keys to try. Each key with a
     * value gets its frame split into chunks, and keys at position "00" become the try list. It
     * then moves libraryIndex past this library. If no try key exists, it jumps to the next
     * library; otherwise it may send the first key and schedule the switch and the progress ticks.
     */
    private void prepareKeyValues(GetKeySearchCodeListResultBean.LibraryListBean library, List<KeyValueListBean> keyValues, boolean shouldSendKey) {
        String[] libraryIdParts = HexUtils.splitLibraryId(library.getLibraryId());
        List<KeyValueListBean> powerKeys = new ArrayList<>();
        List<KeyValueListBean> keysToRemove = new ArrayList<>();
        for (KeyValueListBean bean : keyValues) {
            String keyValue = bean.getKeyValue();
            if (!TextUtils.isEmpty(keyValue)) {
                // Frame text: library id parts, category code, key position and key value,
                // followed by the CRC text of the value's bytes.
                String commandPrefix = libraryIdParts[0] + libraryIdParts[1] + keyType + bean.getKeyPos() + keyValue;
                String byteString = HexUtils.crc16Text(HexUtils.hexToBytes(keyValue));
                // Removes list-style separators and brackets from the CRC text so the frame
                // contains only hex characters.
                String commandData = commandPrefix + byteString.replaceAll(", ", "").replaceAll("\\[", "").replaceAll("]", "");
                // A complete frame is split into seven chunks of up to 30 hex characters
                if (commandData.length() == 198) {
                    // 198 characters split every 30 give six 30-character parts and one
                    // 18-character part, so seven chunks. A frame of any other length gets no
                    // chunk list, and that key can only be sent as a key command.
                    String[] chunkParts = HexUtils.splitByLength(commandData, 30);
                    List<String> chunks = new ArrayList<>();
                    if (chunkParts.length == 7) {
                        for (int i = 0; i < chunkParts.length; i++) {
                            // Every chunk except the last gets one prefix, the last gets another,
                            // and each prefix is followed by the chunk's index digit, 0 to 6.
                            String chunkPrefix = (i == chunkParts.length - 1) ? "AA550AC" : "AA5510C";
                            String chunk = chunkPrefix + i + chunkParts[i];
                            chunks.add(chunk);
                        }
                    }
                    bean.setKeyValueList(chunks);
                }
                collectDefaultKey(powerKeys, bean);
            } else {
                if ("00".equals(bean.getKeyPos())) {
                    powerKeys.add(bean);
                }
            }
        }
        for (KeyValueListBean key : keysToRemove) {
            keyValues.remove(key);
        }
        library.setKeyValueListForTry(powerKeys);
        // The cast needs the server list to be an ArrayList; the same list object is later passed
        // to the download screen.
        remainingKeyValues = (ArrayList<KeyValueListBean>)keyValues;
        tryKeyValues = library.getKeyValueListForTry();
        libraryIndex++;
        // A library without a "00" key is skipped straight away: restartSearch loads the next
        // index, which has already been incremented.
        if (tryKeyValues.size() <= 0) {
            restartSearch();
            return;
        } else {
            advanceKeyIndex(false);
        }
        if (shouldSendKey) {
            sendNextKey(true);
            // Schedules the move to the next library after five seconds whether or not the device
            // replies.
            librarySwitchHandler.sendEmptyMessageDelayed(messageWhat, 5000);
            progressHandler.sendEmptyMessage(messageWhat);
        }
    }

    /**
     * Writes the chunk at chunkIndex and posts the same list again after 10 ms. The handler
     * increments chunkIndex after this call, so the next message sends the following chunk.
     * Replies go to onDataReceived with shouldAdvanceKey set to false.
     */
    private void sendChunk(List<String> chunks) {
        byte[] chunkBytes = HexUtils.hexToBytes(chunks.get(chunkIndex));
        RemoteControlSession.getInstance(this).writeBytes(chunkBytes, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] data) {
                BeamTestAllCodesActivity.this.onDataReceived(data, false);
            }
        });
        Message message = new Message();
        message.what = messageWhat;
        message.obj = chunks;
        sendHandler.sendMessageDelayed(message, 10);
    }

    /**
     * Adds the key to the list only when its position is "00"; other keys are left out of the try
     * list.
     */
    private void collectDefaultKey(List<KeyValueListBean> defaultKeys, KeyValueListBean keyValue) {
        if ("00".equals(keyValue.getKeyPos())) {
            defaultKeys.add(keyValue);
        }
    }

    /**
     * Asks the server for the key list of one library. An empty list shows a toast and moves to
     * the next library. A non-"0" code or a failed request only shows a toast, and the search
     * continues only through the already scheduled switch or the user.
     */
    private void queryKeyValues(GetKeySearchCodeListResultBean.LibraryListBean library, boolean shouldSendKey) {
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
        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, requestBean.toJsonString(), QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {
            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtils.showToast("Data download failed");
            }

            @Override
            public void onSuccess(QueryKeyValueListResultBean resultBean) {
                hideProgressDialog();
                if ("0".equals(resultBean.getRetCode())) {
                    List<KeyValueListBean> keyValues = resultBean.getKeyValueList();
                    if (keyValues != null && keyValues.size() > 0) {
                        prepareKeyValues(library, keyValues, shouldSendKey);
                    } else {
                        ToastUtils.showToast("Data download failed");
                        restartSearch();
                    }
                } else {
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast("Data download failed");
            }
        });
    }

    /**
     * Collects reply bytes across callbacks until seven have arrived, then judges the reply by its
     * hex string at index 5. After a key command, "0" logs a failure and "2" starts the chunk
     * stream for the current key. After a chunk, anything but "1" logs a failure. Bytes beyond
     * seven are ignored until the buffer is reset.
     */
    private void onDataReceived(byte[] dataReceiver, final boolean shouldAdvanceKey) {
        LogUtils.logDebug("allReceiverData.length====" + receiveBuffer.length + ",mCurrentReceiverDataLength=====" + receiveLength + ",dataReceiver.length=====" + dataReceiver);
        if (receiveBuffer != null && dataReceiver != null && receiveLength < receiveBuffer.length) {
            // Copies no more than the free space. Example: with 5 bytes stored and a 4-byte
            // packet, only 2 bytes are copied, which fills the buffer.
            int copyLength = Math.min(dataReceiver.length, receiveBuffer.length - receiveLength);
            System.arraycopy(dataReceiver, 0, receiveBuffer, receiveLength, copyLength);
            receiveLength += copyLength;
            if (receiveLength == receiveBuffer.length) {
                String[] hexValues = ByteUtils.toHexStrings(receiveBuffer);
                if (shouldAdvanceKey) {
                    if ("0".equals(hexValues[5])) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (currentKeyValue != null)
                                    LogUtils.logError("发送" + currentKeyValue.getKeyName() + "键数据失败");
                            }
                        });
                    } else if ("2".equals(hexValues[5])) {
                        // Key sending is off here, so sendNextKey streams the chunks and also
                        // gives them a fresh receive buffer.
                        sendNextKey(false);
                    }
                } else if (!"1".equals(hexValues[5])) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentKeyValue != null)
                                LogUtils.logError("发送" + currentKeyValue.getKeyName() + "键数据失败");
                        }
                    });
                }
            }
        }
    }
}
