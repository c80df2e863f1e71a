/*
 * Shows the accounts a family device is shared with, and lets the user remove one or open the
 * screen that adds another. The device arrives as a parcelable extra under the key "object",
 * written by start and read in onCreate, and its id goes into every request. onCreate binds the
 * views and builds the adapter through init, and each onResume fetches the list again. A row's
 * delete action comes back through onDelete, posts the removal, and on a "0" result reloads the
 * whole list.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.ShareDeviceDeleteUserRequestBean;
import com.melteren.watermeter.bean.ShareDeviceUserListRequestBean;
import com.melteren.watermeter.bean.ShareDeviceUserListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.adapter2.ShareDeviceUserAdapter;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Registers itself with each ShareDeviceUserAdapter as the delete listener, so a row's delete
 * action reaches onDelete here.
 */
public class ShareDeviceUserListActivity extends BaseActivity implements
  ShareDeviceUserAdapter.OnUserDeleteListener {
  @BindView(R.id.ll_empty)
  LinearLayout ll_empty;
  @BindView(R.id.ll_list)
  LinearLayout ll_list;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.diver)
  View diver;
  /**
   * Stays null when the intent carried no "object" extra; loadUserList and deleteUser then do
   * nothing.
   */
  protected FamilyDeviceList.FamilyDevice device;
  protected MultiTypeAdapter adapter;
  /**
   * The same list is handed to the adapter once in init; loads change it in place and call
   * notifyDataSetChanged instead of replacing it.
   */
  protected Items items = new Items();
  
  private void init() {
    adapter = new MultiTypeAdapter();
    // Binds every UserListBean item to a ShareDeviceUserAdapter row, which is the only item type
    // the list holds.
    adapter.register(ShareDeviceUserListResultBean.UserListBean.class, new ShareDeviceUserAdapter(mContext,this));
    // Lets rows built with SwipeItemLayout be swiped open.
    recyclerview.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(mContext));
    recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    //添加分割线
    com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(mContext)
      .color(getResources().getColor(R.color.transparent))
      .size(DisplayUtils.dpToPx(mContext, 4))
      .build()
      .addTo(recyclerview);
    // The adapter must be built before loadUserList runs, which onCreate guarantees by calling
    // init before onResume can fire.
    recyclerview.setItemAnimator(new DefaultItemAnimator());
    adapter.setItems(items);
    recyclerview.setAdapter(adapter);
  }
  
  private void loadUserList() {
    if (null != device) {
      // The old rows are cleared before the request, so a failed request leaves the list empty
      // rather than stale.
      items.clear();
      adapter.notifyDataSetChanged();
      showProgressDialog();
      UserInfo userInfo = MyApp.getInstance().getUserInfo();
      ShareDeviceUserListRequestBean requestBean = new ShareDeviceUserListRequestBean();
      requestBean.setToken(userInfo.getToken());
      requestBean.setUserId(userInfo.getUserId());
      requestBean.setDeviceId(device.getDeviceId());
      HttpUtil.postJsonTyped(UrlConfig.getDeviceShareUserListUrl, requestBean.toJsonString(), ShareDeviceUserListResultBean.class,
        new Callback2<ShareDeviceUserListResultBean>() {
          @Override
          public void onFailure(String errorMsg) {
            hideProgressDialog();
            ToastUtils.show(errorMsg);
          }
  
          @Override
          public void onSuccess(ShareDeviceUserListResultBean resultBean) {
            hideProgressDialog();
            // Only a retCode of "0" counts as success; any other code shows retMsg and leaves both
            // panels as they were.
            if ("0".equals(resultBean.getRetCode())) {
              // A null or empty user list shows the empty panel, for example when the device is
              // shared with nobody; otherwise the rows are appended and the list panel is shown.
              if(null != resultBean.getUserList() && resultBean.getUserList().size()>0){
                ll_empty.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                items.addAll(resultBean.getUserList());
                adapter.notifyDataSetChanged();
              }else{
                ll_empty.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
              }
              
            } else {
              ToastUtils.show(resultBean.getRetMsg());
            }
          }
  
          // This third callback path also closes the dialog, then shows the raw response text.
          @Override
          public void onResponse(String response) {
            hideProgressDialog();
            ToastUtils.show(response);
          }
        });
    }
  
  }
  
  @OnClick(R.id.btn_add)
  public void onClick(View view) {
    switch (view.getId()) {
      // 进入添加授权用户界面
      case R.id.btn_add:
        ShareDeviceAddUserActivity.start(mContext,device);
        break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share_device_user_list);
    unbinder = ButterKnife.bind(this);
    // The key must match the one written by start.
    device = getIntent().getParcelableExtra("object");
    setNormalTitleView(R.id.title_natGas, getString(R.string.share_device));
    com.gyf.barlibrary.ImmersionBar.with(this).keyboardEnable(true)
      .statusBarColor(R.color.bf_bg_start_color)
      .fitsSystemWindows(true).init();
    if (mTitleView != null) {
      mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
    }
  
    // Hides the divider view on this screen.
    diver.setVisibility(View.GONE);
    if (mTitleName != null) {
      mTitleName.setTextColor(getResources().getColor(R.color.white));
    }
    // Runs after ButterKnife.bind, because init uses the bound recyclerview.
    init();
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Reloading on every resume also refreshes the list after returning from the add-user screen.
    loadUserList();
  }
  
  public static void start(Context context,
                           FamilyDeviceList.FamilyDevice device) {
    Intent intent = new Intent(context, ShareDeviceUserListActivity.class);
    intent.putExtra("object", device);
    context.startActivity(intent);
  }
  
  @Override
  public void onDelete(ShareDeviceUserListResultBean.UserListBean userBean) {
    deleteUser(userBean);
  }
  
  /**
   * 删除设备授权
   * */
  private void deleteUser(ShareDeviceUserListResultBean.UserListBean userBean){
    if (null != device) {
      showProgressDialog();
      UserInfo userInfo = MyApp.getInstance().getUserInfo();
      ShareDeviceDeleteUserRequestBean requestBean = new ShareDeviceDeleteUserRequestBean();
      requestBean.setToken(userInfo.getToken());
      requestBean.setUserId(userInfo.getUserId());
      requestBean.setDeviceId(device.getDeviceId());
      // The home id from the user info is cast to long for the request bean.
      requestBean.setHomeId((long) userInfo.getHomeId());
      // The row's login name identifies which shared account the server should remove.
      requestBean.setLoginName(userBean.getLoginName());
      HttpUtil.postJsonTyped(UrlConfig.deleteDeviceShareUrl, requestBean.toJsonString(), BaseResultBean.class,
        new Callback2<BaseResultBean>() {
          @Override
          public void onFailure(String errorMsg) {
            hideProgressDialog();
            ToastUtils.show(errorMsg);
          }
      
          @Override
          public void onSuccess(BaseResultBean resultBean) {
            hideProgressDialog();
            if ("0".equals(resultBean.getRetCode())) {
              // The list is fetched again rather than the row being removed locally, so the screen
              // shows the server's current state.
              loadUserList();
            } else {
              ToastUtils.show(resultBean.getRetMsg());
            }
          }
      
          @Override
          public void onResponse(String response) {
            hideProgressDialog();
            ToastUtils.show(response);
          }
        });
    }
  }
}
