/*
 * Runs the purchase screen for one meter. It checks the entered amount, then runs a chain of
 * server calls and Bluetooth exchanges, and each step starts the next from its callback. The chain
 * is: balance query, charge-info query with an arrears check, an optional set-card command, the
 * recharge command, a frame check on the meter's reply, a success report to the server and, when
 * meter details came in the intent, a receipt print. Bluetooth replies arrive as broadcasts; the
 * two waiting flags route them into 59-byte buffers that share one fill counter, and a Handler
 * drives timeouts and resends. The buy button's listener is removed while a purchase runs and is
 * put back by the paths that stop it but keep the screen open.
 */
package com.melteren.watermeter.readMeter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.Urls;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.MeterChargeInfo;
import com.melteren.watermeter.bean.MeterUserInfo;
import com.melteren.watermeter.bean.QueryPurchaseInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserWallet;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.ble.BleChunkSender;
import com.melteren.watermeter.personal.activity.RechargeActivity;
import com.melteren.watermeter.readMeter.service.PrintBillService;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener itself so the buy button's listener can be removed with null and
 * restored by passing this activity.
 */
public class PurchaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handler message codes: MSG_RETRY_SEND fires when a recharge reply is late and drives
     * resends; MSG_SET_TIMEOUT fires when the set-card reply is late and ends the attempt with no
     * resend.
     */
    private static final int MSG_RETRY_SEND = 1;
    private static final int MSG_SET_TIMEOUT = 2;
    /**
     * Wait in milliseconds for each Bluetooth reply; with up to three recharge sends, the recharge
     * step can wait about 9 seconds in all.
     */
    private static final long TIMEOUT_MS = 3000;

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.imgMeter)
    ImageView imgMeter;
    @BindView(R.id.tvMeterName)
    TextView tvMeterName;

    private String title;
    /**
     * Each buffer holds one 59-byte reply frame, one for the set-card command and one for the
     * recharge command; each is filled with 0xFF before its command is sent, so bytes from an
     * earlier reply do not remain.
     */
    private byte[] settingBuffer = new byte[59];
    private byte[] rechargeBuffer = new byte[59];
    /**
     * Bytes already copied into whichever buffer is being filled. Both buffers share it, which
     * works because only one waiting flag is set at a time. It is reset to 0 before each send and
     * after each complete frame.
     */
    private int receivedLength = 0;
    /**
     * These flags route each incoming broadcast: the setting flag is checked first, then the
     * recharge flag, and bytes that arrive while neither is set are ignored.
     */
    private boolean waitingSettingResponse;
    private boolean waitingRechargeResponse;
    /**
     * Set when the server reports a delayed charge; it only changes which success toast
     * submitRecharge shows.
     */
    private boolean handlingPayException;

    private int deviceType;
    private UserInfo userInfo;
    private MeterChargeInfo chargeInfo;
    private QueryPurchaseInfo queryInfo;

    private String meterNo = "";
    /**
     * True when meter details came in the intent. The meter's hardware id is then sent to the
     * server and a receipt is printed; otherwise the logged-in user's device id is used.
     */
    private boolean hasMeterInfo;
    private MeterUserInfo.ReResult meterInfo;
    /**
     * Amount in units of 0.01 yuan, e.g. 25 entered becomes 2500; it is compared with balance,
     * which uses the same unit.
     */
    private int payAmount;
    private int balance;
    /**
     * -1 means the valve state is unknown; submitRecharge leaves it out of the report in that
     * case.
     */
    private int valveStatus = -1;
    private DataReceiver dataReceiver;
    private boolean receiverRegistered;
    private int retryCount;
    /**
     * The last recharge command bytes, kept so a timed-out send can be repeated unchanged.
     */
    private byte[] sendBytes;
    private Handler handler;

    private void init() {
        btnBuy.setOnClickListener(this);

        // Created during onCreate, so its messages run on the main thread and its callbacks may
        // touch views directly.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RETRY_SEND:
                        // Trace: the first send leaves retryCount at 0. The first two timeouts
                        // raise it to 1 and 2 and each resends. The third timeout raises it to 3
                        // and gives up, so at most three sends are made.
                        if (++retryCount < 3) {
                            LogUtils.logError("第" + (retryCount + 1) + "次发送充值命令");
                            if (sendBytes != null) {
                                // The counter and buffer are reset so that a partial frame from
                                // the previous try is not joined to the new reply.
                                receivedLength = 0;
                                Arrays.fill(rechargeBuffer, (byte) 0xFF);
                                BleChunkSender.getInstance().sendChunks(sendBytes);
                                // The pending message is removed before a new one is posted, so
                                // only one timeout is ever queued.
                                handler.removeMessages(MSG_RETRY_SEND);
                                handler.sendEmptyMessageDelayed(MSG_RETRY_SEND, TIMEOUT_MS);
                            } else {
                                LogUtils.logError("未获取到充值数据");
                            }
                        } else {
                            // Clearing the flag makes the receiver drop any reply that arrives
                            // late.
                            waitingRechargeResponse = false;
                            ToastUtils.showToast(getString(R.string.rechargeTimeOutTryAgainLater));
                            btnBuy.setOnClickListener(PurchaseActivity.this);
                            hideProgressDialog();
                        }
                        break;
                    case MSG_SET_TIMEOUT:
                        // The set-card step gets a single attempt; any reply after this point is
                        // ignored.
                        waitingSettingResponse = false;
                        ToastUtils.showToast(getString(R.string.write_to_setting_card_time_out));
                        btnBuy.setOnClickListener(PurchaseActivity.this);
                        hideProgressDialog();
                        break;
                }
                return false;
            }
        });

        /**
         * EditText 只能输入不大于1000的整数
         */
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Deleting text inside afterTextChanged fires this method again, so each pass trims
            // one character until the text fits. A lone "0" is removed. A fourth digit is kept
            // only when the result is "1000", so typing "1234" leaves "123", and a fifth character
            // is dropped, so "10000" becomes "1000".
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                if ("0".equals(temp)) {
                    s.delete(0, 1);
                    return;
                }

                if (temp.length() == 4) {
                    String message = "temp =" + temp;
                    if (!"1000".equals(temp)) {
                        s.delete(3, 4);
                    }
                }

                if (temp.length() > 4) {
                    s.delete(4, 5);
                }
            }
        });
    }

    public static double multiply3(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Accepts 10 to 1000 whole yuan and starts the purchase for supported device types; Bluetooth
     * and IC-card meters also need a Bluetooth connection first.
     */
    @Override
    public void onClick(View v) {
        String amount = etMoney.getText().toString();
        int amountYuan;
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(getString(R.string.please_input_need_price));
            return;
        } else {
            amountYuan = Integer.parseInt(amount);
            if (amountYuan < 10) {
                ToastUtils.showToast(getString(R.string.min_price_10));
                return;
            }

            if (amountYuan > 1000) {
                ToastUtils.showToast(getString(R.string.max_price_1000));
                return;
            }
        }

        int typeCode = DeviceTypeHelper.getTypeCode(deviceType);
        switch (typeCode) {
            case DeviceTypeHelper.CODE_TYPE_BLE:
            case DeviceTypeHelper.CODE_TYPE_IC_CARD:
                // 蓝牙未处于连接状态时返回结果并关闭页面
                if (BluetoothUtil.connectState != 2) {
                    // Any connectState other than 2 returns result code 200 with content 201 to
                    // the caller and closes the screen without charging.
                    Intent mIntent = new Intent();
                    mIntent.putExtra("content", 201);
                    setResult(200, mIntent);
                    finish();
                    return;
                }
                // Removing the listener blocks repeated taps while the purchase runs.
                btnBuy.setOnClickListener(null);

                try {
                    payAmount = amountYuan * 100;
                } catch (Exception e) {
                    // 付款金额不正确
                    ToastUtils.showToast(getString(R.string.please_input_right_price));
                    return;
                }
                LogUtils.logInfo("monkey = " + payAmount);
                startPayment();
                break;
            // LoRa meters skip the Bluetooth connection check; otherwise they follow the same flow
            // until rechargeByDeviceType.
            case DeviceTypeHelper.CODE_TYPE_LORA:

                btnBuy.setOnClickListener(null);

                try {
                    //支付金额
                    payAmount = amountYuan * 100;
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.please_input_right_price));
                    return;
                }
                LogUtils.logInfo("monkey = " + payAmount);
                startPayment();
                break;
            default:
                // 设备类型
                ToastUtils.showToast(getString(R.string.not_support_device_type_two) + deviceType);
                break;
        }
    }

    /**
     * Picks the meter shown on screen: the parcelable "object" extra when present, otherwise the
     * logged-in user's device. The deviceType from that source decides both the flow in onClick
     * and the screen title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        unbinder = ButterKnife.bind(this);

        userInfo = MyApp.getInstance().getUserInfo();

        meterInfo = getIntent().getParcelableExtra("object");
        meterNo = getIntent().getStringExtra("meterNo");

        if (meterInfo != null) {
            hasMeterInfo = true;
            deviceType = meterInfo.getDeviceType();
            tvMeterName.setText(meterInfo.getDeviceName());
            ImageLoader.loadImageWithFallback(mContext, meterInfo.getDeviceLogoUrl(), R.mipmap.my_normall_photo, imgMeter);
        } else {
            deviceType = userInfo.getDeviceType();
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            tvMeterName.setText(userInfo.getDeviceName());
            ImageLoader.loadImageWithFallback(mContext, userInfo.getDeviceUrl(), R.mipmap.my_normall_photo, imgMeter);
        }
        // The title chosen here is also passed to the property-fee screen when arrears block the
        // purchase.
        int subTypeCode = DeviceTypeHelper.getSubTypeCode(deviceType);
        switch (subTypeCode) {
            case DeviceTypeHelper.CODE_GROUP_WATER:
                setNormalTitleView(R.id.title_purchase, getString(R.string.purchaseWater));
                title = getString(R.string.purchaseWater);
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS:
                setNormalTitleView(R.id.title_purchase, getString(R.string.purchaseGas));
                title = getString(R.string.purchaseGas);
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                setNormalTitleView(R.id.title_purchase, getString(R.string.purchaseEle));
                title = getString(R.string.purchaseEle);
                break;
            default:
                setNormalTitleView(R.id.title_purchase, getString(R.string.recharge));
                title = getString(R.string.recharge);
                break;
        }
        // init must follow ButterKnife.bind, because it attaches listeners to the bound views.
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops a retry or timeout from touching views after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        try {
            // unregisterReceiver throws when the receiver is not registered, hence the flag check
            // and the catch.
            if (dataReceiver != null && receiverRegistered) {
                unregisterReceiver(dataReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询余额
     */
    private void queryBalance() {
        // Reads the wallet balance and moves on to queryChargeInfo only when it covers payAmount.
        // With a balance of 2000 and a payAmount of 2500, the insufficient-funds dialog opens
        // instead. Each failure path hides the progress dialog and restores the button.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(userInfo.getToken());
        baseRequestBean.setUserId(userInfo.getUserId());

        HttpUtil.postJsonTyped(Urls.getUserMoneyInfoUrl, baseRequestBean.toJsonString(), UserWallet.class,
                new Callback2<UserWallet>() {
                    @Override
                    public void onFailure(String msg) {
                        hideProgressDialog();
                        btnBuy.setOnClickListener(PurchaseActivity.this);
                    }

                    @Override
                    public void onSuccess(UserWallet bean) {
                        // A retCode of "0" marks success in each server response handled here; any
                        // other code shows the server's message.
                        if ("0".equals(bean.getRetCode())) {
                            balance = bean.getReResult();
                            //余额不足，充值
                            LogUtils.logInfo("balance = " + balance);
                            if (balance >= payAmount) {
                                queryChargeInfo();
                            } else {
                                hideProgressDialog();
                                showInsufficientFundsDialog();
                            }
                        } else {
                            hideProgressDialog();
                            ToastUtils.showToast(bean.getRetMsg());
                            btnBuy.setOnClickListener(PurchaseActivity.this);
                        }
                    }

                    // onResponse, when it is called, also ends the attempt and restores the
                    // button.
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        btnBuy.setOnClickListener(PurchaseActivity.this);
                    }

                });
    }

    /**
     * 充值流程
     */
    private void startPayment() {
        // The progress dialog opened here stays up across the chained calls until a later step
        // hides it.
        showProgressDialog(getString(R.string.recharging), false);
        queryBalance();
    }


    /**
     * 获取充值信息
     */
    private void queryChargeInfo() {
        // Registers the broadcast receiver before the request is made; the later call on the
        // success path only sets the flag again, because dataReceiver is already non-null.
        registerDataReceiver();
        userInfo = MyApp.getInstance().getUserInfo();
        queryInfo = new QueryPurchaseInfo();
        queryInfo.setToken(userInfo.getToken());
        queryInfo.setUserId(userInfo.getUserId());
        // The server identifies the meter either by hardware id, for a meter from the intent, or
        // by device id, for the user's own device.
        if (hasMeterInfo) {
            queryInfo.setHardwareId(meterInfo.getMeterNo());
        } else {
            queryInfo.setDeviceId(userInfo.getDeviceId());
        }
        queryInfo.setPayAmount(payAmount);


        HttpUtil.postJsonTyped(Urls.queryWaterPayInfoUrl, queryInfo.toJsonString(), MeterChargeInfo.class,
                new Callback2<MeterChargeInfo>() {

                    @Override
                    public void onFailure(String msg) {
                        hideProgressDialog();
                        btnBuy.setOnClickListener(PurchaseActivity.this);
                    }

                    @Override
                    public void onSuccess(MeterChargeInfo response) {
                        if ("0".equals(response.getRetCode())) {
                            // Arrears are parsed as a float and truncated, so "12.8" gives 12 and
                            // "0.5" gives 0, which lets the purchase continue. Missing or
                            // unparsable arrears count as 0.
                            long arrears = 0;
                            if (response.getReResult()!=null && response.getReResult().getArrears()!=null) {
                                String arrearsAmount = response.getReResult().getArrears().getArrearsAmount();
                                try {
                                    arrears = (long) Float.parseFloat(arrearsAmount);
                                } catch (Exception e) {
                                    // 无法解析时按无欠费处理
                                }
                            }
                            // Any arrears stop the purchase and open the property-fee screen with
                            // the amount, years, meter number and title.
                            if (arrears > 0) {
                                hideProgressDialog();
                                ToastUtils.showToast(getString(R.string.please_buy_property_first));
                                String years = response.getReResult().getArrears().getYears();
                                PurchasePropertyFeeActivity.start(mContext, arrears, years, meterNo, title);
                                btnBuy.setOnClickListener(PurchaseActivity.this);
                                return;
                            }

                            registerDataReceiver();
                            chargeInfo = response;
                            // A delayed charge goes through the pay-exception dialog, which sends
                            // the recharge command directly. Otherwise, a non-empty setCmd means
                            // the set-card command must succeed before the recharge command is
                            // sent, and an empty one goes straight to the device-type switch.
                            if (response.getReResult().getIsDelayCharge() == 1) {
                                showPayExceptionDialog();
                            } else {
                                if (TextUtils.isEmpty(response.getReResult().getSetCmd())) {
                                    rechargeByDeviceType();
                                } else {
                                    sendSetCardCommand();
                                }
                            }
                        } else {
                            hideProgressDialog();
                            ToastUtils.showToast(response.getRetMsg());
                            btnBuy.setOnClickListener(PurchaseActivity.this);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        btnBuy.setOnClickListener(PurchaseActivity.this);
                    }
                });

    }


    /**
     * Matches only the data-available action that DataReceiver checks for.
     */
    private IntentFilter createReceiverFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NAME_WATER_METER.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    /**
     * The flag is set on every call, but the receiver is registered at most once per activity, so
     * onDestroy unregisters it once.
     */
    private void registerDataReceiver() {
        receiverRegistered = true;
        if (dataReceiver == null) {
            dataReceiver = new DataReceiver();
            // From API 33 the flagged overload is used with RECEIVER_NOT_EXPORTED, so broadcasts
            // from other apps are not delivered to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(dataReceiver, createReceiverFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(dataReceiver, createReceiverFilter());
            }
        }
    }

    /**
     * 根据不同的设备类型改变充值流程
     */
    private void rechargeByDeviceType() {
        // IC-card and BLE meters both get the recharge command over Bluetooth. An exception while
        // building it, such as a missing bluetoothInfo, ends the attempt with a parse-error toast.
        int typeCode = DeviceTypeHelper.getTypeCode(deviceType);
        switch (typeCode) {
            case DeviceTypeHelper.CODE_TYPE_IC_CARD:
                /**
                 * 通过蓝牙下发充值命令
                 */
                try {
                    sendRechargeCommand();
                } catch (Exception e) {
                    hideProgressDialog();
                    ToastUtils.showToast(getString(R.string.parse_data_error));
                    btnBuy.setOnClickListener(this);
                }
                break;
            case DeviceTypeHelper.CODE_TYPE_LORA:
                /**
                 * 无需写表，直接完成充值
                 */
                EventBus.getDefault().post(new UpdateEvent(206, valveStatus));
                // The update event posted above carries valveStatus, which is still -1 unless a
                // meter reply has set it. No success report goes to the server on this path.
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.rechargeSuccess));
                finish();
                break;
            case DeviceTypeHelper.CODE_TYPE_BLE:
                /**
                 * 通过蓝牙下发充值命令
                 */
                try {
                    sendRechargeCommand();
                } catch (Exception e) {
                    hideProgressDialog();
                    ToastUtils.showToast(getString(R.string.parse_data_error));
                    btnBuy.setOnClickListener(this);
                }
                break;
            default:
                // 不支持充值的设备
                hideProgressDialog();
                btnBuy.setOnClickListener(this);
                ToastUtils.showToast(getString(R.string.not_support_meter_type) + deviceType);
                break;
        }
    }


    /**
     * Collects Bluetooth reply chunks from broadcasts into the buffer chosen by the waiting flags.
     * When the fill reaches 59, the frame is complete: its timeout is cancelled and the checksum
     * decides whether the frame is handled or the attempt ends.
     */
    private class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("NAME_WATER_METER.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
                byte[] receivedBytes = intent.getByteArrayExtra("NAME_WATER_METER.EXTRA_DATA");

                if (receivedBytes != null) {
                    if (waitingSettingResponse) {
                        LogUtils.logError("写设置卡返回：" + Arrays.toString(HexUtils.toHexStrings(receivedBytes)));
                        // copyFrameBytes is given the current fill and a limit of 59 and returns
                        // the new fill. A reply split across broadcasts of 20, 20 and 19 bytes
                        // therefore completes on the third.
                        receivedLength = BluetoothUtil.copyFrameBytes(receivedBytes, settingBuffer, receivedLength, 59);
                        if (receivedLength == settingBuffer.length) {
                            handler.removeMessages(MSG_SET_TIMEOUT);
                            receivedLength = 0;
                            waitingSettingResponse = false;
                            waitingRechargeResponse = true;
                            if (BluetoothUtil.verifyChecksum(settingBuffer)) {
                                handleSettingResponse();
                            } else {
                                hideProgressDialog();
                                LogUtils.logInfo("数据校验失败：" + Arrays.toString(HexUtils.toHexStrings(settingBuffer)));
                                ToastUtils.showToast(getString(R.string.rechargeFailSettingError));
                                btnBuy.setOnClickListener(PurchaseActivity.this);
                            }
                        }
                    } else if (waitingRechargeResponse) {
                        LogUtils.logError("充值后返回：" + Arrays.toString(HexUtils.toHexStrings(receivedBytes)));
                        receivedLength = BluetoothUtil.copyFrameBytes(receivedBytes, rechargeBuffer, receivedLength, 59);
                        if (receivedLength == rechargeBuffer.length) {
                            // The pending resend is cancelled as soon as the frame is complete, so
                            // no resend fires after the reply has arrived.
                            handler.removeMessages(MSG_RETRY_SEND);
                            receivedLength = 0;
                            retryCount = 0;
                            waitingRechargeResponse = false;
                            if (BluetoothUtil.verifyChecksum(rechargeBuffer)) {
                                handleRechargeResponse();
                            } else {
                                hideProgressDialog();
                                btnBuy.setOnClickListener(PurchaseActivity.this);
                                LogUtils.logInfo("数据校验失败：" + Arrays.toString(HexUtils.toHexStrings(rechargeBuffer)));
                            }
                        }
                    }
                }
            } else {
                LogUtils.logInfo("接受到的数据为null");
            }
        }
    }

    /**
     * Decodes the recharge reply frame. Byte 52 is the error code, bytes 46 to 49 hold the
     * balance, bit 0 of byte 50 is the overdraft sign, bytes 42 to 45 hold a second amount
     * reported to the server as eCode, and byte 51 holds the valve bits.
     */
    private void handleRechargeResponse() {
        hideProgressDialog();
        byte errorCode = rechargeBuffer[52];
        if (errorCode == 0) {
            // 余额，单位:0.01元
            byte[] balanceBytes = {rechargeBuffer[49], rechargeBuffer[48], rechargeBuffer[47], rechargeBuffer[46]};
            String balanceHex = BluetoothUtil.bytesToHex(balanceBytes);
            int overdraftStatusBit = BluetoothUtil.getStatusBit(rechargeBuffer[50], 0);
            LogUtils.logInfo("透支状态：" + overdraftStatusBit);
            String remainAmount;
            // When the overdraft bit is 1, a minus sign is prefixed, e.g. "-12.50"; Locale.CHINA
            // keeps the decimal separator a dot.
            if (overdraftStatusBit == 1) {
                remainAmount = String.format(Locale.CHINA, "-%.2f", Float.parseFloat(balanceHex) / 100);
            } else {
                remainAmount = String.format(Locale.CHINA, "%.2f", Float.parseFloat(balanceHex) / 100);
            }

            byte[] satisfyInvestByte = {rechargeBuffer[45], rechargeBuffer[44], rechargeBuffer[43], rechargeBuffer[42]};
            String hexData = BluetoothUtil.bytesToHex(satisfyInvestByte);
            String satisfyInvest = String.format(Locale.CHINA, "%.2f", Float.parseFloat(hexData) / 100);

            // valveStatus must be set here, before submitRecharge reads it.
            updateValveStatus(rechargeBuffer[51]);

            submitRecharge(remainAmount, satisfyInvest);
        } else {
            // The progress dialog was already hidden at the top of the method, so only the button
            // needs restoring on a meter error.
            ToastUtils.showToast(getString(R.string.rechargeFail2) + BluetoothUtil.getErrorMessage(errorCode));
            btnBuy.setOnClickListener(this);
        }
    }

    /**
     * 充值成功，回传到服务器
     */
    private void submitRecharge(final String remainAmount, String satisfyInvest) {
        // Reports the meter's values to the server by reusing queryInfo from queryChargeInfo with
        // reParam attached. Every outcome closes the screen, and a receipt is printed only on
        // success when meter details came from the intent.
        QueryPurchaseInfo.ReParam reParam = new QueryPurchaseInfo.ReParam();
        if (valveStatus != -1) {
            reParam.setValveStatus(valveStatus);
        }
        reParam.setRemainAmount(remainAmount);
        reParam.seteCode(satisfyInvest);
        queryInfo.setReParam(reParam);

        HttpUtil.postJsonTyped(Urls.queryWaterPaySuccessUrl, queryInfo.toJsonString(), BaseResultBean.class,
                new Callback2<BaseResultBean>() {
                    @Override
                    public void onFailure(String msg) {
                        hideProgressDialog();
                        finish();
                    }

                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        if ("0".equals(bean.getRetCode())) {
                            // Posted only when the server accepts the report, carrying the
                            // valveStatus read from the meter.
                            EventBus.getDefault().post(new UpdateEvent(206, valveStatus));
                            if (handlingPayException) {
                                ToastUtils.showToast(getString(R.string.purchase_error_handle_finished));
                            } else {
                                ToastUtils.showToast(getString(R.string.rechargeSuccess));
                            }
                            LogUtils.logInfo("充值结果通知服务器返回：" + bean.getRetMsg());
                            hideProgressDialog();
                            try {
                                // Print errors are caught so they cannot stop the finish that
                                // follows.
                                if (hasMeterInfo) {
                                    printReceipt(remainAmount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            hideProgressDialog();
                            ToastUtils.showToast(bean.getRetMsg());
                        }
                        finish();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        finish();
                    }


                });
    }

    private void updateValveStatus(byte statusByte) {
        // A bit-6 value of 0 maps to valveStatus 1, and any other value maps to 0.
        int valveClosed = BluetoothUtil.getStatusBit(statusByte, 6);
        // 0:关阀；1:开阀
        valveStatus = (valveClosed == 0) ? 1 : 0;
    }

    private void handleSettingResponse() {
        // Byte 52 of the set-card frame is its error code; 0 moves on to the recharge command
        // while the progress dialog is still showing.
        byte errorCode = settingBuffer[52];
        if (errorCode == 0) {
            LogUtils.logInfo("设置卡设置成功，开始写充值数据");
            sendRechargeCommand();
        } else {
            hideProgressDialog();
            ToastUtils.showToast(getString(R.string.rechargeFailSettingError));
            btnBuy.setOnClickListener(this);
        }
    }

    private void sendRechargeCommand() {
        // bluetoothInfo holds the command as comma-separated hex bytes, e.g. "68,A1,0F" becomes
        // {0x68, 0xA1, 0x0F}; the cast wraps values above 0x7F to negative bytes.
        String bluetoothInfo = chargeInfo.getReResult().getBluetoothInfo();

        String[] byteStrings;
        // The flags are set before sending so that the first reply chunk is routed into
        // rechargeBuffer.
        waitingSettingResponse = false;
        waitingRechargeResponse = true;

        byteStrings = bluetoothInfo.split(",");
        sendBytes = new byte[byteStrings.length];
        try {
            for (int i = 0; i < sendBytes.length; i++) {
                sendBytes[i] = (byte) Integer.parseInt(byteStrings[i], 16);
            }
        } catch (Exception e) {
            hideProgressDialog();
            ToastUtils.showToast(getString(R.string.parse_data_failed));
            btnBuy.setOnClickListener(this);
            return;
        }

        Arrays.fill(rechargeBuffer, (byte) 0xFF);
        // This is the first of at most three sends; MSG_RETRY_SEND in the handler drives the other
        // two.
        retryCount = 0;
        LogUtils.logError("第" + (retryCount + 1) + "次发送充值命令");
        receivedLength = 0;
        BleChunkSender.getInstance().sendChunks(sendBytes);
        handler.removeMessages(MSG_RETRY_SEND);
        handler.sendEmptyMessageDelayed(MSG_RETRY_SEND, TIMEOUT_MS);
    }

    /**
     * 下发设置卡命令
     */
    private void sendSetCardCommand() {
        // Parses and sends like sendRechargeCommand, but with one timeout and no resend. The outer
        // catch covers failures before parsing, such as a missing reResult, and failures while
        // sending.
        waitingSettingResponse = true;
        waitingRechargeResponse = false;
        String[] byteStrings;
        try {
            String setCmd = chargeInfo.getReResult().getSetCmd();
            byteStrings = setCmd.split(",");
            byte[] setCmdBytes = new byte[byteStrings.length];
            try {
                for (int i = 0; i < setCmdBytes.length; i++) {
                    setCmdBytes[i] = (byte) Integer.parseInt(byteStrings[i], 16);
                }
            } catch (Exception e) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.parse_data_failed));
                btnBuy.setOnClickListener(this);
                return;
            }

            receivedLength = 0;
            Arrays.fill(settingBuffer, (byte) 0xFF);
            BleChunkSender.getInstance().sendChunks(setCmdBytes);
            handler.removeMessages(MSG_SET_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_SET_TIMEOUT, TIMEOUT_MS);
        } catch (Exception e) {
            hideProgressDialog();
            ToastUtils.showToast(getString(R.string.parse_set_card_error));
            btnBuy.setOnClickListener(this);
        }
    }

    /**
     * 打印小票
     */

    public void printReceipt(String remainAmount) {
        // Builds the receipt text and hands it to PrintBillService as the "SPRT" extra.
        printer.esc.EscPrinter prn = new printer.esc.EscPrinter();
        prn.setAlignment(2);
        prn.setFontSize(9);
        // payAmount / 100 is integer division; it is exact here because payAmount is only ever set
        // as whole yuan times 100. remainAmount is the decoded meter balance text.
        String sprt = "\n\nAPP充值：\n\n" +
                "----------------------------------------\n\n" +
                "客户姓名：" + meterInfo.getUserName() + "\n\n" +
                "设备名称：" + meterInfo.getDeviceName() + "\n\n" +
                "表号        ：" + meterInfo.getMeterNo() + "\n\n" +
                "剩余用量：" + remainAmount + "\n\n" +
                "充值金额：" + payAmount / 100 + "元" + "\n\n" +
                "操作员    ：" + userInfo.getNickname() + "\n\n" +
                "时间        ：" + DateUtil.getNowDateTime() + "\n\n";
        LogUtils.logInfo("打印信息：" + sprt);

        // 启动 printService
        Intent printIntent = new Intent(this, PrintBillService.class);
        printIntent.putExtra("SPRT", sprt);
        startService(printIntent);

        finish();
    }

    /**
     * 余额不足提示窗口.
     */
    public void showInsufficientFundsDialog() {
        // The button is restored first because this dialog ends the attempt; confirming opens
        // RechargeActivity while this screen stays open.
        btnBuy.setOnClickListener(this);
        final InputDialog2 inputDialog2 = new InputDialog2(mContext);
        inputDialog2.show();
        inputDialog2.setMessageGravity(Gravity.START);
        inputDialog2.setTitleText(getString(R.string.notSufficientFunds));
        inputDialog2.showCancelButton();
        inputDialog2.setButtonTexts(getString(R.string.no), getString(R.string.yes));
        // balance is in units of 0.01, so 1234 is shown as "12.34".
        String msg = String.format(Locale.getDefault(), "%.2f", (float) balance / 100);
        LogUtils.logInfo("msg = " + msg);
        inputDialog2.setMessageText(String.format(getString(R.string.whetherToRecharge), msg));
        //点击空白处是否让对话框消失
        inputDialog2.setCanceledOnTouchOutside(true);
        inputDialog2.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                startActivity(new Intent(PurchaseActivity.this.mContext, RechargeActivity.class));
            }
        });
    }

    /**
     * 补录提示窗口
     */
    public void showPayExceptionDialog() {
        // The flag changes only the success toast in submitRecharge; the rest is the normal
        // recharge path.
        handlingPayException = true;
        hideProgressDialog();
        final InputDialog2 inputDialog2 = new InputDialog2(mContext, false);
        inputDialog2.show();
        inputDialog2.setMessageGravity(Gravity.START);
        inputDialog2.setTitleText(getString(R.string.payException));
        inputDialog2.setMessageText(getString(R.string.lastPayException));
        //点击空白处是否让对话框消失
        inputDialog2.setCanceledOnTouchOutside(false);
        inputDialog2.setSureText(getString(R.string.common_know));
        // The dialog cannot be dismissed by an outside touch, so its button is the only way on.
        // Confirming skips the set-card step and the device-type switch and sends bluetoothInfo
        // directly.
        inputDialog2.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                showProgressDialog(PurchaseActivity.this.getString(R.string.handlerLastPayException), false);
                sendRechargeCommand();
            }
        });
    }
}
