/*
 * Runs a request to the payment-success endpoint and repeats it until the server confirms, then
 * stops itself. Each start command posts a message to the handler, and the handler calls
 * requestDeduction. A response with retCode "0" logs the message and stops the service. The
 * onResponse and onFailure callbacks post the same message again after one second, which starts
 * the next request.
 */
package com.melteren.watermeter.readMeter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseJsonModel;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;

public class PaymentService extends Service {

    /**
     * Each message, whatever its contents, runs one request, so requests are triggered both at
     * start and for each delayed retry.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestDeduction();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.sendEmptyMessage(0);
        // START_STICKY asks the system to recreate the service if it is killed before stopSelf is
        // reached.
        return START_STICKY;
    }

    private void requestDeduction() {
        BaseJsonModel baseJsonModel = new BaseJsonModel();

        HttpUtil.postJsonTyped(UrlConfig.queryWaterPaySuccessUrl, baseJsonModel.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {

            @Override
            public void onSuccess(BaseResultBean resultBean) {
                // Only the string "0" counts as success; any other code leaves the service running
                // without posting another message from this branch.
                if ("0".equals(resultBean.getRetCode())) {
                    LogUtils.logInfo("扣费成功：" + resultBean.getRetMsg());

                    PaymentService.this.stopSelf();
                }
            }

            @Override
            public void onResponse(String response) {
                // retry after one second
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onFailure(String msg) {
                // retry after one second
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }
}
