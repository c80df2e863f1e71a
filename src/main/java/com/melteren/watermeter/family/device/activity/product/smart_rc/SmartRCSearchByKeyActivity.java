/*
 * Guides the user through testing infrared code libraries for a smart remote. It loads candidate
 * libraries for the chosen brand and category from the server. It then presents one library at a
 * time, with sample keys the user taps to send and then presses OK to move past. Libraries without
 * key data are fetched on demand by queryKeyValueList, and processKeyValues frames each key value
 * and builds the sample-key list. libraryIndex and keyIndex are shared cursors: Next moves to
 * another library, OK steps through the sample keys, and after the last one the full key list goes
 * to SmartRCDownloadDeviceDatasActivity.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.SendKeyValueRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCSelectDeviceTypeActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCUserFeedbackActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能遥控器
 * 按红外码库发送数据
 */
public class SmartRCSearchByKeyActivity extends BaseActivity {
	private final static String TAG = "RCSearchByKeyActivity";

	/**
	 * Intent extra keys shared by start() and onCreate; both sides must use these same constants.
	 */
	private static final String EXTRA_BRAND_ID = "brandid";
	private static final String EXTRA_VENDOR_NAME = "vendorname";
	private static final String EXTRA_CATEGORY_ID = "categoryid";
	private static final String EXTRA_CATEGORY_CODE = "category_code";

	@BindView(R.id.ll_power)
	LinearLayout mPowerLayout;
	@BindView(R.id.ll_dialog)
	LinearLayout mDialogLayout;
	@BindView(R.id.failed_layout)
	View mFailedLayout;
	@BindView(R.id.iv_key_icon)
	ImageView mKeyIconView;
	@BindView(R.id.tv_key_name)
	TextView mKeyNameView;
	@BindView(R.id.tv_tips)
	TextView mTipsView;
	@BindView(R.id.tv_tips_pre)
	TextView mTipsPreView;
	@BindView(R.id.btn_ok)
	Button mOkButton;
	@BindView(R.id.btn_next)
	Button mNotOkButton;

	/**
	 * These defaults are replaced in onCreate by getStringExtra, which yields null when the extra
	 * is absent.
	 */
	private String vendorName = "";
	private String brandId;
	private String categoryId;
	private String categoryCode = "";
	/**
	 * Id of the library being tested; it is sent with each key and stored in the session before
	 * the download screen starts.
	 */
	private String libraryId;
	private ArrayList<KeyValueListBean> keyValueList;//遥控库下的按键值列表
	private List<KeyValueListBean> tryKeyValueList;//遥控库下的测试按键值列表

	private KeyValueListBean currentKeyValue;//当前正在发送的按键数据

	/**
	 * Full candidate list from the server, assigned once in onLibrariesLoaded; while it is still
	 * null, showNextLibrary shows the failed layout.
	 */
	private List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList;
	/**
	 * Index of the next library to try, not the current one: selectLibrary increments it right
	 * after picking a library, so while library 0 is shown it is 1.
	 */
	private int libraryIndex = 0;
	/**
	 * Position in tryKeyValueList of the key on screen; reset to 0 whenever a library is picked or
	 * the sample list is exhausted.
	 */
	private int keyIndex = 0;

	private void initViews() {
		// Buttons and key icon stay disabled until the library list arrives, so no key can be sent
		// before tryKeyValueList exists.
		setButtonsEnabled(false);
		mTipsPreView.setText(getString(R.string.power_tips_smart_rc));
	}

	/**
	 * Requests candidate libraries for brandId and categoryId together with the session's device
	 * id and roll code; a usable result feeds onLibrariesLoaded.
	 */
	private void loadLibraryList() {
		showProgressDialog();
		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		GetKeySearchCodeListRequestBean requestBean = new GetKeySearchCodeListRequestBean();
		requestBean.setToken(userInfo.getToken());
		requestBean.setUserId(userInfo.getUserId());
		requestBean.setBrandId(brandId);
		requestBean.setBrandName(RemoteControlSession.getInstance(this).getBrandName());
		requestBean.setCategoryId(categoryId);
		requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
		requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
		requestBean.setGetKeyValue(0);
		requestBean.setRemoteType("ANGUANG");
		HttpUtil.postJsonTyped(UrlConfig.getKeySearchCodeListUrl, requestBean.toJsonString(), GetKeySearchCodeListResultBean.class, new Callback2<GetKeySearchCodeListResultBean>() {
			// onFailure and onResponse both hide the progress dialog and show the same failure
			// toast.
			@Override
			public void onFailure(String errorMsg) {
				hideProgressDialog();
				ToastUtils.showToast(getString(R.string.datas_get_failed));
			}

			@Override
			public void onSuccess(GetKeySearchCodeListResultBean result) {
				hideProgressDialog();
				// A retCode other than "0" only shows the server message and leaves the buttons
				// disabled; a "0" without a library list shows the failed layout.
				if ("0".equals(result.getRetCode())) {
					if (result != null && result.getLibraryList() != null) {
						onLibrariesLoaded(result.getLibraryList());
						LogUtils.logDebug("请求到======" + result.getLibraryList().size() + "==========组数据");
					} else {
						showFailedLayout();
					}
				} else {
					ToastUtils.showToast(result.getRetMsg());
				}
			}

			@Override
			public void onResponse(String result) {
				hideProgressDialog();
				ToastUtils.showToast(getString(R.string.datas_get_failed));
			}
		});
	}

	private void resetIndexes() {
		libraryIndex = 0;
		keyIndex = 0;
	}

	/**
	 * Example with three libraries: the first call selects library 0 and selectLibrary moves the
	 * index to 1; two Next taps select libraries 1 and 2; a third finds 3 >= 3, wraps the index to
	 * 0 and shows the failed layout.
	 */
	private void showNextLibrary() {
		// The new library starts at its first sample key.
		keyIndex = 0;
		if (libraryList == null) {
			showFailedLayout();
		} else {
			if (libraryIndex >= libraryList.size()) {
				libraryIndex = 0;
				showFailedLayout();
			} else {
				// An index above 0 means a library was already picked, so the user is told the
				// switch happened.
				if (libraryIndex > 0) {
					ToastUtils.showToast(getString(R.string.already_changed_to_next));
				}
				GetKeySearchCodeListResultBean.LibraryListBean libraryBean = libraryList.get(libraryIndex);

				// A library with no key data is fetched first, and that fetch continues into
				// selectLibrary on success. On failure the index is not advanced, so another Next
				// retries the same library.
				if (libraryBean.getKeyValueList() == null || libraryBean.getKeyValueList() != null && libraryBean.getKeyValueList().size() <= 0) {
					queryKeyValueList(libraryBean);
				} else {
					selectLibrary(libraryBean);
				}
			}
		}
	}

	/**
	 * The three panels are shown one at a time; each helper makes exactly one visible and hides
	 * the other two.
	 */
	private void showFailedLayout() {
		mPowerLayout.setVisibility(View.GONE);
		mFailedLayout.setVisibility(View.VISIBLE);
		mDialogLayout.setVisibility(View.GONE);
	}

	private void showDialogLayout() {
		mPowerLayout.setVisibility(View.GONE);
		mFailedLayout.setVisibility(View.GONE);
		mDialogLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rc_search_by_key);
		unbinder = ButterKnife.bind(this);
		setTitleView(R.id.title_config_network, getString(R.string.search_by_key), false, 0);
		mTitleName.setTextColor(getResources().getColor(R.color.white));
		imgBack.setImageResource(R.mipmap.ic_back_white);
		brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
		categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
		categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
		vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);
		initViews();
		loadLibraryList();
		// Guarded because EventBus throws when the same subscriber is registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 配置入网成功
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeviceAdded(AddSmartRCSubDeviceSuccessEvent event) {
		// Runs on the main thread; closing here keeps the user from returning to this screen after
		// the device was added.
		finish();
	}

	@OnClick({R.id.btn_ok, R.id.btn_next, R.id.iv_key_icon, R.id.btn_cancel, R.id.btn_ok_dialog, R.id.btn_remapping, R.id.btn_user_feedback})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_ok:
				showTryKey(true);
				break;
			case R.id.btn_next:
				showNextLibrary();
				break;
			case R.id.btn_cancel:
				ToastUtils.showToast(getString(R.string.feature_developing));
				break;
			case R.id.btn_ok_dialog:
				ToastUtils.showToast(getString(R.string.feature_developing));
				break;
			case R.id.btn_remapping:
				RCSelectDeviceTypeActivity.startActivity(mContext);
				break;
			case R.id.btn_user_feedback:
				RCUserFeedbackActivity.startActivity(mContext);
				break;
			case R.id.iv_key_icon:
				LogUtils.logDebug("onClick iv_key_icon=========");
				// Sends the key at keyIndex; tapping again resends the same key, since only OK
				// advances keyIndex.
				sendNextKey(true);
				break;
		}
	}

	/**
	 * 红外码表加载完成回调
	 */
	private void onLibrariesLoaded(List<GetKeySearchCodeListResultBean.LibraryListBean> libraries) {
		// Preloaded keys are processed with isNext false so none triggers selectLibrary; the
		// single showNextLibrary call below picks the first library. processKeyValues skips
		// libraries with no key list, and those are fetched later.
		for (GetKeySearchCodeListResultBean.LibraryListBean libraryListBean : libraries) {
			//处理键值
			processKeyValues(libraryListBean, libraryListBean.getKeyValueList(), false);
		}

		libraryList = libraries;

		resetIndexes();
		setButtonsEnabled(true);

		showNextLibrary();
	}

	/**
	 * Look and clickability change together; the key icon is included so keys cannot be sent while
	 * the buttons are grey.
	 */
	private void setButtonsEnabled(boolean isEnable) {
		if (isEnable) {
			mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
			mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
			mOkButton.setTextColor(getResources().getColor(R.color.white));
			mNotOkButton.setTextColor(getResources().getColor(R.color.white));
		} else {
			mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
			mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
			mOkButton.setTextColor(getResources().getColor(R.color.gray6));
			mNotOkButton.setTextColor(getResources().getColor(R.color.gray6));
		}

		mOkButton.setEnabled(isEnable);
		mNotOkButton.setEnabled(isEnable);
		mKeyIconView.setEnabled(isEnable);
	}

	public static void start(Context context, String brandId, String categoryId, String categoryCode, String vendorName) {
		Intent intent = new Intent(context, SmartRCSearchByKeyActivity.class);
		intent.putExtra(EXTRA_BRAND_ID, brandId);
		intent.putExtra(EXTRA_VENDOR_NAME, vendorName);
		intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
		intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
		context.startActivity(intent);
	}

	/**
	 * Makes libraryBean current and moves libraryIndex past it. A library with an empty sample
	 * list is skipped by calling showNextLibrary again. That recursion stops at a usable library,
	 * a fetch, or the end of the list.
	 */
	private void selectLibrary(GetKeySearchCodeListResultBean.LibraryListBean libraryBean) {
		libraryId = libraryBean.getLibraryId();
		keyValueList = libraryBean.getKeyValueList();
		tryKeyValueList = libraryBean.getKeyValueListForTry();

		libraryIndex++;

		if (tryKeyValueList.size() <= 0) {
			showNextLibrary();
		} else {
			showTryKey(false);
		}
	}

	/**
	 * 显示下一个练手按键，全部试完后进入下载页面
	 */
	private void showTryKey(boolean isNext) {
		// isNext true means the user confirmed the shown key. Example with two sample keys:
		// keyIndex 0 shows key 0; OK makes it 1 and shows key 1; OK makes it 2, which is >= 2, so
		// the full keyValueList, not only the sample keys, goes to the download screen.
		if (isNext) {
			keyIndex++;
		}

		if (tryKeyValueList != null) {
			if (keyIndex >= tryKeyValueList.size()) {
				keyIndex = 0;

				if (keyValueList != null) {
					// The session keeps the chosen library id across the screen change.
					RemoteControlSession.getInstance(this).setLibraryId(libraryId);

					SmartRCDownloadDeviceDatasActivity.startWithKeyList(mContext, vendorName, keyValueList, "search_by_key");
				}

				// The buttons stay disabled after the hand-off; they are enabled again only by a
				// library-list load or a send callback.
				setButtonsEnabled(false);
			} else {
				KeyValueListBean keyValueListBean = tryKeyValueList.get(keyIndex);
				mKeyNameView.setText(keyValueListBean.getKeyName());
				ImageLoader.loadImageWithFallback(mContext, keyValueListBean.getKeyIcon(), R.mipmap.my_normall_photo, mKeyIconView);
				// The key name fills both placeholders of the tip text.
				mTipsView.setText(String.format(getString(R.string.tips_for_click_key), keyValueListBean.getKeyName(), keyValueListBean.getKeyName()));
			}
		}
	}

	/**
	 * Sends one key value with the session's device and category ids and the current libraryId.
	 * Each of the three callbacks enables the buttons again.
	 */
	private void sendKeyValue(String keyValue, String keyPos) {
		showProgressDialog();
		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		SendKeyValueRequestBean sendKeyValueRequestBean = new SendKeyValueRequestBean();
		sendKeyValueRequestBean.setToken(userInfo.getToken());
		sendKeyValueRequestBean.setUserId(userInfo.getUserId());
		sendKeyValueRequestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
		sendKeyValueRequestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
		sendKeyValueRequestBean.setLibraryId(libraryId);
		sendKeyValueRequestBean.setKeyValue(keyValue);
		sendKeyValueRequestBean.setKeyPos(keyPos);
		HttpUtil.postJsonTyped(UrlConfig.sendKeyValueUrl, sendKeyValueRequestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
			@Override
			public void onFailure(String errorMsg) {
				hideProgressDialog();
				setButtonsEnabled(true);
				ToastUtils.showToast(getString(R.string.data_send_failed));
			}

			@Override
			public void onSuccess(BaseResultBean result) {
				hideProgressDialog();
				setButtonsEnabled(true);
				if ("0".equals(result.getRetCode())) {
					// currentKeyValue is set just before the send, so the tip names the key that
					// was sent.
					if (currentKeyValue != null) {
						mTipsView.setText(String.format(getString(R.string.send_key_data_finished_try_use), currentKeyValue.getKeyName(), currentKeyValue.getKeyName()));
					}
				} else {
					ToastUtils.showToast(result.getRetMsg());
				}
			}

			@Override
			public void onResponse(String result) {
				hideProgressDialog();
				setButtonsEnabled(true);
				ToastUtils.showToast(getString(R.string.data_send_failed));
			}
		});
	}

	private void sendNextKey(boolean isNext) {
		// A missing or empty sample list ends in a toast. The end-of-list hand-off below matches
		// showTryKey, which normally has already wrapped keyIndex to 0.
		if (tryKeyValueList != null && tryKeyValueList.size() > 0) {
			if (keyIndex >= tryKeyValueList.size()) {
				keyIndex = 0;

				if (keyValueList != null) {
					RemoteControlSession.getInstance(this).setLibraryId(libraryId);

					SmartRCDownloadDeviceDatasActivity.startWithKeyList(mContext, vendorName, keyValueList, "search_by_key");
				}

				setButtonsEnabled(false);
			} else {
				KeyValueListBean keyValueListBean = tryKeyValueList.get(keyIndex);

				mTipsView.setText(String.format(getString(R.string.rc_sending_key), keyValueListBean.getKeyName()));
				mKeyNameView.setText(keyValueListBean.getKeyName());
				ImageLoader.loadImageWithFallback(mContext, keyValueListBean.getKeyIcon(), R.mipmap.my_normall_photo, mKeyIconView);

				// Remembered so the success callback can name the key.
				currentKeyValue = keyValueListBean;
				sendKeyValue(keyValueListBean.getKeyValue(), keyValueListBean.getKeyPos());
			}
		} else {
			ToastUtils.showToast(getString(R.string.key_search_data_get_failed));
		}
	}

	/**
	 * 红外码库下无按键数据，则请求云端返回按键数据
	 */
	private void queryKeyValueList(GetKeySearchCodeListResultBean.LibraryListBean libraryBean) {
		showProgressDialog();
		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		QueryKeyValueListRequestBean queryKeyValueListRequestBean = new QueryKeyValueListRequestBean();
		queryKeyValueListRequestBean.setToken(userInfo.getToken());
		queryKeyValueListRequestBean.setUserId(userInfo.getUserId());
		queryKeyValueListRequestBean.setLibraryId(libraryBean.getLibraryId());
		queryKeyValueListRequestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
		queryKeyValueListRequestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
		queryKeyValueListRequestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
		queryKeyValueListRequestBean.setBrandId(RemoteControlSession.getInstance(this).getBrandId());
		queryKeyValueListRequestBean.setSearchFlag(1);
		HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, queryKeyValueListRequestBean.toJsonString(), QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {
			@Override
			public void onFailure(String errorMsg) {
				hideProgressDialog();
				ToastUtils.showToast(getString(R.string.datas_download_failed));
			}

			@Override
			public void onSuccess(QueryKeyValueListResultBean result) {
				hideProgressDialog();
				if ("0".equals(result.getRetCode())) {
					List<KeyValueListBean> keyValueList = result.getKeyValueList();

					if (keyValueList != null && keyValueList.size() > 0) {
						//处理键值
						processKeyValues(libraryBean, (ArrayList<KeyValueListBean>) keyValueList, true);
					} else {
						// An empty result only shows a toast; libraryIndex is unchanged.
						ToastUtils.showToast(getString(R.string.datas_download_failed));
					}
				} else {
					ToastUtils.showToast(result.getRetMsg());
				}
			}

			@Override
			public void onResponse(String result) {
				hideProgressDialog();
				ToastUtils.showToast(getString(R.string.datas_download_failed));
			}
		});
	}

	/**
	 * 处理键值
	 */
	private void processKeyValues(GetKeySearchCodeListResultBean.LibraryListBean libraryBean, ArrayList<KeyValueListBean> keyValueList, boolean isNext) {
		if (libraryBean != null && keyValueList != null) {
			libraryBean.setKeyValueList(keyValueList);

			ArrayList<KeyValueListBean> tryUseKeyValueList = new ArrayList<>();
			List<KeyValueListBean> keyValueListForTestForDelete = new ArrayList<>();
			for (KeyValueListBean keyValueListBean : keyValueList) {
				String keyValue = keyValueListBean.getKeyValue();
				if (!TextUtils.isEmpty(keyValue)) {
					// The key value plus categoryCode is parsed as hex and its CRC16 text is
					// appended. Only a combined length of 192 characters (64 * 3) is split into
					// 32-character pieces.
					String newKeyValue = keyValue + (categoryCode);
					byte[] keyByte = HexUtils.hexToBytes(newKeyValue);
					String keyStr = HexUtils.crc16Text(keyByte);
					// These replacements strip ", ", "[" and "]" from the checksum text, so only
					// its digits are appended.
					keyStr = keyStr.replaceAll(", ", "");
					keyStr = keyStr.replaceAll("\\[", "");
					keyStr = keyStr.replaceAll("]", "");
					newKeyValue = newKeyValue + (keyStr);
					if (newKeyValue.length() == 64 * 3) {
						String[] split = HexUtils.splitByLength(newKeyValue, 32);
						List<String> keyList = new ArrayList<>();
						// Only a six-piece split is framed. Each piece gets "AA0", its index and
						// the key's position in front; for example, index 2 with keyPos "05" gives
						// "AA0205" plus the piece. Any other count leaves the list empty.
						if (split.length == 6) {
							for (int i = 0; i < split.length; i++) {
								String value = split[i];
								String key = "AA0" + i + keyValueListBean.getKeyPos();

								value = key + value;
								keyList.add(value);
							}
						}

						// Set only when the length matched; other keys keep whatever segment list
						// they already had.
						keyValueListBean.setKeyValueList(keyList);
					}

					// Every key with a value becomes a sample key, whether or not it was split.
					addKeyValue(tryUseKeyValueList, keyValueListBean);
				} else {
					// Collected and removed after the loop, because removing from keyValueList
					// while iterating it would throw ConcurrentModificationException.
					keyValueListForTestForDelete.add(keyValueListBean);
				}
			}
			/*
			删除无键值的数据
			 */
			for (KeyValueListBean keyValueListBean : keyValueListForTestForDelete) {
				keyValueList.remove(keyValueListBean);
			}

			libraryBean.setKeyValueListForTry(tryUseKeyValueList);
			// isNext is true only from queryKeyValueList, where nothing else continues the flow.
			// The initial load passes false and calls showNextLibrary itself.
			if (isNext) {
				selectLibrary(libraryBean);
			}
		}
	}

	/**
	 * 添加到用于练手的按键值列表
	 */
	private void addKeyValue(List<KeyValueListBean> tryUseKeyValueList, KeyValueListBean keyValueListBean) {
		// Each key passed in is appended as is, with no filtering or deduplication.
		tryUseKeyValueList.add(keyValueListBean);
	}
}
