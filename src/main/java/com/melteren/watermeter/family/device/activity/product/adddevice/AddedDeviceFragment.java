/*
 * Shows a just-added smart device so the user can rename it and pick a room before finishing, and
 * for four camera type codes also plays the camera's live view. newInstance packs the device and
 * its type into the arguments; initData reads them, fetches the home's rooms and, for cameras,
 * requests camera details and waits for the drawing surface. Playback begins once both the
 * camera's hardware id and a ready surface exist, and playState is shared by the lifecycle
 * callbacks, the screen-off receiver and player messages to decide when to stop or restart. The
 * finish button renames the device on the server if the name changed, then moves it to the chosen
 * room, then closes the activity.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.GetCameraInfoRequestBean;
import com.melteren.watermeter.bean.GetCameraInfoResultBean;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.customView.WarpLinearLayout;
import com.melteren.watermeter.event.DeviceReNameEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SurfaceHolder.Callback to learn when the video surface can be drawn on, and
 * Handler.Callback so the player's status messages arrive in handleMessage.
 */
public class AddedDeviceFragment extends BaseSimpleActivity implements SurfaceHolder.Callback, Handler.Callback {
    /**
     * Bundle keys written by newInstance and read back by initData.
     */
    private static final String ARG_DEVICE         = "DEVICE";
    private static final String ARG_DEVICE_TYPE    = "DEVICE_TYPE";
    @BindView(R.id.ll_room_layout)
    WarpLinearLayout            mRoomLayout;
    @BindView(R.id.tv_device_name)
    TextView                    tv_device_name;
    @BindView(R.id.iv_logo)
    ImageView                   iv_logo;
    @BindView(R.id.vg_play_window)
    RelativeLayout              vg_play_window;
    /**
     * Set from the host context in onAttach and cleared in onDetach; the host must implement
     * SearchDeviceView or the cast there throws.
     */
    SearchDeviceView            listener;
    @BindView(R.id.realplay_loading_rl)
    RelativeLayout              mRealPlayLoadingRl;
    @BindView(R.id.realplay_tip_tv)
    TextView                    mRealPlayTipTv;
    @BindView(R.id.realplay_loading)
    TextView                    mRealPlayPlayLoading;
    @BindView(R.id.realplay_play_iv)
    ImageView                   mRealPlayPlayIv;
    private AddSmartDeviceResult.DeviceList deviceInfo;
    private DeviceType            deviceType;
    /**
     * Id of the room picked in the room row; 0 is the prepended default room and means no move
     * request is sent on finish.
     */
    private long                  roomId          = 0;
    /**
     * Starts as the type name; the finish button compares the two to decide whether a rename
     * request is needed.
     */
    private String                deviceName      = "";
    private EZPlayer              player          = null;
    private ScreenOffReceiver     screenReceiver  = null;
    private EZConstants.EZVideoLevel videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    /**
     * Of these codes, handleMessage acts on MSG_START_PLAY and MSG_RESTART_PLAY.
     */
    public static final int MSG_PREPARE_PLAY        = 200;
    public static final int MSG_START_PLAY          = 202;
    public static final int MSG_STOP_PLAY           = 203;
    public static final int MSG_PLAY_PAUSE         = 204;
    public static final int MSG_PLAY_RESUME         = 205;
    public static final int MSG_PLAY_RETRY          = 206;
    public static final int MSG_RESTART_PLAY        = 207;
    public static final int MSG_PLAY_FAIL     = 105;
    public static final int MSG_PLAY_ERROR    = 106;
    // 0 idle, 1 starting, 2 stopped, 3 playing, 4 paused
    private int         playState       = 0;
    /**
     * Stays -1 until camera details load; onResume treats 1 as online and any other value as a
     * reason to stop playback.
     */
    private int               cameraOnlineStatus = -1;
    /**
     * Created in initPlayer, so it exists only for camera devices; the player is handed it in
     * startRealPlay and posts its status messages to it.
     */
    private Handler           handler;
    private SurfaceView       surfaceView     = null;
    private SurfaceHolder     surfaceHolder   = null;
    /**
     * Both come from the camera details response; startRealPlay needs one of them before it
     * creates a player.
     */
    private String            validateCode    = null;
    private String            hardwareId      = null;
    /**
     * Set in surfaceCreated; loadCameraInfo checks it to know whether it may start playback
     * itself.
     */
    private boolean           surfaceReady    = false;
    /**
     * Gives the filled background to the room view whose tag matches roomId and the outline to the
     * rest. Tags hold the id as text, so with roomId 12 the view tagged "12" is filled and the
     * default room tagged "0" is outlined.
     */
    private void refreshRoomSelection() {
        for (int i = 0; i < mRoomLayout.getChildCount(); i++) {
            View view = mRoomLayout.getChildAt(i);
            if (roomId == Long.parseLong(String.valueOf(view.getTag()))) {
                view.setBackgroundResource(R.drawable.shape_bg_button_tuya);
            } else {
                view.setBackgroundResource(R.drawable.shape_bg_button_tuya_stoke);
            }
        }
    }
    @Override
    protected void initData() {
        super.initData();
        // Both values come from newInstance; if either is missing the screen is left without name,
        // rooms or player.
        deviceInfo = (AddSmartDeviceResult.DeviceList) getArguments().getSerializable(ARG_DEVICE);
        deviceType = (DeviceType) getArguments().getSerializable(ARG_DEVICE_TYPE);
        if (null == deviceType || null == deviceInfo) {
            return;
        }
        ImageLoader.loadDefaultImage(getActivity(), deviceType.getTypeLogoURL(), iv_logo);
        tv_device_name.setText(deviceType.getTypeName());
        deviceName = deviceType.getTypeName();
        loadRoomList();
        // Only camera types get a player, a screen receiver and a video surface.
        if (isCameraDevice()) {
            initPlayer();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_added_device;
    }
    /**
     * Rebuilds the room row from the server list with a default room of id 0 placed first, so a
     * home with no rooms still offers one choice.
     */
    private void showRoomList(List<SmartRoomList.SmartRoom> list) {
        SmartRoomList.SmartRoom smartRoom = new SmartRoomList.SmartRoom(0, getString(R.string.default_room), "", "", 0);
        list.add(0, smartRoom);
        if (list == null || list.size() < 1) {
            return;
        }
        mRoomLayout.removeAllViews();
        mRoomLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < list.size(); i++) {
            SmartRoomList.SmartRoom room = list.get(i);
            View view = inflater.inflate(R.layout.item_room_added_device, null);
            TextView tvRoom = (TextView) view.findViewById(R.id.tv_room_item);
            tvRoom.setText(room.getRoomName());
            // The id is kept as text on the view so refreshRoomSelection can compare it with
            // roomId later.
            tvRoom.setTag(String.valueOf(room.getRoomId()));
            if (room.getRoomId() == roomId) {
                tvRoom.setBackgroundResource(R.drawable.shape_bg_button_tuya);
            } else {
                tvRoom.setBackgroundResource(R.drawable.shape_bg_button_tuya_stoke);
            }
            // A tap only records the room locally and recolors the row; the server learns of it
            // when the finish button leads to bindDeviceToRoom.
            tvRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddedDeviceFragment.this.roomId = room.getRoomId();
                    AddedDeviceFragment.this.refreshRoomSelection();
                }
            });
            mRoomLayout.addView(tvRoom);
        }
    }
    /**
     * Asks the server for the rooms of the user's current home; a retCode of "0" means success,
     * and a null list is replaced by an empty one so the default room is still drawn. Failure and
     * raw-response callbacks do nothing here.
     */
    private void loadRoomList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryRoomList requestBean = new QueryRoomList();
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setToken(userInfo.getToken());
        requestBean.setHomeId(userInfo.getHomeId());
        HttpUtil.postJsonTyped(UrlConfig.getSmartRoomListUrl, requestBean.toJsonString(),
                SmartRoomList.class, new Callback2<SmartRoomList>() {
                    @Override
                    public void onSuccess(SmartRoomList result) {
                        if ("0".equals(result.getRetCode())) {
                            List<SmartRoomList.SmartRoom> list = result.getSmartRoomList();
                            if (null == list) {
                                list = new ArrayList<SmartRoomList.SmartRoom>();
                            }
                            showRoomList(list);
                        } else {
                            ToastUtils.showToast(result.getRetMsg());
                        }
                    }
                    @Override
                    public void onResponse(String result) {
                    }
                    @Override
                    public void onFailure(String error) {
                    }
                });
    }
    /**
     * True for four device type codes; onResume, onStop and onDestroyView also use it to decide
     * whether there is playback to manage.
     */
    private boolean isCameraDevice() {
        return deviceType.getDeviceType() == 1252 || deviceType.getDeviceType() == 1251 || deviceType.getDeviceType() == 1250
                || deviceType.getDeviceType() == 1253;
    }
    /**
     * Sends the camera details request first, then registers the screen receiver, creates the
     * message handler and hooks the surface callbacks. The request and surface creation may finish
     * in either order.
     */
    private void initPlayer() {
        loadCameraInfo();
        screenReceiver = new ScreenOffReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Paired with the unregister call in onDestroyView.
        getActivity().registerReceiver(screenReceiver, filter);
        handler = new Handler(this);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.realplay_sv);
        vg_play_window.setVisibility(View.VISIBLE);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (isCameraDevice() && hardwareId != null) {
            if (cameraOnlineStatus == 1) {
                if (playState == 4 || playState == 5) {
                    startRealPlay();
                }
            } else {
                if (playState != 2) {
                    stopRealPlay();
                }
            }
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onStop() {
        super.onStop();
        if (isCameraDevice()) {
            if (playState != 2) {
                // stopRealPlay sets playState to 2, so 4 is written afterwards to mark the stop as
                // a pause that onResume may undo.
                stopRealPlay();
                playState = 4;
            }
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SearchDeviceView) context;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isCameraDevice()) {
            if (playState != 2) {
                stopRealPlay();
            }
            if (player != null) {
                player.release();
            }
            if (screenReceiver != null) {
                getActivity().unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
        }
    }
    /**
     * Returns early when already playing or starting, or when there is no network. Otherwise marks
     * the state as starting, creates the player once and reuses it, and hands it the verify code,
     * the handler and the current surface before starting, so status messages reach handleMessage
     * and frames reach the surface.
     */
    private void startRealPlay() {
        LogUtils.logDebug((Object) "startRealPlay=============");
        if (playState == 3 || playState == 1) {
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(getActivity())) {
            ToastUtils.showMessage(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        playState = 1;
        if (hardwareId != null || validateCode != null) {
            if (player == null) {
                player = EZOpenSDK.getInstance().createPlayer(hardwareId, 1);
                if (player == null) {
                    return;
                }
            }
            player.setPlayVerifyCode(validateCode);
            player.setHandler(handler);
            player.setSurfaceHold(surfaceHolder);
            player.startRealPlay();
            LogUtils.logDebug((Object) "startRealPlay=2============");
        }
    }
    /**
     * Records state 2 even with no player; callers that want a resumable stop overwrite it
     * afterwards.
     */
    private void stopRealPlay() {
        LogUtils.logDebug((Object) "stopRealPlay=============");
        playState = 2;
        if (player != null) {
            player.stopRealPlay();
        }
    }
    /**
     * Resets the overlay to its idle look: overlay and play icon shown, tip and percentage hidden.
     */
    public void tryLazyLoad() {
        LogUtils.logDebug((Object) "setStopLoading=============");
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setVisibility(View.GONE);
        mRealPlayPlayLoading.setVisibility(View.GONE);
        mRealPlayPlayIv.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the tip and play icon at once but the loading overlay only after one second; the
     * delayed code checks each view for null because it runs after this call returns.
     */
    private void showPlaySuccess() {
        LogUtils.logDebug((Object) "setLoadingSuccess=============");
        mRealPlayTipTv.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRealPlayLoadingRl != null) {
                    mRealPlayLoadingRl.setVisibility(View.INVISIBLE);
                }
                if (mRealPlayPlayLoading != null) {
                    mRealPlayPlayLoading.setVisibility(View.GONE);
                }
            }
        }, 1000);
        mRealPlayPlayIv.setVisibility(View.GONE);
    }
    /**
     * Changes the name only on screen: an empty entry shows a toast and keeps the dialog open, any
     * other text updates deviceName and the title and closes it. The server is told when the
     * finish button is pressed.
     */
    private void showRenameDialog() {
        final InputDialog2 inputDialog = new InputDialog2(getActivity(), false);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.CENTER);
        inputDialog.setTitleText(getString(R.string.setDeviceName));
        inputDialog.setInputText(deviceName);
        inputDialog.hideMessage();
        inputDialog.showCancelButton();
        inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        inputDialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View view, String inputText) {
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.showToast(getString(R.string.enterDeviceName));
                    return;
                }
                AddedDeviceFragment.this.hideKeyboard(view);
                deviceName = inputText;
                tv_device_name.setText(deviceName);
                inputDialog.dismiss();
            }
        });
    }
    /**
     * Sends the new name; on success it posts an UpdateEvent and a DeviceReNameEvent, notifies the
     * React Native module when both it and its package exist, then either moves the device to the
     * chosen room or, with the default room, closes the activity. A non-zero retCode, a failure or
     * a raw onResponse string dismisses the loading dialog and shows the message.
     */
    protected void renameDevice() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        showMessageDialog(getString(R.string.dataSubmit));
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", deviceInfo.getDeviceId());
        paramsMap.put("deviceName", deviceName);
        HttpUtil.postMap(UrlConfig.updateSmartDeviceInfoUrl, paramsMap, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String error) {
                AddedDeviceFragment.this.dismissLoading();
                ToastUtils.showToast(error);
            }
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    EventBus.getDefault().post(new UpdateEvent(707, null));
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }
                    EventBus.getDefault().post(new DeviceReNameEvent(deviceInfo.getDeviceId(), deviceName));
                    if (roomId != 0) {
                        bindDeviceToRoom();
                    } else {
                        ToastUtils.showToast(getString(R.string.setSuccess));
                        getActivity().finish();
                    }
                } else {
                    AddedDeviceFragment.this.dismissLoading();
                    ToastUtils.showToast(result.getRetMsg());
                }
            }
            @Override
            public void onResponse(String error) {
                AddedDeviceFragment.this.dismissLoading();
                ToastUtils.showToast(error);
            }
        });
    }
    /**
     * Moves this device, wrapped as a one-item list of Long ids, into roomId. Success posts an
     * UpdateEvent carrying the room id, notifies the React Native module if present and closes the
     * activity.
     */
    private void bindDeviceToRoom() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("roomId", roomId);
        List<Long> deviceList = new ArrayList<>();
        deviceList.add(Long.valueOf(deviceInfo.getDeviceId()));
        paramsMap.put("deviceList", deviceList);
        HttpUtil.postMap(UrlConfig.moveSmartDeviceUrl, paramsMap, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String error) {
                AddedDeviceFragment.this.dismissLoading();
                ToastUtils.showToast(error);
            }
            @Override
            public void onSuccess(BaseResultBean result) {
                AddedDeviceFragment.this.dismissLoading();
                if ("0".equals(result.getRetCode())) {
                    EventBus.getDefault().post(new UpdateEvent(707, roomId));
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }
                    ToastUtils.showToast(getString(R.string.setSuccess));
                    getActivity().finish();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }
            @Override
            public void onResponse(String error) {
                AddedDeviceFragment.this.dismissLoading();
                ToastUtils.showToast(error);
            }
        });
    }
    /**
     * The player and the field both get the newest holder, so a later startRealPlay draws on the
     * live surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        LogUtils.logDebug((Object) "surfaceChanged=============");
        if (player != null) {
            player.setSurfaceHold(surfaceHolder);
        }

        this.surfaceHolder = surfaceHolder;
    }
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtils.logDebug((Object) "surfaceCreated=============");
        if (player != null) {
            player.setSurfaceHold(surfaceHolder);
        }

        this.surfaceHolder = surfaceHolder;
        surfaceReady = true;
        if (hardwareId != null && playState == 0) {
            startRealPlay();
        }
    }
    /**
     * Detaches the surface from the player so it no longer draws on a destroyed holder.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtils.logDebug((Object) "surfaceDestroyed=============");
        if (player != null) {
            player.setSurfaceHold(null);
        }
        this.surfaceHolder = null;
    }
    @SuppressLint("NewApi")
    @Override
    public boolean handleMessage(Message msg) {
        // Messages arriving after the fragment is detached are dropped so no view is touched.
        // Returning false lets the Handler's own handleMessage run as well.
        if (!isAdded()) return false;
        LogUtils.logDebug((Object) ("handleMessage=============" + msg.what));
        // 100 and 125-127 report loading progress, 102 play success, 103 play failure
        switch (msg.what) {
            case 100:
                updateLoadingProgress(20);
                break;
            case 102:
                handlePlaySuccess();
                break;
            case 103:
                handlePlayFail(msg);
                break;
            case 114: {
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                break;
            }
            case 125:
                updateLoadingProgress(40);
                break;
            case 126:
                updateLoadingProgress(60);
                break;
            case 127:
                updateLoadingProgress(80);
                break;
            case MSG_START_PLAY:
                startRealPlay();
                break;
            // Clears playState first because startRealPlay refuses to run while the state is 1 or
            // 3.
            case MSG_RESTART_PLAY:
                playState = 0;
                startRealPlay();
                break;
            default:
                break;
        }
        return false;
    }
    /**
     * Every failure report ends in stopRealPlay, leaving state 2, which onResume does not restart;
     * MSG_RESTART_PLAY resets the state and starts again.
     */
    private void handlePlayFail(Message msg) {
        LogUtils.logDebug((Object) "handlePlayFail=============");
        Object object = msg.obj;
        if (null != object) {
            ErrorInfo info = (ErrorInfo) object;
            int errorCode = info.errorCode;
        }

        stopRealPlay();
    }
    /**
     * Marks state 3 so later startRealPlay calls return early, then updates the overlay.
     */
    private void handlePlaySuccess() {
        LogUtils.logDebug((Object) "handlePlaySuccess=============");
        playState = 3;
        showPlaySuccess();
    }
    /**
     * Requests the camera's online status, verify code, hardware id and model; the model goes into
     * the shared static field CameraInfoCache.model. Errors from the failure and raw-response
     * callbacks and non-zero retCodes are shown as toasts.
     */
    private void loadCameraInfo() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        final GetCameraInfoRequestBean request = new GetCameraInfoRequestBean();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceInfo.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.getCameraInfoUrl, request.toJsonString(), GetCameraInfoResultBean.class, new Callback2<GetCameraInfoResultBean>() {
            @Override
            public void onFailure(String error) {
                ToastUtils.showToast(error + "");
            }

            @Override
            public void onSuccess(GetCameraInfoResultBean requestBean) {
                if ("0".equals(requestBean.getRetCode())) {
                    if (requestBean.getCameraInfo() != null) {
                        cameraOnlineStatus = requestBean.getCameraInfo().getOnlineStatus();
                        validateCode = requestBean.getCameraInfo().getValidateCode();
                        hardwareId = requestBean.getCameraInfo().getHardwareId();
                        CameraInfoCache.model = requestBean.getCameraInfo().getModel();
                        // Playback starts here only if the surface already exists and nothing has
                        // been tried yet; otherwise surfaceCreated starts it once the surface exists.
                        if (surfaceReady && playState == 0) {
                            startRealPlay();
                        }
                    }
                } else {
                    ToastUtils.showToast(requestBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String error) {
                ToastUtils.showToast(error + "");
            }
        });
    }

    /**
     * 更新loading提示
     */
    private void updateLoadingProgress(final int progress) {
        // Shows progress% and stores the value in the view's tag. After 500 ms the percentage is
        // nudged up by 0 to 19 only if the tag still holds the same value: for 40 the text may
        // become 47%, but if a 60 message came in meanwhile the tag is 60 and the stale update is
        // skipped.
        LogUtils.logDebug((Object) ("updateLoadingProgress=============" + progress));
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayPlayLoading.setVisibility(View.VISIBLE);
        mRealPlayPlayLoading.setTag(progress);
        mRealPlayPlayLoading.setText(progress + "%");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRealPlayPlayLoading != null) {
                    Integer p = (Integer) mRealPlayPlayLoading.getTag();
                    if (p != null && p == progress) {
                        Random random = new Random();
                        mRealPlayPlayLoading.setText((progress + random.nextInt(20)) + "%");
                    }
                }
            }
        }, 500);
    }
    /**
     * Builds the fragment with the device and type stored as Serializable arguments; initData
     * needs both.
     */
    public static AddedDeviceFragment newInstance(AddSmartDeviceResult.DeviceList deviceList, DeviceType deviceType) {
        AddedDeviceFragment fragment = new AddedDeviceFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, deviceList);
        args.putSerializable(ARG_DEVICE_TYPE, deviceType);
        fragment.setArguments(args);
        return fragment;
    }
    @OnClick({R.id.btn_finished, R.id.tv_device_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_device_name:
                showRenameDialog();
                break;
            case R.id.btn_finished:
                // A changed name goes through renameDevice, which moves the device to the room
                // itself; an unchanged name goes straight to the room move, and with the default
                // room nothing is sent. Example: name unchanged and roomId 5 calls only
                // bindDeviceToRoom.
                if (!deviceName.equals(deviceType.getTypeName())) {
                    renameDevice();
                } else if (roomId != 0) {
                    bindDeviceToRoom();
                } else {
                    getActivity().finish();
                }
                break;
        }
    }
    @Override
    protected void lazyLoad() {
    }
    /**
     * Registered for screen-off and user-present broadcasts but acts only on screen-off, stopping
     * playback and marking it paused (4) so onResume may restart it.
     */
    private class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (playState != 2) {
                    stopRealPlay();
                    playState = 4;
                }
            }
        }
    }

}
