/*
 * Shows one controller device's details and lets the user edit them, saving each edit to the
 * server. onCreate builds the header views, then initData fetches the controller info.
 * showControllerInfo fills the header and sets up two lists: lines in the main RecyclerView, and
 * ports in a nested RecyclerView attached as its footer. Tapping the name, description, a line or
 * a port opens an editor through goResultActivity with a request code. onActivityResult matches
 * that code, changes the field or list entry, and calls updateDevice, which posts the whole
 * current state. A new picture is uploaded before its URL is saved, and deletion and successful
 * edits are posted on EventBus.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ControllerLineAdapter;
import com.melteren.watermeter.adapter.ControllerPortAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;
import com.melteren.watermeter.family.device.activity.product.bean.UpdateController;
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
 * The fields deviceName, description, deviceLogoUrl, lineList and portList hold the editable
 * device record; updateDevice sends all of them together each time.
 */
public class ControllerDetailsActivity extends BasePicSelectActivity implements View.OnClickListener {

    @BindView(R.id.rvDeviceDetail)
    RecyclerView rvDeviceDetail;
    private RecyclerView footRecyclerView;
    private View headView;
    private ControllerLineAdapter lineAdapter;
    private ControllerPortAdapter portAdapter;
    CircleImageView headImage;
    TextView deviceNumView, deviceNameView, describeView;
    private TextView alarmInfoView;
    /**
     * Read from the launching intent's "deviceId" extra, falling back to the logged-in user's
     * device id when the extra is absent.
     */
    private long deviceId;
    private UserInfo userInfo;
    /**
     * Set when a row is tapped and read back in onActivityResult, because the editor's result
     * carries only the new text and not which row it belongs to.
     */
    private int lineIndex;
    private int portIndex;
    private String deviceLogoUrl;
    private String deviceName;
    private String description;
    /**
     * Set after any successful update so onDestroy posts one UpdateEvent(800) when the screen
     * closes, rather than one event per edit.
     */
    private boolean dataChanged;
    /**
     * These are the same list objects handed to the adapters, so renaming an entry in place and
     * calling notifyDataSetChanged refreshes the visible row.
     */
    private List<ControllerInfo.LineBean> lineList;
    private List<ControllerInfo.PortBean> portList;

    /**
     * Depends on userInfo already being set in onCreate, both for the deviceId fallback and for
     * the request parameters.
     */
    private void initData() {
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", deviceId);

        showProgressDialog();
        HttpUtil.postMapTyped(UrlConfig.queryControlerInfoUrl, params, ControllerInfo.class, new Callback2<ControllerInfo>() {
            @Override
            public void onSuccess(ControllerInfo result) {
                hideProgressDialog();
                // Only a retCode of "0" counts as success; any other code shows the server's
                // message and leaves the screen empty.
                if ("0".equals(result.getRetCode())) {

                    lineList = result.getLineList();
                    portList = result.getPortList();
                    // Missing lists are replaced with empty ones, so the adapters and later
                    // updates always get a list object after a successful load.
                    if (lineList == null) {
                        lineList = new ArrayList<>();
                    }

                    if (portList == null) {
                        portList = new ArrayList<>();

                    }
                    showControllerInfo(result);
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String s) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String s) {
                hideProgressDialog();
            }
        });
    }

    private void initView() {
        // Inflated with no parent because it is attached later as the line adapter's header, but
        // its child views and listeners are set up now so they exist before the response arrives.
        headView = LayoutInflater.from(this).inflate(R.layout.head_device_details, null);
        // The footer layout's root view must itself be a RecyclerView for this cast to work; it
        // later holds the port list.
        footRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.foot_device_details, null);
        headImage = headView.findViewById(R.id.civ);
        deviceNumView = headView.findViewById(R.id.tv_deviceNum);
        deviceNameView = headView.findViewById(R.id.tv_deviceName);
        describeView = headView.findViewById(R.id.tvDeviceDescribe);
        alarmInfoView = headView.findViewById(R.id.tvAlarmInfo);
        headImage.setOnClickListener(this);
        deviceNameView.setOnClickListener(this);
        describeView.setOnClickListener(this);
        alarmInfoView.setOnClickListener(this);
        // The delete button comes from the activity layout, not from the header.
        findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    private void addDefaultLines() {
        ControllerInfo.LineBean line1 = new ControllerInfo.LineBean();
        line1.setLineName(getString(R.string.shuibeng));

        ControllerInfo.LineBean line2 = new ControllerInfo.LineBean();
        line1.setLineName(getString(R.string.jijin));

        lineList.add(line1);
        lineList.add(line2);
    }

    /**
     * Reads user info fresh from MyApp and sends the single deviceId inside a one-element list,
     * scoped by the user's homeId.
     */
    private void deleteDevice() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("language", MyApp.getInstance().getLanguage());
        params.put("homeId", userInfo.getHomeId());

        List<Long> deviceList = new ArrayList<>();
        deviceList.add(deviceId);
        params.put("deviceList", deviceList);

        showProgressDialog();
        HttpUtil.postMap(UrlConfig.deleteSmartHomeDeviceUrl, params, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.delete_successfully));

                    // The event is posted before finish so listeners can refresh whatever list
                    // showed this device.
                    EventBus.getDefault().post(new UpdateEvent(999));
                    finish();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String s) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.delete_failed));
            }

            // onFailure and onResponse both show the delete-failed toast; only onSuccess with
            // retCode "0" closes the screen.
            @Override
            public void onResponse(String s) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.delete_failed));
            }
        });
    }

    /**
     * Builds a full snapshot from the current fields and both lists and posts it as JSON, so
     * changing one field resends every field. No progress dialog is shown, and onFailure and
     * onResponse do nothing, so feedback comes only from onSuccess.
     */
    private void updateDevice() {

        UpdateController updateController = new UpdateController();

        updateController.setToken(userInfo.getToken());
        updateController.setUserId(userInfo.getUserId());
        updateController.setDeviceId(deviceId);
        updateController.setDeviceName(deviceName);
        updateController.setDescription(description);
        updateController.setDeviceLogoURL(deviceLogoUrl);

        updateController.setLineList(lineList);
        updateController.setPortList(portList);

        HttpUtil.postJsonTyped(UrlConfig.updateControlerUrl, updateController.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showMessage(getString(R.string.modify_successfully));
                    // Marks the record as changed for the event posted in onDestroy.
                    dataChanged = true;
                } else {
                    ToastUtils.showMessage(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onResponse(String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor may return no Intent or no extras, and in that case nothing is
        // changed or sent.
        if (data == null) {
            return;
        }

        if (data.getExtras() == null) {
            return;
        }
        String value = data.getExtras().getString("content");

        // The codes match the ones used when the editor is opened: 100 for the name and 126 for
        // the description in onClick, 501 for lines and 502 for ports in the adapter click
        // listeners. For example, tapping the second port sets portIndex to 1 and opens the editor
        // with 502; on return, portList.get(1) gets the new name and the whole record is saved.
        switch (requestCode) {
            case 100:
                deviceName = value;
                deviceNameView.setText(value);
                updateDevice();
                break;
            case 126:
                description = value;
                describeView.setText(value);
                updateDevice();
                break;
            case 502:

                portList.get(portIndex).setPortName(value);
                portAdapter.notifyDataSetChanged();
                updateDevice();
                break;
            case 501:
                lineList.get(lineIndex).setLineName(value);
                lineAdapter.notifyDataSetChanged();
                updateDevice();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ://设备头像
                showPicSelectPop(headImage);
                break;
            case R.id.tv_deviceName://设备名称
                goResultActivity(getString(R.string.deviceName), deviceName, 100);
                break;
            case R.id.tvDeviceDescribe://设备描述
                goResultActivity(getString(R.string.deviceDescribe), description, 126);
                break;
            case R.id.btn_delete://删除
                // Deletion runs only after the user confirms in this dialog; cancelling does
                // nothing.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.tips_title)
                        .content(R.string.delete_this_device)
                        .positiveText(getString(R.string.confirm))
                        .negativeText(getString(R.string.cancel))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteDevice();
                            }
                        })
                        .show();
                break;
            case R.id.tvAlarmInfo:
                // Opens the alarm screen for the same deviceId this screen is showing.
                Intent intent = new Intent(mContext, ControllerAlarmInfoActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_details);
        // Binding fills rvDeviceDetail, which showControllerInfo uses later to host the line list.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_controllerDetail, getString(R.string.device_detail));
        // Must be set before initView and initData, since initData reads the token, user id and
        // fallback device id from it.
        userInfo = MyApp.getInstance().getUserInfo();

        // The views must exist before initData, because the response callback writes into them.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts UpdateEvent(800) only if at least one update succeeded while the screen was open.
        if (dataChanged) {
            EventBus.getDefault().post(new UpdateEvent(800));
        }

    }

    /**
     * Uploads the file head_icon.jpg from the app's files directory; the bitmap argument is only
     * used to show the picture.
     */
    @Override
    public void onBitmapReady(final Bitmap bitmap) {

        // Shown only after the upload succeeds, so a failed upload leaves the previous picture.

        File file = new File(getFilesDir(), "head_icon.jpg");
        //上传文件
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguage());

        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                if ("0".equals(result.getRetCode())) {
                    headImage.setImageBitmap(bitmap);
                    // The returned URL replaces the stored logo URL and is saved with the rest of
                    // the record through updateDevice.
                    deviceLogoUrl = result.getUploadFileURL();
                    updateDevice();
                } else {
                    ToastUtils.showMessage(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String s) {
                ToastUtils.showMessage(getString(R.string.update_failed));
            }

            @Override
            public void onResponse(String s) {
                ToastUtils.showMessage(getString(R.string.update_failed));
            }
        });
    }

    /**
     * Fills the header from the response and builds both adapters only on the first call, because
     * of the null checks; later calls refresh only the header text and picture.
     */
    private void showControllerInfo(ControllerInfo deviceInfo) {

        LogUtils.logError("rvDeviceDetail = " + rvDeviceDetail);
        //头像
        ImageLoader.loadImageWithFallback(mContext, deviceInfo.getDeviceLogoURL(), R.mipmap.my_normall_photo_small, headImage);
        // The hardware id is display-only; it has no click listener.
        deviceNumView.setText(deviceInfo.getHardwareId());
        // Stored so that later updates resend the current name and description even when only
        // another field changes.
        deviceName = deviceInfo.getDeviceName();
        deviceNameView.setText(deviceName);
        description = deviceInfo.getDescription();
        describeView.setText(description);

        //端口名称
        if (portAdapter == null) {
            portAdapter = new ControllerPortAdapter(portList);
            footRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            footRecyclerView.setAdapter(portAdapter);
            portAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stores the tapped position for the 502 branch in onActivityResult; no
                    // current value is passed to the editor here.
                    portIndex = position;
                    goResultActivity(getString(R.string.portName), 502);
                }
            });
        }


        if (lineAdapter == null) {
            lineAdapter = new ControllerLineAdapter(lineList);
            rvDeviceDetail.setLayoutManager(new LinearLayoutManager(mContext));
            rvDeviceDetail.setAdapter(lineAdapter);
            // The header is added to the line adapter so the device info scrolls together with the
            // lines.
            lineAdapter.addHeaderView(headView);
            lineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    lineIndex = position;
                    goResultActivity(getString(R.string.lineName), 501);
                }
            });
            // The nested port list is added as the footer, so header, lines and ports share one
            // scrolling list.
            lineAdapter.addFooterView(footRecyclerView);
        }
    }
}
