/*
 * Lets the user pick which device combination one of four Beam activities uses (watch TV, watch a
 * movie, stream, listen to music), then saves the choice locally and sends it to the remote over
 * the session. The intent id picks the title and the option rows. A stored four-digit string holds
 * the saved option for every activity and restores the ticked row. On save, the needed device
 * codes are checked first; a missing one opens a dialog that leads to device setup. Otherwise a
 * frame is written and the seven-byte reply is gathered until it confirms the save. A
 * BeamDownloadDoneEvent also closes the page.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BeamOptionsAdapter;
import com.melteren.watermeter.bean.BeamActivitiesOptionsBean;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ByteUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Arrays;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the row-click listener for BeamOptionsAdapter, so a tap on any option row comes back
 * through onOptionSelected.
 */
public class BeamActivitiesTwoActivity extends BeamBaseNavigationActivity implements BeamOptionsAdapter.OnOptionSelectedListener {
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    @BindView(R.id.btn_save)
    TextView mSaveButton;

    protected MultiTypeAdapter adapter;
    /**
     * Shared row list: loadOptions fills it once, selectOption flips the selected flag on its
     * beans, and the adapter renders it after each notifyDataSetChanged.
     */
    protected Items items = new Items();
    private MediaPlayer mediaPlayer;
    private static final String EXTRA_ID = "id";
    /**
     * Each of the four states is a one-digit string holding a 1-based option number. They are
     * always joined in the order tv, movie, stream, music, both for the stored preference and for
     * the frame that is sent.
     */
    private String tvState = "1";
    private String movieState = "1";
    private String streamState = "1";
    private String musicState = "1";
    /**
     * Set from the intent in onCreate; stays -1 when no id was passed, which leaves the title
     * blank and the list empty and lets every save pass the device check.
     */
    private int activityType = -1;
    //标记当前选中的选项
    private int selectedIndex = 1; // 默认值

    /**
     * Assembles one reply of exactly seven bytes from chunks that may arrive split across several
     * callbacks; sendActivitiesData replaces it before each write.
     */
    private byte[] receiveBuffer = new byte[7];
    private int receivedLength = 0; // 当前已接收的字节数

    /**
     * 启动页面
     *
     * @param context
     * @param id
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, BeamActivitiesTwoActivity.class);
        // Ids 1 to 4 select the activity; any other id gives an empty page.
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_activities);
        unbinder = ButterKnife.bind(this);
        activityType = getIntent().getIntExtra(EXTRA_ID, -1);
        String title = "";
        switch (activityType) {
            case 1:
                title = "WATCH TV";
                break;
            case 2:
                title = "WATCH A MOVIE";
                break;
            case 3:
                title = "STREAM";
                break;
            case 4:
                title = "LISTEN TO MUSIC";
                break;
            default:
                break;
        }
        setTitleText(title);
        // Order matters: initView creates the adapter that loadOptions notifies, and
        // restoreSelection walks the rows that loadOptions has just added.
        initView();
        loadOptions();
        //恢复存储的选中状态
        restoreSelection();
        // Created after the list is set up; it is played only when the missing-device dialog
        // opens, which can happen only after onCreate.
        mediaPlayer = MediaPlayer.create(this, R.raw.beam);

        // The isRegistered check keeps a second register call from being made for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 检查当前活动所需设备是否已配置，根据选项检查
     *
     * @param selectedIndex 用户选择的选项（1,2,3）
     * @return 如果所有必需设备都已配置返回true，否则显示提示对话框并返回false
     */
    private boolean checkDevicesConfigured(int selectedIndex) {
        // A device counts as configured when its stored code is non-empty; the sixth code is read
        // but plays no part in any check.
        String tv = BeamPreferences.getInstance().getDeviceCodeOne(mContext);
        String satCbl = BeamPreferences.getInstance().getDeviceCodeTwo(mContext);
        String audio = BeamPreferences.getInstance().getDeviceCodeThree(mContext);
        String bluRay = BeamPreferences.getInstance().getDeviceCodeFour(mContext);
        String stream = BeamPreferences.getInstance().getDeviceCodeFive(mContext);
        BeamPreferences.getInstance().getDeviceCodeSix(mContext);

        switch (this.activityType) {
            case 1: // WATCH TV
                if (selectedIndex == 1) {
                    // 选项1: TV + SAT/CBL
                    if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(satCbl)) return true;
                    // Missing names are joined with " and ", so with TV and SAT/CBL both empty
                    // this gives "[TV] and [SAT/CBL]"; showMissingDeviceDialog relies on that "
                    // and " to choose plural wording.
                    String missingDevices = "";
                    if (TextUtils.isEmpty(tv)) missingDevices += "[TV]";
                    if (TextUtils.isEmpty(satCbl)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[SAT/CBL]";
                    }
                    showMissingDeviceDialog(missingDevices);
                    return false;
                } else if (selectedIndex == 2) {
                    // 选项2: TV + SAT/CBL + AUDIO
                    if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(satCbl) && !TextUtils.isEmpty(audio)) return true;
                    String missingDevices = "";
                    if (TextUtils.isEmpty(tv)) missingDevices += "[TV]";
                    if (TextUtils.isEmpty(satCbl)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[SAT/CBL]";
                    }
                    if (TextUtils.isEmpty(audio)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[AUDIO]";
                    }
                    showMissingDeviceDialog(missingDevices);
                    return false;
                } else if (selectedIndex == 3) {
                    // 选项3: TV + AUDIO
                    if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(audio)) return true;
                    String missingDevices = "";
                    if (TextUtils.isEmpty(tv)) missingDevices += "[TV]";
                    if (TextUtils.isEmpty(audio)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[AUDIO]";
                    }
                    showMissingDeviceDialog(missingDevices);
                    return false;
                }
                // An index with no branch here, such as 4 under WATCH TV, breaks out of the switch
                // and reaches the final return true, so the save goes ahead.
                break;
            case 2: // WATCH A MOVIE
                if (selectedIndex == 1) {
                    // 选项1: TV+B-Ray/DVD
                    if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(bluRay)) return true;
                    String missingDevices = "";
                    if (TextUtils.isEmpty(tv)) missingDevices += "[TV]";
                    if (TextUtils.isEmpty(bluRay)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[B-RAY/DVD]";
                    }
                    showMissingDeviceDialog(missingDevices);
                    return false;
                } else if (selectedIndex == 2) {
                    // 选项2: TV+B-Ray/DVD + AUDIO
                    if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(bluRay) && !TextUtils.isEmpty(audio)) return true;
                    String missingDevices = "";
                    if (TextUtils.isEmpty(tv)) missingDevices += "[TV]";
                    if (TextUtils.isEmpty(bluRay)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[B-RAY/DVD]";
                    }
                    if (TextUtils.isEmpty(audio)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[AUDIO]";
                    }
                    showMissingDeviceDialog(missingDevices);
                    return false;
                }
                break;
            case 3: // STREAM
                if (selectedIndex == 1) {
                    // 选项1: TV + STREAM
                    if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(stream)) return true;
                    String missingDevices = "";
                    if (TextUtils.isEmpty(tv)) missingDevices += "[TV]";
                    if (TextUtils.isEmpty(stream)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[STREAM]";
                    }
                    showMissingDeviceDialog(missingDevices);
                    return false;
                } else if (selectedIndex == 2) {
                    // 选项2: TV + STREAM + AUDIO
                    if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(stream) && !TextUtils.isEmpty(audio)) return true;
                    String missingDevices = "";
                    if (TextUtils.isEmpty(tv)) missingDevices += "[TV]";
                    if (TextUtils.isEmpty(stream)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[STREAM]";
                    }
                    if (TextUtils.isEmpty(audio)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[AUDIO]";
                    }
                    showMissingDeviceDialog(missingDevices);
                    return false;
                }
                break;
            case 4: // LISTEN TO MUSIC
                if (selectedIndex == 1) {
                    // 选项1: TV + AUDIO
                    if (!TextUtils.isEmpty(tv) && !TextUtils.isEmpty(audio)) return true;
                    String missingDevices = "";
                    if (TextUtils.isEmpty(tv)) missingDevices += "[TV]";
                    if (TextUtils.isEmpty(audio)) {
                        if (!missingDevices.isEmpty()) missingDevices += " and ";
                        missingDevices += "[AUDIO]";
                    }
                    showMissingDeviceDialog(missingDevices);
                    return false;
                } else if (selectedIndex == 2) {
                    // 选项2: AUDIO ONLY
                    if (!TextUtils.isEmpty(audio)) return true;
                    // Only one device is checked for this option, so the list never contains " and
                    // " and the dialog uses the singular wording.
                    String missingDevices = "[AUDIO]";
                    showMissingDeviceDialog(missingDevices);
                    return false;
                }
                break;
        }
        return true; // 默认返回true
    }

    /**
     * 保存用户选择到对应变量
     */
    private void saveSelection(int selectedIndex) {
        // Only the state of the current activity changes; the other three keep their restored or
        // default values, so saving one activity never resets the others.
        switch (activityType) {
            case 1: // WATCH TV
                tvState = String.valueOf(selectedIndex);
                break;
            case 2: // WATCH A MOVIE
                movieState = String.valueOf(selectedIndex);
                break;
            case 3: // STREAM
                streamState = String.valueOf(selectedIndex);
                break;
            case 4: // LISTEN TO MUSIC
                musicState = String.valueOf(selectedIndex);
                break;
        }
        // Example: WATCH TV with option 2 and nothing else changed stores "2111".
        PrefsUtils.putString(mContext, "sp_key_beam_activities_datas", tvState + movieState + streamState + musicState);
    }

    private void showMissingDeviceDialog(String missingDevices) {
        String isOrAre;
        String deviceOrDevices;
        // With "[TV] and [AUDIO]" the text reads "[TV] and [AUDIO] are not set up yet. Go to [TV]
        // and [AUDIO] to assign the devices."
        if (missingDevices.contains("and")) {
            isOrAre = " are";
            deviceOrDevices = "the devices.";
        } else {
            isOrAre = " is";
            deviceOrDevices = "a device.";
        }
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beam, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        EditText et = (EditText) view.findViewById(R.id.editInput);
        // In this layout only btn_two is shown, as the single OK button; the view with id btn_save
        // and the input field are hidden.
        Button cancelBtn = (Button) view.findViewById(R.id.btn_save);
        Button okBtn = (Button) view.findViewById(R.id.btn_two);
        et.setVisibility(View.GONE);
        okBtn.setVisibility(View.VISIBLE);
        cancelBtn.setVisibility(View.GONE);
        okBtn.setText("OK");
        title.setText(missingDevices + isOrAre + " not set up yet. Go to " + missingDevices + " to assign " + deviceOrDevices);
        final MaterialDialog dialog = new MaterialDialog.Builder(BeamActivitiesTwoActivity.this).customView(view, false).show();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK sends the user to choose a device type before closing, so the user lands on
                // setup rather than back on this list.
                BeamSelectDeviceTypeActivity.startActivity(mContext);
                dialog.dismiss();
            }
        });
        // The sound plays each time the dialog is shown.
        mediaPlayer.start();
    }

    private void initView() {
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        //设置分割线
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(mContext)
                .color(getResources().getColor(R.color.halfWhite))
                .size(1)
                .build()
                .addTo(rvDeviceList);
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MultiTypeAdapter();
        // The adapter gets this activity as its row listener, so row taps reach onOptionSelected
        // and then selectOption.
        adapter.register(BeamActivitiesOptionsBean.class, new BeamOptionsAdapter(this, this));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);

        // 设置保存按钮可见并添加点击事件
        mSaveButton.setVisibility(View.VISIBLE);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存前确保所有必需设备都已配置
                if (!checkDevicesConfigured(selectedIndex)) {
                    return;
                }
                saveSelection(selectedIndex);
                sendActivitiesData();
            }
        });
    }

    private void loadOptions() {
        // Rows are added in option order, so row i stands for option i + 1, the same numbering
        // used by the states, selectOption and checkDevicesConfigured.
        if (activityType == 1) {
            // WATCH TV - 显示3个选项
            BeamActivitiesOptionsBean bean1 = new BeamActivitiesOptionsBean("TV + SAT/CBL(DEFAULT)");
            BeamActivitiesOptionsBean bean2 = new BeamActivitiesOptionsBean("TV + SAT/CBL + AUDIO");
            BeamActivitiesOptionsBean bean3 = new BeamActivitiesOptionsBean("TV + AUDIO");
            items.add(bean1);
            items.add(bean2);
            items.add(bean3);
        } else if (activityType == 2) {
            // WATCH A MOVIE - 显示2个选项
            BeamActivitiesOptionsBean bean1 = new BeamActivitiesOptionsBean("TV+B-Ray/DVD(DEFAULT)");
            BeamActivitiesOptionsBean bean2 = new BeamActivitiesOptionsBean("TV+B-Ray/DVD + AUDIO");
            items.add(bean1);
            items.add(bean2);
        } else if (activityType == 3) {
            // STREAM - 显示2个选项
            BeamActivitiesOptionsBean bean1 = new BeamActivitiesOptionsBean("TV + STREAM(DEFAULT)");
            BeamActivitiesOptionsBean bean2 = new BeamActivitiesOptionsBean("TV + STREAM + AUDIO");
            items.add(bean1);
            items.add(bean2);
        } else if (activityType == 4) {
            // LISTEN TO MUSIC - 显示2个选项
            BeamActivitiesOptionsBean bean1 = new BeamActivitiesOptionsBean("TV + AUDIO(DEFAULT)");
            BeamActivitiesOptionsBean bean2 = new BeamActivitiesOptionsBean("AUDIO ONLY");
            items.add(bean1);
            items.add(bean2);
        }
        // The adapter must already exist here, which is why onCreate calls initView first.
        adapter.notifyDataSetChanged();
    }

    private void sendActivitiesData() {
        // A fresh buffer and a zero count mean bytes from an earlier save can't mix into the reply
        // to this one.
        receiveBuffer = new byte[7];
        receivedLength = 0;
        // The checksum comes from the same hex text that is converted to bytes on the next line;
        // with states "2111" that text is "AA5504892111".
        byte sum = HexUtils.hexChecksum("AA550489" + tvState + movieState + streamState + musicState);
        byte[] sendDatas = HexUtils.hexToBytes("AA550489" + tvState + movieState + streamState + musicState);
        // The checksum byte goes after the converted bytes, so it is the last byte written.
        byte[] arry = HexUtils.appendByte(sendDatas, sum);
        RemoteControlSession.getInstance(this).writeBytes(arry, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] dataReceiver) {
                LogUtils.logDebug((Object) ("activities dataReceiver===" + Arrays.toString(HexUtils.bytesToHexArray(dataReceiver))));
                // All reply chunks go to the private onDataReceived, which adds them to
                // receiveBuffer.
                BeamActivitiesTwoActivity.this.onDataReceived(dataReceiver);
            }
        });
    }

    /**
     * 恢复用户上次的选择（通过SharedPreferences存储）
     */
    private void restoreSelection() {
        String data = PrefsUtils.getString(mContext, "sp_key_beam_activities_datas");
        // Only a string of exactly four characters is applied; otherwise each state keeps its
        // default of "1".
        if (!TextUtils.isEmpty(data) && data.length() == 4) {
            tvState = String.valueOf(data.charAt(0));
            movieState = String.valueOf(data.charAt(1));
            streamState = String.valueOf(data.charAt(2));
            musicState = String.valueOf(data.charAt(3));
        }

        // 根据恢复的状态更新UI
        switch (activityType) {
            case 1: // WATCH TV
                // The restored digit becomes the selected option without a tap, so a save with no
                // tap sends the stored choice again.
                selectOption(Integer.valueOf(tvState), false);
                break;
            case 2: // WATCH A MOVIE
                selectOption(Integer.valueOf(movieState), false);
                break;
            case 3: // STREAM
                selectOption(Integer.valueOf(streamState), false);
                break;
            case 4: // LISTEN TO MUSIC
                selectOption(Integer.valueOf(musicState), false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is created in onCreate, so it exists here; it is stopped and released before
        // unregistering from EventBus.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so finish is called directly.
        finish();
    }

    @Override
    public void onOptionSelected(int position) {
        // Adapter positions start at 0 and options at 1, so tapping the first row selects option
        // 1.
        selectOption(position + 1, true);
    }

    private void onDataReceived(byte[] dataReceiver) {
        LogUtils.logDebug((Object) ("allReceiverData.length====" + receiveBuffer.length + ",mCurrentReceiverDataLength=====" +
                receivedLength + ",dataReceiver.length=====" + dataReceiver));
        // Once the buffer is full, receivedLength equals its length and later chunks are ignored
        // until the next send resets it.
        if (receiveBuffer != null && dataReceiver != null && receivedLength < receiveBuffer.length) {
            // Example: chunks of 4 and then 5 bytes copy 4, then only the 3 that still fit; the
            // last 2 bytes are dropped.
            int copyLength = Math.min(dataReceiver.length, receiveBuffer.length - receivedLength);
            System.arraycopy(dataReceiver, 0, receiveBuffer, receivedLength, copyLength);
            receivedLength += copyLength;
            // The reply is only checked once all seven bytes are in; if the entry is not "1", the
            // page stays open with no message.
            if (receivedLength == receiveBuffer.length) {
                // 第6个字节为"1"表示保存成功
                String hex = ByteUtils.toHexStrings(receiveBuffer)[5];
                if ("1".equals(hex)) {
                    // The toast and finish are posted with runOnUiThread, so they run on the UI
                    // thread even when this callback arrives on another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("Save successfully");
                            finish();
                        }
                    });
                }
            }
        }
    }

    private void selectOption(int position, boolean refreshUI) {
        // selectedIndex is set even when no row matches the position, so a restored option past
        // the end of the list ticks no row but is still used on save.
        selectedIndex = position;
        // Exactly one row ends up selected, the one at index position - 1, and all other rows are
        // cleared.
        for (int i = 0; i < items.size(); i++) {
            if (i + 1 == position) {
                ((BeamActivitiesOptionsBean) items.get(i)).setCurrentSelected(true);
            } else {
                ((BeamActivitiesOptionsBean) items.get(i)).setCurrentSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
