/*
 * Lets the user teach the app a remote's infrared codes for up to ten keys over Bluetooth, then
 * asks a server to match a code library from those samples. Tapping a key selects its ButtonList
 * entry, writes a start command, and 500 ms later writes a learn command. The first five bytes of
 * each reply are an acknowledgement. Once one reports success, later bytes collect in
 * commandBuffer until a second passes with no data; a 114-byte frame is then reduced to 93 bytes
 * and stored as that key's hex data code. Once three keys hold codes the search button is enabled,
 * and a search posts those keys and, on a match, opens the download screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ByteUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动匹配
 */
public class RCAutoMappingPowerNewActivity extends BaseActivity {

    /**
     * Each of the ten key views below maps to one buttonList entry, both when clicked and when its
     * background is refreshed in updateButtonViews.
     */
    @BindView(R.id.iv_power)
    TextView mPowerView;

    @BindView(R.id.iv_menu)
    TextView mMenuView;

    @BindView(R.id.iv_back)
    TextView mBackView;

    @BindView(R.id.iv_ok)
    TextView mOkView;

    @BindView(R.id.iv_input)
    TextView mInputView;

    @BindView(R.id.iv_up)
    TextView mUpView;

    @BindView(R.id.iv_ch_add)
    TextView mChaddView;

    @BindView(R.id.iv_down)
    TextView mDownView;

    @BindView(R.id.iv_vol_add)
    TextView mVolAddView;

    @BindView(R.id.iv_mute)
    TextView mMuteView;

    /**
     * Enabled by updateButtonViews once MIN_BUTTON_COUNT keys hold data codes; nothing shown here
     * disables it again.
     */
    @BindView(R.id.btn_search)
    Button mSearchButton;

    /**
     * Maps each key view to a fixed buttonList index, so the order here must match initButtonList:
     * for example iv_ok selects index 3, whose id is "06". Tapping an already learned key starts
     * learning again, and the next parsed frame replaces its code.
     */
    @OnClick({R.id.iv_power, R.id.iv_menu, R.id.iv_back, R.id.iv_ok,R.id.btn_search,
            R.id.iv_input, R.id.iv_up, R.id.iv_ch_add, R.id.iv_down,R.id.iv_vol_add, R.id.iv_mute})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                searchRemote();
                break;
            case R.id.iv_power:
                currentButton = buttonList.get(0);
                scheduleLearn();
                break;
            case R.id.iv_menu:
                currentButton = buttonList.get(1);
                scheduleLearn();
                break;
            case R.id.iv_back:
                currentButton = buttonList.get(2);
                scheduleLearn();
                break;
            case R.id.iv_ok:
                currentButton = buttonList.get(3);
                scheduleLearn();
                break;
            case R.id.iv_input:
                currentButton = buttonList.get(4);
                scheduleLearn();
                break;
            case R.id.iv_up:
                currentButton = buttonList.get(5);
                scheduleLearn();
                break;
            case R.id.iv_ch_add:
                currentButton = buttonList.get(6);
                scheduleLearn();
                break;
            case R.id.iv_down:
                currentButton = buttonList.get(7);
                scheduleLearn();
                break;
            case R.id.iv_vol_add:
                currentButton = buttonList.get(8);
                scheduleLearn();
                break;
            case R.id.iv_mute:
                currentButton = buttonList.get(9);
                scheduleLearn();
                break;
            default:
                break;
        }
    }


    /**
     * Called once from onCreate; a second call would append another ten entries and shift nothing,
     * leaving duplicates after index 9.
     */
    private void initView() {
        initButtonList();
    }

    /**
     * Builds ten entries with empty data codes; onViewClick depends on this index order and
     * updateButtonViews matches the ids.
     */
    private void initButtonList() {
        //power 00
        buttonList.add(new ButtonList("00", ""));
        //menu 01
        buttonList.add(new ButtonList("01", ""));
        //back 0a
        buttonList.add(new ButtonList("0a", ""));
        //ok 06
        buttonList.add(new ButtonList("06", ""));
        //input 07
        buttonList.add(new ButtonList("07", ""));

        //up 02
        buttonList.add(new ButtonList("02", ""));
        //CH+ 10
        buttonList.add(new ButtonList("10", ""));
        //down 03
        buttonList.add(new ButtonList("03", ""));

        // VOL+ 0d
        buttonList.add(new ButtonList("0d", ""));

        //mute
        buttonList.add(new ButtonList("0f", ""));
    }

    /**
     * The start command clears the acknowledgement state and the command buffer. A background
     * thread then waits 500 ms and posts sendLearnCommand to the UI thread, so the two writes go
     * out about half a second apart.
     */
    private void scheduleLearn() {
        sendStartCommand();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendLearnCommand();
                        }
                    });
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, only the stack trace is printed and the learn
                    // command is never written.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shown when the server reports success but returns no key values. It reuses the dialog_beam
     * layout with the input and save button hidden, leaving only a confirm button that dismisses
     * it.
     */
    private void showCodeNotFoundDialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.title);
        EditText editInput = (EditText) layout.findViewById(R.id.editInput);
        Button btnSave = (Button) layout.findViewById(R.id.btn_save);
        Button btnConfirm = (Button) layout.findViewById(R.id.btn_two);

        editInput.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);

        btnConfirm.setText(getString(R.string.confirm));
        tvTitle.setText(getString(R.string.code_not_found));

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(layout, false)
                .show();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the learned samples for matching; the request is built first and the network state is
     * checked before anything is sent.
     */
    private void searchRemote() {

        // Rebuilds the selection on every search from keys with non-empty codes. For example, with
        // power, ok and mute learned it holds three entries in list order: "00", "06", "0f".
        selectedButtons.clear();
        for (ButtonList buttonList1:buttonList) {
            if (!TextUtils.isEmpty(buttonList1.getDataCode())){
                selectedButtons.add(buttonList1);
            }
        }

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        final QueryMappingKeyValueListRequestBean requestBean = new QueryMappingKeyValueListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());

        // Category and serial (roll code) come from the shared RemoteControlSession, not from this
        // screen.
        requestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        requestBean.setButtonList(selectedButtons);


        // Returns before the progress dialog or any request, so the search does nothing while the
        // session reports that network setup is needed.
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }

        showProgressDialog();
        // The device id is added only after the network check passes.
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.smartMatchToGetKeyValueListUrl, requestBean.toJsonString(),
                QueryMappingKeyValueListResultBean.class, new Callback2<QueryMappingKeyValueListResultBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgressDialog();
                        ToastUtils.show(getString(R.string.server_error));
                    }

                    @Override
                    public void onSuccess(QueryMappingKeyValueListResultBean result) {
                        hideProgressDialog();
                        // A retCode of "0" counts as success; the library id is stored even when
                        // the key list then turns out to be empty.
                        if ("0".equals(result.getRetCode())) {
                            RemoteControlSession.getInstance(RCAutoMappingPowerNewActivity.this).setLibraryId(result.getLibraryId());

                            List keyValueList = result.getKeyValueList();
                            if (keyValueList != null && keyValueList.size() > 0) {
                                // Passes the same request bean, including the selected buttons,
                                // plus the brand name and the "auto_mapping" tag.
                                RCDownloadDeviceDatasActivity.startWithMappingRequest(mContext,
                                        RemoteControlSession.getInstance(RCAutoMappingPowerNewActivity.this).getBrandName(),requestBean,"auto_mapping");
                            } else {
                                showCodeNotFoundDialog();
                            }
                        } else {
                            // Any other retCode shows the server's message.
                            ToastUtils.show(result.getRetMsg());
                        }
                    }

                    // Handled exactly like onFailure: the dialog is hidden and the generic server
                    // error is shown.
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        ToastUtils.show(getString(R.string.server_error));
                    }
                });
    }


    /**
     * No extras are passed; this screen reads everything it needs from RemoteControlSession.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RCAutoMappingPowerNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_smart_search_new);
        // Views must be bound before initView so the key views exist when updateButtonViews later
        // touches them.
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        initView();
    }

    /**
     * Writes the start command once more when the screen closes. This also resets the
     * acknowledgement and command buffers, and its reply still goes through handleReceivedData as
     * type 2.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendStartCommand();
    }

    /**
     * Runs its work on the UI thread. It first counts keys with codes: with three or more, e.g.
     * power, ok and mute, the search button is enabled and restyled. Each key view then gets the
     * selected background if its code is non-empty, or the plain one otherwise.
     */
    private void updateButtonViews() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (ButtonList btn : buttonList) {
                    if (!TextUtils.isEmpty(btn.getDataCode())) {
                        count++;
                    }
                }
                if (count >= MIN_BUTTON_COUNT){
                    mSearchButton.setEnabled(true);
                    mSearchButton.setTextColor(getResources().getColor(R.color.white));
                    mSearchButton.setBackgroundResource(R.drawable.shape_beam_stroke_white_disenable);
                }
                if (buttonList != null && buttonList.size() > 0) {
                    for (ButtonList btn : buttonList) {
                        String dataCode = btn.getDataCode();
                        //power
                        if ("00".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mPowerView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mPowerView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }

                        //menu
                        if ("01".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mMenuView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mMenuView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }

                        // back key, id "0a".
                        if ("0a".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mBackView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mBackView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }

                        //ok
                        if ("06".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mOkView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mOkView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }

                        //input
                        if ("07".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mInputView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mInputView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }

                        //up
                        if ("02".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mUpView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mUpView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }

                        //CH+
                        if ("10".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mChaddView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mChaddView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }

                        //down
                        if ("03".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mDownView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mDownView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }

                        // VOL+ key, id "0d".
                        if ("0d".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mVolAddView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mVolAddView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }

                        // mute key, id "0f".
                        if ("0f".equals(btn.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mMuteView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mMuteView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Size of an acknowledgement reply; it sizes receiveBuffer, and a leftover of exactly this
     * many bytes after a frame is dropped in processCommandBuffer.
     */
    private static final int COMMAND_HEADER_LENGTH = 5;
    /**
     * Replaced by each send; receiveLength is the next write offset into it and equals its length
     * once the acknowledgement is complete.
     */
    private byte[] receiveBuffer;
    /**
     * Number of learned keys needed before searching is allowed.
     */
    private static final int MIN_BUTTON_COUNT = 3;
    /**
     * Message code for the delayed "no more data" check that parses the command buffer.
     */
    private static final int MSG_NEXT_BUTTON = 0x01;

    /**
     * Set by onViewClick; parseResponseFrame writes into whatever entry this holds when the frame
     * is parsed, so a frame arriving after another key is tapped lands on the newly selected key.
     */
    private ButtonList currentButton;
    private int receiveLength = 0;

    /**
     * Collects frame bytes after a successful acknowledgement; commandLength is the fill level.
     * More than BUFFER_SIZE bytes in total makes System.arraycopy throw.
     */
    byte[] commandBuffer = new byte[BUFFER_SIZE];
    int commandLength = 0;
    /**
     * buttonList always holds the ten keys in click order; selectedButtons is refilled on each
     * search with those that have codes.
     */
    private ArrayList<ButtonList> buttonList = new ArrayList<>();
    private ArrayList<ButtonList> selectedButtons = new ArrayList<>();

    /**
     * False while an acknowledgement is awaited. Set true on the UI thread after a successful one,
     * after which incoming chunks go to commandBuffer instead.
     */
    boolean mappingDone = false;

    /**
     * Callback type 2 means a failed acknowledgement shows no message. This is the only send that
     * also clears commandBuffer.
     */
    protected void sendStartCommand() {
        String hexCommand = "AA81598b";
        // expect a 5-byte response
        receiveBuffer = new byte[COMMAND_HEADER_LENGTH];
        receiveLength = 0;
        mappingDone = false;
        resetCommandBuffer();
        // The fixed command is four bytes (eight hex characters); appending the checksum makes a
        // five-byte write.
        byte checksum = HexUtils.hexChecksum(hexCommand);
        byte[] dataToSend = HexUtils.appendByte(HexUtils.hexToBytes(hexCommand), checksum);

        RemoteControlSession.getInstance(this).writeBytes(dataToSend, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {
                handleReceivedData(dataReceiver, 2);
            }
        });
    }

    //send data to bluetooth
    protected void sendLearnCommand() {
        // Without a selected key nothing is written.
        if (currentButton != null) {
            // The command bytes are fixed; which key receives the learned code is decided only by
            // currentButton when the frame is parsed.
            String hexCommand = "AA870000";
            // expect a 5-byte response
            receiveBuffer = new byte[COMMAND_HEADER_LENGTH];
            receiveLength = 0;
            mappingDone = false;
            String buttonId = currentButton.getButtonId();
            byte checksum = HexUtils.hexChecksum(hexCommand);
            byte[] dataToSend = HexUtils.appendByte(HexUtils.hexToBytes(hexCommand), checksum);

            RemoteControlSession.getInstance(this).writeBytes(dataToSend, new BluetoothUtil.ReceiverDataCallBack() {
                @Override
                public void onDataReceived(byte[] dataReceiver) {
                    handleReceivedData(dataReceiver, 1);
                }
            });
        }
    }

    /**
     * Runs for every Bluetooth chunk. Until mappingDone is set, it fills the five-byte
     * acknowledgement; afterwards it forwards chunks to the frame buffer. cmdType selects the
     * message: 1 for learn, 2 for start.
     */
    private void handleReceivedData(byte[] dataReceiver, final int cmdType) {
        try {
            LogUtils.logDebug("allReceiverData.length====" + this.receiveBuffer.length + ",mCurrentReceiverDataLength=====" + this.receiveLength + ",dataReceiver.length=====" + dataReceiver);
            // After a successful acknowledgement every chunk bypasses receiveBuffer.
            if (mappingDone) {
                processCommandBuffer(false, dataReceiver);
                return;
            }
            if (this.receiveBuffer != null && dataReceiver != null) {
                // Once five bytes are in, further chunks are ignored here until the UI-thread
                // runnable sets mappingDone.
                if (this.receiveLength < this.receiveBuffer.length) {
                    // A chunk longer than the space left makes arraycopy throw
                    // IndexOutOfBoundsException; the catch below only prints it, and those bytes
                    // are lost.
                    System.arraycopy(dataReceiver, 0, this.receiveBuffer, this.receiveLength, dataReceiver.length);
                    this.receiveLength = this.receiveLength + dataReceiver.length;
                    if (this.receiveLength == this.receiveBuffer.length) {
                        String[] strings = ByteUtils.toHexStrings(receiveBuffer);
                        final int succees = 0x01;
                        // Compares the string for the fourth byte with String.valueOf(0x01), which
                        // is "1"; any other string takes the failure branch.
                        if (!String.valueOf(succees).equals(strings[3])) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (cmdType) {
                                        case 1:
                                            ToastUtils.show("Learn failed");
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            ToastUtils.show("Name set failed");
                                            break;
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (cmdType) {
                                        case 1:
                                            // Both learn and start successes switch incoming data
                                            // over to the frame path.
                                            mappingDone = true;
                                            break;
                                        case 2:
                                            mappingDone = true;
                                            break;
                                        case 3:
                                            ToastUtils.show("Name set Successfully");
                                            mappingDone = true;
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static final int BUFFER_SIZE = 1000;
    private static final int FRAME_LENGTH = 114;
    /**
     * Created with the default constructor during activity construction, so it runs on that
     * thread's looper. It parses the command buffer after the quiet period.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NEXT_BUTTON:
                    try {
                        processCommandBuffer(true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Allocates a new BUFFER_SIZE array instead of zeroing, and sets the fill level back to 0.
     */
    private void resetCommandBuffer() {
        commandBuffer = null;
        commandBuffer = new byte[BUFFER_SIZE];
        commandLength = 0;
    }

    /**
     * Strips framing from a 114-byte frame, which is six 19-byte blocks. The first three bytes of
     * each block are skipped, leaving 16 per block (96 in all), and indices 111 to 113 are skipped
     * too, giving exactly 93 bytes. The index guard stops copying once all 93 slots are full.
     */
    private void parseResponseFrame(byte[] data) {
        byte[] dataBytes = new byte[93];
        int index = 0;

        // 遍历输入字节数组
        for (int i = 0; i < data.length; i++) {
            // 每19个字节的前三个字节以及帧的最后三个字节不计入
            if (i % 19 == 0 || i % 19 == 1 || i % 19 == 2 || i == 111 || i == 112 || i == 113 || index >= dataBytes.length) {
                continue;
            }

            // 将有效数据部分复制到结果字节数组
            dataBytes[index++] = data[i];
        }
        // The hex pieces are joined in byte order with no separator to form the key's data code.
        String[] hexStrings = HexUtils.bytesToHexArray(dataBytes);

        String dataCode = "";
        for (String str : hexStrings) {
            dataCode = dataCode + str;
        }

        // With no selected key the code is discarded, but the key views are still refreshed.
        if (currentButton!=null){
            currentButton.setDataCode(dataCode);
        }
        updateButtonViews();
    }

    /**
     * Works in two modes, synchronized on the activity. With needHander false it appends a chunk
     * and re-arms the one-second timer. With needHander true, called from the handler, it cuts
     * complete frames from the buffer.
     */
    synchronized private void processCommandBuffer(boolean needHander, byte[] receiverData) throws Exception {
        LogUtils.logDebug("otherCmdReceiverDataLength====" + commandLength + ",=====needHander==" + needHander);
        if (needHander) {
            // Exactly five bytes are copied out but not used further. commandLength stays 5, so
            // later data is appended after them.
            if (commandLength == COMMAND_HEADER_LENGTH) {
                byte[] cmdData = new byte[COMMAND_HEADER_LENGTH];
                System.arraycopy(commandBuffer, 0, cmdData, 0, COMMAND_HEADER_LENGTH);
            } else if (commandLength > COMMAND_HEADER_LENGTH) {

                byte[] cmdData = new byte[FRAME_LENGTH];

                // Exactly one frame: parse it and empty the buffer. Lengths from 6 to 113 match no
                // branch and stay buffered until more data arrives.
                if (commandLength == FRAME_LENGTH) {
                    //the first frame
                    System.arraycopy(commandBuffer, 0, cmdData, 0, FRAME_LENGTH);
                    parseResponseFrame(cmdData);
                    resetCommandBuffer();
                } else if (commandLength > FRAME_LENGTH) {
                    System.arraycopy(commandBuffer, 0, cmdData, 0, FRAME_LENGTH);
                    parseResponseFrame(cmdData);

                    //the second frame
                    byte[] nextFrame = new byte[commandLength - FRAME_LENGTH];
                    System.arraycopy(commandBuffer, FRAME_LENGTH, nextFrame, 0, nextFrame.length);
                    resetCommandBuffer();
                    if (nextFrame.length != COMMAND_HEADER_LENGTH) {
                        System.arraycopy(nextFrame, 0, commandBuffer, 0, nextFrame.length);
                        commandLength = nextFrame.length;
                    }
                }

            }

        } else {
            if (receiverData == null) {
                return;
            }

            // Debounces chunks: any pending check is cancelled, the chunk is appended, and a new
            // check is posted for one second later. Chunks arriving at 0, 300 and 600 ms are
            // processed together at 1600 ms.
            this.handler.removeMessages(MSG_NEXT_BUTTON);
            System.arraycopy(receiverData, 0, commandBuffer, commandLength, receiverData.length);
            commandLength += receiverData.length;
            this.handler.sendEmptyMessageDelayed(MSG_NEXT_BUTTON, 1000);
        }
    }
}
