/*
 * Shows setup instructions for the current device category before the key search starts. onCreate
 * reads the category code from RemoteControlSession and picks the matching text, and Next opens
 * BeamSearchByKeyActivity with brand and category values from the same session. The screen listens
 * on EventBus so a BeamDownloadDoneEvent closes it along with the search screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamSearchBykeyPreActivity extends BeamBaseNavigationActivity {

    @BindView(R.id.tv_tips)
    TextView mTipsView;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BeamSearchBykeyPreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_search_by_key_pre);
        unbinder = ButterKnife.bind(this);
        setTitleText("PROGRAMMING");

        // Registered here and unregistered in onDestroy; the isRegistered checks keep either call
        // from running twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Codes "00" to "04" each get their own text, "05" clears the view, and any other code
        // keeps whatever text the layout gives.
        String categoryCode = RemoteControlSession.getInstance(this).getCategoryCode();
        if ("00".equals(categoryCode)) {
            mTipsView.setText("Please turn on your TV and point the Beam remote towards the TV");
        } else if ("01".equals(categoryCode)) {
            mTipsView.setText("Please turn on your TV and STB/CBL box, and make sure that STB/CBL box content is displayed on the TV. Now point the Beam remote towards the STB/CBL box.");
        } else if ("02".equals(categoryCode)) {
            mTipsView.setText("Please turn on your TV and Audio device (soundbar), and make sure that there is content displayed on the TV for which the volume can be tested.");
        } else if ("03".equals(categoryCode)) {
            mTipsView.setText("Please turn on your TV and B-RAY/DVD player, and make sure that a disc is inserted in the B-RAY/DVD player and it's displayed on the TV. Now point the Beam remote towards the B-RAY/DVD player.");
        } else if ("04".equals(categoryCode)) {
            mTipsView.setText("Please turn on your TV and Stream box (Apple TV, Roku, etc.) and make sure that the Stream box content is displayed on the TV. Now point the Beam remote towards the Stream box.");
        } else if ("05".equals(categoryCode)) {
            mTipsView.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    /**
     * The search screen opens on top of this one, which stays open until the download-done event.
     */
    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The session's brand name is passed as the vendor name, which the search screen
                // later hands to the download screen.
                BeamSearchByKeyActivity.start(mContext, RemoteControlSession.getInstance(this).getBrandId(),
                        RemoteControlSession.getInstance(this).getCategoryId(), RemoteControlSession.getInstance(this).getCategoryCode(),
                        RemoteControlSession.getInstance(this).getBrandName());
                break;
            default:
                break;
        }
    }
}
