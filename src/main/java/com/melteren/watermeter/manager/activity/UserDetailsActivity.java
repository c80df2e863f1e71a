/*
 * Displays one meter user's details and lets them be edited and saved. The meter id arrives in the
 * launching intent, and loadUserInfo posts it to the server and fills both the fields and the text
 * views from the reply. Tapping a field opens an editor with a request code; onActivityResult
 * writes the returned text back into the matching field and view. The title's right action sends
 * the current fields through updateUserInfo. Other taps open the change record, the recharge
 * record, or a recharge screen chosen by device type. Views must be bound before init runs,
 * because the load callback writes to them.
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterUserInfo;
import com.melteren.watermeter.bean.QueryMeterUserInfo;
import com.melteren.watermeter.bean.UpdateMeterUserInfo;
import com.melteren.watermeter.bean.UpdateMeterUserInfoResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.readMeter.activity.DeviceConnectActivity;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

public class UserDetailsActivity extends BaseActivity {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserNumber)
    TextView tvUserNumber;
    @BindView(R.id.tvMeterNumber)
    TextView tvMeterNumber;
    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvCardId)
    TextView tvCardId;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvChangeRecord)
    TextView tvChangeRecord;
    @BindView(R.id.tvRechargeRecord)
    TextView tvRechargeRecord;
    @BindView(R.id.tvManagerRecharge)
    TextView tvManagerRecharge;

    /**
     * Key for both the query and the update; stays 0 when the intent carries no "meterId" extra.
     */
    private int meterId;
    private String userName;
    private int areaId;
    private String address;
    /**
     * Only assigned when a phone edit returns with code 119; the loaded phone number goes straight
     * to tvUserPhone without being stored here.
     */
    private String mobile;
    private String idCard;
    private String meterNo;
    private String price;

    /**
     * Null until a load succeeds; the field click handlers test it to ignore taps before data
     * exists, and the recharge branch passes it whole to the device screen.
     */
    private MeterUserInfo.ReResult reResult;
    /**
     * Raw device type from the server, mapped through DeviceTypeHelper.getTypeCode when recharge
     * is chosen; 0 before a load.
     */
    private int deviceType;

    /**
     * Reads the meter id before loading, since loadUserInfo sends whatever meterId holds at call
     * time.
     */
    private void init() {
        meterId = getIntent().getIntExtra("meterId", 0);
        loadUserInfo();
    }


    /**
     * Builds the query from the logged-in user's id and token plus meterId, then posts it as JSON
     * and parses the reply as MeterUserInfo.
     */
    public void loadUserInfo() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryMeterUserInfo.ReParam reParam = new QueryMeterUserInfo.ReParam();

        QueryMeterUserInfo queryMeterUserInfo = new QueryMeterUserInfo();
        queryMeterUserInfo.setUserId(userInfo.getUserId());
        queryMeterUserInfo.setToken(userInfo.getToken());

        reParam.setMeterId(meterId);
        queryMeterUserInfo.setReParam(reParam);

        showProgressDialog();

        // The progress dialog is hidden in every callback path, so a failed or raw response never
        // leaves it showing.
        HttpUtil.postJsonTyped(UrlConfig.getMeterUserInfoUrl, queryMeterUserInfo.toJsonString(), MeterUserInfo.class, new Callback2<MeterUserInfo>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(MeterUserInfo meterUserInfo) {

                hideProgressDialog();

                // Only a retCode of "0" counts as success; any other code leaves the fields and
                // views unchanged and shows no message.
                if ("0".equals(meterUserInfo.getRetCode())) {
                    reResult = meterUserInfo.getReResult();
                    deviceType = reResult.getDeviceType();
                    areaId = reResult.getAreaId();
                    meterNo = reResult.getMeterNo();
                    address = reResult.getAddress();
                    idCard = reResult.getIdCard();
                    userName = reResult.getUserName();

                    LogUtils.logError("userMeterNumber = " + meterNo);
                    tvMeterNumber.setText(meterNo);
                    tvUserAddress.setText(address);
                    tvCardId.setText(idCard);
                    tvUserName.setText(userName);
                    tvArea.setText(reResult.getAreaName());
                    tvPrice.setText(reResult.getPrice());
                    tvUserPhone.setText(reResult.getMobile());
                    tvUserNumber.setText(String.valueOf(reResult.getUserNum()));
                }
            }

            @Override
            public void onResponse(String result) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Sends the fields as they stand: values from the last load, overwritten by any edits that
     * have returned. Price is not part of the request.
     */
    public void updateUserInfo() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        UpdateMeterUserInfo.ReParam reParam = new UpdateMeterUserInfo.ReParam();

        UpdateMeterUserInfo updateMeterUserInfo = new UpdateMeterUserInfo();
        updateMeterUserInfo.setUserId(userInfo.getUserId());
        updateMeterUserInfo.setToken(userInfo.getToken());

        reParam.setMeterId(meterId);
        reParam.setAreaId(areaId);
        reParam.setUserName(userName);
        reParam.setAddress(address);
        reParam.setIdCard(idCard);
        reParam.setMeterNo(meterNo);
        reParam.setMobile(mobile);
        updateMeterUserInfo.setReParam(reParam);

        showProgressDialog();

        HttpUtil.postJsonTyped(UrlConfig.updateMeterUserInfoUrl, updateMeterUserInfo.toJsonString(), UpdateMeterUserInfoResult.class, new Callback2<UpdateMeterUserInfoResult>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(UpdateMeterUserInfoResult updateMeterUserInfoResult) {

                hideProgressDialog();

                // A retCode of "0" means saved; any other code shows the server's retMsg as a
                // toast.
                if ("0".equals(updateMeterUserInfoResult.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.changeSuccess));
                    // Closing on success means the screen is never left showing values that were
                    // just written.
                    finish();
                } else {
                    ToastUtils.showToast(updateMeterUserInfoResult.getRetMsg());
                }
            }

            @Override
            public void onResponse(String result) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Takes the text an editor returned under "content" and routes it by the request code set in
     * onClick; codes that match no case are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks are needed because an editor that is backed out of may return no intent or
        // an intent with no extras.
        if (null != data && null != data.getExtras()) {
            String result = data.getExtras().getString("content");
            // For example, request code 117 stores the result in meterNo, so the next
            // updateUserInfo sends the new meter number.
            switch (requestCode) {
                case 100:// 获取用户名称
                    userName = result;
                    tvUserName.setText(result);
                    break;
                case 117:// 获取表号
                    meterNo = result;
                    tvMeterNumber.setText(result);
                    break;
                case 118:// 获取住址
                    address = result;
                    tvUserAddress.setText(address);
                    break;
                case 119:// 获取手机号码
                    mobile = result;
                    tvUserPhone.setText(result);
                    break;
                case 120:// 获取身份证号
                    idCard = result;
                    tvCardId.setText(result);
                    break;
                case 121:// 获取价格
                    price = result;
                    tvPrice.setText(result);
                    break;
            }
        }
    }

    /**
     * tvArea and tvPrice are bound here but match no case below, so tapping them does nothing.
     */
    @OnClick({R.id.tvRight, R.id.tvUserName, R.id.tvMeterNumber, R.id.tvUserAddress, R.id.tvUserPhone, R.id.tvArea,
            R.id.tvPrice, R.id.tvCardId, R.id.tvChangeRecord, R.id.tvRechargeRecord, R.id.tvManagerRecharge})
    public void onClick(View view) {
        Intent intent;
        int type;

        switch (view.getId()) {
            case R.id.tvRight:
                updateUserInfo();
                break;
            case R.id.tvUserName:
                // Each editor is seeded with the value from the last server reply, not with any
                // edit already returned.
                if (reResult == null) break;
                goResultActivity(getString(R.string.userName), reResult.getUserName(), 100);
                break;
            case R.id.tvMeterNumber:
                if (reResult == null) break;
                goResultActivity(getString(R.string.userMeterNum), reResult.getMeterNo(), 117);
                break;
            case R.id.tvUserAddress:
                if (reResult == null) break;
                goResultActivity(getString(R.string.userAddress), reResult.getAddress(), 118);
                break;
            case R.id.tvUserPhone:
                if (reResult == null) break;
                goResultActivity(getString(R.string.contact), reResult.getMobile(), 119);
                break;
            case R.id.tvCardId:
                if (reResult == null) break;
                goResultActivity(getString(R.string.cardId), reResult.getIdCard(), 120);
                break;
            case R.id.tvChangeRecord:
                // Passes the current meterNo, which may already hold an edited value that has not
                // been saved yet.
                intent = new Intent(mContext, ExchangeMeterActivity.class);
                intent.putExtra("content", meterNo);
                startActivity(intent);
                break;
            case R.id.tvManagerRecharge:

                // Reduces the raw deviceType to a category code, which decides between connecting
                // to the device, manual purchase, or a toast.
                type = DeviceTypeHelper.getTypeCode(deviceType);

                // 1000、1002 连接设备充值，1003 手动购买
                if (type != DeviceTypeHelper.CODE_TYPE_BLE && type != DeviceTypeHelper.CODE_TYPE_IC_CARD) {
                    // Anything that is neither BLE, IC card nor mechanical is rejected, and the
                    // toast appends the raw deviceType so the unknown value can be seen.
                    if (type != DeviceTypeHelper.CODE_TYPE_MECHANICAL) {
                        ToastUtils.showToast(getString(R.string.noSupportDeviceType) + deviceType);
                    } else {
                        intent = new Intent(mContext, ManualPurchaseActivity.class);
                        intent.putExtra("meterNo", reResult.getMeterNo());
                        intent.putExtra("isReadMeter", 1);
                        startActivity(intent);
                    }
                } else {
                    // BLE and IC card meters share this path; is_ic_manager tells the device
                    // screen which of the two it has, and 214 is passed as the operation type.
                    intent = new Intent(mContext, DeviceConnectActivity.class);
                    intent.putExtra("object", reResult);
                    intent.putExtra("operateType", 214);
                    intent.putExtra("is_ic_manager", DeviceTypeHelper.isIcCardMeter(deviceType));
                    startActivity(intent);
                }
                break;
            case R.id.tvRechargeRecord:
                // Opens the recharge history for the current meter number and device type.
                DeviceRechargeRecordActivity.start(mContext, meterNo, deviceType);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        // Binding has to come before init, because the load callback calls setText on these
        // fields; the unbinder is kept so the views can be released later.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_userDetails, getString(R.string.userDetails));
        setTitleRightText(getString(R.string.change));

        // Starts the load once the layout and title are in place.
        init();

    }
}
