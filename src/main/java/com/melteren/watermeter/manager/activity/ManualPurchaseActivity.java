/*
 * Lets a user pay a meter's outstanding charge from their wallet. onCreate reads the meter number
 * and reading details from the launching Intent, and loadMeterInfo asks the server for the charge,
 * which sets payMoney and meterInfo together. A tap on the buy button goes through onClick to
 * checkBalance. That fetches the wallet balance and either calls submitPurchase or offers a
 * recharge. After a successful payment, a manager also gets a receipt sent to PrintBillService,
 * and then the screen closes.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import printer.esc.EscPrinter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryPurchaseInfo;
import com.melteren.watermeter.bean.RequestSaveMeterData;
import com.melteren.watermeter.bean.SaveMeterDataResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserWallet;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.personal.activity.RechargeActivity;
import com.melteren.watermeter.readMeter.service.PrintBillService;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Locale;

public class ManualPurchaseActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.imgMeter)
    ImageView imgMeter;
    @BindView(R.id.tvMeterName)
    TextView tvMeterName;
    @BindView(R.id.tvMonkey)
    TextView tvMonkey;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    private UserInfo userInfo;
    private String meterNo;
    private SaveMeterDataResult meterInfo;
    private QueryPurchaseInfo purchaseInfo;
    private boolean waitingRecharge;
    /**
     * Wallet balance from the server, kept in hundredths of payMoney's unit: it is compared with
     * payMoney * 100 and shown as balance / 100f.
     */
    private int balance;
    /**
     * Whole units only, because the server's decimal chargeMoney is cast to int, dropping the
     * fraction. It stays 0 until loadMeterInfo succeeds.
     */
    private int payMoney;// 应付金额
    /**
     * Taken from the "isReadMeter" extra, defaulting to 0. It is sent to the server as is, and
     * when it is not 1 the request also carries endCode.
     */
    private int readMeter;
    /**
     * Value from the "endCode" extra, forwarded as the tired_measurement parameter unless
     * readMeter is 1.
     */
    private String endCode;
    /**
     * Decides whether a successful payment also prints a receipt.
     */
    private boolean manager;

    @Override
    public void onClick(View v) {
        // Three cases by amount. A negative charge shows an error only when readMeter is 0, and
        // otherwise the tap does nothing. Zero means nothing is due. A positive charge starts the
        // balance check. Because payMoney starts at 0, a tap before the meter info loads only
        // shows the nothing-due message, so no purchase can run with meterInfo still null.
        if (payMoney < 0) {
            if (readMeter==0){
                ToastUtils.show(getString(R.string.ErrorOfPayment));
            }
        } else if (payMoney == 0) {
            ToastUtils.show(getString(R.string.notPayThisMonth));
        } else {
            checkBalance();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_purchase);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_purchase, getString(R.string.manualPurchase));
        userInfo = MyApp.getInstance().getUserInfo();
        // The extras identify the meter and the reading that loadMeterInfo sends to the server.
        meterNo = getIntent().getStringExtra("meterNo");
        endCode = getIntent().getStringExtra("endCode");
        readMeter = getIntent().getIntExtra("isReadMeter", 0);
        manager = MyApp.getInstance().getUserInfo().isManager();
        // The activity itself handles the tap. submitPurchase detaches and re-attaches this same
        // listener around each payment request.
        btnBuy.setOnClickListener(this);
        loadMeterInfo();
    }

    /**
     * 提交购买
     */
    private void submitPurchase() {
        //防止重复点击
        btnBuy.setOnClickListener(null);
        showProgressDialog(getString(R.string.inPayment), false);
        // The hardware id comes from the meter number in the server's reply, not from the Intent
        // extra.
        purchaseInfo = new QueryPurchaseInfo();
        purchaseInfo.setUserId(userInfo.getUserId());
        purchaseInfo.setToken(userInfo.getToken());
        purchaseInfo.setHardwareId(meterInfo.getReResult().getMeterNo());
        // The server takes the amount in hundredths, so a charge of 12 is sent as 1200, matching
        // the balance check in checkBalance.
        purchaseInfo.setPayAmount(payMoney * 100);
        QueryPurchaseInfo.ReParam purchaseInfoRe = new QueryPurchaseInfo.ReParam();
        purchaseInfo.setReParam(purchaseInfoRe);
        HttpUtil.postJsonTyped(UrlConfig.queryWaterPaySuccessUrl, purchaseInfo.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                btnBuy.setOnClickListener(ManualPurchaseActivity.this);
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                // A retCode of "0" marks success. Any other code shows the server's message and
                // re-enables the button.
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtils.show(getString(R.string.paySuccess));
                    LogUtils.logInfo("缴费成功");
                    hideProgressDialog();
                    // printReceipt finishes the activity itself. If it throws, finish() in the
                    // catch still closes the screen, so a manager is never left on a page that was
                    // already paid.
                    if (manager) {
                        try {
                            printReceipt();
                        } catch (Exception e) {
                            finish();
                        }
                    }
                    finish();
                } else {
                    // 缴费失败
                    ToastUtils.show(baseResultBean.getRetMsg());
                    btnBuy.setOnClickListener(ManualPurchaseActivity.this);
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                btnBuy.setOnClickListener(ManualPurchaseActivity.this);
            }
        });
    }

    /**
     * Fetches the current wallet balance and routes to payment or to the recharge prompt. It must
     * run after loadMeterInfo has set payMoney, because the comparison uses that value.
     */
    private void checkBalance() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        BaseRequestBean bean = new BaseRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        HttpUtil.postJsonTyped(UrlConfig.getUserMoneyInfoUrl, bean.toJsonString(), UserWallet.class, new Callback2<UserWallet>() {
            @Override
            public void onFailure(String error) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(UserWallet userWallet) {
                hideProgressDialog();
                if ("0".equals(userWallet.getRetCode())) {
                    balance = userWallet.getReResult();
                    LogUtils.logInfo("balance = " + balance);
                    waitingRecharge = true;
                    // Example: a charge of 12 needs at least 1200. A balance of 1150 opens the
                    // insufficient-funds dialog, while 1200 or more goes straight to
                    // submitPurchase.
                    if (balance >= payMoney * 100) {
                        // 提交缴费数据
                        submitPurchase();
                    } else {
                        // The user stays on this screen. Tapping buy again after a recharge
                        // repeats the balance check from the start.
                        showInsufficientFundsDialog();
                    }

                } else
                    ToastUtils.show(userWallet.getRetMsg());
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 获取表具信息及应付金额
     */
    private void loadMeterInfo() {
        // Sends the meter number and reading flag to the server, which replies with the charge,
        // the meter details and a logo URL. A failure or a non-"0" retCode leaves payMoney at 0
        // and meterInfo null.
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        RequestSaveMeterData requestSaveMeterData = new RequestSaveMeterData();
        requestSaveMeterData.setUserId(userInfo.getUserId());
        requestSaveMeterData.setToken(userInfo.getToken());
        RequestSaveMeterData.ReParam saveMeterRe = new RequestSaveMeterData.ReParam();
        saveMeterRe.setMeterNo(meterNo);
        saveMeterRe.setIsReadMeter(readMeter);
        if (readMeter!=1){
            saveMeterRe.setTired_measurement(endCode);
        }
        requestSaveMeterData.setReParam(saveMeterRe);
        HttpUtil.postJsonTyped(UrlConfig.readWaterMeterInfoUrl, requestSaveMeterData.toJsonString(), SaveMeterDataResult.class, new Callback2<SaveMeterDataResult>() {
            @Override
            public void onFailure(String error) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(SaveMeterDataResult result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    // Example: a chargeMoney of "12.80" gives payMoney 12. The screen then shows
                    // 12, and the payment request carries 1200.
                    payMoney = (int)Double.parseDouble(result.getReResult().getChargeMoney());
                    LogUtils.logInfo("payMoney = " + payMoney);
                    tvMonkey.setText(String.valueOf(payMoney));
                    tvMeterName.setText(meterNo);
                    // Kept for submitPurchase, which needs the meter number, and for printReceipt,
                    // which needs the customer, device, operator and time fields.
                    meterInfo = result;
                    ImageLoader.loadImageWithFallback(mContext, result.getReResult().getDeviceLogoURL(), R.mipmap.my_normall_photo, imgMeter);
                } else
                    ToastUtils.show(result.getRetMsg());
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }
    private void loadMeterInfoForReading() {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        RequestSaveMeterData requestSaveMeterData = new RequestSaveMeterData();
        requestSaveMeterData.setUserId(userInfo.getUserId());
        requestSaveMeterData.setToken(userInfo.getToken());
        RequestSaveMeterData.ReParam saveMeterRe = new RequestSaveMeterData.ReParam();
        saveMeterRe.setMeterNo(meterNo);
        requestSaveMeterData.setReParam(saveMeterRe);
        HttpUtil.postJsonTyped(UrlConfig.getMeterPayMoneyUrl, requestSaveMeterData.toJsonString(), SaveMeterDataResult.class, new Callback2<SaveMeterDataResult>() {
            @Override
            public void onFailure(String error) {
                hideProgressDialog();
            }
            @Override
            public void onSuccess(SaveMeterDataResult result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    payMoney = (int)Double.parseDouble(result.getReResult().getChargeMoney());
                    LogUtils.logInfo("payMoney = " + payMoney);
                    tvMonkey.setText(String.valueOf(payMoney));
                    tvMeterName.setText(meterNo);
                    meterInfo = result;
                    ImageLoader.loadImageWithFallback(mContext, result.getReResult().getDeviceLogoURL(), R.mipmap.my_normall_photo, imgMeter);
                } else
                    ToastUtils.show(result.getRetMsg());
            }
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 打印小票
     */
    public void printReceipt() {
        MyApp.getInstance().getUserInfo();
        LogUtils.logInfo("打印小票信息： " + "客户姓名：" + meterInfo.getReResult().getUserName()
                + "\n设备名称：" + meterInfo.getReResult().getDeviceName()
                + "\n表号        ：" + meterInfo.getReResult().getMeterNo()
                + "\n充值金额：" + payMoney + "元"
                + "\n操作员    ：" + meterInfo.getReResult().getOperatorName()
                + "\n时间        ：" + meterInfo.getReResult().getPrintTime()
                + "\n");
        EscPrinter escPrinter = new EscPrinter();
        escPrinter.setAlignment(2);
        escPrinter.setFontSize(9);
        // The receipt text is built from string resources plus meterInfo fields, with the charged
        // amount passed into the printRechargeMoney format.
        String sendPrintStr = getString(R.string.printRecharge) + "\n\n"
                + "----------------------------------------"
                + getString(R.string.printUsername) + meterInfo.getReResult().getUserName()
                + getString(R.string.printDeviceName) + meterInfo.getReResult().getDeviceName()
                + getString(R.string.printDeviceName) + meterInfo.getReResult().getMeterNo()
                + "\n\n"

                + getString(R.string.printRechargeMoney, payMoney)
                + getString(R.string.printOperator) + meterInfo.getReResult().getOperatorName()
                + getString(R.string.printTime) + meterInfo.getReResult().getPrintTime()
                + "\n\n";

        // The text reaches the printing service only through the "SPRT" extra, so the service must
        // read that same key.
        Intent intent = new Intent(ManualPurchaseActivity.this, PrintBillService.class);
        intent.putExtra("SPRT", sendPrintStr);
        startService(intent);
        finish();
    }

    /**
     * 显示余额不足的对话框
     */
    public void showInsufficientFundsDialog() {
        InputDialog2 dialog = new InputDialog2(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.notSufficientFunds));
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
        // Example: a balance of 1150 becomes 11.5f, formatted with the floatFormatTwoBit resource
        // and placed into the whetherToRecharge prompt.
        String msg = String.format(Locale.getDefault(), getString(R.string.floatFormatTwoBit), balance / 100f);
        LogUtils.logInfo("msg = " + msg);
        dialog.setMessageText(getString(R.string.whetherToRecharge, msg));
        dialog.setCanceledOnTouchOutside(true);
        // Confirming opens RechargeActivity without closing this screen, so the user comes back to
        // the same charge afterwards.
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View sureView) {
                waitingRecharge = false;
                Intent intent = new Intent(mContext, RechargeActivity.class);
                startActivity(intent);
            }
        });
    }
}
