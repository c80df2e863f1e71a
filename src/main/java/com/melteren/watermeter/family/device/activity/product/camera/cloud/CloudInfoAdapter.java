/*
 * Renders one row per device cloud-storage record. Each row shows the device alias, a status line
 * and an action button that opens the order web page to subscribe, buy, renew or examine the
 * service. Rows come from the list handed to updateData. onBindViewHolder resolves the alias and
 * then calls updateState, which picks the texts and the click target. updateState uses one of two
 * decision tables, depending on whether the cached user has auto-pay on. With auto-pay, the
 * record's cloud state is combined with the subscription cycle state; without it, only the cloud
 * state decides.
 */
package com.melteren.watermeter.family.device.activity.product.camera.cloud;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.cloud.pay.braintree.SubscribeType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.util.ClassCodeUtil;
import com.velravik.video.device.util.ServiceTypeUtil;
import com.melteren.watermeter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CloudInfoAdapter extends RecyclerView.Adapter<CloudInfoAdapter.CloudViewHolder> {
    /**
     * Used to inflate rows, to look up strings and as the launching context for the order page.
     */
    private Activity activity;
    /**
     * Owned by the adapter: updateData copies entries into it rather than keeping the caller's
     * list, so later changes to the caller's list are not shown until updateData is called again.
     */
    private List<DeviceCloudInfo> cloudInfos = new ArrayList<>();

    public CloudInfoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return cloudInfos.size();
    }

    /**
     * Replaces the whole contents and redraws every row. An empty list empties the view; a null
     * list throws at addAll.
     */
    public void updateData(List<DeviceCloudInfo> cloudInfos) {
        this.cloudInfos.clear();
        this.cloudInfos.addAll(cloudInfos);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CloudViewHolder holder, int position) {
        final DeviceCloudInfo info = cloudInfos.get(position);

        // Prefers the alias from the shared device cache; when the cache holds no device for this
        // id, the raw device id is shown instead.
        Device d = DeviceCache.getInstance().getDevice(info.getDeviceId());
        if (d != null) {
            holder.aliasView.setText(d.getAlias());
        } else {
            holder.aliasView.setText(info.getDeviceId());
        }

        // Runs on every bind because holders are reused, so the branches below must set the state
        // text and button visibility again for the new row.
        updateState(info, holder);
    }

    @Override
    public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_cloud_state, parent, false);

        return new CloudViewHolder(view);
    }

    private void updateState(final DeviceCloudInfo info, CloudViewHolder holder) {
        TextView stateView = holder.stateView;
        Button actionButton = holder.actionButton;
        // The auto-pay flag selects the table. With auto-pay, the text depends on both the service
        // state and the subscription cycle state; without it, only the service state counts.
        if (UserCache.getCache().isAutoPay()) {
            CloudDetailState cloudState = info.getCloudState();
            // The record's cycle state is mapped to a SubscribeType. getCloudInfo() is
            // dereferenced here before any state check, so it must be non-null on this path.
            SubscribeType state = SubscribeType.type(info.getCloudInfo().getCycleState());

            // A missing state is treated like NOT_SUPPORT, and no button is shown.
            if (cloudState == null || cloudState == CloudDetailState.NOT_SUPPORT) {//不支持
                stateView.setText(R.string.not_support);
                actionButton.setVisibility(View.GONE);
            } else if (cloudState == CloudDetailState.NOT_OPEN) {//未开通
                // A canceled, expired or absent subscription lets the user start one, so the
                // button offers to subscribe. Any other cycle state on a service not yet opened is
                // shown as abnormal with an examine button.
                if (state == SubscribeType.CANCELED ||
                        state == SubscribeType.EXPIRED ||
                        state == SubscribeType.NO_SUBSCRIBE) {
                    stateView.setText(R.string.dev_not_yet_open_cloud);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.subscribe);

                } else {
                    stateView.setText(R.string.service_abnormal);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.examine);
                }

                // Both sub-cases open the add-service flow because no service exists yet. It is
                // keyed by device id and service type; the trailing false and 0 are passed
                // unchanged in every call in this adapter.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startActivityForAddService(activity, info.getDevice().getDeviceId(), ServiceTypeUtil.getServiceType(info.getDevice()), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                    }
                });

            } else if (cloudState == CloudDetailState.NEAR_EXPIRE ||
                    cloudState == CloudDetailState.OPENED_NORMAL) {//云服务开通中
                // A running service with a lapsed or absent subscription shows its expiry day (the
                // expire time in yyyy.MM.dd, then the localized expire word) and offers to
                // subscribe. ACTIVE or PENDING reads as normal, and PAST_DUE as abnormal.
                if (state == SubscribeType.CANCELED ||
                        state == SubscribeType.EXPIRED ||
                        state == SubscribeType.NO_SUBSCRIBE) {

                    // SimpleDateFormat is not thread-safe, so a fresh instance per bind keeps it
                    // local to this call. The date is formatted in the device's default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                    String echo = sdf.format(new Date(info.getCloudInfo().getExpireTime())) + " " + activity.getString(R.string.expire);
                    stateView.setText(echo);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.subscribe);

                } else if (state == SubscribeType.ACTIVE
                        || state == SubscribeType.PENDING) {
                    stateView.setText(R.string.service_normal);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.examine);

                } else if (state == SubscribeType.PAST_DUE) {
                    stateView.setText(R.string.service_abnormal);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.examine);
                }

                // An existing service goes to the update flow, which receives the whole cloud
                // record instead of the device id and service type.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startActivityForUpdateService(activity, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                    }
                });
            } else if (cloudState == CloudDetailState.HAS_EXPIRED) {//服务已到期
                // For an expired service, a lapsed or absent subscription offers to subscribe
                // again; anything else is shown as abnormal with an examine button.
                if (state == SubscribeType.CANCELED ||
                        state == SubscribeType.EXPIRED ||
                        state == SubscribeType.NO_SUBSCRIBE) {
                    stateView.setText(R.string.has_expired);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.subscribe);

                } else {
                    stateView.setText(R.string.service_abnormal);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.examine);
                }

                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startActivityForUpdateService(activity, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                    }
                });
            }
        } else {
            // Without auto-pay, each handled state offers a one-off purchase or renewal. States
            // outside these five cases change nothing in the row.
            switch (info.getCloudState()) {
                case NOT_SUPPORT:
                    actionButton.setText(R.string.not_support);
                    // The text is set even though the button is hidden.
                    actionButton.setVisibility(View.GONE);//不支持不显示购买按钮
                    stateView.setText(R.string.not_support);
                    break;
                case NOT_OPEN:
                    actionButton.setText(R.string.purchase);
                    actionButton.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.dev_not_yet_open_cloud);//云未开通
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //购买
                            OrderDetailWebViewActivity.startActivityForAddService(activity, info.getDevice().getDeviceId(), ServiceTypeUtil.getServiceType(info.getDevice()), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                case OPENED_NORMAL:
                    actionButton.setText(R.string.renew);
                    actionButton.setVisibility(View.VISIBLE);

                    // Shows the plain expiry day, formatted the same way as in the auto-pay
                    // branch.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                    String echo = sdf.format(new Date(info.getCloudInfo().getExpireTime())) + " " + activity.getString(R.string.expire);
                    stateView.setText(echo);
                    //续费
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(activity, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                case NEAR_EXPIRE:
                    actionButton.setText(R.string.renew);
                    actionButton.setVisibility(View.VISIBLE);
                    // Days left come from integer division of the remaining milliseconds by
                    // 86,400,000, so partial days are dropped. For example, 2.5 days left is
                    // 216,000,000 ms and shows 2, and an expiry less than a day past also shows 0.
                    long remain = info.getCloudInfo().getExpireTime() - System.currentTimeMillis();
                    long day = remain / (1000 * 60 * 60 * 24);
                    // The day count fills the placeholder in the near_expire string.
                    stateView.setText(activity.getString(R.string.near_expire, day));
                    //续费
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(activity, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                case HAS_EXPIRED:
                    actionButton.setText(R.string.renew);
                    actionButton.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.has_expired);//云已到期
                    //续费
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(activity, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Looks up the three row views once per inflated row, so later binds do not search the layout
     * again.
     */
    class CloudViewHolder extends RecyclerView.ViewHolder {
        private TextView aliasView;
        private TextView stateView;
        private Button actionButton;

        public CloudViewHolder(View itemView) {
            super(itemView);
            aliasView = (TextView) itemView.findViewById(R.id.tv_dev_alias);
            stateView = (TextView) itemView.findViewById(R.id.tv_cloud_state);
            actionButton = (Button) itemView.findViewById(R.id.cloud_btn);
        }
    }
}
