/*
 * Pays a property fee for one meter from the user's wallet. start packs the amount in cents,
 * years, meter number and title into the intent, and init shows the amount read-only. A click on
 * btnBuy runs checkBalance, which fetches the wallet balance and either calls payPropertyFee or
 * offers recharging through a dialog. The progress dialog opened in checkBalance stays up through
 * payPropertyFee's request and is hidden in its callbacks.
 */
package com.melteren.watermeter.readMeter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.PurchasePropertyFeeRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserWallet;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.personal.activity.RechargeActivity;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Locale;

/**
 * 缴纳物业费
 */
public class PurchasePropertyFeeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgMeter)
    ImageView imgMeter;
    @BindView(R.id.tvMeterName)
    TextView tvMeterName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    /**
     * Fee in cents, read from the EXTRA_AMOUNT extra; it is 0 when the extra is missing.
     */
    private long amount;
    private String years;
    private String meterNo;
    private String title;

    /**
     * Keys shared by start and init; changing one side without the other leaves the matching field
     * at its default.
     */
    private static final String EXTRA_AMOUNT = "monkey";
    private static final String EXTRA_YEARS = "years";
    private static final String EXTRA_NO = "no";
    private static final String EXTRA_TITLE = "current_title";
    /**
     * Wallet balance in cents from the last checkBalance reply; it drives both the comparison with
     * amount and the recharge dialog text.
     */
    private int balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_property_fee);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_purchase_property_fee, getString(R.string.purchase_property_fee));
        init();
    }

    private void init() {
        amount = getIntent().getLongExtra(EXTRA_AMOUNT, 0);
        years = getIntent().getStringExtra(EXTRA_YEARS);
        meterNo = getIntent().getStringExtra(EXTRA_NO);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        btnBuy.setOnClickListener(this);

        // Cents become a two-decimal string, so an amount of 12345 gives "123.45"; the same text
        // fills the disabled input and the owed-fee label.
        String money = String.format("%.2f", (float) amount / 100);
        etMoney.setText(money);
        etMoney.setEnabled(false);
        tvMeterName.setText(String.format(getString(R.string.owePropertyFee), money));
    }

    /**
     * Only a retCode of "0" counts as a balance reply. With balance 15000 and amount 12345 the
     * payment proceeds, while balance 5000 hides the progress dialog and opens the recharge
     * prompt.
     */
    private void checkBalance() {
        showProgressDialog(getString(R.string.payFee), false);
        UserInfo info = MyApp.getInstance().getUserInfo();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(info.getToken());
        baseRequestBean.setUserId(info.getUserId());
        HttpUtil.postJsonTyped(UrlConfig.getUserMoneyInfoUrl, baseRequestBean.toJsonString(), UserWallet.class, new Callback2<UserWallet>() {
            @Override
            public void onResponse(String jsonObject) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(UserWallet userWallet) {
                if ("0".equals(userWallet.getRetCode())) {
                    balance = userWallet.getReResult();
                    LogUtils.logInfo("balance = " + balance);
                    // Both values are in cents and are compared as integers, so no rounding enters
                    // the check.
                    if (balance >= amount) {
                        payPropertyFee();
                    } else {
                        hideProgressDialog();
                        showInsufficientFundsDialog();
                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showToast(userWallet.getRetMsg());
                }
            }
        });
    }

    /**
     * Sends the meter number and years with the user's token and id. On retCode "0" it shows the
     * success toast with title appended and closes the screen; any other retCode shows the server
     * message.
     */
    private void payPropertyFee() {
        PurchasePropertyFeeRequestBean purchasePropertyFeeRequestBean = new PurchasePropertyFeeRequestBean();
        UserInfo info = MyApp.getInstance().getUserInfo();
        purchasePropertyFeeRequestBean.setToken(info.getToken());
        purchasePropertyFeeRequestBean.setUserId(info.getUserId());
        PurchasePropertyFeeRequestBean.ReParam reParam = new PurchasePropertyFeeRequestBean.ReParam();
        // Removes every "JX" and then any leading zeros, so "JX000123" becomes "000123" and then
        // "123"; the field keeps the stripped value.
        meterNo = meterNo.replace("JX", "");
        meterNo = meterNo.replaceAll("^(0+)", "");
        reParam.setMeterNo(meterNo);
        reParam.setYears(years);
        purchasePropertyFeeRequestBean.setReParam(reParam);
        HttpUtil.postJsonTyped(UrlConfig.addPropertyDetailedUrl, purchasePropertyFeeRequestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onResponse(String jsonObject) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBeanHex) {
                hideProgressDialog();
                if ("0".equals(baseResultBeanHex.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.propertyfee_successfully) + title);
                    finish();
                } else {
                    ToastUtils.showToast(baseResultBeanHex.getRetMsg());
                }
            }
        });
    }

    /**
     * 显示充值弹出的对话框
     */
    public void showInsufficientFundsDialog() {
        btnBuy.setOnClickListener(this);
        final InputDialog2 dialog2 = new InputDialog2(mContext);
        dialog2.show();
        dialog2.setMessageGravity(Gravity.LEFT);
        dialog2.setTitleText(getString(R.string.notSufficientFunds));
        dialog2.showCancelButton();
        dialog2.setButtonTexts(getString(R.string.no), getString(R.string.yes));
        // Shows the current balance in the recharge question, so 5000 cents appears as "50.00".
        String msg = String.format(Locale.getDefault(), "%.2f", (float) balance / 100);
        LogUtils.logInfo("msg = " + msg);
        dialog2.setMessageText(String.format(getString(R.string.whetherToRecharge), msg));
        dialog2.setCanceledOnTouchOutside(true);
        // Only the confirm button gets a listener; it opens RechargeActivity without finishing
        // this screen.
        dialog2.setSureListener(new InputDialog2.SureListener() {

            @Override
            public void onSure(View v) {
                startActivity(new Intent(mContext, RechargeActivity.class));
            }

        });
    }

    /**
     * Each click starts a fresh balance check, so the wallet is read again before every payment
     * attempt.
     */
    @Override
    public void onClick(View v) {
        checkBalance();
    }

    /**
     * Entry point for callers, with amount in cents; payPropertyFee strips any "JX" and leading
     * zeros from meterNo before sending it.
     */
    public static void start(Context from, long amount, String years, String meterNo, String title) {
        Intent intent = new Intent(from, PurchasePropertyFeeActivity.class);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_YEARS, years);
        intent.putExtra(EXTRA_NO, meterNo);
        intent.putExtra(EXTRA_TITLE, title);
        from.startActivity(intent);
    }
}
