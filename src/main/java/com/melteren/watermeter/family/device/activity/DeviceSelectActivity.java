/*
 * Lists device types under their categories in a four-column grid, and lets the user add a device
 * by scanning a QR code. onCreate reads the gateway id from the launch intent and builds the grid
 * and adapter over the shared items list. It then posts a category query, and the response is
 * flattened into items as each category header followed by its device types. The scan button opens
 * a capture screen with request code 108. onActivityResult parses the returned text as a numeric
 * device id and posts a share request for the current user's home. A successful add, or an
 * AddDeviceSuccessEvent from the bus, closes the screen.
 */
package com.melteren.watermeter.family.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceCategoryBinder;
import com.melteren.watermeter.adapter.SelectDeviceAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeviceBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.ShareDeviceRequest;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择设备的页面，根据后台返回的设备类型数据来
 */
public class DeviceSelectActivity extends BaseActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate and assigns it through
     * DeviceSelectActivity_ViewBinding.
     */
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    protected MultiTypeAdapter adapter;
    /**
     * Backing list shared by the adapter and the span lookup; it holds TypeCategory headers
     * interleaved with their DeviceType entries, in server order.
     */
    protected Items items = new Items();
    /**
     * Category list from the most recent successful query.
     */
    private List<DeviceBean.TypeCategory> typeCategories;
    /**
     * Extra key written by start and startInNewTask and read in initView, so launchers should use
     * those helpers for the key to match.
     */
    private static final String gatewayIdExtra = "gatway_id";
    //网关的id
    private long gatewayId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_select);
        // Must follow setContentView so the bound RecyclerView exists before initView uses it.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_deviceSelect, getString(R.string.add_device));
        // initView must run before loadDeviceList, because the response callback calls
        // notifyDataSetChanged on the adapter that initView creates.
        initView();
        loadDeviceList();

        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        // Falls back to -1 when the extra is absent; the value is handed to the
        // SelectDeviceAdapter binder below.
        gatewayId = getIntent().getLongExtra(gatewayIdExtra, -1);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span all 4 columns and device types take one each; for example, a
                // category with 6 types renders a full-width header, then a row of 4 and a row of
                // 2.
                return items.get(position) instanceof DeviceType ? 1 : 4;
            }
        });
        rvDeviceList.setLayoutManager(manager);
        adapter = new MultiTypeAdapter();
        // Binders are chosen by item class: a TypeCategory renders through DeviceCategoryBinder
        // and a DeviceType through SelectDeviceAdapter, which also receives the gateway id.
        adapter.register(DeviceBean.TypeCategory.class, new DeviceCategoryBinder(mContext));
        adapter.register(DeviceType.class, new SelectDeviceAdapter(mContext, gatewayId));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
        // Relies on imgRight, inherited from BaseActivity, already being set when initView runs.
        setupScanButton();
    }


    private void loadDeviceList() {
        // The list is cleared before the request and refilled only in onSuccess when retCode is
        // "0".
        items.clear();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(userInfo.getToken());
        baseRequestBean.setUserId(userInfo.getUserId());

        // Sends the current user's token and id; the body is parsed into DeviceBean before
        // onSuccess is called.
        HttpUtil.postJsonTyped(UrlConfig.queryDeviceTypeListByCategoryUrl, baseRequestBean.toJsonString(), DeviceBean.class, new Callback2<DeviceBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getString(R.string.select_device_get_list_failed));
            }

            @Override
            public void onSuccess(DeviceBean response) {
                // Only retCode "0" counts as success; any other code shows the server's retMsg
                // instead.
                if ("0".equals(response.getRetCode())) {
                    typeCategories = response.getTypeCategoryList();
                    if (typeCategories != null) {
                        // Null categories are skipped, and a category whose type list is null adds
                        // only its header, so a header can appear with no cells under it.
                        for (DeviceBean.TypeCategory typeCategory : typeCategories) {
                            if (typeCategory != null) {
                                items.add(typeCategory);
                                if (typeCategory.getDeviceTypeList() != null) {
                                    items.addAll(typeCategory.getDeviceTypeList());
                                }
                            }
                        }
                        // The refresh runs only when the category list is non-null; a null list
                        // leaves the grid empty.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                // A raw string response is treated like a failure and shows the same message.
                ToastUtils.showToast(getString(R.string.select_device_get_list_failed));
            }
        });
    }


    private void setupScanButton() {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.icon_saomiao_normal);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openCameraIntent = new Intent(mContext, CaptureActivity.class);
                // Request code 108 must match the check in onActivityResult.
                startActivityForResult(openCameraIntent, 108);
            }
        });
    }

    /**
     * Delivered on the main thread, so any screen that posts AddDeviceSuccessEvent closes this one
     * safely from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data decides whether the result is processed.
        if (data == null) {
            return;
        }

        if (requestCode == 108) {
            // The scanner returns its decoded text under the "qr_scan_result" extra.
            String qrScanResult = data.getExtras().getString("qr_scan_result");
            addDeviceFromQr(qrScanResult);
        }
    }

    private void addDeviceFromQr(String qrCode) {
        // Null or empty scan text is rejected before parsing.
        if (TextUtils.isEmpty(qrCode)) {
            ToastUtils.showToast(getString(R.string.device_add_failed));
            return;
        }

        long deviceId;
        try {
            // The whole text must be a decimal long: "12345" parses, while "ID12345" or a number
            // past Long.MAX_VALUE throws and shows the failure toast.
            deviceId = Long.parseLong(qrCode);
        } catch (Exception e) {
            ToastUtils.showToast(getString(R.string.device_add_failed));
            return;
        }

        // Each of the three callbacks hides this dialog, so every outcome of the request dismisses
        // it.
        showProgressDialog();
        List<Long> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        ShareDeviceRequest request = new ShareDeviceRequest();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        // The home id is widened to long, and the device list holds exactly the one scanned id.
        request.setHomeId((long) userInfo.getHomeId());
        request.setDeviceList(deviceIdList);

        HttpUtil.postJsonTyped(UrlConfig.shareDeviceUrl, request.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.device_add_failed));
            }

            @Override
            public void onSuccess(BaseResultBean response) {
                hideProgressDialog();
                if ("0".equals(response.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.addDeviceMeterSuccess));

                    //通知设备页面刷新数据
                    EventBus.getDefault().post(new UpdateEvent(707));
                    // The React Native bridge is notified only when both the package and its
                    // module are set.
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }

                    // The screen closes only on retCode "0"; on other codes the user stays on it.
                    finish();
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.device_add_failed));
            }
        });
    }


    /**
     * 启动代码
     *
     * @param context
     */
    public static void start(Context context, long gatewayId) {
        Intent intent = new Intent(context, DeviceSelectActivity.class);
        // From a non-Activity context use startInNewTask instead, since Android needs
        // FLAG_ACTIVITY_NEW_TASK there.
        intent.putExtra(gatewayIdExtra, gatewayId);
        context.startActivity(intent);
    }

    /**
     * 启动代码
     *
     * @param context
     */
    public static void startInNewTask(Context context, long gatewayId) {
        Intent intent = new Intent(context, DeviceSelectActivity.class);
        intent.putExtra(gatewayIdExtra, gatewayId);
        // Starting with NEW_TASK lets a non-Activity context, such as a service or the
        // application, open this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
