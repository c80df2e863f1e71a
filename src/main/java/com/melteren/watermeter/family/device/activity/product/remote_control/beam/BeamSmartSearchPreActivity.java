/*
 * Shows the category logo stored in the shared RemoteControlSession and moves on to the smart
 * search when Next is pressed. It listens on the default EventBus from creation until destruction.
 * A BeamDownloadDoneEvent posted anywhere in the flow therefore closes it on the main thread,
 * along with the other Beam screens that subscribe the same way.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen before the smart search: shows the logo of the session's device category, and Next
 * opens the smart search. Closes with the rest of the flow when the download is done.
 */
public class BeamSmartSearchPreActivity extends BeamBaseNavigationActivity {

    ImageView mImageView;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BeamSmartSearchPreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_smart_search_pre);
        unbinder = ButterKnife.bind(this);
        setTitleText("SMART SEARCH");
        // The isRegistered check keeps the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImageLoader.loadDefaultImage(mContext, RemoteControlSession.getInstance(this).getCategoryLogoUrl(), mImageView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a finished screen from still receiving the done event.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    /**
     * Only btn_next does anything; any other view passed here is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            BeamSmartSearchNewActivity.startActivity(mContext);
        }
    }
}
