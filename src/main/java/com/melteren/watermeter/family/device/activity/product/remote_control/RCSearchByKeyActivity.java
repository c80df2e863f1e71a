/*
 * Runs a remote-control "search by key" flow. It fetches candidate code libraries for a brand and
 * category, sends one trial key of the current library to the device, and lets the user answer
 * whether the device reacted. processKeyValues turns each key's code into framed packets, and
 * tryNextLibrary, useLibrary and showNextTryKey step through libraries and their trial keys.
 * Sending runs as a Handler loop that writes one packet per message through RemoteControlSession,
 * while onDataReceived collects the device's 5-byte reply. libraryIndex, keyIndex and sendIndex
 * are shared across these paths, and confirming the last trial key hands the library's full key
 * list to RCDownloadDeviceDatasActivity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean.LibraryListBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ByteUtils;
import com.melteren.watermeter.util.DeviceCommunication;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按键搜索码页面。库一般是由若干个键值(KeyValueList)组成，另有一个用于试按的KeyValueListForTry。
 */
public class RCSearchByKeyActivity extends BaseActivity {

  private static final String TAG = "RCSearchByKeyActivity";

  /**
   * Extra keys shared by launch and onCreate, so the names used for writing and reading must stay
   * identical.
   */
  private static final String EXTRA_CATEGORY_ID = "categoryid";
  private static final String EXTRA_BRAND_ID = "brandid";
  private static final String EXTRA_CATEGORY_CODE = "category_code";
  private static final String EXTRA_VENDOR_NAME = "vendorname";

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

  @BindView(R.id.btn_ok)
  Button mOkButton;

  @BindView(R.id.btn_next)
  Button mNotOkButton;

  private String vendorName = "";
  private String brandId;
  private String categoryId;
  /**
   * Set only by setLibraries; null until the first successful request, and tryNextLibrary shows
   * the failed layout while it is null.
   */
  private List<LibraryListBean> libraryList; // 库的集合
  /**
   * Full key list of the library in use, passed on when every trial key is confirmed.
   */
  private ArrayList<KeyValueListBean> keyValueList; // 每个库的键值列表
  private List<KeyValueListBean> keyValueListForTry; // 暂存的试按键值列表
  /**
   * Reply buffer of five bytes, recreated on every key press by sendCurrentKey and filled by
   * onDataReceived.
   */
  private byte[] receivedData; // 接收到的数据
  private String libraryId;
  private String categoryCode = "";
  private int receivedLength = 0; // 当前接收到的数据长度
  /**
   * Set when a key is sent; read by the send-finished tip and by the failure toast.
   */
  private KeyValueListBean currentKey; // 当前键

  /**
   * The four strings travel as intent extras and are read back in onCreate.
   */
  public static void launch(Context context, String brandId, String categoryId,
      String categoryCode, String vendorName) {
    Intent intent = new Intent(context, RCSearchByKeyActivity.class);
    intent.putExtra(EXTRA_BRAND_ID, brandId);
    intent.putExtra(EXTRA_VENDOR_NAME, vendorName);
    intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
    intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rc_search_by_key);
    // ButterKnife must bind before initViews and setTitleView-dependent code touch the bound
    // views, which are null until then.
    unbinder = ButterKnife.bind(this);
    setTitleView(R.id.title_config_network, getString(R.string.search_by_key),
        false,
        0);
    mTitleName.setTextColor(this.getResources().getColor(R.color.white));
    imgBack.setImageResource(R.mipmap.ic_back_white);

    final Intent intent = getIntent();
    brandId = intent.getStringExtra(EXTRA_BRAND_ID);
    categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
    categoryCode = intent.getStringExtra(EXTRA_CATEGORY_CODE);
    // A missing extra makes getStringExtra return null, replacing the empty-string defaults of
    // vendorName and categoryCode.
    vendorName = intent.getStringExtra(EXTRA_VENDOR_NAME);
    initViews();

    // The library list is requested once per creation; indexes are only reset on its success path.
    requestKeySearchCodes();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing pending MSG_SEND_KEY ends the self-rescheduling send chain, so no packet is written
    // after the screen is destroyed.
    handler.removeMessages(MSG_SEND_KEY);
  }

  private void initViews() {
    // Buttons and the key icon stay disabled until setLibraries receives data, so nothing can be
    // sent or judged before a library exists.
    setButtonsEnabled(false);
  }

  private void requestKeySearchCodes() {
    RemoteControlSession rcSession = RemoteControlSession.getInstance(this);
    // When the session still needs network configuration, the method returns before showing
    // progress, leaving the controls disabled.
    if (rcSession.needsNetworkConfig()) {
      return;
    }

    showProgressDialog();
    UserInfo userInfo = MyApp.getInstance().getUserInfo();
    GetKeySearchCodeListRequestBean requestBean = new GetKeySearchCodeListRequestBean();
    requestBean.setToken(userInfo.getToken());
    requestBean.setUserId(userInfo.getUserId());
    requestBean.setBrandId(brandId);
    requestBean.setBrandName(rcSession.getBrandName());
    requestBean.setCategoryId(categoryId);
    requestBean.setDeviceId(rcSession.getCurrentDeviceId());
    requestBean.setSerialNum(rcSession.getRollCode());
    requestBean.setGetKeyValue(0);
    requestBean.setRemoteType("ANGUANG");
    HttpUtil.postJsonTyped(UrlConfig.getKeySearchCodeListUrl,
        requestBean.toJsonString(),
        GetKeySearchCodeListResultBean.class,
        new Callback2<GetKeySearchCodeListResultBean>() {

          @Override
          public void onFailure(String error) {
            hideProgressDialog();
            ToastUtils.showToast(getString(R.string.datas_get_failed));
          }

          @Override
          public void onSuccess(GetKeySearchCodeListResultBean resultBean) {
            hideProgressDialog();
            final String retCode = resultBean.getRetCode();
            // Only retCode "0" counts as success; a null library list then shows the failed
            // layout, while any other code only shows the server message and leaves the controls
            // disabled.
            if ("0".equals(retCode)) {
              if (resultBean != null && resultBean.getLibraryList() != null) {
                setLibraries(resultBean.getLibraryList());

                LogUtils.logDebug(
                    "请求到======" + resultBean.getLibraryList().size() + "==========组数据");

              } else {
                showFailedLayout();
              }
            } else {
              ToastUtils.showToast(resultBean.getRetMsg());
            }
          }

          @Override
          public void onResponse(String responseString) {
            hideProgressDialog();
            ToastUtils.showToast(getString(R.string.datas_get_failed));
          }
        });
  }

  /**
   * Points at the next library to try rather than the one in use, because useLibrary increments it
   * as soon as it takes a library.
   */
  private int libraryIndex = 0; // 库索引
  /**
   * Position in the current library's trial key list.
   */
  private int keyIndex = 0; // 键索引
  /**
   * Position in the current key's packet list, advanced by the Handler loop.
   */
  private int sendIndex = 0; // 发送数据包索引

  private void resetIndexes() {
    libraryIndex = 0;
    keyIndex = 0;
    sendIndex = 0;
  }

  /**
   * Each library starts at its first trial key and first packet. Example with three libraries: the
   * first call uses index 0 without a toast; after libraries 0, 1 and 2 are rejected, libraryIndex
   * is 3, the failed layout appears and the index wraps to 0 so a later attempt restarts.
   */
  private void tryNextLibrary() {
    keyIndex = 0;
    sendIndex = 0;

    if (libraryList != null) { // 还有多个库，展示下一组按键（库）
      if (libraryIndex >= libraryList.size()) { // 没有数据了，显示连接失败界面
        libraryIndex = 0; // 下次从第一个库开始
        showFailedLayout();

      } else {
        if (libraryIndex > 0) {
          ToastUtils.showToast(getString(R.string.already_changed_to_next));
        }
        LibraryListBean bean = libraryList.get(libraryIndex);
        // Both checks together mean a non-empty key list; a library without key values is fetched
        // by queryKeyValues, whose success path calls useLibrary itself.
        if (bean.getKeyValueList() != null &&
            (bean.getKeyValueList() == null || bean.getKeyValueList().size() > 0)) {
          useLibrary(
              bean);
        } else {
          queryKeyValues(bean);
        }
      }
    } else {
      showFailedLayout();
    }
  }

  /**
   * Shows one of the three panels and hides the other two.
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

  /**
   * btn_next means the key did not work and moves to the next library; btn_ok means it worked and
   * moves to the next trial key of the same library; the key icon sends the current trial key.
   */
  @OnClick({
      R.id.btn_user_feedback, R.id.btn_remapping, R.id.btn_ok_dialog, R.id.btn_cancel,
      R.id.btn_next, R.id.btn_ok, R.id.iv_key_icon
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_user_feedback:
        RCUserFeedbackActivity.startActivity(mContext);
        break;
      case R.id.btn_remapping:
        RCSelectDeviceTypeActivity.startActivity(mContext);
        break;
      case R.id.btn_ok_dialog:
        ToastUtils.showToast(getString(R.string.feature_developing));
        break;
      case R.id.btn_cancel:
        ToastUtils.showToast(getString(R.string.feature_developing));
        break;
      case R.id.btn_next: // 失败
        tryNextLibrary();
        break;
      case R.id.btn_ok: // 成功
        showNextTryKey(true);
        break;
      case R.id.iv_key_icon:
        LogUtils.logDebug("onClick iv_key_icon=========");
        sendCurrentKey(true);
        break;
    }
  }

  /**
   * Also toggles the key icon, so while packets are being sent the user can neither resend nor
   * answer.
   */
  private void setButtonsEnabled(boolean enabled) {
    if (enabled) {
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
    mOkButton.setEnabled(enabled);
    mNotOkButton.setEnabled(enabled);
    mKeyIconView.setEnabled(enabled);
  }

  private static final int MSG_SEND_KEY = 1;

  /**
   * Each message carries one key's packet list. While sendIndex is inside it, one packet is
   * written; sendKeyData posts the next message, and sendIndex is incremented before that delayed
   * message is handled because both run on this thread. Example with six packets: messages at
   * indexes 0 to 5 write packets, the seventh sees 6 >= 6, re-enables the controls, shows the
   * finished tip and resets sendIndex.
   */
  Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_SEND_KEY:
          // Both senders in this class put a List<String> of packets into msg.obj.
          List<String> keyValueList = (List<String>) msg.obj;
          if (sendIndex >= keyValueList.size()) {
            // 发送结束，等待用户操作
            setButtonsEnabled(true);
            if (currentKey != null) {
              mTipsView.setText(
                  String.format(getString(R.string.send_key_data_finished_try_use),
                      currentKey.getKeyName(),
                      currentKey.getKeyName()));
            }
            sendIndex = 0;
          } else {
            setButtonsEnabled(false);
            sendKeyData(keyValueList);
            sendIndex++;
          }
          break;
      }
      // Returning false lets Handler's own handleMessage run as well, which does nothing for a
      // plain Handler.
      return false;
    }
  });

  /**
   * Starts a send chain immediately; the Handler loop then paces the remaining packets.
   */
  private void queueKeyMessage(List<String> keyValueList) {
    Message msg = new Message();
    msg.what = MSG_SEND_KEY;
    msg.obj = keyValueList;
    handler.sendMessage(msg);
  }

  /**
   * For category codes "00" and "01" the list is cut down in place to at most three named keys:
   * power first, then volume-up or channel-up, then mute. Keys with other names are dropped, and
   * among keys with the same name the last one wins. Any other category code leaves the list
   * unchanged.
   */
  private void filterKeyValues(List<KeyValueListBean> keyValueListForTry) {
    if (keyValueListForTry != null) {
      // 电源1 音量 +2 静音 3
      if ("00".equals(categoryCode)) {
        Map<Integer, KeyValueListBean> map = new HashMap<>();
        for (KeyValueListBean bean : keyValueListForTry) {
          if ("电源".equals(bean.getKeyName())) {
            map.put(1, bean);
          } else if ("音量+".equals(bean.getKeyName())) {
            map.put(2, bean);
          } else if ("静音".equals(bean.getKeyName())) {
            map.put(3, bean);
          }
        }
        keyValueListForTry.clear();
        if (map.get(1) != null) {
          keyValueListForTry.add(map.get(1));
        }
        if (map.get(2) != null) {
          keyValueListForTry.add(map.get(2));
        }
        if (map.get(3) != null) {
          keyValueListForTry.add(map.get(3));
        }
      } else if ("01".equals(categoryCode)) {
        // 电源  频道+ 静音
        Map<Integer, KeyValueListBean> map = new HashMap<>();
        for (KeyValueListBean bean : keyValueListForTry) {
          if ("电源".equals(bean.getKeyName())) {
            map.put(1, bean);
          } else if ("频道+".equals(bean.getKeyName())) {
            map.put(2, bean);
          } else if ("静音".equals(bean.getKeyName())) {
            map.put(3, bean);
          }
        }
        keyValueListForTry.clear();
        if (map.get(1) != null) {
          keyValueListForTry.add(map.get(1));
        }
        if (map.get(2) != null) {
          keyValueListForTry.add(map.get(2));
        }
        if (map.get(3) != null) {
          keyValueListForTry.add(map.get(3));
        }
      }
    }
  }

  /**
   * Builds trial lists only for libraries that already carry key values, passing false so none
   * becomes current yet. Then the controls are enabled and the search starts from the first
   * library.
   */
  private void setLibraries(List<LibraryListBean> libraryList) {
    for (LibraryListBean bean : libraryList) {
      ArrayList<KeyValueListBean> keyValueList = bean.getKeyValueList();
      processKeyValues(bean, keyValueList, false);
    }

    this.libraryList = libraryList;

    resetIndexes();
    setButtonsEnabled(true);
    tryNextLibrary();
  }

  // 使用库
  private void useLibrary(LibraryListBean libraryBean) {
    // The library becomes current and libraryIndex moves past it. An empty trial list sends
    // control straight back to tryNextLibrary, which can repeat until a usable library or the
    // failed layout is reached.
    libraryId = libraryBean.getLibraryId();
    keyValueList = libraryBean.getKeyValueList();
    keyValueListForTry = libraryBean.getKeyValueListForTry();
    // 使用一个库，下次就需要使用后面一个库！
    libraryIndex++;
    if (keyValueListForTry.size() <= 0) {
      tryNextLibrary();
    } else {
      showNextTryKey(false);
    }
  }

  /**
   * tryNext is true only from btn_ok, so a confirmed key advances while false just shows the
   * current key. Example with three trial keys: after the third confirmation keyIndex is 3, which
   * is >= 3, so libraryId is stored in the session, the download screen starts and the controls
   * are disabled.
   */
  private void showNextTryKey(boolean tryNext) {
    if (tryNext) {
      keyIndex++; // 设置下一个key
    }
    if (keyValueListForTry != null) {
      if (keyIndex >= keyValueListForTry.size()) {// 搜索Key到结束
        keyIndex = 0; // 重新索引
        if (keyValueList != null) {
          RemoteControlSession.getInstance(this).setLibraryId(libraryId);
          // keyValueList holds the library's keys minus those with empty values, which
          // processKeyValues removed from this same list.
          RCDownloadDeviceDatasActivity.startWithKeyList(mContext, vendorName, keyValueList,
              "search_by_key");
        }
        setButtonsEnabled(false);
      } else {
        KeyValueListBean bean = keyValueListForTry.get(keyIndex);

        mKeyNameView.setText(bean.getKeyName());
        mTipsView.setText(
            String.format(getString(R.string.tips_for_click_key), bean.getKeyName(),
                bean.getKeyName()));
      }
    }
  }

  /**
   * Writes the packet at sendIndex. replaceFirst changes the first '0' character, which for
   * packets from processKeyValues is the one in the "AA0" prefix, so the bytes sent begin "AA1"
   * followed by the chunk index. Every write registers the same reply callback, and the next
   * packet is queued 10 ms later.
   */
  private void sendKeyData(List<String> hexValues) {
    final String hex = hexValues.get(sendIndex);
    byte[] bytes = HexUtils.hexToBytes(hex.replaceFirst("0", "1"));

    RemoteControlSession session = RemoteControlSession.getInstance(this);
    session.writeBytes(bytes, new DeviceCommunication.ReceiverDataCallBack() {
      @Override
      public void onDataReceived(byte[] dataReceiver) {
        RCSearchByKeyActivity.this.onDataReceived(dataReceiver);
      }
    });

    Message msg = new Message();
    msg.what = MSG_SEND_KEY;
    msg.obj = hexValues;
    handler.sendMessageDelayed(msg, 10);
  }

  /**
   * A fresh five-byte buffer per press means only the first five reply bytes after it are checked,
   * however many packets follow. Reaching the end of the trial list here leads to the same
   * hand-off as showNextTryKey.
   */
  private void sendCurrentKey(boolean isClick) {
    // 每按一次，都创建一个暂存
    receivedData = new byte[5];
    receivedLength = 0;

    if (keyValueListForTry != null && keyValueListForTry.size() > 0) {
      if (keyIndex >= keyValueListForTry.size()) {// 搜索Key到结束
        keyIndex = 0; // 重新索引
        if (keyValueList != null) {
          RemoteControlSession.getInstance(this).setLibraryId(libraryId);
          RCDownloadDeviceDatasActivity.startWithKeyList(mContext, vendorName, keyValueList,
              "search_by_key");
        }
        setButtonsEnabled(false);
      } else {
        KeyValueListBean bean = keyValueListForTry.get(keyIndex);
        mTipsView.setText(String.format(getString(R.string.rc_sending_key), bean.getKeyName()));
        mKeyNameView.setText(bean.getKeyName());
        currentKey = bean;

        // This is the key's list of packet strings built by processKeyValues, not the library's
        // key list.
        queueKeyMessage(bean.getKeyValueList());
      }
    } else {
      ToastUtils.showToast(getString(R.string.key_search_data_get_failed));
    }
  }

  /**
   * Copies each incoming chunk into the buffer, limited to the space left, so surplus bytes are
   * dropped. Example: chunks of 3 and 4 bytes give receivedLength 3, then 5, and one byte of the
   * second chunk is ignored. Once full, the fourth hex string must equal "1"; otherwise a failure
   * toast runs on the UI thread. Later data is ignored until the next press.
   */
  private void onDataReceived(final byte[] dataReceiver) {
    LogUtils.logDebug(
        "allReceiverData.length====" + receivedData.length + ",mCurrentReceiverDataLength====="
            + receivedLength + ",dataReceiver.length=====" + dataReceiver);
    if (receivedData == null || dataReceiver == null) {
      return;
    }

    if (receivedLength < receivedData.length) {
      int copyLength = Math.min(dataReceiver.length, receivedData.length - receivedLength);
      System.arraycopy(dataReceiver, 0, receivedData, receivedLength, copyLength);
      receivedLength = receivedLength + copyLength;
      if (receivedLength == receivedData.length) {
        boolean isSuccess = false;
        String rev = ByteUtils.toHexStrings(receivedData)[3];
        isSuccess = "1".equals(rev);

        if (!isSuccess) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (currentKey != null) {
                ToastUtils.showToast(String.format(getString(R.string.send_key_data_failed),
                    currentKey.getKeyName()));
              }
            }
          });
        }
      }
    }
  }

  /**
   * Fetches key values for one library; on success processKeyValues with true makes it current
   * through useLibrary, which also advances libraryIndex. Each failure branch advances
   * libraryIndex without moving on, so the next "not working" press tries the following library.
   */
  private void queryKeyValues(final LibraryListBean libraryBean) {
    RemoteControlSession rcSession = RemoteControlSession.getInstance(this);
    if (rcSession.needsNetworkConfig()) {
      return;
    }

    showProgressDialog();
    UserInfo userInfo = MyApp.getInstance().getUserInfo();
    QueryKeyValueListRequestBean requestBean = new QueryKeyValueListRequestBean();
    requestBean.setToken(userInfo.getToken());
    requestBean.setUserId(userInfo.getUserId());
    requestBean.setLibraryId(libraryBean.getLibraryId());
    requestBean.setSerialNum(rcSession.getRollCode());
    requestBean.setDeviceId(rcSession.getCurrentDeviceId());
    requestBean.setCategoryId(rcSession.getCategoryId());
    requestBean.setBrandId(rcSession.getBrandId());
    requestBean.setSearchFlag(1);
    HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, requestBean.toJsonString(),
        QueryKeyValueListResultBean.class,
        new Callback2<QueryKeyValueListResultBean>() {

          @Override
          public void onFailure(String error) {
            hideProgressDialog();
            libraryIndex++;
            ToastUtils.showToast(getString(R.string.datas_download_failed));
          }

          @Override
          public void onSuccess(QueryKeyValueListResultBean resultBean) {
            hideProgressDialog();
            final String retCode = resultBean.getRetCode();
            if ("0".equals(retCode)) {
              final List<KeyValueListBean> keyValueList = resultBean.getKeyValueList();
              if (keyValueList == null || keyValueList.size() <= 0) {
                libraryIndex++;
                ToastUtils.showToast(getString(R.string.datas_download_failed));
              } else {
                processKeyValues(libraryBean, (ArrayList<KeyValueListBean>) keyValueList, true);
              }
            } else {
              libraryIndex++;
              ToastUtils.showToast(resultBean.getRetMsg());
            }
          }

          @Override
          public void onResponse(String responseString) {
            hideProgressDialog();
            libraryIndex++;
            ToastUtils.showToast(getString(R.string.datas_download_failed));
          }
        });
  }

  /**
   * Builds the library's trial list. Each key's hex value gets the category code and its CRC16
   * text appended. A result of exactly 192 characters (96 bytes) is split into 32-character
   * chunks, and each chunk i from 0 to 5 is prefixed with "AA0", i and keyPos. Keys of any other
   * length keep their previous packet list but are still offered for trial.
   */
  private void processKeyValues(LibraryListBean libraryBean,
      ArrayList<KeyValueListBean> keyValueList, boolean tryUseLibrary) {
    if (libraryBean != null && keyValueList != null) {
      libraryBean.setKeyValueList(keyValueList);

      // 将码值补全后按32个字符分成6段，每段前加 "AA0" + 序号 + keyPos；没有码值的键被删除
      ArrayList<KeyValueListBean> keyValueListForTry = new ArrayList<>();
      List<KeyValueListBean> deleteBeans = new ArrayList<>();

      for (KeyValueListBean bean : keyValueList) {
        String keyValue = bean.getKeyValue();
        if (TextUtils.isEmpty(keyValue)) {
          deleteBeans.add(bean);
          continue;
        }
        keyValue = keyValue + categoryCode; // 加上品类码

        // The brackets and ", " separators are stripped from the crc16Text output so only its
        // contents are appended.
        keyValue +=
            HexUtils.crc16Text(HexUtils.hexToBytes(keyValue)).replaceAll(", ", "").replaceAll("\\[",
                "").replaceAll("]", "");

        if (keyValue.length() == 192) {
          // 分割成32个字符为一组
          String[] values = HexUtils.splitByLength(keyValue, 32);
          List<String> valueList = new ArrayList<>();
          // Sets the packet list even when the split does not yield six parts, in which case the
          // key gets an empty list.
          if (values.length == 6) {
            for (int i = 0; i < values.length; i++) {
              String value = values[i];
              // "AA0"+X+keyPos+keyValue
              String header = PACKAGE_HEADER_HEAD + i + bean.getKeyPos() + value;
              valueList.add(header);
            }
          }
          bean.setKeyValueList(valueList);
        }

        addKeyValue(keyValueListForTry, bean);
      }
      // Empty keys are removed after the loop, because removing them inside the for-each over the
      // same list would throw ConcurrentModificationException.
      for (KeyValueListBean bean : deleteBeans) {
        keyValueList.remove(bean);
      }
      libraryBean.setKeyValueListForTry(keyValueListForTry);
      // false when preparing libraries in bulk from setLibraries; true after a single-library
      // fetch, where that library is used at once.
      if (tryUseLibrary) {
        useLibrary(libraryBean);
      }
    }
  }

  /**
   * Prefix of each packet; sendKeyData turns its '0' into '1' before writing.
   */
  private static final String PACKAGE_HEADER_HEAD = "AA0";

  /**
   * Appends every key it receives, so the trial list keeps library order and holds all keys with a
   * non-empty value.
   */
  private void addKeyValue(List<KeyValueListBean> keyValueListForTry, KeyValueListBean bean) {
    keyValueListForTry.add(bean);
  }

}
