/*
 * Lets the user buy credit for a meter. The entered amount is checked first. The wallet balance
 * and the charge data are then fetched from the server. For Bluetooth and IC-card meters, a hex
 * command from the server is sent over BLE in chunks, and the meter's reply arrives as broadcasts
 * that MeterDataReceiver joins into a 59-byte frame. A complete frame with status 0 is decoded
 * into a remaining amount and a cumulative amount, which uploadChargeResult reports to the server
 * before the screen closes; for LoRa meters the server step alone completes the purchase. While a
 * charge is in flight the buy button's listener is removed and put back on failure paths, a
 * Handler posts timeouts that resend or give up, and receiveBuffer, receivedCount, retryCount,
 * valveStatus and purchaseInfo are shared by the callbacks, the receiver and the handler.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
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
import com.melteren.watermeter.personal.activity.RechargeActivity;
import com.melteren.watermeter.readMeter.service.PrintBillService;
import com.melteren.watermeter.ble.BleChunkSender;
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
 * 充值购买
 */
public class PurchaseActivity_bak extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    //用户信息
    private UserInfo userInfo;
    
    // 购水信息
    private QueryPurchaseInfo purchaseInfo;
    
    /**
     * Wallet balance from the server, in hundredths of the currency unit like monkey; the
     * insufficient-balance dialog shows 1500 as 15.00.
     */
    private int balance;

    //广播接收者
    private MeterDataReceiver dataReceiver;

    //接收的字节
    private byte[] receiveBuffer = new byte[59];
    //阀门状态 -1表示无效值（未获取到值）
    private int valveStatus = -1;
    /**
     * Wait before a charge or set-card attempt counts as timed out; with at most three charge
     * sends this allows about 9 seconds overall.
     */
    private static final long DELAY_MILLIS = 3 * 1000;
    //充值命令
    private byte[] chargeCmd;
    //写卡命令
    private byte[] cardNumberCmd;
    //是否写卡命令模式
    private boolean isCardNumberMode;
    //是否注册了广播接收者
    private boolean isRegisteredReceiver;
    //是否上一次充值异常
    private boolean lastRechargeAbnormal;


    /**
     * 充值超时
     */
    private static final int MSG_RECHARGE_TIMEOUT = 1;
    /**
     * 写卡命令超时
     */
    private static final int MSG_CARD_COMMAND_TIMEOUT = 2;
    /**
     * 重试次数
     */
    private int retryCount;
    /**
     * Created in init on the thread that runs onCreate; its messages drive the resend and give-up
     * of the charge and set-card commands, and onDestroy clears them.
     */
    private Handler handler;
    //已接收字节数
    private int receivedCount = 0;
    //充值的金额
    private int monkey;
    //表编号
    private String watermeterNo = "";
    
    @BindView(R.id.tvMeterName)
    TextView tvMeterName;
    @BindView(R.id.imgMeter)
    ImageView imgMeter;

    /**
     * True only when meter data was passed in the intent; it decides whether the server request
     * names the meter by hardware id or by the user's device id, and whether a receipt is printed.
     */
    private boolean hasUser;

    /**
     * Meter passed as the "object" parcelable extra; null when the screen is opened for the
     * logged-in user's own device.
     */
    private MeterUserInfo.ReResult meterUserInfo;
    /**
     * Device type code; its type part picks the charge path (LoRa, BLE or IC card) and its
     * sub-type part picks the title.
     */
    private int deviceType;
    /**
     * Screen title, passed on to the property fee screen when arrears block the purchase.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();
        // Both extras may be absent; watermeterNo is only forwarded to the property fee screen.
        meterUserInfo = getIntent().getParcelableExtra("object");
        watermeterNo = getIntent().getStringExtra("meterNo");
      
        if (meterUserInfo == null) {
            //未传入表信息时使用当前用户的设备
            deviceType = userInfo.getDeviceType();
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            tvMeterName.setText(userInfo.getDeviceName());
            ImageLoader.loadImageWithFallback(mContext,userInfo.getDeviceUrl(), R.mipmap.my_normall_photo,imgMeter);
        } else {
            hasUser = true;
            deviceType = meterUserInfo.getDeviceType();
            tvMeterName.setText(meterUserInfo.getDeviceName());
            ImageLoader.loadImageWithFallback(mContext,meterUserInfo.getDeviceLogoUrl(), R.mipmap.my_normall_photo,imgMeter);
        }

        // Sub-type picks a water, gas or electricity title; any other code falls back to a generic
        // recharge title, and title keeps the same text for later use.
        switch (DeviceTypeHelper.getSubTypeCode(deviceType)) {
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
        
        init();
    }

    /**
     * Sets up the click listener, the timeout handler and the amount input filter; it must run
     * after ButterKnife binding because it uses the bound views.
     */
    private void init() {
        btnBuy.setOnClickListener(PurchaseActivity_bak.this);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Each timeout bumps retryCount, which the first send set to 0: timeouts 1 and
                    // 2 trigger resends and timeout 3 gives up, so the command goes out at most
                    // three times.
                    case MSG_RECHARGE_TIMEOUT:
                        retryCount++;
                        if (retryCount < 3) {
                            LogUtils.logError("第" + (retryCount + 1) + "次发送充值命令");
                            if (null != chargeCmd) {
                                // Resetting the frame buffer before a resend keeps stale bytes
                                // from a partial reply from merging with the new reply.
                                receivedCount = 0;
                                Arrays.fill(receiveBuffer, (byte) 0xff);
                                BleChunkSender.getInstance().sendChunks(chargeCmd);
                                handler.removeMessages(MSG_RECHARGE_TIMEOUT);
                                handler.sendEmptyMessageDelayed(MSG_RECHARGE_TIMEOUT, DELAY_MILLIS);
                            } else {
                                LogUtils.logError("未获取到充值数据");
                            }
                        } else {
                            // Giving up re-enables the buy button and closes the progress dialog.
                            ToastUtils.showToast("充值响应超时，请稍后再次尝试");
                            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                            hideProgressDialog();
                        }
                        break;
                    // The set-card command has no retry: one timeout ends the attempt.
                    case MSG_CARD_COMMAND_TIMEOUT:
                        ToastUtils.showToast("写入设置卡响应超时，请稍后再次尝试");
                        btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                        hideProgressDialog();
                        break;
                }
                return false;
            }
        });

        // Limits the input to at most 1000 by digit count. Each delete below changes the text, so
        // afterTextChanged runs again on the shortened text.
        etMoney.addTextChangedListener(new TextWatcher() {
            private String temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                temp = s.toString();
                // Only the exact text 0 is removed; a 0 after other digits, as in 10, stays.
                if ("0".equals(temp)) {
                    s.delete(0, 1);//第一位为0时删除
                    return;
                }
                // Only 1000 may have four digits; for 1234 the character at index 3 is deleted,
                // leaving 123.
                if (temp.length() == 4) {
                    String message = "temp =" + temp;
                    if (!"1000".equals(temp)) {
                        s.delete(3, 4);
                    }
                }
                // Text can grow past four characters by pasting; one character at index 4 goes per
                // call. For 123456 this gives 12346, then 1234, then the four-digit rule leaves
                // 123.
                if (temp.length() > 4) {
                    s.delete(4, 5);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        String money = etMoney.getText().toString();

        if (TextUtils.isEmpty(money)) {
            ToastUtils.showToast("请输入需要购买的金额");
            return;
        }
        // Amount is in whole currency units; the 10 to 1000 bounds are checked before any
        // device-specific step.
        int mo = Integer.parseInt(money);
        if(mo<10){
            ToastUtils.showToast("购买的最低金额为10元");
            return;
        }
        if(mo>1000){
            ToastUtils.showToast("购买的最高金额不能超过1000元");
            return;
        }
        // The type part of deviceType selects the path: LoRa needs no Bluetooth connection, while
        // BLE and IC-card meters need one.
        switch (DeviceTypeHelper.getTypeCode(deviceType)) {

            case DeviceTypeHelper.CODE_TYPE_LORA:
                // Removing the listener blocks repeated taps until a result or failure path sets
                // it back.
                btnBuy.setOnClickListener(null);
                try {
                    // Converts to hundredths, so 25 becomes 2500; the balance check and the server
                    // request use this unit.
                    monkey = Integer.parseInt(money) * 100;
                } catch (Exception e) {
                    ToastUtils.showToast("请输入正确的购买金额");
                    return;
                }
                LogUtils.logInfo("monkey = " + monkey);
                beginRecharge();
                break;
            case DeviceTypeHelper.CODE_TYPE_BLE:
            case DeviceTypeHelper.CODE_TYPE_IC_CARD:
                //如果没有连接蓝牙模块
                if (BluetoothUtil.connectState != 2) {
                    Intent data = new Intent();
                    data.putExtra("content", 201);
                    setResult(200, data);
                    finish();
                } else {
                    btnBuy.setOnClickListener(null);
                    try {
                        monkey = Integer.parseInt(money) * 100;
                    } catch (Exception e) {
                        ToastUtils.showToast("请输入正确的购买金额");
                        return;
                    }
                    LogUtils.logInfo("monkey = " + monkey);
                    beginRecharge();
                }
                break;
            default:
                // Unknown types only show a toast; the button stays active because its listener
                // was not removed.
                ToastUtils.showToast("不支持的设备类型：" + deviceType);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除Handler消息队列
        handler.removeCallbacksAndMessages(null);
        // Unregisters only if a receiver exists and is marked registered; the catch keeps a failed
        // unregister from crashing teardown.
        if (null != dataReceiver && isRegisteredReceiver) {
            try {
                unregisterReceiver(dataReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送充值命令
     *
     * @param bluetoothInfo 返回的蓝牙编码
     */
    private void sendChargeCommand(String bluetoothInfo) {
        // Parses the comma-separated hex tokens from the server, so "0A,FF" gives {0x0A, 0xFF}. A
        // bad token stops parsing, restores the button and sends nothing.
        String[] strArr = bluetoothInfo.split(",");
        int length = strArr.length;
        chargeCmd = new byte[length];
        for (int i = 0; i < length; i++) {
            try {
                chargeCmd[i] = (byte) (Integer.parseInt(strArr[i], 16) & 0xff);
            } catch (Exception e) {
                hideProgressDialog();
                ToastUtils.showToast("数据解析失败。。");
                btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                return;
            }
        }
        // Fresh buffer, byte count and retry counter for this attempt, then the send;
        // removeMessages before arming keeps a single charge timeout pending.
        Arrays.fill(receiveBuffer, (byte) 0xff);
        retryCount = 0;
        LogUtils.logError("第" + (retryCount + 1) + "次发送充值命令");
        receivedCount = 0;
        BleChunkSender.getInstance().sendChunks(chargeCmd);
        handler.removeMessages(MSG_RECHARGE_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_RECHARGE_TIMEOUT, DELAY_MILLIS);
    }

    /**
     * 查询用户余额
     */
    private void queryBalance() {
        // Compares the wallet balance with monkey: enough balance moves on to queryChargeInfo, and
        // too little shows the top-up dialog. Failure, a non-zero retCode and onResponse each hide
        // the progress dialog and re-enable the button.
        final UserInfo user = MyApp.getInstance().getUserInfo();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(user.getToken());
        baseRequestBean.setUserId(user.getUserId());
        HttpUtil.postJsonTyped(UrlConfig.getUserMoneyInfoUrl, baseRequestBean.toJsonString(), UserWallet.class, new Callback2<UserWallet>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                btnBuy.setOnClickListener(PurchaseActivity_bak.this);
            }

            @Override
            public void onSuccess(UserWallet result) {
                if ("0".equals(result.getRetCode())) {
                    balance = result.getReResult();
                    LogUtils.logInfo("balance = " + balance);
                    // Both values are in hundredths; with balance 1500 and monkey 2500 the
                    // insufficient-balance dialog appears.
                    if (balance >= monkey) {
                        queryChargeInfo();
                    } else {
                        hideProgressDialog();
                        showInsufficientBalanceDialog();
                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showToast(result.getRetMsg());
                    btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                btnBuy.setOnClickListener(PurchaseActivity_bak.this);
            }
        });
    }

    /**
     * 开始充值
     */
    private void beginRecharge() {
        // The progress dialog stays up across the balance query, the charge-info query and the
        // meter exchange, and each result or failure path hides it.
        showProgressDialog("充值中...", false);
        queryBalance();
    }

    /**
     * 查询充值信息并发送充值命令
     */
    private void queryChargeInfo() {
        //需要先注册蓝牙接收广播
        registerDataReceiver();
        userInfo = MyApp.getInstance().getUserInfo();
        
        // Kept in the field because uploadChargeResult later adds the meter's reply to this same
        // request and posts it again.
        purchaseInfo = new QueryPurchaseInfo();
        purchaseInfo.setToken(userInfo.getToken());
        purchaseInfo.setUserId(userInfo.getUserId());
        // A passed-in meter is named by its meter number as hardware id; otherwise the user's own
        // device id is sent.
        if(hasUser){
            purchaseInfo.setHardwareId(meterUserInfo.getMeterNo());
        }else{
            purchaseInfo.setDeviceId(userInfo.getDeviceId());
        }
        
        purchaseInfo.setPayAmount(monkey);
        HttpUtil.postJsonTyped(UrlConfig.queryWaterPayInfoUrl, purchaseInfo.toJsonString(), MeterChargeInfo.class, new Callback2<MeterChargeInfo>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                btnBuy.setOnClickListener(PurchaseActivity_bak.this);
            }

            @Override
            public void onSuccess(MeterChargeInfo result) {
                if ("0".equals(result.getRetCode())) {

                    // Arrears count as 0 when the result or its arrears part is missing, so the
                    // purchase goes on.
                    long arrear = 0;
                    if(result.getReResult()!=null && result.getReResult().getArrears()!=null) {
                        arrear = Integer.parseInt(result.getReResult().getArrears().getArrearsAmount());
                    }

                    // Any positive arrears stop the charge and open the property fee screen with
                    // the amount, years, meter number and title; this screen stays open with the
                    // button active again.
                    if(arrear>0){
                        hideProgressDialog();
                        ToastUtils.showToast("您还有物业费没交清，请先交物业费再充值");
                        String years = result.getReResult().getArrears().getYears();
                        PurchasePropertyFeeActivity.start(mContext,arrear,years,watermeterNo,title);
                        btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                    } else{
                        // Registering again does nothing once the receiver exists. A non-empty
                        // set-card command from the server takes priority over the charge command.
                        registerDataReceiver();
                        if (result.getReResult() != null && !TextUtils.isEmpty(result.getReResult().getSetCmd()))
                            sendSetCardCommand(result);
                        else
                            chargeByDeviceType(result);
                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showToast(result.getRetMsg());
                    btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                btnBuy.setOnClickListener(PurchaseActivity_bak.this);
            }
        });
    }

    /**
     * 创建广播过滤器
     */
    private IntentFilter createReceiverFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NAME_WATER_METER.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    /**
     * 注册广播接收器
     */
    private void registerDataReceiver() {
        // The flag is set even when the receiver already exists; a receiver is created and
        // registered at most once per screen, so repeated calls register nothing more.
        isRegisteredReceiver = true;
        //注册广播接收者
        if (null == dataReceiver) {
            dataReceiver = new MeterDataReceiver();
            // On TIRAMISU and later the receiver is registered as not exported, so broadcasts from
            // other apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(dataReceiver, createReceiverFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(dataReceiver, createReceiverFilter());
            }
        }
    }


    /**
     * 打印小票
     */
    public void printReceipt(String remainAmount) {
        // Reads meterUserInfo, so it is only called when hasUser is true. The text goes to
        // PrintBillService through the SPRT extra, and the screen then closes.
        printer.esc.EscPrinter mEscPrint = new printer.esc.EscPrinter();
        mEscPrint.setAlignment(2);
        mEscPrint.setFontSize(9);

        // monkey / 100 is integer division, so 2500 prints as 25.
        String text = "\n\n示例APP充值：\n\n"
                + "----------------------------------------"
                + "\n\n客户姓名：" + meterUserInfo.getUserName()
                + "\n\n设备名称：" + meterUserInfo.getDeviceName()
                + "\n\n表号        ：" + meterUserInfo.getMeterNo()
                + "\n\n剩余用量：" + remainAmount
                + "\n\n充值金额：" + monkey / 100 + "元"
                + "\n\n操作员    ：" + userInfo.getNickname()
                + "\n\n时间        ：" + DateUtil.getNowDateTime()
                + "\n\n";
        LogUtils.logInfo("打印信息：" + text);
        Intent intent2 = new Intent(this, PrintBillService.class);
        intent2.putExtra("SPRT", text);
        startService(intent2);
        finish();
    }

    /**
     * 显示上次充值异常的对话框
     */
    public void showPreviousChargeDialog(final String bluetoothInfo) {
        // The flag changes the success toast in uploadChargeResult. Confirming resends the given
        // charge data through sendChargeCommand, with its usual retry and timeout handling.
        lastRechargeAbnormal = true;
        hideProgressDialog();
        InputDialog2 inputDialog = new InputDialog2(mContext, false);
        inputDialog.show();
        inputDialog.showCancelButton();
        inputDialog.setTitleText("充值异常");
        inputDialog.setMessageText("上次充值异常，系统将执行上次充值操作！");
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                showProgressDialog("上次充值流程处理中...", false);
                sendChargeCommand(bluetoothInfo);
            }
        });
    }

    /**
     * 显示余额不足的对话框
     */
    public void showInsufficientBalanceDialog() {
        // The button is re-enabled first so the user can try again after topping up; confirming
        // opens the recharge screen.
        btnBuy.setOnClickListener(PurchaseActivity_bak.this);
        InputDialog2 inputDialog = new InputDialog2(mContext);
        inputDialog.show();
        inputDialog.showCancelButton();
        inputDialog.setTitleText("余额不足");
        inputDialog.showCancelButton();
        inputDialog.setButtonTexts("否", "是");
        // balance is in hundredths: 1234 shows as 12.34.
        String msg = String.format("%.2f", (float) balance / 100);
        LogUtils.logInfo("msg = " + msg);
        inputDialog.setMessageText("当前余额：" + msg + "，是否去充值");
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                startActivity(new Intent(mContext, RechargeActivity.class));
            }
        });
    }

    /**
     * 上传充值结果给服务器
     *
     * @param remainAmount   剩余用量
     * @param accumulateFlow 累计值
     */
    private void uploadChargeResult(final String remainAmount, String accumulateFlow) {

        // The valve status is only included after a reply has set it.
        QueryPurchaseInfo.ReParam reParam = new QueryPurchaseInfo.ReParam();
        if (valveStatus != -1)
            reParam.setValveStatus(valveStatus);
        reParam.setRemainAmount(remainAmount);
        reParam.seteCode(accumulateFlow);
        // Adds the meter's reply to the purchaseInfo built in queryChargeInfo, so that method must
        // have run first.
        purchaseInfo.setReParam(reParam);
        HttpUtil.postJsonTyped(UrlConfig.queryWaterPaySuccessUrl, purchaseInfo.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                // Every outcome of this request closes the screen.
                hideProgressDialog();
                finish();
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    // 通知更新阀门状态
                    EventBus.getDefault().post(new UpdateEvent(206, valveStatus));
                    if (lastRechargeAbnormal)
                        ToastUtils.showToast("上次充值异常已处理完毕");
                    else
                        ToastUtils.showToast("充值成功");
                    LogUtils.logInfo("充值结果通知服务器返回：" + result.getRetMsg());
                    hideProgressDialog();
                    // A receipt is printed only for a passed-in meter; a printing error is logged
                    // and the screen still closes.
                    try {
                        if(hasUser) {
                            printReceipt(remainAmount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showToast(result.getRetMsg());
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

    /**
     * Collects reply bytes across broadcasts into receiveBuffer until 59 bytes ending in 0x16 are
     * held, then decodes the frame. The same parsing handles replies to both the charge and the
     * set-card commands.
     */
    private class MeterDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("NAME_WATER_METER.ACTION_DATA_AVAILABLE".equals(action)) {
                final byte[] data = intent.getByteArrayExtra("NAME_WATER_METER.EXTRA_DATA");
                LogUtils.logError("充值后返回：" + Arrays.toString(HexUtils.toHexStrings(data)));
                if (data != null) {
                    for (int i = 0; i < data.length; i++) {
                        //过滤前导字节0xFE
                        if (data[i] == (byte) 0xFE && receivedCount < 4) {
                            continue;
                        }
                        //存入接收缓冲区
                        if (receivedCount < 59) {
                            receiveBuffer[receivedCount++] = data[i];
                        } else {
                            // A 60th byte means the frame is too long: the count goes back to 0,
                            // the charge timeout is cancelled and the user is told to retry. Later
                            // bytes of the same packet fill from index 0 again.
                            LogUtils.logErrorWithTag("数据多了data", Arrays.toString(HexUtils.toHexStrings(receiveBuffer)) + ",多出数据：" + data[i]);
                            //清零
                            receivedCount = 0;
                            handler.removeMessages(MSG_RECHARGE_TIMEOUT);
                            hideProgressDialog();
                            ToastUtils.showToast("充值数据错误,请稍后重试");
                            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                        }
                    }

                    //完成接收
                    if (receivedCount == 59 && (receiveBuffer[58] == 0x16)) {
                        // A full frame resets the counters and cancels both timeouts before
                        // decoding, so no resend follows a reply.
                        LogUtils.logErrorWithTag("进入判断，接收完的data：", Arrays.toString(HexUtils.toHexStrings(receiveBuffer)));
                        receivedCount = 0;
                        retryCount = 0;
                        handler.removeMessages(MSG_RECHARGE_TIMEOUT);
                        handler.removeMessages(MSG_CARD_COMMAND_TIMEOUT);

                        //1个字节 0表示正常，其它表示错误
                        byte status = receiveBuffer[52];
                        // The status byte sits at index 52; BluetoothUtil turns any non-zero value
                        // into a message, and the attempt ends.
                        if (status == 0) {
                            // Bytes 46 to 49 are read with 49 first, each printed as two hex
                            // digits, and the digit string is parsed as a decimal. With 46=0x34,
                            // 47=0x12, 48=0x00 and 49=0x00 this gives "00001234", which is 12.34.
                            byte[] purchase = {receiveBuffer[49], receiveBuffer[48], receiveBuffer[47], receiveBuffer[46]};
                            StringBuffer sb1 = new StringBuffer();
                            for (int i = 0; i < 4; i++) {
                                sb1.append(String.format("%02x", purchase[i]));
                            }
                            //透支状态：1为透支，0为非透支
                            int overdraft = BluetoothUtil.getStatusBit(receiveBuffer[50], 0);
                            LogUtils.logInfo("透支状态：" + overdraft);
                            String remainAmount;
                            if (overdraft == 1) {
                                remainAmount = String.format(Locale.CHINA, "-%.2f", Float.parseFloat(sb1.toString()) / 100.0F);
                            } else {
                                remainAmount = String.format(Locale.CHINA, "%.2f", Float.parseFloat(sb1.toString()) / 100.0F);
                            }
                            // The cumulative value is decoded the same way from bytes 42 to 45,
                            // with 45 first.
                            byte[] cumulativePurchase = {receiveBuffer[45], receiveBuffer[44], receiveBuffer[43], receiveBuffer[42]};
                            StringBuffer sb2 = new StringBuffer();
                            for (int i = 0; i < 4; i++) {
                                sb2.append(String.format("%02x", cumulativePurchase[i]));
                            }
                            String accumulateFlow = String.format(Locale.CHINA, "%.2f", Float.parseFloat(sb2.toString()) / 100.0F);
                            // The valve state must be stored before the upload, which sends it and
                            // posts it in an event.
                            updateValveStatus(receiveBuffer[51]);
                            uploadChargeResult(remainAmount, accumulateFlow);
                        } else {
                            hideProgressDialog();
                            ToastUtils.showToast("充值失败，" + BluetoothUtil.getErrorMessage(status));
                            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                        }
                    }
                } else {
                    LogUtils.logInfo("接受到的数据为null");
                }
            }
        }
    }

    /**
     * 发送设置卡命令
     */
    private void sendSetCardCommand(MeterChargeInfo meterChargeInfo) {
        // Sends the server's set-card command, parsed like the charge command, with one timeout
        // and no retry. The reply is handled by MeterDataReceiver like a charge reply.
        isCardNumberMode = true;
        try {
            String[] strArr = meterChargeInfo.getReResult().getSetCmd().split(",");
            int length = strArr.length;
            cardNumberCmd = new byte[length];
            for (int i = 0; i < length; i++) {
                try {
                    cardNumberCmd[i] = (byte) (Integer.parseInt(strArr[i], 16) & 0xff);
                } catch (Exception e) {
                    hideProgressDialog();
                    ToastUtils.showToast("数据解析失败。。");
                    btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                    return;
                }
            }
            Arrays.fill(receiveBuffer, (byte) 0xff);
            receivedCount = 0;
            BleChunkSender.getInstance().sendChunks(cardNumberCmd);
            handler.removeMessages(MSG_CARD_COMMAND_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_CARD_COMMAND_TIMEOUT, DELAY_MILLIS);
        } catch (Exception e) {
            // Reached when the result or its set-card command is missing.
            hideProgressDialog();
            ToastUtils.showToast("设置卡命令解析出错，请稍后重试");
            btnBuy.setOnClickListener(PurchaseActivity_bak.this);
        }
    }

    /**
     * Multiplies through BigDecimal values built from each double's string form, so 0.1 * 3 gives
     * 0.3 instead of 0.30000000000000004.
     */
    public static double multiply4(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
    
    /**
     * Last server-side step, reached when no arrears block the purchase and no set-card command
     * came back.
     */
    private void chargeByDeviceType(MeterChargeInfo meterChargeInfo){
        
        switch (DeviceTypeHelper.getTypeCode(deviceType)) {
            case DeviceTypeHelper.CODE_TYPE_BLE:
            case DeviceTypeHelper.CODE_TYPE_IC_CARD:
                try {
                    // A missing result or missing Bluetooth info throws here and ends in the catch
                    // below.
                    sendChargeCommand(meterChargeInfo.getReResult().getBluetoothInfo());
                } catch (Exception e) {
                    hideProgressDialog();
                    ToastUtils.showToast("数据解析出错，请稍后重试");
                    btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                }
                break;
            case DeviceTypeHelper.CODE_TYPE_LORA:
                // LoRa meters get no device command, and the purchase is reported as done here;
                // valveStatus is still -1 unless an earlier reply set it.
                EventBus.getDefault().post(new UpdateEvent(206, valveStatus));
                hideProgressDialog();
                ToastUtils.showToast("充值成功");
                finish();
                break;
            default:
                hideProgressDialog();
                btnBuy.setOnClickListener(PurchaseActivity_bak.this);
                ToastUtils.showToast("暂不支持的表类型" + deviceType);
                break;
        }
    }


    /**
     * 更新阀门状态
     *
     * @param valveStatusByte 状态
     */
    private void updateValveStatus(byte valveStatusByte) {
        // Bit 6 of the status byte is inverted: 0 stores 1, and 1 stores 0.
        int valveStatus = BluetoothUtil.getStatusBit(valveStatusByte, 6);
        this.valveStatus = (valveStatus == 0) ? 1 : 0;
    }
}
