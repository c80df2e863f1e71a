/*
 * Confirms a newly found smart device and registers it with the server. init reads the device
 * identity from the launching Intent, shows its name and logo, and loads the home's rooms. The
 * user can rename the device in a dialog, pick a room, and pick a picture; the picture is uploaded
 * and the returned URL is kept in uploadedPicUrl. Save builds a one-device add request from these
 * fields, and on success it posts update events, starts a discovery on the SDK manager and closes
 * the screen. For device type 48, leaving without a successful add asks the SDK manager to unbind
 * the hardware id.
 */
package com.melteren.watermeter.family.device.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RoomSelectAdapter;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.AddSmartDeviceRequest;
import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picture picking comes from the base class, and onBitmapReady overrides its callback for a picked
 * image.
 */
public class AddSmartDeviceActivity extends BasePicSelectActivity {
    private RoomSelectAdapter roomAdapter;
    private List<SmartRoomList.SmartRoom> roomList;
    /**
     * Read from the "deviceType" extra, and -1 when that extra is absent. Type 48 turns on the
     * unbind-on-exit path in onDestroy.
     */
    private int deviceType;

    private String deviceName;
    /**
     * Room sent with the add request. It stays 0, the id given to the appended default room, until
     * the user taps a different room.
     */
    private long roomId;
    /**
     * Sent as the validate code only when non-empty.
     */
    private String captcha;

    private String gatewayMac;
    private String hardwareId;
    private String devicePwd;
    private String cameraDeviceId;
    private String deviceLogo;

    private UserInfo userInfo;
    /**
     * URL returned by a picture upload. If it is still empty when Save is tapped, submitAddDevice
     * uses deviceLogo instead.
     */
    private String uploadedPicUrl;
    /**
     * Set only after a successful add of a type-48 device, so that onDestroy skips the unbind.
     */
    private boolean deviceAdded = false;

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.imgDevicePic)
    ImageView imgDevicePic;
    @BindView(R.id.tvSelectNum)
    TextView tvSelectNum;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;

    private void init() {
        // Read first because loadRoomList and every later request take the user id, token and home
        // id from it.
        userInfo = MyApp.getInstance().getUserInfo();

        setTitleLeftText(getString(R.string.cancel));
        tvLeft.setTextColor(Color.parseColor("#333333"));
        tvRight.setTextColor(Color.parseColor("#333333"));
        setTitleRightText(getString(R.string.save));

        // Any string extra the caller did not pass is null here. Later steps check these with
        // TextUtils.isEmpty or send them as they are.
        deviceType = getIntent().getIntExtra("deviceType", -1);
        hardwareId = getIntent().getStringExtra("hardwareId");
        cameraDeviceId = getIntent().getStringExtra("camera_device_id");
        gatewayMac = getIntent().getStringExtra("gatewayMac");
        devicePwd = getIntent().getStringExtra("devicePwd");
        deviceLogo = getIntent().getStringExtra("device_logo");
        deviceName = getIntent().getStringExtra("deviceName");
        captcha = getIntent().getStringExtra("captcha");

        // With no name passed in, the label is derived from the device type through
        // DeviceTypeHelper.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = DeviceTypeHelper.getDeviceTypeName(mContext, deviceType);
        }

        tvDeviceName.setText(deviceName);

        // With no logo URL the placeholder is shown directly. Otherwise the same placeholder is
        // passed to the loader as its fallback image.
        if (TextUtils.isEmpty(deviceLogo)) {
            imgDevicePic.setImageResource(R.mipmap.my_normall_photo_small);
        } else {
            ImageLoader.loadImageWithFallback(mContext, deviceLogo, R.mipmap.my_normall_photo_small, imgDevicePic);
        }
        // 加载房间列表
        loadRoomList();
    }

    private void loadRoomList() {
        QueryRoomList request = new QueryRoomList();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        request.setHomeId(userInfo.getHomeId());
        // The reply is parsed into SmartRoomList by the typed callback. On failure only the error
        // text is shown, so the room list stays empty and roomId stays 0.
        HttpUtil.postJsonTyped(UrlConfig.getSmartRoomListUrl, request.toJsonString(), SmartRoomList.class, new Callback2<SmartRoomList>() {

            @Override
            public void onSuccess(SmartRoomList response) {
                // "0" is success. Any other code shows the server message. onFailure shows the
                // error, and the list stays empty and roomId stays 0.
                if ("0".equals(response.getRetCode())) {
                    roomList = response.getSmartRoomList();
                    // A null list from the server becomes an empty list, so showRoomList can still
                    // append the default room.
                    if (roomList == null) {
                        roomList = new ArrayList<>();
                    }
                    showRoomList();
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /**
     * Appends a default room with id 0 to the end and preselects that last index. Example: three
     * rooms from the server put the default room at index 3, and the adapter starts with 3
     * selected, which matches roomId 0.
     */
    private void showRoomList() {
        // 添加默认房间
        roomList.add(new SmartRoomList.SmartRoom(0L, getString(R.string.default_room), "", "", 0));
        if (roomAdapter == null) {
            roomAdapter = new RoomSelectAdapter(roomList, roomList.size() - 1);
            rvRoomList.setLayoutManager(new LinearLayoutManager(mContext));
            rvRoomList.setAdapter(roomAdapter);

            roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only a change of selection updates roomId and the highlight, so tapping the
                    // selected row does nothing.
                    if (roomAdapter.getSelectedPosition() != position) {
                        roomId = roomList.get(position).getRoomId();
                        roomAdapter.setSelectedPosition(position);
                    }
                }
            });
        } else {
            // A reload reuses the existing adapter and click listener and only swaps in the new
            // list.
            roomAdapter.setNewData(roomList);
        }
    }

    /**
     * 修改设备名称的输入框
     */
    private void showDeviceNameDialog() {
        final InputDialog2 dialog = new InputDialog2(mContext, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.setDeviceName));
        dialog.setInputText(deviceName);
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));

        dialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View v, String inputText) {
                // Empty input keeps the dialog open with a prompt. Any other text becomes the name
                // sent by submitAddDevice.
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.showToast(getString(R.string.enterDeviceName));
                } else {
                    hiddenKeyBoard(v);
                    deviceName = inputText;
                    tvDeviceName.setText(inputText);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds a request holding exactly one device, using roomId, deviceName and the picture URL as
     * they stand at the moment Save is tapped.
     */
    private void submitAddDevice() {
        AddSmartDeviceRequest request = new AddSmartDeviceRequest();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        request.setHomeId(userInfo.getHomeId());
        request.setRoomId(roomId);

        List<AddSmartDeviceRequest.DeviceList> deviceList = new ArrayList<>();

        AddSmartDeviceRequest.DeviceList device = new AddSmartDeviceRequest.DeviceList();
        device.setDeviceType(deviceType);
        device.setDeviceName(deviceName);
        // If no upload has returned a URL yet, the Intent's logo is sent. This also copies
        // deviceLogo into uploadedPicUrl.
        if (TextUtils.isEmpty(uploadedPicUrl)) {
            uploadedPicUrl = deviceLogo;
        }
        device.setDeviceLogoURL(uploadedPicUrl);
        device.setHardwareId(hardwareId);
        // Short id and validate code are set only when non-empty; otherwise they are left unset on
        // the device.
        if (!TextUtils.isEmpty(cameraDeviceId)) {
            device.setShortId(cameraDeviceId);
        }
        if (!TextUtils.isEmpty(captcha)) {
            device.setValidateCode(captcha);
        }
        device.setGatewayMac(gatewayMac);
        device.setPassword(devicePwd);
        // The model comes from a shared static string. It is cleared after a successful add, so a
        // later add does not reuse it.
        if (!TextUtils.isEmpty(DeviceActivityStrings.emptyText)) {
            device.setModel(DeviceActivityStrings.emptyText);
        }

        deviceList.add(device);

        request.setDeviceList(deviceList);
        // 提交添加设备的命令
        showProgressDialog(getString(R.string.submiting));
        HttpUtil.postJsonTyped(UrlConfig.addSmartDeviceUrl, request.toJsonString(), AddSmartDeviceResult.class, new Callback2<AddSmartDeviceResult>() {

            @Override
            public void onSuccess(AddSmartDeviceResult response) {
                hideProgressDialog();
                // On success, listeners are notified through EventBus and, when present, the React
                // Native module. Discovery is then triggered before the screen closes.
                if ("0".equals(response.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.addDeviceMeterSuccess));
                    EventBus.getDefault().post(new UpdateEvent(707));
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null)
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    EventBus.getDefault().post(new AddDeviceSuccessEvent());
                    QualerixSdkManager.getInstance(mContext).triggerDiscovery();
                    // Marked before finish so that onDestroy, which runs after it, skips the
                    // unbind for this device.
                    if (deviceType == 48) {
                        deviceAdded = true;
                    }
                    DeviceActivityStrings.emptyText = "";
                    finish();
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            // A raw response here is treated as a failed add, just like onFailure.
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.device_add_failed));
            }

            @Override
            public void onFailure(String errMsg) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.device_add_failed));
            }
        });
    }

    @OnClick({R.id.tvLeft, R.id.tvDeviceName, R.id.imgDevicePic, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;

            case R.id.tvDeviceName:
                showDeviceNameDialog();
                break;

            case R.id.imgDevicePic:
                showPicSelectPop(tvFamilyName);
                break;

            case R.id.tvRight:
                // Each tap sends another request; nothing here blocks a second tap while the first
                // is still in flight.
                submitAddDevice();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_smart_device);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_add_smart_device, getString(R.string.device_add));

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Runs after ButterKnife.bind because init writes to the bound views.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A type-48 device that was never added is unbound when the screen goes away, whether by
        // Cancel, back or finish. The result of the unbind is ignored.
        if (deviceType == 48) {
            if (!deviceAdded) {
                QualerixSdkManager.getInstance(mContext).unbindDevice(hardwareId, new QualerixSdkManager.UnbindCallback() {
                    @Override
                    public void onUnbindDeviceSucceed() {
                    }

                    @Override
                    public void onUnbindDeviceFailed(String deviceId, String errorText) {
                    }
                });
            }
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        ImageLoader.loadBitmap(mContext, bitmap, imgDevicePic);
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("version", "1.0.0");
        parmas.put("token", userInfo.getToken());
        parmas.put("userId", userInfo.getUserId());
        parmas.put("language", MyApp.getInstance().getLanguage());

        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, parmas, "uploadFile", file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onSuccess(UploadFileUrl response) {
                if ("0".equals(response.getRetCode())) {
                    // The returned URL replaces the logo in the next add request.
                    uploadedPicUrl = response.getUploadFileURL();
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /**
     * Uploads the bitmap directly. Only a success with code "0" stores the URL; failures show
     * nothing.
     */
    private void uploadDevicePic(Bitmap bitmap) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("version", "1.0.0");
        parmas.put("token", userInfo.getToken());
        parmas.put("userId", userInfo.getUserId());
        parmas.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadBitmap(UrlConfig.uploadFileUrl, bitmap, parmas, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onSuccess(UploadFileUrl response) {
                if ("0".equals(response.getRetCode())) {
                    uploadedPicUrl = response.getUploadFileURL();
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }
}
