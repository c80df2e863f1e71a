/*
 * Shows a live fisheye camera feed for one cached device and lets the user change the device's
 * image flip, video quality and install orientation. onCreate binds the views and looks up the
 * device from the intent extra in DeviceCache, then sizes and starts the player through
 * VideoPresenter and asks the device for its current flip. Flip and quality changes go to the
 * device SDK as RxJava commands that run on the io scheduler and report back on the main thread,
 * showing a toast on failure. The install orientation is applied to the fisheye renderer and saved
 * in GlobalPrefs under a key built from the account name and the device id.
 */
package com.velravik.video.device.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import app.VelravikApplication;
import app.fisheye.render.FisheyeRenderer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.BaseVideoActivity;
import com.velravik.video.device.RecordListActivity;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.util.FishUtil;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The activity itself listens to the flip radio group, while the orientation group gets its own
 * anonymous listener in initView.
 */
public class FishEyeActivity extends BaseVideoActivity implements RadioGroup.OnCheckedChangeListener{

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

    @BindView(R.id.orientation_group)
    RadioGroup orientationGroup;
    @BindView(R.id.horizon)
    RadioButton horizon;
    @BindView(R.id.vertical)
    RadioButton vertical;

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

    /**
     * Flip last chosen by the user or reported by the device, shared by onCheckedChanged and the
     * getFlip callback; it stays HORIZONTAL until getFlip answers.
     */
    FlipType flipType = FlipType.HORIZONTAL;

    /**
     * The "device_id" extra key must match the one initData reads back, or the device lookup gets
     * null and the activity finishes at once.
     */
    public static void startActivity(Context context, String device_id) {
        Intent intent = new Intent();
        intent.setClass(context, FishEyeActivity.class);
        intent.putExtra("device_id", device_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fisheye);
        ButterKnife.bind(this);
        // initData must run before the null check, because device is only filled from DeviceCache
        // there.
        initData();
        // An id that is not in the cache ends the activity before any view or command dereferences
        // device.
        if (device == null) {
            finish();
            return;
        }
        initView();
        initPlayer();
        // Runs last so the flip buttons exist and device is non-null when the response arrives.
        getFlip();
    }

    private void initData() {
        device_id = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(device_id);
        videoPresenter = new VideoPresenter(this, VideoDataType.ONLINE_IPC, splayer);
    }

    private void initView() {
        title.setText(device.getAlias());
        // Picker range is 0 to 100 and starts at 10; onClickQuality sends its current value as the
        // video quality.
        numberPicker.setMaxValue(100);
        numberPicker.setMinValue(0);
        numberPicker.setValue(10);
        flipGroup.setOnCheckedChangeListener(this);
        orientationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.horizon:
                        videoPresenter.setInstallOrientation(FisheyeRenderer.DisplayScene.DOME_HORIZONTAL);
                         // Horizontal is stored as 1 and vertical as 0, under the key account name
                         // + device_id + "InstallOrientation"; the switch in initPlayer maps the
                         // codes 0 and 1 the same way.
                         GlobalPrefs.getPreferences(VelravikApplication.getContext()).putInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", 1);
                        break;
                    case R.id.vertical:
                        videoPresenter.setInstallOrientation(FisheyeRenderer.DisplayScene.DOME_VERTICAL);
                        GlobalPrefs.getPreferences(VelravikApplication.getContext()).putInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", 0);
                        break;
                }
            }
        });
    }

    private void initPlayer() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Makes the player square at the full screen width, so a 1080 px wide screen gives a 1080
        // x 1080 view.
        ViewGroup.LayoutParams params = splayer.getLayoutParams();
        params.width = outMetrics.widthPixels;
        params.height = params.width;
        splayer.setLayoutParams(params);
        videoPresenter.initPlay(outMetrics.widthPixels, 1f, ScreenType.One);
        // The device id must be set and prepare called before startVideo runs in the delayed task.
        videoPresenter.setData(device_id);
        videoPresenter.prepare();
        // Start the video shortly after preparing and apply the stored install orientation
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler was created on the main thread in onCreate, so this runs on the main
                // thread 200 ms after prepare. The video is started before the camera type and
                // orientation are applied.
                videoPresenter.startVideo();
                videoPresenter.setCameraType(FishUtil.getCameraType(device));
                String scene = "FishUtil.getFishDisplayScene(device_id) : " + FishUtil.getFishDisplayScene(device_id);
                // Code 0 selects the vertical dome scene and 1 the horizontal one; any other value
                // leaves the renderer, the stored preference and the radio buttons unchanged.
                switch (FishUtil.getFishDisplayScene(device_id)) {
                    case 0:
                        videoPresenter.setInstallOrientation(
                                FisheyeRenderer.DisplayScene.DOME_VERTICAL);
                        GlobalPrefs.getPreferences(VelravikApplication.getContext()).putInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", 0);
                        // Checking the button fires the orientation listener from initView, which
                        // applies the same scene and writes the same preference again.
                        vertical.setChecked(true);
                        break;
                    case 1:
                        videoPresenter.setInstallOrientation(
                                FisheyeRenderer.DisplayScene.DOME_HORIZONTAL);
                        GlobalPrefs.getPreferences(VelravikApplication.getContext()).putInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", 1);
                        // Same path as case 0: the horizon listener reapplies DOME_HORIZONTAL and
                        // stores 1 again.
                        horizon.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        }, 200);
    }

    /**
     * Maps each flip button to a FlipType and sends it to the device. An unknown id keeps the
     * previous flipType but still sends it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
        // This also runs when getFlip checks a button in code, so the flip the device just
        // reported is sent back to it.
        setFlip(flipType);
    }

    public void onClickCloud(View view) {
        // Opens the record list for this device with cloud-stored recordings as the data type.
        RecordListActivity.startActivity(this, device_id, VideoDataType.CLOUD);
    }

    public void onClickDisk(View view) {
        // Same as onClickCloud but with disk recordings as the data type.
        RecordListActivity.startActivity(this, device_id, VideoDataType.DISK);
    }

    /**
     * Sends the picker value (0 to 100) as the video quality for channel 1. A success is ignored
     * and only a failure is shown to the user.
     */
    public void onClickQuality(View view) {
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        request.setVideo_quality(numberPicker.getValue());
        Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse setVideoResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(FishEyeActivity.this, R.string.set_fail);
                    }
                });
    }

    /**
     * Sends the given flip for channel 1 and relies on device being set, which onCreate ensures
     * before any listener is attached. The response body is not used; an error only shows the
     * set_fail toast.
     */
    public void setFlip(FlipType flipType) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(1);
        request.setFlip_type(flipType);
        Velravik.get().getDeviceSdk().command().setFlip(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(FishEyeActivity.this, R.string.set_fail);
                    }
                });
    }

    /**
     * Reads the device's current flip for channel 1 and reflects it in the flip radio group.
     */
    private void getFlip() {
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getFlip(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetFlipResponse>() {
                    @Override
                    public void call(GetFlipResponse getFlipResponse) {
                        // Overwrites the local default with the device's value before the matching
                        // button is checked.
                        flipType = getFlipResponse.getFlip_type();
                        switch (flipType) {
                            case HORIZONTAL:
                                // Checking a button in the group fires onCheckedChanged, which
                                // calls setFlip with this same value.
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
                            // A flip type with no button leaves the group as it was, while
                            // flipType still holds the reported value.
                            default:
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        String message = throwable.getLocalizedMessage();
                        // On failure flipType keeps its HORIZONTAL default and no flip button is
                        // checked; only a toast is shown.
                        ToastUtil.showToast(FishEyeActivity.this, R.string.get_device_data_failed);

                    }
                });
    }

    /**
     * Shows or hides the title bar and every control around the player with one visibility value,
     * leaving the player itself untouched.
     */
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
}
