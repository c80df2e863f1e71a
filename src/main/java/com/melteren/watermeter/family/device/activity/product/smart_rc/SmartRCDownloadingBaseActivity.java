/*
 * Provides the shared send-and-save flow for remote-control download screens. It sends a key list
 * to the server one key at a time, counting successes and failures, then lets the user name the
 * device and register it. sendNextKey and the callbacks of sendKeyValue form a loop: each callback
 * updates one counter and calls sendNextKey, which sends the next key or, after the last one,
 * shows the totals, resets the counters and reaches the onSendFinished hook through two delayed
 * handler messages. Subclasses must set keyValueList, statusText and countdownView before sending.
 * The save path registers the device with ids from RemoteControlSession, opens the next screen or
 * notifies the React Native side, and finishes the activity.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddRcDeviceRequest;
import com.melteren.watermeter.bean.AddRcDeviceResult;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.SendKeyValueRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartRCDownloadingBaseActivity extends BaseActivity {
    /**
     * showCountdown and stopCountdown tolerate null, but sendNextKey's final branch calls
     * setVisibility on it directly, so any subclass that sends keys must set it.
     */
    protected CountdownViewScanDevice countdownView;
    /**
     * MSG_SCHEDULE_SEND posts MSG_SEND_NEXT 10 ms later, and MSG_SEND_NEXT calls onSendFinished,
     * so the hook runs about 20 ms after the summary is shown.
     */
    private static final int MSG_SCHEDULE_SEND = 3;
    private static final int MSG_SEND_NEXT = 4;
    protected String remoteName;
    protected TextView statusText;
    protected Button actionButton;
    protected String statusHint = "";
    /**
     * While it is null, sendNextKey does nothing, and no key, summary or onSendFinished follows.
     */
    protected List<KeyValueListBean> keyValueList = null;
    /**
     * Position of the next key to send; it is incremented right after the request for the current
     * key is issued.
     */
    private int sendIndex = 0;
    private int successCount = 0;
    private int failCount = 0;
    /**
     * Built without an explicit Looper, so it uses the thread that constructs the activity, and
     * the delayed messages are handled there.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCHEDULE_SEND:
                    messageHandler.sendEmptyMessageDelayed(MSG_SEND_NEXT, 10);
                    break;
                case MSG_SEND_NEXT:
                    onSendFinished();
                    break;
            }
            return false;
        }
    });

    /**
     * Hook for subclasses, reached once a full pass over the list ends; the default does nothing.
     */
    protected void onSendFinished() {
    }

    /**
     * A retCode of "0" shows the saved toast; the boolean resource use_rn then chooses between
     * opening SmartRCMyDeviceActivity for the session device and notifying the React Native
     * module. In the React Native case both the module call and the EventBus event are skipped
     * unless the package and its module exist. finish runs in both cases. A non-zero code,
     * onFailure and onResponse only hide the progress dialog and leave the screen open.
     */
    private void saveDeviceToServer(String remoteName) {
        LogUtils.logDebug((Object) ("saveDeviceToServerlibraryID====" + RemoteControlSession.getInstance(SmartRCDownloadingBaseActivity.this).getLibraryId()));

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        AddRcDeviceRequest body = new AddRcDeviceRequest();
        body.setToken(userInfo.getToken());
        body.setUserId(userInfo.getUserId());
        body.setBrandId(RemoteControlSession.getInstance(this).getBrandId());
        body.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        body.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        body.setLibraryId(RemoteControlSession.getInstance(this).getLibraryId());
        body.setBrandName(RemoteControlSession.getInstance(this).getBrandName());
        body.setRemoteName(remoteName);
        showProgressDialog(getString(R.string.submiting));
        HttpUtil.postJsonTyped(UrlConfig.addRemoteDeviceUrl, body.toJsonString(), AddRcDeviceResult.class, new Callback2<AddRcDeviceResult>() {

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(AddRcDeviceResult data) {
                hideProgressDialog();
                if ("0".equals(data.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.device_save_successfully));
                    if (!getResources().getBoolean(R.bool.use_rn)) {
                        SmartRCMyDeviceActivity.start(mContext, RemoteControlSession.getInstance(SmartRCDownloadingBaseActivity.this).getCurrentDeviceId());
                    } else {
                        if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                            MyApp.getInstance().reactNativePackage.commModule.smartRCAddedDeviceEvent();
                            EventBus.getDefault().post(new AddSmartRCSubDeviceSuccessEvent());
                        }
                    }
                    finish();
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Call this before starting a new pass; sendNextKey also clears the same fields after it shows
     * the totals.
     */
    protected void resetSendState() {
        sendIndex = 0;
        successCount = 0;
        failCount = 0;
    }

    /**
     * Example with three keys: the first call sends index 0, and each callback triggers the next
     * call, sending indexes 1 and 2. The fourth call finds sendIndex 3 >= size 3, stops the
     * countdown, shows success and failure counts that add up to 3, resets the state and schedules
     * onSendFinished. An empty list goes straight to the summary with 0 and 0.
     */
    protected void sendNextKey() {

        if (keyValueList != null) {
            if (sendIndex >= keyValueList.size()) {
                stopCountdown();
                countdownView.setVisibility(View.GONE);
                statusText.setText(String.format(getString(R.string.rc_send_datas_result), successCount, failCount));
                sendIndex = 0;
                successCount = 0;
                failCount = 0;
                messageHandler.sendEmptyMessageDelayed(MSG_SCHEDULE_SEND, 10);
            } else {
                KeyValueListBean key = keyValueList.get(sendIndex);
                statusText.setText(String.format(getString(R.string.rc_sending_key), key.getKeyName()));
                sendKeyValue(key.getKeyValue(), key.getKeyPos());
                sendIndex++;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and is null-guarded, so it is harmless for subclasses without
        // a countdown view.
        stopCountdown();
    }

    /**
     * Both MaterialDialog callbacks are null, so the layout's own buttons handle every action, and
     * touching outside the dialog does not close it. Cancel dismisses the dialog and finishes the
     * activity. OK needs a non-empty name and a non-empty session library id; otherwise it shows a
     * message and the dialog stays open.
     */
    protected void showSaveDialog() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_smartrc_save, null);
        EditText editName = (EditText) dialogView.findViewById(R.id.edt_name);
        Button cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button ok = (Button) dialogView.findViewById(R.id.btn_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(dialogView, false).canceledOnTouchOutside(false)
                .onPositive((MaterialDialog.SingleButtonCallback) null).onNegative((MaterialDialog.SingleButtonCallback) null).show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editName.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(RemoteControlSession.getInstance(mContext).getLibraryId())) {
                        // The dialog is dismissed only after the save request has been issued, so
                        // a failed validation keeps the typed name available for editing.
                        saveDeviceToServer(name);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showMessage(getResources().getString(R.string.device_add_failed_for_libraryid_null));
                    }
                } else {
                    ToastUtils.showMessage(getResources().getString(R.string.please_input_device_name));
                }
            }
        });
    }

    protected void showCountdown() {
        if (countdownView != null) {
            countdownView.setScaleWithAnim(30);
        }
    }

    protected void stopCountdown() {
        if (countdownView != null) {
            countdownView.stopAnimation();
        }
    }

    /**
     * Every outcome adds exactly one success or one failure and then advances the loop, so the two
     * counters always sum to the number of keys sent. Only a retCode of "0" counts as a success;
     * onFailure and onResponse count as failures just like a non-zero code.
     */
    private void sendKeyValue(String keyValue, String keyPos) {

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        SendKeyValueRequestBean body = new SendKeyValueRequestBean();
        body.setToken(userInfo.getToken());
        body.setUserId(userInfo.getUserId());
        body.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        body.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        body.setLibraryId(RemoteControlSession.getInstance(this).getLibraryId());
        body.setKeyValue(keyValue);
        body.setKeyPos(keyPos);
        HttpUtil.postJsonTyped(UrlConfig.sendKeyValueUrl, body.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {

            @Override
            public void onFailure(String msg) {
                failCount++;
                sendNextKey();
                ToastUtils.showToast(getString(R.string.data_send_failed));
            }

            @Override
            public void onSuccess(BaseResultBean data) {
                if ("0".equals(data.getRetCode())) {
                    successCount++;
                } else {
                    failCount++;
                    ToastUtils.showToast(data.getRetMsg());
                }
                sendNextKey();
            }

            @Override
            public void onResponse(String response) {
                failCount++;
                sendNextKey();
                ToastUtils.showToast(getString(R.string.data_send_failed));

            }
        });
    }
}
