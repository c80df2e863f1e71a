/*
 * Lists four fixed activity entries (ids 1 to 4, each with an icon and a label) in a RecyclerView
 * through a MultiTypeAdapter whose binder receives this activity. A chosen entry comes back
 * through onOptionSelected. Between onCreate and onDestroy the screen is registered on the default
 * EventBus, and it closes on the main thread when a BeamDownloadDoneEvent is posted. Four category
 * codes, each starting at "1", feed both a saved preference string and a query command.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BeamActivitiesTitleBinder;
import com.melteren.watermeter.adapter.BeamOptionsAdapter;
import com.melteren.watermeter.bean.BeamActivitiesTitleBean;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;

import java.util.Arrays;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择事件(开始观看、观看电影、流媒体、听音乐)
 *
 */
public class BeamActivitiesActivity extends BeamBaseNavigationActivity implements BeamOptionsAdapter.OnOptionSelectedListener {

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    /**
     * Created in the constructor so it exists before initView hands it to the adapter.
     */
    protected Items items;
    protected MultiTypeAdapter adapter;

    /**
     * Each holds one digit. They are concatenated in the same order for the preference value and
     * the query command.
     */
    private String category1Code = "1";
    private String category2Code = "1";
    private String category3Code = "1";
    private String category4Code = "1";

    private static final String SP_KEY_DATAS = "sp_key_beam_activities_datas";

    public BeamActivitiesActivity() {
        items = new Items();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BeamActivitiesActivity.class));
    }

    @Override
    public void onOptionSelected(int classesCode) {
        openActivity(classesCode, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beam_activities);
        unbinder = ButterKnife.bind(this);
        setTitleText("ACTIVITIES");
        initView();
        loadActivityItems();
        restoreSavedState();
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void restoreSavedState() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    private void openActivity(int classesCode, boolean isSelected) {
    }

    /**
     * Maps a type to a group and a one-based position: 1–5 stay as they are, 7–12 lose 6, 14–17
     * lose 13, and 19–21 lose 18. For example, 9 sets the second code to "3", which saves "1311"
     * from the defaults. Other types change nothing but still rewrite the saved string.
     */
    private void saveCategoryCode(int type) {
        if(type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            category1Code = String.valueOf(type);
        }else if(type == 7 || type == 8 || type == 9 || type == 10 || type == 11 || type == 12) {
            category2Code = String.valueOf(type - 6);
        }else if(type == 14 || type == 15 || type == 16 || type == 17) {
            category3Code = String.valueOf(type - 13);
        }else if(type == 19 || type == 20 || type == 21) {
            category4Code = String.valueOf(type - 18);
        }
        PrefsUtils.putString(mContext, SP_KEY_DATAS, category1Code + category2Code +category3Code +category4Code);
    }

    private void initView() {
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerViewDivider.with(mContext)
                .color(getResources().getColor(R.color.halfWhite))
                .size(1)
                .build()
                .addTo(rvDeviceList);
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        adapter = new MultiTypeAdapter();
        adapter.register(BeamActivitiesTitleBean.class, new BeamActivitiesTitleBinder(BeamActivitiesActivity.this));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);
    }

    private void loadActivityItems() {
        BeamActivitiesTitleBean watchTVTab = new BeamActivitiesTitleBean(1, R.mipmap.ic_beam_tv, "WATCH TV");
        items.add(watchTVTab);
        BeamActivitiesTitleBean watchMovieTab = new BeamActivitiesTitleBean(2, R.mipmap.ic_beam_movie, "WATCH A MOVIE");
        items.add(watchMovieTab);
        BeamActivitiesTitleBean watchStreamingButton = new BeamActivitiesTitleBean(3, R.mipmap.ic_beam_stream, "STREAM");
        items.add(watchStreamingButton);
        BeamActivitiesTitleBean listenMusicButton = new BeamActivitiesTitleBean(4, R.mipmap.ic_beam_music, "LISTEN TO MUSIC");
        items.add(listenMusicButton);
        // Needed because items was already handed to the adapter in initView, which must run
        // first.
        adapter.notifyDataSetChanged();
    }

    private void sendActivitiesQuery() {
        // Each code is a single digit, so the four add two bytes after "AA550489". The defaults
        // give "AA5504891111" plus a checksum, and the reply is only logged.
        final byte crc = HexUtils.hexChecksum("AA550489"+category1Code+category2Code+category3Code+category4Code);
        final byte[] cmdBytes = HexUtils.appendByte(HexUtils.hexToBytes("AA550489" + category1Code + category2Code + category3Code + category4Code), crc);
        RemoteControlSession.getInstance(this).writeBytes(cmdBytes, new BluetoothUtil.ReceiverDataCallBack() {
            @Override
            public void onDataReceived(byte[] receiverBytes) {
                LogUtils.logDebug((Object) ("activities dataReceiver===" + Arrays.toString(HexUtils.bytesToHexArray(receiverBytes))));
            }
        });
    }
}
