/*
 * Wraps one shared OkHttp client in static helpers that send GET, form, JSON, map-as-JSON,
 * multipart file and bitmap requests asynchronously, plus a fire-and-forget head image upload and
 * a file download. Each Callback2 helper builds its body in a private enqueue method and reads the
 * whole response as text on the OkHttp callback thread. It then hands Gson parsing and the
 * caller's callback to MyApp.post. Each bean goes through handleLoginExpiry, which can post an
 * ExitLoginEvent on the EventBus. Transport failures reach the caller through Callback2.onResponse
 * with the exception text. Parse failures go to onFailure in every Callback2 helper except
 * postJson, which uses onResponse.
 */
package com.melteren.watermeter.http;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.event.ExitLoginEvent;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HttpUtil {

	/**
	 * Created lazily by getClient. It is volatile so that a thread seeing it non-null also sees
	 * the fully built client, which the double-checked locking there relies on.
	 */
	private static volatile OkHttpClient client;

	private HttpUtil() {
	}

	/**
	 * Builds the shared client on first use with 60 s connect and read timeouts. The outer null
	 * check skips locking once the client exists; the inner one stops two threads that both saw
	 * null from each building a client. setMaxRequests(20) caps how many enqueued calls this
	 * dispatcher runs at once, and further calls wait in its queue. Clients derived with
	 * newBuilder share this dispatcher and so this cap.
	 */
	public static OkHttpClient getClient() {

		if(null == client) {
			synchronized (HttpUtil.class) {
				if (null == client) {
					client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
							.readTimeout(60, TimeUnit.SECONDS)
							.build();
					client.dispatcher().setMaxRequests(20);
				}
			}
		}

		return client;
	}

	private static final Interceptor stripContentLengthInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			return chain.proceed(chain.request())
					.newBuilder()
					.removeHeader("Content-Length")//去掉Content-Length字段
					.build();
		}
	};

	/**
	 * Sends params as a URL-encoded form POST and parses the reply with Gson into type. startTime
	 * is taken before enqueueing, so the log lines report total elapsed milliseconds.
	 */
	public static <T> void postFormTyped(final String url, final Map<String,String> params, final Class type, final Callback2<T> callback) {
		final long startTime = System.currentTimeMillis();
		enqueueForm(url, params, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				LogUtils.logInfo("请求url = " + url +"\n请求参数：" + params.toString() + ", " + e.toString() + " ,用时：" + (System.currentTimeMillis() - startTime));
				MyApp.post(new Runnable() {
					@Override
					public void run() {
						e.printStackTrace();
						String errorMsg = e.toString();
						// e.toString() begins with the exception's class name, so these contains
						// checks match ConnectException and SocketTimeoutException by name. A
						// connect failure shows a toast, a timeout only logs the elapsed time, and
						// in either case the text reaches callback.onResponse.
						if (errorMsg.contains("java.net.ConnectException")) {
							ToastUtils.showToast(MyApp.getInstance().getString(R.string.netWorkError));
						}else if (errorMsg.contains("java.net.SocketTimeoutException")) {
							LogUtils.logInfo("用时：" + (System.currentTimeMillis() - startTime));
						}
						callback.onResponse(errorMsg);
					}
				});

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body can be read only once and string() closes it, so it is read here on the
				// OkHttp thread before the text goes to MyApp.post. The other response handlers
				// follow the same order.
				final String s = response.body().string();
				LogUtils.logLongInfo("请求url = " + url +"\n请求参数："+ params.toString() +"\n服务器端返回数据：" + s + "\n,用时：" + (System.currentTimeMillis() - startTime));
				MyApp.post(new Runnable() {
					@Override
					public void run() {
						try {
							// An empty body makes Gson return null. Malformed JSON throws into the
							// outer catch, which shows a toast and calls onFailure.
							final T bean = (T) new Gson().fromJson(s, type);

							try {
								// The cast throws ClassCastException when bean is not a
								// BaseResultBean, which skips this onSuccess; the catch below then
								// delivers it. For example, a non-BaseResultBean bean reaches
								// onSuccess once through the catch. A null bean passes the cast
								// and arrives here. A BaseResultBean whose onSuccess throws is
								// only logged, not retried.
								handleLoginExpiry((BaseResultBean) bean);
								callback.onSuccess(bean);
							}catch (final Exception e) {
								e.printStackTrace();
								LogUtils.logInfo("callBack onSuccess error:"+e.getMessage());

								if (bean != null && !(bean instanceof BaseResultBean)) callback.onSuccess(bean);
							}

						} catch (final Exception e) {

							e.printStackTrace();
							LogUtils.logError("服务器端返回数据解析出错,url = " + url + "\nrequest data = " + params.toString() + "\n result = " + s + "\n msg:" + e.getMessage() + "\n");
							ToastUtils.showToast(MyApp.getInstance().getString(R.string.getServerDataErrorTryAgainLater));

							callback.onFailure(e.getMessage());

						}
					}
				});
			}
		});
	}

	/**
	 * Posts ExitLoginEvent on the default EventBus when retCode equals "1070"; a null bean or any
	 * other code does nothing. Putting the literal first keeps a null retCode from throwing.
	 */
	private static void handleLoginExpiry(BaseResultBean baseResultBean) {
		if(baseResultBean != null && "1070".equals(baseResultBean.getRetCode())) {
			EventBus.getDefault().post(new ExitLoginEvent());
		}
	}

	/**
	 * 返回对象
	 * @param url
	 * @param jsonString
	 * @param type  返回的数据json解析后得到的对象
	 * @param callback 回调
	 */
	public static <T> void postJsonTyped(final String url, final String jsonString, final Class type, final Callback2<T> callback) {
		// Same flow as postFormTyped, except that jsonString is sent unchanged as an
		// application/json body and the request is also logged before it is enqueued.
		LogUtils.logInfo("向服务器发送请求, url = " + url + " \n 请求数据："+jsonString);
		final long startTime = System.currentTimeMillis();
		enqueueJson(url, jsonString, new Callback() {

			@Override
			public void onFailure(Call call, final IOException e) {
				LogUtils.logInfo("请求url = " + url + "\n请求参数：" + jsonString + ", " + e.toString() + " ,用时：" + (System.currentTimeMillis() - startTime));
				MyApp.post(new Runnable() {
					@Override
					public void run() {
						e.printStackTrace();
						String errorMsg = e.toString();
						LogUtils.logError("onFailure======="+errorMsg);
						if(errorMsg.contains("java.net.ConnectException")) {
							ToastUtils.showToast(MyApp.getInstance().getString(R.string.netWorkError));
						}else if (errorMsg.contains("java.net.SocketTimeoutException")) {
							LogUtils.logInfo("用时：" + (System.currentTimeMillis() - startTime));
						}
						callback.onResponse(errorMsg);

					}
				});

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String s = response.body().string();
				LogUtils.logLongInfo("请求url = " + url +"\n请求参数："+ jsonString +"\n服务器端返回数据：" + s + "\n,用时：" + (System.currentTimeMillis() - startTime));

				MyApp.post(new Runnable() {
					@Override
					public void run() {
						try {
							final T bean = (T) new Gson().fromJson(s, type);

							try {
								handleLoginExpiry((BaseResultBean) bean);
								callback.onSuccess(bean);
							}catch (final Exception e) {
								e.printStackTrace();
								LogUtils.logInfo("callBack onSuccess error:"+e.getMessage());

								if (bean != null && !(bean instanceof BaseResultBean)) callback.onSuccess(bean);
							}

						} catch (final Exception e) {
							e.printStackTrace();
							LogUtils.logError("服务器端返回数据解析出错,url = " + url + "\nrequest data = " + jsonString + "\n result = " + s + "\n msg:" + e.getMessage() + "\n");
							ToastUtils.showToast(MyApp.getInstance().getString(R.string.getServerDataErrorTryAgainLater));

							callback.onFailure(e.getMessage());

						}
					}
				});
			}
		});
	}

	/**
	 * Sends jsonString as JSON without a class argument. On the transport-failure path, only a
	 * ConnectException produces a toast.
	 */
	public static <T> void postJson(final String url, final String jsonString, final Callback2<T> callback) {
		final long startTime = System.currentTimeMillis();

		enqueueJson(url, jsonString, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				LogUtils.logInfo("请求url = " + url + "\n请求参数：" + jsonString + ", " + e.toString());
				MyApp.post(new Runnable() {
					@Override
					public void run() {
						e.printStackTrace();
						String errorMsg = e.toString();
						if(errorMsg.contains("java.net.ConnectException")) {
							ToastUtils.showToast(MyApp.getInstance().getString(R.string.netWorkError));
						}
						callback.onResponse(errorMsg);

					}
				});

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String s = response.body().string();
				LogUtils.logInfo("请求url = " + url +"\n请求参数："+ jsonString +"\n服务器端返回数据：" + s + "\n,用时：" + (System.currentTimeMillis() - startTime));

				MyApp.post(new Runnable() {
					@Override
					public void run() {
						try {
							// Reads T at runtime from the callback object's class.
							// getGenericInterfaces()[0] must be a ParameterizedType whose first
							// argument is a Class, as with an anonymous new Callback2<Foo>() {...}
							// that implements nothing else first. A lambda, a raw Callback2 or a
							// generic argument such as List<Foo> throws here and lands in the
							// outer catch.
							Type[] types = callback.getClass().getGenericInterfaces();
							Type[] actualTypeArguments = ((ParameterizedType) types[0]).getActualTypeArguments();
							final Class type = (Class<T>) actualTypeArguments[0];

							final T bean = (T) new Gson().fromJson(s, type);

							try {
								handleLoginExpiry((BaseResultBean) bean);
								callback.onSuccess(bean);
							}catch (final Exception e) {
								LogUtils.logInfo("callBack onSuccess error:"+e.getMessage());

								if (bean != null && !(bean instanceof BaseResultBean)) callback.onSuccess(bean);
							}

						} catch (final Exception e) {
							// In this helper, parse and reflection failures are reported the same
							// way as transport failures: the exception text goes to
							// callback.onResponse rather than onFailure.
							String errorMsg = e.toString();
							LogUtils.logInfo("请求url = " + url + "\n请求参数：" + jsonString + ", " + e.toString());
							if(errorMsg.contains("java.net.ConnectException")) {
								ToastUtils.showToast(MyApp.getInstance().getString(R.string.netWorkError));
							}else if (errorMsg.contains("java.net.SocketTimeoutException")) {
								LogUtils.logInfo("用时：" + (System.currentTimeMillis() - startTime));
							}
							callback.onResponse(errorMsg);

						}
					}
				});
			}
		});
	}

	/**
	 * ----------------------------------异步get请求---------------------------------------
	 */

	// 异步Get请求
	public static <T> void enqueueGet(final String url, final Class type, final Callback2<T> callback) {
		// Public GET variant that parses into type like postFormTyped. It overloads the private
		// enqueueGet below, which only builds and enqueues the request.
		final long startTime = System.currentTimeMillis();
		enqueueGet(url, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				LogUtils.logInfo("请求url = " + url + "\n请求参数：" + ", " + e.toString() + " ,用时：" + (System.currentTimeMillis() - startTime));
				MyApp.post(new Runnable() {
					@Override
					public void run() {
						e.printStackTrace();
						String errorMsg = e.toString();
						if(errorMsg.contains("java.net.ConnectException")) {
							ToastUtils.showToast(MyApp.getInstance().getString(R.string.netWorkError));
						}else if (errorMsg.contains("java.net.SocketTimeoutException")) {
							LogUtils.logInfo("用时：" + (System.currentTimeMillis() - startTime));
						}
						callback.onResponse(errorMsg);

					}
				});

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String s = response.body().string();
				LogUtils.logInfo("Get请求url = " + url +"\n请求结果：" + s + "\n");

				MyApp.post(new Runnable() {
					@Override
					public void run() {
						try {
							final T bean = (T) new Gson().fromJson(s, type);

							try {
								handleLoginExpiry((BaseResultBean) bean);
								callback.onSuccess(bean);
							}catch (final Exception e) {
								e.printStackTrace();
								LogUtils.logInfo("callBack onSuccess error:"+e.getMessage());

								if (bean != null && !(bean instanceof BaseResultBean)) callback.onSuccess(bean);
							}

						} catch (final Exception e) {
							e.printStackTrace();
							LogUtils.logError("服务器端返回数据解析出错,url = " + url  + "\n result = " + s + "\n msg:" + e.getMessage() + "\n");
							ToastUtils.showToast(MyApp.getInstance().getString(R.string.getServerDataErrorTryAgainLater));

							callback.onFailure(e.getMessage());
						}
					}
				});
			}
		});
	}

	/**
	 * A plain GET with no extra headers. url must be a valid http or https URL, or
	 * Request.Builder.url throws on the calling thread.
	 */
	private static void enqueueGet(final String url, Callback callback) {
		Request request = new Request.Builder().url(url).build();
		getClient().newCall(request).enqueue(callback);
	}

	/**
	 * Each entry becomes one form field, in the map's iteration order, and FormBody sends them as
	 * application/x-www-form-urlencoded. params must not be null, because keySet is called on it
	 * directly.
	 */
	private static void enqueueForm(final String url, Map<String,String> params, Callback callback) {
		FormBody.Builder builder = new FormBody.Builder();
		for (String key : params.keySet()) {
			builder.add(key, params.get(key));
		}
		RequestBody requestBody = builder.build();
		Request request = new Request.Builder()
				.url(url)
				.post(requestBody)
				.build();
		getClient().newCall(request).enqueue(callback);
	}

	private static void enqueueJson(final String url, final String jsonString, Callback callback) {
		// RequestBody.create with a String encodes the text using the media type's charset, here
		// UTF-8.
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		RequestBody body = RequestBody.create(JSON, jsonString);
		Request request = new Request.Builder()
				.url(url)
				.post(body)
				.build();
		getClient().newCall(request).enqueue(callback);
		
	}

	/**
	 * 请求数据对象为map，返回数据为对象
	 * @param url
	 * @param requestDataMap  请求数据map
	 * @param callback 回调
	 */
	public static <T> void postMap(final String url, final Map<String,Object> requestDataMap, final Callback2<T> callback) {
		// Serialises requestDataMap to JSON through enqueueJsonMap. Like postJson, it takes the
		// result class from the callback's generic interface.
		final long startTime = System.currentTimeMillis();

		enqueueJsonMap(url, requestDataMap, new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String s = response.body().string();
				LogUtils.logLongInfo("postMap请求url = " + url +"\n请求参数："+ new Gson().toJson(requestDataMap) +"\n请求结果：" + s + "\n,用时：" + (System.currentTimeMillis() - startTime));

				MyApp.post(new Runnable() {
					@Override
					public void run() {
						try {
							Type[] types = callback.getClass().getGenericInterfaces();
							Type[] actualTypeArguments = ((ParameterizedType) types[0]).getActualTypeArguments();
							final Class type = (Class<T>) actualTypeArguments[0];

							final T bean = (T) new Gson().fromJson(s, type);

							// Here a failing cast or login check is swallowed, and onSuccess runs
							// afterwards in every case, so a non-BaseResultBean bean is still
							// delivered. An exception thrown inside onSuccess falls to the outer
							// catch, so onFailure runs after onSuccess has already been called.
							try {
								handleLoginExpiry((BaseResultBean) bean);
							}catch (Exception e) {
								e.printStackTrace();
							}

							callback.onSuccess(bean);

						}catch (Exception e) {
							e.printStackTrace();
							LogUtils.logError("error: " + e.getMessage());
							ToastUtils.showToast("解析数据出错了...");

							callback.onFailure(e.getMessage());

						}
					}
				});
			}

			@Override
			public void onFailure(Call call, final IOException e) {
				LogUtils.logInfo("pos请求url = " + url +"\n请求异常：" + e.getMessage() + "\n ,用时：" + (System.currentTimeMillis() - startTime));

				MyApp.post(new Runnable() {
					@Override
					public void run() {
						String netError = e.toString();
						if (netError.contains("java.net.ConnectException")) {
							ToastUtils.showToast(MyApp.getInstance().getString(R.string.netWorkError));
						} else if (netError.contains("java.net.SocketTimeoutException")) {
							LogUtils.logInfo("用时：" + (System.currentTimeMillis() - startTime));
						}
						callback.onResponse(netError);

					}
				});
			}
		});
	}

	/**
	 * Same as postMap, except that the result class is passed in as type and parse failures call
	 * onFailure without a toast.
	 */
	public static <T> void postMapTyped(final String url, final Map<String,Object> requestDataMap, final Class type, final Callback2<T> callback) {

		LogUtils.logLongInfo("postMap请求url = " + url +"\n请求参数："+ new Gson().toJson(requestDataMap));

		final long startTime = System.currentTimeMillis();

		enqueueJsonMap(url, requestDataMap, new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String s = response.body().string();
				LogUtils.logLongInfo("postMap请求url = " + url +"\n请求参数："+ new Gson().toJson(requestDataMap) +"\n请求结果：" + s + "\n,用时：" + (System.currentTimeMillis() - startTime));

				MyApp.post(new Runnable() {
					@Override
					public void run() {
						try {
							final T bean = (T) new Gson().fromJson(s, type);

							try {
								handleLoginExpiry((BaseResultBean) bean);
							}catch (Exception e) {
								e.printStackTrace();
							}

							callback.onSuccess(bean);

						}catch (Exception e) {
							e.printStackTrace();
							LogUtils.logError("error: " + e.getMessage());

							callback.onFailure(e.getMessage());

						}
					}
				});
			}

			@Override
			public void onFailure(Call call, final IOException e) {
				LogUtils.logInfo("pos请求url = " + url +"\n请求异常：" + e.getMessage() + "\n ,用时：" + (System.currentTimeMillis() - startTime));

				MyApp.post(new Runnable() {
					@Override
					public void run() {
						String netError = e.toString();
						if (netError.contains("java.net.ConnectException")) {
							ToastUtils.showToast(MyApp.getInstance().getString(R.string.netWorkError));
						} else if (netError.contains("java.net.SocketTimeoutException")) {
							LogUtils.logInfo("用时：" + (System.currentTimeMillis() - startTime));
						}
						callback.onResponse(netError);

					}
				});
			}
		});
	}

	private static void enqueueJsonMap(final String url, final Map<String,Object> requestDataMap, Callback callback) {
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		// Gson renders the map as one JSON object; nested maps and lists become nested JSON.
		String jsonQuery = new Gson().toJson(requestDataMap);
		RequestBody body = RequestBody.create(JSON, jsonQuery);
		Request request = new Request.Builder()
				.url(url)
				.post(body)
				.build();
        getClient().newCall(request).enqueue(callback);
	}

	/**
	 * 上传文件
	 * @param url
	 * @param params 表单参数
	 * @param fileKey 文件参数key
	 * @param file 文件
	 * @param type 服务器端返回数据解析成的对象
	 * @param callback 回调
	 */
	public static <T> void uploadFile(final String url, final Map<String,Object> params, String fileKey, final File file, final Class type, final Callback2<T> callback) {
		// Uploads file as a multipart part under fileKey, with params as extra text fields, then
		// parses the reply into type. Transport failures send e.toString() to onResponse without
		// any toast.
		LogUtils.logInfo("向服务器发送文件上传请求, url = " + url + " \n file："+file.getPath());
		enqueueUpload(url, params, fileKey, file, new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				MyApp.post(new Runnable() {
					@Override
					public void run() {
						LogUtils.logInfo("upload File onFail: " + e.getMessage());
						callback.onResponse(e.toString());
					}
				});

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String responseText = response.body().string();

				LogUtils.logInfo("服务器端返回数据：" + responseText);

				MyApp.post(new Runnable() {
					@Override
					public void run() {
						try {
							final T bean = (T) new Gson().fromJson(responseText, type);

							try {
								handleLoginExpiry((BaseResultBean) bean);
							}catch (Exception e) {
								e.printStackTrace();
							}

							callback.onSuccess(bean);

						}catch (Exception e) {
							e.printStackTrace();
							LogUtils.logInfo("parser fail: " + e.getMessage());
							callback.onFailure(e.getMessage());

						}
					}
				});

			}
		});


	}


	private static void enqueueUpload(String url, Map<String,Object> params, String fileKey, File file, Callback callback) {

		try {
			// The part's media type comes from getMimeType, which guesses it from the file name.
			// For example, a name with no known extension falls back to application/octet-stream.
			MediaType MEDIA_TYPE = MediaType.parse(getMimeType(file.getPath()));
			LogUtils.logInfo("MEDIA_TYPE = " + MEDIA_TYPE +", " + MediaType.parse("image/*") + ", type = " + MEDIA_TYPE.type() + ",fileKey = " + fileKey);
			// The file name is URL-encoded as UTF-8 before it goes into the part header. So "my
			// photo.jpg" is sent as "my+photo.jpg", and non-ASCII characters become %XX sequences.
			MultipartBody.Builder builder = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addFormDataPart(fileKey, URLEncoder.encode(file.getName(), "UTF-8"),
							RequestBody.create(MEDIA_TYPE, file));
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					// Keys and values become text through String.valueOf, so a null value is sent
					// as the four letters null.
					builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
				}
			}

			Request request = new Request.Builder()
					.url(url)
					.post(builder.build())
					.build();
			// A derived client with a 60000 ms read timeout. It shares the connection pool and
			// dispatcher of the shared client.
			OkHttpClient newClient = getClient().newBuilder().readTimeout(60000, TimeUnit.MILLISECONDS).build();

			newClient.newCall(request).enqueue(callback);
			
		} catch (Exception e) {
			// Any exception while building, such as an invalid url, is only printed, and callback
			// is then never invoked.
			e.printStackTrace();
		}
	}

	/**
	 * Uploads bitmap as a PNG inside a nested multipart part, with params as fields, and handles
	 * the reply the same way as uploadFile.
	 */
	public static <T> void uploadBitmap(final String url, final Bitmap bitmap, final Map<String,Object> params, final Class type, final Callback2<T> callback) {
		LogUtils.logInfo("向服务器发送文件上传请求, url = " + url + " \n bitmap：");
		enqueueBitmap(bitmap, url, params, new Callback() {

			@Override
			public void onFailure(Call call, final IOException e) {
				MyApp.post(new Runnable() {
					@Override
					public void run() {
						LogUtils.logInfo("upload File onFail: " + e.getMessage());
						callback.onResponse(e.toString());
					}
				});

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String responseText = response.body().string();

				LogUtils.logInfo("服务器端返回数据：" + responseText);

				MyApp.post(new Runnable() {
					@Override
					public void run() {
						try {
							final T bean = (T) new Gson().fromJson(responseText, type);

							try {
								handleLoginExpiry((BaseResultBean) bean);
							}catch (Exception e) {
								e.printStackTrace();
							}

							callback.onSuccess(bean);

						}catch (Exception e) {
							e.printStackTrace();
							LogUtils.logInfo("parser fail: " + e.getMessage());
							callback.onFailure(e.getMessage());

						}
					}
				});

			}
		});
	}

	private static void enqueueBitmap(Bitmap bitmap, String url, Map<String,Object> params, Callback callback) {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not change the output. The whole encoded
		// image is held in memory in bos.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

		// Uses fixed boundaries, AaB03x for the outer form and BbC04y for the inner body. The
		// outer uploadFile field holds an inner multipart of OkHttp's default mixed type, whose
		// single part is the PNG bytes with filename img.png.
		MultipartBody.Builder builder = new MultipartBody.Builder("AaB03x")
				.setType(MultipartBody.FORM)
				.addFormDataPart("uploadFile", null, //"uploadFile" 参数
						//内层
						new MultipartBody.Builder("BbC04y")
								//添加图片
								.addPart(
										Headers.of("Content-Disposition",
												"form-data; filename=\"img.png\""),
										RequestBody.create(
												MediaType.parse("image/png"), bos.toByteArray()))
								.build());

		if (params != null) {

			for (Map.Entry<String, Object> entry : params.entrySet()) {
				builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}

		}

		Request request = new Request.Builder()
				.url(url)
				.post(builder.build())
				.build();
		// Like the upload client above, this is a derived client with a 60000 ms read timeout that
		// shares the shared client's pool and dispatcher.
		OkHttpClient newClient = getClient().newBuilder().readTimeout(60000, TimeUnit.MILLISECONDS).build();
		newClient.newCall(request).enqueue(callback);
	}

	/**
	 * 根据url上传头像文件
	 *
	 * @param params
	 *            普通请求参数
	 * @param file
	 */

	public static void uploadHeadImage(String url, Map<String,Object> params, File file) {
		OkHttpClient client = getClient();
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM);
		// 添加上传文件
		if (file != null) {
			RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"),
					file);
			builder.addFormDataPart("headImgFile", file.getName(), fileBody);
		}
		if (params != null) {
			// 添加其他参数
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
		}

		// Connection: close asks the server to drop the connection after this exchange instead of
		// keeping it open for reuse.
		Request request = new Request.Builder()
				.addHeader("Connection", "close")
				.url(url)
				.post(builder.build()).build();
		// This call gets a 5000 ms read timeout, shorter than the 60 s of the shared client.
		OkHttpClient newClient = client.newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS).build();
		newClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				LogUtils.logInfo("onFailure : " + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {

				// Both branches read the body to a string, which also closes the response.
				if (response.isSuccessful()) {
					String data = response.body().string();
					LogUtils.logInfo( response.message() + " , body " + data);
				} else {
					LogUtils.logInfo( response.message() + " error : body " + response.body().string());
				}
			}
		});
	}


	/**
	 * URLConnection's file name map picks a type from the name's extension. A name it does not
	 * recognise yields null, which is replaced here by application/octet-stream so that
	 * MediaType.parse receives a valid type.
	 */
	private static String getMimeType(String filename) {
		FileNameMap filenameMap = URLConnection.getFileNameMap();
		String contentType = filenameMap.getContentTypeFor(filename);
		if (contentType == null) {
			contentType = "application/octet-stream";
		}
		return contentType;
	}

	/**
	 * Downloads url into destFileDir/destFileName, overwriting any existing file. Nothing is
	 * reported back, and transport failures are ignored.
	 */
	public static void downloadFile(String url, final String destFileDir, final String destFileName) {
		Request request = new Request.Builder().url(url).build();
		Call call = getClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				InputStream is = null;
				byte[] buf = new byte[2048];
				int len = 0;
				FileOutputStream fos = null;
				// A non-2xx response closes the body without creating or touching the file.
				if (!response.isSuccessful()) {
					response.body().close();
					return;
				}
				// 储存下载文件的目录
				try {
					is = response.body().byteStream();
					File file = new File(destFileDir, destFileName);
					fos = new FileOutputStream(file);
					// Copies in 2048-byte chunks until read returns -1 at end of stream. len holds
					// the count actually read, so a short final chunk is written at its exact
					// length.
					while ((len = is.read(buf)) != -1) {
						fos.write(buf, 0, len);
					}
					fos.flush();
				} catch (IOException e) {
					// An I/O error, such as destFileDir not existing, is only printed. The finally
					// block still closes both streams, and closing the body stream releases the
					// response.
					e.printStackTrace();
				} finally {
					if (is != null)
						is.close();
					if (fos != null)
						fos.close();
				}
			}
		});
	}



}
