/*
 * Shows a two-key switch with left and right channels, power-use figures and a drop-down menu at
 * the top. It builds on BaseSwitchActivity, which holds the device, the cached switchInfo and the
 * loading and control calls. refreshView paints both keys from switchInfo, and a tap on either key
 * sends the opposite of its cached state. Push events from EventBus repaint one key and write its
 * new state back into switchInfo, so the next tap toggles from that state. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy; start and startNewTask pass the device
 * under the "datas" extra.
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
import com.melteren.watermeter.event.DeviceReNameEvent;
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

public class SwitchDoubleKeyActivity extends BaseSwitchActivity implements View.OnClickListener {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left_status)
    TextView mTvLeftStatus;
    @BindView(R.id.iv_left_switch)
    ImageView mIvLeftSwitch;
    @BindView(R.id.tv_left_status_switch)
    TextView mTvLeftStatusSwitch;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right_status)
    TextView mTvRightStatus;
    @BindView(R.id.iv_right_switch)
    ImageView mIvRightSwitch;
    @BindView(R.id.tv_right_status_switch)
    TextView mTvRightStatusSwitch;

    @BindView(R.id.maskview_left)
    View maskviewLeft;
    @BindView(R.id.maskview_right)
    View maskviewRight;
    @BindView(R.id.tvDayUse)
    TextView tvDayUse;
    @BindView(R.id.tvMonthUse)
    TextView tvMonthUse;
    @BindView(R.id.tvPower)
    TextView tvPower;

    /**
     * Menu rows are built from the items array in order, and the click switch relies on those
     * positions: 0 opens settings, 1 the alarm log and 2 the intelligence list. Inserting or
     * reordering items means changing both together.
     */
    @Override
    protected void showMoreMenu() {
        String[] items = new String[]{getString(R.string.more_feature), getString(R.string.logs), getString(R.string.intelligence)};
        List<Map<String, String>> arrLanDevice = new ArrayList<Map<String, String>>();
        for (int i = 0; i < items.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("title", items[i]);
            arrLanDevice.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, arrLanDevice, R.layout.item_switch_more,
                new String[]{"title"}, new int[]{R.id.tv_title});
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(adapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus menuDialog, Object o, View view, int i) {
                        switch (i) {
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
                        // The dialog closes after every row tap, including positions with no case.
                        menuDialog.dismiss();
                    }
                })
                .setExpanded(false)
                .setGravity(Gravity.TOP)
                .create();

        dialog.show();
    }

    /**
     * Does nothing until switchInfo is loaded. A channel status of exactly 1 counts as open; any
     * other value is drawn as closed, with that key's mask view shown. For example, channel0Status
     * 1 and channel1Status 0 shows the left key on and unmasked, and the right key off and masked.
     * Usage figures pass through valueOrZero before being formatted into their strings.
     */
    @Override
    protected void refreshView() {
        if (switchInfo != null) {
            boolean isLeftOpen = switchInfo.getChannel0Status() == 1;
            boolean isRightOpen = switchInfo.getChannel1Status() == 1;

            mIvLeft.setImageResource(isLeftOpen ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
            mTvLeftStatus.setText(isLeftOpen ? getString(R.string.already_opened) : getString(R.string.already_closed));
            mIvLeftSwitch.setImageResource(isLeftOpen ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            mTvLeftStatusSwitch.setTextColor(isLeftOpen ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));
            maskviewLeft.setVisibility(isLeftOpen ? View.GONE : View.VISIBLE);

            mIvRight.setImageResource(isRightOpen ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
            mTvRightStatus.setText(isRightOpen ? getString(R.string.already_opened) : getString(R.string.already_closed));
            mIvRightSwitch.setImageResource(isRightOpen ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            mTvRightStatusSwitch.setTextColor(isRightOpen ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));
            maskviewRight.setVisibility(isRightOpen ? View.GONE : View.VISIBLE);

            tvDayUse.setText(getString(R.string.currentDayUse, valueOrZero(switchInfo.getDayPowerConsumed())));
            tvMonthUse.setText(getString(R.string.eleMonthUse, valueOrZero(switchInfo.getMonthPowerConsumed())));
            tvPower.setText(getString(R.string.socketPower, valueOrZero(switchInfo.getPower())));
        }
    }

    /**
     * Reached both through ButterKnife for the listed ids and as this activity's click listener.
     * super.onClick runs first, so the base class also sees every click.
     */
    @OnClick({R.id.iv_left, R.id.iv_left_switch, R.id.iv_right, R.id.iv_right_switch, R.id.tvDayUse, R.id.tvMonthUse})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.iv_left_switch:
                // With no cached switch info there is no current state to invert, so the tap loads
                // it instead of sending a command, and a later tap can then toggle.
                if (switchInfo == null) {
                    loadSwitchInfo();
                } else {
                    //开关
                    boolean isLeftOpen = switchInfo.getChannel0Status() == 1;
                    // The first argument picks the key (true for left, false for right). The
                    // second is the inverse of the cached state, so a left key with channel0Status
                    // 1 is sent false.
                    sendSwitchControl(true, !isLeftOpen);
                }
                break;
            case R.id.iv_right:
            case R.id.iv_right_switch:
                if (switchInfo == null) {
                    loadSwitchInfo();
                } else {
                    //开关
                    boolean isRightOpen = switchInfo.getChannel1Status() == 1;
                    sendSwitchControl(false, !isRightOpen);
                }
                break;

            case R.id.tvDayUse:
                Intent tower = new Intent(mContext, SmartSocketElectricityActivity.class);
                // Both usage labels open the same electricity screen and differ only by
                // operateType: 0 for the day label and 2 for the month label.
                tower.putExtra("operateType", 0);
                startActivity(tower);
                break;
            case R.id.tvMonthUse:
                Intent toMonth = new Intent(mContext, SmartSocketElectricityActivity.class);
                toMonth.putExtra("operateType", 2);
                startActivity(toMonth);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_double_key);
        unbinder = ButterKnife.bind(this);
        // device must already be set when super.onCreate returns, or this line throws. Types 33
        // and 44 each get their own title, and any other type leaves the title untouched here.
        int deviceType = device.getDeviceType();
        switch (deviceType) {
            case 33:
                initTitle(getString(R.string.switch_neutral_double));
                break;
            case 44:
                initTitle(getString(R.string.switch_ctrlln_double));
                break;
        }
        init();
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to the destroyed activity and from
        // keeping a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 订阅并接收设备重命名事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceReNameEvent event) {
        // Rename events for other devices are ignored. The title changes only when the event's
        // device id equals this device's id and the title view exists.
        if (event != null) {
            try {
                long eventDeviceId = event.getDeviceId();
                if (device != null && mTitleName != null && device.getDeviceId() == eventDeviceId) {
                    mTitleName.setText(event.getNewName() + ""); //设备重命名
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 接收到推送消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangedByPush(DeviceStatusUpdateModel model) {
        // Only pushes for this device that carry non-empty status text are handled, and the
        // model's device id is compared as an int.
        if (model != null && model.getDeviceId().intValue() == device.getDeviceId() && !TextUtils.isEmpty(model.getCurrentStatus())) {
            try {
                // Status text is matched by substring, and the right-key marker is tested first,
                // so text holding both markers updates only the right key. A key is shown on only
                // when the text contains the open marker; anything else draws it closed.
                if (model.getCurrentStatus().contains("右键")) {
                    boolean isOn = model.getCurrentStatus().contains("设备打开");
                    boolean isClose = model.getCurrentStatus().contains("设备关闭");
                    mIvRight.setImageResource(isOn ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
                    mTvRightStatus.setText(isOn ? getString(R.string.already_opened) : getString(R.string.already_closed));
                    mIvRightSwitch.setImageResource(isOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                    mTvRightStatusSwitch.setTextColor(isOn ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));
                    maskviewRight.setVisibility(isOn ? View.GONE : View.VISIBLE);
                    // Writing the pushed state into switchInfo keeps the next tap's toggle in step
                    // with what the screen shows.
                    if (switchInfo != null) {
                        switchInfo.setChannel1Status(isOn ? 1 : 0);
                    }
                } else if (model.getCurrentStatus().contains("左键")) {
                    boolean isOn = model.getCurrentStatus().contains("设备打开");
                    boolean isClose = model.getCurrentStatus().contains("设备关闭");
                    mIvLeft.setImageResource(isOn ? R.mipmap.ic_switch_double_on : R.mipmap.ic_switch_double_off);
                    mTvLeftStatus.setText(isOn ? getString(R.string.already_opened) : getString(R.string.already_closed));
                    mIvLeftSwitch.setImageResource(isOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                    mTvLeftStatusSwitch.setTextColor(isOn ? getResources().getColor(R.color.switch_bg_color) : getResources().getColor(R.color.switch_off_text_color));
                    maskviewLeft.setVisibility(isOn ? View.GONE : View.VISIBLE);
                    if (switchInfo != null) {
                        switchInfo.setChannel0Status(isOn ? 1 : 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {

    }

    public static void start(Context context, FamilyDeviceList.FamilyDevice data) {
        Intent intent = new Intent(context, SwitchDoubleKeyActivity.class);
        intent.putExtra("datas", data);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an activity, such as a
     * service or a notification handler.
     */
    public static void startNewTask(Context context, FamilyDeviceList.FamilyDevice data) {
        Intent intent = new Intent(context, SwitchDoubleKeyActivity.class);
        intent.putExtra("datas", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
