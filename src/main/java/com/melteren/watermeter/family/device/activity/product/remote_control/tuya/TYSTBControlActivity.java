/*
 * Shows a set-top box remote control screen that turns button taps into key-send requests to the
 * server. onCreate binds views, reads the four ids passed by start, wires the round menu and mute
 * box in initView, and then fetches the key table. Every button looks up its key code in the
 * shared keyValueList with findKeyValue and posts that entry's key position through sendKeyCode.
 * Taps made before the key table arrives, or for codes the table lacks, are silently ignored.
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

/**
 * 机顶盒控制器界面
 */
public class TYSTBControlActivity extends BaseActivity {

    /**
     * Intent extra names shared by start and onCreate; both sides must use the same strings or
     * onCreate reads null ids and 0 for the device.
     */
    private static final String LIBRARY_ID_KEY = "library_id";
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String CATEGORY_ID_KEY = "catatory_id";
    private static final String BRAND_ID_KEY = "brand_id";
    @BindView(R.id.menu_round)
    RoundMenuView roundMenuView;
    @BindView(R.id.iv_mute)
    CheckBox mMuteView;

    /**
     * Key table from the server, filled by queryKeyValueList and read by findKeyValue on every
     * tap; it stays empty until the first successful query.
     */
    private List<KeyValueListBean> keyValueList;

    private String libraryId;
    private long deviceId;
    private String categoryId;
    private String brandId;

    public TYSTBControlActivity() {
        keyValueList = new ArrayList<>();
    }

    /**
     * Linear scan that returns the first entry whose key code equals the given name, or null when
     * the table is empty or has no such code. The key argument must not be null.
     */
    private KeyValueListBean findKeyValue(String key) {
        for (KeyValueListBean keyValueBenas : keyValueList) {
            if (key.equals(keyValueBenas.getKeyCode())) {
                return keyValueBenas;
            }
        }
        return null;
    }

    /**
     * Posts the user's token and id with the library, device, category and brand ids, and replaces
     * the key table with the reply.
     */
    private void queryKeyValueList(String libraryId) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryKeyValueListRequestBean queryKeyValueListRequestBean = new QueryKeyValueListRequestBean();
        queryKeyValueListRequestBean.setToken(userInfo.getToken());
        queryKeyValueListRequestBean.setUserId(userInfo.getUserId());
        queryKeyValueListRequestBean.setLibraryId(libraryId);
        queryKeyValueListRequestBean.setDeviceId(deviceId);
        queryKeyValueListRequestBean.setCategoryId(categoryId);
        queryKeyValueListRequestBean.setBrandId(brandId);

        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, queryKeyValueListRequestBean.toJsonString(), QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {
            @Override
            public void onFailure(String error) {
                ToastUtils.showToast(getString(R.string.datas_get_failed));
            }

            @Override
            public void onSuccess(QueryKeyValueListResultBean json) {
                // Only a "0" return code with a non-empty list replaces the table; any other
                // outcome keeps the old contents (empty on first load) and shows a toast.
                if ("0".equals(json.getRetCode())) {
                    List<KeyValueListBean> keyValueListBeans = json.getKeyValueList();
                    if (keyValueListBeans != null && keyValueListBeans.size() > 0) {
                        // Clear then addAll keeps the same list object, so lookups keep using the
                        // field without any reassignment.
                        keyValueList.clear();
                        keyValueList.addAll(keyValueListBeans);
                    } else {
                        ToastUtils.showToast(getString(R.string.datas_get_failed));
                    }
                } else {
                    ToastUtils.showToast(json.getRetMsg());
                }
            }

            @Override
            public void onResponse(String resultCode) {
                ToastUtils.showToast(getString(R.string.datas_get_failed));
            }
        });
    }

    /**
     * Builds the four direction items and the centre OK button of the round menu and the mute
     * toggle; each resolves its code only when tapped, so they work once the key table has loaded.
     */
    private void initView() {
        RoundMenuView.MenuItem item = new RoundMenuView.MenuItem();
        item.pressedColor = getResources().getColor(R.color.white);
        item.strokeColor = getResources().getColor(R.color.white);
        item.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        item.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValueListBean = findKeyValue("navigate_down");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
            }
        };

        roundMenuView.addItem(item);
        // A fresh MenuItem is made for each direction instead of changing the one already passed
        // to addItem.
        item = new RoundMenuView.MenuItem();
        item.pressedColor = getResources().getColor(R.color.white);
        item.strokeColor = getResources().getColor(R.color.white);
        item.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        item.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValueListBean = findKeyValue("navigate_left");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
            }
        };
        roundMenuView.addItem(item);

        item = new RoundMenuView.MenuItem();
        item.pressedColor = getResources().getColor(R.color.white);
        item.strokeColor = getResources().getColor(R.color.white);
        item.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        item.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValueListBean = findKeyValue("navigate_up");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
            }
        };
        roundMenuView.addItem(item);

        item = new RoundMenuView.MenuItem();
        item.pressedColor = getResources().getColor(R.color.white);
        item.strokeColor = getResources().getColor(R.color.white);
        item.icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point);
        item.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueListBean keyValueListBean = findKeyValue("navigate_right");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
            }
        };
        roundMenuView.addItem(item);

        // Centre button sends the "ok" key; it uses the same icon as the direction items.
        roundMenuView.setCenterButton(getResources().getColor(R.color.color_remote_control), getResources().getColor(R.color.white),
                getResources().getColor(R.color.white), 1, 0.43,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ty_point),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyValueListBean keyValueListBean = findKeyValue("ok");
                        if (keyValueListBean != null) {
                            sendKeyCode(keyValueListBean.getKeyPos());
                        }
                    }
                });

        // Fires on every change of the checked state, in both directions, and sends the same
        // "mute" key each time; the new state b is not used.
        mMuteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                KeyValueListBean keyValueListBean = findKeyValue("mute");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
            }
        });
    }

    /**
     * Shows a progress dialog, then posts the key position along with the user and device ids; all
     * three callbacks hide the dialog, so it closes whatever the outcome.
     */
    private void sendKeyCode(String keyPos) {
        showProgressDialog(getString(R.string.data_sending));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        TYSendKeyCodeRequestBean tySendKeyCodeRequestBean = new TYSendKeyCodeRequestBean();
        tySendKeyCodeRequestBean.setToken(userInfo.getToken());
        tySendKeyCodeRequestBean.setUserId(userInfo.getUserId());
        tySendKeyCodeRequestBean.setBrandId(brandId);
        tySendKeyCodeRequestBean.setCategoryId(categoryId);
        tySendKeyCodeRequestBean.setDeviceId(deviceId);
        tySendKeyCodeRequestBean.setKey(keyPos);
        tySendKeyCodeRequestBean.setLibraryId(libraryId);

        HttpUtil.postJsonTyped(UrlConfig.sendKeyCodeUrl, tySendKeyCodeRequestBean.toJsonString(), BaseResultBean.class
                , new Callback2<BaseResultBean>() {
                    @Override
                    public void onFailure(String error) {
                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.data_send_failed));
                    }

                    @Override
                    public void onSuccess(BaseResultBean json) {
                        hideProgressDialog();
                        // A "0" return code counts as success; any other code shows the server's
                        // message instead of the generic text.
                        if ("0".equals(json.getRetCode())) {
                            ToastUtils.showToast(getString(R.string.data_send_success));
                        } else {
                            ToastUtils.showToast(json.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String resultCode) {
                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.data_send_failed));
                    }
                });
    }

    /**
     * One handler for the eight bound buttons; each case maps the tapped view id to a key code
     * name and sends that entry's key position if the table has it.
     */
    @OnClick({R.id.ll_power, R.id.ll_menu, R.id.ll_back, R.id.ll_back_watch, R.id.iv_add, R.id.iv_minus, R.id.iv_add_channel, R.id.iv_minus_channel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_power: {
                KeyValueListBean keyValueListBean = findKeyValue("power");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
                break;
            }
            case R.id.ll_menu: {
                KeyValueListBean keyValueListBean = findKeyValue("menu");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
                break;
            }
            case R.id.ll_back: {
                KeyValueListBean keyValueListBean = findKeyValue("back");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
                break;
            }
            case R.id.ll_back_watch: {
                // The code name here holds a space, unlike the underscore names used elsewhere; it
                // must match the server's key code exactly.
                KeyValueListBean keyValueListBean = findKeyValue("look back");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
                break;
            }
            case R.id.iv_add: {
                KeyValueListBean keyValueListBean = findKeyValue("volume_up");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
                break;
            }
            case R.id.iv_minus: {
                KeyValueListBean keyValueListBean = findKeyValue("volume_down");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
                break;
            }
            case R.id.iv_add_channel: {
                KeyValueListBean keyValueListBean = findKeyValue("channel_up");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
                break;
            }
            case R.id.iv_minus_channel: {
                KeyValueListBean keyValueListBean = findKeyValue("channel_down");
                if (keyValueListBean != null) {
                    sendKeyCode(keyValueListBean.getKeyPos());
                }
                break;
            }
            // Ids other than the eight bound ones fall through and do nothing.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stb_control);
        // Binding must come before the title setup and initView, which use the bound views.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.stb), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        libraryId = getIntent().getStringExtra(LIBRARY_ID_KEY);
        // A missing device id extra gives 0.
        deviceId = getIntent().getLongExtra(DEVICE_ID_KEY, 0L);
        categoryId = getIntent().getStringExtra(CATEGORY_ID_KEY);
        brandId = getIntent().getStringExtra(BRAND_ID_KEY);

        // Listeners are wired before the query starts; until it succeeds, taps find no entry and
        // send nothing.
        initView();
        queryKeyValueList(libraryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 进入界面
     *
     * @param context
     * @param libraryId
     * @param deviceId
     * @param categoryId
     * @param brandId
     */
    public static void start(Context context, String libraryId, long deviceId,String categoryId,String brandId) {
        Intent starter = new Intent(context, TYSTBControlActivity.class);
        starter.putExtra(LIBRARY_ID_KEY, libraryId);
        starter.putExtra(DEVICE_ID_KEY, deviceId);
        starter.putExtra(CATEGORY_ID_KEY, categoryId);
        starter.putExtra(BRAND_ID_KEY, brandId);
        context.startActivity(starter);
    }
}
