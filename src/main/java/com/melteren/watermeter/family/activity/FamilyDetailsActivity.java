/*
 * Shows one smart home's details and lets the user edit its name, location and logo, manage
 * members, share an invite code or QR code, and delete it. The home arrives as a Parcelable intent
 * extra and is kept in `home`, which every edit mutates before `parseAssetData` sends it to the
 * server. The member list is reloaded on each resume, and the current user's role from that list
 * decides whether the edit controls stay usable. When the screen is destroyed after any change, an
 * update event goes out over EventBus and to the React Native bridge module if it exists.
 */
package com.melteren.watermeter.family.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.WallpaperAdapter;
import com.melteren.watermeter.adapter.HomeMemberAdapter;
import com.melteren.watermeter.base.BaseProvinceCityActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GetHomeMemberListResultBean;
import com.melteren.watermeter.bean.InviteCodeResultBean;
import com.melteren.watermeter.bean.InviteJoinHomeRequest;
import com.melteren.watermeter.bean.QueryHomeMemberList;
import com.melteren.watermeter.bean.QueryRoomList;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.AppConstants;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 家庭详情
 */
public class FamilyDetailsActivity extends BaseProvinceCityActivity {

    /**
     * Logged-in user, read once in onCreate; deleteHome may reset its home id to -1, which
     * onDestroy then reads.
     */
    private UserInfo user;
    private boolean homeChanged;//退出时是否发送更新事件
    private String logoUrl;
    /**
     * Home being shown, from the "object" extra; it is edited in place, so after a rename, city
     * change or logo upload it holds the new values even before the server confirms them.
     */
    private SmartHomeList.SmartHome home;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.tvFamilyLocation)
    TextView tvFamilyLocation;
    @BindView(R.id.tvDeleteFamily)
    TextView tvDeleteFamily;
    @BindView(R.id.rvWallpaper)
    RecyclerView rvWallpaper;
    @BindView(R.id.rvHomeMember)
    RecyclerView rvHomeMember;
    @BindView(R.id.imgFamilyPortrait)
    CircleImageView imgFamilyPortrait;


    @BindView(R.id.iv_qrcode)
    ImageView mQrcodeView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ll_add_member)
    LinearLayout ll_add_member;
    private PopupWindow bottomPopup;
    /**
     * Built in init from the resource ids in R.array.wallpapers and the saved selection; a tap
     * only calls selectWallpaper on the adapter.
     */
    private WallpaperAdapter wallpaperAdapter;
    HomeMemberAdapter memberAdapter;
    /**
     * Resource ids in the order of R.array.wallpapers; an entry that is not a resource is stored
     * as 0.
     */
    private List<Integer> wallpaperIds;
    /**
     * QR code for the home id, created in showQrCode or lazily in showQrDialog and reused after
     * that.
     */
    private Bitmap qrBitmap;
    protected MultiTypeAdapter multiTypeAdapter;
    /**
     * Item list the multi-type adapter renders; it is the same instance passed to setItems, so
     * clearing or filling it and then calling notifyDataSetChanged updates the list in place.
     */
    protected Items members = new Items();
    /**
     * Current user's role in this home, taken from the member list; role 1 causes updateSelfRole
     * to hide or disable the edit controls. It starts as 1, but nothing is hidden until the member
     * list has loaded.
     */
    private int mSelfRole = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_detials);
        // The binder is stored in the inherited unbinder field, and the bound views must exist
        // before init runs.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_familyManager, getString(R.string.home_detail), R.color.grayF0, R.color.grayF0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Every later method reads home without a null check, so the starting intent must carry
        // this extra.
        home = getIntent().getParcelableExtra("object");
        user = MyApp.getInstance().getUserInfo();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // homeChanged is set by a successful delete and by every update attempt, so leaving
        // without edits posts nothing.
        if (homeChanged) {
            // A home id of -1 means deleteHome removed the user's current home, so event 701 is
            // posted here instead of 700; both branches also notify the React Native module when
            // the package and module exist.
            if (user.getHomeId() == -1) {
                EventBus.getDefault().post(new UpdateEvent(701));
                if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                    MyApp.getInstance().reactNativePackage.commModule.updateFamilyEvent();
                }
            } else {
                EventBus.getDefault().post(new UpdateEvent(700));
                if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                    MyApp.getInstance().reactNativePackage.commModule.updateFamilyEvent();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the screen comes back, so members added in
        // AddHomeInviteActivity appear on return.
        loadMembers();
    }

    private void init() {
        // Asks the base class to start parsing its data through its handler; the location click is
        // blocked until parseDone is true.
        handler.sendEmptyMessage(MSG_BEGIN_PARSE);
        ImageLoader.loadImageWithFallback(mContext, home.getHomeLogoURL(), R.mipmap.my_normall_photo_small, imgFamilyPortrait);
        tvFamilyName.setText(home.getHomeName());
        String province = home.getHomeProvince();
        String city = home.getHomeCity();
        // Location text is "province - city" when both are set, one part when only one is set, and
        // left unchanged when both are empty.
        if (!TextUtils.isEmpty(province)) {
            if (!TextUtils.isEmpty(city)) {
                tvFamilyLocation.setText(province + " - " + city);
            } else {
                tvFamilyLocation.setText(province);
            }
        } else if (!TextUtils.isEmpty(city)) {
            tvFamilyLocation.setText(city);
        }
        // The TypedArray must be recycled once the ids are copied, which happens right after the
        // loop.
        TypedArray ta = getResources().obtainTypedArray(R.array.wallpapers);
        int count = ta.length();
        wallpaperIds = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            wallpaperIds.add(ta.getResourceId(i, 0));
        }
        ta.recycle();
        // The saved wallpaper id defaults to 0 when nothing is stored.
        int wallpaperId = PrefsUtils.getInt(mContext, AppConstants.wallpaperResId, 0);
        rvWallpaper.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        wallpaperAdapter = new WallpaperAdapter(wallpaperIds, wallpaperId);
        rvWallpaper.setAdapter(wallpaperAdapter);
        wallpaperAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                wallpaperAdapter.selectWallpaper(position);
            }
        });

        // The member adapter must exist before onResume calls loadMembers, which uses
        // multiTypeAdapter.
        initMemberList();

        showQrCode();
    }

    private void deleteHome() {
        QueryRoomList request = new QueryRoomList();
        request.setUserId(user.getUserId());
        request.setToken(user.getToken());
        final int homeId = home.getHomeId();
        request.setHomeId(homeId);
        // homeId is captured as final so the callback can compare it with the user's current home
        // after the request returns.
        HttpUtil.postJsonTyped(UrlConfig.deleteSmartHomeUrl, request.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    // Marking the change before finish makes onDestroy post the update event.
                    homeChanged = true;
                    if (homeId == user.getHomeId()) {
                        // Clearing the current home id here makes onDestroy post 701 rather than
                        // 700.
                        user.setHomeId(-1);
                    }
                    ToastUtils.show(getString(R.string.deleteSuccess));
                    FamilyDetailsActivity.this.finish();
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getString(R.string.delete_failed_wait));
            }
        });

    }

    private void loadMembers() {
        // Old rows are removed and the view notified before the request, so stale members are not
        // shown while it runs.
        members.clear();
        multiTypeAdapter.notifyDataSetChanged();
        QueryHomeMemberList request = new QueryHomeMemberList();
        request.setUserId(user.getUserId());
        request.setToken(user.getToken());
        request.setHomeId(home.getHomeId());
        HttpUtil.postJsonTyped(UrlConfig.getHomeMemberListUrl, request.toJsonString(), GetHomeMemberListResultBean.class, new Callback2<GetHomeMemberListResultBean>() {
            @Override
            public void onResponse(String response) {
                ToastUtils.show(response);
            }

            @Override
            public void onSuccess(GetHomeMemberListResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    members.addAll(result.getHomeMemberList());
                    multiTypeAdapter.notifyDataSetChanged();
                    // Runs only after the new members are in the list, because it searches that
                    // list for the current user.
                    updateSelfRole();
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void initMemberList() {
        multiTypeAdapter = new MultiTypeAdapter();
        // The adapter gets the home id and later the user's role from updateSelfRole.
        memberAdapter = new HomeMemberAdapter(mContext, home.getHomeId());
        multiTypeAdapter.register(GetHomeMemberListResultBean.HomeMemberListBean.class, memberAdapter);

        // The swipe touch listener lets member rows be swiped open.
        rvHomeMember.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(mContext));
        rvHomeMember.setLayoutManager(new LinearLayoutManager(mContext));
        rvHomeMember.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter.setItems(members);
        rvHomeMember.setAdapter(multiTypeAdapter);
    }


    private void showQrCode() {
        // A QR code is drawn only for a positive home id; the id's decimal string is encoded into
        // a square 200 dp bitmap, and a WriterException leaves qrBitmap null.
        if (home.getHomeId() > 0) {
            try {
                qrBitmap = EncodingHandler.createQRCode(String.valueOf(home.getHomeId()), DisplayUtils.dpToPx(this, 200));
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode, null);
                ImageView qrImgIV = (ImageView) view.findViewById(R.id.iv_qrcode);
                if (qrBitmap != null) {
                    mQrcodeView.setImageBitmap(qrBitmap);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateSelfRole() {
        int userId = MyApp.getInstance().getUserInfo().getUserId();
        // The raw cast holds because loadMembers only adds HomeMemberListBean entries to members.
        for (GetHomeMemberListResultBean.HomeMemberListBean member : (List<GetHomeMemberListResultBean.HomeMemberListBean>) (List) members) {
            if (member.getUserId() == userId) {
                LogUtils.logDebug("getUserId()====" + member.getUserId());
                LogUtils.logDebug("userId====" + userId);
                // The role comes from the first member whose user id matches the logged-in user;
                // if none matches, mSelfRole and the adapter keep their earlier values.
                mSelfRole = member.getMemberRole();
                LogUtils.logDebug("mSelfRole====" + mSelfRole);
                if (memberAdapter != null) {
                    memberAdapter.setSelfRole(mSelfRole);
                }
                // For role 1, the add-member row and delete option are hidden and the name,
                // location and logo views are disabled, so their clicks no longer reach onClick.
                if (mSelfRole == 1) {
                    ll_add_member.setVisibility(View.GONE);
                    tvDeleteFamily.setVisibility(View.GONE);
                    imgFamilyPortrait.setEnabled(false);
                    tvFamilyName.setEnabled(false);
                    tvFamilyLocation.setEnabled(false);
                }

                break;
            }
        }
    }

    private void copyInviteCode() {
        InviteJoinHomeRequest request = new InviteJoinHomeRequest();
        request.setUserId(user.getUserId());
        request.setToken(user.getToken());
        request.setHomeId(home.getHomeId());
        // Asks the server for an invite code for this home and copies it to the clipboard with a
        // text prefix; an empty code or non-zero retCode only shows a toast.
        HttpUtil.postJsonTyped(UrlConfig.inviteJoinHomeUrl, request.toJsonString(), InviteCodeResultBean.class, new Callback2<InviteCodeResultBean>() {
            @Override
            public void onResponse(String response) {
                ToastUtils.show(response);
            }

            @Override
            public void onSuccess(InviteCodeResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    if (!TextUtils.isEmpty(result.getInviteCode())) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", "邀请码：" + result.getInviteCode()));
                        ToastUtils.show(getString(R.string.copy_successfully));
                    } else {
                        ToastUtils.show("获取邀请码失败");
                    }
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * One ButterKnife handler serves all six clickable views, dispatched on the view id.
     */
    @OnClick({R.id.tvFamilyName, R.id.tvFamilyLocation, R.id.tvDeleteFamily, R.id.imgFamilyPortrait, R.id.ll_add_member, R.id.ll_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFamilyName:
                showRenameDialog();
                break;
            case R.id.tvFamilyLocation:
                // The city picker needs the base class's parsed data, so until parseDone is true
                // only a "parsing" toast is shown.
                if (parseDone) {
                    showPicker();
                } else {
                    ToastUtils.show(getString(R.string.data_parsing));
                }
                break;
            case R.id.tvDeleteFamily:
                showDeleteDialog();
                break;
            case R.id.imgFamilyPortrait:
                // The picture chooser comes from the base class; tvFamilyName is passed as its
                // anchor view, and a chosen image comes back through onBitmapReady.
                showPicSelectPop(tvFamilyName);
                break;
            case R.id.ll_add_member:
                AddHomeInviteActivity.start(mContext, home.getHomeId(), null, 0);
                break;
            case R.id.ll_qrcode:
                showQrDialog();
                break;
        }
    }

    private void showQrDialog() {
        // Retries the QR bitmap if showQrCode did not make one, for example when the home id was
        // not positive or encoding failed.
        if (qrBitmap == null) {
            try {
                qrBitmap = EncodingHandler.createQRCode(String.valueOf(home.getHomeId()), DisplayUtils.dpToPx(this, 200));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // The dialog opens only when a bitmap exists, so an encoding failure makes the tap do
        // nothing.
        if (qrBitmap != null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode, null);
            ImageView qrImgIV = (ImageView) view.findViewById(R.id.iv_qrcode);
            qrImgIV.setImageBitmap(qrBitmap);
            new MaterialDialog.Builder(mContext).customView(view, false).show();
        }
    }

    private void showDeleteDialog() {
        InputDialog2 dialog = new InputDialog2(mContext);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.delete_home_title));
        dialog.setMessageText(getString(R.string.delete_home_message));
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
        // The home is deleted only after the user confirms; the request runs in deleteHome.
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View v) {
                deleteHome();
            }
        });
    }

    private void showRenameDialog() {
        final InputDialog2 dialog = new InputDialog2(mContext, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.set_home_name_title));
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View v, String text) {
                // An empty name only shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(getString(R.string.input_home_name));
                } else {
                    // The keyboard is hidden with the input view's window token before the dialog
                    // closes.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The new name goes into home before the request, and parseAssetData sends the
                    // whole home object; the label changes only when the server returns success.
                    home.setHomeName(text);
                    parseAssetData();
                    dialog.dismiss();
                }

            }
        });
    }

    private void showBottomPop() {

        // Bottom sheet with sharing options: the app-account entry opens the invite screen, the
        // copy entry fetches and copies an invite code, and the WeChat entry only closes the
        // popup.
        bottomPopup = PopupWindowUtils.showCustomPopup(this, rootView, R.layout.bottom_pop_home_member, new PopupWindowUtils.PopupButtonBinder() {
            @Override
            public void setButtonListeners(View layout) {
                LinearLayout ll_wechat = (LinearLayout) layout.findViewById(R.id.ll_wechat);
                LinearLayout ll_qq = (LinearLayout) layout.findViewById(R.id.ll_qq);
                LinearLayout ll_appaccount = (LinearLayout) layout.findViewById(R.id.ll_appaccount);
                LinearLayout ll_copy = (LinearLayout) layout.findViewById(R.id.ll_copy);


                ll_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomPopup.dismiss();
                    }
                });
                ll_appaccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddHomeInviteActivity.start(mContext, home.getHomeId(), null, 0);
                        bottomPopup.dismiss();
                    }
                });

                ll_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyInviteCode();
                        bottomPopup.dismiss();
                    }
                });
            }
        });
        // Dims the window to 0.8 alpha while the popup is shown.
        PopupWindowUtils.setWindowAlpha(this, 0.8f);
    }


    /**
     * Saves the current state of home to the server; it is called after a rename, a city change
     * and a successful logo upload.
     */
    public void parseAssetData() {
        // Set before the request is sent, so onDestroy posts an update event even when this update
        // fails.
        homeChanged = true;
        // Reads the user again from MyApp and fills in the user id, token and home style before
        // the object is serialized.
        UserInfo user = MyApp.getInstance().getUserInfo();
        home.setUserId(user.getUserId());
        home.setToken(user.getToken());
        home.setHomeStyle(user.getHomeStyle());
        HttpUtil.postJsonTyped(UrlConfig.updateSmartHomeUrl, home
                .toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.show(getString(R.string.modify_successfully));
                    tvFamilyName.setText(home.getHomeName());
                    homeChanged = true;
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onCitySelected(String province, String city) {
        // The label and home fields change at once, before the server answers.
        tvFamilyLocation.setText(province + " - " + city);
        home.setHomeProvince(province);
        home.setHomeCity(city);
        parseAssetData();
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        super.onBitmapReady(bitmap);

        // The new image is shown right away; the upload below sends the file head_icon.jpg from
        // the app's files directory, not the bitmap itself.
        ImageLoader.loadBitmap(mContext, bitmap, imgFamilyPortrait);
        File file = new File(getFilesDir(), "head_icon.jpg");
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "1.0.0");
        params.put("token", user.getToken());
        params.put("userId", user.getUserId());
        params.put("language", MyApp.getInstance().getLanguage());
        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {

            @Override
            public void onSuccess(UploadFileUrl result) {
                String retCode = result.getRetCode();
                // Only a retCode of "0" stores the returned URL on the home and saves it through
                // parseAssetData; any other code or a failure is ignored, so the shown image and
                // the saved logo can differ.
                if ("0".equals(retCode)) {
                    logoUrl = result.getUploadFileURL();
                    home.setHomeLogoURL(logoUrl);
                    parseAssetData();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResponse(String response) {
            }
        });
    }
}
