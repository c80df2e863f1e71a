/*
 * Shows and controls the arm/disarm (布防/撤防) state of one smart device, together with its list of
 * device parameters. The device comes in through the arguments. initData asks the server for a
 * fresh copy of it, and only a successful reply runs initView2, which builds the views, registers
 * for EventBus and makes the first loadDeviceParams call. Tapping the switch icon sends the
 * opposite triggerFlag; only a successful reply updates the icon, mTriggerFlag and mDevice, and
 * then tells other listeners over EventBus and the React Native module. A
 * FinishBufangTaskSelectEvent submits the task held by SmartTaskManager and then reloads the
 * parameters, and mViewDestroyed keeps a late device-info reply from building views after
 * onDestroyView.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishBufangTaskSelectEvent;
import com.melteren.watermeter.event.UpdateMyTaskEvent;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsResultBean;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceBufangStatusUpdateModel;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.adapter2.ParamAdapter;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备布撤防 Fragment
 */
public class ZYWLProtectionFragment extends BaseSimpleActivity {
    /**
     * Key under which newInstance stores the device parcelable and initData reads it back; both
     * sides must use the same key.
     */
    private static final String DEVICE_ARG = "device";


    /**
     * Holds the arguments copy until tryLazyLoad succeeds, then the server's copy. The request
     * methods check it for null before using it, except tryLazyLoad and loadDeviceParams, whose
     * callers must ensure it is set.
     */
    private FamilyDeviceList.FamilyDevice mDevice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_switch)
    ImageView mSwitichStatusView;
    @BindView(R.id.iv_device_logo)
    ImageView mDeviceLogoView;
    @BindView(R.id.llotherlayout)
    LinearLayout mOtherlayout;
    @BindView(R.id.llsoundlayout)
    LinearLayout mSoundlayout;
    @BindView(R.id.ll_alarm)
    LinearLayout mAlarmlayout;
    @BindView(R.id.ll_remove_alarm)
    LinearLayout mRemoveAlarmlayout;
    @BindView(R.id.ll_switch)
    LinearLayout mSwitchLayout;

    /**
     * Created only in initView2, so every path that calls notifyDataSetChanged runs after the
     * views have been built.
     */
    protected MultiTypeAdapter mAdapter;
    /**
     * Shared list backing mAdapter; loadDeviceParams empties and refills it in place, so the
     * adapter keeps the same list object.
     */
    protected Items mItems = new Items();
    /**
     * 0 means disarmed and 1 armed (see switchProtection); any non-zero value is drawn as armed.
     * It changes only when the server confirms a switch.
     */
    private int mTriggerFlag = 0;
    /**
     * Set to true by onDestroyView and checked by the device-info callback, so a reply that
     * arrives after the view is gone does not call initView2.
     */
    private boolean mViewDestroyed = false;

    /**
     * The context argument is not used; only the device is packed into the arguments bundle, to be
     * read back in initData.
     */
    public static ZYWLProtectionFragment newInstance(Context context, FamilyDeviceList.FamilyDevice device) {


        ZYWLProtectionFragment fragment = new ZYWLProtectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(DEVICE_ARG, device);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets the destroyed flag for this view, reads the device and starts the info query; nothing
     * is drawn until that query succeeds.
     */
    @Override
    protected void initData() {
        super.initData();
        mViewDestroyed = false;
        mDevice = getArguments().getParcelable(DEVICE_ARG);
        tryLazyLoad();
    }


    /**
     * Runs only from tryLazyLoad's success callback, after mDevice has been replaced by the server
     * copy. It sets up the layouts, the adapter and the listeners, registers for events and starts
     * the first parameter load.
     */
    private void initView2() {

        if (mDevice != null) {
            mTriggerFlag = mDevice.getTriggerFlag();
            // Device types 1207 and 1388 show the sound layout in place of the other layout; every
            // other type gets the reverse.
            if (mDevice.getDeviceType() == 1207 || mDevice.getDeviceType() == 1388) {
                mSoundlayout.setVisibility(View.VISIBLE);
                mOtherlayout.setVisibility(View.GONE);
            } else {
                mSoundlayout.setVisibility(View.GONE);
                mOtherlayout.setVisibility(View.VISIBLE);
            }
        }

        mAdapter = new MultiTypeAdapter();
        mAdapter.register(ParamItem.class, new ParamAdapter(getActivity(), mDevice));
        mRecycView.setLayoutManager(new LinearLayoutManager(getActivity()));
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(getActivity())
                .color(getResources().getColor(R.color.bf_bg_start_color))
                .size(DisplayUtils.dp2px(getActivity(), 1)).build()
                .addTo(mRecycView);
        mRecycView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setItems(mItems);
        mRecycView.setAdapter(mAdapter);


        // Pull-to-refresh reloads only the parameter list; the device info and the switch state
        // are not fetched again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mDevice != null) {
                    loadDeviceParams();
                }
            }
        });


        // The spinner is turned on here because loadDeviceParams is started at the end of this
        // method; each of its callbacks turns the spinner off.
        mSwipeRefreshLayout.setRefreshing(true);


        if (mTriggerFlag == 0) {
            mSwitichStatusView.setImageResource(R.mipmap.ic_bf);
        } else {
            mSwitichStatusView.setImageResource(R.mipmap.ic_bf__sel);
        }
        // A tap sends the opposite of the current flag, e.g. mTriggerFlag 0 sends
        // switchProtection(1). The icon does not change until the server confirms, so a failed
        // request leaves the display as it was.
        mSwitichStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTriggerFlag == 0) {
                    switchProtection(1);
                } else {
                    switchProtection(0);
                }
            }
        });
        // EventBus throws if the same subscriber registers twice, so the guard keeps a repeat call
        // of initView2 from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        updateDeviceLogo();
        // The alarm and remove-alarm rows send the fixed operations Switch.On and Switch.Off
        // through controlAlarm.
        mAlarmlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                controlAlarm("Switch.On");
            }
        });
        mRemoveAlarmlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                controlAlarm("Switch.Off");
            }
        });

        if (mDevice != null) {
            loadDeviceParams();
        }

    }

    /**
     * Picks the logo and whether the switch row is shown, keyed only on device type. Types that no
     * case matches keep the logo and visibility set in the layout.
     */
    private void updateDeviceLogo() {
        if (mDevice != null) {
            switch (mDevice.getDeviceType()) {
                case 1200:
                    //网关: 1200
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_gatway);
                    mSwitchLayout.setVisibility(View.VISIBLE);
                    break;
                case 1204:
                    //燃气: 1204
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_natgas);
                    mSwitchLayout.setVisibility(View.GONE);
                    break;
                case 1203:
                    //烟雾: 1203
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_smoke);
                    mSwitchLayout.setVisibility(View.GONE);
                    break;
                case 1206:
                    //求助按钮：1206
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_sos);
                    mSwitchLayout.setVisibility(View.GONE);
                    break;
                case 1201:
                    //门磁: 1201
                    mDeviceLogoView.setImageResource(R.mipmap.ic_bf_door);
                    mSwitchLayout.setVisibility(View.VISIBLE);
                    break;
                case 1202:
                    //人体传感器: 1202
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_motion);
                    mSwitchLayout.setVisibility(View.VISIBLE);
                    break;
                case 1207:
                    //声光报警器：1207
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_soung);
                    mSwitchLayout.setVisibility(View.VISIBLE);

                    break;
                // Type 1205 shares the leak icon and hidden switch row with 1384.
                case 1205:
                case 1384:
                    //漏水: 1384
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_wleak);
                    mSwitchLayout.setVisibility(View.GONE);
                    break;
                case 1386:
                    //燃气: 1386
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_natgas);
                    mSwitchLayout.setVisibility(View.GONE);
                    break;
                case 1387:
                    //烟雾: 1387
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_smoke);
                    mSwitchLayout.setVisibility(View.GONE);
                    break;
                case 1388:
                    mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_soung);
                    mSwitchLayout.setVisibility(View.VISIBLE);

                default:
                    break;
            }


        }
    }

    /**
     * Called on the main thread when a FinishBufangTaskSelectEvent is posted; it only submits the
     * pending task and does not close anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishBufangTaskSelectEvent finishEvent) {
        submitSmartTask();
    }

    /**
     * Marks the view as destroyed and unregisters from EventBus, so no task submission is started
     * after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewDestroyed = true;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 控制设备
     *
     * @param operation: Switch.On/Switch.Off
     */
    private void controlAlarm(String operation) {
        // Does nothing without a device; otherwise the loading dialog is shown, and each of the
        // three callbacks below dismisses it.
        if (mDevice == null) {
            return;
        }
        showLoading();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", MyApp.getInstance().getLanguage());
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", mDevice.getDeviceId());
        params.put("operation", operation);

        // Unlike the other requests here, this one also sends the app language.
        HttpUtil.postMap(UrlConfig.controlSmartDeviceUrl, params
                , new Callback2<BaseResultBean>() {

                    @Override
                    public void onFailure(String message) {
                        dismissLoading();
                        ToastUtils.showToast(getString(R.string.control_failed));
                    }

                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        dismissLoading();
                        // A retCode of "0" counts as success; any other code shows the server's
                        // retMsg.
                        if ("0".equals(baseResultBean.getRetCode())) {
                            ToastUtils.showToast(getString(R.string.control_successfully));
                        } else {
                            ToastUtils.showToast(baseResultBean.getRetMsg());
                        }
                    }

                    // The raw-string callback is handled the same as a failure: the loading dialog
                    // is dismissed and a failure toast is shown.
                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        ToastUtils.showToast(getString(R.string.control_failed));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zywl_protection;
    }

    /**
     * Only delegates to the base class; the actual loading starts from initData through
     * tryLazyLoad.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * mDevice must be non-null here, since its id is read without a check. Only retCode "0" on a
     * live view builds the screen. Failure and raw responses show a toast, and a non-zero retCode
     * leaves the views unset.
     */
    protected void tryLazyLoad() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", mDevice.getDeviceId());
        HttpUtil.postMap(UrlConfig.querySmartDeviceInfoUrl, params
                , new Callback2<FamilyDeviceList.FamilyDevice>() {

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast(getString(R.string.get_device_info_failed));
                    }

                    @Override
                    public void onSuccess(FamilyDeviceList.FamilyDevice result) {
                        if ("0".equals(result.getRetCode()) && !mViewDestroyed) {
                            mDevice = result;
                            initView2();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        ToastUtils.showToast(getString(R.string.get_device_info_failed));
                    }
                });
    }

    /**
     * 切换布防
     *
     * @param flag 布防标志 0:撤防 1:布防
     */
    private void switchProtection(final int flag) {
        // Example: with the device disarmed, a tap calls this with flag 1. On retCode "0" the icon
        // becomes ic_bf__sel, mTriggerFlag and mDevice become 1, and the update is broadcast; any
        // other outcome leaves all three at 0.
        if (mDevice == null) {
            return;
        }
        showLoading();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", mDevice.getDeviceId());
        params.put("triggerFlag", flag);

        HttpUtil.postMap(UrlConfig.updateSmartDeviceInfoUrl, params
                , new Callback2<BaseResultBean>() {

                    // Failure and raw responses only dismiss the loading dialog, so the icon and
                    // flag keep their previous values.
                    @Override
                    public void onFailure(String message) {
                        dismissLoading();


                    }

                    @Override
                    public void onSuccess(BaseResultBean result) {
                        dismissLoading();
                        if ("0".equals(result.getRetCode())) {
                            if (flag == 0) {
                                mSwitichStatusView.setImageResource(R.mipmap.ic_bf);
                                ToastUtils.showToast("设备进入撤防状态");
                            } else {
                                mSwitichStatusView.setImageResource(R.mipmap.ic_bf__sel);
                                ToastUtils.showToast("设备进入布防状态");
                            }
                            mTriggerFlag = flag;
                            mDevice.setTriggerFlag(flag);
                            // The broadcast carries the device id narrowed to int along with the
                            // new flag. The React Native module is told only when both
                            // reactNativePackage and commModule exist.
                            EventBus.getDefault().post(new DeviceBufangStatusUpdateModel((int) mDevice.getDeviceId(), flag));
                            if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                                MyApp.getInstance().reactNativePackage.commModule.deviceBufangStatusUpdateEvent(new DeviceBufangStatusUpdateModel((int) mDevice.getDeviceId(), flag));
                            }
                        } else {
                            ToastUtils.showToast(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoading();

                    }
                });
    }

    /**
     * Takes the shared task from SmartTaskManager and returns at once if there is none. Otherwise
     * it fills in the user's token, user id and home id, fixes tvSync to 0 and the type to
     * ParamAssociatedTask, and posts the task as JSON while the refresh spinner is shown.
     */
    private void submitSmartTask() {

        final AddSmartTask task = SmartTaskManager.getInstance().getTask();
        if (task == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        task.setToken(userInfo.getToken());
        task.setUserId(userInfo.getUserId());
        task.setHomeId(userInfo.getHomeId());


        task.setTvSync(0);
        task.setTaskType("ParamAssociatedTask");

        HttpUtil.postJsonTyped(UrlConfig.addSmartTaskUrl, task.toJsonString()
                , BaseResultBean.class
                , new Callback2<BaseResultBean>() {

                    @Override
                    public void onFailure(String message) {

                        ToastUtils.showToast(getString(R.string.link_failed));
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(BaseResultBean result) {

                        // On success the manager gets a fresh empty AddSmartTask, so the next
                        // event does not resend this task. UpdateMyTaskEvent tells other
                        // listeners, and the parameter reload takes over turning off the spinner;
                        // without a device the spinner is turned off here.
                        if ("0".equals(result.getRetCode())) {
                            //添加成功

                            SmartTaskManager.getInstance().setTask(new AddSmartTask());
                            ToastUtils.showToast(getString(R.string.link_successfully));

                            EventBus.getDefault().post(new UpdateMyTaskEvent());
                            if (mDevice != null) {
                                loadDeviceParams();
                            } else {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);

                            ToastUtils.showToast(result.getRetMsg());
                        }

                    }

                    @Override
                    public void onResponse(String response) {
                        ToastUtils.showToast(getString(R.string.link_failed));
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });

    }


    /**
     * Callers must have checked that mDevice is non-null. The request asks for smartType 0 and
     * paramObject 0. Each outcome stops the spinner, and only retCode "0" touches the list, so
     * failures keep the last items shown.
     */
    private void loadDeviceParams() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetDeviceParamsRequestBean bean = new GetDeviceParamsRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setDeviceId(mDevice.getDeviceId());
        bean.setSmartType(0);
        bean.setParamObject(0);

        HttpUtil.postJsonTyped(UrlConfig.queryParamListUrl, bean.toJsonString()
                , GetDeviceParamsResultBean.class, new Callback2<GetDeviceParamsResultBean>() {
                    @Override
                    public void onFailure(String message) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(GetDeviceParamsResultBean bean) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        if ("0".equals(bean.getRetCode())) {
                            // Clearing first makes each reload replace the list instead of adding
                            // to it; a reply with no parameters leaves it empty.
                            mItems.clear();
                            mItems.addAll(bean.getParamList());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(bean.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        mSwipeRefreshLayout.setRefreshing(false);

                    }
                });
    }
}
