/*
 * Shows and toggles a single-channel switch device and its power usage. The base switch activity
 * supplies device, switchInfo, loadSwitchInfo and sendSwitchControl. refreshView paints channel 0
 * and the usage figures from switchInfo. Taps on either switch icon request the opposite state,
 * while status events pushed through EventBus repaint the same views and write the new state back
 * into switchInfo. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.CommonDeviceIntelligenceListActivity;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.smartSocket.SmartSocketElectricityActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchSingleKeyActivity extends BaseSwitchActivity implements View.OnClickListener {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left_status)
    TextView mTvLeftStatus;
    @BindView(R.id.iv_left_switch)
    ImageView mIvLeftSwitch;
    @BindView(R.id.tv_left_status_switch)
    TextView mTvLeftStatusSwitch;
    @BindView(R.id.maskview)
    View maskview;
    @BindView(R.id.tvDayUse)
    TextView tvDayUse;
    @BindView(R.id.tvMonthUse)
    TextView tvMonthUse;
    @BindView(R.id.tvPower)
    TextView tvPower;

    @Override
    protected void showMoreMenu() {
        // Builds one map per title, keyed "title", which SimpleAdapter puts into each row's
        // tv_title view.
        String[] content = new String[]{getString(R.string.more_feature), getString(R.string.logs), getString(R.string.intelligence)};
        List<Map<String,Object>> data = new ArrayList<>();
        for(int i =0;i<content.length;i++){
            Map<String,Object> map = new HashMap<>();
            map.put("title",content[i]);
            data.add(map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this,data,R.layout.item_switch_more,new String[]{"title"},new int[]{R.id.tv_title});
        DialogPlus.newDialog(this).setAdapter(simpleAdapter).setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Positions follow the order of content: 0 opens settings, 1 the alarm
                        // logs, 2 the intelligence list for this device id.
                        switch (position){
                            case 0:
                                CommonSettingsActivity.start2(mContext, device);
                                break;

                            case 1:
                                SwitchAlarmInfoActivity.launch(mContext, device);
                                break;

                            case 2:
                                CommonDeviceIntelligenceListActivity.start(mContext, device.getDeviceId());
                                break;
                        }
                        // Dismisses for every position, including one that matches no case.
                        dialog.dismiss();
                    }
                }
        ).setExpanded(false).setGravity(Gravity.TOP).create().show();
    }

    private void init() {

    }

    @Override
    protected void refreshView() {
        // Without switchInfo nothing is drawn, so the views keep whatever they showed before.
        if (switchInfo != null) {

            // Only status 1 counts as on; 0 or any other value shows the closed icons, the closed
            // text and the mask.
            boolean isOn = switchInfo.getChannel0Status() == 1;
            mIvLeft.setImageResource(isOn ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
            mTvLeftStatus.setText(isOn ? getString(R.string.already_opened) : getString(R.string.already_closed));

            mIvLeftSwitch.setImageResource(isOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            mTvLeftStatusSwitch.setTextColor(isOn ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));


            // The mask covers the control while the channel is off and is removed while it is on.
            maskview.setVisibility(isOn ? View.GONE : View.VISIBLE);

            // 用电量信息
            tvDayUse.setText(getString(R.string.currentDayUse, valueOrZero(switchInfo.getDayPowerConsumed())));
            // Each reading passes through valueOrZero before it is formatted into its string
            // resource.
            tvMonthUse.setText(getString(R.string.eleMonthUse, valueOrZero(switchInfo.getMonthPowerConsumed())));
            tvPower.setText(getString(R.string.socketPower, valueOrZero(switchInfo.getPower())));
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_left_switch, R.id.tvDayUse, R.id.tvMonthUse})
    @Override
    public void onClick(View v) {
        // The base onClick runs first for every click, before this class handles its own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.iv_left_switch:
                // With no loaded state, a tap only requests the state, so that first tap does not
                // toggle anything.
                if (switchInfo == null) {
                    loadSwitchInfo();
                } else {
                    // Sends the opposite of the current state: status 1 sends false, and 0 or any
                    // other value sends true.
                    sendSwitchControl(true, switchInfo.getChannel0Status() != 1);
                }
                break;

            case R.id.tvDayUse: {
                Intent intent1 = new Intent(mContext, SmartSocketElectricityActivity.class);
                // The usage screen gets operateType 0 from the day entry and 2 from the month
                // entry, with no device in the intent.
                intent1.putExtra("operateType", 0);
                startActivity(intent1);
                break;
            }
            case R.id.tvMonthUse: {
                Intent intent1 = new Intent(mContext, SmartSocketElectricityActivity.class);
                intent1.putExtra("operateType", 2);
                startActivity(intent1);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_single_key);
        unbinder = ButterKnife.bind(this);

        // device is read straight after super.onCreate, so it must already be non-null here; types
        // 32, 1361 and 43 set a title, and any other type sets none.
        switch (device.getDeviceType()) {
            case 32:
            case 1361:
                initTitle(getString(R.string.switch_neutral_single));
                break;

            case 43:
                initTitle(getString(R.string.switch_ctrlln_single));
                break;
        }
        init();
        // Checking first avoids the exception EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops pushed events from reaching this finished activity and its released
        // views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivers events on the UI thread, so views can be changed whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangedByPush(DeviceStatusUpdateModel model) {
        if (model != null) {
            // Events for other devices are ignored.
            if (model.getDeviceId() == device.getDeviceId()) {
                if (!TextUtils.isEmpty(model.getCurrentStatus())) {
                    try {
                        boolean isLeftOn = false;
                        // A status containing the first marker turns the channel on; one
                        // containing the second marker, or neither marker, leaves it off.
                        if (model.getCurrentStatus().contains("设备打开")) {
                            isLeftOn = true;
                        } else if (model.getCurrentStatus().contains("设备关闭")) {
                            isLeftOn = false;
                        }

                        mIvLeft.setImageResource(isLeftOn ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
                        mTvLeftStatus.setText(isLeftOn ? getString(R.string.already_opened) : getString(R.string.already_closed));

                        mIvLeftSwitch.setImageResource(isLeftOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                        mTvLeftStatusSwitch.setTextColor( isLeftOn ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));

                        maskview.setVisibility(isLeftOn ? View.GONE : View.VISIBLE);
                        // Keeping switchInfo in step makes the next tap toggle from the pushed
                        // state instead of the old one.
                        if (switchInfo != null) {
                            switchInfo.setChannel0Status(isLeftOn ? 1 : 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Passes the device under the key "datas", the same key WirelessSwitchActivity uses.
     */
    public static void launch(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, SwitchSingleKeyActivity.class);
        intent.putExtra("datas", device);
        context.startActivity(intent);
    }

    public static void launchNewTask(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, SwitchSingleKeyActivity.class);
        intent.putExtra("datas", device);
        // NEW_TASK lets the screen start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
