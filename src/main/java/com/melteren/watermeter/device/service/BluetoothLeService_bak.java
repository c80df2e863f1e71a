/*
 * Bound Android service that owns one GATT client connection and reports its events as broadcasts.
 * A client binds, gets the instance through LocalBinder, calls initialize to fetch the adapter and
 * then calls connect; the outcome arrives in gattCallback. Connection changes update
 * BluetoothUtil.connectState and MyApp.bluetoothDevice, while discovery, reads and notifications
 * become broadcast intents, with characteristic values sent as EXTRA_DATA bytes. Descriptor writes
 * run one at a time: setCharacteristicNotification queues them, writeNextDescriptor issues the
 * head, and each onDescriptorWrite removes it and issues the next.
 */
package com.melteren.watermeter.device.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.ble.BleConstants;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

@SuppressLint("NewApi")
public class BluetoothLeService_bak extends Service {
	private final static String TAG = "BluetoothLeService"; // 默认的Log的Tag
	// 定义设备状态
	private static final int STATE_DISCONNECTED = 0;
	private static final int STATE_CONNECTING = 1;
	private static final int STATE_CONNECTED = 2;

	// 表示连接和检索到的GATT服务的意图
	public final static String ACTION_GATT_CONNECTED = "NAME_WATER_METER.ACTION_GATT_CONNECTED"; // 连接成功的action
	public final static String ACTION_GATT_DISCONNECTED = "NAME_WATER_METER.ACTION_GATT_DISCONNECTED"; // 连接断开的action
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "NAME_WATER_METER.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "NAME_WATER_METER.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "NAME_WATER_METER.EXTRA_DATA";
	/**
	 * Parsed when the class loads; UUID.fromString throws IllegalArgumentException if
	 * BleConstants.SERVICE_UUID is not in UUID form.
	 */
	public final static UUID SERVICE_UUID = UUID.fromString(BleConstants.SERVICE_UUID);

	/**
	 * Set only after connectGatt returns a non-null client.
	 */
	private String deviceAddress; // 连接的设备的地址
	private BluetoothGatt bluetoothGatt; // 连接的GATT服务
	private BluetoothAdapter bluetoothAdapter;
	private String lastAddress;
	private BluetoothDevice bluetoothDevice;
	private BluetoothManager bluetoothManager;
	private Boolean autoConnect = false;
	private long timeoutMillis = 3000;
	private boolean reconnecting = false;
	/**
	 * The head is the descriptor whose write is in progress. Both client calls and GATT callbacks
	 * touch the queue, so every access holds its monitor.
	 */
	private final Queue<BluetoothGattDescriptor> descriptorWriteQueue = new LinkedList<>();
	/**
	 * Returns null before connect, after close, or if the call throws; the list is filled only
	 * after onServicesDiscovered reports success.
	 */
	public List<BluetoothGattService> getServices() {
		try {
			if (bluetoothGatt == null) {
				return null;
			}
			return bluetoothGatt.getServices();
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * 初始化 获得蓝牙
	 */
	public boolean initialize() {
		// Must succeed before connect, disconnect, readCharacteristic or
		// setCharacteristicNotification do anything, because each of them checks bluetoothAdapter
		// first.
		bluetoothAdapter = MyApp.getInstance().getBluetoothAdapter();
		if (bluetoothAdapter == null) {
			LogUtils.logErrorWithTag(TAG,"Unable to obtain a BluetoothAdapter.");
			return false;
		}
		return true;
	}
	
	/*
	 * Activity 和 Service绑定
	 */
	 @Override
	public IBinder onBind(Intent intent) {
		 LogUtils.logInfo("service onBind");
		// Every bind gets the same LocalBinder, so all clients share this instance and its
		// connection.
		return binder;
	}

	 @Override
	 public boolean onUnbind(Intent intent) {
		// Android calls onUnbind once all clients have unbound, so the connection is closed when
		// none remain.
		close();
		return super.onUnbind(intent);
	}
	 /**
	  * GATT 回调
	  */
	 private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		 @Override
		 public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			 if(newState == BluetoothProfile.STATE_CONNECTED){
				 // Discovery starts right away and its result comes later in onServicesDiscovered;
				 // the connected state and the broadcast do not wait for it.
				 boolean discovering = gatt.discoverServices(); 
				 BluetoothUtil.connectState = STATE_CONNECTED;
				 broadcastAction(ACTION_GATT_CONNECTED);
				 MyApp.bluetoothDevice = bluetoothDevice;
				 LogUtils.logErrorWithTag(TAG,"Connected to GATT server， status = "+status);
				 LogUtils.logErrorWithTag(TAG,"Attempting to start service discovery:" + discovering);
			 }else if(newState == BluetoothProfile.STATE_DISCONNECTED){
				 LogUtils.logErrorWithTag(TAG,"Disconnected from GATT server， status = "+status);
				 // A non-zero status closes the callback's client at once; with either status, the
				 // stored client is also closed below.
				 if(status != 0){
				 	LogUtils.logError("关闭之的前连");
					 gatt.close();
				 }else{
				 	LogUtils.logError("信号太弱，连接失败");
				 }
				 broadcastAction(ACTION_GATT_DISCONNECTED);
				 // Reads connectState before the reset below, so the first word is logged when an
				 // established link dropped and the second when the attempt never connected.
				 LogUtils.logInfoWithTag(TAG,"设备连接"+(BluetoothUtil.connectState == STATE_CONNECTED?"关闭":"失败"));
				 MyApp.bluetoothDevice = null;
				 BluetoothUtil.connectState = STATE_DISCONNECTED;
				 if(bluetoothGatt!=null){
					 bluetoothGatt.close();
				 }
			 }else{
				 LogUtils.logError("newState = "+newState);
			 }
		 }
		 @Override
		 public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			 LogUtils.logInfo("---> onServicesDiscovered  services size = " + gatt.getServices().size());
			 if (status == BluetoothGatt.GATT_SUCCESS) {
				 // Only the action is broadcast; the services themselves are available from
				 // getServices.
				 broadcastAction(ACTION_GATT_SERVICES_DISCOVERED);
			 }else {
				 LogUtils.logInfoWithTag(TAG,"onServicesDiscovered received: " + status);
			 }
		}
		 
		 @Override
		 public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			 if (status == BluetoothGatt.GATT_SUCCESS) {
				 LogUtils.logError("读取特征回调");
				 broadcastCharacteristic(ACTION_DATA_AVAILABLE, characteristic);
			 }
		 }
		 @Override
		 public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			 super.onCharacteristicWrite(gatt, characteristic, status);
		 }
		 @Override
		 public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			 // Notifications use the same action and extra as reads, so receivers cannot tell the
			 // two apart.
			 broadcastCharacteristic(ACTION_DATA_AVAILABLE, characteristic);
		 }
		 @Override
		 public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorRead(gatt, descriptor, status);
		 }
		 @Override
		 public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorWrite(gatt, descriptor, status);
			 // The completed write, successful or not, is removed before the next one starts, so a
			 // failed descriptor is not retried.
			 synchronized (descriptorWriteQueue) {
				 descriptorWriteQueue.poll();
			 }
			 writeNextDescriptor();
			 if(status == BluetoothGatt.GATT_SUCCESS){
				LogUtils.logError("写入描述符");
			 }
		 }
		 @Override
		 public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			super.onReadRemoteRssi(gatt, rssi, status);
		 }
		 @Override
		 public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
			super.onReliableWriteCompleted(gatt, status);
		 }
		};
	/**
	 * 拿到消息向主界面发送广播
	 */
	private void broadcastAction(final String action) {
		final Intent intent = new Intent(action);
		sendBroadcast(intent);
	}
	/**
	 * 发送带特征值数据的广播
	 */
	private void broadcastCharacteristic(final String action, final BluetoothGattCharacteristic characteristic) {
		final Intent intent = new Intent(action);
		intent.putExtra(EXTRA_DATA, characteristic.getValue());
		sendBroadcast(intent);
	}
	
	/**
	 * 主动断开连接
	 */
	public void disconnect() {
		// Without an adapter or client, only the shared state is reset; otherwise the disconnected
		// state arrives later through onConnectionStateChange.
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			LogUtils.logInfoWithTag(TAG,"BluetoothAdapter not initialized");
			BluetoothUtil.connectState = STATE_DISCONNECTED;
			return;
		}
		bluetoothGatt.disconnect();
	}
	private void broadcastDescriptor(final String action, final BluetoothGattDescriptor descriptor) {
		final Intent intent = new Intent(action);
		byte[] data = descriptor.getValue();
		try {
			// Unlike broadcastCharacteristic, the value is sent as text decoded from UTF-8.
			intent.putExtra(EXTRA_DATA, new String(data,"utf-8"));
			sendBroadcast(intent);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Does nothing without a client and ignores whether the write was queued; the characteristic
	 * must already hold its value, set through setValue before the call.
	 */
	public void writeCharacteristic(BluetoothGattCharacteristic gattCharacteristic) {
		if (bluetoothGatt != null) {
			bluetoothGatt.writeCharacteristic(gattCharacteristic);
		}
		
	}
	
	
	/**
	 * 连接指定的mac地址的蓝牙设备
	 */
	public boolean connect(final String address) {
		// Returns true once the attempt starts; success or failure is reported later through
		// gattCallback.
		if (bluetoothAdapter == null || TextUtils.isEmpty(address)) {
			LogUtils.logInfoWithTag(TAG,"BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
		if (bluetoothGatt != null) {
			bluetoothGatt.close();//这里是要关闭之前的连接
			bluetoothGatt = null;
		}
		bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
		if (bluetoothDevice == null) {
			LogUtils.logErrorWithTag(TAG,"Device not found.  Unable to scan.");
			return false;
		}
		// Drops descriptors queued for the old connection so they are not written on the new one.
		synchronized (descriptorWriteQueue) {
			descriptorWriteQueue.clear();
		}
		// Also closes the client published in MyApp, so only the new connection stays registered
		// there.
		if(MyApp.bluetoothGatt != null){
			MyApp.bluetoothGatt.disconnect();
			MyApp.bluetoothGatt.close();
			MyApp.bluetoothGatt = null;
		}
		// autoConnect false makes this a direct connection attempt rather than a background wait
		// for the device.
		bluetoothGatt = bluetoothDevice.connectGatt(this,false, gattCallback);// 最后连接
		LogUtils.logInfoWithTag(TAG,"开始连接: " +  address);
		if (bluetoothGatt == null) {
			LogUtils.logErrorWithTag(TAG,"mBluetoothGatt is null, 连接 Mac = "+address+"设备失败！！！" );
			return false;
		}else{
			MyApp.bluetoothGatt = bluetoothGatt;
		}
		deviceAddress = address;
		return true;
	}
	/**
	 * 断开并关闭当前连接
	 */
	public void close() {
		// Does nothing when already closed; otherwise it disconnects, releases the client and
		// clears the field so later calls see no connection.
		if (bluetoothGatt == null) {
			return;
		}
		bluetoothGatt.disconnect();
		bluetoothGatt.close();
		bluetoothGatt = null;
	}
	
	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			LogUtils.logInfoWithTag(TAG,"BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.readCharacteristic(characteristic);
	}
	/**
	 *启用或者禁用指定特征的通知，并向其所有描述符写入开启或关闭通知的值
	 * @param characteristic
	 * @param enabled 已启用通知指示
	 */
	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			LogUtils.logInfoWithTag(TAG,"BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// setCharacteristicNotification only changes local routing. The descriptor write is what
		// makes the peripheral start or stop notifying.
		synchronized (descriptorWriteQueue) {
			// idle is read before adding, so a write already in flight is left to
			// onDescriptorWrite instead of being issued twice.
			boolean idle = descriptorWriteQueue.isEmpty();
			// Every descriptor of the characteristic gets the notification value. With two
			// descriptors and an empty queue, the first is written now and the second after its
			// onDescriptorWrite.
			for (BluetoothGattDescriptor dp : characteristic.getDescriptors()) {
				dp.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
						: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
				descriptorWriteQueue.add(dp);
			}
			if (idle) {
				writeNextDescriptor();
			}
		}
	}

	private void writeNextDescriptor() {
		synchronized (descriptorWriteQueue) {
			// Issues the head and returns as soon as the stack accepts one write; a rejected
			// descriptor is dropped and the next one is tried. If the client is null, the queue is
			// left as it is. The monitor is re-entrant, so setCharacteristicNotification can call
			// this while holding it.
			while (bluetoothGatt != null && !descriptorWriteQueue.isEmpty()) {
				if (bluetoothGatt.writeDescriptor(descriptorWriteQueue.peek())) {
					return;
				}
				descriptorWriteQueue.poll();
			}
		}
	}
	

	public class LocalBinder extends Binder {
		/**
		 * Gives clients in the same process a direct reference to this service.
		 */
		public BluetoothLeService_bak getService() {
			return BluetoothLeService_bak.this;
		}
	}
	private final IBinder binder = new LocalBinder();
	
}
