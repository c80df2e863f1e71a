/*
 * Lets the user choose which relay channels of a multi-channel switch to set, then posts that
 * choice as one setRelay command. The start helper packs the device into the intent under
 * EXTRA_DATA, and onCreate reads it back. getChannelCount turns the device type into the number of
 * checkbox rows shown and decides whether the config button appears. Tapping the button runs
 * sendRelayCommand, which uses the same count to decide how many checkboxes go into the request.
 * The screen closes only when the server answers with retCode "0". Views must be bound in onCreate
 * before any listener or the visibility switch touches them.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.SwitchControlRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

public class SwitchConfigActivity extends BaseActivity {

    /**
     * Intent extra key shared by start and onCreate. Both must use the same key, or device stays
     * null, the channel count is 0 and the config button is hidden.
     */
    private static String EXTRA_DATA = "DATA";
    @BindView(R.id.cb_one)
    CheckBox cb_one;
    @BindView(R.id.cb_two)
    CheckBox cb_two;
    @BindView(R.id.cb_three)
    CheckBox cb_three;
    @BindView(R.id.cb_four)
    CheckBox cb_four;
    @BindView(R.id.btn_config)
    Button btn_config;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.ll_four)
    LinearLayout ll_four;

    /**
     * Device being configured, read from the intent in onCreate. It supplies the device id for the
     * request and the type that fixes the channel count; a null device gives a count of 0.
     */
    private FamilyDeviceList.FamilyDevice device;

    /**
     * The device is read back in onCreate as a Parcelable under EXTRA_DATA, so the key and type
     * must match here.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, SwitchConfigActivity.class);
        intent.putExtra(EXTRA_DATA, device);
        context.startActivity(intent);
    }

    /**
     * Builds the request from the logged-in user's token and user id plus the device id, copies
     * one checkbox per channel and posts it as JSON. Only channels below getChannelCount are set,
     * and for a count of 0 no channel setter runs. A checked box is sent as 0 and an unchecked box
     * as 1. With two channels, first checked and second unchecked, channel0 becomes 0 and channel1
     * becomes 1.
     */
    protected void sendRelayCommand() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        SwitchControlRequestBean data = new SwitchControlRequestBean();
        data.setToken(userInfo.getToken());
        data.setUserId(userInfo.getUserId());
        data.setDeviceId(device.getDeviceId());
        // Each case repeats the mapping of the smaller cases and adds one more checkbox, so the
        // case for N channels sets channel0 through channel N-1.
        switch (getChannelCount()) {
            case 1:
                if (cb_one.isChecked()) {
                    data.setChannel0(0);
                } else {
                    data.setChannel0(1);
                }
                break;
            case 2:
                if (cb_one.isChecked()) {
                    data.setChannel0(0);
                } else {
                    data.setChannel0(1);
                }
                if (cb_two.isChecked()) {
                    data.setChannel1(0);
                } else {
                    data.setChannel1(1);
                }
                break;
            case 3:
                if (cb_one.isChecked()) {
                    data.setChannel0(0);
                } else {
                    data.setChannel0(1);
                }
                if (cb_two.isChecked()) {
                    data.setChannel1(0);
                } else {
                    data.setChannel1(1);
                }
                if (cb_three.isChecked()) {
                    data.setChannel2(0);
                } else {
                    data.setChannel2(1);
                }
                break;
            case 4:
                if (cb_one.isChecked()) {
                    data.setChannel0(0);
                } else {
                    data.setChannel0(1);
                }
                if (cb_two.isChecked()) {
                    data.setChannel1(0);
                } else {
                    data.setChannel1(1);
                }
                if (cb_three.isChecked()) {
                    data.setChannel2(0);
                } else {
                    data.setChannel2(1);
                }
                if (cb_four.isChecked()) {
                    data.setChannel3(0);
                } else {
                    data.setChannel3(1);
                }
                break;
        }
        // The command name is added after the channels, and toJsonString serialises the whole bean
        // as the request body.
        data.setCmd("setRelay");
        HttpUtil.postJsonTyped(UrlConfig.smartSwitchControlUrl, data.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(BaseResultBean obj) {
                // Only retCode "0" counts as success: a toast confirms it and finish closes the
                // screen. Any other code shows the server's retMsg and leaves the screen open so
                // the user can try again.
                if ("0".equals(obj.getRetCode())) {
                    ToastUtils.show(getString(R.string.config_successfully));
                    finish();
                } else {
                    ToastUtils.show(obj.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                // The raw response text is shown as a toast whenever Callback2 delivers it here.
                ToastUtils.show(response);
            }
        });
    }

    /**
     * Maps device type to relay channel count: 805 gives 4, 804 gives 3, 803 and 806 give 2, and
     * 802 gives 1. A null device or any other type gives 0, which onCreate treats as nothing to
     * configure. Both onCreate and sendRelayCommand call this, so adding a type here changes the
     * visible rows and the request together.
     */
    protected int getChannelCount() {
        if (device != null) {
            switch (device.getDeviceType()) {
                case 805:
                    return 4;
                case 804:
                    return 3;
                case 803:
                case 806:
                    return 2;
                case 802:
                    return 1;
            }
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_config);
        // Binding must come before any access to the checkbox, row or button fields below. The
        // returned unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_smoke_more, getString(R.string.config));
        // Device is read before the visibility switch below calls getChannelCount, which depends
        // on it.
        device = getIntent().getParcelableExtra(EXTRA_DATA);

        btn_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRelayCommand();
            }
        });

        // Each checkbox recolours its own row: green while checked, white while unchecked. The
        // listener fires only on a change, so each row's first background comes from the layout.
        cb_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_one.setBackground(getResources().getDrawable(R.drawable.camera_shape_bg_green));
                } else {
                    ll_one.setBackground(getResources().getDrawable(R.drawable.camera_shape_bg_white));
                }
            }
        });

        cb_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_two.setBackground(getResources().getDrawable(R.drawable.camera_shape_bg_green));
                } else {
                    ll_two.setBackground(getResources().getDrawable(R.drawable.camera_shape_bg_white));
                }
            }
        });

        cb_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_three.setBackground(getResources().getDrawable(R.drawable.camera_shape_bg_green));
                } else {
                    ll_three.setBackground(getResources().getDrawable(R.drawable.camera_shape_bg_white));
                }
            }
        });

        cb_four.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_four.setBackground(getResources().getDrawable(R.drawable.camera_shape_bg_green));
                } else {
                    ll_four.setBackground(getResources().getDrawable(R.drawable.camera_shape_bg_white));
                }
            }
        });

        // The cases only ever make rows visible, so rows beyond the channel count keep the
        // visibility set in the layout. A count of 0 hides the config button, so it cannot be
        // tapped.
        switch (getChannelCount()) {
            case 4:
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.VISIBLE);
                ll_four.setVisibility(View.VISIBLE);
                btn_config.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.VISIBLE);
                btn_config.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.VISIBLE);
                btn_config.setVisibility(View.VISIBLE);
                break;
            case 1:
                ll_one.setVisibility(View.VISIBLE);
                btn_config.setVisibility(View.VISIBLE);
                break;
            case 0:
                btn_config.setVisibility(View.GONE);
                break;
        }
    }

}
