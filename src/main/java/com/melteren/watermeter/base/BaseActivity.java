/*
 * Base activity that every screen extends. Each instance registers with the application's activity
 * list on create and leaves it on destroy. MobclickAgent is told about each resume and pause, and
 * an intent carrying EXIST_LOGIN finishes the screen and sends the user to login. It also holds
 * shared UI helpers: a header bar wired up by setTitleView, one reusable progress dialog, an
 * RxJava subscription bag, pickers, and a permission flow built on EasyPermissions. Every device
 * request follows one path: read the current UserInfo, fill a request bean, post JSON through
 * HttpUtil, treat retCode "0" as success, toast retMsg otherwise, and pass results to an optional
 * callback. Subclasses receive results by overriding empty hooks or by setting the gpsCallBack and
 * callBack fields.
 */
package com.melteren.watermeter.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MultiSelectAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CameraAreaDataResult;
import com.melteren.watermeter.bean.CameraControlSwitchRequestBean;
import com.melteren.watermeter.bean.CameraGetAreaDataRequestBean;
import com.melteren.watermeter.bean.CameraGetDetectHumanCarRequestBean;
import com.melteren.watermeter.bean.CameraGetDetectHumanCarResult;
import com.melteren.watermeter.bean.CameraGetNightModeResult;
import com.melteren.watermeter.bean.CameraSetDefenceRequestBean;
import com.melteren.watermeter.bean.CameraSetDetectHumanCarRequestBean;
import com.melteren.watermeter.bean.CameraSetNightModeRequestBean;
import com.melteren.watermeter.bean.CameraSoundAlarmQueryResult;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCameraCapacityResultBean;
import com.melteren.watermeter.bean.GetCameraFeatuesRequestBean;
import com.melteren.watermeter.bean.QueryDefencePlanRequestBean;
import com.melteren.watermeter.bean.QueryDefencePlanResult;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.ProgressDialog;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamLoginActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.user.activity.InfoModifyActivity;
import com.melteren.watermeter.user.activity.LoginActivity;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also serves as the EasyPermissions callback receiver, so results routed through
 * onRequestPermissionsResult come back to onPermissionsGranted and onPermissionsDenied below.
 */
public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * Boolean extra read in onNewIntent; when it is true the receiving activity finishes and the
     * user is sent to a login screen.
     */
    public static final String EXIST_LOGIN = "exist_login";
    /**
     * Boolean extra read together with EXIST_LOGIN; when true it opens BeamLoginActivity instead
     * of doing the full logout to LoginActivity.
     */
    public static final String IS_BEAM = "is_beam";
    /**
     * Repeat codes as digit strings; getRepeatStr returns these same literals for choice 1
     * (EVERYDAY), 2 (M_F), 0 (ONE_TIME) and 3 (WEEKEND).
     */
    public static final String EVERYDAY = "1234567";
    public static final String M_F = "12345";
    public static final String ONE_TIME = "0000000";
    public static final String WEEKEND = "67";

    //请求权限的请求码
    public static final int REQUEST_PERMISSION_CODE = 0x01;
    //需要请求的权限
    public static String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION};
    //当前请求的权限
    public String[] currentRequestPermissions;
    //请求权限显示提示文字
    private String permissionText;
    //请求权限结果的回调
    public PermissionCallback callBack;

    /**
     * Set in onCreate to the runtime subclass's simple name, so each screen gets its own label,
     * e.g. LoginActivity.
     */
    protected String tag;
    public ImmersionBar mImmersionBar;
    /**
     * Points at this activity and is set in onCreate, so helpers that use it for colors, strings
     * or intents must not run before onCreate.
     */
    public Context mContext;

    /**
     * Header views found by setTitleView; they stay null until it runs, and the title helpers
     * below use several of them without a null check.
     */
    protected ImageView imgBack,imgRight,imgRightLeft;
    protected TextView mTitleName;
    private TextView tvLeft;
    public TextView tvRight;
    protected View mTitleView;
    private View diver;
    /**
     * One dialog shared by all show and hide calls; hideProgressDialog sets it back to null so the
     * next show builds a fresh one.
     */
    protected ProgressDialog progressDialog = null;
    /**
     * Created lazily by addSubscription and replaced once it has been disposed.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = null;
    /**
     * If a subclass stores its ButterKnife binding here, onDestroy unbinds it.
     */
    public Unbinder unbinder;

    /**
     * Replaced each time showCustomPickView runs; holds the selection state that a getCustomResult
     * override can read.
     */
    protected MultiSelectAdapter adapter;

    /**
     * When set, it receives every onActivityResult of this activity, not only results for one
     * request code.
     */
    public GpsActivityResultCallback gpsCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getSimpleName();
        mContext = this;
        initImmersionBar();
        // Registered here and removed in onDestroy, so the application's list holds only instances
        // that have not been destroyed.
        MyApp.getInstance().addActivity(BaseActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar tied to this activity before the rest of teardown.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
        // Dismissed directly first because hideProgressDialog skips dismiss while isFinishing() is
        // true, which is the usual case here; hideProgressDialog then clears the field.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        hideProgressDialog();
        // Only set when a subclass bound views and stored the Unbinder.
        if (unbinder != null){
            unbinder.unbind();
        }

        MyApp.getInstance().removeActivity(BaseActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded unchanged, so the callback has to check requestCode itself.
        if (gpsCallBack != null){
            gpsCallBack.onGpsActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so MobclickAgent records the span during which each screen is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Example: EXIST_LOGIN=true and IS_BEAM=false finishes this screen, clears all
        // preferences, drops the cached UserInfo, logs out through QualerixSdkManager and opens
        // LoginActivity; with IS_BEAM=true only BeamLoginActivity is opened and stored data is
        // kept.
        if (intent != null){
            boolean exist = intent.getBooleanExtra(EXIST_LOGIN,false);
            boolean isBeam = intent.getBooleanExtra(IS_BEAM,false);
            // Without EXIST_LOGIN the new intent changes nothing here.
            if (exist){
                finish();
                if (isBeam){
                    BeamLoginActivity.startActivity(mContext);
                }else {
                    PrefsUtils.clearAll(mContext);
                    MyApp.getInstance().setUserInfo(null);
                    QualerixSdkManager.getInstance(mContext).logout();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        }
    }

    protected void initImmersionBar() {
        // init runs twice: once with defaults, then again after KitKat navigation bar handling is
        // turned off, so that setting takes effect.
        mImmersionBar =  ImmersionBar.with(this);
        mImmersionBar.init();
        mImmersionBar.navigationBarWithKitkatEnable(false).init();
    }

    /**
     * Overloads fill in defaults: R.color.titleColor for both the header background and the status
     * bar, and dark status bar text.
     */
    protected void setNormalTitleView(int titleViewId, String title) {
        setNormalTitleView(titleViewId,title,R.color.titleColor);
    }

    protected void setNormalTitleView(int titleViewId, String title, int titleColor) {
        setNormalTitleView(titleViewId,title,titleColor,R.color.titleColor);
    }

    protected void setNormalTitleView(int titleViewId, String title, int titleColor, int statusColor) {
        setNormalTitleView(titleViewId,title,titleColor,statusColor,true);
    }

    /**
     * titleColor and statusColor are color resource ids here; titleColor is resolved through
     * ContextCompat before setTitleView, which expects a resolved color.
     */
    protected void setNormalTitleView(int titleViewId, String title, int titleColor, int statusColor, boolean isBlack) {
        // The bar set up by initImmersionBar is destroyed first, so the new status color and
        // fitsSystemWindows setting start from a fresh ImmersionBar.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(statusColor).fitsSystemWindows(true).init();
        setTitleView(titleViewId,title,false,ContextCompat.getColor(mContext, titleColor));
        // A second init adds dark status bar text on top of the color set above.
        if (isBlack){
            ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
        }
    }

    protected void setTitleView(int titleViewId, String title) {
        setTitleView(titleViewId, title, false, ContextCompat.getColor(mContext, R.color.titleColor));
    }

    /**
     * 表头栏
     *
     * @param title      标题栏文字
     * @param isHideBack 隐藏向左按钮xml中默认图片
     */
    protected void setTitleView(int titleViewId, String title, boolean isHideBack) {
        setTitleView(titleViewId, title, isHideBack, -1);
    }

    /**
     * titleColor is a resolved ARGB value used as the header background, not the text color; title
     * text is always R.color.gray3. The three-argument overload passes -1, which as ARGB is
     * 0xFFFFFFFF, opaque white.
     */
    protected void setTitleView(int titleViewId, String title, boolean isHideBack, int titleColor) {
        // The child lookups below dereference mTitleView, so the layout must contain titleViewId;
        // only the background call checks for null.
        mTitleView = findViewById(titleViewId);
        if (mTitleView != null){
            this.mTitleView.setBackgroundColor(titleColor);
        }
        // Each child is optional: a header layout missing one of these ids leaves that field null,
        // and the blocks below skip it.
        mTitleName = mTitleView.findViewById(R.id.tvBaseTitle);
        imgBack = mTitleView.findViewById(R.id.imgLeft);
        imgRight = mTitleView.findViewById(R.id.imgRight);
        imgRightLeft = mTitleView.findViewById(R.id.imgRightLeft);
        tvLeft = mTitleView.findViewById(R.id.tvLeft);
        tvRight = mTitleView.findViewById(R.id.tvRight);
        diver = mTitleView.findViewById(R.id.diver);

        if (mTitleName != null) {
            mTitleName.setText(title);
            mTitleName.setTextColor(ContextCompat.getColor(mContext,R.color.gray3));
        }

        if (imgBack != null) {
            if (isHideBack) {
                imgBack.setVisibility(View.GONE);
            } else {
                imgBack.setVisibility(View.VISIBLE);
            }
            // The listener is attached even when the arrow is hidden; it always calls
            // onBackPressed.
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 左边文字按钮
     *
     * @param leftTvContent 左边按钮
     */
    protected void setTitleLeftText(String leftTvContent) {
        // Needs setTitleView to have found both imgBack and tvLeft; the text takes the place of
        // the back arrow.
        imgBack.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(leftTvContent);
    }

    protected void setTitleLeftText(String leftTvContent,int color) {
        setTitleLeftText(leftTvContent);
        tvLeft.setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * 隐藏左边图片按钮
     */
    protected void setTitleLeftHidden() {
        imgBack.setVisibility(View.GONE);
    }

    /**
     * 右边文字按钮
     *
     * @param rightTvContent 右边按钮
     */
    protected void setTitleRightText(String rightTvContent) {
        // tvRight is looked up again from mTitleView, so this still needs setTitleView to have run
        // and set mTitleView.
        tvRight = mTitleView.findViewById(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(rightTvContent);
    }

    protected void setTitleRightText(String rightTvContent, int color) {
        setTitleRightText(rightTvContent);
        tvRight.setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * color is a color resource id resolved through ContextCompat; bg is a drawable resource id
     * used as the button background.
     */
    protected void setTitleRightText(String rightTvContent, int color, int bg) {
        setTitleRightText(rightTvContent);
        tvRight.setTextColor(ContextCompat.getColor(mContext, color));
        tvRight.setBackgroundResource(bg);
    }

    /**
     * 右边图片按钮
     */
    protected void setTitleRightImageRes(int resId) {
        // Needs tvRight and imgRight from setTitleView; the image takes the place of any
        // right-side text.
        tvRight.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(resId);
    }

    /**
     * 设置title字样
     */
    protected void setTitleName(String title) {
        if (mTitleName != null) {
            mTitleName.setText(title);
        }
    }

    /**
     * 标题栏白色样式
     */
    public void setTitleWhiteStyle() {
        // Every view is null-checked, so this works with headers that lack some parts, but it has
        // no effect before setTitleView.
        if (imgBack != null) {
            imgBack.setImageResource(R.mipmap.title_back_white);
        }
        if (mTitleName != null) {
            mTitleName.setTextColor(Color.WHITE);
        }
        if (tvLeft != null) {
            tvLeft.setTextColor(Color.WHITE);
        }
        if (tvRight != null) {
            tvRight.setTextColor(Color.WHITE);
        }
        if (diver != null) {
            diver.setVisibility(View.GONE);
        }
    }


    /**
     * 显示进度条
     */
    protected void showProgressDialog() {
        // All show overloads share this shape: build the dialog only when none exists, and show it
        // only if the activity is not finishing and it is not already up, so overlapping requests
        // keep one dialog.
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.createProgressDialog(this);
            }
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示带文字的进度条
     *
     */
    protected void showProgressDialog(String infoText) {
        try {
            // infoText is applied only when a new dialog is built. Example:
            // showProgressDialog("A") followed by showProgressDialog("B") without a hide in
            // between still shows "A".
            if (progressDialog == null) {
                progressDialog = ProgressDialog.createProgressDialog(this);
                progressDialog.setInfoText(infoText);
            }
            if (!isFinishing() && !progressDialog.isShowing()) {
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected void showProgressDialog(String infoText, boolean cancel) {
        try {
            if (progressDialog == null) {
                // The cancel flag, like the text, only takes effect when the dialog is created.
                progressDialog = ProgressDialog.createCancelableProgressDialog(this,cancel);
                progressDialog.setInfoText(infoText);
            }
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度条
     */
    protected void showProgressDialogTouchCanceled(String infoText, boolean canceledOnTouchOutside) {
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.createProgressDialog(this);
                progressDialog.setInfoText(infoText);
                // The touch-outside setting is likewise fixed at creation and is not applied to an
                // existing dialog.
                progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭进度条
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                // Skips dismiss while finishing but still drops the reference; onDestroy dismisses
                // first to cover that case.
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hiddenKeyBoard(View view) {
        // view only supplies the window token, so any view attached to this window works.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Starts clz from this activity; a null bundle starts it with no extras.
     */
    public void goActivity(Class<?> clz, Bundle bundle){
        Intent intent = new Intent(mContext,clz);
        if (bundle != null){
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    /**
     * Opens InfoModifyActivity for a result; the reply arrives in onActivityResult under
     * requestCode, where gpsCallBack also sees it if set.
     */
    public void goResultActivity(String content,int requestCode){
        Intent intent = new Intent(mContext, InfoModifyActivity.class);
        intent.putExtra("title", content);
        startActivityForResult(intent, requestCode);
    }

    public void goResultActivity(String title,String content, int requestCode) {
        Intent intent = new Intent(mContext, InfoModifyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivityForResult(intent, requestCode);
    }

    protected void addSubscription(io.reactivex.disposables.Disposable d) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new container
        // is made after unDisposable. Null or already disposed items are not added.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        if (d != null && !d.isDisposed()) {
            compositeDisposable.add(d);
        }
    }

    protected void unDisposable() {
        // Disposes every tracked subscription; the next addSubscription starts a new container.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 把Base64数据按每4个字节一组拆成二进制位串，每组取前面若干位后拼接
     * @param data Base64数据
     * @param groupCount 组数
     * @param bitLength 每组截取的位数
     */
    protected String decodeBase64Data(String data, int groupCount, int bitLength) {
        // Group i reads the four bytes at offset 4*i, so the decoded data must hold at least
        // groupCount*4 bytes and bitLength must be between 0 and 32. Each byte becomes an
        // 8-character zero-padded binary string that is then reversed, putting its least
        // significant bit first.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        LogUtils.logDebug("" + bytes.length);
        String[] groups = new String[groupCount];
        for (int i = 0; i < groupCount; i++) {
            int offset = i * 4;
            String bits3 = String.format("%8s", Integer.toBinaryString(bytes[offset + 3] & 0xff)).replace(' ', '0');
            String reversed3 = new StringBuffer(bits3).reverse().toString();
            String bits2 = String.format("%8s", Integer.toBinaryString(bytes[offset + 2] & 0xff)).replace(' ', '0');
            String reversed2 = new StringBuffer(bits2).reverse().toString();
            String bits1 = String.format("%8s", Integer.toBinaryString(bytes[offset + 1] & 0xff)).replace(' ', '0');
            String reversed1 = new StringBuffer(bits1).reverse().toString();
            String bits0 = String.format("%8s", Integer.toBinaryString(bytes[offset] & 0xff)).replace(' ', '0');
            // Bytes are joined in the order 3, 2, 1, 0. Example: bytes 01 00 00 80 in hex: byte 3
            // is "10000000", reversed to "00000001"; bytes 2 and 1 give "00000000"; byte 0
            // reverses to "10000000". The group is "00000001000000000000000010000000".
            groups[i] = reversed3 + reversed2 + reversed1 + new StringBuffer(bits0).reverse().toString();
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < groups.length; i++) {
            // Keeps the first bitLength characters of each group and joins the groups in order, so
            // the result has groupCount*bitLength characters; with the example above and bitLength
            // 8 the group adds "00000001".
            builder.append(groups[i].substring(0, bitLength));
        }
        return builder.toString();
    }

    /**
     * 向固件发送获取能力集的请求
     * @param deviceId 设备ID
     * @param callback 获取能力集结果的回调
     */
    protected void getCameraCapacity(long deviceId, final CameraCapacityCallback callback) {
        // The progress dialog shown here is hidden in each of the three callbacks.
        showProgressDialog();
        // The current user must already be set in MyApp; its token and id go into every device
        // request in this class.
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetCameraFeatuesRequestBean requestBean = new GetCameraFeatuesRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);
        //deviceCapacity:设备能力集
        requestBean.setCapacityType("deviceCapacity");
        HttpUtil.postJsonTyped(UrlConfig.deviceCapacityQueryUrl, requestBean.toJsonString(), GetCameraCapacityResultBean.class, new Callback2<GetCameraCapacityResultBean>() {
            @Override
            public void onFailure(String result) {
                hideProgressDialog();
                ToastUtils.showToast("" + result);
            }

            @Override
            public void onSuccess(GetCameraCapacityResultBean result) {
                hideProgressDialog();
                // retCode "0" means success. reResult is itself a JSON string, so it is parsed a
                // second time into ReResult; an empty reResult ends silently without calling
                // callback.
                if ("0".equals(result.getRetCode())) {
                    if (!TextUtils.isEmpty(result.getReResult())) {
                        GetCameraCapacityResultBean.ReResult capacityResult = new Gson().fromJson(result.getReResult(),GetCameraCapacityResultBean.ReResult.class);

                        if (callback != null){
                            callback.onCameraCapacityResult(capacityResult);
                        }
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                hideProgressDialog();
                ToastUtils.showToast("" + message);
            }
        });
    }

    /**
     * 控制摄像头开关
     * @param familyDevice 设备
     * @param type 开关类别
     * @param enable 开关的状态
     */
    protected void controlCameraSwitch(FamilyDeviceList.FamilyDevice familyDevice, final int enable, final int type) {
        showProgressDialog();
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraControlSwitchRequestBean requestBean = new CameraControlSwitchRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        // Channel number is fixed at 1 for this request.
        requestBean.setChannelNo(1);
        requestBean.setDeviceId(familyDevice.getDeviceId());
        // enable and type are passed through unchanged; callers choose the values.
        requestBean.setEnable(enable);
        requestBean.setType(type);

        HttpUtil.postJsonTyped(UrlConfig.setSwitchStatusUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String result) {
                hideProgressDialog();
                ToastUtils.showToast(result);
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // Success only shows a toast; this method has no callback, so callers get no
                // result object.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(mContext.getString(R.string.operate_successfully));
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                hideProgressDialog();
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 向固件发送查询警戒计划的请求
     * @param familyDevice 设备
     */
    protected void queryDefencePlan(FamilyDeviceList.FamilyDevice familyDevice) {
        // Runs without a progress dialog, unlike the setter methods.
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryDefencePlanRequestBean requestBean = new QueryDefencePlanRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setChannelNo(1);
        requestBean.setDeviceId(familyDevice.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.queryDefencePlanUrl, requestBean.toJsonString(), QueryDefencePlanResult.class, new Callback2<QueryDefencePlanResult>() {
            @Override
            public void onFailure(String result) {
                ToastUtils.showToast(result);
            }

            @Override
            public void onSuccess(QueryDefencePlanResult result) {
                // On success the returned plan is not passed on; only a non-zero retCode produces
                // a message.
                if (!"0".equals(result.getRetCode())) {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 向固件发送查询移动侦测区域的请求
     * @param deviceId 设备ID
     * @param callback 结果回调
     */
    protected void getAreaData(long deviceId, final AreaDataCallback callback) {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraGetAreaDataRequestBean requestBean = new CameraGetAreaDataRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);
        HttpUtil.postJsonTyped(UrlConfig.queryMotionDetectAreaUrl, requestBean.toJsonString(), CameraAreaDataResult.class, new Callback2<CameraAreaDataResult>() {
            @Override
            public void onFailure(String result) {
                ToastUtils.showToast(result);
            }

            @Override
            public void onSuccess(CameraAreaDataResult result) {
                // The callback runs only when retCode is "0" and reResult is present; a null
                // reResult ends without any message.
                if ("0".equals(result.getRetCode())) {
                    CameraAreaDataResult.ReResult reResult = result.getReResult();
                    if (reResult != null){
                        if (callback != null){
                            callback.onAreaDataResult(reResult);
                        }
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 向固件发送查询提示音的请求
     * @param device 设备
     * @param callback 结果回调
     */
    protected void soundAlarmQuery(FamilyDeviceList.FamilyDevice device, final SoundAlarmQueryCallback callback) {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // Uses the same request bean as getDetectHumanCar and getNightMode; all three send only
        // token, user id and device id.
        CameraGetDetectHumanCarRequestBean requestBean = new CameraGetDetectHumanCarRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.soundAlarmQueryUrl, requestBean.toJsonString(), CameraSoundAlarmQueryResult.class, new Callback2<CameraSoundAlarmQueryResult>() {
            @Override
            public void onFailure(String result) {
                ToastUtils.showToast(result);
            }

            @Override
            public void onSuccess(CameraSoundAlarmQueryResult result) {
                // The whole result object, not just its payload, goes to the callback.
                if ("0".equals(result.getRetCode())) {
                    if (callback != null){
                        callback.onSoundAlarmQueried(result);
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Sends defence unchanged; on retCode "0" it shows the success toast and then calls callback
     * with the raw BaseResultBean.
     */
    protected void setDefence(FamilyDeviceList.FamilyDevice device,int defence, final SetDefenceCallback callback) {
        showProgressDialog();
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraSetDefenceRequestBean requestBean = new CameraSetDefenceRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setDefence(defence);


        HttpUtil.postJsonTyped(UrlConfig.setDefenceUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String result) {
                hideProgressDialog();
                ToastUtils.showToast(result);
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(mContext.getString(R.string.operate_successfully));
                    if (callback != null){
                        callback.onDefenceSet(result);
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                hideProgressDialog();
                ToastUtils.showToast(message);
            }
        });
    }

    public void showCustomPickView(final List<String>  oneLevel) {
        // A new adapter replaces any earlier one, so getCustomResult sees only this popup's
        // selection.
        adapter = new MultiSelectAdapter(oneLevel);

        PopupWindowUtils.showMultiListPopup(this, adapter, new PopupWindowUtils.MultiPopupListener() {
            @Override
            public void onViewsReady(TextView tvTitle, TextView tvCancel, TextView tvConfirm) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // Each item row must contain a CheckBox with id cbSelect; its current state is
                // read and the opposite state is stored in the adapter at position.
                CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cbSelect);
                boolean checked = cbSelect.isChecked();

                adapter.setItemSelected(!checked,position);
            }

            @Override
            public void onCancel(PopupWindow popupWindow, View dim) {
                popupWindow.dismiss();
            }

            @Override
            public void onConfirm(PopupWindow popupWindow, View dim) {
                // getCustomResult runs before the popup closes, with the adapter holding the final
                // selection.
                getCustomResult();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Empty hook for subclasses, called when the multi-select popup is confirmed.
     */
    public void getCustomResult(){

    }

    /**
     * Choices 0 to 3 map to fixed codes. Any other value opens the multi-select popup and returns
     * null at once, and the picked days reach the subclass only through getCustomResult. E.g.
     * repeat 2 returns "12345", repeat 4 returns null.
     */
    protected String getRepeatStr(int repeat, List<String>  repeatArr) {
        String repeatStr = null;
        switch (repeat) {
            case 0:
                repeatStr = "0000000";
                break;
            case 1:
                repeatStr = "1234567";
                break;
            case 2:
                repeatStr = "12345";
                break;
            case 3:
                repeatStr = "67";
                break;
            default:
                showCustomPickView(repeatArr);
                break;
        }
        return repeatStr;
    }

    /**
     * 展示默认的picker
     */
    public com.bigkoo.pickerview.OptionsPickerView showPickView(String title, List list, final PickerSelectCallback optionsSelectListener) {
        // Builds the picker but does not show it; the caller shows the returned view. Selected
        // indices go to optionsSelectListener when it is not null.
        com.bigkoo.pickerview.OptionsPickerView pvOptions = new com.bigkoo.pickerview.OptionsPickerView.Builder(BaseActivity.this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View vv) {
                if (optionsSelectListener != null){
                    optionsSelectListener.onOptionsSelected(option1,option2,option3);
                }
            }
        }).setTitleText(title)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.saveColor))//确定按钮文字颜色
                .setContentTextSize(20)
                .setCyclic(true, true, true)//是否循环滚动
                .build();

        pvOptions.setPicker(list);//一级选择器
        return pvOptions;
    }

    /**
     * Same as showPickView but without cyclic scrolling and with selectOption preselected;
     * selectOption is an index into list.
     */
    public com.bigkoo.pickerview.OptionsPickerView showPickViewBySelectOption(String title, List list, int selectOption, final PickerSelectCallback optionsSelectListener) {
        com.bigkoo.pickerview.OptionsPickerView pvOptions = new com.bigkoo.pickerview.OptionsPickerView.Builder(BaseActivity.this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View vv) {
                if (optionsSelectListener != null){
                    optionsSelectListener.onOptionsSelected(option1,option2,option3);
                }
            }
        }).setTitleText(title)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.saveColor))//确定按钮文字颜色
                .setContentTextSize(20)
                .setCyclic(false, false, false)//是否循环滚动
                .setSelectOptions(selectOption)//第几项
                .build();
        pvOptions.setPicker(list);//一级选择器
        return pvOptions;
    }

    public interface PickerSelectCallback{
        void onOptionsSelected(int options1, int option2, int options3);
    }

    public interface GpsActivityResultCallback {
        void onGpsActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Turns a repeat code into display text from R.array.repeat and R.array.week. Four exact codes
     * map to repeat entries 0 to 3; any other code is read digit by digit.
     */
    protected String getRepeatStrByRepeat(String repeat) {
        String result = "";
        try {
            List<String> rep = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.repeat)));
            List<String> day = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.week)));
            if ("0000000".equals(repeat)) {//一次
                result = rep.get(0);
            } else if ("7123456".equals(repeat)) {//每天
                result = rep.get(1);
            } else if ("0123450".equals(repeat)) {
                result = rep.get(2);
            } else if ("7000006".equals(repeat)) {
                result = rep.get(3);
            } else {
                StringBuilder buffer = new StringBuilder();
                char[] stringArr = repeat.toCharArray();
                // Digit 0 is skipped, 7 maps to week entry 0, and 1 to 6 map to the entry at that
                // index. Example: "1350000" gives week[1] + week[3] + week[5], with no separator.
                for (int i = 0; i < stringArr.length; i++) {
                    String debugText = "stringArr[i]====" + stringArr[i];
                    // A non-digit character throws NumberFormatException, which is caught below; a
                    // null repeat or a digit past the end of the week array also ends in the
                    // catch, so bad input returns an empty string.
                    int number = Integer.parseInt(String.valueOf(stringArr[i]));
                    if (number > 0) {
                        if (number == 7) {
                            buffer.append(day.get(0));
                        } else {
                            buffer.append(day.get(number));
                        }
                    }
                }
                result = buffer.toString();
            }
        } catch (Exception e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }

    public interface SoundAlarmQueryCallback{
        void onSoundAlarmQueried(CameraSoundAlarmQueryResult result);
    }

    public interface DetectHumanCarCallback{
        void onDetectHumanCarResult(CameraGetDetectHumanCarResult result);
    }

    /**
     * Reads the detection setting; callback receives the full result only when retCode is "0".
     */
    protected void getDetectHumanCar(FamilyDeviceList.FamilyDevice device, final DetectHumanCarCallback callback) {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraGetDetectHumanCarRequestBean requestBean = new CameraGetDetectHumanCarRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.getDetectHumanCarUrl, requestBean.toJsonString(), CameraGetDetectHumanCarResult.class, new Callback2<CameraGetDetectHumanCarResult>() {
            @Override
            public void onFailure(String result) {
                ToastUtils.showToast(result);
            }

            @Override
            public void onSuccess(CameraGetDetectHumanCarResult result) {
                if ("0".equals(result.getRetCode())) {
                    if (callback != null){
                        callback.onDetectHumanCarResult(result);
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    public interface SetDefenceCallback{
        void onDefenceSet(BaseResultBean result);
    }

    public interface SetDetectHumanCarCallback{
        void onDetectHumanCarSet(BaseResultBean result);
    }

    /**
     * 向固件发送设置人形侦测和物体检测的请求
     * @param device 设备
     * @param type 开关状态
     * @param callback 结果回调
     */
    protected void setDetectHumanCar(FamilyDeviceList.FamilyDevice device, final int type, final SetDetectHumanCarCallback callback) {
        // type is sent unchanged; on success the shared toast appears before callback runs.
        showProgressDialog();
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraSetDetectHumanCarRequestBean requestBean = new CameraSetDetectHumanCarRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setType(type);
        HttpUtil.postJsonTyped(UrlConfig.setDetectHumanCarUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String result) {
                hideProgressDialog();
                ToastUtils.showToast(result);
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(mContext.getString(R.string.operate_successfully));
                    if (callback != null){
                        callback.onDetectHumanCarSet(result);
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                hideProgressDialog();
                ToastUtils.showToast(message);
            }
        });
    }

    public interface NightModeCallback{
        void onNightModeResult(CameraGetNightModeResult result);
    }

    /**
     * This query shows no progress dialog; errors appear only as toasts.
     */
    protected void getNightMode(FamilyDeviceList.FamilyDevice device, final NightModeCallback callback) {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraGetDetectHumanCarRequestBean requestBean = new CameraGetDetectHumanCarRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.getNightModeUrl, requestBean.toJsonString(), CameraGetNightModeResult.class, new Callback2<CameraGetNightModeResult>() {
            @Override
            public void onFailure(String result) {
                ToastUtils.showToast(result);
            }

            @Override
            public void onSuccess(CameraGetNightModeResult result) {
                if ("0".equals(result.getRetCode())) {
                    if (callback != null){
                        callback.onNightModeResult(result);
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                ToastUtils.showToast(message);
            }
        });
    }


    public interface SetNightModeCallback{
        void onNightModeSet(BaseResultBean result);
    }

    /**
     * 向固件发送设置夜视模式的请求
     * @param device 设备
     * @param callback 结果回调
     */
    protected void setNightMode(FamilyDeviceList.FamilyDevice device, final int mode, Integer luminance, Integer duration, final SetNightModeCallback callback) {
        showProgressDialog();
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraSetNightModeRequestBean requestBean = new CameraSetNightModeRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setMode(mode);
        // luminance and duration are boxed Integers, so callers may pass null, and the value is
        // set on the bean as given.
        requestBean.setLuminance(luminance);
        requestBean.setDuration(duration);
        HttpUtil.postJsonTyped(UrlConfig.setNightModeUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String result) {
                hideProgressDialog();
                ToastUtils.showToast(result);
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(mContext.getString(R.string.operate_successfully));
                    if (callback != null){
                        callback.onNightModeSet(result);
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                hideProgressDialog();
                ToastUtils.showToast(message);
            }
        });
    }

    public interface CameraCapacityCallback{
        void onCameraCapacityResult(GetCameraCapacityResultBean.ReResult response);
    }

    public interface AreaDataCallback{
        void onAreaDataResult(CameraAreaDataResult.ReResult response);
    }

    protected void uploadRCInfo(final UploadRCInfoRequestBean request, boolean needCheck) {
        // When needCheck is true and RemoteControlSession reports that network configuration is
        // needed, nothing is sent and neither hook is called.
        if (needCheck && RemoteControlSession.getInstance(this).needsNetworkConfig()){
            return;
        }
        // The post always starts on the main thread, whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.postJsonTyped(UrlConfig.uploadRemoteInfoUrl, request.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
                    @Override
                    public void onFailure(String result) {
                        // Transport failure and onResponse both report an empty message; only a
                        // non-zero retCode passes the server's retMsg.
                        uploadRCInfoFailed("");
                    }

                    @Override
                    public void onSuccess(BaseResultBean result) {
                        // An exception thrown by an overriding hook is caught here and only
                        // printed.
                        try {
                            if ("0".equals(result.getRetCode())) {
                                uploadRCInfoSuccess();
                            } else {
                                uploadRCInfoFailed(result.getRetMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(String message) {
                        uploadRCInfoFailed("");
                    }
                });
            }
        });
    }

    /**
     * Empty hooks for subclasses, called from the HTTP callbacks of uploadRCInfo.
     */
    protected void uploadRCInfoSuccess() {
    }

    protected void uploadRCInfoFailed(String retMsg) {
    }

    /**
     * Set through requestPermission; RequestPermissionSuccess is called from requirePermission and
     * RequestPermissionFail from onPermissionsDenied.
     */
    public interface PermissionCallback {//权限请求返回结果接口
        void RequestPermissionSuccess();

        void RequestPermissionFail(int requestCode, List<String> perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.logInfo("permissions = " + permissions);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied below. When every
        // permission asked under REQUEST_PERMISSION_CODE is granted, it runs requirePermission
        // again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {//自定义请求权限后的操作
        // Logs only when every requested permission came back granted; the success callback itself
        // comes from requirePermission.
        if (perms.size() == currentRequestPermissions.length) {
            // requirePermission (@AfterPermissionGranted) reports the success, once per grant
            LogUtils.logInfo("请求权限成功：" + perms.toString());
        }
    }

    /**
     * 自定义权限请求被拒绝后的操作
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {//自定义请求权限被拒绝后的操作
        // callBack must have been set by requestPermission before a denial arrives; the failure is
        // reported first, then a toast lists the denied permissions.
        callBack.RequestPermissionFail(requestCode, perms);
        //根据被拒绝的权限code实现提示效果
        StringBuilder sb = new StringBuilder();
        if (perms.size() != 0) {
            for (String code : perms) {
                switch (code) {
                    case Manifest.permission.CAMERA:
                        sb.append(getString(R.string.camera));
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        sb.append(getString(R.string.storage));
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        sb.append(getString(R.string.location));
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        sb.append(getString(R.string.record_audio));
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        sb.append(getString(R.string.phone_state));
                        break;
                    case Manifest.permission.READ_CONTACTS:
                        sb.append(getString(R.string.read_contacts));
                        break;
                    case Manifest.permission.READ_SMS:
                        sb.append(getString(R.string.sms));
                        break;
                    default:
                        sb.append(code);
                        break;
                }
                // Every name is followed by a comma, including the last; e.g. denied camera and
                // location give the camera string, a comma, the location string, a comma.
                sb.append(",");
            }
            LogUtils.logInfo("" + sb.toString() + "");
            ToastUtils.showMessage(String.format(getString(R.string.get_permissions_failed),sb.toString()));
        }
    }

    /**
     * The annotation's code must match REQUEST_PERMISSION_CODE passed below, so that
     * EasyPermissions re-invokes this method once the requested set is granted; that second pass
     * reports success.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_CODE)
    private void requirePermission() {
        try {
            if (EasyPermissions.hasPermissions(this, currentRequestPermissions)) {//已经有的权限
                LogUtils.logInfo("已经获取权限：" + Arrays.toString(currentRequestPermissions));
                callBack.RequestPermissionSuccess();
            } else {//请求权限
                // The rationale shown to the user is the app name followed by permissionText.
                EasyPermissions.requestPermissions(this, this.getString(R.string.my_app_name) + permissionText, REQUEST_PERMISSION_CODE, currentRequestPermissions);
            }
        } catch (Exception e) {
            // Any exception, including one from a null callBack or permission array, is only
            // printed.
            e.printStackTrace();
        }
    }


    /**
     * 请求权限，并赋予回调
     *
     * @param callBack                  请求权限的返回结果
     */
    public void requestPermission(String permissionText, PermissionCallback callBack, String... currentRequestPermissions) {
        // The three fields are stored before requirePermission runs because it and the later
        // result callbacks read them. Each call replaces the previous state, so overlapping
        // requests report through the last callBack.
        this.currentRequestPermissions = currentRequestPermissions;
        this.permissionText = permissionText;
        this.callBack = callBack;

        requirePermission();
    }
}
