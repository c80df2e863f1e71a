/*
 * Shows the outside-weather parameters fetched from the server and opens the condition-select
 * screen for the one the user taps. A caller uses start or startEdit to put the mode extras.
 * onCreate reads the user, the edit flag and the edit position, then calls init. init builds the
 * list adapter and requests the parameters, and a successful reply replaces the list in place.
 * While open, the activity listens on EventBus so that a FinishTaskSelectEvent closes it, and it
 * stops listening in onDestroy.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceParamAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsResultBean;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 气象变化详情页面
 */
public class WeatherChangeActivity extends BaseActivity {
    @BindView(R.id.rlSunrise)
    RelativeLayout rlSunrise;
    @BindView(R.id.rlOutTemp)
    RelativeLayout rlOutTemp;
    @BindView(R.id.rlOutHumidity)
    RelativeLayout rlOutHumidity;
    @BindView(R.id.rlPM)
    RelativeLayout rlPM;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read in onCreate before init runs, because loadDeviceParams needs its token and user id
     * straight away.
     */
    private UserInfo userInfo;

    /**
     * Starts empty and is reassigned on a successful load; the click listener reads this field, so
     * taps index into whichever list was loaded last.
     */
    private List<ParamItem> paramList = new ArrayList<>();
    private BaseQuickAdapter adapter;

    private static final String EXTRA_CREATE_TASK_CONTINUE_ADD_CONDITION = "create_task_page_continue_add_condition";
    private static final String EXTRA_IS_EDIT = "is_edit";
    private static final String EXTRA_EDIT_POSITION = "edit_position";
    /**
     * When started through startEdit this is forced to true, but only the non-edit path reads it.
     */
    private boolean continueAddCondition = false;
    private boolean isEdit = false;
    /**
     * Stays -1 when the screen is opened through start, where isEdit is false and the value is
     * never used.
     */
    private int editPosition = -1;

    private void init() {
        continueAddCondition = getIntent().getBooleanExtra(EXTRA_CREATE_TASK_CONTINUE_ADD_CONDITION, false);
        adapter = new DeviceParamAdapter(paramList, (ArrayList) paramList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with no sub-parameter list are ignored on tap, so only items that have
                // options open the select screen.
                if (paramList.get(position) != null && paramList.get(position).getParamList() != null) {
                    openConditionSelect(paramList.get(position).getParamName(), paramList.get(position));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        loadDeviceParams();
    }


    private void loadDeviceParams() {
        GetDeviceParamsRequestBean paramsRequestBean = new GetDeviceParamsRequestBean();
        paramsRequestBean.setToken(userInfo.getToken());
        paramsRequestBean.setUserId(userInfo.getUserId());
        // Fixed query values sent with every request from this screen.
        paramsRequestBean.setSmartType(0);
        paramsRequestBean.setParamObject(1);
        HttpUtil.postJsonTyped(UrlConfig.queryParamListUrl, paramsRequestBean.toJsonString(), GetDeviceParamsResultBean.class, new Callback2<GetDeviceParamsResultBean>() {
            @Override
            public void onSuccess(GetDeviceParamsResultBean bean) {
                // A retCode of "0" means success; any other code only shows the server message and
                // leaves the current list on screen.
                if ("0".equals(bean.getRetCode())) {
                    // The field and the adapter are pointed at the same new list, which keeps
                    // click positions aligned with the rows shown.
                    paramList = bean.getParamList();
                    adapter.setNewData(paramList);
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            // On a raw response nothing is shown; on failure the message is shown. The list stays as it was.
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


    /**
     * Any FinishTaskSelectEvent posted while this screen is registered closes it on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishTaskSelectEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_change);

        // Views must be bound before init, which uses recyclerView.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_weather_change, getString(R.string.outside_weather));
        userInfo = MyApp.getInstance().getUserInfo();

        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        editPosition = getIntent().getIntExtra(EXTRA_EDIT_POSITION, -1);

        init();

        // The guard avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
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

    public static void start(Context context, boolean continueAddCondition) {
        Intent intent = new Intent(context, WeatherChangeActivity.class);
        intent.putExtra(EXTRA_CREATE_TASK_CONTINUE_ADD_CONDITION, continueAddCondition);
        context.startActivity(intent);
    }

    /**
     * Edit mode always sets the continue flag too, and passes the position of the condition being
     * edited.
     */
    public static void startEdit(Context context, int position) {
        Intent intent = new Intent(context, WeatherChangeActivity.class);
        intent.putExtra(EXTRA_CREATE_TASK_CONTINUE_ADD_CONDITION, true);
        intent.putExtra(EXTRA_IS_EDIT, true);
        intent.putExtra(EXTRA_EDIT_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * In edit mode the edit position is forwarded; otherwise the continue-adding flag is.
     */
    private void openConditionSelect(String paramName, ParamItem paramItem) {
        if (isEdit) {
            ConditionSelectActivity.startForEdit(mContext, paramName, paramItem, editPosition);
        } else {
            ConditionSelectActivity.startWithContinue(mContext, paramName, paramItem, continueAddCondition);
        }
    }
}
