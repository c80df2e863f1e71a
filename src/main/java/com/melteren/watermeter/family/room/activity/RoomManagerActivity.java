/*
 * Shows the user's home's smart rooms in a swipeable list. Tapping a room opens it for editing, a
 * long press deletes it, and the right-hand title text leads to adding one. onCreate reads the
 * logged-in user, registers with EventBus and calls loadRooms, which posts a query and passes the
 * returned list to showRooms. The rooms field is the one list shared by the adapter, both item
 * listeners and deleteRoom, so a click position indexes straight into it. An UpdateEvent of type
 * 702 reloads the list, and a successful delete posts type 703 and asks the React Native module to
 * refresh its rooms.
 */
package com.melteren.watermeter.family.room.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RoomManagerAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeleteRoomRequest;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能房间管理
 */

public class RoomManagerActivity extends BaseActivity {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvRoom)
    RecyclerView rvRoom;
    private RoomManagerAdapter adapter;
    private UserInfo userInfo;
    /**
     * Set on each successful load and never null after one, because a null server list is replaced
     * by an empty one.
     */
    private List<SmartRoomList.SmartRoom> rooms;

    @OnClick({R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                startActivity(new Intent(mContext, RoomSelectActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_manager);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_roomManager, getString(R.string.room_manage));
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setTitleRightText(getString(R.string.add_room), R.color.saveColor);
        // Must be read before loadRooms below, which takes the user id, token and home id from it.
        userInfo = MyApp.getInstance().getUserInfo();

        // Paired with the unregister in onDestroy so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().register(this);

        loadRooms();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        LogUtils.logError("Event type = " + event.getType());
        switch (event.getType()) {

            // Only type 702 is handled, so the 703 this activity posts after a delete does not
            // make it reload itself.
            case 702:
                loadRooms();
                break;
        }
    }

    private void loadRooms() {
        showProgressDialog();
        QueryRoomList param = new QueryRoomList();
        param.setUserId(userInfo.getUserId());
        param.setToken(userInfo.getToken());
        param.setHomeId(userInfo.getHomeId());

        // The parsed result goes to onSuccess, while onResponse and onFailure get a plain string.
        // All three close the progress dialog, and the two string paths show that string as a
        // toast.
        HttpUtil.postJsonTyped(UrlConfig.getSmartRoomListUrl, param.toJsonString(), SmartRoomList.class, new Callback2<SmartRoomList>() {

            @Override
            public void onSuccess(SmartRoomList result) {
                hideProgressDialog();
                // A retCode of "0" means success. Any other code leaves the current list as it is
                // and shows the server's message.
                if ("0".equals(result.getRetCode())) {
                    rooms = result.getSmartRoomList();
                    if (rooms == null) rooms = new ArrayList<>();
                    showRooms();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String result) {
                hideProgressDialog();
                ToastUtils.showToast(result);
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtils.showToast(error);
            }
        });

    }

    private void showRooms() {
        // The adapter and its listeners are built once, on the first successful load. Later loads
        // only hand the new list to the existing adapter.
        if (adapter == null) {
            adapter = new RoomManagerAdapter(mContext, rooms);
            rvRoom.setLayoutManager(new LinearLayoutManager(mContext));
            rvRoom.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(mContext));
            rvRoom.setAdapter(adapter);
            adapter.setItemListeners(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //编辑房间
                    Intent intent = new Intent(mContext, AddRoomActivity.class);
                    // The extra is put as a Parcelable, so SmartRoom must implement Parcelable or
                    // this cast throws ClassCastException.
                    intent.putExtra("object", (Parcelable) rooms.get(position));
                    intent.putExtra("operateType", 2);
                    startActivity(intent);
                }
            }, new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    // A long press sends the delete request at once, with no confirmation step in
                    // this code.
                    deleteRoom(rooms.get(position));
                }
            });
        } else {
            adapter.setRooms(rooms);
        }
    }

    private void deleteRoom(SmartRoomList.SmartRoom room){
        // The false argument is passed alongside the deleting message. What it controls is not
        // visible here.
        showProgressDialog(getString(R.string.delete_room_ing), false);
        DeleteRoomRequest request = new DeleteRoomRequest();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        // The request takes an int, so the room id is narrowed with a cast.
        request.setRoomId((int) room.getRoomId());
        HttpUtil.postJsonTyped(UrlConfig.deleteSmartRoomUrl, request.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            // This callback and onFailure only close the dialog, so those outcomes show the user
            // no message.
            @Override
            public void onResponse(String s) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.delete_room_successfully));
                    // Removes the same object that was long-pressed, matched through
                    // List.remove(Object), then passes the shortened list back so the adapter
                    // redraws without a new query.
                    rooms.remove(room);
                    adapter.setRooms(rooms);

                    EventBus.getDefault().post(new UpdateEvent(703));
                    //更新IOT房间信息
                    if(MyApp.getInstance().reactNativePackage!=null && MyApp.getInstance().reactNativePackage.commModule!=null){
                        MyApp.getInstance().reactNativePackage.commModule.updateRoomEvent();
                    }
                } else {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String s) {
                hideProgressDialog();
            }
        });
    }
}
