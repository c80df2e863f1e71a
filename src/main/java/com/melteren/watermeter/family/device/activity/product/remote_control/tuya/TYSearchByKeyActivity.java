/*
 * Drives a key-by-key search for an infrared code library that works with the user's device, then
 * saves that library as a remote. onCreate reads the device data from the intent, and loadCodeList
 * fetches the candidate libraries. setLibraries derives each library's air-conditioner rule and
 * its list of keys to test, and tryNextLibrary loads the first library whose test list is not
 * empty. The user sends the current key with the key icon, confirms it with OK to advance
 * keyIndex, or taps Next to switch library; after the last test key is confirmed, the naming
 * dialog appears and addDevice stores the library. Shared state is the library and key indexes,
 * the current library's id and lists, and the current mode, temperature, swing and wind, which
 * sendKeyCode adds to each request when a rule is active.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddRcDeviceRequest;
import com.melteren.watermeter.bean.AddRcDeviceResult;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GetKeySearchCodeListResultBean;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.bean.TYAirCondRuleModel;
import com.melteren.watermeter.bean.TYAirCondRuleModel.OtherDatas;
import com.melteren.watermeter.bean.TYDatasModel;
import com.melteren.watermeter.bean.TYGetKeySearchCodeListRequestBean;
import com.melteren.watermeter.bean.TYSendKeyCodeRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCUserFeedbackActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 说明:红外摇控－按键寻码界面
 */

public class TYSearchByKeyActivity extends BaseActivity {

    private static final String TAG = "RCSearchByKeyActivity";
    /**
     * Intent extra key shared by start, which stores the TYDatasModel, and onCreate, which reads
     * it back.
     */
    private static final String EXTRA_DATAS = "datas";
    @BindView(R.id.ll_power)
    LinearLayout mPowerLayout;
    @BindView(R.id.ll_dialog)
    LinearLayout mDialogLayout;
    @BindView(R.id.failed_layout)
    View mFailedLayout;

    /**
     * Libraries returned by the server, after setLibraries has attached each one's rule and
     * test-key list; null until a load succeeds.
     */
    private List<GetKeySearchCodeListResultBean.LibraryListBean> libraryList;
    /**
     * Index of the next library tryNextLibrary will load, not the one in use: it is incremented
     * right after a library is loaded, so after loading library 0 it holds 1.
     */
    private int libraryIndex = 0;
    /**
     * Position in tryKeyValueList of the key currently offered to the user; reset to 0 on every
     * library change and when the list is exhausted.
     */
    private int keyIndex = 0;

    @BindView(R.id.iv_key_icon)
    ImageView mKeyIconView;
    @BindView(R.id.btn_next)
    Button mNotOkButton;
    @BindView(R.id.btn_ok)
    Button mOkButton;
    @BindView(R.id.tv_key_name)
    TextView mKeyNameView;
    @BindView(R.id.edt_name)
    EditText mNameView;
    @BindView(R.id.tv_tips)
    TextView mTipsView;


    /**
     * Device brand, type and id passed in by start; every request built here copies its fields,
     * and onCreate finishes the screen when it is absent.
     */
    private TYDatasModel datasModel;
    //设置模式临时变量
    private int currentMode = -1;
    /**
     * Temperature for the current mode; null means no temperature is sent, as before any rule is
     * applied or when the mode lists no temperatures.
     */
    private Integer currentTemp = null;
    private Integer currentSwing = null;
    private Integer currentWind = null;
    /**
     * Id of the library currently under test; sent with each key code and saved by addDevice.
     */
    private String libraryId;

    /**
     * Full key list of the current library, without the entries that had no key value; here it is
     * only checked for null before the naming dialog is shown.
     */
    private ArrayList<KeyValueListBean> keyValueList;
    /**
     * Keys the user is asked to test for the current library: the filtered real keys plus, for
     * type code "5", the mode and temperature keys added by addTryKeys.
     */
    private List<KeyValueListBean> tryKeyValueList;
    /**
     * Mode, temperature, swing and wind rule taken from the key shown by tryNextKey; when it is
     * non-null, sendKeyCode adds the current settings to the request.
     */
    private TYAirCondRuleModel airCondRule;

    /**
     * Requests the candidate libraries for this brand, category and device; the buttons are
     * disabled here and only re-enabled when a usable list arrives, so a failed load leaves them
     * disabled.
     */
    private void loadCodeList() {
        showProgressDialog();
        setButtonsEnabled(false);
        UserInfo info = MyApp.getInstance().getUserInfo();
        TYGetKeySearchCodeListRequestBean bean = new TYGetKeySearchCodeListRequestBean();
        bean.setToken(info.getToken());
        bean.setUserId(info.getUserId());
        bean.setBrandId(datasModel.getBrandId());
        bean.setBrandName(datasModel.getBrandName());
        bean.setCategoryId("" + datasModel.getDeviceType());
        bean.setDeviceId(datasModel.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.tuyaGetKeySearchCodeListUrl, bean.toJsonString(), GetKeySearchCodeListResultBean.class, new Callback2<GetKeySearchCodeListResultBean>() {

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showShort(getString(R.string.datas_get_failed));
            }


            @Override
            public void onSuccess(GetKeySearchCodeListResultBean data) {
                hideProgressDialog();
                // A null body goes down the "0" branch so that it ends at the failure layout; any
                // other retCode only shows the server message.
                if (data == null || "0".equals(data.getRetCode())) {
                    if (data == null || data.getLibraryList() == null) {
                        showFailedLayout();
                    } else {

                        setButtonsEnabled(true);
                        // setLibraries starts the search itself by loading the first usable
                        // library.
                        setLibraries(data.getLibraryList());
                        LogUtils.logDebug("请求到======" + data.getLibraryList().size() + "==========组数据");
                    }
                } else {
                    ToastUtils.showShort(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showShort(getString(R.string.datas_get_failed));
            }

        });
    }

    /**
     * 默认选中一个扫风值
     */
    private void selectDefaultSwing() {
        // Keeps the current swing if the mode allows it, otherwise takes the first value, which is
        // the smallest because buildAirCondRule sorts the lists; an empty list leaves the old
        // value in place. Example: allowed [0, 1] with current 2 gives 0.
        if (airCondRule != null && airCondRule.getM().containsKey(currentMode)) {


            OtherDatas datas = airCondRule.getM().get(currentMode);
            List<Integer> ts = datas.getS();


            if (ts.size() > 0) {
                if (currentSwing == null) {
                    currentSwing = ts.get(0);
                } else if (!ts.contains(currentSwing)) {
                    currentSwing = ts.get(0);
                }
            }
        }
    }

    /**
     * 默认选中一个温度
     */
    private void selectDefaultTemp() {
        // Same choice as for swing, e.g. allowed 16 to 30 with currentTemp 31 gives 16, except
        // that an empty list clears the temperature so none is sent.
        if (airCondRule != null && airCondRule.getM().containsKey(currentMode)) {
            OtherDatas datas = airCondRule.getM().get(currentMode);
            List<Integer> ts = datas.getT();
            if (ts.size() > 0) {
                if (currentTemp == null) {

                    currentTemp = ts.get(0);
                } else if (!ts.contains(currentTemp)) {
                    currentTemp = ts.get(0);
                }
            } else {
                currentTemp = null;
            }
        }
    }

    /**
     * 默认选中一个风速
     */
    private void selectDefaultWind() {
        // Same rule as for swing: keep the current wind speed if it is allowed, else take the
        // smallest, and keep the old value when the mode lists none.
        if (airCondRule != null && airCondRule.getM().containsKey(currentMode)) {

            OtherDatas datas = airCondRule.getM().get(currentMode);
            List<Integer> ts = datas.getW();

            if (ts.size() > 0) {
                if (currentWind == null) {
                    currentWind = ts.get(0);
                } else if (!ts.contains(currentWind)) {
                    currentWind = ts.get(0);
                }
            }
        }
    }


    /**
     * Called by setLibraries before the first tryNextLibrary, so the search starts from library 0,
     * key 0.
     */
    private void resetIndexes() {
        libraryIndex = 0;
        keyIndex = 0;
    }

    /**
     * Loads library libraryIndex as the current one and shows its first test key, skipping
     * libraries with no test keys; once past the last library, the index wraps to 0 and the
     * failure layout is shown.
     */
    private void tryNextLibrary() {
        keyIndex = 0;
        if (libraryList != null) {
            // Example: with 3 libraries, the call that finds libraryIndex at 3 resets it and shows
            // failure, so a later Next starts again at library 0.
            if (libraryIndex >= libraryList.size()) {
                libraryIndex = 0;
                showFailedLayout();
            } else {
                // No toast for the first library, only when the user has moved on from an earlier
                // one.
                if (libraryIndex > 0) {
                    ToastUtils.showShort(getString(R.string.already_changed_to_next));
                }
                GetKeySearchCodeListResultBean.LibraryListBean bean = libraryList.get(libraryIndex);
                libraryId = bean.getLibraryId();
                keyValueList = bean.getKeyValueList();
                tryKeyValueList = bean.getKeyValueListForTry();
                // Appends the synthetic mode and temperature keys (type code "5" only) to
                // tryKeyValueList, so they are tested after the real keys.
                this.addTryKeys(bean.getTyAirCondRuleModel(), tryKeyValueList);

                // Advanced before recursing or showing a key, so the recursion below moves forward
                // and stops once the index reaches the end.
                libraryIndex++;
                // A library with nothing to test, e.g. a type code that filterTryKeys and
                // addTryKeys don't handle, is skipped by recursing to the next one.
                if (tryKeyValueList.size() <= 0) {
                    tryNextLibrary();
                } else {
                    tryNextKey(false);
                }
            }
        } else {
            showFailedLayout();
        }
    }

    /**
     * After either of these two methods runs, exactly one of the power, failure and naming-dialog
     * panels is visible.
     */
    private void showFailedLayout() {
        mPowerLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.VISIBLE);
        mDialogLayout.setVisibility(View.GONE);
    }

    private void showDialogLayout() {
        mPowerLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
        mDialogLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_search_by_key);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.search_by_key), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Written by start; without it no request can be built, so the screen closes at once.
        datasModel = (TYDatasModel) getIntent().getSerializableExtra(EXTRA_DATAS);

        if (datasModel == null) {
            finish();
            return;
        }

        loadCodeList();


    }


    /**
     * Click routing: btn_ok means the current key worked and moves to the next key, btn_next gives
     * up on the library, the key icon sends the current key, and btn_ok_dialog saves using the
     * typed name.
     */
    @OnClick({R.id.btn_ok_dialog, R.id.btn_next, R.id.btn_ok, R.id.btn_user_feedback, R.id.iv_key_icon, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok_dialog:
                String name = mNameView.getText().toString();
                // An empty name only shows a toast; the dialog stays open.
                if (!TextUtils.isEmpty(name)) {
                    this.addDevice(name);
                } else {
                    ToastUtils.showLong(getString(R.string.please_input_device_name));
                }
                break;
            case R.id.btn_next:
                tryNextLibrary();
                break;
            case R.id.btn_ok:
                tryNextKey(true);
                break;
            case R.id.btn_user_feedback:
                RCUserFeedbackActivity.startActivity(mContext);
                break;
            case R.id.iv_key_icon:
                sendCurrentTryKey(true);
                break;
        }
    }


    /**
     * For each library, the rule is built from the full key list first, so keys without a key
     * value still add modes. The keys are then split: those with a key value are filtered into the
     * test list, and those without are removed from the library's own list.
     */
    private void setLibraries(List<GetKeySearchCodeListResultBean.LibraryListBean> data) {
        for (GetKeySearchCodeListResultBean.LibraryListBean bean : data) {
            List<KeyValueListBean> list = bean.getKeyValueList();
            TYAirCondRuleModel model = buildAirCondRule(list);
            bean.setTyAirCondRuleModel(model);


            ArrayList<KeyValueListBean> temps = new ArrayList<>();
            List<KeyValueListBean> temps2 = new ArrayList<>();
            for (KeyValueListBean bean1 : list) {
                if (!TextUtils.isEmpty(bean1.getKeyValue())) {
                    this.filterTryKeys(temps, bean1);
                } else {
                    temps2.add(bean1);
                }
            }
            // Removed after the loop, because removing from list while the for-each above iterates
            // it would throw ConcurrentModificationException.
            for (KeyValueListBean b : temps2) {
                list.remove(b);
            }
            bean.setKeyValueListForTry(temps);
        }
        this.libraryList = data;
        // With the indexes at 0, tryNextLibrary loads library 0, or the first later one that has
        // test keys.
        resetIndexes();
        tryNextLibrary();
    }

    /**
     * Reads each key with keyPos "0", whose keyCode is a "_"-separated token list, into a map from
     * mode to allowed temperature (T), swing (S) and wind (W) values. Example: "M1_T26_S0_W2" and
     * "M1_T25" give mode 1 → T [25, 26], S [0], W [2].
     */
    private TYAirCondRuleModel buildAirCondRule(List<KeyValueListBean> list) {
        TYAirCondRuleModel model = new TYAirCondRuleModel();
        for (KeyValueListBean bean : list) {
            if ("0".equals(bean.getKeyPos())) {

                String code = bean.getKeyCode();
                // key starts as null for each code, so T, S and W tokens before the code's first M
                // token are ignored, as are tokens with any other prefix.
                String[] strs = code.split("_");
                Integer key = null;
                for (String str : strs) {
                    // An M token switches the target mode for the tokens after it and creates the
                    // mode's entry on first sight, so one mode can collect values from several
                    // codes.
                    if (str.startsWith("M")) {
                        // A suffix that isn't an integer makes parseInt or valueOf throw
                        // NumberFormatException out of this method.
                        key = Integer.parseInt(str.replaceFirst("M", ""));
                        if (!model.getM().containsKey(key)) {
                            OtherDatas otherDatas = new OtherDatas();
                            model.getM().put(key, otherDatas);
                        }

                    } else if (str.startsWith("T")) {
                        if (key != null) {
                            model.getM().get(key).getT().add(Integer.valueOf(str.replaceFirst("T", "")));
                        }
                    } else if (str.startsWith("S")) {
                        if (key != null) {
                            model.getM().get(key).getS().add(Integer.valueOf(str.replaceFirst("S", "")));
                        }
                    } else if (str.startsWith("W")) {
                        if (key != null) {

                            model.getM().get(key).getW().add(Integer.valueOf(str.replaceFirst("W", "")));
                        }
                    }
                }
            }
        }


        //对数组进行去重，排序
        for (OtherDatas ds : model.getM().values()) {
            // Duplicates are removed through a HashSet and the lists sorted ascending, so index 0
            // holds the smallest value, which the selectDefault methods and selectNextTemp rely
            // on.
            List<Integer> ts1 = ds.getT();
            List<Integer> ms1 = ds.getS();
            List<Integer> ws1 = ds.getW();

            // 利用set周围 将ArrayList里面有重复的数据删除
            HashSet<Integer> ts = new HashSet<>(ts1);
            HashSet<Integer> ms = new HashSet<>(ms1);
            HashSet<Integer> ws = new HashSet<>(ws1);
            ds.setT(new ArrayList<>(ts));
            ds.setS(new ArrayList<>(ms));
            ds.setW(new ArrayList<>(ws));
            Collections.sort(ds.getT());
            Collections.sort(ds.getS());
            Collections.sort(ds.getW());
        }
        return model;
    }


    /**
     * Sends the key at keyIndex, first changing the setting that the synthetic keys test: tryType
     * 1 cycles to the next mode and tryType 2 steps the temperature. If keyIndex is past the end,
     * it resets and shows the naming dialog instead of sending.
     */
    private void sendCurrentTryKey(boolean showProgress) {
        if (tryKeyValueList != null && tryKeyValueList.size() > 0) {
            if (keyIndex >= tryKeyValueList.size()) {
                keyIndex = 0;
                if (keyValueList != null) {
                    showDialogLayout();
                }
            } else {
                KeyValueListBean bean = tryKeyValueList.get(keyIndex);
                if (bean.getTryType() != null) {
                    if (bean.getTryType() == 1) {
                        selectNextMode(false);
                    } else if (bean.getTryType() == 2) {
                        if (currentTemp == null) {
                            selectNextTemp(true);
                        } else {
                            // The temperature steps up until it reaches 30, then steps down one.
                            // Example with 16 to 30: 29 → 30, then 30 → 29, then back to 30, so
                            // repeated presses alternate near the top; a top value below 30 stays
                            // unchanged.
                            if (currentTemp >= 30) {
                                selectNextTemp(false);
                            } else {
                                selectNextTemp(true);
                            }
                        }
                    }
                }
                mTipsView.setText(String.format(getString(R.string.rc_sending_key), bean.getKeyName()));
                mKeyNameView.setText(bean.getKeyName());
                // sendKeyCode disables the buttons until the server answers, so no second key can
                // be sent meanwhile.
                sendKeyCode(bean, libraryId);
            }
        } else {
            ToastUtils.showShort(getString(R.string.key_search_data_get_failed));
        }
    }

    /**
     * OK, Next and the key icon are enabled or disabled together, with matching background and
     * text colour on the two buttons.
     */
    private void setButtonsEnabled(boolean enabled) {
        if (enabled) {
            mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button);
            mOkButton.setTextColor(getResources().getColor(R.color.white));
            mNotOkButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            mOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mNotOkButton.setBackgroundResource(R.drawable.rc_shape_bg_button_not_enable);
            mOkButton.setTextColor(getResources().getColor(R.color.gray6));
            mNotOkButton.setTextColor(getResources().getColor(R.color.gray6));
        }
        mOkButton.setEnabled(enabled);
        mNotOkButton.setEnabled(enabled);
        mKeyIconView.setEnabled(enabled);

    }

    /**
     * Saves the remote under libraryId, the library under test when the dialog appeared; only
     * retCode "0" closes the screen, and other codes toast the server message and keep the dialog
     * open.
     */
    private void addDevice(String name) {
        UserInfo info = MyApp.getInstance().getUserInfo();
        AddRcDeviceRequest request = new AddRcDeviceRequest();
        request.setToken(info.getToken());
        request.setUserId(info.getUserId());
        request.setBrandId(datasModel.getBrandId());
        request.setCategoryId("" + datasModel.getDeviceType());
        request.setDeviceId(datasModel.getDeviceId());
        request.setLibraryId(libraryId);
        request.setRemoteName(name);
        request.setBrandName(datasModel.getBrandName());

        showProgressDialog(getString(R.string.submiting));
        HttpUtil.postJsonTyped(UrlConfig.addRemoteDeviceUrl, request.toJsonString(), AddRcDeviceResult.class, new Callback2<AddRcDeviceResult>() {

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showShort(getString(R.string.device_save_failed));
            }


            @Override
            public void onSuccess(AddRcDeviceResult data) {
                hideProgressDialog();
                if ("0".equals(data.getRetCode())) {
                    ToastUtils.showShort(getString(R.string.device_save_successfully));
                    finish();
                } else {
                    ToastUtils.showShort(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showShort(getString(R.string.device_save_failed));
            }

        });

    }


    /**
     * Entry point: the caller's TYDatasModel goes in as a serializable extra under EXTRA_DATAS.
     */
    public static void start(Context context, TYDatasModel datas) {
        Intent starter = new Intent(context, TYSearchByKeyActivity.class);
        starter.putExtra(EXTRA_DATAS, datas);
        context.startActivity(starter);
    }

    /**
     * With next true the user confirmed the current key, so keyIndex advances; with false, from
     * tryNextLibrary, key 0 is shown. After the last key, the index resets to 0 and the naming
     * dialog appears.
     */
    private void tryNextKey(boolean next) {

        if (next) {
            keyIndex++;
        }
        if (tryKeyValueList != null) {
            if (keyIndex >= tryKeyValueList.size()) {
                keyIndex = 0;
                if (keyValueList != null) {
                    showDialogLayout();
                }
            } else {
                KeyValueListBean b = tryKeyValueList.get(keyIndex);
                // Takes the rule the key carries; every key change also moves to the next mode and
                // re-picks defaults through selectNextMode.
                airCondRule = b.getTyAirCondRuleModel();
                selectNextMode(false);
                mKeyNameView.setText(b.getKeyName());
                mTipsView.setText(String.format(getString(R.string.tips_for_click_key), b.getKeyName(), b.getKeyName()));
            }
        }
    }

    /**
     * Picks the keys worth testing by type code: "2" keeps power, mute and volume_up, and "1"
     * keeps power, mute and channel_up. "5" keeps power_on and power_off, renaming them and
     * setting power to "1" and "0". Any other type code adds nothing.
     */
    private void filterTryKeys(List<KeyValueListBean> filterList, KeyValueListBean b) {
        if ("2".equals(datasModel.getTypeCode())) {
            if ("power".equals(b.getKeyCode()) ||
                    "mute".equals(b.getKeyCode()) ||
                    "volume_up".equals(b.getKeyCode())) {
                filterList.add(b);
            }
        } else if ("1".equals(datasModel.getTypeCode())) {
            if ("power".equals(b.getKeyCode()) ||
                    "mute".equals(b.getKeyCode()) ||
                    "channel_up".equals(b.getKeyCode())) {
                filterList.add(b);
            }
        } else if ("5".equals(datasModel.getTypeCode())) {
            if ("power_on".equals(b.getKeyCode())) {
                b.setPower("1");
                b.setKeyName(getString(R.string.power_open));
                filterList.add(b);
            } else if ("power_off".equals(b.getKeyCode())) {
                b.setPower("0");
                b.setKeyName(getString(R.string.power_off));
                filterList.add(b);
            }
        }
    }

    /**
     * Cycles currentMode through the rule's modes in keySet order, wrapping from last to first; a
     * mode that isn't in the rule, such as the initial -1, becomes the first one. Example: modes
     * [0, 1, 2] with current 2 gives 0. Temperature, swing and wind are then re-picked for the new
     * mode. With no rule, nothing changes.
     */
    private void selectNextMode(boolean next) {
        if (airCondRule != null) {
            List<Integer> list = new ArrayList<>();
            list.addAll(airCondRule.getM().keySet());
            if (airCondRule.getM().containsKey(currentMode)) {
                for (int i = 0; i < list.size(); i++) {
                    // list.get(i) is unboxed for the comparison with the int, so the values
                    // compare numerically, not by reference.
                    if (list.get(i) == currentMode) {
                        if (i == list.size() - 1) {
                            currentMode = list.get(0);
                        } else {
                            currentMode = list.get(i + 1);
                        }
                        break;
                    }
                }
            } else {
                if (list.size() > 0) {
                    this.currentMode = list.get(0);
                }
            }
            this.selectDefaultTemp();
            this.selectDefaultSwing();
            this.selectDefaultWind();

        }

    }

    /**
     * Moves currentTemp one step up (next) or down in the mode's sorted list, staying put at
     * either end; a null or unlisted temperature becomes the smallest. Nothing happens without a
     * rule for the current mode, and an empty list only shows a toast.
     */
    private void selectNextTemp(boolean next) {
        if (airCondRule != null && airCondRule.getM().containsKey(currentMode)) {
            OtherDatas datas = airCondRule.getM().get(currentMode);
            List<Integer> ts = datas.getT();
            LogUtils.logDebug("onNextT====mCurrentT===" + currentTemp + "======" + DateUtil.encodeList(ts));
            if (ts.size() > 0) {
                if (currentTemp == null) {
                    currentTemp = ts.get(0);
                } else {
                    int index = ts.indexOf(currentTemp);
                    if (index >= 0) {
                        if (next) {
                            if (index < ts.size() - 1) {
                                currentTemp = ts.get(index + 1);
                            }
                        } else {
                            if (index > 0) {
                                currentTemp = ts.get(index - 1);
                            }
                        }
                    } else {
                        currentTemp = ts.get(0);
                    }
                }
            } else {
                ToastUtils.showShort(getString(R.string.can_not_set_temperature));
            }
        }
    }

    /**
     * For type code "5", appends two synthetic keys with keyPos "0", power "1" and the library's
     * rule: tryType 1 tests mode changes and tryType 2 tests temperature changes, as handled in
     * sendCurrentTryKey.
     */
    private void addTryKeys(TYAirCondRuleModel model, List<KeyValueListBean> tryKeysList) {
        if ("5".equals(datasModel.getTypeCode())) {
            KeyValueListBean airConditioner = new KeyValueListBean();
            airConditioner.setKeyName(getString(R.string.change_model));
            airConditioner.setPower("1");
            airConditioner.setKeyPos("0");
            airConditioner.setTryType(1);
            airConditioner.setTyAirCondRuleModel(model);
            tryKeysList.add(airConditioner);

            KeyValueListBean tempKey = new KeyValueListBean();
            tempKey.setKeyName(getString(R.string.set_temperature));
            tempKey.setPower("1");
            tempKey.setKeyPos("0");
            tempKey.setTryType(2);
            tempKey.setTyAirCondRuleModel(model);
            tryKeysList.add(tempKey);
        }

    }


    /**
     * Sends one key press: key is the keyPos and power is the key's power flag, plus the mode and
     * any non-null temperature, wind and swing when a rule is active.
     */
    private void sendKeyCode(KeyValueListBean keyBean, String libraryId) {
        showProgressDialog();
        setButtonsEnabled(false);
        UserInfo info = MyApp.getInstance().getUserInfo();
        TYSendKeyCodeRequestBean bean = new TYSendKeyCodeRequestBean();
        bean.setToken(info.getToken());
        bean.setUserId(info.getUserId());
        bean.setBrandId(datasModel.getBrandId());
        bean.setCategoryId("" + datasModel.getDeviceType());
        bean.setDeviceId(datasModel.getDeviceId());
        bean.setKey(keyBean.getKeyPos());
        bean.setPower(keyBean.getPower());
        bean.setLibraryId(libraryId);


        if (airCondRule != null) {
            bean.setMode("" + currentMode);
            if (currentTemp != null) {
                bean.setTemp("" + currentTemp);
            }
            if (currentWind != null) {
                bean.setWind("" + currentWind);
            }
            if (currentSwing != null) {
                bean.setSwing("" + currentSwing);
            }
        }

        HttpUtil.postJsonTyped(UrlConfig.sendKeyCodeUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                // All three outcomes re-enable the buttons, so the user can retry the key or move
                // on.
                setButtonsEnabled(true);
                ToastUtils.showShort(getString(R.string.data_send_failed));
            }


            @Override
            public void onSuccess(BaseResultBean data) {
                hideProgressDialog();
                setButtonsEnabled(true);
                if ("0".equals(data.getRetCode())) {
                    ToastUtils.showShort(getString(R.string.data_send_success));
                } else {
                    ToastUtils.showShort(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                setButtonsEnabled(true);
                ToastUtils.showShort(getString(R.string.data_send_failed));
            }

        });
    }
}
