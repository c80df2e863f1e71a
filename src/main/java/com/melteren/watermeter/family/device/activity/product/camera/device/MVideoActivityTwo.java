/*
 * Shows live video from one camera device and lets the user change the camera's image flip and
 * video quality. onCreate binds the views and asks the main presenter to load the device list.
 * Only when that list arrives does initData read the device id from the intent and look the device
 * up in DeviceCache. It then sets up the views and the player, and reads the current flip. Flip
 * selections and quality clicks send channel-1 commands through the device SDK on the io scheduler
 * and handle results on the main thread. A failed command shows a toast.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * VideoActivity 可播放视频
 * OnCheckedChangeListener RadioButton按钮状态监听
 * MainView 首页view层
 */
@Deprecated
public class MVideoActivityTwo extends MBaseVideoActivity implements RadioGroup.OnCheckedChangeListener, MainView {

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

    /**
     * This group is bound from the quality_group id but holds the four flip buttons. In order,
     * they map to HORIZONTAL, TURN180, UPRIGHT and VERTICAL in both getFlip and onCheckedChanged.
     */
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
    /**
     * initView sets the range to 0..100 and the start value to 10. onClickQuality sends the
     * current value as is.
     */
    @BindView(R.id.num_picker)
    NumberPicker numberPicker;

    /**
     * deviceId and device stay null until initData runs. device must be non-null before any
     * command method runs, since each one calls device.getCmdDeviceInfo().
     */
    String deviceId;
    Device device;
    /**
     * Holds the last flip read from the device or picked by the user. HORIZONTAL is only the
     * starting value.
     */
    FlipType flipType = FlipType.HORIZONTAL;

    private MainPresenter mainPresenter;

    /**
     * The id is stored under "device_id", the same key initData reads back.
     */
    public static void startActivity(Context activity, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(activity, MVideoActivityTwo.class);
        intent.putExtra("device_id", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_two);
        // Binding must come before initPresenter, because presenter callbacks such as
        // showDeviceListPage lead to code that uses the bound views.
        ButterKnife.bind(this);

        // Device and player setup is deferred to showDeviceListPage, not done here.
        initPresenter();
    }

    private void getFlip() {
        GetFlipRequest request = new GetFlipRequest();
        // Channel 1 is used for all three commands in this class.
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getFlip(device.getCmdDeviceInfo(), request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetFlipResponse>() {
                    @Override
                    public void call(GetFlipResponse getFlipResponse) {
                        // initView has already registered the group listener. So checking a button
                        // that was not checked fires onCheckedChanged, which sends this same flip
                        // type back to the device through setFlip.
                        flipType = getFlipResponse.getFlip_type();
                        // Any value other than these four checks no button and leaves the group as
                        // it was.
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
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showToast(getString(R.string.get_device_data_failed));
                    }
                });
    }


    private void initData() {
        deviceId = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);
        // When the id is missing from the cache, the activity finishes here, before the presenter
        // or player is created.
        if (device == null) { //如果设备为空,即数据请求中没有返回到设备,直接退出,不跳转
            ToastUtils.showToast(getString(R.string.device_not_exist_two));
            finish();
            return;
        }
        // The presenter must exist before initPlayer and the later calls that use it.
        presenter = new VideoPresenter(this, VideoDataType.ONLINE_IPC, splayer);

        initView();
        initPlayer();
        // getFlip runs last, so the device is set and the listener is registered when its response
        // arrives.
        getFlip();
    }

    private void initPlayer() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Passes the screen width in pixels and a 16:9 ratio, which is 16.0 / 9 ≈ 1.778 as a
        // float. It then binds the device and prepares playback.
        presenter.initPlay(outMetrics.widthPixels, (float) (16.0 / 9), ScreenType.One);
        presenter.setData(deviceId);
        presenter.prepare();
        // The Handler is created on the main thread. So startVideo runs there, 200 ms after
        // prepare returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.startVideo();
            }
        }, 200);
    }

    private void initView() {
        title.setText(device.getAlias());

        numberPicker.setMaxValue(100);
        numberPicker.setMinValue(0);
        numberPicker.setValue(10);

        flipGroup.setOnCheckedChangeListener(this);
    }

    //首页view层+p层
    private void initPresenter() {
        //p层+m层
        mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        // The presenter reports back through the MainView callbacks below. Only showDeviceListPage
        // continues the setup.
        mainPresenter.loadDevicesRemote(); //获取设备列表
    }

    /**
     * Nothing happens on an empty list, so initData never runs and no video starts.
     */
    @Override
    public void showEmptyPage() {

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showDeviceListPage(List<Device> deviceList) {
        // The list itself is not used. The device is looked up again from DeviceCache by the
        // intent's id.
        initData();
    }

    @Override
    public void showErrorPage() {
        // Only the progress dialog is hidden. device stays null and the page shows no video.
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
    }

    @Override
    public void notifyLogoutState(String msg) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // An id not listed here keeps the previous flipType, and setFlip still sends it.
        switch (id) {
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
        }
        setFlip(flipType);
    }

    public void onClickCloud(View view) {
        // The cloud and disk buttons open the same record list, passing an empty string as the
        // last argument.
        MRecordListActivity.startRecordList(this, deviceId, "");
    }

    public void onClickDisk(View view) {
        MRecordListActivity.startRecordList(this, deviceId, "");
    }

    /**
     * Sends the picker value as the quality for channel 1. A failure shows a toast.
     */
    public void onClickQuality(View view) {
        SetVideoRequest setVideoRequest = new SetVideoRequest();
        setVideoRequest.setCh_no(1);
        // The picker limits the quality to 0..100. If the user never moves it, the value sent is
        // 10.
        setVideoRequest.setVideo_quality(numberPicker.getValue());
        Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), setVideoRequest)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse setVideoResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showToast(getString(R.string.set_fail));
                    }
                });
    }

    /**
     * Uses channel 1 like the other requests. An error shows a toast; the radio
     * selection is never reverted.
     */
    public void setFlip(FlipType flipType) {
        SetFlipRequest setFlipRequest = new SetFlipRequest();
        setFlipRequest.setCh_no(1);
        setFlipRequest.setFlip_type(flipType);
        // Like the other commands, this subscribes on the io scheduler and observes on the main
        // thread, so the toast below is shown from the UI thread.
        Velravik.get().getDeviceSdk().command().setFlip(device.getCmdDeviceInfo(), setFlipRequest)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showToast(getString(R.string.set_fail));
                    }
                });
    }
}
