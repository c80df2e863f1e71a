/*
 * Shows live video for one camera device, found by the "device_id" intent extra, and lets the user
 * send settings and controls to it. onCreate first checks that the device is cached. Then initData
 * picks a VideoDataType and builds the video, battery and PTZ presenters, initView fills the
 * widgets, initPlayer starts the stream and getFlip reads the current flip. The fields device_id
 * and device are shared state: each quality, flip and PTZ command reads them when it runs, and the
 * device-list dialog can replace them. Device commands run on the Rx io scheduler and report back
 * on the main thread, mostly through toasts.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.device.lowpower.presenter.impl.BatteryPresenter;
import com.velravik.video.device.lowpower.view.IBatteryView;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.widght.DeviceListDialog;
import com.velravik.video.device.zoom.PtzCtrlPreImpl;
import com.velravik.video.device.zoom.PtzCtrlPresenter;
import com.velravik.video.device.zoom.PtzCtrlView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单独给设备做的播放activity
 */
public class VideoActivity extends BaseVideoActivity implements RadioGroup.OnCheckedChangeListener, IBatteryView, PtzCtrlView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.splayer)
    SPlayer splayer;
    @BindView(R.id.capture)
    Button capture;
    @BindView(R.id.record)
    Button record;
    @BindView(R.id.audio)
    Button audio;
    @BindView(R.id.talk)
    Button talk;
    @BindView(R.id.cloud)
    Button cloud;
    @BindView(R.id.disk)
    Button disk;
    @BindView(R.id.quality_group)
    RadioGroup flipGroup;
    @BindView(R.id.flip1)
    RadioButton flip1;
    @BindView(R.id.flip2)
    RadioButton flip2;
    @BindView(R.id.flip3)
    RadioButton flip3;
    @BindView(R.id.flip4)
    RadioButton flip4;
    @BindView(R.id.num_picker)
    NumberPicker numberPicker;
    @BindView(R.id.title_ly)
    RelativeLayout titleRl;
    @BindView(R.id.player_operate)
    LinearLayout playerOperate;
    @BindView(R.id.player_history)
    LinearLayout playerHistory;
    @BindView(R.id.divider_1)
    View divider1;
    @BindView(R.id.divider_2)
    View divider2;
    @BindView(R.id.flip)
    TextView flipText;
    @BindView(R.id.quality)
    TextView quality;
    @BindView(R.id.zoomin)
    Button btnZommin;
    @BindView(R.id.zoomout)
    Button btnZoomout;
    @BindView(R.id.focuson)
    Button btnFocuson;
    @BindView(R.id.focusout)
    Button btnFocusout;
    @BindView(R.id.dev_power_rl)
    RelativeLayout powerRl;
    @BindView(R.id.tv_device_power_value)
    TextView tvPower;
    /**
     * Created on the first onClickDeviceList and reused after that, so its item listener is
     * attached only once.
     */
    DeviceListDialog devicelistDialog;
    /**
     * Holds the last flip chosen in the radio group or reported by getFlip; it is HORIZONTAL until
     * one of those sets it.
     */
    FlipType flipType = FlipType.HORIZONTAL;
    /**
     * Sends zoom and focus commands; their outcomes come back through ptzCtrlSucess and
     * ptzCtrlFail.
     */
    private PtzCtrlPresenter ptzCtrlPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // activity_video also holds the app's camera screens (README), player and all: this screen keeps its own block.
        ((ViewAnimator) findViewById(R.id.video_blocks)).removeViewAt(0);
        // Binding runs after the first block is removed, so the @BindView fields resolve against
        // the views that stay in the animator.
        ButterKnife.bind(this);
        cloud.setOnClickListener(this::onClickCloud);   // the layout (shared with the app's camera screens) names no handlers
        disk.setOnClickListener(this::onClickDisk);
        // Without a cached device there is nothing to play, so the activity closes before any
        // presenter exists. batteryPresenter then stays null, which onDestroy allows for.
        if (DeviceCache.getInstance().getDevice(getIntent().getStringExtra("device_id")) == null) {
            finish();
            return;
        }
        // The order matters: initView and initPlayer read device and device_id, which initData
        // sets. initView also needs device_id to load the saved quality.
        initData();
        initView();
        initPlayer();
        getFlip();
    }

    private void initData() {
        device_id = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(device_id);
        // The branches are tried in order, the first match wins, and ONLINE_IPC is the fallback.
        // For example, a device whose product types are IPC, HUB and DOORBELL becomes IPC_HUB,
        // while one with only IPC and DOORBELL becomes DOORBELL.
        VideoDataType videoDataType = VideoDataType.ONLINE_IPC;
        if (DeviceHelper.isDvrOrNvr(device)) {
            videoDataType = VideoDataType.ONLINE_NVR;
        } else if (device.getProductTypes().contains(ProductType.IPC) && device.getProductTypes().contains(ProductType.HUB)) {
            videoDataType = VideoDataType.IPC_HUB;
        } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
            videoDataType = VideoDataType.GARAGE;
        } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
            videoDataType = VideoDataType.DOORBELL;
        }
        //初始化VideoPresenter
        videoPresenter = new VideoPresenter(this, videoDataType, splayer);
        // Each presenter gets this activity as its view, so battery and PTZ results arrive through
        // showBatteryStatus, ptzCtrlSucess and ptzCtrlFail.
        batteryPresenter = new BatteryPresenter(this);
        ptzCtrlPresenter = new PtzCtrlPreImpl(this);
    }

    private void initPlayer() {
        // The play window is sized from the screen width in pixels with a 16:9 ratio (about 1.78),
        // using the four-window ScreenType.
        DisplayMetrics dm = getDisplayMetrics();
        //初始化播放窗口
        videoPresenter.initPlay(dm.widthPixels, 16 / 9f, ScreenType.Four);
        videoPresenter.setData(device_id);
        // An offline device is neither prepared nor started, but the player is still tied to its
        // id below.
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            videoPresenter.prepare();
            // startVideo runs 200 ms after prepare, posted to a Handler created here on the main
            // thread, so onCreate returns before the stream starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPresenter.startVideo();
                }
            }, 200);
        }
        splayer.integrate(new UniqueId.DeviceId(device_id));
    }

    private void initView() {
        title.setText(device.getAlias());
        // The picker spans 0 to 100; the 10 set here is replaced at once by onGetVideoQuality.
        numberPicker.setMaxValue(100);
        numberPicker.setMinValue(0);
        numberPicker.setValue(10);
        flipGroup.setOnCheckedChangeListener(this);
        // The battery row is shown only for devices that support a battery; showBatteryStatus
        // fills its value later.
        powerRl.setVisibility(DeviceFeatureHelper.isSupportBattery(device) ? View.VISIBLE : View.GONE);
        onGetVideoQuality();
    }

    /**
     * Starts the screen for a device id and sends DVR and NVR devices to NVRActivity instead; both
     * receive the id as the "device_id" extra. The check reads the video DeviceCache, the same
     * cache onCreate requires the device to be in.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        if (DeviceHelper.isDvrOrNvr(DeviceCache.getInstance().getDevice(deviceId))) {
            intent.setClass(context, NVRActivity.class);
        } else {
            intent.setClass(context, VideoActivity.class);
        }
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio button maps to one FlipType, and the choice is sent to the device at once. An
        // unknown id leaves flipType unchanged, so the previous value is sent again.
        switch (checkedId) {
            case R.id.flip1:
                flipType = FlipType.HORIZONTAL;
                break;
            case R.id.flip2:
                flipType = FlipType.TURN180;
                break;
            case R.id.flip3:
                flipType = FlipType.UPRIGHT;
                break;
            case R.id.flip4:
                flipType = FlipType.VERTICAL;
                break;
            default:
                break;
        }
        setFlip(flipType);
    }

    public void onClickCloud(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.CLOUD);
    }

    /**
     * Lists the ids currently on screen. Picking one swaps that device into the player and makes
     * it the target of later commands.
     */
    public void onClickDeviceList(View view) {
        //选择
        if (devicelistDialog == null) {
            devicelistDialog = new DeviceListDialog(this);
            devicelistDialog.setOnItemClickListener(new DeviceListDialog.OnItemClickListener() {
                @Override
                public void OnItemClick(String id) {
                    // device_id and device are replaced together, since setFlip, onClickQuality
                    // and the PTZ handlers read device while the record screens read device_id.
                    device_id = id;
                    device = DeviceCache.getInstance().getDevice(device_id);
                    title.setText(device.getAlias());
                    videoPresenter.replaceWith(id);
                    // The list is rebuilt after replaceWith so it reflects the new screen
                    // contents.
                    devicelistDialog.updateData(getDeviceIdsInScreen());
                    devicelistDialog.cancel();
                }
            });
        }
        devicelistDialog.updateData(getDeviceIdsInScreen());
        devicelistDialog.show();
    }

    /**
     * Walks the player's source list in order and keeps only devices whose window is on screen. An
     * empty source gives an empty list.
     */
    private List<String> getDeviceIdsInScreen() {
        List<String> ids = new ArrayList<>();
        List<Device> devices = splayer.getSource();
        for (Device device : devices) {
            UniqueId.DeviceId uniqueId = new UniqueId.DeviceId(device.getDeviceId());
            if (splayer.isInScreen(uniqueId)) {
                ids.add(device.getDeviceId());
            }
        }
        return ids;
    }

    public void onClickDisk(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.DISK);
    }

    @OnClick(R.id.file)
    void onClickFile() {
        LocalFileActivity.startActivity(this, "");
    }

    /**
     * Sends the picker value (0 to 100) as the video quality for channel 1 of the current device.
     */
    public void onClickQuality(View view) {
        int quality = numberPicker.getValue();
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        request.setVideo_quality(quality);
        Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse setVideoResponse) {
                        // Stored in the "VIDEO_CONFIG" preferences under the device id, the same
                        // key onGetVideoQuality reads.
                        SharedPreferences preferences = ContextUtil.get().getContext()
                                .getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // The value that was sent is saved, even if the picker moved meanwhile.
                        // The save happens only on success; failures show a toast.
                        editor.putInt(device_id, quality);
                        editor.apply();
                        ToastUtil.showToast(VideoActivity.this, "Set Video Quality Success!");
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(VideoActivity.this, "Set Video Quality Failed!");
                    }
                });
    }


    //多个设备（默认是一个）
    public void onClickSwitchScreen(View view) {
        // The presenter handles the window count; onClickDeviceList later lists only devices whose
        // windows are on screen.
        videoPresenter.multiply();
    }


    /**
     * Sends the flip type for channel 1. Success needs no action because the radio group already
     * shows the choice, so only failure is reported.
     */
    public void setFlip(FlipType flipType) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        request.setFlip_type(flipType);
        Velravik.get().getDeviceSdk().command().setFlip(device.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse setFlipResponse) {
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(VideoActivity.this, R.string.set_fail);
                    }
                });
    }


    private void getFlip() {
        // An offline device is not asked, so no button is checked from here and flipType keeps its
        // current value.
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            return;
        }
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getFlip(device.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<GetFlipResponse>() {
                    @Override
                    public void call(GetFlipResponse getFlipResponse) {
                        // When this changes the checked button, the group calls onCheckedChanged,
                        // which sends the same flip back through setFlip.
                        flipType = getFlipResponse.getFlip_type();
                        switch (flipType) {
                            case HORIZONTAL:
                                flip1.setChecked(true);
                                break;
                            case TURN180:
                                flip2.setChecked(true);
                                break;
                            case UPRIGHT:
                                flip3.setChecked(true);
                                break;
                            case VERTICAL:
                                flip4.setChecked(true);
                                break;
                            // Any other value leaves the radio group as it is, while flipType
                            // still holds that value.
                            default:
                                break;
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(VideoActivity.this, "Get Flip Failed!");
                    }
                });
    }

    @Override
    protected void setViewVisibility(int visibility) {
        titleRl.setVisibility(visibility);
        playerOperate.setVisibility(visibility);
        playerHistory.setVisibility(visibility);
        divider1.setVisibility(visibility);
        divider2.setVisibility(visibility);
        flipText.setVisibility(visibility);
        numberPicker.setVisibility(visibility);
        flipGroup.setVisibility(visibility);
        quality.setVisibility(visibility);
    }

    /*
    获取视频质量
     */
    public void onGetVideoQuality() {
        // Reads the value onClickQuality saves for this device; if none was saved, the picker
        // shows 45.
        SharedPreferences preferences = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
        int qualityDef = preferences.getInt(device_id, 45);//档次
        numberPicker.setValue(qualityDef);
    }

    @Override
    public void showBatteryStatus(List<BatteryStatus> batteryStatuses) {
        // Only the first status is shown, as a percentage, so the list must hold at least one
        // entry.
        tvPower.setText(batteryStatuses.get(0).getQuality() + "%");
    }


    @Override
    public void showVideoState(String deviceId, MediaState videoState) {
        // The base handling runs first, then the battery check for the stream whose state changed.
        super.showVideoState(deviceId,videoState);
        if (videoState == MediaState.RUNNING) {
            // The battery level is fetched only once a stream reaches RUNNING, and only for
            // battery devices. The lookup uses the platform DeviceCache, not
            // com.velravik.video.cache.DeviceCache.
            if (DeviceFeatureHelper.isSupportBattery(com.velravik.sdk.platform.cache.DeviceCache.getInstance().getDevice(deviceId))) {
                // The battery request takes a list, so the single id is wrapped in one.
                ArrayList<String> deivceIds = new ArrayList<>();
                deivceIds.add(deviceId);
                batteryPresenter.getBatteryStatusFromPlatform(deivceIds);
            }
        }
    }

    @Override
    public void ptzCtrlSucess() {
        // Both PTZ result callbacks report through a toast, using the shared success and failure
        // strings.
        ToastUtil.showToast(this,R.string.set_success);
    }

    @Override
    public void ptzCtrlFail() {
        ToastUtil.showToast(this,R.string.set_fail);
    }

    @OnClick(R.id.zoomin)
    void onClickZoomin() {
        // Each zoom or focus button sends one PTZ command for the device selected at the moment of
        // the click.
        ptzCtrlPresenter.ptzControl(device,PTZ.ZOOM_IN);
    }

    @OnClick(R.id.zoomout)
    void onClickZoomout() {
        ptzCtrlPresenter.ptzControl(device,PTZ.ZOOM_OUT);
    }

    @OnClick(R.id.focuson)
    void onClickFocuson() {
        ptzCtrlPresenter.ptzControl(device,PTZ.FOCUS_ON);
    }

    @OnClick(R.id.focusout)
    void onClickFocusout() {
        ptzCtrlPresenter.ptzControl(device,PTZ.FOCUS_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // batteryPresenter is null when onCreate finished early for an uncached device.
        if (batteryPresenter != null) {
            batteryPresenter.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The battery presenter follows the activity's resume and pause, paired with onPause
        // below.
        batteryPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        batteryPresenter.onPause();
    }
}
