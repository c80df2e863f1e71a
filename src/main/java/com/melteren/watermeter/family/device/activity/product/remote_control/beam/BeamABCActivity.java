/*
 * Drives a screen that steps through three beam slots (A, B, C) and teaches each one a key over
 * the shared RemoteControlSession Bluetooth link. Commands are hex strings with a HexUtils
 * checksum byte appended. Their replies come back through onDataReceived with a step number: 1 for
 * learn, 2 for cancel, 3 for naming. In the default mode a 7-byte reply decides whether to toast
 * and whether to move to the next slot. advanceBeamSelection highlights the slot and sends a
 * cancel each time. When isOtherCmdMode is true, incoming bytes are instead gathered in
 * pendingBuffer and parsed one second after the last chunk arrives, either as 7-byte
 * acknowledgements or as 114-byte button frames.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ByteUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式选择(模式A/B/C)
 *
 */
@Deprecated
public class BeamABCActivity extends BeamBaseNavigationActivity {
    
    /**
     * Capacity of pendingBuffer and the Handler message code that triggers delayed parsing of it.
     */
    private static final int BUFFER_SIZE = 1000;
    private static final int MSG_PROCESS_DATA = 1;
    /**
     * Collects one 7-byte reply in the default mode. Each command method allocates it fresh before
     * writing, so every reply is judged on its own bytes.
     */
    private byte[]  responseBuffer;
    @BindView(R.id.iv_a)
    ImageView mAView;
    @BindView(R.id.iv_b)
    ImageView mBView;
    @BindView(R.id.iv_c)
    ImageView mCView;

    /**
     * 0 before initView runs, then 1, 2 or 3 for slot A, B or C. It picks the station byte (00, 01
     * or 02) sent with learn and name commands.
     */
    private int beamIndex = 0;
    /**
     * Bytes already copied into responseBuffer. Once it equals 7, later chunks are ignored until a
     * command resets it.
     */
    private int receivedLength = 0;
    /**
     * Accumulates raw chunks in the buffered mode. pendingLength marks how much of it is filled.
     */
    byte[] pendingBuffer = new byte[BUFFER_SIZE];
    int pendingLength = 0;

    /**
     * Receives one ButtonList per parsed 114-byte frame.
     */
    private List<ButtonList> buttonList = new ArrayList<ButtonList>();

    /**
     * Picks the reply path in onDataReceived: buffered parsing when true, 7-byte reply checking
     * when false. Every command method shown sets it to false.
     */
    boolean isOtherCmdMode = false;

    /**
     * Appends "00" and recurses until the list holds at least five entries, e.g. two name codes
     * gain three "00" entries. It always adds at least one, so callers only pass lists shorter
     * than five.
     */
    private List<String> padNameCodes(List<String> codes) {
        codes.add("00");
        if(codes.size() < 5) padNameCodes(codes);
        return codes;
    }

    /**
     * Created on the thread that constructs the activity. It runs the parse pass for pendingBuffer
     * once the debounce delay set in handleBufferedData runs out.
     */
    private Handler receiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROCESS_DATA) {
                try {
                    handleBufferedData(true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Opens the naming dialog, then strips framing bytes from a 114-byte frame and stores the
     * remaining 93 bytes as a hex string in a new ButtonList.
     */
    private void parseButtonFrame(byte[] datas) {
        showNameKeyDialog();
        byte[] buffer = new byte[93];
        int index = 0;
        for (int i = 0; i < datas.length; i++) {
            // Skips the first three bytes of each 19-byte block plus indices 111 to 113. For 114
            // bytes that is six blocks of 16 kept bytes (96), minus 111, 112 and 113 (which fall
            // at 16, 17 and 18 of the last block), leaving exactly 93.
            if (i % 19 != 0 && i % 19 != 1 && i % 19 != 2 && i != 111 && i != 112 && i != 113) {
                // Caps the output at 93 bytes, so a longer input cannot overrun buffer.
                if (index < 93) {
                    buffer[index] = datas[i];
                    index++;
                }
            }
        }
        String[] strings = HexUtils.bytesToHexArray(buffer);
        StringBuilder macroCode = new StringBuilder();
        for (String string : strings) macroCode.append(string);
        ButtonList button = new ButtonList();
        // The button id comes from the session's current category code, not from the frame.
        button.setButtonId(RemoteControlSession.getInstance(BeamABCActivity.this).getCategoryCode());
        button.setDataCode(macroCode.toString());
        buttonList.add(button);
    }

    private void initView() {
        // The first call moves beamIndex from 0 to 1, so slot A starts selected and a cancel
        // command goes out on open.
        advanceBeamSelection();
    }

    /**
     * Converts each byte of the name (default charset, masked to 0 to 255) to a base-22 string.
     * For example "a" is 97 = 4*22+9, which gives "49". An empty or null name yields an empty
     * list.
     */
    private List<String> toBase22Codes(String chars) {
        List<String> codes = new ArrayList<>();
        if (!TextUtils.isEmpty(chars)) {
            byte[] asciis = chars.getBytes();
            for (int i = 0; i < asciis.length; i++) {
                int ascii = 0xFF & asciis[i];
                codes.add(Integer.toString(ascii, 22));
                LogUtils.logError("asicll===" + Integer.toString(ascii, 22));
            }
        }
        return codes;
    }
    
    /**
     * Moves to the next slot but stops at 3, so success on slot C leaves C selected. It swaps the
     * three images so only the current slot shows its selected icon.
     */
    private void advanceBeamSelection() {
        if(beamIndex >= 3) {
            beamIndex = 3;
        }else {
            beamIndex = beamIndex + 1;
        }
        if (beamIndex == 1) {
            mAView.setImageResource(R.mipmap.ic_beam_a_sel);
            mBView.setImageResource(R.mipmap.ic_beam_b);
            mCView.setImageResource(R.mipmap.ic_beam_c);
        } else  if (beamIndex == 2){
            mAView.setImageResource(R.mipmap.ic_beam_a);
            mBView.setImageResource(R.mipmap.ic_beam_b_sel);
            mCView.setImageResource(R.mipmap.ic_beam_c);
        } else  if (beamIndex == 3) {
            mAView.setImageResource(R.mipmap.ic_beam_a);
            mBView.setImageResource(R.mipmap.ic_beam_b);
            mCView.setImageResource(R.mipmap.ic_beam_c_sel);
        }
        // Each slot change cancels any learning in progress. This also resets responseBuffer for
        // the cancel reply.
        sendCancelLearn();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BeamABCActivity.class));
    }
    
    private void onFrameAck() {
    }

    /**
     * Swaps in an empty 1000-byte buffer, which drops everything gathered so far.
     */
    private void resetReceiveBuffer() {
        pendingBuffer = null;
        pendingBuffer = new byte[BUFFER_SIZE];
        pendingLength = 0;
    }


    /**
     * Shows a dialog asking for a key name. Only a non-empty trimmed name is sent and closes the
     * dialog; otherwise a prompt is shown and the dialog stays open.
     */
    private void showNameKeyDialog() {
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        final MaterialDialog dialog = new MaterialDialog.Builder(this).customView(dialogView, false).show();
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        final EditText editInput = (EditText) dialogView.findViewById(R.id.editInput);
        Button btnSubmit = (Button) dialogView.findViewById(R.id.btn_save);
        title.setText("Name the key");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputKey = editInput.getText().toString().trim();
                if (!TextUtils.isEmpty(inputKey)) {
                    setRemoteKeyName(inputKey);
                    dialog.dismiss();
                } else {
                    ToastUtils.showPrompt("Please name the key");
                }
            }
        });
    }

    /**
     * Sends the name for the current slot as five base-22 codes after "AA5504F0" and the station
     * byte. The reply is judged as step 3.
     */
    protected void setRemoteKeyName(String keyName) {
        isOtherCmdMode = false;
        List<String> nameCodes = toBase22Codes(keyName);
        // Names whose byte count is from 1 to 5 are accepted; anything else only shows a toast and
        // sends nothing.
        if(nameCodes.size() > 0 && nameCodes.size() <= 5) {
            if(nameCodes.size() < 5) nameCodes = padNameCodes(nameCodes);
            responseBuffer = new byte[7];
            receivedLength = 0;
            String station = "00";
            if (beamIndex == 1) {
                station = "00";
            }else if (beamIndex == 2) {
                station = "01";
            }else if (beamIndex == 3) {
                station = "02";
            }else {
                station = "00";
            }
            // Example: slot B and name "a" give "AA5504F001" followed by "49" and four "00" before
            // the checksum byte is added.
            String cmdStr = "AA5504F0"+station;
            for(String code : nameCodes) {
                cmdStr += code;
            }
            // The checksum is computed over the whole hex string and appended as the last byte.
            final byte crc = HexUtils.hexChecksum(cmdStr);
            final byte[] cmdBytes = HexUtils.appendByte(HexUtils.hexToBytes(cmdStr), crc);
            RemoteControlSession.getInstance(this).writeBytes(cmdBytes, new BluetoothUtil.ReceiverDataCallBack() {
                @Override
                public void onDataReceived(byte[] receiverBytes) {
                    // The callback forwards to onDataReceived with step 3, so failure and success
                    // toasts refer to naming.
                    BeamABCActivity.this.onDataReceived(receiverBytes, 3);
                }
            });
        }else {
            ToastUtils.showToast("Name set failed (Name length error)");
        }
    }

    /**
     * Sends the fixed cancel-learn command. Its reply is handled as step 2, which shows no toast
     * on success or failure.
     */
    protected void sendCancelLearn() {
        // Resetting before the write makes sure the coming reply fills an empty 7-byte buffer.
        responseBuffer = new byte[7];
        receivedLength = 0;

        String cmdStr = "AA5504810000";
        isOtherCmdMode = false;
        final byte crc = HexUtils.hexChecksum(cmdStr);
        final byte[] cmdBytes = HexUtils.appendByte(HexUtils.hexToBytes(cmdStr), crc);
        RemoteControlSession.getInstance(this).writeBytes(cmdBytes, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] receiverBytes) {
                BeamABCActivity.this.onDataReceived(receiverBytes, 2);
            }
        });
    }
    
    /**
     * Sends a learn command for the current slot's station. The reply is handled as step 1.
     */
    protected void sendLearnCommand() {
        responseBuffer = new byte[7];
        receivedLength = 0;
        
        // Example: beamIndex 3 gives station "02", so the command is "AA5504800002" plus the
        // checksum.
        String station = "00";
        if (beamIndex == 1) {
            station = "00";
        }else if (beamIndex == 2) {
            station = "01";
        }else if (beamIndex == 3) {
            station = "02";
        }else {
            station = "00";
        }
        String cmdStr = "AA55048000"+station;
        isOtherCmdMode = false;
        final byte crc = HexUtils.hexChecksum(cmdStr);
        final byte[] cmdBytes = HexUtils.appendByte(HexUtils.hexToBytes(cmdStr), crc);
        RemoteControlSession.getInstance(this).writeBytes(cmdBytes, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] receiverBytes) {
                BeamABCActivity.this.onDataReceived(receiverBytes, 1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beam_abc);
        unbinder = ButterKnife.bind(this);
        setTitleText("");
        // Binding must happen before initView, since advanceBeamSelection sets images on the bound
        // views.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Leaving the screen sends a cancel so the device does not stay in learning mode.
        sendCancelLearn();
    }

    @OnClick({R.id.btn_learn, R.id.btn_complete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                finish();
                break;
            case R.id.btn_learn:
                sendLearnCommand();
                break;
            default:
                break;
        }
    }
    
    /**
     * Routes a received chunk either to the buffered parser or into the 7-byte reply buffer.
     * Exceptions from either path are caught and printed, so a bad chunk does not end the
     * callback.
     */
    private void onDataReceived(byte[] dataReceiver, final int step) {
        try {
            LogUtils.logDebug((Object) ("allReceiverData.length====" + responseBuffer.length + ",mCurrentReceiverDataLength=====" + receivedLength + ",dataReceiver.length=====" + dataReceiver));
            if(this.isOtherCmdMode) {
                handleBufferedData(false, dataReceiver);
            } else {
                // Chunks that arrive after the buffer is full, or while it is null, are ignored.
                if (responseBuffer != null && dataReceiver != null && receivedLength < responseBuffer.length) {
                    // Copies no more than the free space, so bytes past the seventh in a chunk are
                    // dropped.
                    int copyLength = Math.min(dataReceiver.length, responseBuffer.length - receivedLength);
                    System.arraycopy(dataReceiver, 0, responseBuffer, receivedLength, copyLength);
                    receivedLength += copyLength;

                    // Acts only once all seven bytes are present. A reply split across chunks is
                    // joined first.
                    if (receivedLength == responseBuffer.length) {//接收完一包完整的数据
                        String[] datas = ByteUtils.toHexStrings(responseBuffer);
                        // A reply exactly matching this pattern counts as learned. The code shows
                        // a toast and moves to the next slot, which also sends a cancel.
                        if("aa".equals(datas[0]) && "55".equals(datas[1]) && "4".equals(datas[2]) && "98".equals(datas[3]) && "0".equals(datas[4]) && "0".equals(datas[5]) && "63".equals(datas[6])) {
                            ToastUtils.showToast("Learn Successfully");
                            advanceBeamSelection();
                        }else if (!"1".equals(datas[5])) {//失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (step) {
                                        case 1:
                                            ToastUtils.showToast("Learn failed");
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            ToastUtils.showToast("Name set failed");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        } else {
                            // A sixth byte of "1" means the command was accepted.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (step) {
                                        // For a learn command, the buffer is cleared so the next
                                        // 7-byte reply, such as the learned pattern above, can be
                                        // read.
                                        case 1: {
                                            ToastUtils.showToast("Please start learn");
                                            responseBuffer = new byte[7];
                                            receivedLength = 0;
                                        }
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            // For naming, acceptance finishes this slot and moves
                                            // on to the next one.
                                            ToastUtils.showToast("Name set Successfully");
                                            advanceBeamSelection();
                                            break;
                                        default:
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

    /**
     * Synchronized because chunks are appended on the data callback and parsed from
     * receiveHandler. With needHander false it only appends; with true it parses what has been
     * gathered.
     */
    private synchronized void handleBufferedData(boolean needHander, byte[] dataReceiver) throws Exception {
        LogUtils.logDebug((Object) ("otherCmdReceiverDataLength====" + pendingLength + ",=====needHander==" + needHander));
        if(needHander) {
            // Exactly seven bytes are checked as an acknowledgement. Only a matching pattern
            // clears the buffer; anything else is kept as it is.
            if(pendingLength == 7) {
                byte[] buffer = new byte[7];
                System.arraycopy(pendingBuffer, 0, buffer, 0, 7);
                String[] datas = ByteUtils.toHexStrings(buffer);
                LogUtils.logDebug((Object) ("handerDatas==1==" + datas.toString()));
                if("40".equals(datas[3]) && "81".equals(datas[4]) && "1".equals(datas[5])) {
                    onFrameAck();
                    resetReceiveBuffer();
                } else if("40".equals(datas[3]) && ("80".equals(datas[4]) || "87".equals(datas[4])) && "0".equals(datas[5])) {
                    onFrameAck();
                    resetReceiveBuffer();
                }
            } else if (pendingLength > 7) {
                byte[] buffer = new byte[114];
                if (pendingLength == 114) {
                    System.arraycopy(pendingBuffer, 0, buffer, 0, 114);
                    parseButtonFrame(buffer);
                    resetReceiveBuffer();
                } else if(pendingLength > 114) {
                    System.arraycopy(pendingBuffer, 0, buffer, 0, 114);
                    parseButtonFrame(buffer);
                    byte[] last = new byte[pendingLength - 114];
                    System.arraycopy(pendingBuffer, 114, last, 0, last.length);
                    // A 7-byte tail is checked as an acknowledgement and clears the buffer on a
                    // match. On no match the whole buffer, parsed frame included, stays in place.
                    if (last.length == 7) {
                        String[] datas = ByteUtils.toHexStrings(last);
                        LogUtils.logDebug((Object) ("handerDatas==2==" + datas.toString()));
                        if("40".equals(datas[3]) && "81".equals(datas[4]) && "1".equals(datas[5])) {
                            onFrameAck();
                            resetReceiveBuffer();
                        } else if("40".equals(datas[3]) && ("80".equals(datas[4]) || "87".equals(datas[4])) && "0".equals(datas[5])) {
                            onFrameAck();
                            resetReceiveBuffer();
                        }
                    } else {
                        // Any other tail length is moved to the start of a fresh buffer, so 130
                        // bytes become 16 pending bytes.
                        resetReceiveBuffer();
                        System.arraycopy(last, 0, pendingBuffer, 0, last.length);
                        pendingLength = last.length;
                    }
                }
            }
        }else {
            // A null chunk is ignored and leaves the pending timer untouched.
            if (dataReceiver != null) {
                // Cancelling the pending message before appending restarts the wait with each
                // chunk.
                receiveHandler.removeMessages(MSG_PROCESS_DATA);
                // No space check is made; a chunk that would pass 1000 bytes makes arraycopy
                // throw, and the caller's catch prints it.
                System.arraycopy(dataReceiver, 0, pendingBuffer, pendingLength, dataReceiver.length);
                pendingLength += dataReceiver.length;
                // Parsing runs only after one second with no new chunk, so a frame split over
                // several chunks is seen whole.
                receiveHandler.sendEmptyMessageDelayed(MSG_PROCESS_DATA, 1000);
            }
        }
    }
}
