/*
 * Holds shared support for the lock authorization screens: a default validity window running from
 * today to one day later, a date-and-time picker, a check that an end time falls after a start
 * time, and a POST of an authorization request whose outcome is reported through AuthCallback.
 * Subclasses that call super.initData get startDate and endDate filled in. They check user-entered
 * times with validateTimeRange, then pass their request map to authorize.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * 授权基类
 */
public abstract class BaseAuthFragment extends BaseSimpleActivity {

    /**
     * Today's date formatted with DateUtil.DATE_FORMAT, set in initData; endDate is derived from
     * it.
     */
    protected String startDate;
    protected String endDate;

    @Override
    protected void initData() {
        super.initData();

        startDate = DateUtil.formatDateWith(new Date(), DateUtil.DATE_FORMAT);
        // Derived from the already formatted startDate string, so it must be set after startDate;
        // it holds that date plus one day in the same format.
        endDate = DateUtil.addOneDay(startDate, DateUtil.DATE_FORMAT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showTimePicker(com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener listener) {
        // The six flags pick the picker columns in the library's order: year, month, day, hour,
        // minute, second, so every column but seconds is shown.
        new com.bigkoo.pickerview.TimePickerView.Builder(getActivity(), listener).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    /**
     * 校验有效期范围
     */
    protected int validateTimeRange(String startDateTime, String endDateTime) {
        // Returns 1 only when both strings are non-empty and compareDates(end, start) yields
        // exactly 1. Each failing check shows one toast and returns 0, and the start time is
        // checked first, so an empty start hides any problem with the end.
        if (TextUtils.isEmpty(startDateTime)) {
            ToastUtils.show(getString(R.string.enterEffectiveTime));
            return 0;
        }
        if (TextUtils.isEmpty(endDateTime)) {
            ToastUtils.show(getString(R.string.enterFailureTime));
            return 0;
        }
        if (DateUtil.compareDates(endDateTime, startDateTime, DateUtil.DATE_FORMAT) != 1) {
            ToastUtils.show(getString(R.string.failTimeMoreThenEffectiveTime));
            return 0;
        }
        return 1;
    }

    protected void authorize(HashMap<String, Object> map, final AuthCallback callback) {
        // The dialog is dismissed at the start of every one of the three callback paths, so it
        // never outlives the request.
        showMessageDialog(getString(R.string.auth_ing));
        HttpUtil.postMapTyped(UrlConfig.smartLockControlUrl, map, BaseResultBean.class, new Callback2<BaseResultBean>() {

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                dismissLoading();
                // Only a retCode of "0" counts as success; any other code, including null, is a
                // rejection whose retMsg is both toasted and passed to onFailure.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.show(getString(R.string.auth_successfully));
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    ToastUtils.show(result.getRetMsg());
                    if (callback != null) {
                        callback.onFailure(result.getRetMsg());
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                // A raw response is treated as failure, and the unparsed text is handed to the
                // callback as the message.
                dismissLoading();
                if (callback != null) {
                    callback.onFailure(response);
                }
            }
        });
    }

    /**
     * Outcome of authorize: onSuccess carries no data, while onFailure gets an error message, a
     * server retMsg or raw response text; authorize skips it when the callback is null.
     */
    public interface AuthCallback {
        void onSuccess();

        void onFailure(String msg);
    }
}
