/*
 * Binds each shared-user entry of a multitype list to a row that shows an avatar, a nickname, a
 * login name and a delete button. The avatar is loaded from the user's logo URL through
 * ImageLoader with a default icon as fallback. A delete tap is passed to the listener together
 * with the row's user, and removing the user is left to the listener.
 */
package com.melteren.watermeter.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ShareDeviceUserListResultBean;
import com.melteren.watermeter.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class ShareDeviceUserAdapter extends ItemViewBinder<ShareDeviceUserListResultBean.UserListBean, ShareDeviceUserAdapter.UserViewHolder> {

    public interface OnUserDeleteListener{
        void onDelete(ShareDeviceUserListResultBean.UserListBean user);
    }

    /**
     * Passed to ImageLoader for each avatar load.
     */
    private Context context;
    /**
     * May be null, in which case delete taps do nothing.
     */
    private OnUserDeleteListener listener;

    public ShareDeviceUserAdapter(Context context,OnUserDeleteListener listener){
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected UserViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        View item = inflater.inflate(R.layout.item_share_device_user_item, root, false);
        UserViewHolder viewHolder = new UserViewHolder(item);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull UserViewHolder holder, @NonNull ShareDeviceUserListResultBean.UserListBean item) {
        holder.bind(item);
    }

    /**
     * ViewHolder
     */
    class UserViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        private ImageView avatarView;
        private TextView nicknameView;
        private TextView loginNameView;
        private TextView deleteView;
        private ShareDeviceUserListResultBean.UserListBean user;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_icon);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            loginNameView = itemView.findViewById(R.id.tv_loginname);
            deleteView = itemView.findViewById(R.id.tv_itemDelete);
            rootView = itemView.getRootView();
        }

        /**
         * Nothing is bound for a null item. The delete listener is recreated on every bind, so it
         * reports the user currently shown rather than one from before the holder was recycled.
         */
        public void bind(final ShareDeviceUserListResultBean.UserListBean item){
            user = item;
            if (user != null) {
                // R.mipmap.ic_default_icon is given to the loader as the fallback image for this
                // avatar.
                ImageLoader.loadImageWithFallback(context,user.getLogoUrl(),
                        R.mipmap.ic_default_icon,
                        avatarView);
                nicknameView.setText(user.getNickName());
                loginNameView.setText(user.getLoginName());
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onDelete(item);
                        }
                    }
                });
            }

        }
    }
}
