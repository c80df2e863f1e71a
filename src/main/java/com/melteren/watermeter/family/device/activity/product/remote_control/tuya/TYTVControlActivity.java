/*
 * A TV remote screen that sends key presses to the server for one device. onCreate reads the
 * library, device, category and brand ids from the intent, builds the round direction pad, its
 * centre button and the mute check box, and then loads the key list. Every control follows the
 * same path: it looks up a key code in keyValues and, if found, posts that entry's keyPos together
 * with the stored ids. A progress dialog stays up until the reply arrives. Until the key list has
 * loaded, or if loading failed, lookups return null and presses do nothing.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.QueryKeyValueListRequestBean;
import com.melteren.watermeter.bean.QueryKeyValueListResultBean;
import com.melteren.watermeter.bean.TYSendKeyCodeRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.RoundMenuView;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TYTVControlActivity extends BaseActivity {

    /**
     * These extra keys are shared by start() and onCreate; the category key's string is used
     * exactly as written on both sides.
     */
    private static final String EXTRA_LIBRARY_ID = "library_id";
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_CATEGORY_ID = "catatory_id";
    private static final String EXTRA_BRAND_ID = "brand_id";

    /**
     * Set once in onCreate and copied into every key-list and send-key request.
     */
    private String libraryId;
    private long deviceId;
    private String categoryId;
    private String brandId;

    /**
     * The mute control is a check box, so it reports changes of its checked state rather than
     * plain clicks.
     */
    @BindView((R.id.iv_mute))
    CheckBox mMuteView;

    @BindView(R.id.menu_round)
    RoundMenuView roundMenuView;

    /**
     * Empty until the first successful load, which replaces its whole contents; findKeyValue reads
     * from it.
     */
    private List<KeyValueListBean> keyValues = new ArrayList<>();

    /**
     * Linear search that returns the first entry whose key code equals the argument, or null if
     * none does. The argument must not be null, since equals is called on it. For example, after a
     * load that contains "volume_up", the plus button finds that entry and sends its keyPos.
     */
    private KeyValueListBean findKeyValue(String keyCode) {
        for (KeyValueListBean keyValue : keyValues) {
            if (keyCode.equals(keyValue.getKeyCode())) {
                return keyValue;
            }
        }
        return null;
    }

    /**
     * Only the library id comes from the parameter; the device, category and brand ids are read
     * from the fields set in onCreate.
     */
    private void loadKeyValues(String libraryId) {
        UserInfo info = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean bean = new QueryKeyValueListRequestBean();
        bean.setToken(info.getToken());
        bean.setUserId(info.getUserId());
        bean.setLibraryId(libraryId);
        bean.setDeviceId(this.deviceId);
        bean.setCategoryId(this.categoryId);
        bean.setBrandId(this.brandId);
        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, bean.toJsonString(), QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(getString(R.string.datas_get_failed));
            }

            @Override
            public void onSuccess(QueryKeyValueListResultBean bean) {
                // The string "0" marks success; any other code shows the server's message and
                // keeps the current key list.
                if ("0".equals(bean.getRetCode())) {
                    List<KeyValueListBean> keyValueList = bean.getKeyValueList();
                    // A null or empty list is reported as a failure and leaves any previously
                    // loaded keys in place.
                    if (keyValueList != null && keyValueList.size() > 0) {
                        // Clearing before addAll means a repeated load replaces the keys instead
                        // of adding duplicates.
                        keyValues.clear();
                        keyValues.addAll(keyValueList);
                    } else {
                        ToastUtils.show(getString(R.string.datas_get_failed));
                    }
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String json) {
                // A response that was not parsed into the bean is treated like a transport
                // failure.
                ToastUtils.show(getString(R.string.datas_get_failed));
            }
        });
    }

    private void initView() {
        // Four items are added in the order down, left, up, right. Each shares the same colours
        // and icon, and each sends the matching navigate key.
        RoundMenuView.MenuItem menuItem = new RoundMenuView.MenuItem();
        menuItem.pressedColor = getResources().getColor(R.color.white);
        menuItem.strokeColor = getResources().getColor(R.color.white);
        menuItem.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        menuItem.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looking the key up at click time, rather than while building the view, lets the
                // pad work once the key list arrives after initView has already run.
                KeyValueListBean keyValue = findKeyValue("navigate_down");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
            }
        };
        roundMenuView.addItem(menuItem);

        menuItem = new RoundMenuView.MenuItem();
        menuItem.pressedColor = getResources().getColor(R.color.white);
        menuItem.strokeColor = getResources().getColor(R.color.white);
        menuItem.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        menuItem.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValue = findKeyValue("navigate_left");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
            }
        };
        roundMenuView.addItem(menuItem);

        menuItem = new RoundMenuView.MenuItem();
        menuItem.pressedColor = getResources().getColor(R.color.white);
        menuItem.strokeColor = getResources().getColor(R.color.white);
        menuItem.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        menuItem.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValue = findKeyValue("navigate_up");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
            }
        };
        roundMenuView.addItem(menuItem);

        menuItem = new RoundMenuView.MenuItem();
        menuItem.pressedColor = getResources().getColor(R.color.white);
        menuItem.strokeColor = getResources().getColor(R.color.white);
        menuItem.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        menuItem.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValue = findKeyValue("navigate_right");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
            }
        };
        roundMenuView.addItem(menuItem);

        // The centre button sends the "ok" key, using the same lookup-then-send pattern as the
        // direction items.
        roundMenuView.setCenterButton(getResources().getColor(R.color.color_remote_control),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                1,
                0.43,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyValueListBean keyValue = findKeyValue("ok");
                        if (keyValue != null) {
                            sendKey(keyValue.getKeyPos());
                        }
                    }
                });

        // This fires on both check and uncheck, and each change sends the same "mute" key; the
        // check box state itself is never sent.
        mMuteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                KeyValueListBean keyValue = findKeyValue("mute");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }

            }
        });
    }

    /**
     * The argument is the key's keyPos, not its key code. The dialog shown here is hidden in each
     * of the three callbacks, so every path out of the request closes it.
     */
    private void sendKey(String key) {
        showProgressDialog(getString(R.string.data_sending));
        UserInfo info = MyApp.getInstance().getUserInfo();
        TYSendKeyCodeRequestBean bean = new TYSendKeyCodeRequestBean();
        bean.setToken(info.getToken());
        bean.setUserId(info.getUserId());
        bean.setBrandId(this.brandId);
        bean.setCategoryId(this.categoryId);
        bean.setDeviceId(this.deviceId);
        // The request pairs this key position with the same library, category, brand and device
        // ids that were used to load the key list.
        bean.setKey(key);
        bean.setLibraryId(this.libraryId);
        // Each press starts its own request; nothing here prevents a second press from sending
        // while one is still in flight.
        HttpUtil.postJsonTyped(UrlConfig.sendKeyCodeUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtils.show(getString(R.string.data_send_failed));
            }

            @Override
            public void onSuccess(BaseResultBean bean) {
                hideProgressDialog();
                // Only the string "0" counts as a successful send.
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.show(getString(R.string.data_send_success));
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String json) {
                // Like onFailure, this hides the dialog first so it never stays on screen after a
                // reply.
                hideProgressDialog();
                ToastUtils.show(getString(R.string.data_send_failed));
            }
        });
    }

    /**
     * Seven plain views share this handler, and the switch maps each id to a key code; for example
     * ll_xinhao sends "input" and iv_minus sends "volume_down".
     */
    @OnClick({R.id.ll_power, R.id.ll_back, R.id.ll_menu, R.id.ll_xinhao,
            R.id.iv_home, R.id.iv_minus, R.id.iv_add})
    public void onClick(View view) {
        KeyValueListBean keyValue;
        // Each case repeats the same lookup-then-send pattern, and a key missing from the loaded
        // list is ignored without any message.
        switch (view.getId()) {
            case R.id.ll_power:
                keyValue = findKeyValue("power");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
                break;
            case R.id.ll_back:
                keyValue = findKeyValue("back");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
                break;
            case R.id.ll_menu:
                keyValue = findKeyValue("menu");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
                break;
            case R.id.ll_xinhao:
                keyValue = findKeyValue("input");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
                break;
            case R.id.iv_home:
                keyValue = findKeyValue("homepage");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
                break;
            case R.id.iv_minus:
                keyValue = findKeyValue("volume_down");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
                break;
            case R.id.iv_add:
                keyValue = findKeyValue("volume_up");
                if (keyValue != null) {
                    sendKey(keyValue.getKeyPos());
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_control);
        this.unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.tv), false, 0);

        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // String extras that are absent come back null and are sent as they are; the device id
        // defaults to 0.
        this.libraryId = getIntent().getStringExtra(EXTRA_LIBRARY_ID);
        this.deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);
        this.categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        this.brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
        // The controls are wired before the key list is requested, so they respond immediately but
        // do nothing until loadKeyValues succeeds.
        initView();
        loadKeyValues(this.libraryId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Packs all four ids into the intent under the same keys that onCreate reads.
     */
    public static void start(Context context, String libraryId, long deviceId,
                             String categoryId, String brandId) {
        Intent intent = new Intent(context, TYTVControlActivity.class);
        intent.putExtra(EXTRA_LIBRARY_ID, libraryId);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_BRAND_ID, brandId);
        context.startActivity(intent);
    }
}
