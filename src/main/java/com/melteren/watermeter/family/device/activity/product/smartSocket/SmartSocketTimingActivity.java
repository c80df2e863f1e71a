/*
 * Shows the power timers of the user's current smart socket device and lets the user add, edit,
 * delete and switch them on or off. loadTimers posts the user's token, user id and device id, then
 * either shows the empty placeholder or fills the RecyclerView through refreshAdapter. Row taps
 * open SmartSocketAddTimingActivity in edit mode, long presses delete a timer, and the status
 * control sends the timer back with its status flipped. A successful status change posts an
 * UpdateEvent of type 300, and this activity, subscribed on EventBus between init and onDestroy,
 * reloads the list when it receives that type.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.SocketTimingAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.TimerList;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能插座定时页面
 */
public class SmartSocketTimingActivity extends BaseActivity {

    @BindView(R.id.ll_noTiming)
    LinearLayout llNoTiming;
    @BindView(R.id.rvTiming)
    RecyclerView rvTiming;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;

    /**
     * Read once in init; supplies the token, user id and device id sent with every request on this
     * screen.
     */
    private UserInfo userInfo;
    private SocketTimingAdapter adapter;
    /**
     * Replaced by each successful load; the adapter listeners index into it by row position, and
     * deleteTimer removes entries from it in place.
     */
    private List<TimerList.PlugTimer> timers;
    private String[] weekNames;//星期的名字：一、二。。。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_timing);
        // Binding has to happen before init, because the callbacks started by loadTimers change
        // the visibility of the bound views.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_socket_timing, getString(R.string.power_timing));
        init();
    }

    private void init() {
        // Registered before the first load so that a type 300 event posted while this screen
        // exists triggers a reload; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        weekNames = mContext.getResources().getStringArray(R.array.week);
        userInfo = MyApp.getInstance().getUserInfo();
        loadTimers();
    }

    /**
     * 获取定时列表
     */
    private void loadTimers() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", userInfo.getDeviceId());
        HttpUtil.postMap(UrlConfig.getSmartDeviceTimerListUrl, map, new Callback2<TimerList>() {
            @Override
            public void onSuccess(TimerList timerList) {
                timers = timerList.getTimerList();

                // A null list from the server is handled the same as an empty one, so the
                // placeholder shows instead of the RecyclerView.
                if(timers == null || timers.size() == 0){
                    llNoTiming.setVisibility(View.VISIBLE);
                    rvTiming.setVisibility(View.GONE);
                }else{
                    llNoTiming.setVisibility(View.GONE);
                    rvTiming.setVisibility(View.VISIBLE);
                    refreshAdapter();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                // The onResponse callback shows the generic network error toast rather than the
                // server message.
                ToastUtils.showToast(getString(R.string.netWorkError));
            }
        });
    }

    /**
     * 刷新adapter
     */
    private void refreshAdapter() {
        // The adapter, layout manager and swipe touch listener are set up only on the first
        // non-empty load; touch listeners accumulate, so adding one on every reload would register
        // several. If the first load is empty, the adapter stays null until a later load returns
        // timers.
        if (adapter == null) {
            adapter = new SocketTimingAdapter(mContext, timers, false);
            rvTiming.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(mContext));
            rvTiming.setLayoutManager(new LinearLayoutManager(mContext));
            rvTiming.setAdapter(adapter);
            adapter.setListeners(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads the timers field at click time, so after a reload it indexes the
                    // newest list.
                    TimerList.PlugTimer timer = timers.get(position);
                    Intent intent = new Intent(mContext,SmartSocketAddTimingActivity.class);
                    // Edit mode passes operateType 2 and the timer itself as "object"; the add
                    // button starts the same screen with no extras.
                    intent.putExtra("operateType",2);
                    intent.putExtra("object", timer);
                    startActivity(intent);
                }
            }, new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    deleteTimer(position);
                }
            }, new SocketTimingAdapter.StatusClickListener() {
                @Override
                public void onStatusClick(int position) {
                    // Positions outside the current list are ignored, for example a click arriving
                    // after the list was replaced by a shorter one.
                    if(position >= 0 && timers.size() > position){
                        switchTimerStatus(timers.get(position));
                    }
                }
            });
        } else {
            // Later loads only hand the new list to the existing adapter.
            adapter.setTimers(timers);
        }
    }

    @OnClick(R.id.imgAdd)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgAdd://添加定时
                Intent intent = new Intent(mContext,SmartSocketAddTimingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        LogUtils.logError(" Event type = " + event.getType());
        // Type 300 is what switchTimerStatus posts after a successful update, so a toggle reloads
        // the whole list from the server rather than patching the row locally.
        switch (event.getType()) {
            case 300:
                loadTimers();//刷新定时列表
                break;
        }
    }

    /**
     * 删除定时
     * @param position
     */
    private void deleteTimer(final int position){
        // A long press deletes at once, with no confirmation. The row is removed locally only
        // after retCode "0", using the timer captured when the item was pressed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", userInfo.getDeviceId());
        final TimerList.PlugTimer timer = timers.get(position);
        map.put("timerId",timer.getTimerId());
        HttpUtil.postMap(UrlConfig.deleteSmartDeviceTimerUrl, map,new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.delete_timing_successfully));
                    // The index is looked up again because the list may have been reloaded or
                    // shifted while the request ran; if the timer is no longer in it, indexOf
                    // returns -1 and nothing is removed.
                    int index = timers.indexOf(timer);
                    if (index >= 0) {
                        timers.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                    // Deleting the last row swaps the list for the empty placeholder, matching
                    // what loadTimers shows for an empty result.
                    if (timers.isEmpty()) {
                        llNoTiming.setVisibility(View.VISIBLE);
                        rvTiming.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * 切换定时状态
     * @param timer
     */
    private void switchTimerStatus(TimerList.PlugTimer timer) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId",userInfo.getDeviceId());
        // The full timer is resent with only the status changed, so repeat, start and end times
        // stay as loaded.
        map.put("repeat",timer.getRepeat());
        map.put("startTime",timer.getStartTime());
        map.put("timerId",timer.getTimerId());
        map.put("endTime",timer.getEndTime());
        // Status 0 becomes 1 and any other value becomes 0; for example status 1 is sent as 0, and
        // status 2 is also sent as 0.
        map.put("status",timer.getStatus() == 0?1:0);
        // The progress dialog is hidden in each of the three callbacks, so it closes on success,
        // failure or response alike.
        showProgressDialog(getString(R.string.submiting));
        HttpUtil.postMap(UrlConfig.updateSmartDeviceTimerUrl, map, new Callback2<TimerList>() {
            @Override
            public void onSuccess(TimerList timerList) {
                hideProgressDialog();
                if ("0".equals(timerList.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.modify_successfully));
                    // The list is not updated here; it is refreshed through the type 300 event
                    // handled in onMessageEvent.
                    EventBus.getDefault().post(new UpdateEvent(300));
                }else{
                    ToastUtils.showToast(timerList.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }
}
