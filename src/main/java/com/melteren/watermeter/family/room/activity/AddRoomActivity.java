/*
 * Runs the screen that creates a new room or edits an existing one, letting the user set its name
 * and picture and choose which home devices belong to it before posting the result to the server.
 * onCreate reads the mode and intent extras, sets roomId and userInfo, then calls init, which
 * starts the network loads. In edit mode the room's current devices are fetched first to seed
 * selectedDeviceIds, and only then is the full device list fetched and shown. List clicks and the
 * move dialog keep each device's check state and selectedDeviceIds in step. saveRoom sends
 * whatever name, picture URL and id list the fields hold at that moment.
 */
package com.melteren.watermeter.family.room.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FamilyDeviceSelectAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CreateRoomBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.QueryRoomDeviceList;
import com.melteren.watermeter.bean.RoomBean;
import com.melteren.watermeter.bean.RoomDeviceList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UpdateRoomBean;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建房间
 */
public class AddRoomActivity extends BasePicSelectActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.imgRoomPic)
    ImageView imgRoomPic;
    @BindView(R.id.tvSelectNum)
    TextView tvSelectNum;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    /**
     * Mode values read from the "operateType" intent extra; a missing extra means create mode.
     */
    public static final int operateTypeCreate = 1;
    public static final int operateTypeEdit = 2;
    /**
     * Used as roomId in create mode, because the room has no server id yet; unassigned devices
     * have roomId 0, so they never reach the same-room branch of the click handler because of it.
     */
    private static final long createRoomId = -1000l;
    /**
     * Empty in create mode; in edit mode both URLs are copied from smartRoom in onCreate, and
     * roomPictureUrl is later replaced by any successful upload.
     */
    private String roomLogoUrl = "";
    private String roomPictureUrl = "";
    private UserInfo userInfo;
    private int operateType;
    /**
     * In create mode, the parcelable "object" extra carrying the preset name and drawable resId
     * for the new room.
     */
    private RoomBean roomBean;
    /**
     * Set only in edit mode; init and loadRoomDevices read it only on their non-create paths.
     */
    private SmartRoomList.SmartRoom smartRoom;
    private FamilyDeviceSelectAdapter familyDeviceAdapter;
    private List<FamilyDeviceList.FamilyDevice> familyDevices;
    /**
     * Device ids that saveRoom sends as the room's device list; it holds Long objects, so removals
     * must pass a Long rather than a primitive index.
     */
    private List<Long> selectedDeviceIds;
    private long roomId;
    private String roomName;

    /**
     * Needs userInfo and operateType already set by onCreate, since both branches start requests
     * built from userInfo.
     */
    private void init() {
        setTitleLeftText(getString(R.string.cancel), R.color.gray6);
        setTitleRightText(getString(R.string.save), R.color.saveColor);
        // Created before any request starts, because loadRoomDevices and the list clicks add to
        // it.
        selectedDeviceIds = new ArrayList<>();

        if (operateType == operateTypeCreate) {
            roomBean = getIntent().getParcelableExtra("object");
            if (roomBean != null) {
                roomName = roomBean.getName();
                tvRoomName.setText(roomName);
                int resId = roomBean.getResId();
                imgRoomPic.setImageResource(roomBean.getResId());
                Bitmap roomBpm = BitmapFactory.decodeResource(getResources(), resId);
                // Uploads the preset drawable so roomPictureUrl becomes a server URL; if that
                // upload fails, the field keeps its earlier value.
                uploadBitmap(roomBpm);
            }
            loadFamilyDevices();
        } else {
            roomName = smartRoom.getRoomName();
            tvRoomName.setText(roomName);
            ImageLoader.loadImageWithFallback(mContext, smartRoom.getRoomPictureURL(), R.mipmap.my_normall_photo, imgRoomPic);
            // Edit mode loads the room's own devices first; loadFamilyDevices is chained from that
            // request's success, so the family list is built after the selection is seeded.
            loadRoomDevices();
        }
    }

    //获取房间设备
    private void loadRoomDevices() {
        // Queries only this room's devices and adds each id to selectedDeviceIds; a failure or
        // non-"0" code stops the chain, so the device list is never shown.
        showProgressDialog();
        QueryRoomDeviceList deviceList = new QueryRoomDeviceList();
        deviceList.setUserId(userInfo.getUserId());
        deviceList.setToken(userInfo.getToken());
        deviceList.setHomeId(userInfo.getHomeId());
        deviceList.setRoomId(smartRoom.getRoomId());
        deviceList.setDeviceFlag(QueryRoomDeviceList.ALL_DEVICE_FLAG);
        String json = deviceList.toJsonString();
        HttpUtil.postJsonTyped(UrlConfig.getRoomDeviceListUrl, json, RoomDeviceList.class, new Callback2<RoomDeviceList>() {

            @Override
            public void onSuccess(RoomDeviceList deviceList) {
                hideProgressDialog();
                // A retCode of "0" means success here; any other code shows the server message
                // instead.
                if ("0".equals(deviceList.getRetCode())) {
                    List<RoomDeviceList.RoomDeviceListBean> roomDevices = deviceList.getRoomDeviceList();
                    if (roomDevices != null) {
                        int size = roomDevices.size();
                        for (int i = 0; i < size; i++) {
                            long deviceId = roomDevices.get(i).getDeviceId();
                            selectedDeviceIds.add(deviceId);
                        }
                    }
                    // Runs only after the loop, so every already-assigned id is in
                    // selectedDeviceIds before any row can be clicked.
                    loadFamilyDevices();
                } else {
                    ToastUtils.showToast(deviceList.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }

    //设备列表
    //勾选状态：0 未分配未选，1 未分配已选，2 本房间未选，3 本房间已选，4 属于其他房间，5 转入本房间
    private void setupDeviceList() {
        // Assigns the starting state from the device's roomId. Create mode gives 0 for roomId 0
        // and 4 for any other room. Edit mode gives 3 for this room, 4 for another room and 0 for
        // none. For example, when editing room 12, a device in 12 gets 3, one in 7 gets 4, and an
        // unassigned one gets 0.
        for (int i = 0; i < familyDevices.size(); i++) {
            FamilyDeviceList.FamilyDevice familyDevice = familyDevices.get(i);
            if (operateType == operateTypeCreate) {
                if (familyDevice.getRoomId() == 0) {
                    familyDevice.setCheckState(0);
                } else {
                    familyDevice.setCheckState(4);
                }

            } else {
                if (familyDevice.getRoomId() == roomId) {
                    familyDevice.setCheckState(3);
                } else if (familyDevice.getRoomId() != 0) {
                    familyDevice.setCheckState(4);
                } else {
                    familyDevice.setCheckState(0);
                }
            }
        }
        familyDeviceAdapter = new FamilyDeviceSelectAdapter(familyDevices);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        rvDeviceList.setAdapter(familyDeviceAdapter);
        familyDeviceAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                LogUtils.logDebug("position = " + position);
                // Looks the device up in familyDevices by position, so the list the adapter was
                // built with must not be reordered or replaced while shown.
                FamilyDeviceList.FamilyDevice device = familyDevices.get(position);
                final CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
                long deviceId = device.getDeviceId();
                long thisRoomId = roomId;
                long selectRoomId = device.getRoomId();
                LogUtils.logDebug("thisRoomId = " + thisRoomId + ", selectRoomId = " + selectRoomId);
                // Unassigned devices toggle between state 0 and 1. Any state other than 0 counts
                // as selected and is reset to 0.
                if (selectRoomId == 0) {//当前是未分配房间的设备
                    if (device.getCheckState() == 0) {
                        cb.setChecked(true);
                        selectedDeviceIds.add(deviceId);
                        device.setCheckState(1);
                    } else {
                        cb.setChecked(false);
                        // Long.valueOf makes this call List.remove(Object), which drops the id;
                        // passing the primitive long would not compile as an index call but would
                        // pick the wrong overload if it were an int.
                        selectedDeviceIds.remove(Long.valueOf(deviceId));
                        device.setCheckState(0);
                    }
                } else if (selectRoomId == thisRoomId) {//点击item房间等于被点击房间
                    // Devices already in this room toggle between 2 and 3; the contains check
                    // stops a second copy of an id that loadRoomDevices may already have added.
                    if (device.getCheckState() == 2) {
                        cb.setChecked(true);
                        if (!selectedDeviceIds.contains(deviceId)) {
                            selectedDeviceIds.add(deviceId);
                        }
                        device.setCheckState(3);
                    } else {
                        cb.setChecked(false);
                        selectedDeviceIds.remove(Long.valueOf(deviceId));
                        device.setCheckState(2);
                    }
                } else {//房间不一样
                    //点击转移，确认
                    if (device.getCheckState() == 4) {
                        showMoveDeviceDialog(device, cb);
                    } else {
                        cb.setChecked(false);
                        cb.setEnabled(false);
                        selectedDeviceIds.remove(Long.valueOf(deviceId));
                        device.setCheckState(4);
                    }
                }
                // Redraws every row after the state change so each row matches its device's check
                // state.
                adapter.notifyDataSetChanged();
            }
        });

    }

    //选择名字
    private void showRoomNameDialog() {
        // The false argument is passed to InputDialog2's two-argument constructor, unlike the move
        // dialog, which uses the one-argument form.
        final InputDialog2 dialog = new InputDialog2(mContext, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.set_room_name));
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View v, String inputStr) {
                // An empty entry only shows a toast and leaves the dialog open; a non-empty one
                // hides the keyboard, stores the name and closes the dialog.
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtils.showToast(getString(R.string.please_input_room_name));
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    roomName = inputStr;
                    tvRoomName.setText(inputStr);
                    dialog.dismiss();
                }
            }
        });
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvRoomName, R.id.imgRoomPic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                saveRoom();
                break;
            case R.id.tvRoomName:
                showRoomNameDialog();
                break;
            case R.id.imgRoomPic:
                // Opens the base class's picture picker with tvFamilyName as its view argument;
                // the chosen image comes back through onBitmapReady.
                showPicSelectPop(tvFamilyName);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init runs, because init writes to tvRoomName and imgRoomPic.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room);
        unbinder = ButterKnife.bind(this);
        // Anything other than 1 or 2 leaves the title empty and smartRoom unset.
        operateType = getIntent().getIntExtra("operateType", operateTypeCreate);
        String titleStr = "";
        if (operateType == operateTypeCreate) {
            titleStr = getString(R.string.create_room);
            roomId = createRoomId;
        } else if (operateType == operateTypeEdit) {
            titleStr = getString(R.string.edit_room);
            // In edit mode the "object" extra is a SmartRoom, while in create mode init reads the
            // same key as a RoomBean.
            smartRoom = getIntent().getParcelableExtra("object");
            roomId = smartRoom.getRoomId();
            roomLogoUrl = smartRoom.getRoomLogoURL();
            roomPictureUrl = smartRoom.getRoomPictureURL();
        }
        setNormalTitleView(R.id.title_addRoom, titleStr);
        // Read before init because every request built by init and later methods takes its userId,
        // token and homeId from here.
        userInfo = MyApp.getInstance().getUserInfo();
        init();
    }

    /**
     * 获取所有设备
     */
    private void loadFamilyDevices() {
        // Asks for devices of all rooms in the home; each item carries its roomId, which
        // setupDeviceList uses to choose its state.
        showProgressDialog();
        QueryRoomDeviceList deviceList = new QueryRoomDeviceList();
        deviceList.setUserId(userInfo.getUserId());
        deviceList.setToken(userInfo.getToken());
        deviceList.setHomeId(userInfo.getHomeId());
        deviceList.setDeviceFlag(QueryRoomDeviceList.ALL_DEVICE_FLAG);
        deviceList.setRoomId(QueryRoomDeviceList.ALL_ROOM);//查询所有
        String json = deviceList.toJsonString();
        HttpUtil.postJsonTyped(UrlConfig.getRoomDeviceListUrl, json, FamilyDeviceList.class, new Callback2<FamilyDeviceList>() {

            @Override
            public void onSuccess(FamilyDeviceList deviceList) {
                hideProgressDialog();
                if ("0".equals(deviceList.getRetCode())) {
                    familyDevices = deviceList.getRoomDeviceList();
                    // A null list from the server becomes empty, so setupDeviceList still runs and
                    // builds an empty list.
                    if (familyDevices == null) {
                        familyDevices = new ArrayList<>();
                    }
                    setupDeviceList();
                } else {
                    ToastUtils.showToast(deviceList.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 保存房间
     */
    public void saveRoom() {
        // Create mode posts homeId plus the new room's data; edit mode posts roomId instead of
        // homeId. Both send the same name, logo URL, picture URL and device id list.
        String url;
        String json;
        if (operateType == operateTypeCreate) {
            url = UrlConfig.createSmartRoomUrl;
            CreateRoomBean roomBean = new CreateRoomBean();
            roomBean.setUserId(userInfo.getUserId());
            roomBean.setToken(userInfo.getToken());
            roomBean.setHomeId(userInfo.getHomeId());
            roomBean.setRoomName(roomName);
            roomBean.setRoomLogoURL(roomLogoUrl);
            roomBean.setRoomPictureURL(roomPictureUrl);
            roomBean.setDeviceList(selectedDeviceIds);
            json = roomBean.toJsonString();
        } else {
            url = UrlConfig.updateSmartRoomUrl;
            UpdateRoomBean roomBean = new UpdateRoomBean();
            roomBean.setUserId(userInfo.getUserId());
            roomBean.setToken(userInfo.getToken());
            roomBean.setRoomId(roomId);
            roomBean.setRoomName(roomName);
            roomBean.setRoomLogoURL(roomLogoUrl);
            roomBean.setRoomPictureURL(roomPictureUrl);
            roomBean.setDeviceList(selectedDeviceIds);
            json = roomBean.toJsonString();

        }

        // Shown before the request and hidden in every callback, so the screen is blocked until
        // the server answers.
        showProgressDialog(getString(R.string.submiting));
        HttpUtil.postJsonTyped(url, json, BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean resultBean) {
                hideProgressDialog();
                // A non-"0" code shows the server message and the screen stays open.
                if ("0".equals(resultBean.getRetCode())) {
                    if (operateType == operateTypeCreate) {
                        ToastUtils.showToast(getString(R.string.addSuccess));
                    } else {
                        ToastUtils.showToast(getString(R.string.modify_successfully));
                    }
                    // Posts an UpdateEvent with code 702 on the default EventBus so subscribers
                    // can react to the saved room.
                    EventBus.getDefault().post(new UpdateEvent(702));
                    // The React Native bridge is told about the change only when both its package
                    // and module objects exist; otherwise this step is skipped.
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateRoomEvent();
                    }
                    // The screen closes only after a "0" reply; failures keep it open so the user
                    // can retry.
                    finish();
                } else {
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(response);
            }
        });
    }

    /**
     * Sends the bitmap with version, token, userId and language fields. Only a "0" reply updates
     * roomPictureUrl. Other replies and failures are ignored with no message, leaving the earlier
     * picture URL in place.
     */
    private void uploadBitmap(Bitmap roomBpm) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("version", "1.0.0");
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadBitmap(UrlConfig.uploadFileUrl, roomBpm, paramsMap, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl uploadFileUrl) {
                if ("0".equals(uploadFileUrl.getRetCode())) {
                    roomPictureUrl = uploadFileUrl.getUploadFileURL();
                }

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Called by the base class with the picked image. The bitmap is only displayed; the upload
     * sends the file head_icon.jpg from getFilesDir(). A "0" reply stores the returned URL, and
     * any other outcome shows a toast.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        //自定义图片
        ImageLoader.loadBitmap(mContext, bitmap, imgRoomPic);
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("version", "1.0.0");
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, paramsMap, "uploadFile", file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl uploadFileUrl) {
                if ("0".equals(uploadFileUrl.getRetCode())) {
                    roomPictureUrl = uploadFileUrl.getUploadFileURL();
                } else {
                    ToastUtils.showToast(uploadFileUrl.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(response);
            }
        });
    }

    /**
     * 转移设备弹窗
     */
    private void showMoveDeviceDialog(final FamilyDeviceList.FamilyDevice device, final CheckBox cb) {
        // The message names the device's current room and this room's name; roomName is empty when
        // no name has been set yet.
        InputDialog2 dialog2 = new InputDialog2(mContext);
        dialog2.show();
        dialog2.setMessageGravity(Gravity.LEFT);
        dialog2.setTitleText(getString(R.string.set_move));
        dialog2.setMessageTextSize(14);
        dialog2.setMessageText(String.format(getString(R.string.move_device_tips), device.getRoomName(), roomName));
        dialog2.showCancelButton();
        dialog2.setButtonTexts(getString(R.string.cancel), getString(R.string.move));
        dialog2.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                // Only the confirm button changes state: the device becomes 5, its box is enabled
                // and checked, and its id is added. Cancel leaves the device in state 4 with its
                // box untouched.
                cb.setEnabled(true);
                cb.setChecked(true);
                device.setCheckState(5);
                selectedDeviceIds.add(device.getDeviceId());
            }
        });

    }

}
