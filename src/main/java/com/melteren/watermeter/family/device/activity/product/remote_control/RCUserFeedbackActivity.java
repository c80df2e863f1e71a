/*
 * Collects a remote-control feedback report (brand, remote model, device model, contact details
 * and front and back photos of the remote) and uploads it. Each text field is filled by passing a
 * title and request code to goResultActivity; onActivityResult then writes the returned "content"
 * extra into the matching view. Photos come from the inherited picture picker, and picSelectTarget
 * tells onBitmapReady whether to store the Base64 image in frontPicUrl or backPicUrl. Pressing the
 * feedback button copies the view texts into fields, validates them, and submitFeedback sends one
 * request; the inherited success and failure callbacks close the progress dialog.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtils;

public class RCUserFeedbackActivity extends BasePicSelectActivity {

    /**
     * Request codes handed to goResultActivity and matched in onActivityResult; each must stay
     * distinct so a result lands in the right view.
     */
    private static final int REQUEST_BRAND = 0x1;
    private static final int REQUEST_RC_TYPE = 0x2;
    private static final int REQUEST_EMAIL = 0x3;
    private static final int REQUEST_PHONE = 0x4;
    private static final int REQUEST_WECHAT = 0x5;
    private static final int REQUEST_DEVICE_TYPE = 0x6;

    @BindView(R.id.tv_brand)
    TextView mBrandView;
    @BindView(R.id.tv_rc_type)
    TextView mRCTypeView;
    @BindView(R.id.tv_device_type)
    TextView mDeviceTypeView;
    @BindView(R.id.tv_email)
    TextView mEmailView;
    @BindView(R.id.tv_phone)
    TextView mPhoneView;
    @BindView(R.id.tv_wechat)
    TextView mWechatView;
    @BindView(R.id.iv_front)
    ImageView mFrontView;
    @BindView(R.id.iv_back)
    ImageView mBackView;

    // 1 = front picture, 2 = back picture
    private int picSelectTarget = 1;

    /**
     * Despite the name, these hold Base64 image data, not URLs; an empty string means no picture
     * yet and blocks submission.
     */
    private String frontPicUrl = "";
    private String backPicUrl = "";
    /**
     * These are refreshed from the views only when the feedback button is pressed, so
     * submitFeedback sends what was on screen at that moment.
     */
    private String brandName = "";
    private String remoteModelNum = "";
    private String deviceModelNum = "";
    private String email = "";
    private String mobilePhone = "";
    private String weChat = "";

    /**
     * Starts the screen with no extras; all initial data comes from RemoteControlSession.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RCUserFeedbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_user_feedback);
        // Binding must happen before initViews, which writes to the bound views.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.user_feedback), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        initViews();
        cropEnabled = false;
    }

    private void initViews() {
        // This local shadows the brandName field: the session brand only prefills the view, and
        // the field stays empty until the button press copies it.
        String brandName = RemoteControlSession.getInstance(this).getBrandName();
        mBrandView.setText(brandName);
        mRCTypeView.setText("");
        mDeviceTypeView.setText("");
        mEmailView.setText("");
        mPhoneView.setText("");
        mWechatView.setText("");
    }

    private void submitFeedback() {

        // Returns without a toast or dialog when the session reports that network configuration is
        // needed, so the press appears to do nothing.
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }

        // Shown before the upload and hidden in uploadRCInfoSuccess or uploadRCInfoFailed.
        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        UploadRCInfoRequestBean requestBean = new UploadRCInfoRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setCategoryId(RemoteControlSession.getInstance(this).getCategoryId());
        requestBean.setBrandName(brandName);
        requestBean.setRemoteModelNum(remoteModelNum);
        requestBean.setDeviceModelNum(deviceModelNum);
        // No remark input exists on this screen, so an empty remark is always sent.
        requestBean.setRemarks("");
        requestBean.setEmail(email);
        requestBean.setMobilePhone(mobilePhone);
        requestBean.setWeChat(weChat);
        requestBean.setFacePicUrl(frontPicUrl);
        requestBean.setBackPicUrl(backPicUrl);
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());

        // Inherited; the outcome comes back through the uploadRCInfoSuccess and uploadRCInfoFailed
        // overrides below.
        uploadRCInfo(requestBean, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first, so the base class still sees results it started, such as the
        // picture picker's.
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, leaving the current text in place.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String text = data.getExtras().getString("content");
        // Codes not listed here fall through with no effect.
        switch (requestCode) {
            case REQUEST_BRAND:
                mBrandView.setText(text);
                break;
            case REQUEST_RC_TYPE:
                mRCTypeView.setText(text);
                break;
            case REQUEST_EMAIL:
                mEmailView.setText(text);
                break;
            case REQUEST_PHONE:
                mPhoneView.setText(text);
                break;
            case REQUEST_WECHAT:
                mWechatView.setText(text);
                break;
            case REQUEST_DEVICE_TYPE:
                mDeviceTypeView.setText(text);
                break;
        }
    }

    @Override
    protected void uploadRCInfoFailed(String response) {
        super.uploadRCInfoFailed(response);
        hideProgressDialog();
        // With a server response the toast reads the failure string, a comma, then the response,
        // e.g. "<feedback_failed>,timeout".
        if (TextUtils.isEmpty(response)) {
            ToastUtils.showMessage(getString(R.string.feedback_failed));
        } else {
            ToastUtils.showMessage(getString(R.string.feedback_failed) + "," + response);
        }
    }

    @Override
    protected void uploadRCInfoSuccess() {
        super.uploadRCInfoSuccess();
        hideProgressDialog();
        ToastUtils.showMessage(getString(R.string.feedback_successfully));
        // Closes the form only on success; on failure the entries stay so the user can retry.
        finish();
    }

    @OnClick({R.id.tv_brand, R.id.tv_rc_type, R.id.tv_device_type, R.id.tv_email, R.id.tv_phone, R.id.tv_wechat, R.id.iv_front, R.id.iv_back, R.id.btn_feedback})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The target must be set before the popup opens, because onBitmapReady reads it
                // once a bitmap arrives.
                picSelectTarget = 2;
                showPicSelectPop(mBackView);
                break;
            case R.id.iv_front:
                picSelectTarget = 1;
                showPicSelectPop(mFrontView);
                break;
            case R.id.btn_feedback:
                // Snapshot the current view texts; onActivityResult updates only the views, not
                // these fields.
                brandName = mBrandView.getText().toString();
                remoteModelNum = mRCTypeView.getText().toString();
                deviceModelNum = mDeviceTypeView.getText().toString();
                email = mEmailView.getText().toString();
                mobilePhone = mPhoneView.getText().toString();
                weChat = mWechatView.getText().toString();

                // Checks run in this order: brand, remote type, device type, phone, front picture,
                // back picture. The first empty one shows its toast and stops. Email and WeChat
                // may be empty.
                if (TextUtils.isEmpty(brandName)) {
                    ToastUtils.showMessage(getString(R.string.brand_not_empry));
                    return;
                }
                if (TextUtils.isEmpty(remoteModelNum)) {
                    ToastUtils.showMessage(getString(R.string.rc_type_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(deviceModelNum)) {
                    ToastUtils.showMessage(getString(R.string.device_type_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(mobilePhone)) {
                    ToastUtils.showMessage(getString(R.string.phone_not_empty));
                    return;
                }
                // If a picture is still being encoded on its worker thread, the string is still
                // empty and this check fails.
                if (TextUtils.isEmpty(frontPicUrl)) {
                    ToastUtils.showMessage(getString(R.string.please_add_rc_front_picture));
                    return;
                }
                if (TextUtils.isEmpty(backPicUrl)) {
                    ToastUtils.showMessage(getString(R.string.please_add_rc_back_picture));
                    return;
                }

                submitFeedback();
                break;
            case R.id.tv_brand:
                goResultActivity(getString(R.string.brand), REQUEST_BRAND);
                break;
            case R.id.tv_rc_type:
                goResultActivity(getString(R.string.type_for_rc), REQUEST_RC_TYPE);
                break;
            case R.id.tv_device_type:
                goResultActivity(getString(R.string.type_for_device), REQUEST_DEVICE_TYPE);
                break;
            case R.id.tv_email:
                goResultActivity(getString(R.string.email), REQUEST_EMAIL);
                break;
            case R.id.tv_phone:
                goResultActivity(getString(R.string.phoneNumber), REQUEST_PHONE);
                break;
            case R.id.tv_wechat:
                goResultActivity(getString(R.string.WeChat), REQUEST_WECHAT);
                break;
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A value of 1 is the front slot and 2 the back slot; any other value drops the bitmap.
        if (picSelectTarget == 1) {
            showProgressDialog(getString(R.string.changing_image_datas));
            // Base64 encoding runs on a new thread so the main thread stays responsive; the dialog
            // is dismissed through runOnUiThread because dialogs must be touched on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCUserFeedbackActivity.this, bitmap, mFrontView);
                    // Assigned from the worker thread; the button handler reads it later on the
                    // main thread.
                    frontPicUrl = DateUtil.bitmapToBase64(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            }).start();
        } else if (picSelectTarget == 2) {
            // Same flow as the front branch, but for the back preview and backPicUrl.
            showProgressDialog(getString(R.string.changing_image_datas));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCUserFeedbackActivity.this, bitmap, mBackView);
                    backPicUrl = DateUtil.bitmapToBase64(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            }).start();
        }
    }
}
