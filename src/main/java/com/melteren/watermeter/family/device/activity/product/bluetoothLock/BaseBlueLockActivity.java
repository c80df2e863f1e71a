/*
 * Base activity for lock screens that need three things: a date-time picker, a check that an end
 * time comes after a start time, and a call that posts authorization parameters to the unlock user
 * authorize endpoint. onCreate sets currentTime to the present moment and currentDate to that time
 * plus one day, both as strings in DateUtil.DATE_FORMAT. submitAuth shows a progress dialog, hides
 * it on every outcome, and then reports to an optional AuthCallback.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.text.TextUtils;

import com.bigkoo.pickerview.TimePickerView.Builder;
import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * Lock function base class
 */

public abstract class BaseBlueLockActivity extends BaseActivity {

    // current date current time
    protected String currentDate, currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentTime = DateUtil.formatDateWith(new Date(), DateUtil.DATE_FORMAT);
        // Order matters here: currentDate is derived from currentTime, so currentTime has to be
        // set first.
        currentDate = DateUtil.addOneDay(currentTime, DateUtil.DATE_FORMAT);
    }

    /**
     * time selection
     */
    public void showTimePicker(OnTimeSelectListener timeSelectListener){
        // The six flags stand for year, month, day, hour, minute and second, so this picker shows
        // everything except seconds.
        new Builder(this,  timeSelectListener)
        .setType(new boolean[]{true,true,true,true,true,false}).build().show();
    }

    /**
     * Verify time period
     * @param effectiveTime start time
     * @param failureTime end time
     */
    protected int checkTimeRange(String effectiveTime,String failureTime){
        // Returns 1 only when both strings are non-empty and DateUtil.compareDates returns exactly
        // 1 for failureTime against effectiveTime; any other result is rejected. Checks run in
        // order, and each failure shows one toast and returns 0. Example: if effectiveTime is
        // empty, only the enterEffectiveTime toast appears, and failureTime is never checked.
        if(TextUtils.isEmpty(effectiveTime)){
            ToastUtils.showToast(getString(R.string.enterEffectiveTime));
            return 0;
        }
        if(TextUtils.isEmpty(failureTime)){
            ToastUtils.showToast(getString(R.string.enterFailureTime));
            return 0;
        }
        int compareDate = DateUtil.compareDates(failureTime, effectiveTime, DateUtil.DATE_FORMAT);

        if(compareDate != 1){
            ToastUtils.showToast(getString(R.string.failTimeMoreThenEffectiveTime));
            return 0;
        }

        return 1;
    }

    /**
     * Outcome hooks for submitAuth; both run after the progress dialog has been hidden.
     */
    public interface  AuthCallback{
        void onSuccess();
        void onFailure(String errMsg);
    }

    /**
     * Submit authorization information
     * @param paramsMap request parameters
     */
    protected void submitAuth(HashMap<String, Object> paramsMap, final AuthCallback callback){
        // callback may be null; every path hides the dialog before it touches the callback.
        showProgressDialog(getString(R.string.auth_ing));
        HttpUtil.postMap(UrlConfig.unlockUserAuthorizeUrl, paramsMap, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String e) {
                hideProgressDialog();
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // Only a retCode of "0" counts as success. Any other code shows retMsg as a toast
                // and passes it to onFailure.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.auth_successfully));
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                    if (callback != null) {
                        callback.onFailure(result.getRetMsg());
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                // A raw onResponse is also reported as a failure, with the response string passed
                // through as the message.
                hideProgressDialog();
                if (callback != null) {
                    callback.onFailure(response);
                }
            }
        });
    }
}
