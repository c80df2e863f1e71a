/*
 * Provides the shared screen for a two-channel smart switch: it reads the device passed in the
 * launching intent, wraps subclass layouts inside a common frame with a title bar, queries the
 * switch state from the server and sends on/off commands. onCreate closes the screen when no
 * device arrives; otherwise it calls loadSwitchInfo, whose successful reply is stored in
 * switchInfo and handed to the subclass through refreshView. After a successful command,
 * sendSwitchControl patches switchInfo in place so refreshView can redraw without another query.
 * Subclasses supply refreshView and showMoreMenu, which the right title icon opens.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.QuerySwitchInfoRequestBean;
import com.melteren.watermeter.bean.QuerySwitchInfoResultBean;
import com.melteren.watermeter.bean.SwitchControlRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

public abstract class BaseSwitchActivity extends BaseActivity {
    /**
     * Intent key under which the launcher must put the parcelable FamilyDevice that onCreate
     * reads.
     */
    protected final static String EXTRA_DEVICE_KEY = "datas";

    @BindView(R.id.imgRight)
    ImageView imgRight;
    /**
     * Null until onCreate reads the intent; both requests below dereference it, so they rely on
     * onCreate having got past the null check.
     */
    protected FamilyDeviceList.FamilyDevice device;

    /**
     * Stays null until the first query returns retCode "0"; refreshView implementations and
     * sendSwitchControl read it.
     */
    protected QuerySwitchInfoResultBean switchInfo;

    /**
     * Maps null or empty text to "0", e.g. null or "" gives "0", while "12" is returned unchanged.
     */
    protected String valueOrZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    protected void initTitle(String productCode) {
        setNormalTitleView(R.id.title_switch, device.getDeviceName(), R.color.transparent, R.color.switch_bg_color);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_more_white);
    }

    protected void loadSwitchInfo() {
        // The dialog shown here is hidden by whichever of the three callbacks runs.
        showProgressDialog(getString(R.string.common_loading), false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        final QuerySwitchInfoRequestBean requestBean = new QuerySwitchInfoRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.querySwitchInfoUrl, requestBean.toJsonString(),
                QuerySwitchInfoResultBean.class, new Callback2<QuerySwitchInfoResultBean>() {

                    @Override
                    public void onSuccess(QuerySwitchInfoResultBean response) {
                        hideProgressDialog();
                        // Only retCode "0" counts as success; any other code leaves switchInfo
                        // untouched and shows the server message instead.
                        if ("0".equals(response.getRetCode())) {
                            switchInfo = response;
                            refreshView();
                        } else {
                            ToastUtils.showToast(response.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly because the overrides below inflate into
        // ll_content_frame, which only exists once this base layout is set.
        super.setContentView(R.layout.activity_base_switch);
        device = (FamilyDeviceList.FamilyDevice) getIntent().getParcelableExtra(EXTRA_DEVICE_KEY);
        if (device == null) {
            ToastUtils.showToast(getString(R.string.switch_device_is_null));
            finish();
            return;
        }
        // The state query starts only after a device has been found.
        loadSwitchInfo();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Subclass layouts go inside the frame of the base layout instead of replacing it, so the
        // shared title bar stays on screen.
        View.inflate(BaseSwitchActivity.this, layoutResID, (ViewGroup) findViewById(R.id.ll_content_frame));
    }

    @Override
    public void setContentView(View view) {
        ViewGroup flContent = findViewById(R.id.ll_content_frame);
        flContent.addView(view);
    }

    protected abstract void showMoreMenu();

    protected abstract void refreshView();

    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        if (view.getId() == R.id.imgRight) {
            showMoreMenu();
        }
    }

    /**
     * 开关控制
     *
     * @param light  true：通道0，false通道1
     * @param onOrOf 开关 true：on
     */
    protected void sendSwitchControl(boolean light, boolean onOrOf) {
        // Only the chosen channel is set in the request, with 1 for on and 0 for off; for example,
        // light true and onOrOf false sends channel0 as 0.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        SwitchControlRequestBean controlRequestBean = new SwitchControlRequestBean();
        controlRequestBean.setToken(userInfo.getToken());
        controlRequestBean.setUserId(userInfo.getUserId());
        controlRequestBean.setDeviceId(device.getDeviceId());
        if (light) {
            controlRequestBean.setChannel0(onOrOf ? 1 : 0);
        } else {
            controlRequestBean.setChannel1(onOrOf ? 1 : 0);
        }
        controlRequestBean.setCmd("control");
        HttpUtil.postJsonTyped(UrlConfig.smartSwitchControlUrl, controlRequestBean.toJsonString(),
                BaseResultBean.class, new Callback2<BaseResultBean>() {

                    @Override
                    public void onSuccess(BaseResultBean response) {
                        if ("0".equals(response.getRetCode())) {
                            // When the state query has not yet succeeded there is nothing to
                            // patch, so the command is accepted but the view is not redrawn.
                            if (null != switchInfo) {
                                if (light) {
                                    switchInfo.setChannel0Status(onOrOf ? 1 : 0);
                                } else {
                                    switchInfo.setChannel1Status(onOrOf ? 1 : 0);
                                }
                                refreshView();
                            }
                        } else {
                            ToastUtils.showToast(response.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onResponse(String response) {
                        ToastUtils.showToast(getString(R.string.netWorkError));
                    }
                });
    }
}
