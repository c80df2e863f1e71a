/*
 * Deprecated screen that switches one smart task on or off on the server. onCreate reads the task
 * from the "object" extra, and init reads the cached user info and a companion AddSmartTask from
 * "object2". Tapping open or close posts the chosen status. A "0" return code then opens
 * CreateTaskActivity carrying both objects, while any other code or a request failure shows a
 * toast.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.SmartTaskList;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

/**
 * 开关任务 界面
 *
 */
@Deprecated
public class SwitchTaskActivity extends BaseActivity {

    /**
     * Values sent as the "status" parameter: 0 closes the task and 1 opens it.
     */
    private static final int STATUS_CLOSE = 0;
    private static final int STATUS_OPEN = 1;

    private static final int DEFAULT_STATUS = STATUS_OPEN;

    private SmartTaskList.SmartTask smartTask;

    private UserInfo userInfo;
    private AddSmartTask addSmartTask;

    /**
     * 更新任务状态
     *
     * @param status 要更新的状态
     */
    private void updateTaskStatus(int status) {
        // Needs userInfo, smartTask and addSmartTask to be set, which onCreate and init do before
        // any click can arrive.
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", userInfo.getToken());
        param.put("userId", userInfo.getUserId());
        param.put("version", "1.0.0");
        param.put("taskId", smartTask.getTaskId());
        param.put("status", status);
        HttpUtil.postMap(UrlConfig.operateSmartTaskUrl, param, new Callback2<BaseResultBean>() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    Intent addTask = new Intent(mContext, CreateTaskActivity.class);
                    // The task id is copied onto addSmartTask so that the next screen receives it
                    // paired with the task.
                    addSmartTask.setTaskId(smartTask.getTaskId());
                    addTask.putExtra("object", smartTask);
                    addTask.putExtra("object2", addSmartTask);
                    startActivity(addTask);
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String errString) {
                ToastUtils.show(errString);
            }
        });
    }

    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        addSmartTask = getIntent().getParcelableExtra("object2");
    }

    @OnClick({R.id.tvTaskOpen, R.id.tvTaskClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTaskClose:
                updateTaskStatus(STATUS_CLOSE);
                break;
            case R.id.tvTaskOpen:
                updateTaskStatus(STATUS_OPEN);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_task);
        unbinder = ButterKnife.bind(this);
        // Read before the title is set, since the task name becomes the title; if the "object"
        // extra is missing, the getTaskName call below throws a NullPointerException.
        smartTask = getIntent().getParcelableExtra("object");
        setNormalTitleView(R.id.title_switch_task, smartTask.getTaskName(), R.color.white, R.color.white);
        init();
    }

}
