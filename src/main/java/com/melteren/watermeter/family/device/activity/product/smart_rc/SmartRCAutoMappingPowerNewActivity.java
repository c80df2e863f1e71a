/*
 * Drives a remote-control key-learning and matching screen: the user taps on-screen keys to learn
 * their codes from the current device, then asks the server to match the learned codes to a code
 * library. Each key tap stores the chosen entry of a fixed twelve-key list, posts a learn request
 * and waits for a local broadcast carrying the learned key value. That value is written into the
 * list, and the key views and search button are restyled from it. A search posts every learned key
 * and saves the returned library id in RemoteControlSession; a match push for the current device
 * does the same. The activity finishes when an AddSmartRCSubDeviceSuccessEvent arrives on the
 * EventBus.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.ButtonList;
import com.melteren.watermeter.bean.QueryMappingKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryMappingKeyValueListResultBean;
import com.melteren.watermeter.bean.QuerySmartRCLearnRequestBean;
import com.melteren.watermeter.bean.RemoteKeyStudyResultPushBean;
import com.melteren.watermeter.bean.RemoteSmartMatchSuccessPushBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartRCAutoMappingPowerNewActivity extends SmartRCDownloadingBaseActivity {
    /**
     * The four tip lines are always made visible, but which of them get new text depends on the
     * category chosen in setupButtonVisibility.
     */
    @BindView(R.id.tv_tipsone)
    TextView mTipsOneView;
    @BindView(R.id.tv_tipstwo)
    TextView mTipsTwoView;
    @BindView(R.id.tv_tipsthree)
    TextView mTipsThreeView;
    @BindView(R.id.tv_tipsfour)
    TextView mTipsFourView;

    @BindView(R.id.iv_back)
    TextView mBackView;

    @BindView(R.id.iv_ok)
    TextView mOkView;

    @BindView(R.id.iv_input)
    TextView mInputView;

    @BindView(R.id.iv_up)
    TextView mUpView;

    @BindView(R.id.iv_power)
    TextView mPowerView;

    @BindView(R.id.iv_menu)
    TextView mMenuView;

    @BindView(R.id.iv_shake_head)
    TextView mShakeHeadView;

    @BindView(R.id.iv_fan_speed)
    TextView mFanSpeedView;

    @BindView(R.id.iv_ch_add)
    TextView mChaddView;

    @BindView(R.id.iv_down)
    TextView mDownView;

    @BindView(R.id.iv_vol_add)
    TextView mVolAddView;

    @BindView(R.id.iv_mute)
    TextView mMuteView;

    /**
     * Fixed key table built once in initButtonList; onViewClick picks entries by index and
     * refreshButtonStates matches them by button id, so order and ids must stay in step with both.
     */
    private ArrayList<ButtonList> buttonList = new ArrayList<>();
    /**
     * Key whose learn request was sent last; learn pushes are accepted only when their button id
     * equals this entry's id, and saveDeviceToServer writes the learned code into it.
     */
    private ButtonList selectedButton;
    /**
     * Filled fresh on each search with the entries of buttonList that already hold a code, then
     * handed to the request bean as its button list.
     */
    private ArrayList<ButtonList> mappedButtons = new ArrayList<>();
    /**
     * Stays null if registration threw, and onDestroy then skips unregistering.
     */
    private SmartRemoteStudyReceiver studyReceiver;

    /**
     * Shown only for categories other than 90003; refreshButtonStates enables and restyles it once
     * any key holds a code.
     */
    @BindView(R.id.btn_search)
    Button mSearchButton;

    /**
     * Opens the screen with no extras; the device, category and serial number are all read later
     * from RemoteControlSession.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SmartRCAutoMappingPowerNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_smart_search_new);
        unbinder = ButterKnife.bind(this);
        // Title text and back icon are forced to white to suit this layout.
        setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        initView();
        // The isRegistered check keeps a second register call from running for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        // Both the EventBus subscription and the local receiver are released here so no push or
        // event reaches a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (studyReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(studyReceiver);
    }

    /**
     * Visibility depends on the session category, the key table must exist before any tap indexes
     * it, and the receiver must be listening before a learn push can arrive.
     */
    private void initView() {
        setupButtonVisibility();
        initButtonList();
        registerLearnReceiver();
    }

    /**
     * Category 90003 shows only the power view, relabelled as a one-key mapping action, with the
     * search button hidden; here the match arrives by push instead of a search. Every other
     * category shows all twelve keys and the search button.
     */
    private void setupButtonVisibility() {
        String categoryId = RemoteControlSession.getInstance(mContext).getCategoryId();
        if ("90003".equals(categoryId)) {
            mPowerView.setVisibility(View.VISIBLE);
            mMenuView.setVisibility(View.GONE);
            mBackView.setVisibility(View.GONE);
            mOkView.setVisibility(View.GONE);
            mInputView.setVisibility(View.GONE);
            mUpView.setVisibility(View.GONE);
            mShakeHeadView.setVisibility(View.GONE);
            mFanSpeedView.setVisibility(View.GONE);
            mChaddView.setVisibility(View.GONE);
            mDownView.setVisibility(View.GONE);
            mVolAddView.setVisibility(View.GONE);
            mMuteView.setVisibility(View.GONE);
            mSearchButton.setVisibility(View.GONE);

            mPowerView.setText(getResources().getString(R.string.one_key_mapping));
            mTipsOneView.setVisibility(View.VISIBLE);
            mTipsTwoView.setVisibility(View.VISIBLE);
            mTipsThreeView.setVisibility(View.VISIBLE);
            mTipsFourView.setVisibility(View.VISIBLE);
            mTipsOneView.setText(R.string.smart_ac_auto_tips_one);
            mTipsTwoView.setText(R.string.smart_ac_auto_tips_two);
            mTipsThreeView.setText(R.string.smart_ac_auto_tips_three);
            mTipsFourView.setText(R.string.smart_ac_auto_tips_four);
        } else {
            mPowerView.setVisibility(View.VISIBLE);
            mMenuView.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.VISIBLE);
            mOkView.setVisibility(View.VISIBLE);
            mInputView.setVisibility(View.VISIBLE);
            mUpView.setVisibility(View.VISIBLE);
            mShakeHeadView.setVisibility(View.VISIBLE);
            mFanSpeedView.setVisibility(View.VISIBLE);
            mChaddView.setVisibility(View.VISIBLE);
            mDownView.setVisibility(View.VISIBLE);
            mVolAddView.setVisibility(View.VISIBLE);
            mMuteView.setVisibility(View.VISIBLE);
            mSearchButton.setVisibility(View.VISIBLE);

            mTipsOneView.setVisibility(View.VISIBLE);
            mTipsTwoView.setVisibility(View.VISIBLE);
            mTipsThreeView.setVisibility(View.VISIBLE);
            mTipsFourView.setVisibility(View.VISIBLE);
            mTipsTwoView.setText(R.string.smart_ac_auto_tips_five);
        }
    }

    /**
     * Each entry starts with an empty data code, which the rest of the class reads as not learned
     * yet.
     */
    private void initButtonList() {
        buttonList.add(new ButtonList("00", ""));
        buttonList.add(new ButtonList("01", ""));
        buttonList.add(new ButtonList("0a", ""));
        buttonList.add(new ButtonList("06", ""));
        buttonList.add(new ButtonList("07", ""));
        buttonList.add(new ButtonList("02", ""));
        buttonList.add(new ButtonList("10", ""));
        buttonList.add(new ButtonList("03", ""));
        buttonList.add(new ButtonList("0d", ""));
        buttonList.add(new ButtonList("0f", ""));
        buttonList.add(new ButtonList("32", ""));
        buttonList.add(new ButtonList("36", ""));
    }

    /**
     * Each key view maps to a fixed index of buttonList; for example the volume-up view takes
     * index 8, whose id is "0d", and refreshButtonStates later restyles that same view when entry
     * "0d" gets a code.
     */
    @OnClick({R.id.iv_back, R.id.iv_power, R.id.iv_ok, R.id.iv_menu, R.id.iv_input, R.id.iv_up, R.id.iv_mute, R.id.iv_fan_speed, R.id.iv_ch_add, R.id.iv_down, R.id.iv_vol_add, R.id.iv_shake_head, R.id.btn_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                selectedButton = buttonList.get(2);
                startLearn();
                break;
            case R.id.iv_ok:
                selectedButton = buttonList.get(3);
                startLearn();
                break;
            case R.id.iv_input:
                selectedButton = buttonList.get(4);
                startLearn();
                break;
            case R.id.iv_up:
                selectedButton = buttonList.get(5);
                startLearn();
                break;
            case R.id.iv_power:
                selectedButton = buttonList.get(0);
                startLearn();
                break;
            case R.id.iv_menu:
                selectedButton = buttonList.get(1);
                startLearn();
                break;
            case R.id.iv_ch_add:
                selectedButton = buttonList.get(6);
                startLearn();
                break;
            case R.id.iv_down:
                selectedButton = buttonList.get(7);
                startLearn();
                break;
            case R.id.iv_vol_add:
                selectedButton = buttonList.get(8);
                startLearn();
                break;
            case R.id.iv_mute:
                selectedButton = buttonList.get(9);
                startLearn();
                break;
            case R.id.iv_shake_head:
                selectedButton = buttonList.get(10);
                startLearn();
                break;
            case R.id.iv_fan_speed:
                selectedButton = buttonList.get(11);
                startLearn();
                break;

            // Search sends no learn request; it only submits the keys learned so far.
            case R.id.btn_search:
                queryMappingKeyValues();
                break;
        }
    }

    /**
     * Relies on selectedButton having been set by onViewClick just before.
     */
    private void startLearn() {
        sendLearnRequest();
    }

    /**
     * Builds a one-button notice from the beam dialog layout, hiding the text input and save
     * button and relabelling the second button as a confirm that just dismisses the dialog.
     */
    private void showNotFoundDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        EditText contentView = (EditText) view.findViewById(R.id.editInput);
        Button btnSave = (Button) view.findViewById(R.id.btn_save);
        Button btnCancel = (Button) view.findViewById(R.id.btn_two);
        contentView.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);

        btnCancel.setText(getString(R.string.confirm));
        titleView.setText(getString(R.string.code_not_found));

        final MaterialDialog dialog = new MaterialDialog.Builder(this).customView(view, false).show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //学不到
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the user's token and id, the session device and category, and the selected key's
     * button id. A "0" retCode only means the command was accepted; the learned code comes back
     * later through the REMOTEKEYSTUDY broadcast.
     */
    private void sendLearnRequest() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QuerySmartRCLearnRequestBean bean = new QuerySmartRCLearnRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        bean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        bean.setButtonId(selectedButton.getButtonId());
        // The progress dialog shown here is hidden in each of the three callbacks below.
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.studyRemoteKeyUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String s) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.server_error));
            }

            @Override
            public void onSuccess(BaseResultBean bean) {
                hideProgressDialog();
                // On acceptance a second progress dialog stays up while waiting for the push. For
                // category 90003 its text is the one-key mapping hint, since a match push is
                // expected rather than a single learned key.
                if ("0".equals(bean.getRetCode())) {
                    if ("90003".equals(RemoteControlSession.getInstance(mContext).getCategoryId())) {
                        showProgressDialogTouchCanceled(getString(R.string.one_key_mapping_tips), false);
                    } else {
                        showProgressDialogTouchCanceled(getString(R.string.cmd_sent_start_learn), false);
                    }
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            // A raw string response is handled the same way as a failure here: hide the dialog and
            // show the server error toast.
            @Override
            public void onResponse(String s) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.server_error));
            }
        });
    }

    /**
     * Collects only learned keys, in buttonList order; for example, with power and mute learned
     * the request carries two entries, ids "00" then "0f". Nothing here blocks an empty list, but
     * the search button is only enabled once a key is learned.
     */
    private void queryMappingKeyValues() {
        mappedButtons.clear();
        for (ButtonList button : buttonList) {
            String dataCode = button.getDataCode();
            if (!TextUtils.isEmpty(dataCode)) {
                mappedButtons.add(button);
            }
        }
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryMappingKeyValueListRequestBean bean = new QueryMappingKeyValueListRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        // The session's roll code is sent as the serial number field.
        bean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        bean.setButtonList(mappedButtons);
        showProgressDialog();
        // The device id is set after the progress dialog is shown, but still before the request
        // body is serialized below.
        bean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.smartMatchToGetKeyValueListUrl, bean.toJsonString(),
                QueryMappingKeyValueListResultBean.class,
                new Callback2<QueryMappingKeyValueListResultBean>() {
                    @Override
                    public void onFailure(String s) {
                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.server_error));
                    }

                    @Override
                    public void onSuccess(QueryMappingKeyValueListResultBean bean) {
                        hideProgressDialog();
                        // Success needs both a "0" retCode and a non-empty library id; a "0" with
                        // an empty id is reported as code not found.
                        if ("0".equals(bean.getRetCode())) {
                            if (!TextUtils.isEmpty(bean.getLibraryId())) {
                                LogUtils.logDebug((Object) ("需要保存的libraryID====" + bean.getLibraryId()));
                                // The library id goes into the shared session before
                                // showSaveDialog, which runs the next step of the flow.
                                RemoteControlSession.getInstance(SmartRCAutoMappingPowerNewActivity.this).setLibraryId(bean.getLibraryId());
                                LogUtils.logDebug((Object) ("保存后获取到的libraryID====" + RemoteControlSession.getInstance(SmartRCAutoMappingPowerNewActivity.this).getLibraryId()));
                                showSaveDialog();
                            } else {
                                ToastUtils.showToast(getString(R.string.code_not_found));
                            }
                        } else {
                            ToastUtils.showToast(bean.getRetMsg());
                        }
                    }

                    // As in the learn request, a raw string response is treated as a server error.
                    @Override
                    public void onResponse(String s) {
                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.server_error));
                    }
                });
    }

    /**
     * One receiver handles both the per-key learn result and the automatic match result, told
     * apart by action string in onReceive.
     */
    public void registerLearnReceiver() {
        try {
            studyReceiver = new SmartRemoteStudyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            // Both actions go through LocalBroadcastManager, so only broadcasts sent inside this
            // app's process reach the receiver.
            filter.addAction("com.melteren.watermeter.REMOTEKEYSTUDY");
            filter.addAction("com.melteren.watermeter.REMOTESMARTMATCHSUCCESS");
            LocalBroadcastManager.getInstance(this).registerReceiver(studyReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class so it can read selectedButton and call back into the activity's dialog and
     * session helpers.
     */
    private class SmartRemoteStudyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.logDebug((Object) ("收到的action=====" + action));
            if ("com.melteren.watermeter.REMOTEKEYSTUDY".equals(action)) {
                RemoteKeyStudyResultPushBean learnResponseBean = intent.getParcelableExtra("object");
                // Pushes for any other key, or arriving before a key was tapped, are dropped; so
                // if the user taps a second key, a late push for the first is ignored.
                if (learnResponseBean != null && selectedButton != null && learnResponseBean.getButtonId().equals(selectedButton.getButtonId())) {
                    hideProgressDialog();
                    // Hides the waiting dialog only for a matching push; the learned key value is
                    // then stored through saveDeviceToServer.
                    saveDeviceToServer(learnResponseBean.getKeyValue());
                }
            } else if ("com.melteren.watermeter.REMOTESMARTMATCHSUCCESS".equals(action)) {
                RemoteSmartMatchSuccessPushBean autoMappingPushBean = intent.getParcelableExtra("object");
                if (autoMappingPushBean != null) {
                    LogUtils.logDebug((Object) ("currentDeviceId=====" + RemoteControlSession.getInstance(SmartRCAutoMappingPowerNewActivity.this).getCurrentDeviceId()));
                    LogUtils.logDebug((Object) ("push libraryId=====" + autoMappingPushBean.getLibraryId()));
                    // The push's boxed device id is unboxed and compared to the session's current
                    // device id, so match results meant for another device are ignored.
                    if (autoMappingPushBean.getDeviceId().longValue() == RemoteControlSession.getInstance(SmartRCAutoMappingPowerNewActivity.this).getCurrentDeviceId()) {
                        hideProgressDialog();
                        // Same outcome as a successful search: store the library id, then show the
                        // save dialog.
                        RemoteControlSession.getInstance(SmartRCAutoMappingPowerNewActivity.this).setLibraryId(autoMappingPushBean.getLibraryId());
                        showSaveDialog();
                    }
                }
            }
        }
    }

    /**
     * Despite its name it makes no network call; it stores the learned value on the selected key
     * and restyles the screen.
     */
    private void saveDeviceToServer(String keyValue) {
        if (selectedButton != null) {
            selectedButton.setDataCode(keyValue);
        }

        refreshButtonStates();
    }

    /**
     * Rebuilds all key styles from buttonList rather than only the changed key, so the screen
     * always reflects every stored code. Runs on the UI thread whichever thread calls it.
     */
    private void refreshButtonStates() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Counts keys that hold a code; one is enough to enable search, for example after
                // learning only power the count is 1.
                int count = 0;
                for (ButtonList button : buttonList) {
                    String dataCode = button.getDataCode();
                    if (!TextUtils.isEmpty(dataCode)) {
                        count++;
                    }
                }
                // Nothing in this method disables the search button again once it has been
                // enabled.
                if (count >= 1) {
                    mSearchButton.setEnabled(true);
                    mSearchButton.setTextColor(getResources().getColor(R.color.white));
                    mSearchButton.setBackgroundResource(R.drawable.shape_beam_stroke_white_disenable);
                }

                // Each button id picks its view; an empty code gets the normal learn background
                // and a stored code gets the selected one.
                if (buttonList != null) {
                    for (ButtonList button : buttonList) {
                        String dataCode = button.getDataCode();
                        if ("00".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mPowerView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mPowerView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("01".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mMenuView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mMenuView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("0a".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mBackView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mBackView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("06".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mOkView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mOkView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("07".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mInputView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mInputView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("02".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mUpView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mUpView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("10".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mChaddView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mChaddView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("03".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mDownView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mDownView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("0d".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mVolAddView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mVolAddView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("0f".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mMuteView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mMuteView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("32".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mShakeHeadView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mShakeHeadView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        } else if ("36".equals(button.getButtonId())) {
                            if (TextUtils.isEmpty(dataCode)) {
                                mFanSpeedView.setBackgroundResource(R.drawable.shape_bg_rc_learn);
                            } else {
                                mFanSpeedView.setBackgroundResource(R.drawable.shape_bg_rc_learn_sel);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 添加设备成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(AddSmartRCSubDeviceSuccessEvent event) {
        // Closes this screen once adding the sub-device succeeds, since the flow is finished.
        finish();
    }
}
