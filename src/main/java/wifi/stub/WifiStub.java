/*
 * Exposes Wi-Fi provisioning (Esptouch and AirKiss), the current SSID and a key/value store to
 * callers through one reflective entry point. dispatch reads "__method__" from the JSON params,
 * findMethod picks the matching public static void handler of this class, and the remaining params
 * go to it. Every handler answers through deliverResult, which wraps code, message and data with
 * buildResponse and posts the result through the StubBootstrap handler. Provisioning state lives
 * in two static sessions, one per protocol. Each holds a running flag that allows one run at a
 * time, a sequence number bumped on each start, and the latest result that the retrieve handlers
 * read.
 */
package wifi.stub;

import android.content.Context;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import wifi.stub.airkiss.AirKissBuilder;
import wifi.stub.airkiss.AirKissConfig;
import wifi.stub.core.BackgroundExecutor;
import wifi.stub.core.LocalStore;
import wifi.stub.core.StubBootstrap;
import wifi.stub.esptouch.EsptouchResult;
import wifi.stub.esptouch.EsptouchWorker;
import wifi.stub.esptouch.WifiSsidReader;

/**
 * Wi-Fi配网(Esptouch、AirKiss)和本地存储的桩模块<br>
 * 调用{@link #dispatch}时,会按参数中"__method__"的值反射调用本类中同名的public static方法
 */
public class WifiStub implements Serializable {
	public static final String TAG = "LSNStub";

	/** 成功 */
	public static final int CODE_SUCCESS = 0;

	/** 失败 */
	public static final int CODE_FAILURE = -1;

	/** 参数错误 */
	public static final int CODE_INVALID_ARGS = -2;

	/** 忙 */
	public static final int CODE_BUSY = -3;

	/** 没有找到 */
	public static final int CODE_NOT_FOUND = -4;

	/** 方法无法找到 */
	public static final int CODE_METHOD_NOT_FOUND = -5;

	/**
	 * One session per protocol, shared by every caller; the start, stop and retrieve handlers for
	 * Esptouch all go through this instance.
	 */
	private static EsptouchSession esptouchSession = new EsptouchSession();

	private static AirKissSession airKissSession = new AirKissSession();

	/**
	 * Volatile so a change made by setDebugEnabled on one thread is seen by the others; it gates
	 * the debug strings and is passed on to AirKissBuilder.
	 */
	public static volatile boolean debugEnabled = false;

	/**
	 * Per-protocol run state: the atomic flag stops overlapping starts, and the sequence counter,
	 * guarded by this object's monitor, numbers each start so work from an earlier run can be told
	 * apart.
	 */
	static class Session {
		private int sequence = 1;
		private AtomicBoolean running = new AtomicBoolean(false);

		private Session() {
		}

		/**
		 * Runs the task under the session lock only when the given number equals the current
		 * sequence. For example, a task that captured 2 is skipped once a restart has bumped the
		 * sequence to 3. Because the lock is held while the task runs, incrementSequence cannot
		 * interleave with it.
		 */
		protected final boolean runIfSequenceMatches(int sequence, Runnable task) {
			synchronized (this) {
				if (this.sequence == sequence) {
					task.run();
					return true;
				}
				return false;
			}
		}

		protected final int getSequence() {
			synchronized (this) {
				return this.sequence;
			}
		}

		protected final void incrementSequence() {
			synchronized (this) {
				this.sequence += 1;
			}
		}

		public final boolean isRunning() {
			return this.running.get();
		}

		/**
		 * compareAndSet lets exactly one concurrent caller move the flag from false to true; the
		 * others get false, and start then answers CODE_BUSY.
		 */
		protected final boolean tryStart() {
			return running.compareAndSet(false, true);
		}

		/**
		 * Clears the flag; stop calls this in a finally block, so the flag is reset even when
		 * stopping the worker throws.
		 */
		protected final void finish() {
			running.set(false);
		}
	}

	static final class EsptouchSession extends Session {

		/** 一键配网使用的对象 */
		volatile EsptouchWorker esptouchTask;
		/** 一键配网操作结果 */
		private volatile EsptouchResult esptouchResult;

		private EsptouchSession() {
		}

		/**
		 * Null until a result is set after the latest start, because start clears the previous
		 * result.
		 */
		public final EsptouchResult getResult() {
			synchronized (this) {
				return esptouchResult;
			}
		}

		/**
		 * Always returns CODE_SUCCESS, even when nothing is running; exceptions from the worker's
		 * stop are printed and swallowed.
		 */
		public final int stop() {
			try {
				if (esptouchTask != null) {
					esptouchTask.stop();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				finish();
			}

			return CODE_SUCCESS;
		}

		/**
		 * Order matters: claim the flag, bump the sequence, clear the old result, then queue the
		 * work on BackgroundExecutor. Clearing first means a retrieve call made right after start
		 * sees no result instead of the previous run's.
		 */
		public final int start(final String ssid, final String password) {
			if (tryStart()) {
				incrementSequence();
				setEsptouchResult(null);

				if (debugEnabled) {
					String debugMessage = "LSNStub-Wifi-startEsptouch: " + "ssid=" + ssid + ", password=" + password;
				}

				BackgroundExecutor.execute(new EsptouchTask(this, ssid, password));

				return CODE_SUCCESS;
			}

			return CODE_BUSY;
		}

		final void setEsptouchResult(EsptouchResult esptouchResult) {
			synchronized (this) {
				this.esptouchResult = esptouchResult;
			}
		}
	}

	static final class AirKissSession extends Session {

		/** AirKiss配网使用的对象 */
		private volatile AirKissBuilder airKissTask;

		/** AirKiss配网操作结果 */
		private volatile String airKissResult;

		private AirKissSession() {
		}

		public final String getResult() {
			synchronized (this) {
				return this.airKissResult;
			}
		}

		/**
		 * Like the Esptouch stop: worker errors are printed and swallowed, the flag is cleared in
		 * finally, and the result is always CODE_SUCCESS.
		 */
		public final int stop() {
			try {
				airKissTask.stop();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				finish();
			}

			return CODE_SUCCESS;
		}

		/**
		 * Same claim, bump and clear steps as the Esptouch start. The builder, however, is
		 * configured and started on the calling thread, and its listener receives the sequence
		 * number of this run.
		 */
		public final int start(final String ssid, final String password) {
			if (tryStart()) {
				incrementSequence();
				setResult(null);

				// Math.random() is in [0,1), so the cast yields 0..126; for example, 0.5 * 127 =
				// 63.5 becomes 63.
				final char rand_identifier = (char) (Math.random() * 127);
				// Read after incrementSequence, so it is the number that belongs to this run.
				final int sn = getSequence();

				if (debugEnabled) {
					String debugMessage = "LSNStub-Wifi-startAirKiss: " + "ssid=" + ssid + ", password=" + password;
				}

				airKissTask = new AirKissBuilder();
				airKissTask.setDebugEnabled(debugEnabled).setConfig(new AirKissConfig(ssid, password, rand_identifier))
						.setCallback(new AirKissStateListener(this, sn)).start();

				return CODE_SUCCESS;
			}

			return CODE_BUSY;
		}

		final void setResult(String result) {
			synchronized (this) {
				this.airKissResult = result;
			}
		}
	}

	private static Context getContext() {
		return StubBootstrap.getContext();
	}

	// ======================================================================
	// 公共Util区域
	// ======================================================================

	/**
	 * 核心分发处理方法!<br>
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            传入参数,其中"__method__"为要调用的方法名,会根据这个值直接反射调用同名的public static方法
	 * @param callback
	 *            结果回调
	 */
	public static void dispatch(StubRequest request, JSONObject params, ResultCallback callback) throws Exception {
		// 方法名
		String method = optString(params, "__method__");

		// 根据当前类去找同样名字的方法名
		Method foundMethod = findMethod(method);

		// Removing the key mutates the caller's params object, so handlers that walk every key see
		// only their own arguments.
		if (foundMethod != null) {
			// 避免method的干扰
			params.remove("__method__");

			// The receiver is null because only static methods are ever found.
			Object receiver = null;

			Object[] value_args = { request, params, callback };

			// Method.invoke wraps a handler's exception in InvocationTargetException; it is
			// printed and rethrown to the caller of dispatch.
			try {
				foundMethod.invoke(receiver, value_args);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

			return;
		}

		final String ERROR_FORMAT = "Method (%s) in this class (%s) not found!";

		// An absent or unknown name produces a CODE_METHOD_NOT_FOUND result rather than an
		// exception; a missing name is shown as "NULL".
		deliverResult(callback, CODE_METHOD_NOT_FOUND,
				String.format(ERROR_FORMAT, method == null ? "NULL" : method, WifiStub.class), null);
	}

	/**
	 * Case-sensitive scan for the first declared method with this name that is public, static,
	 * returns void and takes exactly (StubRequest, JSONObject, ResultCallback). An overload that
	 * fails a check is skipped. setDebugEnabled and init fail the parameter check, so dispatching
	 * to them yields CODE_METHOD_NOT_FOUND. A null name returns null.
	 */
	private static Method findMethod(String methodName) {
		if (methodName == null)
			return null;

		Method foundMethod = null;

		try {
			Method[] methodList = WifiStub.class.getDeclaredMethods();

			for (int i = 0; i < methodList.length; ++i) {
				final Method method = methodList[i];
				if (!methodName.equals(method.getName())) {
					continue;
				} else {
					int modifier = method.getModifiers();

					// 不处理非public方法
					if ((modifier & Modifier.PUBLIC) == 0)
						continue;

					// 不处理非static方法
					if ((modifier & Modifier.STATIC) == 0)
						continue;

					// 不处理非void方法
					Class<?> returnType = method.getReturnType();
					if (returnType != Void.TYPE)
						continue;

					// 每个方法都要按照约定声明三个参数,ResultCallback实例是返回用
					// (StubRequest, JSONObject, ResultCallback)
					Class<?>[] parameterTypes = method.getParameterTypes();
					if (parameterTypes == null || parameterTypes.length != 3)
						continue;

					Class<?> firstType = parameterTypes[0];
					if (StubRequest.class != firstType)
						continue;

					Class<?> secondType = parameterTypes[1];
					if (JSONObject.class != secondType)
						continue;

					Class<?> thirdType = parameterTypes[2];
					if (ResultCallback.class != thirdType)
						continue;

				}

				// Reached only for a name match that passed every check, because each failing
				// check continues the loop.
				foundMethod = method;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return foundMethod;
	}

	/**
	 * 获取字符串值,不存在或出错时返回null
	 */
	private static String optString(JSONObject jObj, String key) {
		// Returns null both when the key is absent and when reading it throws, so callers cannot
		// tell the two apart.
		try {
			if (jObj.has(key)) {
				return jObj.getString(key);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * 获取int值,不存在或出错时返回-1
	 */
	private static int optInt(JSONObject jObj, String key) {
		// -1 means absent or unreadable; for forceStart, anything other than 1, including -1,
		// means no forced restart.
		try {
			if (jObj.has(key)) {
				return jObj.getInt(key);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return -1;
	}

	/**
	 * 获取long值,不存在或出错时返回-1
	 */
	private static long optLong(JSONObject jObj, String key) {
		try {
			if (jObj.has(key)) {
				return jObj.getLong(key);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return -1;
	}

	/**
	 * 返回一个标准的回调结果
	 */
	private static void deliverResult(final ResultCallback callback, final int code, final String message,
			final JSONObject data) {
		// 如果回调为空,直接忽略
		if (callback == null)
			return;

		// 是否直接进行回调
		if (StubBootstrap.isDirectCallback()) {
			// Exceptions thrown by the callback itself are swallowed here, so the posting below
			// still runs.
			try {
				callback.onFinish(buildResponse(code, message, data));
			} catch (Exception ex) {
				;
			}
		}

		// 同时不管怎么样，还是要通过Handler投递一次
		StubBootstrap.getHandler().post(new ResultRunnable(callback, code, message, data));
	}

	/**
	 * "code" and "message" are always present, with an empty string for a null or empty message;
	 * "data" appears only when non-null. For example, (0, null, null) gives
	 * {"code":0,"message":""}. If put fails, the partly filled object is returned.
	 */
	final static JSONObject buildResponse(int code, String message, JSONObject data) {

		JSONObject resultObj = new JSONObject();

		try {
			resultObj.put("code", code);

			if (message != null && message.length() > 0) {
				resultObj.put("message", message);
			} else {
				resultObj.put("message", "");
			}

			if (data != null) {
				resultObj.put("data", data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultObj;
	}

	// 供dispatch反射调用的方法
	//
	// 1.要求方法必须为静态存在,否则不会被找到
	// 2.方法声明时必须为public修饰
	// 3.必须声明三个参数的列表,分别为(StubRequest,JSONObject,ResultCallback)
	// 4.方法名字区分大小写,方法名字规范方法处理的业务逻辑，如:addContact,addArticle..

	// ======================================================================
	// WIFI区域
	// ======================================================================
	/**
	 * 获取当前Wi-Fi的SSID,通过"ssid"带回
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            传入参数
	 * @param callback
	 *            结果回调
	 */
	public static void getWifiSsid(StubRequest request, JSONObject params, ResultCallback callback) throws Exception {
		final String ssid = new WifiSsidReader(getContext()).getSsid();

		// A null SSID is reported as CODE_FAILURE, with no data.
		if (ssid == null) {
			deliverResult(callback, CODE_FAILURE, "获取Wi-Fi设备的SSID失败！", null);
			return;
		}

		// 成功,回调结果
		JSONObject jObj = new JSONObject();
		jObj.put("ssid", ssid);
		deliverResult(callback, CODE_SUCCESS, null, jObj);
	}

	/**
	 * 开启Esptouch配置Wi-Fi操作
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            传入参数(wifiSsid,wifiPassword,forceStart)
	 * @param callback
	 *            结果回调
	 */
	public static void startEsptouch(StubRequest request, JSONObject params, ResultCallback callback) throws Exception {
		// 参数
		String ssid = optString(params, "wifiSsid");
		String password = optString(params, "wifiPassword");
		int forceStart = optInt(params, "forceStart");

		// Only the SSID is required; a missing password becomes the empty string.
		if (password == null)
			password = "";

		// 没有ssid参数,不允许调用
		if (ssid == null) {
			deliverResult(callback, CODE_INVALID_ARGS, "开启Wi-Fi配网失败，参数错误！", null);
			return;
		}

		// 如果正在执行对象存在以1为值,则代表停止这个对象
		if (esptouchSession.isRunning() && forceStart == 1) {
			esptouchSession.stop();
		}

		// 如果已经配网,则直接返回失败
		if (esptouchSession.isRunning()) {
			deliverResult(callback, CODE_BUSY, "当前已经处于配网模式！", null);
			return;
		}

		// 开启
		int code = esptouchSession.start(ssid, password);

		if (code != CODE_SUCCESS) {
			deliverResult(callback, code, "开启Wi-Fi配网失败，请重新尝试！", null);
		} else {
			deliverResult(callback, CODE_SUCCESS, null, null);
		}
	}

	/**
	 * 关闭Esptouch配置Wi-Fi操作
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            传入参数
	 * @param callback
	 *            结果回调
	 */
	public static void stopEsptouch(StubRequest request, JSONObject params, ResultCallback callback) throws Exception {
		// session.stop always returns CODE_SUCCESS, so this reports success whether or not a run
		// was active.
		esptouchSession.stop();

		// Stopping also succeeds when nothing is running.
		deliverResult(callback, CODE_SUCCESS, null, null);
	}

	/**
	 * 获取Esptouch配置Wi-Fi操作结果
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            传入参数
	 * @param callback
	 *            结果回调
	 */
	public static void retrieveEsptouchConfig(StubRequest request, JSONObject params, ResultCallback callback)
			throws Exception {
		// 返回的WIFI设备的BSSID
		final EsptouchResult result = esptouchSession.getResult();

		if (debugEnabled) {
			String debugMessage = "LSNStub-Wifi-retrieveEsptouchConfig: " + (result == null ? null : result.getBssid())
					+ "";
		}

		// 如果结果为空,返回失败
		if (result == null) {
			deliverResult(callback, CODE_NOT_FOUND, "NotExistResult", null);
			return;
		}

		final String wifiBssid = result.getBssid();

		if (wifiBssid == null) {
			deliverResult(callback, CODE_NOT_FOUND, "NotExistBssid", null);
			return;
		}

		JSONObject jObj = new JSONObject();
		jObj.put("wifiBssid", wifiBssid);
		deliverResult(callback, CODE_SUCCESS, null, jObj);
	}

	/**
	 * 开启AirKiss配置Wi-Fi操作
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            传入参数(wifiSsid,wifiPassword,forceStart)
	 * @param callback
	 *            结果回调
	 */
	public static void startAirKiss(StubRequest request, JSONObject params, ResultCallback callback) throws Exception {
		// 参数
		String ssid = optString(params, "wifiSsid");
		String password = optString(params, "wifiPassword");
		int forceStart = optInt(params, "forceStart");

		if (password == null)
			password = "";

		// 没有ssid参数,不允许调用
		if (ssid == null) {
			deliverResult(callback, CODE_INVALID_ARGS, "开启Wi-Fi配网失败，参数错误！", null);
			return;
		}

		// 如果正在执行对象存在以1为值,则代表停止这个对象
		if (airKissSession.isRunning() && forceStart == 1) {
			airKissSession.stop();
		}

		// 如果已经配网,则直接返回失败
		if (airKissSession.isRunning()) {
			deliverResult(callback, CODE_BUSY, "当前已经处于配网模式！", null);
			return;
		}

		// 开启AirKiss
		int code = airKissSession.start(ssid, password);

		// 返回是否开启成功
		if (code != CODE_SUCCESS) {
			deliverResult(callback, code, "开启Wi-Fi配网失败，请重新尝试！", null);
		} else {
			deliverResult(callback, CODE_SUCCESS, null, null);
		}
	}

	/**
	 * 关闭AirKiss配置Wi-Fi操作
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            传入参数
	 * @param callback
	 *            结果回调
	 */
	public static void stopAirKiss(StubRequest request, JSONObject params, ResultCallback callback) throws Exception {
		airKissSession.stop();

		deliverResult(callback, CODE_SUCCESS, null, null);
	}

	/**
	 * 获取AirKiss配置Wi-Fi操作结果
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            传入参数
	 * @param callback
	 *            结果回调
	 */
	public static void retrieveAirKissConfig(StubRequest request, JSONObject params, ResultCallback callback)
			throws Exception {
		// Null means no result has been set since the last start.
		final String uuid = airKissSession.getResult();

		if (debugEnabled) {
			String debugMessage = "LSNStub-Wifi-retrieveAirKissConfig: " + uuid;
		}

		if (uuid == null) {
			deliverResult(callback, CODE_NOT_FOUND, "NotExistResult", null);
			return;
		}

		JSONObject jObj = new JSONObject();
		jObj.put("uuid", uuid);
		deliverResult(callback, CODE_SUCCESS, null, jObj);
	}

	/**
	 * 开启和关闭调试开关
	 */
	public static void setDebugEnabled(boolean flag) {
		debugEnabled = flag;
	}

	// ======================================================================
	// STORAGE区域
	// ======================================================================
	/**
	 * 存储一组数据
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            需要存储的键值对,以"__"开头的键会被忽略
	 * @param callback
	 *            结果回调
	 */
	public static void storeValues(StubRequest request, JSONObject params, ResultCallback callback) throws Exception {

		// Null params still report success, with nothing stored.
		if (params != null) {
			final HashMap<String, Object> valuesMap = new HashMap<String, Object>();

			final Iterator<?> keies = params.keys();

			while (keies.hasNext()) {
				String key = (String) keies.next();

				// Keys starting with "__" are reserved for dispatch control and are not stored.
				if (key.startsWith("__"))
					continue;

				// Values are stored as the objects the JSON parser produced, such as String or
				// Integer, without conversion.
				Object value = params.get(key);

				valuesMap.put(key, value);
			}

			// 批量插入记录
			LocalStore.open();
			LocalStore.putAll("LifeSmart", valuesMap);
		}

		// 成功
		deliverResult(callback, CODE_SUCCESS, null, null);
	}

	/**
	 * 获取数据
	 * 
	 * @param request
	 *            请求对象
	 * @param params
	 *            传入参数(格式为需要获取的key值,类型有string,int,long,float四种(value是类型字符串))
	 *            ,如{"myKey1":"int","myKey2":"string"}
	 * @param callback
	 *            结果回调
	 */
	public static void getStoredValues(StubRequest request, JSONObject params, ResultCallback callback)
			throws Exception {

		// Unlike storeValues, null params are rejected with CODE_INVALID_ARGS.
		if (params == null) {
			deliverResult(callback, CODE_INVALID_ARGS, null, null);
			return;
		}

		final JSONObject result = new JSONObject();

		final Iterator<?> keys = params.keys();

		while (keys.hasNext()) {
			String key = (String) keys.next();

			if (key.startsWith("__"))
				continue;

			// Each value names the type to read; a key with an unknown type, such as "bool", is
			// skipped silently.
			String type = optString(params, key);

			if ("string".equals(type)) {
				LocalStore.open();
				final String foundValue = LocalStore.getString("LifeSmart", key);

				if (foundValue != null) {
					result.put(key, foundValue);
				}
			} else if ("long".equals(type)) {
				LocalStore.open();
				final long foundValue = LocalStore.getLong("LifeSmart", key);

				// -1 serves as the not-found sentinel, so a stored -1 is left out of the result
				// just like a missing key. A success can therefore carry an empty object.
				if (foundValue != -1) {
					result.put(key, foundValue);
				}
			} else if ("int".equals(type)) {
				LocalStore.open();
				final int foundValue = LocalStore.getInt("LifeSmart", key);

				if (foundValue != -1) {
					result.put(key, foundValue);
				}
			} else if ("float".equals(type)) {
				LocalStore.open();
				final float foundValue = LocalStore.getFloat("LifeSmart", key);

				if (foundValue != -1) {
					result.put(key, foundValue);
				}
			}
		}

		// 成功
		deliverResult(callback, CODE_SUCCESS, null, result);
	}

	// ======================================================================
	// 初始化区域
	// ======================================================================
	/**
	 * 初始化模块数据
	 */
	public static void init(final Context context) {
		// Hands the context to StubBootstrap, which getContext and deliverResult later read from.
		StubBootstrap.init(context);
	}

}
