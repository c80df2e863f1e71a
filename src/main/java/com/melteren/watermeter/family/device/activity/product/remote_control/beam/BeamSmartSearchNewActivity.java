/*
 * Lets the user record up to fifteen remote buttons through a device reached via
 * RemoteControlSession, then asks the server for a code library that matches them. Each button tap
 * sends a query command and, 500 ms later, a learn command. The 7-byte reply to each is gathered
 * in mResponseBuffer. After a successful reply, later bytes pile up in mOtherCmdBuffer until one
 * second passes with no new data and mHandler parses them. A 127-byte frame found there becomes
 * the hex data code of mPendingButton and lights that button's image. Once three buttons have
 * codes the search button is enabled, and startSmartSearch posts the recorded buttons and opens
 * the download screen or a not-found dialog.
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
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ByteUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on inherited members from BeamBaseNavigationActivity: unbinder, mContext, setTitleText
 * and the progress dialog helpers.
 */
public class BeamSmartSearchNewActivity extends BeamBaseNavigationActivity {

    /**
     * Its starting state comes from the layout; updateButtonImages enables it once three buttons
     * have data codes, and nothing in this class disables it again.
     */
    @BindView(R.id.btn_search)
    Button mSearchButton;

    /**
     * Each of the fifteen image views below is tied to a fixed index of mButtonList in onViewClick
     * and to a button id in updateButtonImages.
     */
    @BindView(R.id.iv_power)
    ImageView mPowerView;
    @BindView(R.id.iv_menu)
    ImageView mMenuView;
    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.iv_ok)
    ImageView mOkView;
    @BindView(R.id.iv_input)
    ImageView mInputView;
    @BindView(R.id.iv_up)
    ImageView mUpView;
    @BindView(R.id.iv_ch_add)
    ImageView mChaddView;
    @BindView(R.id.iv_pre)
    ImageView mPreView;
    @BindView(R.id.iv_play)
    ImageView mPlayView;
    @BindView(R.id.iv_next)
    ImageView mNextView;
    @BindView(R.id.iv_down)
    ImageView mDownView;
    @BindView(R.id.iv_vol_add)
    ImageView mVolAddView;
    @BindView(R.id.iv_mute)
    ImageView mMuteView;
    @BindView(R.id.iv_pause)
    ImageView mPauseView;
    @BindView(R.id.iv_stop)
    ImageView mStopView;


    /**
     * Holds the 7-byte reply to the last command sent; sendQueryCommand and
     * sendPendingButtonCommand each replace it with a fresh array.
     */
    private byte[] mResponseBuffer;
    /**
     * Number of reply bytes already copied into mResponseBuffer; the reply is checked only when
     * this reaches 7.
     */
    private int mResponseLength = 0;
    /**
     * Serves two purposes: the quiet period in milliseconds before buffered data is parsed, and
     * the 1000-byte size of mOtherCmdBuffer.
     */
    private static final int OTHER_TIMEOUT_MS = 1000;

    /**
     * Length of one search frame; handleSearchFrame takes 93 payload bytes from it.
     */
    private static final int FRAME_LENGTH = 127;

    private static final int MSG_OTHER_TIMEOUT = 1;

    /**
     * Collects the bytes that follow a successful reply until the timeout fires; resetBuffers
     * swaps in a new empty array of the same size.
     */
    byte[] mOtherCmdBuffer = new byte[OTHER_TIMEOUT_MS];
    int mOtherCmdLength = 0;

    /**
     * Filled once in initButtonList with fifteen entries in a fixed order; each entry's data code
     * stays empty until a frame is parsed for it.
     */
    private ArrayList<ButtonList> mButtonList = new ArrayList<>();
    /**
     * Rebuilt on every search from the entries whose data code is set, then sent as the request's
     * button list.
     */
    private ArrayList<ButtonList> mSelectedButtons = new ArrayList<>();
    /**
     * The button whose tap was handled last; a parsed frame's code is stored on this entry,
     * whichever command the frame answers.
     */
    private ButtonList mPendingButton;

    /**
     * Set to true on the UI thread after a successful 7-byte reply; while true, incoming chunks go
     * to processReceivedData instead of the reply buffer.
     */
    boolean mResponseComplete = false;

    /**
     * Volatile because it is read in data callbacks and in the handler, and written in onDestroy.
     */
    private volatile boolean mDestroyed = false;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BeamSmartSearchNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding must follow setContentView so that the @BindView fields and @OnClick
        // handler find their views.
        setContentView(R.layout.activity_beam_smart_search_new);
        unbinder = ButterKnife.bind(this);
        setTitleText("SMART SEARCH");
        initView();
        // The isRegistered check avoids the exception EventBus throws when one subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A query command is still written as the screen closes; onCommandReceived ignores any
        // reply that arrives after mDestroyed is set on the next line.
        sendQueryCommand();
        mDestroyed = true;
        // Drops any pending timeout so processReceivedData is not run for a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Closes this screen whenever a BeamDownloadDoneEvent is posted; delivery happens on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    private void initView() {
        initButtonList();
    }

    /**
     * The order here is part of the contract: onViewClick picks entries by index 0 to 14, so index
     * 0 is id "00" for power and index 14 is id "19" for stop. Reordering or removing entries
     * shifts every click.
     */
    private void initButtonList() {
        mButtonList.add(new ButtonList("00", ""));
        mButtonList.add(new ButtonList("04", ""));
        mButtonList.add(new ButtonList("05", ""));
        mButtonList.add(new ButtonList("11", ""));
        mButtonList.add(new ButtonList("01", ""));

        mButtonList.add(new ButtonList("0d", ""));
        mButtonList.add(new ButtonList("0a", ""));
        mButtonList.add(new ButtonList("13", ""));
        mButtonList.add(new ButtonList("14", ""));
        mButtonList.add(new ButtonList("15", ""));

        mButtonList.add(new ButtonList("0e", ""));
        mButtonList.add(new ButtonList("07", ""));
        mButtonList.add(new ButtonList("09", ""));
        mButtonList.add(new ButtonList("17", ""));
        mButtonList.add(new ButtonList("19", ""));
    }

    @OnClick({R.id.iv_power, R.id.iv_menu, R.id.iv_back, R.id.iv_ok, R.id.iv_input,
            R.id.iv_up, R.id.iv_ch_add, R.id.iv_pre, R.id.iv_play, R.id.iv_next,
            R.id.iv_down, R.id.iv_vol_add, R.id.iv_mute, R.id.iv_pause, R.id.iv_stop,
            R.id.btn_search})
    public void onViewClick(View view) {
        // Each image view records its matching mButtonList entry as mPendingButton before sending
        // commands, so a frame that arrives later is stored on the button tapped most recently.
        switch (view.getId()) {
            case R.id.iv_power:
                mPendingButton = mButtonList.get(0);
                sendButtonCommand();
                break;
            case R.id.iv_menu:
                mPendingButton = mButtonList.get(1);
                sendButtonCommand();

                break;
            case R.id.iv_back:
                mPendingButton = mButtonList.get(2);
                sendButtonCommand();

                break;
            case R.id.iv_ok:
                mPendingButton = mButtonList.get(3);
                sendButtonCommand();

                break;
            case R.id.iv_input:
                mPendingButton = mButtonList.get(4);
                sendButtonCommand();

                break;
            case R.id.iv_up:
                mPendingButton = mButtonList.get(5);
                sendButtonCommand();

                break;
            case R.id.iv_ch_add:
                mPendingButton = mButtonList.get(6);
                sendButtonCommand();

                break;
            case R.id.iv_pre:
                mPendingButton = mButtonList.get(7);
                sendButtonCommand();

                break;
            case R.id.iv_play:
                mPendingButton = mButtonList.get(8);
                sendButtonCommand();

                break;
            case R.id.iv_next:
                mPendingButton = mButtonList.get(9);
                sendButtonCommand();

                break;
            case R.id.iv_down:
                mPendingButton = mButtonList.get(10);
                sendButtonCommand();

                break;
            case R.id.iv_vol_add:
                mPendingButton = mButtonList.get(11);
                sendButtonCommand();

                break;
            case R.id.iv_mute:
                mPendingButton = mButtonList.get(12);
                sendButtonCommand();

                break;
            case R.id.iv_pause:
                mPendingButton = mButtonList.get(13);
                sendButtonCommand();

                break;
            case R.id.iv_stop:
                mPendingButton = mButtonList.get(14);
                sendButtonCommand();

                break;

            // The search button's own click path; a search can only run after updateButtonImages
            // has enabled it.
            case R.id.btn_search:
                startSmartSearch();
                break;
        }
    }

    /**
     * Sends the query command at once and the learn command 500 ms later on the UI thread. Both
     * calls replace mResponseBuffer and clear mResponseComplete, so the query's reply has about
     * 500 ms to arrive before its buffer is replaced.
     */
    private void sendButtonCommand() {
        sendQueryCommand();

        // A plain thread sleeps here so the wait does not block the UI thread;
        // sendPendingButtonCommand is then posted back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendPendingButtonCommand();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaces mOtherCmdBuffer with a new 1000-byte array and sets its length to zero, so the next
     * chunk is written from index 0.
     */
    private void resetBuffers() {
        mOtherCmdBuffer = null;
        mOtherCmdBuffer = new byte[OTHER_TIMEOUT_MS];
        mOtherCmdLength = 0;
    }

    /**
     * Runs on the UI thread because it can be called from the data path. It counts how many
     * buttons have a data code and then refreshes every image to its recorded or unrecorded look.
     */
    private void updateButtonImages() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (ButtonList button : mButtonList) {
                    if (!TextUtils.isEmpty(button.getDataCode())) {
                        count++;
                    }
                }
                // Example: after power, menu and ok have data codes the count is 3, so the search
                // button becomes enabled and gets white text and its new background.
                if (count >= 3) {
                    mSearchButton.setEnabled(true);
                    mSearchButton.setTextColor(getResources().getColor(R.color.white));
                    mSearchButton.setBackgroundResource(R.drawable.shape_beam_stroke_white_disenable);
                }

                // The size check matches the fifteen entries from initButtonList; each entry's id
                // selects the image view, and an empty data code picks the plain icon while a set
                // one picks the one ending in _sel.
                if (mButtonList != null && mButtonList.size() == 15) {
                    for (ButtonList button : mButtonList) {
                        String hexString = button.getDataCode();
                        if ("00".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mPowerView.setImageResource(R.mipmap.ic_beam_power_two);
                            } else {
                                mPowerView.setImageResource(R.mipmap.ic_beam_power_two_sel);
                            }
                        } else if ("04".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mMenuView.setImageResource(R.mipmap.ic_beam_menu);
                            } else {
                                mMenuView.setImageResource(R.mipmap.ic_beam_menu_sel);
                            }
                        } else if ("05".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mBackView.setImageResource(R.mipmap.ic_beam_back_two);
                            } else {
                                mBackView.setImageResource(R.mipmap.ic_beam_back_sel);
                            }
                        } else if ("11".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mOkView.setImageResource(R.mipmap.ic_beam_ok);
                            } else {
                                mOkView.setImageResource(R.mipmap.ic_beam_ok_sel);
                            }
                        } else if ("01".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mInputView.setImageResource(R.mipmap.ic_beam_input);
                            } else {
                                mInputView.setImageResource(R.mipmap.ic_beam_input_sel);
                            }
                        } else if ("0d".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mUpView.setImageResource(R.mipmap.ic_beam_up);
                            } else {
                                mUpView.setImageResource(R.mipmap.ic_beam_up_sel);
                            }
                        } else if ("0a".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mChaddView.setImageResource(R.mipmap.ic_beam_ch_add);
                            } else {
                                mChaddView.setImageResource(R.mipmap.ic_beam_ch_add_sel);
                            }
                        } else if ("13".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mPreView.setImageResource(R.mipmap.ic_beam_pre);
                            } else {
                                mPreView.setImageResource(R.mipmap.ic_beam_pre_sel);
                            }
                        } else if ("14".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mPlayView.setImageResource(R.mipmap.ic_beam_play);
                            } else {
                                mPlayView.setImageResource(R.mipmap.ic_beam_play_sel);
                            }
                        } else if ("15".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mNextView.setImageResource(R.mipmap.ic_beam_next);
                            } else {
                                mNextView.setImageResource(R.mipmap.ic_beam_next_sel);
                            }
                        } else if ("0e".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mDownView.setImageResource(R.mipmap.ic_beam_down);
                            } else {
                                mDownView.setImageResource(R.mipmap.ic_beam_down_sel);
                            }
                        } else if ("07".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mVolAddView.setImageResource(R.mipmap.ic_beam_vol_add);
                            } else {
                                mVolAddView.setImageResource(R.mipmap.ic_beam_vol_add_sel);
                            }
                        } else if ("09".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mMuteView.setImageResource(R.mipmap.ic_beam_mute);
                            } else {
                                mMuteView.setImageResource(R.mipmap.ic_beam_mute_sel);
                            }
                        } else if ("17".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mPauseView.setImageResource(R.mipmap.ic_beam_pause);
                            } else {
                                mPauseView.setImageResource(R.mipmap.ic_beam_pause_sel);
                            }
                        } else if ("19".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(hexString)) {
                                mStopView.setImageResource(R.mipmap.ic_beam_stop);
                            } else {
                                mStopView.setImageResource(R.mipmap.ic_beam_stop_sel);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示搜索失败弹窗
     */
    private void showNotFoundDialog() {
        // Builds the dialog from dialog_beam, hides the text field and the save button, and leaves
        // a single OK button.
        View childView = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);

        TextView title = childView.findViewById(R.id.title);
        EditText editInput = childView.findViewById(R.id.editInput);
        Button btnSave = childView.findViewById(R.id.btn_save);
        Button btnTwo = childView.findViewById(R.id.btn_two);

        editInput.setVisibility(View.GONE);
        btnTwo.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
        btnTwo.setText("OK");

        // The message depends on the session's category code: code "05" only points to manual
        // programming, and any other code also suggests searching by brand.
        title.setText(!"05".equals(RemoteControlSession.getInstance(this).getCategoryCode()) ? "No matching code found. Please try \"Search by Brand\" or the \"Programming Manually\" method explained in the user guide."
                : "No matching code found. Please try the \"Programming Manually\" method explained in the user guide."
        );


        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(childView, false)
                .show();

        // Tapping OK closes the whole screen as well as the dialog.
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends only the buttons that already have a data code, so the request holds at least three
     * entries when started from the enabled search button.
     */
    private void startSmartSearch() {
        showProgressDialog("Searching...");

        // Clearing first keeps entries from an earlier search from being sent twice.
        mSelectedButtons.clear();

        for (ButtonList buttonList : mButtonList) {
            if (!TextUtils.isEmpty(buttonList.getDataCode())) {
                mSelectedButtons.add(buttonList);
            }
        }

        // The request combines the user's token and id with the session's category id, roll code
        // and current device id, and sets the remote type to "ZFX".
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryMappingKeyValueListRequestBean bean = new QueryMappingKeyValueListRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        bean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        bean.setButtonList(mSelectedButtons);
        bean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        bean.setRemoteType("ZFX");

        // All three callbacks hide the progress dialog first, so it is closed on failure as well
        // as on success.
        HttpUtil.postJsonTyped(UrlConfig.smartMatchToGetKeyValueListUrl, bean.toJsonString(), QueryMappingKeyValueListResultBean.class, new Callback2<QueryMappingKeyValueListResultBean>() {

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtils.showError("Server error");
            }

            @Override
            public void onSuccess(QueryMappingKeyValueListResultBean result) {
                hideProgressDialog();
                // A retCode other than "0" shows the server's retMsg as an error instead of the
                // not-found dialog.
                if ("0".equals(result.getRetCode())) {
                    String libraryId = result.getLibraryId();
                    // A "0" reply with an empty libraryId counts as no match and shows the
                    // not-found dialog.
                    if (result == null || TextUtils.isEmpty(libraryId)) {
                        showNotFoundDialog();
                    } else {
                        RemoteControlSession.getInstance(BeamSmartSearchNewActivity.this).setLibraryId(libraryId);
                        // The libraryId is stored in the session before the download screen opens;
                        // a null key-value list is passed on as an empty list, and "auto_mapping"
                        // is passed as the mode.
                        ArrayList<KeyValueListBean> keyValueList = result.getKeyValueList();
                        if (keyValueList == null) {
                            keyValueList = new ArrayList<>();
                        }
                        BeamDownloadDeviceDatasActivity.startWithDatas(mContext, "", keyValueList, "auto_mapping");
                    }
                } else {
                    ToastUtils.showError(result.getRetMsg());
                }
            }

            // A reply that reaches onResponse is treated the same way as onFailure: the dialog is
            // hidden and "Server error" is shown.
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showError("Server error");
            }
        });
    }

    /**
     * Resets the 7-byte reply state, then writes the fixed query header followed by the checksum
     * byte that HexUtils.hexChecksum computes over it. The reply is handled as command type 2, so
     * a failed status gives no toast.
     */
    protected void sendQueryCommand() {
        mResponseBuffer = new byte[7];
        mResponseLength = 0;
        mResponseComplete = false;
        byte ch = HexUtils.hexChecksum("AA5504810000");
        byte[] cmd = HexUtils.appendByte(HexUtils.hexToBytes("AA5504810000"), ch);

        RemoteControlSession.getInstance(this).writeBytes(cmd, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] data) {
                onCommandReceived(data, 2);
            }
        });
    }

    /**
     * Does nothing when no button has been tapped. Otherwise it resets the reply state and writes
     * a fixed learn header plus its checksum; the bytes are the same for every button.
     */
    protected void sendPendingButtonCommand() {
        if (mPendingButton != null) {
            mResponseBuffer = new byte[7];
            mResponseLength = 0;
            mResponseComplete = false;
            mPendingButton.getButtonId();
            byte ch = HexUtils.hexChecksum("AA5504800100");
            byte[] cmd = HexUtils.appendByte(HexUtils.hexToBytes("AA5504800100"), ch);

            RemoteControlSession.getInstance(this).writeBytes(cmd, new BluetoothUtil.ReceiverDataCallBack() {
                @Override
                public void onDataReceived(byte[] data) {
                    // Type 1 means a failed reply shows "Learn failed"; a successful one switches
                    // the data path over to mOtherCmdBuffer.
                    onCommandReceived(data, 1);
                }
            });

        }
    }

    private void onCommandMatched() {

    }

    /**
     * 处理搜索指令的数据帧
     */
    private void handleSearchFrame(byte[] respTemp) {
        // Takes up to 93 payload bytes from the frame. Indices whose value modulo 19 is 0 to 3,
        // indices 4 to 7, and index 126 are skipped. With 127 bytes that leaves 94 candidates, so
        // the 93-byte cap stops the copy after index 124, and index 125 is not taken.
        byte[] allReceiverData = new byte[93];
        int index = 0;
        //分析数据
        for (int i = 0; i < respTemp.length; i++) {
            // Example: i = 38 gives remainder 0 and is skipped, while i = 42 gives remainder 4; it
            // is past the fixed 4 to 7 range, so it is copied.
            int remainder = i % 19;
            if (remainder != 0 && remainder != 1 && remainder != 2 && remainder != 3 && i != 4 && i != 5 && i != 6 && i != 7 && i != 126 && i != 127) {
                if (index < allReceiverData.length) {
                    allReceiverData[index] = respTemp[i];
                    index++;
                } else {
                    break;
                }
            }
        }

        // The extracted bytes are joined in order into one hex string, which becomes the button's
        // data code and later part of the search request.
        String[] arr = HexUtils.bytesToHexArray(allReceiverData);
        StringBuilder temp = new StringBuilder();
        for (String s : arr) {
            temp.append(s);
        }

        // Storing the code is what makes the button count as recorded in updateButtonImages and
        // startSmartSearch.
        if (mPendingButton != null) {
            mPendingButton.setDataCode(temp.toString());
        }

        updateButtonImages();
    }

    /**
     * Shared reply handler for both commands; commandType picks the toast and the follow-up, 1 for
     * learn and 2 for query.
     */
    private void onCommandReceived(byte[] dataReceiver, int commandType) {
        try {
            // Returns before any buffer work once the screen is destroyed, so late Bluetooth
            // callbacks do not touch views or post toasts.
            if (mDestroyed) {
                return;
            }

            LogUtils.logDebug((Object) ("allReceiverData.length====" + mResponseBuffer.length + ",mCurrentReceiverDataLength=====" + mResponseLength + ",dataReceiver.length=====" + dataReceiver));

            // After a successful reply every new chunk goes to the timeout-driven buffer, even if
            // its bytes belong to a later reply.
            if (mResponseComplete) {
                //应答已完成，后续数据交给缓冲区统一处理
                processReceivedData(false, dataReceiver);
                return;
            } else if (mResponseBuffer == null || dataReceiver == null) {
                return;
            }

            // Replies are collected into exactly 7 bytes, and chunks that arrive after the buffer
            // is full are ignored. Only the part of a chunk that fits is copied here; on success
            // the rest is passed on as device data.
            int copyLength = Math.min(dataReceiver.length, mResponseBuffer.length - mResponseLength);
            if (mResponseLength < mResponseBuffer.length) {
                System.arraycopy(dataReceiver, 0, mResponseBuffer, mResponseLength, copyLength);
                mResponseLength += copyLength;
            } else {
                return;
            }

            // A reply split across chunks, for example 4 bytes and then 3, is only checked once
            // the second chunk fills the buffer to 7.
            if (mResponseLength != mResponseBuffer.length) {
                return;
            }

            // Byte 5's hex string equal to "1" counts as success; anything else goes to the
            // failure toast for the command type.
            String[] DS = ByteUtils.toHexStrings(mResponseBuffer);
            if (!"1".equals(DS[5])) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (commandType) {
                            case 1:
                                ToastUtils.showToast("Learn failed");
                                break;
                            case 2:
                                break;
                            case 3:
                                ToastUtils.showToast("Name set failed");
                        }
                    }
                });
            } else {
                // Example: a 10-byte chunk on an empty buffer copies 7 bytes, and the remaining 3
                // start the timeout buffer.
                if (copyLength < dataReceiver.length) {
                    processReceivedData(false, Arrays.copyOfRange(dataReceiver, copyLength, dataReceiver.length));
                }
                // mResponseComplete is set inside a posted UI runnable, so it switches only when
                // that runnable runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (commandType) {
                            case 1:
                                mResponseComplete = true;
                                break;
                            case 2:
                                mResponseComplete = true;
                                break;
                            case 3:
                                ToastUtils.showToast("Name set Successfully");
                                mResponseComplete = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized because it is called from data callbacks and from mHandler on the main thread,
     * and both read and write mOtherCmdBuffer and mOtherCmdLength.
     */
    private synchronized void processReceivedData(boolean needHander, byte[] dataReceiver) throws Exception {
        LogUtils.logDebug((Object) ("otherCmdReceiverDataLength====" + mOtherCmdLength + ",=====needHander==" + needHander));
        // This is true only when called from the timeout handler, one second after the last chunk,
        // so the bytes collected so far are parsed together. Exactly 7 bytes are read as an
        // acknowledgement, exactly 127 as one search frame, and more than 127 as a frame followed
        // by leftovers. Lengths below 7 are left as they are, and later chunks keep appending.
        // Lengths from 8 to 126 are discarded.
        if (needHander) {

            if (mOtherCmdLength == 7) {
                byte[] handerDatas = new byte[7];
                System.arraycopy(mOtherCmdBuffer, 0, handerDatas, 0, 7);

                String[] dataS = ByteUtils.toHexStrings(handerDatas);

                LogUtils.logDebug((Object) ("handerDatas==1==" + dataS.toString()));

                // Only two acknowledgement patterns clear the buffer, both with byte 3 "40": byte
                // 4 "81" with status "1", or byte 4 "80" or "87" with status "0". Any other 7-byte
                // reply is discarded.
                if ("40".equals(dataS[3]) && "81".equals(dataS[4]) && "1".equals(dataS[5])) {
                    onCommandMatched();
                    resetBuffers();
                } else if ("40".equals(dataS[3]) && ("80".equals(dataS[4]) || "87".equals(dataS[4])) && "0".equals(dataS[5])) {
                    onCommandMatched();
                    resetBuffers();
                } else {
                    resetBuffers();
                }

            } else if (mOtherCmdLength > 7) {
                byte[] handerDatas = new byte[FRAME_LENGTH];
                if (mOtherCmdLength == FRAME_LENGTH) {
                    System.arraycopy(mOtherCmdBuffer, 0, handerDatas, 0, FRAME_LENGTH);
                    handleSearchFrame(handerDatas);
                    resetBuffers();
                } else if (mOtherCmdLength > FRAME_LENGTH) {
                    System.arraycopy(mOtherCmdBuffer, 0, handerDatas, 0, FRAME_LENGTH);
                    handleSearchFrame(handerDatas);

                    byte[] handerData2 = new byte[mOtherCmdLength - FRAME_LENGTH];
                    System.arraycopy(mOtherCmdBuffer, FRAME_LENGTH, handerData2, 0, handerData2.length);

                    // A 7-byte remainder that matches neither pattern is left in place: the buffer
                    // and its length stay as they were, and later chunks are appended after them.
                    if (handerData2.length == 7) {
                        String[] dataS = ByteUtils.toHexStrings(handerData2);
                        LogUtils.logDebug((Object) ("handerDatas==2==" + dataS.toString()));

                        if ("40".equals(dataS[3]) && "81".equals(dataS[4]) && "1".equals(dataS[5])) {
                            onCommandMatched();
                            resetBuffers();
                        } else if ("40".equals(dataS[3]) && ("80".equals(dataS[4]) || "87".equals(dataS[4])) && "0".equals(dataS[5])) {
                            onCommandMatched();
                            resetBuffers();
                        }
                    } else {
                        //多余的数据有可能是正确的，但是也有可能不是正确的。重置，追加
                        resetBuffers();
                        // The leftover moves to the front of a fresh buffer, but no timeout is
                        // scheduled here, so it is parsed only after another chunk arrives and
                        // restarts the timer.
                        System.arraycopy(handerData2, 0, mOtherCmdBuffer, 0, handerData2.length);
                        mOtherCmdLength = handerData2.length;
                    }
                } else {
                    // Lengths from 8 to 126 are dropped in this branch.
                    resetBuffers();
                }
            }
        } else if (dataReceiver != null) {
            // Each chunk cancels the pending timeout and starts a new one below, so parsing waits
            // until one second passes with no new data.
            mHandler.removeMessages(MSG_OTHER_TIMEOUT);
            // The buffer does not grow: if an append would go past 1000 bytes, arraycopy throws
            // IndexOutOfBoundsException, and the caller's catch prints it.
            System.arraycopy(dataReceiver, 0, mOtherCmdBuffer, mOtherCmdLength, dataReceiver.length);
            mOtherCmdLength = mOtherCmdLength + dataReceiver.length;
            mHandler.sendEmptyMessageDelayed(MSG_OTHER_TIMEOUT, OTHER_TIMEOUT_MS);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so the timeout parse and the frame handling it starts run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mDestroyed is checked again here, as a backstop to removeCallbacksAndMessages in
            // onDestroy.
            if (msg.what == MSG_OTHER_TIMEOUT && !mDestroyed) {
                try {
                    processReceivedData(true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
