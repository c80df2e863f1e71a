/*
 * Runs the search screen that lets a phone find a nearby gateway and hand it Wi-Fi credentials.
 * After launch with a device type, SSID and password, onCreate starts a 600-second countdown and,
 * one second later, sends a small JSON message with the SSID, password and user id to the gateway
 * over TCP on a background thread. A successful reply or a matching local push broadcast adds a
 * gateway entry to a shared list, deduplicated by sid, which backs the RecyclerView. Tapping an
 * entry opens AddSmartDeviceActivity and closes this screen, and onDestroy stops the timers,
 * socket, receiver and Wi-Fi request.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SmartRcSearchActivity extends BaseActivity implements GatewayWifiManager.GatewayResultListener {

	private static final String EXTRA_DEVICE_TYPE = "device_type";
	private static final String EXTRA_SSID = "ssid";
	private static final String EXTRA_PASS = "pass";

	@BindView(R.id.recyc_view)
	RecyclerView mRecycView;
	@BindView(R.id.tv_time)
	TextView     mTimeView;
	@BindView(R.id.tv_search_count)
	TextView     mSearchCountView;

	SmartRcAdapter mAdapter;

	private GatewayPushReceiver mReceiver;
	/**
	 * Push results whose device type matches the launch type; the same list is handed to the
	 * adapter after each push.
	 */
	private List<GatewayPushResult> mPushResults = new ArrayList<GatewayPushResult>();

	/**
	 * Backing list of the adapter; entries come from TCP replies and pushes, and both paths skip a
	 * sid that is already present.
	 */
	private List<MultifuncationGatwayResultBean> mGatewayResults = new ArrayList<>();

	private int mDeviceType = -1;
	private String mSsid = "";
	private String mPassword = "";
	/**
	 * Written by the worker thread in sendTcpMessage and read on the main thread in onDestroy;
	 * volatile makes the new socket visible there so it can be closed.
	 */
	private volatile Socket mTcpSocket;
	/**
	 * Counted down once per second by MSG_SEARCH_COUNTDOWN and shown in mTimeView.
	 */
	private int mCountdown = 600; // 十分钟倒计时

	private void initViews() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		mRecycView.setLayoutManager(linearLayoutManager);
		mAdapter = new SmartRcAdapter(this, mGatewayResults);
		mAdapter.setOnItemClickListener(new SmartRcAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The sid becomes hardwareId and the serial number becomes camera_device_id; the
				// device type sent onward is a fixed value rather than mDeviceType.
				MultifuncationGatwayResultBean gatwayResultBean = mGatewayResults.get(position);
				Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
				intent.putExtra("hardwareId", gatwayResultBean.getSid());
				intent.putExtra("gatewayMac", "");
				intent.putExtra("deviceType", 194);
				intent.putExtra("device_logo", "");
				intent.putExtra("deviceName", "");
				intent.putExtra("camera_device_id", gatwayResultBean.getSerialNum());
				startActivity(intent);
				// Finishing removes the search screen, so going back from the add screen skips it.
				finish();
			}
		});
		mRecycView.setAdapter(mAdapter);
	}

	/**
	 * Listens only through LocalBroadcastManager, so only broadcasts sent inside this app reach
	 * GatewayPushReceiver.
	 */
	public void registerGatewayReceiver() {
		try
		{
			mReceiver = new GatewayPushReceiver();

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.setPriority(1000);
			intentFilter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
			LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_multigatway_device);
		unbinder = ButterKnife.bind(this);
		setTitleView(R.id.title_search_camera, getString(R.string.camera_search_device), false, 0);
		mTitleName.setTextColor(this.getResources().getColor(R.color.white));
		imgRight.setVisibility(View.GONE);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText(R.string.common_help);

		mDeviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, -1);
		mSsid = getIntent().getStringExtra(EXTRA_SSID);
		mPassword = getIntent().getStringExtra(EXTRA_PASS);
		// -1 is the default when the extra is missing, and the screen closes before any socket or
		// timer work starts.
		if (mDeviceType == -1) {
			ToastUtils.showToast(getString(R.string.device_type_error));
			finish();
		} else {
			initViews();
			// The TCP send waits one second, while the first countdown tick runs at once.
			mHandler.sendEmptyMessageDelayed(MSG_CONNECT_SOCKET, 1000);
			mHandler.sendEmptyMessage(MSG_SEARCH_COUNTDOWN);
			GatewayWifiManager.getInstance(mContext).forceSendByWifi();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages are removed so that no connect or countdown step runs after the
		// activity is gone.
		mHandler.removeMessages(MSG_CONNECT_SOCKET);
		mHandler.removeMessages(MSG_SEARCH_COUNTDOWN);
		Socket tcpSocket = mTcpSocket;
		if (tcpSocket != null) {
			try {
				// Closing from this thread makes a connect or read that is blocked on the worker
				// thread throw, which ends that thread through the catch in sendTcpMessage.
				tcpSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		GatewayWifiManager.getInstance(mContext).releaseSocket();
		if (mReceiver != null) {
    		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    	}
		GatewayWifiManager.getInstance(mContext).releaseWifiRequest();
	}

	private static final int MSG_CONNECT_SOCKET     = 0x01;
	private static final int MSG_SEARCH_COUNTDOWN   = 0x02;

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_CONNECT_SOCKET: {
					sendWifiConfig();
					break;
				}
				case MSG_SEARCH_COUNTDOWN: {
					// The first tick runs at once, so the display starts at 599. Each tick
					// schedules the next until the value reaches 0, about 600 seconds later, and
					// then stays at 0.
					mCountdown--;

					if (mCountdown <= 0) {
						mCountdown = 0;
					} else {
						mHandler.sendEmptyMessageDelayed(MSG_SEARCH_COUNTDOWN, 1000);
					}
					if (mTimeView != null) {
						mTimeView.setText(mCountdown + "");
					}

					break;
				}
				default:
					break;
			}
		}
	};

	/**
	 * Registers the push receiver, builds the payload, and sends it on a new thread because socket
	 * I/O cannot run on the main thread.
	 */
	void sendWifiConfig() {
		registerGatewayReceiver();
		String userId = "";
		if (MyApp.getInstance().getUserInfo() != null) {
			// With no logged-in user, uid is sent as an empty string.
			userId = MyApp.getInstance().getUserInfo().getUserId() + "";
		}
		final String SOCKET_COL = ",";
		final String socketData = "{\"ssid\":" + "\"" + escapeJson(mSsid) + "\"" + SOCKET_COL + "\"password\":" + "\"" + escapeJson(mPassword) + "\"" + SOCKET_COL + "\"uid\":" + "\"" + userId + "\"" + "}";
		// 日志中不打印wifi密码
		LogUtils.logDebug("准备发送的socket数据====" + "{\"ssid\":\"" + escapeJson(mSsid) + "\",\"uid\":\"" + userId + "\"}");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The host can be overridden through a JVM system property; otherwise the fixed
				// default is used, always on port 40000.
				final String gatewayHost = System.getProperty("watermeter.deviceHost", "192.168.4.1");
				final int gatewayPort = 40000;
				sendTcpMessage(gatewayHost, gatewayPort, socketData);
			}
		}).start();
	}

	// 转义JSON字符串中的反斜杠和双引号
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again; a"b\c becomes a\"b\\c. Other control characters are left
		// unchanged.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private void handleTcpResponse(final String response) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(response)) {
					LogUtils.logDebug("收到了硬件tcp返回的数据：" + response);
					try {
						Gson gson = new Gson();
						MultifuncationGatwayResultBean result = gson.fromJson(response, MultifuncationGatwayResultBean.class);
						// Only a retCode of "200" adds the gateway and then asks WifiHelper to
						// rejoin the given WPA network. A parse failure or a null result ends up
						// in the catch below.
						if ("200".equals(result.getRetCode())) {
							onGatewayResult(result);
							// 连接wifi
							new WifiHelper(mContext).connectWifi(mSsid, mPassword, WifiHelper.SecurityType.TYPE_PASSWORD_WPA);
						}
					} catch (Exception e) {
						e.printStackTrace();
						LogUtils.logError("handerResult 22 出异常了：" + e.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Entry point for other screens; gatewayType is stored as the device type that onCreate checks
	 * and the receiver filters on.
	 */
	public static void launch(Context context, int gatewayType, String ssid, String pass) {
		Intent intent = new Intent(context, SmartRcSearchActivity.class);
		intent.putExtra(EXTRA_DEVICE_TYPE, gatewayType);
		intent.putExtra(EXTRA_SSID, ssid);
		intent.putExtra(EXTRA_PASS, pass);
		context.startActivity(intent);
	}

	@Override
	public void onGatewayResult(final MultifuncationGatwayResultBean result) {
		LogUtils.logDebug("SmartRcSearchActivity gatwayCallBack===========");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the UI thread because the adapter and the count label may only be
				// changed there.
				if (result != null && mGatewayResults != null && mAdapter != null) {

					boolean contains = false;
					for (MultifuncationGatwayResultBean bean : mGatewayResults) {
						// Entries are matched by sid, so a gateway that replies twice is listed
						// only once.
						if (bean.getSid().equals(result.getSid())) {
							contains = true;
							break;
						}
					}
					if (!contains) {
						mGatewayResults.add(result);
						mAdapter.notifyDataSetChanged();
						mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), mGatewayResults.size()));
					}

				}
			}
		});
	}

	private class GatewayPushReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(action)) {
				// The push carries a GatewayPushResult parcel under the "object" key.
				GatewayPushResult pushResult = intent.getParcelableExtra("object");
				LogUtils.logInfo("接收到的推送数据 = " + pushResult.toJsonString() + ", 获取通知的类型：" + pushResult.getDeviceType());

				if (mDeviceType == pushResult.getDeviceType()) {
					// Unregistering after the first matching push means later pushes are not
					// handled on this screen.
					if (mReceiver != null) {
    					LocalBroadcastManager.getInstance(SmartRcSearchActivity.this).unregisterReceiver(mReceiver);
					}
					addGatewayResult(pushResult);
					mPushResults.add(pushResult);
					mAdapter.setPushResults(mPushResults);
				}
			}

		}
	}

	private void addGatewayResult(GatewayPushResult pushResult) {
		// When the list is empty, the entry is added here; the loop below then finds it, so it is
		// not added twice.
		if (mGatewayResults.size() == 0) {
			MultifuncationGatwayResultBean gatewayResult = new MultifuncationGatwayResultBean();
			gatewayResult.setSid(pushResult.getGatewayMac());
			gatewayResult.setRetCode("200");
			gatewayResult.setRetMsg("success");
			mGatewayResults.add(gatewayResult);
		}

		boolean contains = false;
		for (MultifuncationGatwayResultBean bean : mGatewayResults) {
			if (bean.getSid().equals(pushResult.getGatewayMac())) {
				contains = true;
				break;
			}
		}
		if (!contains) {
			MultifuncationGatwayResultBean gatewayResult = new MultifuncationGatwayResultBean();
			gatewayResult.setSid(pushResult.getGatewayMac());
			gatewayResult.setRetCode("200");
			gatewayResult.setRetMsg("success");
			mGatewayResults.add(gatewayResult);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread; the adapter refresh below runs on the calling thread.
				mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), mGatewayResults.size()));
			}
		});
		mAdapter.notifyDataSetChanged();
	}

	private void sendTcpMessage(String host, int port, final String message) {
		Socket socket = null;
		try {
			socket = new Socket();
			mTcpSocket = socket;
			// Connects with no timeout set, so it can block until the OS gives up or onDestroy
			// closes the socket.
			socket.connect(new InetSocketAddress(host, port));
			InputStream input =  socket.getInputStream();
			PrintWriter out = new PrintWriter(socket.getOutputStream());
			out.write(message);
			out.flush();
			// Half-closing the output tells the gateway that the request is complete while the
			// socket can still read its reply.
			socket.shutdownOutput();
			byte[] tmpbuf = new byte[2048];
			// Makes a single read of at most 2048 bytes, so a longer or split reply is cut short.
			// A read that returns -1 or 0 gives an empty string, which handleTcpResponse ignores.
			int readNum = input.read(tmpbuf);
			final String response = readNum > 0 ? new String(tmpbuf, 0, readNum) : "";
			socket.close();
			handleTcpResponse(response);
			LogUtils.logDebug("socket信息发送成功，" + " resoponse====" + response);
		} catch (Exception e) {
			// Any connect, write or read failure, including one caused by onDestroy closing the
			// socket, ends here with no retry.
			LogUtils.logDebug("socket 连接失败----======：" + e.getMessage());
			e.printStackTrace();
			try {
				if (socket != null && !socket.isClosed()) {
					socket.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
}
