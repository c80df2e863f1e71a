/*
 * Collects the market details for a remote-control capture and passes them on to
 * RCGatherToolActivity. Each text field opens an input screen through goResultActivity with its
 * own request code, and onActivityResult puts the returned "content" string into the matching
 * view. The three image views open a picture picker, and picTarget records which one was tapped so
 * that onBitmapReady can show the image and keep its converted string. Next builds an
 * UploadRCInfoRequestBean from the current texts and picture strings and launches the learning
 * screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ImageLoader;

public class RCGatherToolPreActivity extends BasePicSelectActivity {

    private static final String CATEGORY_CODE_KEY = "category_code";

    /**
     * Request codes that onActivityResult uses to decide which text view receives the returned
     * content.
     */
    private static final int REQUEST_BRAND = 1;
    private static final int REQUEST_TYPE = 2;
    private static final int REQUEST_TYPE_BY_DEVICE = 3;
    private static final int REQUEST_MARK = 5;
    private static final int REQUEST_DEVICE = 6;
    private static final int REQUEST_OTHER = 7;
    @BindView(R.id.iv_front)
    ImageView mFrontView;
    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.tv_brand)
    TextView mBrandView;
    @BindView(R.id.tv_type)
    TextView mTypeView;
    @BindView(R.id.tv_type_by_device)
    TextView mTypeByDeviceView;
    @BindView(R.id.iv_device_type)
    ImageView mDeviceTypeImageView;
    @BindView(R.id.tv_device)
    TextView mDeviceView;
    @BindView(R.id.tv_mark)
    TextView mMarkView;
    @BindView(R.id.tv_other)
    TextView mOtherView;

    private String categoryCode = "";
    /**
     * Set just before each picker opens, so onBitmapReady sends the result to the last image
     * tapped; it starts at 1, the front picture.
     */
    private int picTarget = 1;//1 是正面  2是背面 3-设备

    /**
     * Hold the string DateUtil.bitmapToBase64 returns for each picture; they stay empty until a
     * picture is picked, and fill the bean's picture fields.
     */
    private String frontPicUrl = "";
    private String backPicUrl = "";
    private String devicePicUrl = "";


    /**
     * The category code passes through this screen unchanged and is handed to
     * RCGatherToolActivity.launch.
     */
    public static void startActivity(Context context, String categoryCode) {
        Intent intent = new Intent(context, RCGatherToolPreActivity.class);
        intent.putExtra(CATEGORY_CODE_KEY, categoryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_gather_tool_pre);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.add_market_info), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE_KEY);
        initViews();
        // Sets the base class's cropEnabled flag to false when the screen is created.
        cropEnabled = false;
    }

    private void initViews() {
    }

    @OnClick({R.id.tv_brand, R.id.tv_type, R.id.tv_type_by_device, R.id.iv_device_type, R.id.tv_device, R.id.tv_mark, R.id.tv_other, R.id.btn_next, R.id.iv_front, R.id.iv_back})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_brand:
                goResultActivity(getString(R.string.brand), REQUEST_BRAND);
                break;
            case R.id.tv_type:
                goResultActivity(getString(R.string.type_for_rc), REQUEST_TYPE);
                break;
            case R.id.tv_type_by_device:
                goResultActivity(getString(R.string.type_for_device), REQUEST_TYPE_BY_DEVICE);
                break;
            // picTarget must be set before showPicSelectPop, because onBitmapReady reads it when
            // the picture comes back.
            case R.id.iv_device_type:
                picTarget = 3;
                showPicSelectPop(mDeviceTypeImageView);
                break;
            case R.id.tv_device:
                goResultActivity(getString(R.string.device), REQUEST_DEVICE);
                break;
            case R.id.tv_mark:
                goResultActivity(getString(R.string.mark), REQUEST_MARK);
                break;
            case R.id.tv_other:
                goResultActivity(getString(R.string.warn_message_other), REQUEST_OTHER);
                break;
            // Texts are read as shown. An untouched field goes into the bean as its current text,
            // and a picture never picked goes in as an empty string.
            case R.id.btn_next:
                String deviceName = mDeviceView.getText().toString();
                String brandName = mBrandView.getText().toString();
                String type = mTypeView.getText().toString();
                String deviceType = mTypeByDeviceView.getText().toString();
                String mark = mMarkView.getText().toString();
                String others = mOtherView.getText().toString();

                UploadRCInfoRequestBean marketInfo = new UploadRCInfoRequestBean();
                marketInfo.setCategoryName(deviceName);
                marketInfo.setBrandName(brandName);
                marketInfo.setRemarks(mark);
                marketInfo.setRemoteModelNum(type);
                marketInfo.setDeviceModelNum(deviceType);
                marketInfo.setFacePicUrl(frontPicUrl);
                marketInfo.setBackPicUrl(backPicUrl);
                marketInfo.setDevicePicUrl(devicePicUrl);

                RCGatherToolActivity.launch(mContext, categoryCode, marketInfo);
                break;
            case R.id.iv_front:
                picTarget = 1;
                showPicSelectPop(mFrontView);
                break;
            case R.id.iv_back:
                picTarget = 2;
                showPicSelectPop(mBackView);
                break;
        }
    }

    /**
     * Each branch shows a progress dialog, then, on a new thread, displays the bitmap in the
     * chosen view, stores its converted string and hides the dialog through runOnUiThread. A
     * picTarget outside 1 to 3 does nothing.
     */
    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        if (picTarget == 1) {
            showProgressDialog(getString(R.string.changing_image_datas));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCGatherToolPreActivity.this, bitmap, mFrontView);
                    frontPicUrl = DateUtil.bitmapToBase64(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            }).start();
        } else if (picTarget == 2) {
            showProgressDialog(getString(R.string.changing_image_datas));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCGatherToolPreActivity.this, bitmap, mBackView);
                    backPicUrl = DateUtil.bitmapToBase64(bitmap);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            }).start();
        } else if (picTarget == 3) {
            showProgressDialog(getString(R.string.changing_image_datas));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadBitmapOnUiThread(RCGatherToolPreActivity.this, bitmap, mDeviceTypeImageView);
                    devicePicUrl = DateUtil.bitmapToBase64(bitmap);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without extras are ignored. resultCode is not checked, so any result that
        // carries extras is applied.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String content = data.getExtras().getString("content");

        // Unknown request codes reach default and change nothing.
        switch (requestCode) {
            case REQUEST_BRAND:
                mBrandView.setText(content);
                break;
            case REQUEST_TYPE:
                mTypeView.setText(content);
                break;
            case REQUEST_TYPE_BY_DEVICE:
                mTypeByDeviceView.setText(content);
                break;
            case REQUEST_MARK:
                mMarkView.setText(content);
                break;
            case REQUEST_DEVICE:
                mDeviceView.setText(content);
                break;
            case REQUEST_OTHER:
                mOtherView.setText(content);
                break;
            default:
                break;
        }
    }
}
