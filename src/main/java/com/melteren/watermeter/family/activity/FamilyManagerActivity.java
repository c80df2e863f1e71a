/*
 * Lists the user's homes, fetched from the server with manage flag 1 whenever the screen resumes
 * or an UpdateEvent of type 700 or 701 arrives, and starts the join or create flows. Tapping a
 * home with status 0 opens InviteJoinHomeDialogActivity; any other home opens
 * FamilyDetailsActivity. The top-right image opens a popup with three options: create a home, scan
 * a QR code whose result comes back under request code 108, or type an invite code. Both join
 * paths go through requestJoinHome, which reloads the list on success. homeList is shared by the
 * load callback and the item click listener, so positions index the most recently loaded list.
 */
package com.melteren.watermeter.family.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FamilyManagerAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.InviteJoinHomeResultPushBean;
import com.melteren.watermeter.bean.JoinHomeRequestRequest;
import com.melteren.watermeter.bean.QueryHomeListRequest;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.InviteJoinHomeDialogActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭管理
 */
public class FamilyManagerActivity extends BaseActivity {

    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;

    /**
     * Built lazily by initAddPopup on the first tap and reused afterwards; its dismiss listener
     * restores the window alpha that showAddPopup dims.
     */
    private PopupWindow addPopup;

    /**
     * Replaced on each successful load; refreshRoomList hands the adapter this same reference, so
     * click positions match what is shown.
     */
    private List<SmartHomeList.SmartHome> homeList;
    private UserInfo userInfo;

    private FamilyManagerAdapter homeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_manager);
        // Binding must happen before imgRight is used below, because the @BindView fields are null
        // until then.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_familyManager, getString(R.string.home_manage));
        imgRight.setImageResource(R.mipmap.family_add);
        imgRight.setVisibility(View.VISIBLE);
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the activity, including while it is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent messageEvent) {
        // Types 700 and 701 both trigger a reload; every other type is ignored.
        switch (messageEvent.getType()) {
            case 700:
            case 701:
                LogUtils.logInfo("家庭管理-- 家庭变更");
                loadFamilyList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that returning from AddFamilyActivity, FamilyDetailsActivity or the
        // invite dialog refreshes the list without any extra signalling.
        loadFamilyList();
    }

    private void loadFamilyList() {
        // Every callback below hides this dialog, whichever way the request ends.
        showProgressDialog();

        QueryHomeListRequest request = new QueryHomeListRequest();
        userInfo = MyApp.getInstance().getUserInfo();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        request.setManageFlag(1);
        HttpUtil.postJsonTyped(UrlConfig.getSmartHomeOverviewUrl, request.toJsonString(), SmartHomeList.class, new Callback2<SmartHomeList>() {
            @Override
            public void onSuccess(SmartHomeList smartHomeList) {
                hideProgressDialog();
                // Only retCode "0" counts as success; any other code shows the server message and
                // leaves the previous list and adapter untouched.
                if ("0".equals(smartHomeList.getRetCode())) {
                    homeList = smartHomeList.getSmartHomeList();

                    refreshRoomList();
                } else {
                    ToastUtils.showToast(smartHomeList.getRetMsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                hideProgressDialog();
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }

    private void refreshRoomList() {
        // The adapter, layout manager and click listener are created only on the first successful
        // load; later loads just pass the new list to setNewData.
        if (homeAdapter == null) {
            homeAdapter = new FamilyManagerAdapter(homeList);

            rvRoomList.setLayoutManager(new LinearLayoutManager(this));
            rvRoomList.setAdapter(homeAdapter);

            homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //跳转到家庭详情页面
                    if (homeList.get(position).getStatus() == 0) {
                        //待邀请
                        InviteJoinHomeResultPushBean inviteJoinHomeResultPushBean = new InviteJoinHomeResultPushBean();
                        // Only the home id and name are filled in for the invite screen; the id is
                        // widened to long for the bean.
                        inviteJoinHomeResultPushBean.setHomeId((long) homeList.get(position).getHomeId());
                        inviteJoinHomeResultPushBean.setHomeName(homeList.get(position).getHomeName());
                        InviteJoinHomeDialogActivity.start(mContext, inviteJoinHomeResultPushBean);
                    } else {
                        Intent intent = new Intent(mContext, FamilyDetailsActivity.class);
                        // The whole home object goes under the key "object", which the details
                        // screen has to read with the same key.
                        intent.putExtra("object", homeList.get(position));
                        startActivity(intent);
                    }
                }
            });
        } else
            homeAdapter.setNewData(homeList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any result without data, returns here, so no join request is sent.
        if (data == null) {
            return;
        }
        // 108: request code of the QR scan started from the add popup
        if (requestCode == 108) {
            Bundle bundle = data.getExtras();
            // The scanned text is treated as a home id. For example, "42" is sent as home id 42,
            // while "abc" fails Long.parseLong in requestJoinHome and only shows the failure
            // toast.
            String homeId = bundle.getString("qr_scan_result");
            requestJoinHome(homeId, null);
        }
    }

    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        if (R.id.imgRight == view.getId()) {
            showAddPopup(view);
        }
    }


    /**
     * Takes either a home id from a scan or an invite code from the dialog. If both are empty it
     * stops with a toast; an unparsable id also stops with a toast before any request is made.
     */
    private void requestJoinHome(String homeId, String inviteCode) {
        if (TextUtils.isEmpty(homeId)
                && TextUtils.isEmpty(inviteCode)) {
            ToastUtils.showToast(getString(R.string.join_home_request_failed));
            return;
        }
        long lHomeId = 0;
        if (!TextUtils.isEmpty(homeId)) {
            try {
                lHomeId = Long.parseLong(homeId);
            } catch (Exception ex) {
                ToastUtils.showToast(getString(R.string.join_home_request_failed));
                return;
            }
        }

        showProgressDialog(getString(R.string.join_home_requesting));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        JoinHomeRequestRequest joinHomeRequestRequest = new JoinHomeRequestRequest();
        joinHomeRequestRequest.setToken(userInfo.getToken());
        joinHomeRequestRequest.setUserId(userInfo.getUserId());
        // The id is added only when it parses to a positive value. With an invite code and a null
        // id, lHomeId stays 0, so only the code is sent.
        if (lHomeId > 0) {
            joinHomeRequestRequest.setHomeId(lHomeId);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            joinHomeRequestRequest.setInviteCode(inviteCode);
        }

        HttpUtil.postJsonTyped(UrlConfig.joinHomeApplyUrl, joinHomeRequestRequest.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errMsg) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.join_home_request_failed));
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(getString(R.string.join_home_request_failed));
            }

            @Override
            public void onSuccess(BaseResultBean retBean) {
                hideProgressDialog();
                // On success the list is reloaded so it reflects the new join request.
                if ("0".equals(retBean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.join_home_request_successfully));
                    loadFamilyList();
                } else {
                    ToastUtils.showToast(retBean.getRetMsg());
                }
            }
        });

    }

    /**
     * Creates the popup only once. It returns true when the popup was created in this call and
     * false when it already existed; showAddPopup ignores this value.
     */
    private boolean initAddPopup() {
        if (addPopup == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.add_family_pop_content, null);

            TextView tv_create = (TextView) popView.findViewById(R.id.tv_create);
            TextView tv_join = (TextView) popView.findViewById(R.id.tv_join);
            TextView tv_join_for_code = (TextView) popView.findViewById(R.id.tv_join_for_code);

            tv_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击创建
                    Intent intent = new Intent(mContext, AddFamilyActivity.class);
                    startActivity(intent);
                    // Each option dismisses the popup after starting its action, which fires the
                    // dismiss listener and restores full window alpha.
                    addPopup.dismiss();
                }
            });

            tv_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    // Request code 108 must match the check in onActivityResult.
                    startActivityForResult(intent, 108);
                    addPopup.dismiss();
                }
            });

            tv_join_for_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInviteCodeDialog();
                    addPopup.dismiss();
                }
            });

            // The popup is focusable, and with the background drawable and outside touch set
            // below, a touch outside it or the back key dismisses it.
            addPopup = new PopupWindow(popView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            addPopup.setBackgroundDrawable(new ColorDrawable());
            addPopup.setOutsideTouchable(true);
            addPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    PopupWindowUtils.setWindowAlpha(FamilyManagerActivity.this, 1f);
                }
            });
            return true;
        }
        return false;
    }

    protected void showInviteCodeDialog() {
        // The popup has already been dismissed when this runs. The dialog closes only on non-empty
        // input; empty input keeps it open and shows a toast.
        InputDialog2 inputDialog2 = new InputDialog2(mContext, false);
        inputDialog2.show();
        inputDialog2.setMessageGravity(Gravity.CENTER);
        inputDialog2.setTitleText(getString(R.string.input_invitecode));
        inputDialog2.hideMessage();
        inputDialog2.showCancelButton();
        inputDialog2.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        inputDialog2.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View v, String inputString) {
                if (TextUtils.isEmpty(inputString)) {
                    ToastUtils.showToast(getString(R.string.input_invitecode));
                } else {
                    // The soft keyboard is hidden before the request starts and the dialog is
                    // dismissed.
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    requestJoinHome(null, inputString);
                    inputDialog2.dismiss();
                }
            }
        });
    }

    private void showAddPopup(View view) {
        initAddPopup();
        if (addPopup != null) {
            // The window is dimmed to 0.6 while the popup is shown; onDismiss sets it back to 1.
            PopupWindowUtils.setWindowAlpha(this, 0.6f);
            // measure(0, 0) passes UNSPECIFIED specs, so the wrap-content width is known before
            // the popup is first shown.
            addPopup.getContentView().measure(0, 0);
            int popWidth = addPopup.getContentView().getMeasuredWidth();

            int margin = DisplayUtils.dpToPx(this, 22);
            // The x offset is relative to the anchor's left edge, so the popup's right edge lands
            // 22dp right of that edge. For example, a 300px popup with a 66px margin gives an
            // offset of -234.
            int offest = margin - popWidth;
            addPopup.showAsDropDown(view, offest, 0);
        }
    }

}
