/*
 * Remote-control screen for a cloud-managed air conditioner. It reads the library, device,
 * category and brand ids from its launch intent, then requests the device's key-code list and
 * builds a per-mode rule model. That model lists the allowed temperatures, swing values and wind
 * values for each mode. The mode, temperature, swing, wind and power fields hold the state being
 * edited. Button clicks step one of them within the current mode's lists, and sendKey then posts
 * the whole state. Until the rules arrive only the power button responds, and the first
 * switchMode(false) picks the starting mode.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.melteren.watermeter.bean.TYAirCondRuleModel;
import com.melteren.watermeter.bean.TYSendKeyCodeRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 涂鸦空调控制界面
 */
public class TYAirConditionerControlActivity extends BaseActivity {

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mSlidingLayout;
    @BindView(R.id.iv_bottom_arrow)
    ImageView mBottomArrow;
    @BindView(R.id.iv_top_model)
    ImageView mModeView;
    @BindView(R.id.tv_temprature)
    TextView mTempratureView;
    //当前模式(0:制冷 1:制热 2:自动 3:送风 4:除湿)
    private int mode = -1;
    //当前的温度
    private Integer temperature = null;
    //当前摆风，取值来自规则中的 S 列表
    private Integer swing = null;
    //当前风速档位，取值来自规则中的 W 列表
    private Integer wind = null;
    //当前空调状态(0: 关机 1: 开机)
    private int power = 0;

    /**
     * Intent extra keys written by start and read back in onCreate; both sides must use the same
     * constants or the values arrive as null/0.
     */
    private static final String EXTRA_LIBRARY_ID = "library_id";
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_CATEGORY_ID = "catatory_id";
    private static final String EXTRA_BRAND_ID = "brand_id";

    /**
     * Request context copied from the intent in onCreate and attached to every query and send
     * request.
     */
    private String libraryId;
    private long deviceId;
    private String categoryId;
    private String brandId;

    /**
     * The id comes in as a parameter, but deviceId, categoryId and brandId are read from fields,
     * so this must run after onCreate has filled them. The user token and id come from the
     * app-wide user info.
     */
    private void loadKeyValues(String libraryId) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        QueryKeyValueListRequestBean requestBean = new QueryKeyValueListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setLibraryId(libraryId);
        requestBean.setDeviceId(deviceId);
        requestBean.setCategoryId(categoryId);
        requestBean.setBrandId(brandId);

        HttpUtil.postJsonTyped(UrlConfig.queryKeyValueListUrl, requestBean.toJsonString(),
                QueryKeyValueListResultBean.class, new Callback2<QueryKeyValueListResultBean>() {
                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(getString(R.string.datas_get_failed));
                    }

                    @Override
                    public void onSuccess(QueryKeyValueListResultBean bean) {

                        // Rules are built only when retCode is "0" and the list is non-empty;
                        // otherwise the user sees a toast and ruleModel stays null, which keeps
                        // every button except power disabled.
                        if ("0".equals(bean.getRetCode())) {
                            List<KeyValueListBean> valueList = bean.getKeyValueList();
                            if (valueList != null && valueList.size() > 0) {
                                parseRules(valueList);
                            } else {
                                ToastUtils.showToast(getString(R.string.datas_get_failed));
                            }
                        } else {
                            ToastUtils.showToast(bean.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        ToastUtils.showToast(getString(R.string.datas_get_failed));

                    }
                });
    }


    //一键发送接口
    private void sendKey(String keyCode) {
        // Sends the whole current state with the key code, not just the changed field. Callers
        // change the fields before this runs, and only power is reverted if the request
        // fails. An Integer field that is still null goes out as the text "null" through string
        // concatenation.
        LogUtils.logDebug("mCurrentPower=" + power + ",mCurrentM=" + mode + ",mCurrentT=" + temperature + ",mCurrentW=" + wind + ",mCurrentS=" + swing);
        showProgressDialog(getString(R.string.data_sending));

        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        TYSendKeyCodeRequestBean requestBean = new TYSendKeyCodeRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setBrandId(brandId);
        requestBean.setCategoryId(categoryId);
        requestBean.setDeviceId(deviceId);
        requestBean.setKey(keyCode);
        requestBean.setPower(power + "");
        requestBean.setMode(mode + "");
        requestBean.setTemp(temperature + "");
        requestBean.setWind(wind + "");
        requestBean.setSwing(swing + "");
        requestBean.setLibraryId(libraryId);

        // Each callback hides the progress dialog that was shown before the request.
        HttpUtil.postJsonTyped(UrlConfig.sendKeyCodeUrl, requestBean.toJsonString(),
                BaseResultBean.class,
                new Callback2<BaseResultBean>() {
                    @Override
                    public void onFailure(String message) {
                        hideProgressDialog();
                        // Power is flipped before the request is sent, so any failed power key
                        // ("8") flips it back. For example, power 0 becomes 1 on click, and a
                        // failure restores 0. Mode, temperature, wind and swing changes are not
                        // rolled back.
                        if ("8".equals(keyCode)) power = power == 0 ? 1 : 0;
                        ToastUtils.showToast(getString(R.string.data_send_failed));
                    }

                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        hideProgressDialog();
                        if ("0".equals(bean.getRetCode())) {
                            ToastUtils.showToast(getString(R.string.data_send_success));
                            // Only a confirmed success redraws the mode icon and temperature from
                            // the already-updated fields.
                            refreshModeView();
                        } else {
                            if ("8".equals(keyCode)) power = power == 0 ? 1 : 0;
                            ToastUtils.showToast(bean.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        if ("8".equals(keyCode)) power = power == 0 ? 1 : 0;
                        ToastUtils.showToast(getString(R.string.data_send_failed));
                    }
                });
    }

    /**
     * The bottom panel starts collapsed. Its arrow shows the open icon only in the COLLAPSED
     * state; every other state, including dragging, shows the close icon.
     */
    private void initView() {
        mSlidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        mSlidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {//收起
                    mBottomArrow.setImageResource(R.mipmap.ic_ty_arrow_open);
                } else {//显示
                    mBottomArrow.setImageResource(R.mipmap.ic_ty_arrow_close);
                }
            }
        });

    }

    /**
     * Maps mode 0–4 to its icon. Any other value, such as the initial -1, leaves the current icon
     * as it is.
     */
    private void refreshModeView() {
        switch (mode) {
            case 0:
                mModeView.setImageResource(R.mipmap.ic_mode_cold);
                break;
            case 1:
                mModeView.setImageResource(R.mipmap.ic_mode_hot);
                break;
            case 2:
                mModeView.setImageResource(R.mipmap.ic_mode_auto);
                break;
            case 3:
                mModeView.setImageResource(R.mipmap.ic_mode_songfeng);
                break;
            case 4:
                mModeView.setImageResource(R.mipmap.ic_mode_chushi);
                break;
        }
        // A null temperature leaves the old text; checkTemperature is what blanks the display.
        if (temperature != null) {
            mTempratureView.setText(temperature + "");
        }
    }

    /**
     * Advances swing to the next value in the current mode's sorted S list and wraps at the end.
     * For example, with S [0,1,2], swing 2 becomes 0. A null or unknown swing starts at the first
     * value. If the mode has no rules or the list is empty, swing is not changed.
     */
    private void nextSwing() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> swingList = ruleModel.getM().get(mode).getS();
            if (swingList.size() > 0) {
                if (swing == null) {
                    swing = swingList.get(0);
                } else {
                    int index = swingList.indexOf(swing);
                    if (index >= 0) {
                        if (index < swingList.size() - 1) {
                            swing = swingList.get(index + 1);
                        } else {
                            swing = swingList.get(0);
                        }
                    } else {
                        swing = swingList.get(0);
                    }
                }
            }
        }
    }

    /**
     * Same cycling as nextSwing, applied to the mode's W list and the wind field; for example, W
     * [1,2,3] steps 1→2→3→1.
     */
    private void nextWind() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> swingList = ruleModel.getM().get(mode).getW();
            if (swingList.size() > 0) {
                if (wind == null) {
                    wind = swingList.get(0);
                } else {
                    int index = swingList.indexOf(wind);
                    if (index >= 0) {
                        if (index < swingList.size() - 1) {
                            wind = swingList.get(index + 1);
                        } else {
                            wind = swingList.get(0);
                        }
                    } else {
                        wind = swingList.get(0);
                    }
                }
            }
        }
    }

    /**
     * Flips power first so that sendKey transmits the new state; sendKey undoes the flip if the
     * "8" key fails.
     */
    private void togglePower() {
        power = power == 0 ? 1 : 0;
        sendKey("8");
    }

    /**
     * Ensures temperature is a value the current mode allows. A null or out-of-list value becomes
     * the lowest allowed value, and a mode with no temperatures sets it to null. If the mode has
     * no rules at all, the value is kept.
     */
    private void checkTemperature() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> tempList = ruleModel.getM().get(mode).getT();
            if (tempList.size() > 0) {
                if (temperature == null) {
                    temperature = tempList.get(0);
                } else {
                    if (!tempList.contains(temperature)) {
                        temperature = tempList.get(0);
                    }
                }
            } else {
                // Some modes carry no T tokens, so no temperature is sent or shown for them.
                temperature=null;
            }
        }
        if (temperature == null) {
            mTempratureView.setText("");
        } else {
            mTempratureView.setText(temperature + "");
        }

    }

    /**
     * Like checkTemperature for swing, except that an empty S list keeps the old swing instead of
     * clearing it.
     */
    private void checkSwing() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> swingList = ruleModel.getM().get(mode).getS();
            if (swingList.size() > 0) {
                if (swing == null) {
                    swing = swingList.get(0);
                } else {
                    if (!swingList.contains(swing)) {
                        swing = swingList.get(0);
                    }
                }
            }
        }
    }

    /**
     * Same check against the W list; an empty list keeps the current wind.
     */
    private void checkWind() {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> windList = ruleModel.getM().get(mode).getW();
            if (windList.size() > 0) {
                if (wind == null) {
                    wind = windList.get(0);
                } else {
                    if (!windList.contains(wind)) {
                        wind = windList.get(0);
                    }
                }

            }
        }
    }

    @OnClick({R.id.ll_power, R.id.iv_minus, R.id.iv_add, R.id.iv_cold, R.id.iv_right_left, R.id.iv_top_bottom, R.id.iv_air_volume, R.id.iv_model, R.id.iv_timing, R.id.iv_hot, R.id.iv_sleep})
    public void onClick(View view) {
        // Every handler other than power reads ruleModel, which stays null until parseRules runs,
        // so other clicks are ignored until the rules load.
        if (ruleModel == null && view.getId() != R.id.ll_power) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_power:
                togglePower();
                break;
            case R.id.iv_minus:
                stepTemperature(false);
                break;
            case R.id.iv_add:
                stepTemperature(true);
                break;
            case R.id.iv_model:
                switchMode(true);
                break;
            case R.id.iv_right_left:
            case R.id.iv_top_bottom:
                // Both swing buttons advance the same swing field. sendKey runs even when
                // nextSwing changed nothing, such as when the mode has no rules.
                nextSwing();
                sendKey("0");
                break;
            case R.id.iv_air_volume:
                nextWind();
                sendKey("0");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_conditioner_control);
        // Binds the @BindView fields and @OnClick handler; the views are used from initView
        // onward, so this must come first.
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.ari_conditioner), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        libraryId = getIntent().getStringExtra(EXTRA_LIBRARY_ID);
        // A missing device id defaults to 0.
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0L);
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);

        initView();

        loadKeyValues(libraryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null until a successful load; then it maps each mode number to its T, S and W lists,
     * deduplicated and sorted ascending.
     */
    private TYAirCondRuleModel ruleModel;

    /**
     * Rebuilds the rule model from scratch on each call, then selects a mode and clamps the other
     * fields to it without sending anything.
     */
    private void parseRules(List<KeyValueListBean> valueList) {


        ruleModel = new TYAirCondRuleModel();

        for (KeyValueListBean valueListBean : valueList) {
            String keyPos = valueListBean.getKeyPos();
            // Only entries with keyPos "0" carry the mode/temperature/swing/wind tokens; all other
            // entries are skipped.
            if ("0".equals(keyPos)) {

                String keyCode = valueListBean.getKeyCode();
                // A code is split on "_" into letter-prefixed tokens. For example, "M0_T26_S1_W2"
                // adds temperature 26, swing 1 and wind 2 to mode 0.
                String[] args = keyCode.split("_");

                Integer currM = null;
                for (String arg : args) {
                    //M=模式 0=制冷，1=制热，2=自动，3=送风，4=除湿，
                    if (arg.startsWith("M")) {
                        String mStr = arg.replaceFirst("M", "");
                        // The M token sets the mode for the T/S/W tokens that follow it in the
                        // same code. A token whose remainder is not an integer makes parseInt
                        // throw NumberFormatException.
                        currM = Integer.parseInt(mStr);
                        if (!ruleModel.getM().containsKey(currM)) {
                            TYAirCondRuleModel.OtherDatas otherDatas = new TYAirCondRuleModel.OtherDatas();
                            ruleModel.getM().put(currM, otherDatas);
                        }
                    }
                    //T=温度
                    else if (arg.startsWith("T")) {
                        String tStr = arg.replaceFirst("T", "");
                        // T, S or W tokens that come before any M token in a code are dropped.
                        // Tokens with any other leading letter are ignored.
                        if (currM != null) {
                            ruleModel.getM().get(currM).getT().add(Integer.parseInt(tStr));
                        }
                    }
                    else if (arg.startsWith("S")) {
                        String sStr = arg.replaceFirst("S", "");
                        if (currM != null) {
                            ruleModel.getM().get(currM).getS().add(Integer.parseInt(sStr));
                        }

                    }
                    else if (arg.startsWith("W")) {
                        String wStr = arg.replaceFirst("W", "");
                        if (currM != null) {
                            ruleModel.getM().get(currM).getW().add(Integer.parseInt(wStr));
                        }
                    }
                }

            }


        }

        //去重并排序
        for (TYAirCondRuleModel.OtherDatas otherDatas : ruleModel.getM().values()) {
            List<Integer> temps = otherDatas.getT();
            List<Integer> swings = otherDatas.getS();
            List<Integer> windWays = otherDatas.getW();

            // Duplicates collected across many codes are removed through a set, and the lists are
            // then sorted so stepping moves in numeric order. For example, T [26,24,26] becomes
            // [24,26].
            HashSet<Integer> tmpSet = new HashSet<>(temps);
            HashSet<Integer> swingSet = new HashSet<>(swings);
            HashSet<Integer> windWaySet = new HashSet<>(windWays);

            otherDatas.setT(new ArrayList<>(tmpSet));
            otherDatas.setS(new ArrayList<>(swingSet));
            otherDatas.setW(new ArrayList<>(windWaySet));

            Collections.sort(otherDatas.getT());
            Collections.sort(otherDatas.getS());
            Collections.sort(otherDatas.getW());
        }

        // On the first call mode is -1, which is not a key, so switchMode picks the first mode in
        // keySet order.
        switchMode(false);
        refreshModeView();
    }

    /**
     * Entry point for other screens; the values travel as extras and are read back in onCreate.
     */
    public static void start(Context context, String libraryId, long deviceId, String libCategoryId, String brandId) {
        Intent intent = new Intent(context, TYAirConditionerControlActivity.class);
        intent.putExtra(EXTRA_LIBRARY_ID, libraryId);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_CATEGORY_ID, libCategoryId);
        intent.putExtra(EXTRA_BRAND_ID, brandId);
        context.startActivity(intent);
    }

    private void switchMode(boolean needSend) {

        // Modes are taken in the key-set iteration order of the map returned by getM(), so "next
        // mode" follows that order.
        List<Integer> allM = new ArrayList<>(ruleModel.getM().keySet());
        boolean inModeList = ruleModel.getM().containsKey(mode);
        if (inModeList) {
            for (int i = 0; i < allM.size(); i++) {
                // The Integer is unboxed for the comparison. The mode moves to the following key
                // and wraps to the first: with keys [0,1,2], mode 2 becomes 0.
                if (allM.get(i) == mode) {
                    if (i == allM.size() - 1) {
                        mode = allM.get(0);
                    } else {
                        mode = allM.get(i + 1);
                    }
                    break;
                }
            }
        } else {
            // A mode that is not among the keys jumps to the first key; with no keys at all, mode
            // stays unchanged.
            if (allM.size() > 0) {
                mode = allM.get(0);
            }
        }

        //检查
        checkTemperature();
        // After a mode change the temperature, wind and swing are pulled back into the new mode's
        // allowed lists, so the state sent next is consistent with that mode.
        checkWind();
        checkSwing();

        // parseRules passes false, so the initial mode selection only updates local state; the
        // mode button passes true.
        if (needSend) {
            sendKey("0");
        }

    }

    /**
     * Moves temperature one step through the mode's sorted T list without wrapping. For example,
     * with T [16..30] and temperature 30, pressing add keeps 30 but still sends.
     */
    private void stepTemperature(boolean addT) {
        if (ruleModel.getM().containsKey(mode)) {
            List<Integer> tempList = ruleModel.getM().get(mode).getT();
            LogUtils.logDebug("onNextT====mCurrentT===" + temperature + "======" + DateUtil.encodeList(tempList));
            if (tempList.size() > 0) {
                if (temperature == null) {
                    temperature = tempList.get(0);
                } else {
                    // A temperature that is not in the list, left over from another mode, resets
                    // to the lowest value instead of stepping.
                    int index = tempList.indexOf(temperature);
                    if (index >= 0) {
                        if (addT) {
                            if (index < tempList.size() - 1) {
                                temperature = tempList.get(index + 1);
                            }
                        } else {
                            if (index > 0) {
                                temperature = tempList.get(index - 1);
                            }
                        }
                    } else {
                        temperature = tempList.get(0);
                    }
                }
                // The key is sent after every press while the mode has temperatures, even when the
                // value hit a limit and did not change.
                sendKey("0");
            } else {
                // For a mode with an empty T list the user is told the temperature can't be set,
                // and nothing is sent. A mode without rules does nothing at all.
                ToastUtils.showToast(getString(R.string.can_not_set_temperature));
            }
        }
    }

}
