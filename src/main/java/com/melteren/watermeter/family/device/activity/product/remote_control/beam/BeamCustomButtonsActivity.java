/*
 * Shows a custom-buttons menu with two rows. Copy opens BeamCustomButtonsTwoActivity in mode 1 and
 * delete opens it in mode 2. Like the other beam screens, it registers with EventBus in onCreate,
 * unregisters in onDestroy, and closes itself when a BeamDownloadDoneEvent arrives.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeamCustomButtonsActivity extends BeamBaseNavigationActivity {

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,BeamCustomButtonsActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_custom_buttons);
        unbinder = ButterKnife.bind(this);
        setTitleText("CUSTOM BUTTONS");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Closes this menu when the beam download finishes, together with the other beam screens
     * listening for the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent beamDownloadDoneEvent) {

        finish();
    }

    /**
     * Both rows share one handler. The view id picks the mode passed to the next screen: 1 for
     * copy, 2 for delete.
     */
    @OnClick({R.id.ll_copy, R.id.ll_delete})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.ll_copy:
                BeamCustomButtonsTwoActivity.start(mContext,1);
                break;
            case R.id.ll_delete:
                BeamCustomButtonsTwoActivity.start(mContext,2);
                break;
        }
    }
}
