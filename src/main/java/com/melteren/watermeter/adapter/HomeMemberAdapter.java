/*
 * Renders one household member per row in a multitype list and opens the invite screen for a
 * tapped member. The host constructs it with a context and home id, and may call setSelfRole at
 * any time. The role is read when a row is clicked, not when it is bound, so a later call still
 * affects rows already on screen. Each view holder looks up its views once, and bind then fills
 * them from the member's status and role and installs a fresh click listener.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetHomeMemberListResultBean;
import com.melteren.watermeter.family.activity.AddHomeInviteActivity;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 家庭成员列表
 */

public class HomeMemberAdapter extends ItemViewBinder<GetHomeMemberListResultBean.HomeMemberListBean, HomeMemberAdapter.HomeMemberViewHolder> {

    private Context context;
    private int homeId;
    /**
     * Defaults to 0 until setSelfRole is called, and is forwarded unchanged to
     * AddHomeInviteActivity.
     */
    private int selfRole;

    public HomeMemberAdapter(Context context, int homeId) {
        this.context = context;
        this.homeId = homeId;
    }

    public void setSelfRole(int selfRole) {
        LogUtils.logDebug("setSelfRole------" + selfRole);
        this.selfRole = selfRole;
        LogUtils.logDebug("setSelfRole--2----" + this.selfRole);
    }

    @NonNull
    @Override
    protected HomeMemberViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeMemberViewHolder(inflater.inflate(R.layout.item_home_member_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeMemberViewHolder holder, @NonNull GetHomeMemberListResultBean.HomeMemberListBean item) {
        holder.bind(item);
    }

    class HomeMemberViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        private ImageView avatarView;

        private TextView nicknameView;
        private TextView loginNameView;
        private TextView statusView;
        /**
         * Captured before any binding so that a row recycled from the red pending state can be
         * restored to the layout's original status color.
         */
        private ColorStateList statusDefaultColors;

        private GetHomeMemberListResultBean.HomeMemberListBean member;

        public HomeMemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
            loginNameView = (TextView) itemView.findViewById(R.id.tv_loginname);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            statusDefaultColors = statusView.getTextColors();
            // At construction the inflated item has no parent yet, so getRootView returns the item
            // view itself.
            rootView = itemView.getRootView();
        }

        public void bind(GetHomeMemberListResultBean.HomeMemberListBean item) {
            member = item;
            if (member != null) {
                ImageLoader.loadImageWithFallback(context, item.getLogoUrl(), R.mipmap.my_normall_photo_small, avatarView);
                int memberStatus = item.getStatus();
                switch (memberStatus) {
                    case 0://待加入
                        // Status 0 with no login name shows a placeholder name and the days left
                        // before the expire time; with a login name it shows the member name and
                        // clears the status text.
                        if (TextUtils.isEmpty(item.getLoginName())) {
                            nicknameView.setText("新成员");
                            loginNameView.setText(context.getString(R.string.waiting_join));

                            Long timelong = DateUtils.parseToMillis(item.getExpireTime());
                            LogUtils.logDebug("timelong=====" + timelong);
                            if (timelong != null) {
                                timelong = timelong - System.currentTimeMillis();
                                // 剩余天数，不足一天按一天计
                                int day = (int) (timelong / 1000 / 60 / 60 / 24);
                                // Example: 1.5 days left gives day 1 with a positive remainder, so
                                // 2. Half a day gives 0, then 1. Exactly 2 days stays 2. Half a
                                // day past expiry truncates to 0 with a negative remainder, so it
                                // stays 0.
                                if (day > 0) {
                                    if (timelong % (86400000) > 0) day = day + 1;
                                } else {
                                    day = 0;
                                    if (timelong % (86400000) > 0) day = day + 1;
                                }

                                statusView.setText("有效期剩余" + day + "天");
                                statusView.setTextColor(context.getResources().getColor(R.color.red));
                            }
                        } else {
                            nicknameView.setText(item.getMemberName());
                            loginNameView.setText(context.getString(R.string.waiting_join));
                            statusView.setText("");
                        }
                        break;
                    case 1:
                        nicknameView.setText(item.getMemberName());
                        loginNameView.setText(item.getLoginName());
                        // Resets the color that an earlier pending row shown by this holder may
                        // have set to red.
                        statusView.setTextColor(statusDefaultColors);

                        // Role 0 shows the owner label, role 2 the manager string, and any other
                        // role an empty status.
                        if (item.getMemberRole() == 0) {
                            statusView.setText("家庭所有者");
                        } else if (item.getMemberRole() == 2) {
                            statusView.setText(context.getString(R.string.manager_lock));
                        } else {
                            statusView.setText("");
                        }
                        break;
                }

                // Reassigned on every bind; the listener captures this item and reads selfRole at
                // click time.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.logDebug("setSelfRole--3----" + selfRole);
                        AddHomeInviteActivity.start(context, homeId, item, selfRole);
                    }
                });


            }
        }
    }

}
