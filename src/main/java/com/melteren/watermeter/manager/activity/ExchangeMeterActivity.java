/*
 * Runs a meter replacement from the phone. The user enters or scans a new meter number and a
 * remaining amount, and the activity connects to the Bluetooth device whose name is built from
 * that number. It then asks the server for a command, writes it to the meter and reports the
 * outcome back to the server. Button clicks and a Handler drive connect retries and command
 * resends, while BluetoothUtil callbacks toggle the replace button and feed reply bytes into a
 * 59-byte frame buffer. newMeterNo and payAmount are set by the connect click and read later by
 * both server requests.
 */
package com.melteren.watermeter.manager.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.ExchangeMeterResult;
import com.melteren.watermeter.bean.RequestExchangeMeterInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.ble.BleChunkSender;
import com.melteren.watermeter.customView.DecimalEditText;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Passed as the scan, connect and receive callback to connectDeviceWithReceiver, so device
 * discovery, link state and meter replies all land back in this activity.
 */
public class ExchangeMeterActivity extends BaseActivity implements BluetoothUtil.ScanCallBack,
        BluetoothUtil.ConnectCallBack, BluetoothUtil.ReceiverDataCallBack {

    @BindView(R.id.etMeterNo)
    EditText etMeterNo;
    @BindView(R.id.etMoney)
    DecimalEditText etMoney;
    @BindView(R.id.btnExchange)
    Button btnExchange;
    @BindView(R.id.btnConnect)
    Button btnConnect;
    private Handler handler;
    /**
     * Handler message codes are 1 for a connect attempt, MSG_RETRY_SEND for a command resend or
     * timeout, and 3 for stopping the scan.
     */
    private static final int MSG_RETRY_SEND = 2;
    private String deviceName;
    private String newMeterNo;
    /**
     * Entered amount in hundredths, produced by multiply2 and sent in both server requests.
     */
    private int payAmount;
    private BluetoothUtil bleManager;
    private String oldMeterNo;
    private UserInfo userInfo;
    private int connectCount;
    private int sendCount;
    private static final long RETRY_DELAY_MS = 3000;
    /**
     * Holds one reply frame, which is complete when 59 bytes have been stored and the last one is
     * 0x16.
     */
    private byte[] receiveBuffer = new byte[59];;
    private int receiveCount;
    /**
     * Command bytes parsed from the server reply, kept so the retry branch can send them again.
     */
    private byte[] chargeData;

    @OnClick({R.id.btnConnect,R.id.btnExchange,R.id.btnScan})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnScan:
                Intent scanIntent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(scanIntent,108);
                break;
            case R.id.btnConnect:
                newMeterNo = etMeterNo.getText().toString();
                if (TextUtils.isEmpty(newMeterNo)) {
                    ToastUtils.showToast(getString(R.string.pleaseInputNewMeterNumber));
                    return;
                }
                String money = etMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToast(getString(R.string.pleaseInputSurplusAmount));
                    return;
                }
                try {
                    // BigDecimal keeps the decimal input exact, and the int cast then drops any
                    // fraction: "12.345" becomes 1234.5 and then 1234. A non-numeric string throws
                    // and is caught below.
                    payAmount = (int) multiply2(money, "100");
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.pleaseInputCorrectAmount));
                    e.printStackTrace();
                    return;
                }

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(etMoney.getWindowToken(),0);
                }
                showProgressDialog(getString(R.string.deviceConnecting),false);
                // onDeviceFound compares advertised names with this exact string.
                deviceName = "JX" + DateUtil.padLeftZeros(newMeterNo, 14);
                connectCount = 0;
                // Starts the connect loop in the handler; connectCount was reset just above so
                // every click gets a full set of attempts.
                handler.sendEmptyMessage(1);
                break;
            case R.id.btnExchange:
                // The progress dialog stays up across the server request and the Bluetooth
                // exchange, and every failure path hides it.
                showProgressDialog(getString(R.string.replaceMeterPleaseWait),false);
                requestExchangeMeter();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_meter);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_exchangeMeter,getString(R.string.replaceMeter));
        userInfo = MyApp.getInstance().getUserInfo();
        oldMeterNo = getIntent().getStringExtra("content");
        bleManager = new BluetoothUtil(this);
        initHandler();
    }
    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Devices that advertise no name are skipped; only an exact match to deviceName triggers a
        // connection.
        if (device.getName() != null && device.getName().equals(deviceName)) {
            // The address is stored in the app-wide field before connectToLastDevice, which is
            // called with no address argument.
            MyApp.pendingDeviceAddress = device.getAddress();
            bleManager.connectToLastDevice(this);
        }
    }

    @Override
    public void onScanFail(String errorMsg) {
        ToastUtils.showToast(getString(R.string.notScanNewMeterNum));
        hideProgressDialog();
    }
    @Override
    public void onConnected() {
        hideProgressDialog();
        ToastUtils.showToast(getString(R.string.deviceConnectSuccess));
        // Replacing is only possible while a link is up; onDisconnected turns the button off
        // again.
        btnExchange.setEnabled(true);
    }

    @Override
    public void onDisconnected() {
        hideProgressDialog();
        btnExchange.setEnabled(false);
    }

    @Override
    public void onDataReceived(byte[] value) {
        LogUtils.logError("充值后返回：" + Arrays.toString(HexUtils.toHexStrings(value)));
        if (value != null) {
            for (int i = 0; i < value.length; i++) {

                // While fewer than four bytes are stored, 0xFE bytes are dropped as preamble;
                // after that, 0xFE is kept as ordinary data.
                if (value[i] == (byte) 254 && receiveCount < 4) {
                    continue;
                }

                if (receiveCount < 59) {
                    receiveBuffer[receiveCount++] = value[i];
                } else {
                    // 数据超出时进行错误处理
                    hideProgressDialog();
                    LogUtils.logErrorWithTag("数据多了data", Arrays.toString(HexUtils.toHexStrings(receiveBuffer)) + "," + "多出数据：" + value[i]);
                    receiveCount = 0;
                    hideProgressDialog();
                    ToastUtils.showToast(getString(R.string.rechargeDataError));
                }
            }
            // Frames can arrive across several notifications; the check runs after each one and
            // fires only on a full 59-byte frame ending in 0x16.
            if (receiveCount == 59 && receiveBuffer[58] == 0x16) {
                LogUtils.logErrorWithTag("进入判断，接收完的data：", Arrays.toString(HexUtils.toHexStrings(receiveBuffer)));
                hideProgressDialog();
                receiveCount = 0;
                sendCount = 0;
                // A valid reply cancels the pending resend, so the command is not written again
                // after the meter has answered.
                handler.removeMessages(MSG_RETRY_SEND);


                // Byte 52 of the frame carries the meter's result; any nonzero value is turned
                // into text by BluetoothUtil.getErrorMessage.
                byte status = receiveBuffer[52];
                if (status == 0) {
                    // 换表成功
                    submitReplaceMeter();
                } else {
                    hideProgressDialog();
                    String errorMsg = BluetoothUtil.getErrorMessage(status);
                    ToastUtils.showToast(getString(R.string.writeDateError) + errorMsg);
                }

            }
        } else {
            LogUtils.logInfo("接受到的数据为null");
        }
    }
    /**
     * Reports the completed replacement to the server using the same old number, new number and
     * amount that requested the command.
     */
    private void submitReplaceMeter() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        HashMap<String,Object> param = new HashMap<>();
        param.put("oldMeterNo",oldMeterNo);
        param.put("newMeterNo",newMeterNo);
        param.put("payAmount",payAmount);
        params.put("reParam",param);
        HttpUtil.postMap(UrlConfig.queryChangeMeterSuccessUrl, params, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                // A retCode of "0" closes the screen; any other value shows the server's message
                // and leaves the activity open.
                if ("0".equals(baseResultBean.getRetCode())){
                    ToastUtils.showToast(getString(R.string.replaceMeterSuccess));
                    finish();
                }else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(response);
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RETRY_SEND:
                        // The first send happens in sendRechargeCommand, and this message arrives
                        // 3 s later. When sendCount reaches 1 or 2 the command is resent, and at 3
                        // the timeout toast shows, for three sends in all.
                        sendCount++;
                        if (sendCount < 3) {
                            LogUtils.logError("第" + (sendCount + 1) + "次发送充值命令");
                            if (chargeData != null) {
                                receiveCount = 0;
                                // The buffer is cleared before resending so leftover bytes from a
                                // partial reply cannot merge with the new frame.
                                Arrays.fill(receiveBuffer, (byte) 0xFF);
                                BleChunkSender.getInstance().sendChunks(chargeData);
                                // Removing first keeps at most one pending retry message, even if
                                // a retry is already queued.
                                handler.removeMessages(MSG_RETRY_SEND);
                                handler.sendEmptyMessageDelayed(MSG_RETRY_SEND, RETRY_DELAY_MS);
                            } else {
                                LogUtils.logError("未获取到充值数据");
                                hideProgressDialog();
                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.rechargeTimeOutTryAgainLater));
                            hideProgressDialog();
                        }
                        break;

                    case 3:
                        bleManager.stopScan();
                        break;
                    case 1:

                        if (bleManager != null) {
                            boolean connected = bleManager.connectDeviceWithReceiver(deviceName, ExchangeMeterActivity.this, ExchangeMeterActivity.this, ExchangeMeterActivity.this);
                            if (!connected) {
                                connectCount++;
                                // Each failed pass raises connectCount twice. Starting from 0, the
                                // 15th failure brings it to 30, which shows the failure toast and
                                // finishes the activity; earlier failures retry after one second.
                                if (connectCount < 30) {
                                    connectCount++;
                                    if (connectCount < 30) {
                                        LogUtils.logError("------------》 DeviceConnectActivity 获取状态不是未连接");
                                        handler.sendEmptyMessageDelayed(1, 1000);
                                    } else {
                                        ToastUtils.showToast(getString(R.string.deviceConnectFailTryAgainLater));
                                        finish();
                                    }
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Queued connect and retry messages are dropped first, so none of them runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        bleManager.unregisterGattReceiver();
    }
    private void sendRechargeCommand(String rechargeInfo) {
        // bluetoothInfo is comma-separated hex. For example, "68,A0,16" gives 0x68, 0xA0 and 0x16,
        // and values above 7F wrap to negative bytes, so "A0" becomes -96.
        String[] highDataArray = rechargeInfo.split(",");
        int length = highDataArray.length;
        chargeData = new byte[length];
        for (int i = 0; i < length; i++) {
            try {
                chargeData[i] = (byte) Integer.parseInt(highDataArray[i], 16);
            } catch (Exception e) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.dataParseError));
                // The method returns before any send or retry is scheduled, so nothing reaches the
                // meter.
                return;
            }
        }
        // 清空接收缓冲区并发送充值命令，最多发送3次
        Arrays.fill(receiveBuffer, (byte) 0xFF);
        sendCount = 0;
        LogUtils.logError("第" + (sendCount + 1) + "次发送充值命令");
        receiveCount = 0;
        // The command is written in chunks by BleChunkSender, and a retry is scheduled 3 s later
        // in case no valid frame comes back.
        BleChunkSender.getInstance().sendChunks(chargeData);
        handler.removeMessages(MSG_RETRY_SEND);
        handler.sendEmptyMessageDelayed(MSG_RETRY_SEND, RETRY_DELAY_MS);
    }

    /**
     * Asks the server for the Bluetooth command for this replacement; only retCode "0" leads to a
     * write to the meter.
     */
    private void requestExchangeMeter() {
        RequestExchangeMeterInfo requestExchangeMeterInfo = new RequestExchangeMeterInfo();
        requestExchangeMeterInfo.setUserId(userInfo.getUserId());
        requestExchangeMeterInfo.setToken(userInfo.getToken());
        RequestExchangeMeterInfo.ReParam reParam = new RequestExchangeMeterInfo.ReParam();

        reParam.setOldMeterNo(oldMeterNo);
        reParam.setNewMeterNo(newMeterNo);
        reParam.setPayAmount(payAmount);
        requestExchangeMeterInfo.setReParam(reParam);

        HttpUtil.postJsonTyped(UrlConfig.queryChangeMeterInfoUrl, requestExchangeMeterInfo.toJsonString(), ExchangeMeterResult.class, new Callback2<ExchangeMeterResult>() {
            @Override
            public void onSuccess(ExchangeMeterResult exchangeMeterResult) {
                if ("0".equals(exchangeMeterResult.getRetCode())) {
                    //发送换表命令
                    sendRechargeCommand(exchangeMeterResult.getReResult().getBluetoothInfo());
                } else {
                    hideProgressDialog();
                    ToastUtils.showToast(exchangeMeterResult.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                // A raw response or a failure only closes the dialog; no toast is shown in these
                // two branches.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errMsg) {
                hideProgressDialog();
            }
        });
    }


    /**
     * Multiplies two decimal strings exactly and converts the result to double. It throws
     * NumberFormatException when either string is not a valid decimal.
     */
    public double multiply2(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns no Intent, and in that case nothing is changed.
        if (data == null) {
            return;
        }

        if (requestCode == 108) {
            Bundle extras = data.getExtras();
            String code = extras.getString("qr_scan_result");
            try {
                // Used only to reject non-numeric scan results; a null or non-digit code throws
                // and reaches the catch below.
                Long.parseLong(code);
                // More than 14 digits is rejected, so the new meter field only accepts numbers of
                // up to 14 characters.
                if (code.length() > 14) {
                    ToastUtils.showToast(getString(R.string.meterNumMoreThen14));
                    return;
                }
                etMeterNo.setText(code);
            } catch (Exception e) {
                ToastUtils.showToast(getString(R.string.meterNumIllegitimateScanAgain));
            }
        }
    }
}
