/*
 * Shows a camera's feature page: a header with the device icon and the model and version passed by
 * the caller, and a three-column grid of five capability cards. start packs the device, model and
 * version into the Intent, and onCreate reads them back. Only when a device arrived does onCreate
 * wire the grid through init, set the header and ask for the device's capabilities by id. The
 * callback turns each capability flag into a card model, appends it to the items list the adapter
 * already holds, and then refreshes the adapter.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter2.CameraCapacityAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.CameraCapacityItemModel;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCameraCapacityResultBean;
import com.melteren.watermeter.util.ImageLoader;

/**
 * 摄像头 设备功能
 */

public class CameraDeviceFeaturesActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Parcelable device read from the "object" extra; when it is null, onCreate sets up nothing
     * beyond the layout and bindings.
     */
    private FamilyDeviceList.FamilyDevice device;

    /**
     * Created in init and must exist before the capability callback calls notifyDataSetChanged.
     */
    protected me.drakeet.multitype.MultiTypeAdapter adapter;
    private final static String modelExtraKey = "model";
    private final static String versionExtraKey = "version";
    /**
     * onCreate replaces these defaults with getStringExtra, which yields null when the caller
     * passed no value.
     */
    private String model = "";
    private String version = "";

    /**
     * Backing list handed to the adapter through setItems, so cards appended here appear after
     * notifyDataSetChanged without giving the adapter a new list.
     */
    protected me.drakeet.multitype.Items items = new me.drakeet.multitype.Items();

    /**
     * The extra keys must match the ones onCreate reads: "object" for the device, plus the model
     * and version keys.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device, String model, String version) {
        Intent intent = new Intent(context, CameraDeviceFeaturesActivity.class);
        intent.putExtra("object", device);
        intent.putExtra(modelExtraKey, model);
        intent.putExtra(versionExtraKey, version);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera_device_features);
        unbinder = ButterKnife.bind(this);

        device = getIntent().getParcelableExtra("object");
        model = getIntent().getStringExtra(modelExtraKey);
        version = getIntent().getStringExtra(versionExtraKey);

        if (device != null) {

            // Runs before getCameraCapacity so the adapter and layout manager exist by the time a
            // result is delivered.
            init();

            setTitleView(R.id.title_add_smart_device, getString(R.string.device_feature), false, 0);
            mTitleName.setTextColor(getResources().getColor(R.color.white));
            imgRight.setVisibility(View.GONE);

            // Prefers the device-type logo; an empty or null type URL falls back to the device's
            // own logo.
            if (!TextUtils.isEmpty(device.getDeviceTypeLogoURL())) {
                ImageLoader.loadImage(mContext, device.getDeviceTypeLogoURL(), iv_icon);
            } else {
                ImageLoader.loadImage(mContext, device.getDeviceLogoURL(), iv_icon);
            }
            tv_model.setText("设备型号：" + model);
            tv_version.setText("设备版本：" + version);

            // Capabilities are looked up by device id. The callback builds five cards in a fixed
            // order (talk, Wi-Fi, motion, pan-tilt, human), which fill the three-column grid as
            // one full row and a row of two.
            getCameraCapacity(device.getDeviceId(), new CameraCapacityCallback() {
                @Override
                public void onCameraCapacityResult(GetCameraCapacityResultBean.ReResult reResult) {

                    // 双向语音
                    CameraCapacityItemModel sxyy = new CameraCapacityItemModel();
                    sxyy.setTitle("双向语音");
                    // Two-way talk is the one flag that must equal "1"; a null or any other value
                    // gives the greyed icon and the not-supported message.
                    if ("1".equals(reResult.getSupport_talk())) {
                        sxyy.setIconRes(R.mipmap.ic_sxyy_sel);
                        sxyy.setEable(true);
                        sxyy.setMessage("可以采用APP与设备进行双向语音对讲");
                    } else {
                        sxyy.setIconRes(R.mipmap.ic_sxyy);
                        sxyy.setEable(false);
                        sxyy.setMessage("可以采用APP与设备进行双向语音对讲(本设备不支持)");
                    }
                    items.add(sxyy);

                    // Wifi
                    CameraCapacityItemModel wifi = new CameraCapacityItemModel();
                    // Device type 1251 gets the Wi-Fi plus wired title and messages; every other
                    // type gets plain Wi-Fi.
                    if (device.getDeviceType() == 1251) {
                        wifi.setTitle("WiFi+有线");
                    } else {
                        wifi.setTitle("Wi-Fi");
                    }
                    // Unlike talk, this flag and the ones after it count as supported unless they
                    // are exactly "0", so a null flag still shows the enabled card.
                    if (!"0".equals(reResult.getSupport_wifi())) {
                        wifi.setIconRes(R.mipmap.ic_camera_wifi_sel);
                        wifi.setEable(true);
                        if (device.getDeviceType() == 1251) {
                            wifi.setMessage("可以采用无线Wi-Fi+有线接入网络");
                        } else {
                            wifi.setMessage("可以采用无线Wi-Fi接入网络");
                        }
                    } else {
                        wifi.setIconRes(R.mipmap.ic_camera_wifi);
                        wifi.setEable(false);
                        if (device.getDeviceType() == 1251) {
                            wifi.setMessage("可以采用无线Wi-Fi+有线接入网络(本设备不支持)");
                        } else {
                            wifi.setMessage("可以采用无线Wi-Fi接入网络(本设备不支持)");
                        }
                    }
                    items.add(wifi);

                    // 移动侦测
                    CameraCapacityItemModel ydzc = new CameraCapacityItemModel();
                    ydzc.setTitle("移动侦测");
                    if (!"0".equals(reResult.getSupport_sensibility_adjust())) {
                        ydzc.setIconRes(R.mipmap.ic_ydzc_sel);
                        ydzc.setEable(true);
                        ydzc.setMessage("支持视频画面移动监测，支持消息推送");
                    } else {
                        ydzc.setIconRes(R.mipmap.ic_ydzc);
                        ydzc.setEable(false);
                        ydzc.setMessage("支持视频画面移动监测，支持消息推送(本设备不支持)");
                    }
                    items.add(ydzc);

                    // 云台
                    CameraCapacityItemModel yt = new CameraCapacityItemModel();
                    yt.setTitle("云台");
                    if (!"0".equals(reResult.getSupport_ptz())) {
                        yt.setIconRes(R.mipmap.ic_yt_sel);
                        yt.setEable(true);
                        yt.setMessage("可以采用APP远程控制设备的拍摄角度");
                    } else {
                        yt.setIconRes(R.mipmap.ic_yt);
                        yt.setEable(false);
                        yt.setMessage("可以采用APP远程控制设备的拍摄角度(本设备不支持)");
                    }
                    items.add(yt);

                    // 人形侦测
                    CameraCapacityItemModel rxzc = new CameraCapacityItemModel();
                    rxzc.setTitle("人形侦测");
                    if (!"0".equals(reResult.getSupport_human_filter())) {
                        rxzc.setIconRes(R.mipmap.ic_rxjc_sel);
                        rxzc.setEable(true);
                        rxzc.setMessage("通过设备的智能算法，实现有人出现侦测告警");
                    } else {
                        rxzc.setIconRes(R.mipmap.ic_rxzc);
                        rxzc.setEable(false);
                        rxzc.setMessage("通过设备的智能算法，实现有人出现侦测告警(本设备不支持)");
                    }
                    items.add(rxzc);

                    // Items are appended without clearing the list first, so each callback
                    // invocation adds five more cards.
                    adapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Registers CameraCapacityAdapter as the binder for CameraCapacityItemModel; no other item
     * type has a binder registered here.
     */
    private void init() {
        adapter = new me.drakeet.multitype.MultiTypeAdapter();

        adapter.register(CameraCapacityItemModel.class, new CameraCapacityAdapter(mContext));

        // Three columns per row, so the fourth card starts the second row.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        //添加数据源
        adapter.setItems(items);

        recyclerview.setAdapter(adapter);
    }

}
