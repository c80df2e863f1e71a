/*
 * Runs a manual remote-control learning session over Bluetooth and uploads the keys it captures.
 * onCreate sends a start-learning command built from the category code. The reply callback waits
 * for a 5-byte acknowledgement and, if it is accepted, sends every later chunk to
 * handleReceivedData. Chunks are added to a shared receive buffer, and a 1000 ms timer, restarted
 * on each chunk, decides when a burst has ended; the buffer is then read either as a 5-byte status
 * frame or as a 114-byte key frame that becomes a ButtonList entry. The finish button sends the
 * end command and uploads the collected entries.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动映射 控制学习
 */
public class RCManualMappingTwoActivity extends BaseActivity {

  private static final String KEY_CATEGORY_CODE = "category_code";
  private static final String KEY_VENDOR_CODE = "vendorcode";
  private static final String KEY_CATEGORY_ID = "categoryid";

  /**
   * Each incoming chunk cancels and re-posts this message, so it fires only after 1000 ms with no
   * new data, and that is how the end of a burst is found.
   */
  private static final int MSG_RECEIVE_TIMEOUT = 1;
  private static final int RECEIVE_TIMEOUT_MS = 1000;

  @BindView(R.id.tv_tips)
  TextView mTipsView;

  private String categoryCode = "";
  private String vendorCode = "0";
  private String categoryId = "0";

  /**
   * Collects raw bytes between timeouts and holds 1000 bytes; receivedLength counts the valid
   * bytes at its front, and resetReceiveBuffer replaces it with a new array of the same size.
   */
  byte[] receiveBuffer = new byte[RECEIVE_TIMEOUT_MS];
  int receivedLength = 0;


  /**
   * Holds the learned keys waiting for upload, one entry per 114-byte frame; it is cleared only
   * after a successful upload.
   */
  private List<UploadRCInfoRequestBean.ButtonList> buttonList = new ArrayList<>();

  /**
   * The handler is created while the activity is constructed, so its messages run on the main
   * thread's looper rather than on the Bluetooth callback thread.
   */
  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == MSG_RECEIVE_TIMEOUT) {
        try {
          handleReceivedData(true, null);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  };

  public static void launch(Context context, String categoryCode, String vendorCode, String categoryId) {
    Intent intent = new Intent(context, RCManualMappingTwoActivity.class);
    intent.putExtra(KEY_CATEGORY_CODE, categoryCode);
    intent.putExtra(KEY_VENDOR_CODE, vendorCode);
    intent.putExtra(KEY_CATEGORY_ID, categoryId);
    context.startActivity(intent);
  }

  /**
   * Finishing stops learning on the device before uploading; if no keys were learned,
   * uploadLearnResult stops at a toast.
   */
  @OnClick(R.id.btn_finished)
  public void onClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_finished:
        sendFinishCommand();
        uploadLearnResult();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rc_manual_mapping_two);
    unbinder = ButterKnife.bind(this);
    setTitleView(R.id.title_config_network, getString(R.string.manual_learn), false, 0);
    mTitleName.setTextColor(getResources().getColor(R.color.white));
    imgBack.setImageResource(R.mipmap.ic_back_white);

    categoryCode = getIntent().getStringExtra(KEY_CATEGORY_CODE);
    vendorCode = getIntent().getStringExtra(KEY_VENDOR_CODE);
    categoryId = getIntent().getStringExtra(KEY_CATEGORY_ID);

    initViews();
    // 启动学习
    startLearning();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops learning on the device whenever the screen is destroyed, even if the finish button
    // already sent the same command.
    sendFinishCommand();
  }

  /**
   * This failure hook for uploadRCInfo shows the failure text and adds the server message after a
   * comma when there is one.
   */
  @Override
  protected void uploadRCInfoFailed(String msg) {
    super.uploadRCInfoFailed(msg);
    if (TextUtils.isEmpty(msg)) {
      if (mTipsView != null) {
        mTipsView.setText(getString(R.string.mapping_result_submit_failed));
      }
    } else {
      if (mTipsView != null) {
        mTipsView.setText(getString(R.string.mapping_result_submit_failed) + "," + msg);
      }
    }
  }

  @Override
  protected void uploadRCInfoSuccess() {
    super.uploadRCInfoSuccess();
    // The list is cleared before leaving so that the same keys cannot be uploaded twice.
    buttonList.clear();
    ToastUtils.show(getString(R.string.upload_successfully));

    RCSelectDeviceTypeActivity.startActivity(mContext);
    finish();
  }

  private void initViews() {
    
  }

  // 启动学习
  private void startLearning() {
    // The checksum is taken over the same hex text that is turned into bytes, and it is added as
    // the frame's last byte.
    byte chk = HexUtils.hexChecksum("AA800F" + categoryCode);
    byte[] datas = HexUtils.appendByte(HexUtils.hexToBytes("AA800F" + categoryCode), chk);
    // Single-element arrays let the anonymous callback change this session's state, since locals
    // it captures must be effectively final.
    final boolean[] isLearn = {false};
    final byte[] responseBuffer = new byte[5];
    final int[] responseLength = {0};
    RemoteControlSession.getInstance(RCManualMappingTwoActivity.this).writeBytes(datas, new BluetoothUtil.ReceiverDataCallBack() {
      @Override
      public void onDataReceived(final byte[] data) {
        try {
          if (isLearn[0]) {
            handleReceivedData(false, data);
            return;
          }
          if (null == responseBuffer || null == data) {
            return;
          }
          // Once five bytes are in, later chunks stop here unless learning was accepted, so after
          // a rejected acknowledgement all further data is dropped.
          if (responseLength[0] >= responseBuffer.length) {
            return;
          }
          // For example, if the first chunk has 3 bytes and the second has 4, only 2 of the second
          // are copied, which fills the buffer; the other 2 are discarded.
          int copyLength = Math.min(data.length, responseBuffer.length - responseLength[0]);
          System.arraycopy(data, 0, responseBuffer, responseLength[0], copyLength);
          responseLength[0] += copyLength;
          if (responseLength[0] == responseBuffer.length) {
            String[] strings = com.melteren.watermeter.util.ByteUtils.toHexStrings(responseBuffer);
            // Byte index 3 of the acknowledgement holds the result; any value but "1" leaves
            // isLearn false.
            if (!"1".equals(strings[3])) {
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (mTipsView != null) {
                    mTipsView.setText(getString(R.string.start_learn_failed));
                  }
                }
              });
              return;
            } else {
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (mTipsView != null) {
                    mTipsView.setText(getString(R.string.please_start_learn));
                  }
                }
              });
            }
            // From here on, every chunk goes through handleReceivedData and the timeout logic.
            isLearn[0] = true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  // 结束学习
  private void sendFinishCommand() {
    // The end command uses the same layout as startLearning, a fixed hex body plus a checksum
    // byte, and its replies go into the same receive buffer.
    byte chk = HexUtils.hexChecksum("AA81598b");
    byte[] datas = HexUtils.appendByte(HexUtils.hexToBytes("AA81598b"), chk);
    RemoteControlSession.getInstance(RCManualMappingTwoActivity.this).writeBytes(datas, new BluetoothUtil.ReceiverDataCallBack() {
      @Override
      public void onDataReceived(final byte[] data) {
        try {
          handleReceivedData(false, data);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  // 上传学习结果
  private void uploadLearnResult() {
    if (buttonList.isEmpty()) {
      ToastUtils.show(getString(R.string.learn_data_can_not_be_empty));
      return;
    }
    // The request combines the user's token and id, the brand and category, and the session's
    // device id and serial. BaseActivity's uploadRCInfo then reports the outcome through the two
    // hooks above.
    UserInfo userInfo = MyApp.getInstance().getUserInfo();
    UploadRCInfoRequestBean request = new UploadRCInfoRequestBean();
    request.setToken(userInfo.getToken());
    request.setUserId(userInfo.getUserId());
    request.setButtonList(buttonList);
    request.setBrandId(vendorCode);
    request.setCategoryId(categoryId);
    request.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
    request.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
    uploadRCInfo(request, true);
  }

  private void showLearnedKeyCount() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mTipsView != null) {
          mTipsView.setText(String.format(getString(R.string.lean_key_count), buttonList.size()));
        }
      }
    });
  }

  /**
   * Takes the 93-byte payload from a 114-byte frame by dropping the first three bytes of each
   * 19-byte block and the final three bytes. For example, 114 is 6 blocks of 19; skipping indexes
   * 0-2, 19-21 and so on up to 95-97 removes 18 bytes, and 111-113 remove 3 more, leaving 93. The
   * payload is stored as one hex string, with categoryCode as the button id.
   */
  private void addButtonData(byte[] datas) {
    byte[] content = new byte[93];
    int count = 0;
    for (int i = 0; i < datas.length; i++) {
      int temp = i % 19;
      if (temp == 0 || temp == 1 || temp == 2 || i == 111 || i == 112 || i == 113) continue;
      // This guard stops longer input from running past content; any extra bytes are ignored.
      if (count < content.length) {
        content[count] = datas[i];
        count = count + 1;
      }
    }
    String[] strings = HexUtils.bytesToHexArray(content);
    StringBuilder detailsBuilder = new StringBuilder();
    for (String string : strings) {
      detailsBuilder.append(string);
    }

    UploadRCInfoRequestBean.ButtonList buttonData = new UploadRCInfoRequestBean.ButtonList();
    buttonData.setButtonId(categoryCode);
    buttonData.setDataCode(detailsBuilder.toString());
    buttonList.add(buttonData);
  }

  private void resetReceiveBuffer() {
    receiveBuffer = null;
    receiveBuffer = new byte[1000];
    receivedLength = 0;
  }

  /**
   * It is synchronized because the Bluetooth callback calls it to add data and the handler calls
   * it to read data, and both change receiveBuffer and receivedLength. With needHander false it
   * only adds the chunk; with true it reads what has arrived.
   */
  private synchronized void handleReceivedData(boolean needHander, byte[] datas) throws Exception {
    LogUtils.logDebug("otherCmdReceiverDataLength====" + receivedLength + ",=====needHander==" + needHander);
    if (needHander) {
      // A 5-byte status frame updates the key count only if it matches one of the two patterns
      // below; it is cleared either way.
      if (receivedLength == 5) {
        byte[] handerDatas = new byte[5];
        System.arraycopy(receiveBuffer, 0, handerDatas, 0, 5);
        String[] strings = com.melteren.watermeter.util.ByteUtils.toHexStrings(handerDatas);
        LogUtils.logDebug("handerDatas==" + "1==" + strings.toString());
        if ("40".equals(strings[1]) && "81".equals(strings[2]) && ("1".equals(strings[3]))) {
          showLearnedKeyCount();
          resetReceiveBuffer();
        } else if ("40".equals(strings[1]) && ("80".equals(strings[2]) || "87".equals(strings[2])) && ("0".equals(strings[3]))) {
          showLearnedKeyCount();
          resetReceiveBuffer();
        } else {
          resetReceiveBuffer();
        }
      } else if (receivedLength > 5) {
        byte[] handerDatas = new byte[114];
        if (receivedLength == 114) {
          System.arraycopy(receiveBuffer, 0, handerDatas, 0, 114);
          // 组成一条完整数据帧
          addButtonData(handerDatas);
          resetReceiveBuffer();
        } else if (receivedLength > 114) {
          System.arraycopy(receiveBuffer, 0, handerDatas, 0, 114);
          // 组成一条完整数据帧
          addButtonData(handerDatas);

          byte[] otherData = new byte[receivedLength - 114];
          System.arraycopy(receiveBuffer, 114, otherData, 0, otherData.length);
          // A 5-byte remainder is read as a status frame using the same two patterns as above.
          if (otherData.length == 5) {
            String[] strings = com.melteren.watermeter.util.ByteUtils.toHexStrings(otherData);
            LogUtils.logDebug("handerDatas==" + "2==" + strings.toString());
            if ("40".equals(strings[1]) && "81".equals(strings[2]) && ("1".equals(strings[3]))) {
              showLearnedKeyCount();
              resetReceiveBuffer();
            } else if ("40".equals(strings[1]) && ("80".equals(strings[2]) || "87".equals(strings[2])) && ("0".equals(strings[3]))) {
              showLearnedKeyCount();
              resetReceiveBuffer();
            } else {
              resetReceiveBuffer();
            }
          } else {
            // Any other remainder is moved to the start of a new buffer so it joins the next
            // burst; for example, 120 bytes received leaves 6 bytes carried over, with
            // receivedLength 6.
            resetReceiveBuffer();
            System.arraycopy(otherData, 0, receiveBuffer, 0, otherData.length);
            receivedLength = otherData.length;
          }
        } else {
          // Bursts of 6 to 113 bytes are discarded without adding a key.
          resetReceiveBuffer();
        }
      }
    } else {
      // A null chunk is ignored and does not restart the timer.
      if (datas != null) {
        handler.removeMessages(MSG_RECEIVE_TIMEOUT);
        // The bytes already held plus this chunk must fit in the 1000-byte buffer; if they do not,
        // arraycopy throws, and the callers catch the exception and print it.
        System.arraycopy(datas, 0, receiveBuffer, receivedLength, datas.length);
        receivedLength += datas.length;
        handler.sendEmptyMessageDelayed(MSG_RECEIVE_TIMEOUT, RECEIVE_TIMEOUT_MS);
      }
    }
  }
}
