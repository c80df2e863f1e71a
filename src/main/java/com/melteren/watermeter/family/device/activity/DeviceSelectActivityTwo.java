/*
 * Shows a device picker for adding a device. It loads device type categories from the server into
 * the left list. Choosing a category groups its device types by brand into a three-column grid on
 * the right, with a header row above each brand. A scan button opens a QR capture screen. The
 * scanned text is parsed as a numeric device id and sent to the share endpoint for the user's
 * home. The screen finishes after that request succeeds, or when an AddDeviceSuccessEvent arrives
 * over EventBus, which it listens to between onCreate and onDestroy.
 */
package com.melteren.watermeter.family.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceBrandNameBinder;
import com.melteren.watermeter.adapter.DeviceCategoryAdapter;
import com.melteren.watermeter.adapter.SelectDeviceRightAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeviceBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.DeviceTypeBrandName;
import com.melteren.watermeter.bean.ShareDeviceRequest;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择设备的页面，根据后台返回的设备类型数据来
 */
public class DeviceSelectActivityTwo extends BaseActivity implements DeviceCategoryAdapter.OnCategoryClickListener {

    @BindView(R.id.rvDeviceListLeft)
    RecyclerView rvDeviceListLeft;
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    @BindView(R.id.diver)
    View diver;

    /**
     * Renders the categories list, one DeviceCategoryAdapter row per TypeCategory, and reports
     * clicks back to onCategoryClick.
     */
    protected MultiTypeAdapter leftAdapter;
    /**
     * Renders brandItems, using DeviceBrandNameBinder for brand headers and
     * SelectDeviceRightAdapter for device types.
     */
    protected MultiTypeAdapter rightAdapter;
    /**
     * Holds only DeviceBean.TypeCategory objects, because onCategoryClick casts every entry to
     * that type.
     */
    protected Items categories = new Items();
    /**
     * Each DeviceTypeBrandName header is followed directly by the DeviceType entries of that
     * brand, and the span lookup in initView relies on this layout.
     */
    protected Items brandItems = new Items();
    /**
     * Intent extra keys written by start and startInNewTask and read back in initView.
     */
    private static final String gatewayIdExtra = "gatway_id";
    private static final String gatewayHardwareIdExtra = "gatway_hardwareid";
    //网关的id、hardwareid
    private long gatewayId = -1;
    /**
     * Replaced in initView by getStringExtra, so it becomes null when the activity was opened
     * through startInNewTask, which sets no hardware id.
     */
    private String gatewayHardwareId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_select_two);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_deviceSelect, getString(R.string.add_device));
        // Gives the status bar the same colour that is applied to the title bar just below.
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(R.color.bf_bg_start_color).fitsSystemWindows(true).init();
        if(mTitleView != null) {
            mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
        }
        diver.setVisibility(View.GONE);
        if (mTitleName != null) {
            mTitleName.setTextColor(getResources().getColor(R.color.white));
        }

        // Must run before loadDeviceList, because the request callback notifies leftAdapter and
        // calls onCategoryClick, which uses rightAdapter.
        initView();
        loadDeviceList();

        // The isRegistered check keeps a second register call from reaching EventBus for the same
        // subscriber.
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
        // The extras are read before the right adapter is built because SelectDeviceRightAdapter
        // receives the gateway values in its constructor, so later changes to these fields never
        // reach it.
        gatewayId = getIntent().getLongExtra(gatewayIdExtra, -1);
        gatewayHardwareId = getIntent().getStringExtra(gatewayHardwareIdExtra);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvDeviceListLeft.setLayoutManager(mLinearLayoutManager);

        leftAdapter = new MultiTypeAdapter();
        leftAdapter.register(DeviceBean.TypeCategory.class, new DeviceCategoryAdapter(mContext, this));
        leftAdapter.setItems(categories);
        rvDeviceListLeft.setAdapter(leftAdapter);

        // The grid has three columns; the span lookup below decides how many of them each item
        // fills.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A device type takes one column and a brand header takes all three, so every
                // brand starts on a new row. For example, a brand with four types shows a header
                // row, then a row of three, then a row of one.
                return brandItems.get(position) instanceof DeviceType ? 1 : 3;
            }
        });
        rvDeviceList.setLayoutManager(manager);
        rightAdapter = new MultiTypeAdapter();
        rightAdapter.register(DeviceTypeBrandName.class, new DeviceBrandNameBinder(mContext));
        rightAdapter.register(DeviceType.class, new SelectDeviceRightAdapter(mContext, gatewayId, gatewayHardwareId));
        rightAdapter.setItems(brandItems);
        rvDeviceList.setAdapter(rightAdapter);
        setupScanButton();
    }


    private void loadDeviceList() {
        categories.clear();
        brandItems.clear();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(userInfo.getToken());
        baseRequestBean.setUserId(userInfo.getUserId());

        // Requests the categorised device type list with the current user's token and id.
        HttpUtil.postJsonTyped(UrlConfig.queryDeviceTypeListByCategoryUrl, baseRequestBean.toJsonString(), DeviceBean.class, new Callback2<DeviceBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getString(R.string.select_device_get_list_failed));
            }

            @Override
            public void onSuccess(DeviceBean response) {
                // A retCode of "0" means success; any other code shows the server's retMsg
                // instead.
                if ("0".equals(response.getRetCode())) {
                    categories.clear();
                    List<DeviceBean.TypeCategory> typeCategories = response.getTypeCategoryList();
                    if (typeCategories != null && typeCategories.size() > 0) {
                        categories.addAll(typeCategories);
                        leftAdapter.notifyDataSetChanged();

                        // Selects the first category automatically, which fills the right grid and
                        // highlights that category in the left list.
                        onCategoryClick(typeCategories.get(0));
                    }
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            // Treated like onFailure, with the same failure toast.
            @Override
            public void onResponse(String response) {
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
                // Request code 108 matches the check in onActivityResult.
                startActivityForResult(openCameraIntent, 108);
            }
        });
    }

    /**
     * Closes this picker on the main thread when an add-device success event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan with no result intent returns here; resultCode itself is never checked.
        if (data == null) {
            return;
        }

        if (requestCode == 108) {
            // The scanned text is read from the "qr_scan_result" extra of the capture result.
            String qrScanResult = data.getExtras().getString("qr_scan_result");
            addDeviceFromQr(qrScanResult);
        }
    }

    private void addDeviceFromQr(String qrCode) {
        // A null or empty scan result fails at once, without any network call.
        if (TextUtils.isEmpty(qrCode)) {
            ToastUtils.showToast(getString(R.string.device_add_failed));
            return;
        }

        long deviceId;
        try {
            // The code must be a plain decimal long: "12345" becomes 12345, while "abc" or a
            // number outside the long range throws and shows the failure toast.
            deviceId = Long.parseLong(qrCode);
        } catch (Exception e) {
            ToastUtils.showToast(getString(R.string.device_add_failed));
            return;
        }

        // The dialog is hidden in each of the three callback paths below.
        showProgressDialog();
        List<Long> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        ShareDeviceRequest request = new ShareDeviceRequest();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        // The device is shared into the user's current home, with the home id widened to long for
        // the request.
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
                    // The React Native module is notified only when both the package and its
                    // module exist.
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }

                    // Finishes only on success; a server error leaves the screen open so the user
                    // can scan again.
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
    public static void start(Context context, long gatewayId, String gatewayHardwareId) {
        // Passes both gateway extras to the new activity.
        Intent intent = new Intent(context, DeviceSelectActivityTwo.class);
        intent.putExtra(gatewayIdExtra, gatewayId);
        intent.putExtra(gatewayHardwareIdExtra, gatewayHardwareId);
        context.startActivity(intent);
    }

    /**
     * 启动代码
     *
     * @param context
     */
    public static void startInNewTask(Context context, long gatewayId) {
        Intent intent = new Intent(context, DeviceSelectActivityTwo.class);
        intent.putExtra(gatewayIdExtra, gatewayId);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity; no
        // hardware id extra is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCategoryClick(DeviceBean.TypeCategory category) {
        // Clears and redraws the grid first, so a category with a null device type list leaves the
        // grid empty.
        brandItems.clear();
        rightAdapter.notifyDataSetChanged();
        if (category.getDeviceTypeList() != null) {
            // Groups types by brand name. For types A(X), B(Y), C(X) the map becomes X:[A,C] and
            // Y:[B]. Types inside a brand keep the server order, but brand order follows HashMap
            // iteration, not the server order.
            Map<String, List<DeviceType>> deviceTypeMap = new HashMap<>();
            for (DeviceType deviceType : category.getDeviceTypeList()) {
                List<DeviceType> deviceTypes;
                // A null brand name also works as a HashMap key, so those types are grouped under
                // a header with a null name.
                if (deviceTypeMap.containsKey(deviceType.getBrandName())) {
                    deviceTypes = deviceTypeMap.get(deviceType.getBrandName());
                } else {
                    deviceTypes = new ArrayList<>();
                }
                deviceTypes.add(deviceType);
                deviceTypeMap.put(deviceType.getBrandName(), deviceTypes);
            }

            Set<String> brandName = deviceTypeMap.keySet();
            // Writes each header followed by that brand's types, the order the span lookup
            // expects.
            for (String brandNameStr : brandName) {
                brandItems.add(new DeviceTypeBrandName(brandNameStr));
                brandItems.addAll(deviceTypeMap.get(brandNameStr));
            }
            rightAdapter.notifyDataSetChanged();
        }

        // Marks as selected every category whose categoryId equals the clicked one and clears the
        // flag on the rest, so the left list highlights the current choice.
        for (Object item : categories) {
            DeviceBean.TypeCategory allCategory = (DeviceBean.TypeCategory) item;
            if (allCategory.getCategoryId().equals(category.getCategoryId())) {
                allCategory.setSelected(true);
            } else {
                allCategory.setSelected(false);
            }
        }
        leftAdapter.notifyDataSetChanged();
    }
}
