/*
 * Shows the current temperature, humidity and pressure of one device beside an animated
 * TempHumidityView, and links to a "more" screen and to detail screens. onCreate binds the views,
 * titles the screen with the device name (or a default string when no device was passed) and calls
 * init, which resolves deviceId and posts one weather request. A retCode of "0" fills the three
 * text views and keeps weatherInfoList. onClick forwards that list to TempHumidityDetailsActivity
 * with operateType 0 for temperature or humidity, or 1 for pressure. The wave animation starts on
 * each focus change and stops in onStop.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.RequestWeatherInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.WeatherInfoResult;
import com.melteren.watermeter.customView.TempHumidityView;
import com.melteren.watermeter.http.HttpCallback;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class TempHumidityActivity extends BaseActivity {
    @BindView(R.id.imgLeft)
    ImageView imgLeft;

    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;

    @BindView(R.id.imgRight)
    ImageView imgRight;

    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Filled from MyApp in init and used for the request's user id, token and default device id.
     */
    UserInfo userInfo;

    @BindView(R.id.tempHumidityView)
    TempHumidityView tempHumidityView;

    private FamilyDeviceList.FamilyDevice device;
    private long deviceId;

    @BindView(R.id.tvTemp)
    TextView tvTemp;

    @BindView(R.id.tvHumidity)
    TextView tvHumidity;

    @BindView(R.id.tvPresSure)
    TextView tvPresSure;

    /**
     * Null until a successful response. onClick replaces null with an empty list, so the detail
     * screen always receives a list.
     */
    private ArrayList<WeatherInfoResult.WeatherInfoListBean> weatherList;

    @BindView(R.id.diver)
    View diver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_humidity);
        // Binding must come before any use of the @BindView fields below.
        unbinder = ButterKnife.bind(this);

        // device may be null: the title then falls back to the sensor string, and the right-hand
        // button does nothing.
        device = getIntent().getParcelableExtra("object");
        setNormalTitleView(R.id.title_temp_humidity,device == null ? getString(R.string.temperature_and_humidity_sensor) :device.getDeviceName()
                ,R.color.tempColor, R.color.tempColor);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Back and more icons plus a white title on the tempColor title bar.
        imgLeft.setImageResource(R.mipmap.fanhui);
        baseTitle.setTextColor(Color.WHITE);

        imgRight.setImageResource(R.mipmap.gengduo_white);
        imgRight.setVisibility(View.VISIBLE);

        init();
    }

    private void init() {
        diver.setVisibility(View.GONE);

        userInfo = MyApp.getInstance().getUserInfo();
        // The "deviceId" extra wins. Without it, the user's stored device id is used, and the
        // device parcel is not consulted here.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        loadWeatherInfo();
    }

    public void loadWeatherInfo() {
        showProgressDialog();
        RequestWeatherInfo requestWeatherInfo = new RequestWeatherInfo();
        requestWeatherInfo.setUserId(userInfo.getUserId());
        requestWeatherInfo.setToken(userInfo.getToken());
        requestWeatherInfo.setDeviceId(deviceId);
        requestWeatherInfo.setTimeFlag(2);
        // Only the first page of up to 20 entries is fetched, and nothing here requests further
        // pages.
        requestWeatherInfo.setPageNo(1);
        requestWeatherInfo.setPageSize(20);//每页数据量

        // Each of the three callbacks hides the progress dialog shown at the start of this method.
        HttpUtil.postJsonTyped(UrlConfig.getWeatherForecastUrl, requestWeatherInfo.toJsonString(), WeatherInfoResult.class, new HttpCallback<WeatherInfoResult>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(WeatherInfoResult body) {
                hideProgressDialog();
                // retCode is compared as the string "0". Any other code only shows retMsg, leaving
                // the text views and weatherList as they were.
                if ("0".equals(body.getRetCode())) {
                    tvTemp.setText(body.getTemperature());
                    tvHumidity.setText(body.getHumidity());
                    tvPresSure.setText(body.getPressure());
                    weatherList = body.getWeatherInfoList();
                } else {
                    ToastUtils.show(body.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }
        });
    }

    @OnClick({R.id.imgRight, R.id.rlTemp, R.id.rlHumidity, R.id.rlPresSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgRight:
                // The more screen opens only when a device parcel was passed in.
                if (device != null) {
                    Intent intent = new Intent(mContext, TempHumidityMoreActivity.class);
                    intent.putExtra("object", device);
                    startActivity(intent);
                }
                break;
            // Falls through, so the temperature and humidity rows open the same details screen
            // with operateType 0.
            case R.id.rlTemp:
            case R.id.rlHumidity:
                if (weatherList == null) weatherList = new ArrayList<>();
                Intent intent1 = new Intent(mContext, TempHumidityDetailsActivity.class);
                intent1.putExtra("object", weatherList);
                intent1.putExtra("operateType", 0);
                startActivity(intent1);
                break;
            case R.id.rlPresSure:
                // Same list as the rows above, but with operateType 1 for the pressure view.
                if (weatherList == null) weatherList = new ArrayList<>();
                Intent intent2 = new Intent(mContext, TempHumidityDetailsActivity.class);
                intent2.putExtra("object", weatherList);
                intent2.putExtra("operateType", 1);
                startActivity(intent2);
                break;
        }
    }


    /**
     * Runs on both gaining and losing focus, so beginWaveAnimation is called on every focus
     * change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        tempHumidityView.beginWaveAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the wave when the activity is no longer visible. The next focus change starts it
        // again.
        tempHumidityView.stopWaveAnimation();
    }
}
