/*
 * Runs a three-step learning sequence over the RemoteControlSession Bluetooth link, then asks the
 * server to match the learned buttons against a code library. Each step writes a search command
 * and waits for a 7-byte status reply. It then collects raw data, which a one-second quiet timer
 * hands to processOtherCommand, and a complete 127-byte frame becomes one ButtonList entry that
 * advances the step. After three entries the search button is enabled; pressing it posts the list
 * and, on a match, opens BeamDownloadDeviceDatasActivity. The learned flag decides whether
 * incoming bytes go to the status buffer or the frame buffer.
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
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ByteUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;

@Deprecated
public class BeamSmartSearchActivity extends BeamBaseNavigationActivity {
    @BindView(R.id.btn_search)
    Button mSearchButton;
    @BindView(R.id.iv_one)
    ImageView mOneView;
    @BindView(R.id.iv_two)
    ImageView mTwoView;
    @BindView(R.id.iv_three)
    ImageView mThreeView;

    /**
     * Message id for the quiet timer. RECEIVE_TIMEOUT_MS is how long no data must arrive before
     * the buffered frame bytes are interpreted.
     */
    private static final int MSG_RECEIVE_TIMEOUT = 1;
    private static final int RECEIVE_TIMEOUT_MS = 1000;
    /**
     * Length of one learned frame; bytes beyond it in the buffer are treated as a following reply
     * or the start of the next frame.
     */
    private static final int FIRST_FRAME_LENGTH = 127;

    /**
     * Status-reply accumulator, reallocated to 7 bytes by each send. receivedLength counts the
     * bytes copied into it so far.
     */
    private byte[] allReceiverData;
    /**
     * Starts at 0 before the first frame; advanceCheckStep raises it to at most 3.
     */
    private int checkStep = 0;  //1,2,3
    private int receivedLength = 0;

    /**
     * Frame accumulator used once learned is true. otherCmdLength is its fill level, and
     * resetOtherBuffer empties it.
     */
    byte[] otherCmdBuffer = new byte[1000];
    int otherCmdLength = 0;

    /**
     * Learned buttons in learning order; the step loop stops sending searches once it holds three.
     */
    private ArrayList<ButtonList> buttonList = new ArrayList<>();
    /**
     * False while a status reply is awaited. It is set true on the UI thread once a reply reports
     * success, after which every chunk goes to processOtherCommand.
     */
    boolean learned = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beam_smart_search);

        unbinder = ButterKnife.bind(this);

        setTitleText("SMART SEARCH");

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the stop command whenever the screen is destroyed, even in the middle of a step.
        sendStopCommand();
    }

    private void initView() {
        // Starts the first search as soon as the screen is created, while checkStep is still 0, so
        // the switch takes its default branch.
        sendSearchCommand();
    }

    public static void startActivity(Context ctx) {
        Intent it = new Intent(ctx, BeamSmartSearchActivity.class);
        ctx.startActivity(it);
    }

    /**
     * Resets the status buffer and learned so the stop reply is read as a status reply. Its
     * callback reports type 2, which on success only sets learned, with no toast.
     */
    protected void sendStopCommand() {
        allReceiverData = new byte[7];//关键指令只返回7
        receivedLength = 0;
        learned = false;

        String command = "";
        // The HexUtils checksum of the command is appended as a final byte before the write.
        byte checksum = HexUtils.hexChecksum(command);
        byte[] bt1 = HexUtils.appendByte(HexUtils.hexToBytes(command), checksum);

        RemoteControlSession.getInstance(BeamSmartSearchActivity.this).writeBytes(bt1, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] data) {
                BeamSmartSearchActivity.this.onDataReceived(data, 2);
            }
        });
    }

    /**
     * Same framing as the stop command, but the reply is reported as type 1, which toasts "Please
     * start learn" on success or "Learn failed" otherwise.
     */
    protected void sendSearchCommand() {
        allReceiverData = new byte[7];//关键指令只返回7
        receivedLength = 0;
        learned = false;

        String command = "";
        // The command is chosen by checkStep; steps 0 and 1 keep the initial value.
        switch (checkStep) {
            case 1:
                break;
            case 2:
                command = "";
                break;
            case 3:
                command = "";
                break;
            default:
                break;
        }

        byte checksum = HexUtils.hexChecksum("" + command);
        byte[] bt1 = HexUtils.appendByte(HexUtils.hexToBytes("" + command), checksum);

        RemoteControlSession.getInstance(BeamSmartSearchActivity.this).writeBytes(bt1, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] data) {
                BeamSmartSearchActivity.this.onDataReceived(data, 1);
            }
        });
    }

    @OnClick(R.id.btn_search)
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_search) {
            searchMappingKeys();
        }
    }

    /**
     * The default Handler constructor binds to the looper of the thread that builds the activity,
     * normally the main thread, so timeout processing runs there. Any exception it throws is
     * printed and dropped.
     */
    private Handler receiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RECEIVE_TIMEOUT) {
                try {
                    processOtherCommand(true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void advanceCheckStep() {
        // Caps the step at 3; a fourth call leaves it at 3 and re-marks the third image.
        if (checkStep >= 3) {
            checkStep = 3;
        } else {
            checkStep++;
        }

        if (checkStep == 1) {
            mOneView.setImageResource(R.mipmap.ic_beam_check_pre);
        } else if (checkStep == 2) {
            mTwoView.setImageResource(R.mipmap.ic_beam_check_pre);
        } else if (checkStep == 3) {
            mThreeView.setImageResource(R.mipmap.ic_beam_check_pre);
        }


        // The stop command resets the status buffer and learned before the next search is sent.
        sendStopCommand();

        // With fewer than three buttons, a background thread sleeps 500 ms and then writes the
        // next search on the UI thread. Otherwise the sequence ends and the search button is
        // enabled and restyled.
        if (buttonList.size() < 3) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendSearchCommand();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            mSearchButton.setEnabled(true);
            mSearchButton.setTextColor(getResources().getColor(R.color.white));
            mSearchButton.setBackgroundResource(R.drawable.shape_beam_stroke_white_disenable);
        }
    }

    /**
     * Allocates a new buffer and sets the fill level back to 0, so the next chunk is written at
     * index 0.
     */
    private void resetOtherBuffer() {
        otherCmdBuffer = null;
        otherCmdBuffer = new byte[1000];
        otherCmdLength = 0;
    }

    private void showNoMatchDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        final TextView tvTitle = (TextView) dialogView.findViewById(R.id.title);
        final EditText etInput = (EditText) dialogView.findViewById(R.id.editInput);
        final Button btnSave = (Button) dialogView.findViewById(R.id.btn_save);
        final Button btnOK = (Button) dialogView.findViewById(R.id.btn_two);
        // Reuses the shared dialog layout with the input field and save button hidden, leaving
        // only the title and the OK button.
        etInput.setVisibility(View.GONE);
        btnOK.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
        btnOK.setText("");

        tvTitle.setText("Couldn't find any matching code. Please try \"Search by Brand\" or \"Test all codes\".");

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(dialogView, false)
                .show();

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes both the dialog and this screen.
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends whatever buttonList holds at the moment of the press, together with the session's
     * category id, roll code and device id.
     */
    private void searchMappingKeys() {
        showProgressDialog("Searching...");

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryMappingKeyValueListRequestBean params = new QueryMappingKeyValueListRequestBean();
        params.setToken(userInfo.getToken());
        params.setUserId(userInfo.getUserId());
        params.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        params.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        params.setButtonList(buttonList);
        params.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        params.setRemoteType("");

        HttpUtil.postJsonTyped(UrlConfig.smartMatchToGetKeyValueListUrl, params.toJsonString(), QueryMappingKeyValueListResultBean.class, new Callback2<QueryMappingKeyValueListResultBean>() {

            @Override
            public void onFailure(String error) {
                // Both error callbacks clear the progress dialog before showing the same message.
                hideProgressDialog();
                ToastUtils.showMessage("Server error");
            }

            @Override
            public void onSuccess(QueryMappingKeyValueListResultBean bean) {
                hideProgressDialog();
                // For retCode "0", a non-empty library id is stored in the session, and the
                // download screen opens with the key list (null replaced by an empty list) and the
                // "auto_mapping" tag. An empty library id shows the no-match dialog; any other
                // retCode toasts the server's message.
                if ("0".equals(bean.getRetCode())) {
                    String libraryId = bean.getLibraryId();
                    if (bean != null && !TextUtils.isEmpty(libraryId)) {
                        RemoteControlSession.getInstance(BeamSmartSearchActivity.this).setLibraryId(libraryId);
                        ArrayList<KeyValueListBean> keyValueListBeans = bean.getKeyValueList();
                        if (keyValueListBeans == null) {
                            keyValueListBeans = new ArrayList<>();
                        }
                        BeamDownloadDeviceDatasActivity.startWithDatas(mContext, "", keyValueListBeans, "auto_mapping");
                    } else {
                        showNoMatchDialog();
                    }
                }else {
                    ToastUtils.showMessage(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String json) {
                hideProgressDialog();
                ToastUtils.showMessage("Server error");
            }
        });
    }

    private void onCommandDone() {
    }

    private void addButtonFromFrame(byte[] datas) {
        // The output holds 85 + 8 = 93 bytes.
        byte[] handerDatas = new byte[85 + 8];
        int index = 0;
        // Drops bytes whose index modulo 19 is 0 to 3, plus indexes 4 to 7, 126 and 127, and keeps
        // the rest in order. For a 127-byte frame, 28 indexes fall under the modulo rule, four
        // under 4 to 7 and one is 126, so 94 bytes qualify; the guard stops at 93, so the last
        // qualifying byte, index 125, is not copied.
        for (int i = 0; i < datas.length; i++) {
            if ((i % 19) == 0
                    || (i % 19) == 1
                    || (i % 19) == 2
                    || (i % 19) == 3
                    || i == 4
                    || i == 5
                    || i == 6
                    || i == 7
                    || i == 126
                    || i == 127) {
                continue;
            } else {
                if (index < handerDatas.length) {
                    handerDatas[index] = datas[i];
                    index++;
                }
            }
        }

        // The kept bytes are joined into one hex string, which becomes the button's dataCode.
        String[] strings = HexUtils.bytesToHexArray(handerDatas);
        StringBuffer sb = new StringBuffer();
        for (String str : strings) {
            sb.append(str);
        }
        ButtonList model = new ButtonList();
        // The button id follows list position: the first gets "00", the second "07" and the third
        // the last branch's id. A fourth call would leave the id unset, but the step loop stops
        // searching after three.
        if (buttonList.size() == 0) {
            model.setButtonId("00");
        } else if (buttonList.size() == 1) {
            model.setButtonId("07");
        } else if (buttonList.size() == 2) {
            model.setButtonId("");
        }
        model.setDataCode(sb.toString());
        buttonList.add(model);

        // Each added button advances the step, which either sends the next search or ends the
        // sequence.
        advanceCheckStep();
    }

    private void onDataReceived(final byte[] dataReceiver, final int type) {
        try {
            LogUtils.logDebug((Object) ("allReceiverData.length====" + allReceiverData.length + ",mCurrentReceiverDataLength=====" + receivedLength + ",dataReceiver.length=====" + dataReceiver));

            // Once learned is true, every chunk bypasses the status buffer.
            if (learned) {
                processOtherCommand(false, dataReceiver);
            } else {
                if (allReceiverData != null && dataReceiver != null && receivedLength < allReceiverData.length) {
                    // Copies at most the free space: with 5 bytes already held, a 4-byte chunk
                    // copies 2 bytes, completes the 7-byte reply and discards the rest.
                    int copyLength = Math.min(dataReceiver.length, allReceiverData.length - receivedLength);
                    System.arraycopy(dataReceiver, 0, allReceiverData, receivedLength, copyLength);
                    receivedLength += copyLength;

                    if (receivedLength == allReceiverData.length) {
                        String[] handerDatas = ByteUtils.toHexStrings(allReceiverData);
                        // Byte 5 of the reply, as a hex string, decides success. The update is
                        // posted to the UI thread, and any chunk that arrives before it runs hits
                        // the full buffer and is ignored.
                        if("1".equals(handerDatas[5])){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (type) {
                                        case 1:
                                            ToastUtils.showToast("Please start learn");
                                            learned = true;
                                            break;
                                        case 2:
                                            learned = true;
                                            break;
                                        case 3:
                                            ToastUtils.showToast("Name set Successfully");
                                            learned = true;
                                            break;
                                    }
                                }
                            });
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    switch (type) {
                                        case 1:
                                            ToastUtils.showToast("Learn failed");
                                            break;
                                        case 2:
                                            break;
                                        case 3:
                                            ToastUtils.showToast("Name set failed");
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

    /*
        //接收到数据
     */
    private synchronized void processOtherCommand(final boolean needHander, byte[] dataReceiver) throws Exception {
        // With needHander false, the chunk is appended and the 1000 ms timer restarts, so the
        // buffer is read only after a full second with no new data. With true, which comes from
        // the timer, the buffer is read by length. The method is synchronized, so appends and
        // timeout processing cannot interleave.
        LogUtils.logDebug((Object) ("otherCmdReceiverDataLength====" + otherCmdLength + ",=====needHander==" + needHander));
        if (needHander) {
            byte[] handerDatas = null;
            // A 7-byte buffer is a lone status reply, cleared when bytes 3, 4 and 5 match either
            // accepted pattern and otherwise kept. Lengths 1 to 6 and 8 to 126 fall through
            // unchanged and wait for more data.
            if (otherCmdLength == 7) {
                handerDatas = new byte[7];
                System.arraycopy(otherCmdBuffer, 0, handerDatas, 0, 7);
                String[] newHanderDatas = ByteUtils.toHexStrings(handerDatas);
                LogUtils.logDebug((Object) ("handerDatas==1==" + newHanderDatas.toString()));
                if ("40".equals(newHanderDatas[3]) && "81".equals(newHanderDatas[4]) && "1".equals(newHanderDatas[5])) {
                    onCommandDone();
                    resetOtherBuffer();
                    return;
                } else if ("40".equals(newHanderDatas[3]) && ("80".equals(newHanderDatas[4]) || "87".equals(newHanderDatas[4])) && "0".equals(newHanderDatas[5])) {
                    onCommandDone();
                    resetOtherBuffer();
                    return;
                }
            } else if (otherCmdLength > 7) {
                handerDatas = new byte[FIRST_FRAME_LENGTH];
                // Exactly 127 bytes is one frame: it becomes a button and the buffer is cleared.
                if (otherCmdLength == FIRST_FRAME_LENGTH) {//学习成功
                    System.arraycopy(otherCmdBuffer, 0, handerDatas, 0, FIRST_FRAME_LENGTH);
                    addButtonFromFrame(handerDatas);
                    resetOtherBuffer();
                    return;
                } else if (otherCmdLength > FIRST_FRAME_LENGTH) {
                    System.arraycopy(otherCmdBuffer, 0, handerDatas, 0, FIRST_FRAME_LENGTH);
                    addButtonFromFrame(handerDatas);

                    byte[] recentDatas = new byte[otherCmdLength - FIRST_FRAME_LENGTH];
                    System.arraycopy(otherCmdBuffer, FIRST_FRAME_LENGTH, recentDatas, 0, recentDatas.length);

                    // A 7-byte remainder that matches neither pattern stays in the buffer at its
                    // full length.
                    if (recentDatas.length == 7) {
                        String[] newHanderDatas = ByteUtils.toHexStrings(recentDatas);
                        LogUtils.logDebug((Object) ("handerDatas==2==" + newHanderDatas.toString()));
                        if ("40".equals(newHanderDatas[3]) && "81".equals(newHanderDatas[4]) && "1".equals(newHanderDatas[5])) {
                            onCommandDone();
                            resetOtherBuffer();
                            return;
                        } else if ("40".equals(newHanderDatas[3]) && ("80".equals(newHanderDatas[4]) || "87".equals(newHanderDatas[4])) && "0".equals(newHanderDatas[5])) {
                            onCommandDone();
                            resetOtherBuffer();
                            return;
                        }
                    } else {
                        //开启下一次学习
                        resetOtherBuffer();
                        // Any other remainder is moved to the start of a fresh buffer and waits
                        // there until the next chunk restarts the timer.
                        System.arraycopy(recentDatas, 0, otherCmdBuffer, 0, recentDatas.length);
                        otherCmdLength = recentDatas.length;
                        return;
                    }
                }
            }
        } else {
            if (dataReceiver != null) {
                // Removing the pending message before posting a new one keeps a single timer that
                // each chunk restarts.
                receiveHandler.removeMessages(MSG_RECEIVE_TIMEOUT);
                System.arraycopy(dataReceiver, 0, otherCmdBuffer, otherCmdLength, dataReceiver.length);
                otherCmdLength += dataReceiver.length;
                receiveHandler.sendEmptyMessageDelayed(MSG_RECEIVE_TIMEOUT, RECEIVE_TIMEOUT_MS);
            }
        }
    }
}
