/*
 * Screen for teaching a remote the keys of a one-, two- or three-key switch, with the layout
 * chosen by the device type passed to start(). Pressing a key button posts a study request to the
 * server, keeps the returned buttonId and arms a 15-second timeout. Local broadcasts then clear
 * that timeout once the server reports the command was delivered, and mark the key as learned when
 * a study result carries the same buttonId. The finish button stops listening to results and
 * uploads the remote info through the base class, whose success and failure hooks show a result
 * dialog. The handlers share selectedKey, buttonId, studyInProgress and the three tag flags.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.DeviceControlSuccessPushBean;
import com.melteren.watermeter.bean.QuerySmartRCLearnRequestBean;
import com.melteren.watermeter.bean.RemoteKeyStudyResultPushBean;
import com.melteren.watermeter.bean.StartStudyResult;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

/**
 * 单火开关的按键学习界面
 *
 */
public class SingleFireSwitchStudyActivity extends SmartRCDownloadingBaseActivity {

    /**
     * Registered in initView and unregistered in onDestroy; it stays null when initView finishes
     * early because of a missing device type.
     */
    private StudyResultReceiver studyReceiver;                                              //广播接收器


    /**
     * Extra keys written by start() and read back in onCreate, so both sides must use the same
     * constants.
     */
    private static final String deviceTypeKey = "device_type";
    private static final String deviceIdKey = "deviceId";
    private static final String libraryIdKey = "libraryId";
    private static final String remoteIdKey = "remoteId";
    private static final String remoteNameKey = "remoteName";

    /**
     * -1 is the value read when the intent has no device type, and initView closes the screen on
     * it.
     */
    private int deviceType = -1;
    private long deviceId = -1;
    private String libraryId = null;
    private String remoteId = null;
    private String remoteName2 = null;
    /**
     * Id the server returned for the pending study; result pushes are compared against it so that
     * a push for another request is ignored. It is empty until the first accepted request.
     */
    private String buttonId = "";
    private String selectedKey = "";    //用户选择要学习的按键


    @BindView(R.id.btn_finish)
    Button mFinishButton;
    @BindView(R.id.iv_logo)
    ImageView mLogoView;
    @BindView(R.id.iv_tag_one)
    ImageView mTagOneView;
    @BindView(R.id.iv_tag_two)
    ImageView mTagTwoView;
    @BindView(R.id.iv_tag_three)
    ImageView mTagThreeView;
    @BindView(R.id.fl_one)
    FrameLayout mFrameLayoutOne;
    @BindView(R.id.fl_two)
    FrameLayout mFrameLayoutTwo;
    @BindView(R.id.fl_three)
    FrameLayout mFrameLayoutThree;

    /**
     * Learned-key markers for this screen; the shown code only ever sets them to true, so a
     * learned key stays marked.
     */
    private boolean tagOneShown = false;
    private boolean tagTwoShown = false;
    private boolean tagThreeShown = false;
    /**
     * Set back to true by each study request and to false by saveRemoteInfo, after which the
     * receiver drops every push.
     */
    private boolean studyInProgress = true;     //正在学习

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_switch_study);
        // Binding has to happen before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.key_study), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        // The extras are read before initView because it picks the layout from deviceType.
        deviceType = getIntent().getIntExtra(deviceTypeKey, -1);
        deviceId = getIntent().getLongExtra(deviceIdKey, -1);
        libraryId = getIntent().getStringExtra(libraryIdKey);
        remoteId = getIntent().getStringExtra(remoteIdKey);
        remoteName2 = getIntent().getStringExtra(remoteNameKey);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout message so it cannot show a toast after the screen is gone.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (null != studyReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(studyReceiver);
        }
    }

    @OnClick({R.id.btn_finish, R.id.btn_one, R.id.btn_three, R.id.btn_two})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                saveRemoteInfo();
                break;
            case R.id.btn_one:
                selectedKey = "key_one";
                saveDeviceToServer(selectedKey);
                break;

            case R.id.btn_three:
                selectedKey = "key_three";
                saveDeviceToServer(selectedKey);
                break;
            case R.id.btn_two:
                selectedKey = "key_two";
                saveDeviceToServer(selectedKey);
                break;
        }
    }


    //请求服务器开始学习指定按键
    private void saveDeviceToServer(String keyName) {
        // Turns listening back on, since a failed save leaves the screen open with studyInProgress
        // false.
        studyInProgress = true;
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QuerySmartRCLearnRequestBean bean = new QuerySmartRCLearnRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setDeviceId(deviceId);
        // The category is the numeric device type sent as text, e.g. 825 becomes "825".
        bean.setCategoryId(deviceType + "");
        bean.setLibraryId(libraryId);
        bean.setKeyName(keyName);
        // On an accepted request this dialog stays open; it is closed by a push, by the timeout,
        // or right away on an error.
        showProgressDialog();

        HttpUtil.postJsonTyped(UrlConfig.studyRemoteKeyUrl, bean.toJsonString(), StartStudyResult.class, new Callback2<StartStudyResult>() {
            @Override
            public void onSuccess(final StartStudyResult response) {

                // On retCode "0" the timeout message 1 is posted for 15000 ms. Only a
                // DEVICECONTROLSUCCESS push removes it; otherwise the study is reported as failed.
                if ("0".equals(response.getRetCode())) {
                    buttonId = response.getButtonId();
                    timeoutHandler.sendEmptyMessageDelayed(1, 15000);
                } else {
                    hideProgressDialog();
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.server_error));
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.server_error));
            }
        });


    }

    //注册广播接收事件
    public void registerStudyReceiver() {
        try {
            studyReceiver = new StudyResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("com.melteren.watermeter.REMOTEKEYSTUDY");    //遥控器学习结果推送
            filter.addAction("com.melteren.watermeter.DEVICECONTROLSUCCESS");  //服务端指令下发状态推送
            // Registered with LocalBroadcastManager, so only broadcasts sent through it inside
            // this app reach the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(studyReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void uploadRCInfoFailed(String msg) {
        super.uploadRCInfoFailed(msg);
        hideProgressDialog();
        if (TextUtils.isEmpty(msg)) {
            showResultDialog(false, getString(R.string.save_failed));
        } else {
            showResultDialog(false, getString(R.string.save_failed) + "," + msg);
        }
    }

    @Override
    protected void uploadRCInfoSuccess() {
        super.uploadRCInfoSuccess();
        hideProgressDialog();
        showResultDialog(true, getString(R.string.save_successfully));
    }


    /**
     * Handles the study-result push and the command-delivery push, both sent with the payload
     * under the "object" extra.
     */
    private class StudyResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.logDebug("收到的action=====" + action);
            if (!studyInProgress) { //已经放弃对学习结果的监听
                return;
            }

            //遥控学习结果通知
            if ("com.melteren.watermeter.REMOTEKEYSTUDY".equals(action)) {
                RemoteKeyStudyResultPushBean pushBean = intent.getParcelableExtra("object");
                if (pushBean != null) {
                    // A result for another buttonId is ignored, which leaves the progress dialog
                    // open.
                    if (pushBean.getButtonId().equals(buttonId)) {
                        hideProgressDialog();

                        // The flag comes from the key chosen last: clicking btn_two and then
                        // receiving a matching push sets tagTwoShown.
                        if ("key_one".equals(selectedKey)) {
                            tagOneShown = true;
                        } else if ("key_two".equals(selectedKey)) {
                            tagTwoShown = true;
                        } else if ("key_three".equals(selectedKey)) {
                            tagThreeShown = true;
                        }
                        refreshTagViews();

                    }
                }
            }
            //执行服务端发送的操作请求的结果通知
            else if ("com.melteren.watermeter.DEVICECONTROLSUCCESS".equals(action)) {
                DeviceControlSuccessPushBean pushBean = (DeviceControlSuccessPushBean) intent.getSerializableExtra("object");
                // Only device type 809 with status 0 counts as delivered. In every case the
                // timeout is cancelled and the current dialog closed, so any other push on this
                // action ends the attempt with the failure toast.
                if (pushBean != null &&
                        809 == pushBean.getDeviceType() && 0 == pushBean.getStatus()) {
                    timeoutHandler.removeMessages(1);
                    hideProgressDialog();
                    // The progress dialog is replaced by one saying the learn command was sent.
                    showProgressDialogTouchCanceled(getString(R.string.cmd_sent_start_learn), false);
                } else {
                    timeoutHandler.removeMessages(1);
                    hideProgressDialog();
                    ToastUtils.showToast(getString(R.string.start_study_failed) + "(18)");
                }
            }
        }
    }


    /**
     * Created on the thread that builds the activity. handleMessage does not check msg.what, so
     * any message it receives is reported as a failed study.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgressDialog();
            ToastUtils.showToast(getString(R.string.start_study_failed));
        }
    };

    private void initView() {
        // finish() does not stop this method, so the return is what skips setting up the views and
        // registering the receiver.
        if (deviceType == -1) {
            finish();
            ToastUtils.showToastLong(getString(R.string.device_type_error));
            return;
        }
        // 824, 825 and 826 show one, two and three key frames. Any other type keeps the layout's
        // default visibility but still registers the receiver.
        switch (deviceType) {
            case 824:   //一路开关
                mLogoView.setImageResource(R.mipmap.ic_single_one_key);
                mFrameLayoutOne.setVisibility(View.VISIBLE);
                mFrameLayoutTwo.setVisibility(View.GONE);
                mFrameLayoutThree.setVisibility(View.GONE);
                break;

            case 825:  //二路开关
                mLogoView.setImageResource(R.mipmap.ic_single_two_key);
                mFrameLayoutOne.setVisibility(View.VISIBLE);
                mFrameLayoutTwo.setVisibility(View.VISIBLE);
                mFrameLayoutThree.setVisibility(View.GONE);
                break;
            case 826:    //三路开关
                mLogoView.setImageResource(R.mipmap.ic_single_three_key);
                mFrameLayoutOne.setVisibility(View.VISIBLE);
                mFrameLayoutTwo.setVisibility(View.VISIBLE);
                mFrameLayoutThree.setVisibility(View.VISIBLE);
                break;
        }
        // The receiver is registered after the layout is set up, and refreshTagViews then hides
        // all three tags because no key is learned yet.
        registerStudyReceiver();
        refreshTagViews();
    }

    /**
     * Packs the arguments under the same keys that onCreate reads, so callers open this screen
     * through this method.
     */
    public static void start(Context context, int deviceType, long deviceId, String libraryId, String remoteId, String remoteNameString) {
        Intent intent = new Intent(context, SingleFireSwitchStudyActivity.class);
        intent.putExtra(deviceTypeKey, deviceType);
        intent.putExtra(deviceIdKey, deviceId);
        intent.putExtra(libraryIdKey, libraryId);
        intent.putExtra(remoteIdKey, remoteId);
        intent.putExtra(remoteNameKey, remoteNameString);
        context.startActivity(intent);
    }

    private void saveRemoteInfo() {
        // Listening is turned off before the upload so that late study pushes no longer change the
        // tags.
        studyInProgress = false;
        showProgressDialog(getString(R.string.saving));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        UploadRCInfoRequestBean uploadRCInfoRequestBean = new UploadRCInfoRequestBean();
        uploadRCInfoRequestBean.setToken(userInfo.getToken());
        uploadRCInfoRequestBean.setUserId(userInfo.getUserId());
        uploadRCInfoRequestBean.setDeviceId(deviceId);
        uploadRCInfoRequestBean.setCategoryId(deviceType + "");
        // The result arrives through the uploadRCInfoSuccess and uploadRCInfoFailed overrides.
        uploadRCInfo(uploadRCInfoRequestBean, false);
    }

    /**
     * Maps each flag to VISIBLE or GONE, so calling it again after any change keeps the three tags
     * in step with the flags.
     */
    private void refreshTagViews() {
        if (tagOneShown) {
            mTagOneView.setVisibility(View.VISIBLE);
        } else {
            mTagOneView.setVisibility(View.GONE);
        }
        if (tagTwoShown) {
            mTagTwoView.setVisibility(View.VISIBLE);
        } else {
            mTagTwoView.setVisibility(View.GONE);
        }
        if (tagThreeShown) {
            mTagThreeView.setVisibility(View.VISIBLE);
        } else {
            mTagThreeView.setVisibility(View.GONE);
        }
    }


    private void showResultDialog(boolean success, String msg) {
        // On confirm the dialog closes, and the screen finishes only when the save succeeded, so
        // after a failed save the user can study keys again or save again.
        final InputDialog2 inputDialog = new InputDialog2(mContext, false);
        inputDialog.show();
        inputDialog.setTitleText(getString(R.string.tips_title));
        inputDialog.setMessageText(msg);
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                inputDialog.dismiss();
                if (success) {
                    finish();
                }
            }
        });
    }


}
