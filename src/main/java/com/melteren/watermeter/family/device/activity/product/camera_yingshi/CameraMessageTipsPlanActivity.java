/*
 * Shows and edits a camera device's message-reminder time plans: the device arrives as the
 * "object" intent extra, the plans are queried from the server, and the result drives a master
 * switch, a visibility-toggled content area and a swipeable list. Each server reply passes through
 * planResult, then refreshPlanView copies its plan list into timePlanList and hands it to the
 * adapter. Toggling the switch, long-pressing a row (delete) or a posted
 * AddMessagePlanSuccessEvent each trigger a request and then a re-render. onCreate must read the
 * device before init, because every request reads its device id.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.CameraMessageTipsPlanAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeleteMessagePlanRequestBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetMessageInfoRequestBean;
import com.melteren.watermeter.bean.GetMessagePlanResultBean;
import com.melteren.watermeter.bean.SetMessageInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.event.AddMessagePlanSuccessEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/************************************************************************
 * 描述 摄像头消息提醒设置 */
public class CameraMessageTipsPlanActivity extends BaseActivity {

    private static final String TIME_PLAN_STATUS_KEY = "time_plan_status";

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_noTiming)
    LinearLayout llNoTiming;
    @BindView(R.id.rvTiming)
    RecyclerView rvTiming;
    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.checkbox_message_tips_plan)
    CheckBox checkbox_message_tips_plan;

    private CameraMessageTipsPlanAdapter adapter;
    /**
     * Rows shown by the adapter; refreshPlanView refills it from planResult, so item-click
     * positions index into the same order as planResult's plan list.
     */
    private List<GetMessagePlanResultBean.TimePlanListBean> timePlanList = new ArrayList<>();
    private UserInfo user;
    /**
     * Last successful query result, null until the first load succeeds; the delete and switch
     * callbacks change it in place and re-render from it instead of querying again.
     */
    private GetMessagePlanResultBean planResult;

    /**
     * Null when the extra is absent, in which case init does nothing and the screen stays empty.
     */
    private FamilyDeviceList.FamilyDevice device;

    private void init() {

        // Everything below sends or prepares requests that call device.getDeviceId(), so it is
        // skipped without a device.
        if (null != device) {
            user = MyApp.getInstance().getUserInfo();
            setupPlanAdapter();
            loadTimePlans();
            //设置开关的点击事件
            checkbox_message_tips_plan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // refreshPlanView calls setChecked, which also fires this listener; only a
                    // physical press sends a request, so applying the server's value does not post
                    // it straight back.
                    if (buttonView.isPressed()) {
                        if (isChecked) {
                            updateTimePlan(1);
                        } else {
                            updateTimePlan(0);
                        }
                    }
                }
            });

        }
    }

    /**
     * A timePlan of 1 checks the switch and shows the list area; any other value, such as 0,
     * unchecks it and hides the area, though the list is still refilled.
     */
    private void refreshPlanView() {
        if (null != planResult) {
            if (planResult.getTimePlan() == 1) {
                checkbox_message_tips_plan.setChecked(true);
                ll_content.setVisibility(View.VISIBLE);
            } else {
                checkbox_message_tips_plan.setChecked(false);
                ll_content.setVisibility(View.GONE);
            }
            // Clearing and refilling keeps the same list object the adapter received when it was
            // constructed.
            timePlanList.clear();
            timePlanList.addAll(planResult.getTimePlanList());
            setupPlanAdapter();
        }
    }

    @OnClick({R.id.ll_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // Passes null as the plan, whereas an item click in setupPlanAdapter passes the
                // tapped row's bean.
                AddTipsPlanActivity.start(mContext,device,null);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_message_tips_plan);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_socket_timing, getString(R.string.message_tips_plan));
        com.gyf.barlibrary.ImmersionBar.with(this).keyboardEnable(true).statusBarColor(R.color.bg_new_two).fitsSystemWindows(true).init();
        if (null != mTitleView) {
            mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_new_two));
        }
        diver.setVisibility(View.GONE);
        if (null != mTitleName) {
            mTitleName.setTextColor(getResources().getColor(R.color.white));
        }
        imgBack.setImageResource(R.mipmap.ic_back_two);
        // Read after binding but before init, which depends on it.
        device = getIntent().getParcelableExtra("object");

        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so loadTimePlans can show its dialog and update views
     * directly; the whole list is fetched again rather than merged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddMessagePlanSuccessEvent event) {
        loadTimePlans();
    }


    /**
     * position is the adapter index of the long-pressed row; on success the same index is removed
     * from planResult's list, which matches timePlanList because refreshPlanView copies it in
     * order. For example, long-pressing the third row removes index 2, and the refresh then shows
     * the remaining rows.
     */
    private void deleteTimePlan(int timePlanId, final int position) {

        showProgressDialog();

        UserInfo user = MyApp.getInstance().getUserInfo();

        DeleteMessagePlanRequestBean requestBean = new DeleteMessagePlanRequestBean();
        requestBean.setToken(user.getToken());
        requestBean.setUserId(user.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setTimePlanId(timePlanId);


        HttpUtil.postJsonTyped(UrlConfig.deleteHardwareTimePlanUrl
                , requestBean.toJsonString(), BaseResultBean.class,
                new Callback2<BaseResultBean>() {

                    @Override
                    public void onFailure(String message) {
                        hideProgressDialog();
                        ToastUtils.showToast("" + message);
                    }

                    @Override
                    public void onSuccess(BaseResultBean result) {
                        hideProgressDialog();
                        // Only a retCode of "0" is treated as success; any other code leaves the
                        // list untouched and shows retMsg.
                        if ("0".equals(result.getRetCode())) {
                            planResult.getTimePlanList().remove(position);
                            refreshPlanView();
                        } else {
                            ToastUtils.showToast(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String json) {
                        hideProgressDialog();
                        ToastUtils.showToast("" + json);
                    }
                });

    }

    /**
     * Called from init, after a plan is added, and after a successful switch change when nothing
     * was loaded yet; each success replaces planResult entirely.
     */
    private void loadTimePlans() {
        showProgressDialog();

        UserInfo user = MyApp.getInstance().getUserInfo();

        GetMessageInfoRequestBean requestBean = new GetMessageInfoRequestBean();
        requestBean.setToken(user.getToken());
        requestBean.setUserId(user.getUserId());
        requestBean.setDeviceId(device.getDeviceId());

        HttpUtil.postJsonTyped(UrlConfig.queryHardwareTimePlanUrl
                , requestBean.toJsonString(), GetMessagePlanResultBean.class,
                new Callback2<GetMessagePlanResultBean>() {

                    @Override
                    public void onFailure(String message) {
                        hideProgressDialog();
                        ToastUtils.showToast("" + message);
                    }

                    @Override
                    public void onSuccess(GetMessagePlanResultBean result) {
                        hideProgressDialog();
                        if ("0".equals(result.getRetCode())) {
                            // Stored before the refresh because refreshPlanView reads the field,
                            // not the callback argument.
                            planResult = result;
                            refreshPlanView();
                        } else {
                            ToastUtils.showToast(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String json) {
                        hideProgressDialog();
                        ToastUtils.showToast("" + json);
                    }
                });

    }

    /**
     * init calls this before any data arrives, building the adapter around the still-empty list;
     * later calls from refreshPlanView only pass the current list via setPlans.
     */
    private void setupPlanAdapter() {
        if (null == adapter) {
            adapter = new CameraMessageTipsPlanAdapter(mContext, timePlanList);
            // Added once with the adapter; repeating this on every refresh would stack several
            // swipe listeners on the same RecyclerView.
            rvTiming.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(mContext));

            rvTiming.setLayoutManager(new LinearLayoutManager(mContext));
            rvTiming.setAdapter(adapter);

            adapter.setListeners(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    GetMessagePlanResultBean.TimePlanListBean bean = timePlanList.get(position);
                    AddTipsPlanActivity.start(mContext,device,bean);
                }
            }, new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View v, int position) {
                    // The delete request is sent straight from the long press with the row's plan
                    // id and its position.
                    GetMessagePlanResultBean.TimePlanListBean bean = timePlanList.get(position);
                    deleteTimePlan(bean.getTimePlanId(),position);
                }
            }, new CameraMessageTipsPlanAdapter.PositionListener() {
                @Override
                public void onPosition(int position) {
                }
            });
        } else {
            adapter.setPlans(timePlanList);
        }
    }

    /**
     * Stores the device under "object", the key onCreate reads back with getParcelableExtra.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {

        Intent starter = new Intent(context, CameraMessageTipsPlanActivity.class);
        starter.putExtra("object", device);
        context.startActivity(starter);
    }

    /***
     * 设置消息提醒计划开关
     * @param value
     */
    private void updateTimePlan(final Integer value) {
        // value is 1 to enable and 0 to disable. On a "0" retCode only the local flag changes and
        // the view is refreshed; the plan list is fetched again only if none was loaded yet.
        showProgressDialog();
        UserInfo user = MyApp.getInstance().getUserInfo();
        SetMessageInfoRequestBean requestBean = new SetMessageInfoRequestBean();
        requestBean.setToken(user.getToken());
        requestBean.setUserId(user.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        // The server is told the new switch state; planResult is only changed after it answers
        // with "0".
        requestBean.setTimePlan(value);

        HttpUtil.postJsonTyped(UrlConfig.setMessageRemindUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtils.showToast(message + "");
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    if (null != planResult) {
                        planResult.setTimePlan(value);
                        refreshPlanView();
                    } else {
                        // With no earlier result, the switch position and list both come from this
                        // fresh query.
                        loadTimePlans();
                    }
                } else {
                    // On a non-"0" code the checkbox keeps the state the user pressed, since
                    // nothing resets it here.
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String json) {
                hideProgressDialog();
                ToastUtils.showToast(json + "");
            }
        });
    }

}
