/*
 * Lets the user choose a recharge amount and a payment channel, asks the server to create a
 * charge, and hands the returned package to the Ping++ SDK. onClick stores the choice in amount
 * and paymentChannel. Confirm turns the amount into an int, builds a PayRequest and starts
 * PaymentTask, which posts it in the background through postJson and parses the reply into
 * payResult. The SDK's answer comes back in onActivityResult, and a "success" there triggers
 * reportChargeBack. That method sends payResult's prepay id to the server and, when the server
 * answers retCode "0", returns result 200 and finishes.
 */
package com.melteren.watermeter.personal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.ChargeBack;
import com.melteren.watermeter.bean.PayRequest;
import com.melteren.watermeter.bean.PayResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.pingplusplus.android.Pingpp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Locale;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rg_recharge)
    RadioGroup rgRecharge;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rb_weChat)
    RadioButton rbWeChat;
    @BindView(R.id.img_weChat)
    ImageView imgWeChat;
    @BindView(R.id.rl_weChat)
    RelativeLayout rlWeChat;
    @BindView(R.id.btn_payConfirm)
    Button btnPayConfirm;

    /**
     * These strings are sent as the charge channel in PayRequest; onClick only ever assigns the
     * Alipay and WeChat values.
     */
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final String CHANNEL_WX = "wx";
    private static final String CHANNEL_QPAY = "qpay";      //QQ钱包
    private static final String CHANNEL_UPACP = "upacp";    //银联
    private static final String CHANNEL_BFB_WAP = "bfb_wap";    //百度钱包
    private static final String CHANNEL_JDPAY_WAP = "jdpay_wap";    //京东钱包

    /**
     * This is the amount selected when the page opens and the one restored by rb4; it is kept as a
     * digit string and parsed to an int only on confirm.
     */
    private final static String DEFAULT_AMOUNT = "1000";

    /**
     * 支付渠道
     */
    private String paymentChannel;

    /**
     * 充值金额
     */
    private String amount;

    /**
     * Read once in onCreate; its token and userId go into both the charge request and the
     * charge-back report.
     */
    private UserInfo userInfo;
    /**
     * Set in onPostExecute from the latest charge reply and read later by reportChargeBack for the
     * prepay id, so it links the two requests.
     */
    private PayResult payResult;

    /**
     * Blocking JSON POST with 8-second connect and read timeouts; it must run off the main thread,
     * as PaymentTask does. It returns the response body on HTTP 200 and null on any other status,
     * and connection or timeout errors propagate as IOException.
     */
    private static String postJson(String url, String json) throws IOException {
        LogUtils.logInfo("url = " + url);
        URL realUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
        try {
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(8000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        OutputStream outputStream = conn.getOutputStream();
        // The body is encoded with the platform default charset, and the output stream is closed
        // before the response code is read.
        outputStream.write(json.getBytes());
        outputStream.close();
        if (conn.getResponseCode() == 200) {
            InputStream inputStream = conn.getInputStream();
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuilder result = new StringBuilder();
            String line = null;
            // readLine drops line breaks, so a multi-line body comes back joined into one string;
            // JSON still parses that way.
            while ((line = bufferReader.readLine()) != null) {
                result.append(line);
            }
            bufferReader.close();
            return result.toString();
        } else {
            return null;
        }
        } finally {
            // Runs on both return paths and when an exception is thrown.
            conn.disconnect();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_recharge, getString(R.string.recharge));
        rlAlipay.setOnClickListener(this);
        rlWeChat.setOnClickListener(this);
        btnPayConfirm.setOnClickListener(this);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rb4.setOnClickListener(this);

        // Alipay and DEFAULT_AMOUNT are preset, so confirm can be pressed without tapping any
        // option.
        paymentChannel = CHANNEL_ALIPAY;
        amount = DEFAULT_AMOUNT;

        userInfo = MyApp.getInstance().getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The last amount button tapped decides the amount; each stores a fixed digit string.
            case R.id.rb1:
                amount = "5000";
                LogUtils.logInfo("click 5000");
                break;
            case R.id.rb2:
                amount = "10000";
                LogUtils.logInfo("click 10000");
                break;
            case R.id.rb3:
                amount = "50000";
                LogUtils.logInfo("click 50000");
                break;
            case R.id.rb4:
                amount = DEFAULT_AMOUNT;
                LogUtils.logInfo("click 1000");
                break;
            // The listener sits on the whole row, and both radio buttons are set by hand, so
            // exactly one channel shows as checked and it matches paymentChannel.
            case R.id.rl_alipay:
                rbAlipay.setChecked(true);
                rbWeChat.setChecked(false);
                paymentChannel = CHANNEL_ALIPAY;
                break;
            case R.id.rl_weChat:
                rbAlipay.setChecked(false);
                rbWeChat.setChecked(true);
                paymentChannel = CHANNEL_WX;
                break;

            case R.id.btn_payConfirm:
                // Either guard returns before the progress dialog is shown and before any request
                // is made.
                if (TextUtils.isEmpty(paymentChannel)) {
                    return;
                }
                if (amount.equals("")) {
                    return;
                }
                showProgressDialog();
                LogUtils.logInfo("开始调用支付流程。。。。");
                // Builds a regex character class holding the Chinese currency symbol, comma,
                // whitespace and dot, and removes all of them from the amount. For example, "5000"
                // stays "5000", and "1,000" becomes "1000". A dot is removed too, so no fractional
                // part survives.
                String pattern = String.format("[%s, \\s.]", NumberFormat.getCurrencyInstance(
                        Locale.CHINA).getCurrency().getSymbol(Locale.CHINA));
                String amountString = amount.toString().replaceAll(pattern, "");
                BigDecimal bigDecimal = new BigDecimal(amountString);
                // The BigDecimal has no fraction, so its string is plain digits; "5000" gives the
                // int 5000. A value beyond int range would throw NumberFormatException here.
                int intAmount = Integer.valueOf(bigDecimal.toString());
                LogUtils.logInfo("amount = " + intAmount);
                PayRequest payRequest = new PayRequest();
                payRequest.setToken(userInfo.getToken());
                payRequest.setUserId(userInfo.getUserId());
                payRequest.setChargeChannel(paymentChannel);
                payRequest.setTotalFee(intAmount);
                // The confirm button is detached in onPreExecute and reattached in
                // onActivityResult, or in onPostExecute when no payment is started.
                new PaymentTask().execute(payRequest.toJsonString());
                break;
        }
    }

    /**
     * Does the network call in doInBackground and handles the reply on the main thread, where it
     * can touch views and start the SDK.
     */
    class PaymentTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String payObj = params[0];
            String result = null;
            // Any exception is printed and turns into a null result, which onPostExecute handles
            // the same way as a non-200 reply.
            try {
                result = postJson(UrlConfig.chargeUrl, payObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            btnPayConfirm.setOnClickListener(null);
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result means no usable reply, so the listener is reattached and an error
            // dialog is shown.
            if (result == null) {
                hideProgressDialog();
                btnPayConfirm.setOnClickListener(RechargeActivity.this);
                showAlertDialog(getString(R.string.request_error), getString(R.string.please_check_url), getString(R.string.url_can_not_get));
                return;
            }
            Gson gson = new Gson();
            // A reply of empty text can make Gson return null, which the next check handles.
            payResult = gson.fromJson(result, PayResult.class);
            if (null == payResult) {
                ToastUtils.showToast(getString(R.string.request_error_two));
                btnPayConfirm.setOnClickListener(RechargeActivity.this);
            } else if (!TextUtils.isEmpty(payResult.getPackages())) {
                Pingpp.createPayment(RechargeActivity.this, payResult.getPackages());
            } else {
                btnPayConfirm.setOnClickListener(RechargeActivity.this);
            }
            // Hides the dialog on every non-null path, including after the SDK payment screen has
            // been started.
            hideProgressDialog();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reattached first, for any request code, so the button works again whatever the payment
        // outcome.
        btnPayConfirm.setOnClickListener(this);
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Result codes other than RESULT_OK, and pay_result values not listed below, show
            // nothing.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /*
                 * 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                if ("success".equals(result)) {
                    // Only a successful payment is reported back to the server.
                    ToastUtils.showToast(getString(R.string.paymentSuccess));
                    reportChargeBack();
                } else if ("fail".equals(result)) {
                    ToastUtils.showToast(getString(R.string.paymentFail));
                } else if ("cancel".equals(result)) {
                    ToastUtils.showToast(getString(R.string.cancelPayment));
                } else if ("invalid".equals(result)) {
                    ToastUtils.showToast(getString(R.string.please_install_payment_client));
                }
            }
        }
    }

    /**
     * 付款成功后把支付参数传回后台服务器
     */
    private void reportChargeBack() {
        // Uses payResult from the last charge reply, so it depends on onPostExecute having stored
        // a non-null payResult.
        ChargeBack chargeBack = new ChargeBack();
        chargeBack.setReParam(payResult.getPrepayid());
        chargeBack.setToken(userInfo.getToken());
        chargeBack.setUserId(userInfo.getUserId());

        HttpUtil.postJsonTyped(UrlConfig.chargeBackForWealthUrl, chargeBack.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                //后台确认成功后返回结果并关闭页面
                if ("0".equals(baseResultBean.getRetCode())) {
                    LogUtils.logInfo("发送后台数据成功。");
                    Intent intent = new Intent();
                    intent.putExtra("content", "成功");
                    // Hands result code 200 and a "content" extra back to the activity that
                    // started this one.
                    setResult(200, intent);
                    finish();
                }
            }

            // Failures of the report are ignored, and the user stays on this page.
            @Override
            public void onFailure(String content) {

            }

            @Override
            public void onResponse(String next) {

            }
        });
    }

    /**
     * Puts the title on the first line of the message body and adds each non-empty message on its
     * own line; ("A", "", "C") gives "A\nC". The dialog's own title is always the prompt string.
     */
    public void showAlertDialog(String title, String msg1, String msg2) {
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(str);
        builder.setTitle(getString(R.string.prompt));
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }
}
