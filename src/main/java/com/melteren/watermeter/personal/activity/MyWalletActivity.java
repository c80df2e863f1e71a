/*
 * Shows the signed-in user's wallet balance and links to the recharge record, consumption record
 * and recharge screens. The balance is fetched on creation by posting the user's token and id. It
 * is fetched again when the recharge screen, opened with request code 109, returns a "content"
 * extra equal to the literal checked in onActivityResult. A progress dialog covers each request
 * and is hidden in every callback.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserWallet;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

	@BindView(R.id.tv_money)
	TextView tvMonkey;
	@BindView(R.id.tv_unit)
	TextView tvUnit;
	@BindView(R.id.tv_rechargeRecord)
	TextView tvRechargeRecord;
	@BindView(R.id.tv_consume)
	TextView tvConsume;
	@BindView(R.id.tv_recharge)
	TextView tvRecharge;

	/**
	 * Read once in onCreate from the application instance; each balance request takes its token
	 * and user id from it.
	 */
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		setTitleView(R.id.title_myWallet, getString(R.string.myWallet), false, 0);
		unbinder = ButterKnife.bind(this);
		setTitleWhiteStyle();
		mImmersionBar.statusBarView(R.id.top_view).fullScreen(true).addTag("myWallet").init();

		userInfo = MyApp.getInstance().getUserInfo();

		loadWalletBalance();
	}

	/**
	 * 查询钱包余额
	 */
	private void loadWalletBalance() {
		showProgressDialog();

		String url = UrlConfig.getUserMoneyInfoUrl;
		BaseRequestBean baseRequestBean = new BaseRequestBean();
		baseRequestBean.setToken(userInfo.getToken());
		baseRequestBean.setUserId(userInfo.getUserId());
		// Each of the three callbacks hides the progress dialog, so it is dismissed whichever path
		// the HTTP helper takes.
		HttpUtil.postJsonTyped(url, baseRequestBean.toJsonString(), UserWallet.class, new Callback2<UserWallet>() {
			@Override
			public void onSuccess(UserWallet userWallet) {
				hideProgressDialog();
				// A retCode of "0" counts as success. Any other code shows the server's message
				// and leaves the shown amount unchanged.
				if ("0".equals(userWallet.getRetCode())) {
					// The amount is divided by 100 and shown with two decimals, so 1234 becomes
					// "12.34".
					tvMonkey.setText(String.format("%.2f", userWallet.getReResult() / 100f));
				} else {
					ToastUtils.showToast(userWallet.getRetMsg());
				}
			}

			@Override
			public void onFailure(String s) {
				hideProgressDialog();
			}

			@Override
			public void onResponse(String s) {
				hideProgressDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return without extras is ignored, so leaving the recharge screen without a result does
		// not reload the balance.
		if (null == data || null == data.getExtras()) {
			return;
		}
		Bundle bundle = data.getExtras();
		String result = bundle.getString("content");
		// Only the recharge screen's request code can trigger a refresh.
		if (requestCode == 109) {
			if ("成功".equals(result)) {
				LogUtils.logInfo("回调刷新数据。。");
				loadWalletBalance();
			}
		}
	}

	@OnClick({R.id.tv_rechargeRecord, R.id.tv_consume, R.id.tv_recharge})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_rechargeRecord:
				Intent rechargeRecordIntent = new Intent(mContext, RechargeRecordActivity.class);
				startActivity(rechargeRecordIntent);
				break;
			case R.id.tv_consume:
				Intent consumeIntent = new Intent(mContext, ConsumeRecordActivity.class);
				startActivity(consumeIntent);
				break;
			case R.id.tv_recharge:
				Intent rechargeIntent = new Intent(mContext, RechargeActivity.class);
				// Started for a result so that a finished recharge can call loadWalletBalance
				// again.
				startActivityForResult(rechargeIntent, 109);
				break;
		}
	}
}
