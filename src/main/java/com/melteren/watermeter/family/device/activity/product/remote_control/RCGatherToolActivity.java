/*
 * Runs an infrared-code capture screen for a remote control, talking to the device through the
 * shared RemoteControlSession and uploading the captured keys. Tapping one of 100 blank grid slots
 * sends a command, waits one second, then sends a learn-start command and marks that slot as the
 * selected button. Once the device acknowledges, incoming Bluetooth chunks are gathered in
 * receiveBuffer and processed through the Handler after a one-second pause in traffic. A 114-byte
 * block is reduced to a 93-byte hex data code on the selected slot, and the user then names the
 * key. Saving uploads every slot that has both a name and a code.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RcToolAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ByteUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Gets key taps from RcToolAdapter through OnItemClickListener. Upload results come back through
 * the uploadRCInfo hooks of BaseActivity.
 */
public class RCGatherToolActivity extends BaseActivity implements RcToolAdapter.OnItemClickListener {
    /**
     * Intent extra keys shared by launch and onCreate, so the two must stay in step.
     */
    private static final String CATEGORY_CODE_KEY = "category_code";
    private static final String MARKET_INFO_KEY = "market_info";
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * items and buttonList hold the same ButtonList objects, so changing a button through
     * selectedButton shows in the grid after notifyDataSetChanged.
     */
    protected MultiTypeAdapter adapter;
    protected Items items;
    private String categoryCode = "";

    /**
     * MSG_PROCESS_BUFFER processes the bytes gathered so far. MSG_SELECT_KEY carries the tapped
     * grid position in msg.obj.
     */
    private static final int MSG_PROCESS_BUFFER = 1;
    private static final int MSG_SELECT_KEY = 2;

    /**
     * Fixed capacity of receiveBuffer; bytes arriving after it is full are dropped by the clamp in
     * handleReceivedData.
     */
    private static final int BUFFER_SIZE = 1000;

    /**
     * 存品牌、型号、图片等信息
     */
    private UploadRCInfoRequestBean marketInfo;

    /**
     * The slot that receives the next parsed data code and key name. It is set only when
     * MSG_SELECT_KEY is handled, and stays null until the first tap.
     */
    private UploadRCInfoRequestBean.ButtonList selectedButton = null;

    private List<UploadRCInfoRequestBean.ButtonList> buttonList;

    /**
     * The lists are created here, before onCreate, because initViews fills buttonList and binds
     * items to the adapter.
     */
    public RCGatherToolActivity() {
        items = new Items();
        buttonList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_gather_tool);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network,getString(R.string.gather_tool),false,0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        // marketInfo must be present in the intent, because uploadLearnResult writes into it
        // without a null check.
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE_KEY);
        marketInfo = (UploadRCInfoRequestBean) getIntent().getSerializableExtra(MARKET_INFO_KEY);
        initViews();
    }

    /**
     * Accumulates raw learn data across Bluetooth callbacks; receivedLength is both the fill level
     * and the next write offset.
     */
    byte[] receiveBuffer  = new byte[BUFFER_SIZE];
    //接收的总长度
    int receivedLength = 0;

    /**
     * Clears any partial capture, then sends the command with no regard for its reply. For a real
     * position (0 and up) it also queues key selection one second later. Passing -1 only resets
     * and sends, which is how saving, parsing and onDestroy use it.
     */
    private void startLearning(final int position) {

        resetReceiveBuffer();

        // A four-byte hex command followed by a checksum byte that HexUtils computes from the same
        // string.
        String strCmd1 = "AA" + "81" + "59" + "8b";
        byte checkCode = HexUtils.hexChecksum(strCmd1);
        byte[] cmd1 = HexUtils.appendByte(HexUtils.hexToBytes(strCmd1), checkCode);

        RemoteControlSession.getInstance(this).writeBytes(cmd1, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceived) {
                //不处理应答
            }
        });
        // The Message carries the position as a boxed Integer, which the handler casts back with
        // (int).
        if(position >= 0){
            Message msg = new Message();
            msg.what = MSG_SELECT_KEY;
            msg.obj = position;
            handler.sendMessageDelayed(msg, 1000);
        }
    }

    private void initViews() {
        // Lays the 100 slots out five per row, with 10 dp spacing added by the item decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,5);
        rvList.setLayoutManager(gridLayoutManager);

        adapter = new MultiTypeAdapter();

        adapter.register(UploadRCInfoRequestBean.ButtonList.class, new RcToolAdapter(this,this));
        adapter.setItems(items);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new GridSpacingItemDecoration(5,DisplayUtils.dpToPx(mContext,10),true));

        // Creates 100 empty ButtonList slots. A slot only counts as learned once both its buttonId
        // and dataCode are filled in.
        for (int i = 0; i < 100; i++) {
            UploadRCInfoRequestBean.ButtonList buttonList = new UploadRCInfoRequestBean.ButtonList();
            this.buttonList.add(buttonList);
        }
        items.addAll(this.buttonList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        LogUtils.logDebug((Object) ("position==========" + position));
        startLearning(position);
    }

    @Override
    protected void uploadRCInfoFailed(String errorMsg) {
        super.uploadRCInfoFailed(errorMsg);
        hideProgressDialog();
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(getString(R.string.mapping_result_submit_failed));
        } else {
            ToastUtils.showToast(getString(R.string.mapping_result_submit_failed) + "," + errorMsg);
        }
    }

    @Override
    protected void uploadRCInfoSuccess() {
        super.uploadRCInfoSuccess();
        hideProgressDialog();
        ToastUtils.showSuccessToast(getString(R.string.learn_result_upload_successfully));
    }

    @OnClick({R.id.btn_save})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                startLearning(-1);
                uploadLearnResult();
                break;
        }

    }

    /**
     * Keeps the slots that have both a key name (buttonId) and a learned code (dataCode), in grid
     * order. Slots that were captured but never named are left out.
     */
    private List<UploadRCInfoRequestBean.ButtonList> getValidButtons() {
        List<UploadRCInfoRequestBean.ButtonList> validButtons = new ArrayList<>();
        for (UploadRCInfoRequestBean.ButtonList button : buttonList) {
            if (!TextUtils.isEmpty(button.getButtonId()) && !TextUtils.isEmpty(button.getDataCode())) {
                validButtons.add(button);
            }
        }
        return validButtons;
    }

    /**
     * 重置接收的缓存
     */
    private void resetReceiveBuffer(){
        // Allocates a fresh array instead of clearing the old one, and sets the length to zero so
        // the next chunk is written from offset 0.
        this.receiveBuffer = null;
        this.receiveBuffer = new byte[BUFFER_SIZE];
        this.receivedLength = 0;
    }

    /**
     * 发送开启学码命令，等待应答
     */
    private void waitForLearnStart(){
        // Learn-start command with checksum. Its 5-byte reply decides whether later chunks are
        // treated as learn data.
        String strCmd = "AA" + "87" + "00" + "00";
        byte checkCode = HexUtils.hexChecksum(strCmd);
        byte[] cmd = HexUtils.appendByte(HexUtils.hexToBytes(strCmd), checkCode);
        // Single-element arrays serve as mutable state shared with the anonymous callback. The
        // state exists once per waitForLearnStart call, so each tap starts over unacknowledged.
        final boolean[] needHander = {false};
        final byte[] datas = new byte[5];
        final int[] dataLength = {0};
        RemoteControlSession.getInstance(this).writeBytes(cmd, new BluetoothUtil.ReceiverDataCallBack(){
            @Override
            public void onDataReceived(byte[] data) {
                try {
                    // After a successful acknowledgement, every later chunk on this callback is
                    // only buffered; its processing happens through MSG_PROCESS_BUFFER.
                    if (needHander[0]) {
                        handleReceivedData(false, data);
                    }
                    else {
                        if (datas == null || data == null ||dataLength[0] >= datas.length) {
                            return;
                        }
                        // Fills the 5-byte reply across as many chunks as needed. Bytes beyond the
                        // fifth are dropped, and once the reply is complete any further chunks
                        // return early, unless learning was enabled.
                        int copyLength = Math.min(data.length, datas.length - dataLength[0]);
                        System.arraycopy(data, 0, datas, dataLength[0], copyLength);
                        dataLength[0] += copyLength;
                        if (dataLength[0] == datas.length) {
                            //AA 87 00 01
                            String[] handerDatas = ByteUtils.toHexStrings(datas);
                                // The fourth reply byte decides the outcome. For example, a reply
                                // whose fourth byte converts to "1" enables buffering, and any
                                // other value only shows the failure toast.
                                if ("1".equals(handerDatas[3])) {
                                    //开启学码成功
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(getString(R.string.please_start_learn));
                                        }
                                    });
                                    //开启接收
                                    needHander[0] = true;

                                }else {
                                    //开启学码失败
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showToast(getString(R.string.start_learn_failed));
                                        }
                                    });

                                }

                            }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Does nothing if the session reports that network setup is still needed. Otherwise it
     * requires at least one valid button, fills marketInfo and starts the upload with a progress
     * dialog.
     */
    private void uploadLearnResult() {
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }
        List<UploadRCInfoRequestBean.ButtonList> validButtons = getValidButtons();
        if (validButtons.size() <= 0) {
            ToastUtils.showToast(getString(R.string.learn_data_can_not_be_empty));
            return;
        }

        showProgressDialog(getString(R.string.uploading_learn_result));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // Replaces any button list already in marketInfo with the valid slots, and adds the
        // current user and session identifiers.
        marketInfo.setToken(userInfo.getToken());
        marketInfo.setUserId(userInfo.getUserId());
        marketInfo.setButtonList(validButtons);
        marketInfo.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        marketInfo.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        marketInfo.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        uploadRCInfo(marketInfo, true);
    }

    /**
     * Asks for a name for the key just learned. Save rejects blank input, a name made of spaces
     * counting as blank, and otherwise writes the name onto selectedButton.
     */
    protected void showKeyNameDialog() {
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rc_edit_key_name, null);
        final EditText edtNmae = dialogView.findViewById(R.id.edt_name);
        Button btnSave = dialogView.findViewById(R.id.btn_save);

        // The positive and negative callbacks are null, so only the custom btn_save listener
        // closes the dialog.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(dialogView, false)
                .onPositive(((MaterialDialog.SingleButtonCallback) null)).onNegative((MaterialDialog.SingleButtonCallback) null).show();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyName = edtNmae.getText().toString().trim();
                if (TextUtils.isEmpty(keyName)) {
                    ToastUtils.showToast(getString(R.string.please_input_key_name));
                    return;
                }
                if (selectedButton != null) {
                    selectedButton.setButtonId(keyName);
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(MSG_PROCESS_BUFFER);
        handler.removeMessages(MSG_SELECT_KEY);
        startLearning(-1);
    }

    /**
     * Input is 114 bytes, or six 19-byte frames. Dropping bytes 0 to 2 of each frame removes 18
     * bytes, and indices 111 to 113 (offsets 16 to 18 of the last frame) remove 3 more, leaving
     * 114 - 21 = 93 bytes, the size of validDatas.
     */
    private void parseLearnData(byte[] datas) {
        //获取所有学码数据
        //去掉每19字节帧的前3个字节以及第111~113个字节
        int frameLength = 19;
        byte[] validDatas = new byte[93];
        int index = 0;
        for (int i = 0; i < datas.length; i++) {
            if (i % frameLength == 0 || i % frameLength == 1 || i % frameLength == 2) {
                continue;
            }
            if (i == 111 || i == 112 || i == 113) {
                continue;
            }
            // Guards against writing past 93 bytes if a longer array is ever passed in.
            if (index >= validDatas.length) {
                break;
            }
            validDatas[index] = datas[i];
            index++;
        }

        // The hex strings are joined with no separator to form the stored data code.
        String[] handerDatas = HexUtils.bytesToHexArray(validDatas);
        StringBuilder dataCodeBuilder =new StringBuilder();
        for(String validData : handerDatas){
            dataCodeBuilder.append(validData);
        }

        if (selectedButton != null) {
            selectedButton.setDataCode(dataCodeBuilder.toString());
        }
        // Runs on the Handler's thread, so the dialog can be shown here. startLearning(-1) then
        // resets the buffer for the next key.
        showKeyNameDialog();
        startLearning(-1);
    }

    /**
     * Entry point for opening this screen with a category code and the serializable product info
     * that is later uploaded.
     */
    public static void launch(Context context, String categoryCode, UploadRCInfoRequestBean marketInfo) {
        Intent intent = new Intent(context, RCGatherToolActivity.class);
        intent.putExtra(CATEGORY_CODE_KEY, categoryCode);
        intent.putExtra(MARKET_INFO_KEY, marketInfo);
        context.startActivity(intent);
    }

    /**
     * Has two modes. When the flag is false it appends a chunk and restarts a one-second timer.
     * When it is true it inspects everything buffered so far. The method is synchronized because
     * Bluetooth callbacks and the Handler both reach the shared buffer through it.
     */
    private synchronized void handleReceivedData(boolean needHander, byte[] datas) throws Exception {

        LogUtils.logDebug((Object) ("otherCmdReceiverDataLength====" + receivedLength + ",=====needHander==" + needHander));
        if(needHander){
            // A 5-byte buffer is treated as a single acknowledgement. The success pattern (second
            // byte 40, third 81, fourth 1) and the failure patterns (40 with 80 or 87, then 0)
            // both clear the buffer. Any other 5 bytes are kept.
            if(receivedLength == 5){
                //AA 40 81 01返回成功                            AA 40 80 00                                 AA 40 87 00
                byte[] rawDatas = new byte[5];
                System.arraycopy(receiveBuffer, 0, rawDatas, 0, 5);
                //AA 40 81 01
                String[] handerDatas = ByteUtils.toHexStrings(rawDatas);
                LogUtils.logDebug((Object) ("handerDatas==1==" + handerDatas.toString()));
                // The comparisons use index 1 onward and skip the first byte.
                if ("40".equals(handerDatas[1]) && "81".equals(handerDatas[2]) && "1".equals(handerDatas[3])) {
                    resetReceiveBuffer();
                }
                else if("40".equals(handerDatas[1]) &&
                        ("80".equals(handerDatas[2])||"87".equals(handerDatas[2]))
                        && "0".equals(handerDatas[3])) {
                    //应答返回失败
                    resetReceiveBuffer();
                }
            } else if (receivedLength > 5) {
                // 114 bytes is one full learn block. Buffers of 6 to 113 bytes are left untouched,
                // so they wait until more bytes arrive.
                byte[] dataCodeBuffer = new byte[114];
                if (receivedLength == 114) {
                    System.arraycopy(receiveBuffer, 0, dataCodeBuffer, 0, 114);
                    parseLearnData(dataCodeBuffer);
                    resetReceiveBuffer();
                } else if(receivedLength > 114){
                    System.arraycopy(receiveBuffer, 0, dataCodeBuffer, 0, 114);
                    //剩余的字节
                    byte[] remainDatas = new byte[receivedLength - 114];
                    System.arraycopy(receiveBuffer, 114, remainDatas, 0, remainDatas.length);
                    parseLearnData(dataCodeBuffer);
                    if (remainDatas.length == 5) {
                        String[] handerDatas = ByteUtils.toHexStrings(remainDatas);
                        LogUtils.logDebug((Object) ("handerDatas==2==" + handerDatas.toString()));
                        if ("40".equals(handerDatas[1]) &&"81".equals(handerDatas[2]) && "1".equals(handerDatas[3])) {
                            resetReceiveBuffer();
                        } else  if ("40".equals(handerDatas[1]) &&
                                ("80".equals(handerDatas[2])||"87".equals(handerDatas[2]))
                                && "0".equals(handerDatas[3])) {
                            //应答返回失败
                            resetReceiveBuffer();
                        }

                    }else {
                        //把多余的字节放到缓存
                        resetReceiveBuffer();
                        // A tail that is not 5 bytes long is copied back to the start of a fresh
                        // buffer. For example, a 20-byte tail becomes receivedLength 20 and is
                        // combined with the next chunk.
                        System.arraycopy(remainDatas, 0, receiveBuffer, 0, remainDatas.length);
                        receivedLength = remainDatas.length;
                    }

                }
            }


        }else {
            if (datas != null) {
                // Each new chunk pushes processing back, so the buffer is examined only after one
                // second with no data.
                handler.removeMessages(MSG_PROCESS_BUFFER);
                int copyLength = Math.min(datas.length, receiveBuffer.length - receivedLength);
                if (copyLength > 0) {
                    System.arraycopy(datas, 0, receiveBuffer, receivedLength, copyLength);
                    receivedLength += copyLength;
                }
                // Scheduled even when the buffer was full and nothing was copied.
                handler.sendEmptyMessageDelayed(MSG_PROCESS_BUFFER, 1000);
            }
        }

    }

    /**
     * A Handler made with no arguments binds to the looper of the thread that creates the
     * activity. The buffer processing, parseLearnData and its dialog all run there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_PROCESS_BUFFER:
                    try {
                        handleReceivedData(true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_SELECT_KEY:
                    int position = (int)msg.obj;
                    waitForLearnStart();
                    // The learn-start command is sent before the slot is chosen, so a learn block
                    // that arrives within the same pass still finds selectedButton set, because
                    // processing waits one second.
                    selectedButton = buttonList.get(position);
                    break;
            }

        }
    };
}
