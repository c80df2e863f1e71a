/*
 * Offers three ways to find a code for the session's device: by brand, by testing all codes, or by
 * smart search, each opening its own screen. The title shows the device name with the category
 * name in brackets, and the brand option is hidden for one category code. While alive, the
 * activity listens on EventBus and closes itself when a BeamDownloadDoneEvent arrives.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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

public class BeamFeatureSelectActivity extends BeamBaseNavigationActivity {


    @BindView(R.id.line_brand)
    View mBrandLine;
    @BindView(R.id.rl_by_brand)
    RelativeLayout mBrandLayout;
    @BindView(R.id.tv_tips_for_other)
    TextView mOtherTips;


    public static void startActivity(Context context) {
        Intent i = new Intent(context, BeamFeatureSelectActivity.class);

        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_feature_select);
        unbinder = ButterKnife.bind(this);
        setTitleText(RemoteControlSession.getInstance(this).getCurrentDeviceName() + "(" + RemoteControlSession.getInstance(this).getCategoryName() + ")");

        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the exact code "05" hides the brand divider and row and shows the alternative tip;
        // every other code, null included, shows the brand option.
        if ("05".equals(RemoteControlSession.getInstance(this).getCategoryCode())) {
            mBrandLine.setVisibility(View.GONE);
            mBrandLayout.setVisibility(View.GONE);
            mOtherTips.setVisibility(View.VISIBLE);
        } else {
            mBrandLine.setVisibility(View.VISIBLE);
            mBrandLayout.setVisibility(View.VISIBLE);
            mOtherTips.setVisibility(View.GONE);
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
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(BeamDownloadDoneEvent event) {
        finish();
    }

    @OnClick({R.id.rl_by_brand, R.id.rl_all_codes, R.id.rl_smart_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_by_brand:
                // The brand screen receives the session's category id and category code as
                // arguments.
                BeamBrandSelectActivity.start(mContext,
                        RemoteControlSession.getInstance(this).getCategoryId(),
                        RemoteControlSession.getInstance(this).getCategoryCode());
                break;
            case R.id.rl_all_codes:
                BeamTestAllCodesActivity.startActivity(mContext);
                break;
            case R.id.rl_smart_search:
                BeamSmartSearchPreActivity.startActivity(mContext);
                break;
        }
    }


}
