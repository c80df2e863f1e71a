package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.event.BeamDownloadDoneEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Instructions for one custom-button action on the Beam remote, chosen by the "mode" extra: 1
 * copy a button, 2 delete a button. Shows the picture that explains it; closes with the rest of
 * the flow when a download is done.
 */
public class BeamCustomButtonsTwoActivity extends BeamBaseNavigationActivity {

    private static final String EXTRA_MODE = "mode";

    ImageView mImageView;

    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, BeamCustomButtonsTwoActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_custom_buttons_two);
        unbinder = ButterKnife.bind(this);
        if (getIntent().getIntExtra(EXTRA_MODE, 1) == 2) {
            setTitleText("DELETE BUTTON");
            mImageView.setImageResource(R.mipmap.beam_delete_button);
        } else {
            setTitleText("COPY BUTTON");
            mImageView.setImageResource(R.mipmap.beam_copy_button);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
}
