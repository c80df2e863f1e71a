/*
 * Shared base for activities that read a water meter's number over Bluetooth and send it operation
 * commands fetched from the server. A read starts with startReadMeter, which sends a BlePacket in
 * chunks and arms a timeout on handler. An operation goes from a confirm dialog to sendOptionCmd,
 * which asks the server for the command, turns its comma-separated hex text into bytes, sends them
 * in chunks and arms another timeout. The flags readingMeterNum, replacingMeterNum, commandPending
 * and confirmPending record which exchange is in progress. handler must be set before a read or a
 * successful command fetch, since both post to it directly.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetMeterOptionCmdRequestBean;
import com.melteren.watermeter.bean.GetMeterOptionCmdResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CustomDialog;
import com.melteren.watermeter.ble.BleChunkSender;
import com.melteren.watermeter.ble.MeterInfo2;
import com.melteren.watermeter.ble.protocol.BlePacket;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Arrays;

public abstract class BaseBluetoothOperateActivity extends BaseActivity implements
        BluetoothUtil.ScanCallBack, BluetoothUtil.ConnectCallBack, SwipeRefreshLayout.OnRefreshListener,
        BluetoothUtil.ReceiverDataCallBack {

    /**
     * Message codes posted to handler; sendOptionCmd posts 0x07 for a replacement and 0x08 for
     * other operations, each after CMD_TIMEOUT_MS.
     */
    public static final int MSG_REPLACE_HOLD_TIMEOUT = 0x07;
    public static final int MSG_CMD_TIMEOUT = 0x08;
    public static final int MSG_READ_RETRY = 0x0A;
    /**
     * Operation codes sent to the server as decimal strings, so 1001 travels as "1001", the form
     * sendOptionCmd compares against to pick its replacement branch.
     */
    public final static int CMD_REPLACE_METER_NUM = 1001;

    /**
     * showOperateConfirm offers a confirmation dialog only for these four codes; 1001 and 1011
     * fall through to its unsupported-command toast.
     */
    public static final int CMD_VALVE_CONTROL = 1002;
    public final static int CMD_SELF_CHECKING = 1003;
    public final static int CMD_METER_CLEAR = 1004;
    public final static int CMD_METER_TIMING = 1005;

    public final static int CMD_QUERY_METER_NUM = 1011;
    public static final int MODE_READ = 0x01;
    public static final int MODE_WRITE = 0x02;
    public static final int MODE_CHECK = 0x03;
    //读表号返回超时
    public static final int READ_TIMEOUT_MS = 5000;
    //操作指令返回超时
    public static final int CMD_TIMEOUT_MS = 8000;
    /**
     * Logged together with meterNumber when an operation is confirmed.
     */
    protected byte[] systemNumber = new byte[2];
    /**
     * Seven bytes stored in reverse of display order: the hex strings built from it read indexes 6
     * down to 0, so {0x78,0x56,0x34,0x12,0,0,0} becomes "00000012345678". All zeros makes
     * showCommandConfirmDialog refuse to send.
     */
    protected byte[] meterNumber = new byte[7];
    /**
     * Set by startReadMeter just before the read packet goes out.
     */
    protected boolean readingMeterNum;
    /**
     * Set when the server returns a replacement command, at the same moment commandPending is
     * cleared.
     */
    protected boolean replacingMeterNum;
    /**
     * commandPending and confirmPending are set by showOperateConfirm and set again when a
     * non-replacement command is sent.
     */
    protected boolean commandPending;
    protected boolean confirmPending;
    /**
     * Set only by readMeterAfterDelay, inside its delayed runnable, so it tells that path apart
     * from readMeterDelayed.
     */
    protected boolean waitingAfterDelay;
    /**
     * Reset to 0 when a read starts and when a server command is about to be sent.
     */
    protected int retryCount;
    protected BlePacket readMeterCmd;
    protected byte[] receivedData;
    protected byte[] sendBuffer;
    /**
     * Receives the timeout messages; startReadMeter and sendOptionCmd post to it without a null
     * check.
     */
    protected Handler handler;
    public static final int MSG_READ_TIMEOUT = 0x05;
    public static final int MSG_SEND_FAIL = 0x06;
    /**
     * Left-aligned info dialog whose content is the deviceNumber2 label followed directly by
     * deviceNumber; the sure button or a touch outside closes it.
     */
    protected void showDeviceNumberDialog(String title, String deviceNumber) {
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.show();
        dialog.setContentGravity(Gravity.LEFT);
        dialog.setTitleText(title);
        dialog.setContentText(getString(R.string.deviceNumber2) + deviceNumber);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new CustomDialog.SureListener() {
            @Override
            public void onSure(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * The flags change before the code is checked, so even an unsupported code leaves
     * commandPending set while it only shows a toast.
     */
    protected void showOperateConfirm(int cmdCode) {
        confirmPending = false;
        commandPending = true;
        switch (cmdCode) {
            case CMD_VALVE_CONTROL:
                showCommandConfirmDialog(cmdCode, getString(R.string.valveControl), getString(R.string.whetherSendValveCmd));
                break;
            case CMD_SELF_CHECKING:
                showCommandConfirmDialog(cmdCode, getString(R.string.slefChecking), getString(R.string.whetherSendSlefCheckingCmd));
                break;
            case CMD_METER_CLEAR:
                showCommandConfirmDialog(cmdCode, getString(R.string.meterClear), getString(R.string.whetherSendMeterClearCmd));
                break;
            case CMD_METER_TIMING:
                showCommandConfirmDialog(cmdCode, getString(R.string.meterTiming), getString(R.string.whetherSendMeterTimingCmd));
                break;
            default:
                ToastUtils.showToast(getString(R.string.notSupportCmd));
                break;
        }
    }

    /**
     * 读取表号返回后，发起换表号请求.
     *
     * @param newMeterNumber
     */
    protected void submitReplaceMeterNum(String newMeterNumber) {
        // Builds the current number as 14 lowercase hex digits from meterNumber[6] down to
        // meterNumber[0]; %02x on a byte prints its unsigned value, so (byte) 0xAB gives "ab".
        StringBuilder oldMeterNumSb = new StringBuilder();
        for (int i = 6; i >= 0; i--) {
            oldMeterNumSb.append(String.format("%02x", meterNumber[i]));
        }

        // The new number travels as the third request field, which sendOptionCmd uses to take its
        // replacement branch.
        sendOptionCmd(oldMeterNumSb.toString(), String.valueOf(CMD_REPLACE_METER_NUM), newMeterNumber);
    }



    /**
     * 1.5s 后开始读表号
     */
    protected void readMeterAfterDelay() {
        // After 1500 ms the runnable sets waitingAfterDelay and then reads, so the flag stays
        // false during the wait.
        MyApp.postDelayed(new Runnable() {
            public void run() {
                waitingAfterDelay = true;
                startReadMeter();
            }
        }, 1500);
    }

    /**
     * 1.5s 后开始读表号
     */
    protected void readMeterDelayed() {
        // Same 1500 ms delayed read, but waitingAfterDelay is left as it is.
        MyApp.postDelayed(new Runnable() {
            public void run() {
                startReadMeter();
            }
        }, 1500);
    }

    protected void startReadMeter() {
        LogUtils.logDebug("------>发送读表号命令");
        // Each new read restarts the retry count and marks a read in flight before the packet is
        // sent.
        retryCount = 0;
        readingMeterNum = true;
        readMeterCmd = new BlePacket();
        // A freshly built BlePacket is handed to BleChunkSender, which sends its bytes split into
        // pieces.
        BleChunkSender.getInstance().sendSplit(readMeterCmd.bytes);
        // Arms the 5000 ms read timeout on handler.
        handler.sendEmptyMessageDelayed(MSG_READ_TIMEOUT, READ_TIMEOUT_MS);
    }

    /**
     * Shows the MeterInfo2 text in a left-aligned dialog closed by the sure button or a touch
     * outside.
     */
    protected void showReadMeterDataDialog(MeterInfo2 meterInfo) {
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.show();
        dialog.setContentGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.readMeterData));
        dialog.setContentText(meterInfo.toDisplayString());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSureListener(new CustomDialog.SureListener() {
            @Override
            public void onSure(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Arrays.toString renders {0,0,0} as "[0, 0, 0]", which the pattern matches; any non-zero byte
     * breaks the match. An empty array gives "[]" and null gives "null", so both return false.
     */
    protected boolean isZeroBytes(byte[] data) {
        final String temp = Arrays.toString(data);
        return temp.matches("^\\[(0,\\s)*0\\]$");
    }

    /**
     * On confirm, logs both numbers, shows a toast and stops while meterNumber is all zeros, and
     * otherwise sends cmdCode with the reversed hex meter number and no new number.
     */
    protected void showCommandConfirmDialog(final int cmdCode, String title, String tips) {
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.show();
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setTitleText(title);
        dialog.setContentText(tips);
        dialog.setSureListener(new CustomDialog.SureListener() {
            @Override
            public void onSure(View v) {

                LogUtils.logInfo("系统号：" + Arrays.toString(HexUtils.toHexStrings(systemNumber)) + ", 表号：" + Arrays.toString(HexUtils.toHexStrings(meterNumber)));

                if (isZeroBytes(meterNumber)) {
                    ToastUtils.showToast(getString(R.string.readMeterNumFail));
                    return;
                }

                // Same reversed two-digit hex layout as submitReplaceMeterNum, giving 14
                // characters.
                StringBuffer oldMeterNumSb = new StringBuffer();
                for (int i = 6; i >= 0; i--) {
                    oldMeterNumSb.append(String.format("%02x", meterNumber[i]));
                }
                sendOptionCmd(oldMeterNumSb.toString(), String.valueOf(cmdCode), null);
            }
        });
    }

    /**
     * Collects a new meter number for submitReplaceMeterNum; empty or non-numeric input shows a
     * toast and keeps the dialog open so the user can retry.
     */
    protected void showMeterNumInputDialog(String title, String tips) {
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.show();
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setTitleText(title);
        dialog.setContentText(tips);
        dialog.setInputFormat(InputType.TYPE_CLASS_NUMBER, 14);
        dialog.setInputListener(new CustomDialog.InputListener() {
            @Override
            public void onInput(View v, String number) {

                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast(getString(R.string.pleaseInputCorrectMeterNum));
                    return;
                }
                try {
                    // Used only as a check: parseLong throws for anything other than an optional
                    // sign and digits, or for a value beyond the long range, which a 14-digit
                    // number never reaches.
                    Long.parseLong(number);
                    submitReplaceMeterNum(number);
                    dialog.dismiss();
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.pleaseInputCorrectMeterNum));
                }
            }
        });

        Window window = dialog.getWindow();
        if (null != window) {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft
            // keyboard that the focused edit text needs.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        dialog.inputEditText.setFocusableInTouchMode(true);
        dialog.inputEditText.requestFocus();

        // hiddenKeyBoard is deferred by 100 ms instead of running right after the focus request.
        MyApp.postDelayed(new Runnable() {
            public void run() {
                hiddenKeyBoard(dialog.inputEditText);
            }
        }, 100);
    }

    /**
     * 获取操作指令并发送到设备.
     *
     * @param oldMeterNum 当前表号
     * @param optionType  操作类型
     * @param newMeterNum 新表号，仅换表号时使用
     */
    protected void sendOptionCmd(String oldMeterNum, String optionType, String newMeterNum) {
        // Every callback path hides this progress dialog. A logged-in user is required, since
        // getUserInfo's result is used directly.
        showProgressDialog(getString(R.string.get_cmd_ing));
        UserInfo user = MyApp.getInstance().getUserInfo();
        GetMeterOptionCmdRequestBean requestBean = new GetMeterOptionCmdRequestBean();
        requestBean.setToken(user.getToken());
        requestBean.setUserId(user.getUserId());
        // newMeterNum is null for ordinary operations and set only for a replacement.
        requestBean.setReParam(new GetMeterOptionCmdRequestBean.ReParam(oldMeterNum, optionType, newMeterNum));
        HttpUtil.postJsonTyped(UrlConfig.getMeterOptionCmdUrl, requestBean.toJsonString(), GetMeterOptionCmdResultBean.class, new Callback2<GetMeterOptionCmdResultBean>() {
            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(GetMeterOptionCmdResultBean resultBean) {
                hideProgressDialog();
                // A null result only hides the progress dialog.
                if (null == resultBean) {
                    return;
                }

                if ("0".equals(resultBean.getRetCode())) {
                    // A success code with no command text changes no flags and sends nothing.
                    if (null != resultBean.getReResult() && !TextUtils.isEmpty(resultBean.getReResult().getOptionCmd())) {

                        retryCount = 0;
                        // optionType is compared as a string, so only "1001" selects the
                        // replacement branch.
                        if (optionType.equals(String.valueOf(CMD_REPLACE_METER_NUM))) {
                            // 换表号逻辑
                            replacingMeterNum = true;
                            commandPending = false;
                            // A replacement waits up to 8000 ms under MSG_REPLACE_HOLD_TIMEOUT and
                            // shows a second progress dialog while the device answers.
                            handler.sendEmptyMessageDelayed(MSG_REPLACE_HOLD_TIMEOUT, CMD_TIMEOUT_MS);
                            showProgressDialog(getString(R.string.replaceMeterNumHoldOn));
                        } else {
                            // Other operations arm MSG_CMD_TIMEOUT for the same 8000 ms.
                            handler.sendEmptyMessageDelayed(MSG_CMD_TIMEOUT, CMD_TIMEOUT_MS);
                            // 其他操作指令逻辑
                            confirmPending = false;
                            commandPending = true;
                        }
                        // The command arrives as comma-separated hex tokens: "68,0A,FF" becomes
                        // bytes 0x68, 0x0A, 0xFF. The & 0xff keeps only the low byte, so "1FF"
                        // also gives 0xFF, and a token that is not hex throws
                        // NumberFormatException.
                        String[] cmdArray = resultBean.getReResult().getOptionCmd().split(",");
                        byte[] cmdBytes = new byte[cmdArray.length];
                        for (int i = 0; i < cmdArray.length; i++) {
                            cmdBytes[i] = (byte) (Integer.parseInt(cmdArray[i], 16) & 0xff);
                        }
                        LogUtils.logInfo("发送到设备的命令：" + Arrays.toString(cmdBytes));
                        // The bytes go out only after the timeout is armed and the flags are set.
                        BleChunkSender.getInstance().sendSplit(cmdBytes);
                    }
                } else {
                    // Any code other than "0" shows the server's message and sends nothing.
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }
}
