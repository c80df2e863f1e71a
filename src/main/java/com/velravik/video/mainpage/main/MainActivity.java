/*
 * Shows a device list and routes from it to the other screens. onCreate asks MainPresenterImpl to
 * load devices remotely, and the presenter answers through the MainView callbacks.
 * showDeviceListPage copies the result into mDeviceList, builds a new DeviceAdapter over it, and
 * then asks BatteryPresenter for battery data by device id, which reaches the adapter through
 * showBatteryStatus. The user-agreement state is checked on every resume, and a dialog the user
 * cannot cancel is shown when confirmation is needed. A local force-logout receiver lives from
 * onCreate to onDestroy, and a title-bar popup leads to cloud state, messages, personal center,
 * push switches and logout.
 */
package com.velravik.video.mainpage.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.cloud.v5.AutoPayHelper;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.video.addDevice.SearchActivity;
import com.velravik.video.agreement.presenter.AgreementPresenter;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.broadcast.ForceLogoutBroadcastReceiver;
import com.velravik.video.cloud.CloudStateActivity;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.device.lowpower.presenter.impl.BatteryPresenter;
import com.velravik.video.device.lowpower.view.IBatteryView;
import com.velravik.video.device.nasdevice.view.NasSendDataActivity;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.velravik.video.message.SystemMessageActivity;
import com.velravik.video.personalcenter.activity.PersonalCenterActivity;
import com.velravik.video.setting.msgswitch.MessagePushActivity;
import com.velravik.video.tip.InfoDialog;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainView, View.OnClickListener,
        IBatteryView, IAgreementView {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.main_dev_list)
    ListView devList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.title_right_tv)
    TextView tvAddDev;
    @BindView(R.id.img_titlebar_right)
    TextView tvMore;

    /**
     * Rebuilt by showMorePop on every tap of the more button.
     */
    private PopupWindow mPopWindow;

    /**
     * The list the adapter and the item click listener both read; it is cleared and refilled in
     * place on each load instead of being replaced.
     */
    private List<Device> mDeviceList = new ArrayList<>();
    /**
     * Device ids in the same order as mDeviceList, sent to the battery presenter.
     */
    private List<String> mDeviceIds = new ArrayList<>();
    private DeviceAdapter deviceAdapter;
    private MainPresenter mainPresenter;

    private ForceLogoutBroadcastReceiver mforceLogoutReceiver;

    private BatteryPresenter batteryPresenter;

    private AgreementPresenter mAgreementPresenter;

    /**
     * Non-null only between building a dialog and either closing it with a button or pausing;
     * while it is set, showAgreementDialog reuses it instead of building a new one.
     */
    private AgreementDialog mAgreementDialog;

    /**
     * Starts this screen with a plain explicit intent that carries no extras.
     */
    public static void toMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs right after setContentView so the bound fields are set before the lines below use
        // them.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.device_list);
        tvAddDev.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        // Starts the remote load; results come back through the MainView methods of this class.
        mainPresenter.loadDevicesRemote();
        // showDeviceListPage calls this presenter, so it has to be set up in onCreate.
        batteryPresenter = new BatteryPresenter(this);
        mforceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        registerForceLogoutBroadCast();
        //检查自动扣费
        AutoPayHelper.checkAutoPay();

        //Check user agreement
        mAgreementPresenter = new AgreementPresenter(this);
        // Binds the presenter to this view so its answers reach the IAgreementView methods here;
        // the first check then runs from onResume.
        mAgreementPresenter.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次都检查协议状态
        mAgreementPresenter.checkUserAgreementState();
    }

    @Override
    public void onNeedConfirmAgreement(boolean needConfirm, AgreementInfo info) {
        //弹出确认协议框
        if(needConfirm){
            showAgreementDialog(info);
        }

    }

    @Override
    public void onGetAgreementInfoSuccess(AgreementInfo info) {

    }

    @Override
    public void onGetAgreementInfoFailed() {

    }

    @Override
    public void onAcceptAgreement() {

    }

    @Override
    public void onRejectAgreement() {
        //退到后台
        this.moveTaskToBack(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the dialog when leaving, so the check in onResume rebuilds it from fresh agreement
        // info.
        cancelAgreementDialog();
    }

    /**
     * Dismisses the dialog only if it is showing, but clears the field either way so the next
     * showAgreementDialog builds a new one.
     */
    private void cancelAgreementDialog() {
        if(mAgreementDialog != null){
            if(mAgreementDialog.isShowing()){
                mAgreementDialog.dismiss();
            }
            mAgreementDialog = null;
        }
    }

    /**
     * 注册广播
     */
    private void registerForceLogoutBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action reach the receiver, and LocalBroadcastManager
        // delivers them only inside this app's process.
        intentFilter.addAction("com.velravik.video.force_logout");
        mforceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mforceLogoutReceiver, intentFilter);
    }

    /**
     * 解绑广播
     */
    private void unRegisterForceLogoutBroadCast() {
        // Pairs with the registration made in onCreate, so the receiver does not outlive the
        // activity.
        if (mforceLogoutReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(mforceLogoutReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterForceLogoutBroadCast();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDeviceListPage(List<Device> deviceList) {
        // Refilled in place because the adapter and the click listener hold this same list object.
        mDeviceList.clear();
        mDeviceList.addAll(deviceList);
        devList.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        // A new adapter is built on every load, so any battery data held by the previous one is
        // lost until showBatteryStatus supplies it again.
        deviceAdapter = new DeviceAdapter(this, mDeviceList);
        devList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // NAS devices open the data-sending screen with their id; any other device opens
                // the info dialog instead.
                if (mDeviceList.get(position).getProductTypes()
                        .contains(ProductType.NAS_DEV)) {
                    NasSendDataActivity.startActivity(MainActivity.this,
                            mDeviceList.get(position).getDeviceId());
                } else {
                    showOptionDialog(mDeviceList.get(position));
                }
            }
        });
        devList.setAdapter(deviceAdapter);
        deviceAdapter.notifyDataSetChanged();
        mDeviceIds.clear();
        // Ids are read from mDeviceList after the copy, so their order matches the rows.
        for (int i = 0; i < deviceList.size(); i++) {
            mDeviceIds.add(mDeviceList.get(i).getDeviceId());
        }
        // Requests battery data for every listed device; showBatteryStatus is the IBatteryView
        // method that passes such data to the adapter.
        batteryPresenter.getBatteryStatusFromPlatform(mDeviceIds);
    }

    @Override
    public void showEmptyPage() {
        devList.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void showBatteryStatus(List<BatteryStatus> batteryStatuses) {
        // Stores the statuses on the current adapter and redraws, so each battery-capable row
        // looks up its level by device id.
        deviceAdapter.setBatteryStatuses(batteryStatuses);
        deviceAdapter.notifyDataSetChanged();
    }

    private void showOptionDialog(Device device) {
        InfoDialog.create(this, device)
                .show();
    }

    /**
     * While mAgreementDialog is non-null, a repeated request only reshows the existing dialog,
     * which keeps the URLs and version from the first info it got. Cancelling and outside touches
     * are turned off, so the user has to pick agree or disagree.
     */
    private void showAgreementDialog(final AgreementInfo info) {
        if (mAgreementDialog == null) {
            mAgreementDialog = new AgreementDialog(this);
            mAgreementDialog.setPrivacyUrl(info.getAgreementPrivacyUrl());
            mAgreementDialog.setAgreementUrl(info.getAgreementTermUrl());
            mAgreementDialog.setCancelable(false);
            mAgreementDialog.setCanceledOnTouchOutside(false);
            if (info != null) {
                mAgreementDialog.setUrl(info.getAgreementUrl());
            }
            mAgreementDialog.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
                @Override
                public void onAgreement() {
                    // The field is cleared before acceptance is reported, so a later check starts
                    // from a new dialog.
                    mAgreementDialog = null;
                    mAgreementPresenter.acceptAgreement(info.getAgreementVer(), true);
                }

                @Override
                public void onDisAgreement() {
                    mAgreementDialog = null;
                    //退到后台
                    MainActivity.this.moveTaskToBack(true);
                }
            });
        }
        // Avoids a second show when the presenter asks for confirmation again while the dialog is
        // already up.
        if (! mAgreementDialog.isShowing()) {
            mAgreementDialog.show();
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleBack() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    void onClickAddDev() {
        SearchActivity.startActivity(this);
    }

    @OnClick(R.id.img_titlebar_right)
    void onClickMore() {
        // A new popup is built on each tap and then anchored below the more button.
        showMorePop();
        mPopWindow.showAsDropDown(tvMore);
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void notifyLogoutState(String errorMsg) {
        // Closes this screen when the presenter reports a logout.
        finish();
    }

    /**
     * Handles the five popup buttons, which showMorePop wires to this listener; the popup is not
     * dismissed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_personal_center:
                PersonalCenterActivity.startActivity(this);
                break;
            case R.id.btn_total_msg:
                SystemMessageActivity.startActivity(this);
                break;
            case R.id.btn_cloud_state:
                // Passes the current device list to the cloud state screen.
                CloudStateActivity.startActivity(this, mDeviceList);
                break;
            case R.id.btn_logout:
                mainPresenter.logout();
                break;
            case R.id.btn_msg_switch:
                MessagePushActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the menu layout and makes this activity the click listener of its five buttons. The
     * local variable names differ from the ids they look up, and onClick tells the buttons apart
     * only by id.
     */
    void showMorePop() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.popup_window_layout, null);
        // Created as focusable, so it takes focus and the back key while it is shown.
        mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true);
        mPopWindow.setContentView(view);
        Button btnPersonalCenter = view.findViewById(R.id.btn_cloud_state);
        btnPersonalCenter.setOnClickListener(this);
        Button btnTotalMsg = view.findViewById(R.id.btn_logout);
        btnTotalMsg.setOnClickListener(this);
        Button btnTotalMsg1 = view.findViewById(R.id.btn_total_msg);
        btnTotalMsg1.setOnClickListener(this);
        Button btnCloudState = view.findViewById(R.id.btn_personal_center);
        btnCloudState.setOnClickListener(this);
        Button btnLogOut = view.findViewById(R.id.btn_msg_switch);
        btnLogOut.setOnClickListener(this);
        mPopWindow.setFocusable(true);
        mPopWindow.setTouchable(true);
        // Touches outside the popup dismiss it; the background drawable set below is also needed
        // for outside touches to dismiss a popup on older Android versions.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    }
}
