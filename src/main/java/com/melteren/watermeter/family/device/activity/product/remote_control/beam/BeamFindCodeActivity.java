/*
 * Shows the session category's logo with a next button that opens BeamFeatureSelectActivity. While
 * alive, it stays registered on EventBus and finishes when a BeamDownloadDoneEvent arrives, so it
 * closes together with the rest of the flow once a download completes.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class BeamFindCodeActivity extends BeamBaseNavigationActivity {

    @BindView(R.id.iv_logo)
    ImageView mLogoView;



    private void initViews() {
        // Uses mLogoView, so it must run after ButterKnife.bind in onCreate.
        ImageLoader.loadDefaultImage(mContext, RemoteControlSession.getInstance(this).getCategoryLogoUrl(), mLogoView);
    }

    public static void startActivity(Context context) {
        Intent i = new Intent(context, BeamFindCodeActivity.class);

        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_find_code);
        unbinder = ButterKnife.bind(this);
        setTitleText(RemoteControlSession.getInstance(this).getCurrentDeviceName() + "(" + RemoteControlSession.getInstance(this).getCategoryName() + ")");

        initViews();
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread so finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                BeamFeatureSelectActivity.startActivity(mContext);
                break;
        }
    }


}
