/*
 * Shows a camera's SD card state through EZOpenSDK, lets the user switch full-day recording on or
 * off, and formats the card while showing its progress. onCreate reads the device from the intent.
 * loadCameraInfo then gets camera info from the cache or the server, and initView starts
 * refreshStorageStatus. That refresh asks the SDK for storage on a worker thread, updates the
 * views on the UI thread and sends message 1 to statusHandler, which passes the status to
 * updateFormatProgress. While the status reads 3, the handler queries again every 3 seconds.
 * Checkbox changes and the format dialog both depend on state that the first successful refresh
 * sets.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CameraControlRequestBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCameraInfoRequestBean;
import com.melteren.watermeter.bean.GetCameraInfoResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened through start3 with the device under the "object" extra. Its fields are written from SDK
 * worker threads, the UI thread and HTTP callbacks.
 */
public class YSCameraSDcardSettingActivity extends BaseActivity {
    private static final String encryptStatusKey = "encryptStatus";

    @BindView(R.id.checkbox_sdcard)
    public CheckBox checkbox_sdcard;
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.tv_format)
    public TextView tv_format;
    @BindView(R.id.ll_progress)
    public LinearLayout ll_progress;
    @BindView(R.id.progressbar)
    public ProgressBar progressbar;
    /**
     * Read from the intent in onCreate. When it is null, nothing is loaded and the title is not
     * set up.
     */
    private FamilyDeviceList.FamilyDevice device;
    /**
     * Set either from CameraInfoCache or from the server reply. It supplies the hardware id for
     * SDK calls and the fullDayVideo flag that sets the checkbox.
     */
    private GetCameraInfoResultBean.CameraInfoBean cameraInfo;

    private int sdcardState = -1;  //0:no sdcard, 1:has sdcard.
    /**
     * Index of the first storage entry the SDK reports. It stays -1 until a refresh finds a card,
     * and the format confirmation does nothing while it is -1.
     */
    private int storageIndex = -1;
    /**
     * Stays true until the first successful refresh has called setChecked. This stops the listener
     * from turning that first programmatic sync into an open/closeFullDayVideo request.
     */
    boolean initializing = true;
    /**
     * Set when a status-3 update arrives. It is cleared, with a "format finished" toast, the next
     * time status 0 is seen, so that toast appears only after formatting was actually observed.
     */
    private boolean formatting = false;

    // what == 1: storage status to show, what == 2: query the storage status again
    Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    EZStorageStatus ezStorageStatus = (EZStorageStatus) (msg.obj);
                    // Status 3 is the only case that keeps polling. Example: a query returns 3 at
                    // 40% and the bar shows 40; message 2 three seconds later queries again; when
                    // that returns 0, the row hides and no further query is scheduled.
                    if (ezStorageStatus.getStatus() == 3) {
                        statusHandler.sendEmptyMessageDelayed(2, 3000);
                    }
                    updateFormatProgress(ezStorageStatus);
                    break;
                case 2:
                    refreshStorageStatus();
                    break;
            }
        }
    };

    /**
     * A refresh needs cameraInfo for the hardware id, so without it the screen stays in its
     * initial state.
     */
    private void initView() {
        if (cameraInfo != null) {
            refreshStorageStatus();
        }
    }

    /**
     * On a cache hit, no network request is made and no progress dialog is shown.
     */
    private void loadCameraInfo() {
        GetCameraInfoResultBean.CameraInfoBean infoBean = CameraInfoCache.cameraInfo;
        if (infoBean != null) {
            cameraInfo = infoBean;
            initView();
        } else {
            showProgressDialog();
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            GetCameraInfoRequestBean requestBean = new GetCameraInfoRequestBean();
            requestBean.setToken(userInfo.getToken());
            requestBean.setUserId(userInfo.getUserId());
            requestBean.setDeviceId(device.getDeviceId());
            HttpUtil.postJsonTyped(UrlConfig.getCameraInfoUrl, requestBean.toJsonString(), GetCameraInfoResultBean.class, new Callback2<GetCameraInfoResultBean>() {
                @Override
                public void onFailure(String s) {
                    hideProgressDialog();
                    ToastUtils.showToast("" + s);
                }

                @Override
                public void onSuccess(GetCameraInfoResultBean result) {
                    hideProgressDialog();
                    // A retCode of "0" means success. A success with null camera info leaves the
                    // screen unchanged and shows no toast.
                    if ("0".equals(result.getRetCode())) {
                        if (result.getCameraInfo() != null) {
                            CameraInfoCache.cameraInfo = result.getCameraInfo(); // 更新缓存
                            cameraInfo = result.getCameraInfo();
                            initView();
                        }
                    } else {
                        ToastUtils.showToast(result.getRetMsg());
                    }
                }

                @Override
                public void onResponse(String e) {
                    hideProgressDialog();
                    ToastUtils.showToast("" + e);
                }
            });
        }
    }

    private void refreshStorageStatus() {
        // getStorageStatus is a blocking SDK call, so it runs on its own thread. All view changes
        // are posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<EZStorageStatus> ezStorageStatuses = EZOpenSDK.getInstance().
                            getStorageStatus(cameraInfo.getHardwareId());

                    YSCameraSDcardSettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty list is treated as "no card". Only the first entry
                            // is used, even if the SDK reports several.
                            if (ezStorageStatuses != null && ezStorageStatuses.size() > 0) {
                                sdcardState = 1;
                                tv_format.setVisibility(View.VISIBLE);
                                LogUtils.logDebug("ezStorageStatuses.get(0).getStatus()======" + ezStorageStatuses.get(0).getStatus());
                                tv_status.setText(getStatusText(ezStorageStatuses.get(0).getStatus()));
                                // Kept so that a later format request targets this same storage
                                // entry.
                                storageIndex = ezStorageStatuses.get(0).getIndex();
                                // Routing the status through message 1 rather than calling
                                // updateFormatProgress directly puts the progress update and any
                                // 3-second re-query in one place.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = ezStorageStatuses.get(0);
                                statusHandler.sendMessage(msg);

                                checkbox_sdcard.setEnabled(true);
                                // The listener is attached before setChecked below. While
                                // initializing is true, the change that setChecked causes reaches
                                // the listener but sends nothing.
                                checkbox_sdcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        {
                                            if (!initializing) {
                                                if (isChecked) {
                                                    sendCameraCommand("openFullDayVideo", null);
                                                } else {
                                                    sendCameraCommand("closeFullDayVideo", null);
                                                }
                                            }
                                        }
                                    }
                                });
                                // A fullDayVideo of 1 checks the box; any other value leaves it
                                // unchecked.
                                checkbox_sdcard.setChecked(cameraInfo.getFullDayVideo() == 1);
                                initializing = false;
                            } else {
                                // With no card, the format action is hidden and the switch is
                                // disabled, so neither a command nor a format can start from this
                                // screen.
                                sdcardState = 0;
                                tv_status.setText(R.string.no_sdcard);
                                tv_format.setVisibility(View.GONE);
                                checkbox_sdcard.setEnabled(false);
                                ToastUtils.showToast(getString(R.string.no_sdcard));
                            }
                        }
                    });

                } catch (BaseException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getString(R.string.get_ys_device_info_failed));

                }
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yscamera_sdcard_setting);
        unbinder = ButterKnife.bind(this);
        // The key must match the one start3 uses.
        device = getIntent().getParcelableExtra("object");
        if (device != null) {
            loadCameraInfo();

            setTitleView(R.id.title_add_smart_device, getString(R.string.device_record_video_set), false, 0);
            mTitleName.setTextColor(getResources().getColor(R.color.white));
            imgRight.setVisibility(View.GONE);
        }


    }


    @OnClick({R.id.tv_format})
    public void onViewClick(View view) {
        switch (view.getId()) {


            case R.id.tv_format:
                // The format runs only from onSure, after the user confirms in this dialog.
                InputDialog2 inputDialog = new InputDialog2(mContext);
                inputDialog.show();
                inputDialog.setMessageGravity(Gravity.CENTER);
                inputDialog.setTitleText(getString(R.string.tips_title));
                inputDialog.setMessageText(getString(R.string.tips_message_for_sdcard_format));
                inputDialog.showCancelButton();
                inputDialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
                inputDialog.setSureListener(new InputDialog2.SureListener() {
                    @Override
                    public void onSure(View v) {
                        // Both values come from earlier loads. Without a successful storage
                        // refresh, confirming has no effect.
                        if (cameraInfo != null && storageIndex != -1) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // After formatStorage returns, message 2 queries again in
                                        // 3 seconds. That query's status (3 or 0) then drives the
                                        // progress row through the handler.
                                        EZOpenSDK.getInstance().formatStorage(cameraInfo.getHardwareId(), storageIndex);
                                        statusHandler.sendEmptyMessageDelayed(2, 3000);
                                        YSCameraSDcardSettingActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The progress row is shown right away.
                                                // updateFormatProgress hides it once a status of 0
                                                // comes back.
                                                ll_progress.setVisibility(View.VISIBLE);

                                            }
                                        });


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.showToast(getString(R.string.format_failed));
                                    }
                                }
                            }).start();

                        }
                    }
                });


                break;
        }
    }

    /**
     * Wraps the device in the "object" extra that onCreate reads back.
     */
    public static void start3(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, YSCameraSDcardSettingActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }

    /**
     * Only statuses 0 and 3 change the UI. Any other status leaves the progress row and the
     * formatting flag as they were.
     */
    private void updateFormatProgress(EZStorageStatus status) {
        LogUtils.logDebug("progress=====" + status.getFormatRate());
        if (status.getStatus() == 0) {
            ll_progress.setVisibility(View.GONE);
            if (formatting == true) {
                ToastUtils.showToast(getString(R.string.format_finished));
                formatting = false;
            }

        } else if (status.getStatus() == 3) {
            ll_progress.setVisibility(View.VISIBLE);
            // The SDK's format rate is used directly as the bar's progress, for example 75 sets
            // the bar to 75.
            progressbar.setProgress(status.getFormatRate());
            formatting = true;
        }


    }

    /**
     * Channel is always 1. A null param sends no control params; otherwise it goes as {"value":
     * param}, e.g. 2 becomes {"value": 2}. A successful "openMotion" or open/closeFullDayVideo
     * updates the cached camera info, so a later storage refresh restores the switch as set.
     */
    private void sendCameraCommand(String medthod, Integer param) {
        // The dialog is hidden in each of the three callbacks, whichever one the request ends in.
        showProgressDialog();
        UserInfo tokenInfo = MyApp.getInstance().getUserInfo();
        final String token = tokenInfo.getToken();
        final int userId = tokenInfo.getUserId();
        CameraControlRequestBean requestBean = new CameraControlRequestBean();
        requestBean.setToken(token);
        requestBean.setUserId(userId);
        requestBean.setChannelNo(1);
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setCommand(medthod);
        // Example: sendCameraCommand("openFullDayVideo", null), as the checkbox calls it, sends
        // only the command with no controlParams.
        if (param != null) {
            Map<String, Object> controlParam = new HashMap<>();
            controlParam.put("value", param);
            requestBean.setControlParams(controlParam);
        }

        HttpUtil.postJsonTyped(UrlConfig.cameraControlUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String s) {
                hideProgressDialog();
                ToastUtils.showToast(s);
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // If the request fails or returns a non-"0" code, cameraInfo is left as it was.
                // The checkbox still shows what the user tapped.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(mContext.getString(R.string.operate_successfully));
                    if ("openMotion".equals(medthod)) {
                        cameraInfo.setMotionValue(param);
                    } else if (medthod.endsWith("FullDayVideo")) {
                        // Example: "closeFullDayVideo" ends with "FullDayVideo" but is not
                        // "openFullDayVideo", so the flag becomes 0.
                        cameraInfo.setFullDayVideo("openFullDayVideo".equals(medthod) ? 1 : 0);
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String e) {
                hideProgressDialog();
                ToastUtils.showToast(e);
            }
        });
    }

    /**
     * Maps the SDK status codes 0 to 3 to fixed labels, and any other code to an empty string. The
     * same codes 0 and 3 drive updateFormatProgress.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 0:
                return "正在使用";
            case 1:
                return "存储介质错";
            case 2:
                return "未格式化";
            case 3:
                return "正在格式化";
            default:
                return "";
        }

    }
}
