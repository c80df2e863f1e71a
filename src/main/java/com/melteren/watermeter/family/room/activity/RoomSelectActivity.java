/*
 * Shows a four-column grid of preset room types built from two resource arrays, one of images and
 * one of names, paired by index. initData fills the rooms list before showRoomGrid hands it to the
 * adapter. A tap opens AddRoomActivity with the chosen RoomBean, except on the last entry, which
 * opens it with no preset.
 */
package com.melteren.watermeter.family.room.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RoomAddAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.RoomBean;
import com.melteren.watermeter.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomSelectActivity extends BaseActivity {

    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;
    private RoomAddAdapter adapter;
    private int[] resIds;
    private String[] names;
    private List<RoomBean> rooms;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_select);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_roomAdd, getString(R.string.create_room));
        userInfo = MyApp.getInstance().getUserInfo();

        initData();
        showRoomGrid();
    }

    private void initData() {
        rooms = new ArrayList<>();

        TypedArray array = getResources().obtainTypedArray(R.array.roomImg);
        resIds = new int[array.length()];
        // getResourceId returns 0 for an entry that is not a resource reference, so such a slot
        // gets resId 0.
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = array.getResourceId(i, 0);
        }
        // The TypedArray is recycled only after its ids have been copied into resIds.
        array.recycle();
        names = getResources().getStringArray(R.array.roomList);
        // The loop length comes from the image array, so the name array must have at least as many
        // entries; pairs are taken by index, for example image 2 with name 2.
        for (int i = 0; i < resIds.length; i++) {
            RoomBean roomBean = new RoomBean();
            roomBean.setName(names[i]);
            roomBean.setResId(resIds[i]);
            rooms.add(roomBean);
        }
    }

    private void showRoomGrid() {
        if (adapter == null) {
            adapter = new RoomAddAdapter(rooms);
            rvRoomList.setLayoutManager(new GridLayoutManager(mContext, 4));
            rvRoomList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every tap opens AddRoomActivity, but the last item, at position
                    // rooms.size()-1 (7 in an eight-item grid), gets no "object" extra and so
                    // opens without a preset.
                    RoomBean roomBean = rooms.get(position);
                    Intent intent = new Intent(mContext, AddRoomActivity.class);
                    //最后一项不传入预设房间
                    if(position != rooms.size()-1) {
                        intent.putExtra("object", roomBean);
                    }
                    startActivity(intent);
                }
            });
        } else {
            // Reached only if the grid is shown again after the adapter exists; onCreate calls
            // this once.
            adapter.setNewData(rooms);
        }
    }
}
