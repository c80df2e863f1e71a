/*
 * Shows a lock's users in a multitype list. onCreateViewHolder inflates one row layout per item
 * and keeps its name view in the ViewHolder. onBindViewHolder fills in the name and sets a tap
 * that opens the edit screen with the bound user and the lock's deviceId. That context and
 * deviceId are given once at construction and serve every row the binder binds.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetLockUserListResultBean;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.LockUserEditActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A user row of a lock's user list: the user name; a tap opens the user's edit screen for this
 * lock.
 */
public class LockUserItemViewBinder extends ItemViewBinder<GetLockUserListResultBean.UserListBean, LockUserItemViewBinder.ViewHolder> {

    private final Context context;
    /**
     * The lock every row belongs to; it is passed along with the user so the edit screen acts on
     * this lock.
     */
    private final long deviceId;

    public LockUserItemViewBinder(Context context, long deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_lock_user_list_select, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final GetLockUserListResultBean.UserListBean user) {
        holder.nameView.setText(user.getUserName());
        // The listener is replaced on each bind, so a recycled row opens the user it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockUserEditActivity.start(context, user, deviceId);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
