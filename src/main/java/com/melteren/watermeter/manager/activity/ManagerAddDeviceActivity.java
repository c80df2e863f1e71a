/*
 * Registers a new meter under the area id passed in by the launching screen, posting the meter and
 * its owner's details with the logged-in user's id and token. onCreate reads that area id, loads
 * device-type names and values from two parallel resource arrays and starts fetching the price
 * list. The pickers opened from onClick fill meterType and priceId, and the scanner result fills
 * the meter number field. submit checks the required values in order and stops at the first
 * missing one. Picking a picture shows it at once and uploads the app's head_icon.jpg file,
 * keeping the returned address.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.AreaPriceList;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.ManagerAddMeter;
import com.melteren.watermeter.bean.QueryPrice;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ManagerAddDeviceActivity extends BasePicSelectActivity {
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.tvDeviceType)
    TextView tvDeviceType;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.etMeterNum)
    EditText etMeterNum;
    @BindView(R.id.btnScan)
    Button btnScan;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private OptionsPickerView deviceTypePicker;
    private OptionsPickerView pricePicker;
    private List<String> deviceNames;
    /**
     * Parallel to deviceNames: the picker's row index picks the label from deviceNames and the
     * code from here, so both resource arrays must have the same order, and a row past the end of
     * this array would throw.
     */
    private int[] deviceTypeValues;
    /**
     * 0 means no type chosen yet and submit rejects it, so a code of 0 in the deviceType array
     * could never be submitted.
     */
    private int meterType;//设备类型
    private String meterNo;//表号
    /**
     * Taken from the "areaId" intent extra, 0 when the extra is absent, and sent as the request's
     * qyId.
     */
    private int areaId;//区域id
    /**
     * -1 marks that no price has been picked; submit refuses to send while it stays -1.
     */
    private int priceId = -1;//价格id
    private String address;//地址
    private String mobile;//手机号
    private String idCard;//身份证号
    private String userName;//用户名字
    /**
     * null means the prices are not loaded (never fetched, failed, or a non-"0" code); an empty
     * list means they loaded and there are none.
     */
    private List<AreaPriceList.ReResult> priceList;
    private String uploadedHeadUrl;
    /**
     * Set in onCreate before loadPriceList runs, because both loadPriceList and onBitmapReady read
     * its token and user id.
     */
    private UserInfo userInfo;

    /**
     * Checks type, meter number, address, user name and price in that order; the first one missing
     * shows its toast and returns before any request is made.
     */
    private void submit() {
        if (meterType == 0) {
            ToastUtils.showToast(getString(R.string.pleaseSelectDeviceType));
            return;
        }

        // Re-read from the field at submit time, so a manual edit after a scan wins over the
        // scanned value.
        meterNo = etMeterNum.getText().toString();
        if (TextUtils.isEmpty(meterNo)) {
            ToastUtils.showToast(getString(R.string.pleaseInputMeterNumber));
            return;
        }

        address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(getString(R.string.pleaseInputAddress));
            return;
        }

        userName = etUserName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(getString(R.string.pleaseInputUserName));
            return;
        }

        if (priceId == -1) {
            ToastUtils.showToast(getString(R.string.pleaseSelectPrice));
            return;
        }

        // Mobile and ID card are optional: they are not checked, and empty strings are sent as
        // they are.
        mobile = etMobile.getText().toString();
        idCard = etIdCard.getText().toString();

        // Every callback below hides this dialog, so it does not stay open after success, error or
        // failure.
        showProgressDialog(getString(R.string.dataSubmit));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        ManagerAddMeter.ReParam reParam = new ManagerAddMeter.ReParam();
        ManagerAddMeter addMeter = new ManagerAddMeter();
        addMeter.setUserId(userInfo.getUserId());
        addMeter.setToken(userInfo.getToken());
        reParam.setMeterType(meterType);
        reParam.setMeterNo(meterNo);
        reParam.setQyId(areaId);
        reParam.setPriceId(priceId);
        reParam.setAddress(address);
        reParam.setMobile(mobile);
        reParam.setCard(idCard);
        reParam.setUserName(userName);
        addMeter.setReParam(reParam);

        HttpUtil.postJsonTyped(UrlConfig.addUserMeterUrl, addMeter.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean response) {
                hideProgressDialog();
                // A retCode of "0" means the meter was added; any other code shows the server
                // message and leaves the form filled for another try.
                if ("0".equals(response.getRetCode())) {
                    String str = null;
                    // The toast follows the type's group: a type whose group code is the water
                    // group shows the water text, and any group outside the three listed shows the
                    // generic device text.
                    switch (DeviceTypeHelper.getSubTypeCode(meterType)) {
                        case DeviceTypeHelper.CODE_GROUP_WATER:
                            str = getString(R.string.addWaterMeterSuccess);
                            break;
                        case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                            str = getString(R.string.addElectricityMeterSuccess);
                            break;
                        case DeviceTypeHelper.CODE_GROUP_GAS:
                            str = getString(R.string.addGasMeterSuccess);
                            break;
                        default:
                            str = getString(R.string.addDeviceMeterSuccess);
                            break;
                    }
                    ToastUtils.showToast(str);
                    // The screen closes only after a successful add.
                    finish();
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });

    }

    /**
     * Fetches the operator's prices; on failure or a non-"0" code priceList stays null, so the
     * next tap on the price field fetches again.
     */
    private void loadPriceList() {
        showProgressDialog();
        QueryPrice queryPrice = new QueryPrice();
        queryPrice.setToken(userInfo.getToken());
        queryPrice.setUserId(userInfo.getUserId());
        HttpUtil.postJsonTyped(UrlConfig.getOperatorPricesUrl, queryPrice.toJsonString(), AreaPriceList.class, new Callback2<AreaPriceList>() {
            @Override
            public void onSuccess(AreaPriceList response) {
                hideProgressDialog();
                if ("0".equals(response.getRetCode())) {
                    // A null result here also leaves the list unloaded, which sends the next price
                    // tap back to this method.
                    priceList = response.getReResult();
                } else {
                    ToastUtils.showToast(response.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no result intent comes back, such as when the scanner is left without
        // a result.
        if (data == null) {
            return;
        }
        //处理扫描结果（在界面上显示）
        if (requestCode == 108) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The scanner puts its text under "qr_scan_result"; it is shown in the field, and
                // submit reads it from there.
                meterNo = bundle.getString("qr_scan_result");
                etMeterNum.setText(meterNo);
            }
        }
    }

    /**
     * The edit fields are bound here too, but no case below handles them, so tapping them only
     * does the normal editing.
     */
    @OnClick({R.id.tvDeviceType, R.id.etMeterNum, R.id.btnScan, R.id.etAddress, R.id.tvPrice, R.id.tvCancel, R.id.tvConfirm, R.id.civ, R.id.etMobile, R.id.etIdCard, R.id.etUserName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvConfirm:
                submit();
                break;
            case R.id.tvDeviceType:
                // A new picker is built on each tap; the chosen row index is used for both the
                // label and the code, keeping the text shown and meterType in step.
                deviceTypePicker = new OptionsPickerView.Builder(ManagerAddDeviceActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvDeviceType.setText(deviceNames.get(options1));
                        meterType = deviceTypeValues[options1];
                    }
                }).setTitleText(getString(R.string.deviceSelection)).build();
                deviceTypePicker.setPicker(deviceNames);
                deviceTypePicker.show();
                break;
            case R.id.btnScan:
                // Request code 108 must match the check in onActivityResult.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 108);
                break;
            case R.id.tvPrice:
                // Prices not loaded yet: fetch them instead of showing the picker
                if (priceList == null) {
                    loadPriceList();
                    return;
                }

                // The list loaded but holds no prices, so the user is told to add a price before a
                // meter can be added.
                if (priceList.size() == 0) {
                    ToastUtils.showToast(getString(R.string.pleaseAddPriceFirst));
                    return;
                }

                pricePicker = new OptionsPickerView.Builder(ManagerAddDeviceActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The row index maps straight into priceList; priceId comes from the
                        // chosen entry and its name is shown in the field.
                        AreaPriceList.ReResult reResult = priceList.get(options1);
                        priceId = reResult.getP_Id();
                        tvPrice.setText(reResult.getP_Name());
                    }
                }).setTitleText(getString(R.string.priceSelection)).build();
                pricePicker.setPicker(priceList);
                pricePicker.show();
                break;
            case R.id.civ:
                // Opens the picture chooser anchored on the root layout; the chosen image comes
                // back through onBitmapReady.
                showPicSelectPop(llRoot);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_add_meter);
        // Views must be bound before anything below touches them.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).fitsSystemWindows(true).init();
        // Read before the price list loads, since submit later sends it as the area id.
        areaId = getIntent().getIntExtra("areaId", 0);
        userInfo = MyApp.getInstance().getUserInfo();

        // The local array shadows the field of the same name and is copied into a modifiable list
        // for the picker.
        String[] deviceNames = getResources().getStringArray(R.array.deviceName);
        this.deviceNames = new ArrayList<>(Arrays.asList(deviceNames));
        deviceTypeValues = getResources().getIntArray(R.array.deviceType);

        // Prices are fetched up front so the price picker usually has data on the first tap.
        loadPriceList();
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The bitmap is shown before the upload; the upload sends the file at the path below, not
        // this bitmap object.
        ImageLoader.loadBitmap(mContext, bitmap, civ);

        HashMap<String, Object> params = new HashMap<>();
        File file = new File(getFilesDir(), "head_icon.jpg");
        params.put("version", "1.0.0");
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("language", MyApp.getInstance().getLanguage());
        // Only a "0" code stores the returned address; other codes and failures leave
        // uploadedHeadUrl as it was, with no message to the user.
        HttpUtil.uploadFile(UrlConfig.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new Callback2<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl response) {
                if ("0".equals(response.getRetCode())) {
                    uploadedHeadUrl = response.getUploadFileURL();
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
