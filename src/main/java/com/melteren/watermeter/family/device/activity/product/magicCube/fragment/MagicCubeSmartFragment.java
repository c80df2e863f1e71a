/*
 * Shows the smart tasks for a device. initData inflates an empty view, resolves the device id,
 * finds the RecyclerView and calls requestSmartTasks. That posts a form with token, userId, a
 * fixed version, deviceId and homeId. If retCode is "0", the returned list (empty when null) is
 * shown through setupList; any other code only shows the server message. On failure it shows the
 * error, and builds an empty list only if no adapter exists yet, so the empty view appears on
 * first load while an existing list stays.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.IntelligenceTaskAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.Intelligence.bean.SmartTaskList;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MagicCubeSmartFragment extends BaseSimpleActivity {

    private FamilyDeviceList.FamilyDevice device;
    private UserInfo userInfo;
    private long deviceId;
    /**
     * Replaced on each successful response and never null by the time setupList reads it.
     */
    private List<SmartTaskList.SmartTask> smartTasks;
    private RecyclerView recyclerView;
    private IntelligenceTaskAdapter adapter;
    private View emptyView;

    /**
     * The device goes under "object", the same key initData reads back.
     */
    public static MagicCubeSmartFragment newInstance(FamilyDeviceList.FamilyDevice device) {
        MagicCubeSmartFragment fragment = new MagicCubeSmartFragment();
        Bundle args = new Bundle();
        args.putParcelable("object", device);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestSmartTasks() {
        userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("token", userInfo.getToken());
        maps.put("userId", userInfo.getUserId());
        maps.put("version", "1.0.0");
        maps.put("deviceId", deviceId);
        maps.put("homeId", userInfo.getHomeId());
        HttpUtil.postMap(UrlConfig.getSmartTaskListUrl, maps, new Callback2<SmartTaskList>() {
            @Override
            public void onSuccess(SmartTaskList response) {
                // Any other code leaves the current list unchanged and only shows the server's
                // message.
                if ("0".equals(response.getRetCode())) {
                    smartTasks = response.getSmartTaskList();
                    if (smartTasks == null) {
                        smartTasks = new ArrayList<>();
                    }
                    setupList();
                } else {
                    ToastUtils.showMessage(response.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                // A raw string response is handled as a failure with a generic message.
                onFailure(getString(R.string.datas_get_failed));
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showMessage(error);
                // An empty list is built only when none is shown yet, so a later failure keeps the
                // tasks already displayed.
                if (adapter == null) {
                    smartTasks = new ArrayList<>();
                    setupList();
                }
            }
        });
    }

    /**
     * Creates a new layout manager and adapter each time, replacing whatever the RecyclerView
     * held.
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new IntelligenceTaskAdapter(smartTasks);
        // The adapter shows emptyView in place of rows when smartTasks is empty.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter2, View view, int position) {
            }
        });
    }

    @Override
    protected void initData() {
        // Inflated with no parent so the adapter can attach it.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.smart_list_empty_view, null);
        userInfo = MyApp.getInstance().getUserInfo();
        if (getArguments() != null) {
            device = getArguments().getParcelable("object");
        }
        // With no device, the id falls back to the logged-in user's device id.
        if (device == null) {
            deviceId = userInfo.getDeviceId();
        } else {
            deviceId = device.getDeviceId();
        }
        // Assigned before the request, because both callback paths call setupList, which uses
        // recyclerView.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        requestSmartTasks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magic_cube_smart;
    }

}
