/*
 * Shows a device's temperature, humidity and air-pressure history as line charts for a selected
 * day, week or month period. onCreate reads the starting view and an optional preloaded month list
 * from the Intent, then init configures both charts, wires the two radio groups, picks the
 * temperature or pressure view and requests data for the current period. Each response is cached
 * in dayList, weekList or monthList by the period it was requested for, and is drawn only if that
 * period is still selected. setChartData turns one list into chart entries for both charts at
 * once, and applyXAxisFormatter labels the x axis from the cached list that matches dataFlag.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.RequestWeatherInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.WeatherInfoResult;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.chart.PressureMarkerView;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.chart.TempMarkerView;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TempHumidityDetailsActivity extends BaseActivity {

    /**
     * Period codes stored in dataFlag and sent to the server as the request's time flag; the
     * rgDate listener and applyXAxisFormatter switch on the same three values.
     */
    public static final int TIME_FLAG_DAY = 0;
    public static final int TIME_FLAG_WEEK = 1;
    public static final int TIME_FLAG_MONTH = 2;

    /**
     * Currently selected period, one of the TIME_FLAG_* values; requestWeatherData sends it, and
     * applyXAxisFormatter reads it to choose which cached list labels the x axis.
     */
    private int  dataFlag;
    /**
     * Taken from the Intent: 0 opens the temperature and humidity view, any other value opens the
     * pressure view.
     */
    private int operateType;

    @BindView(R.id.imgLeft)         ImageView imgLeft;

    @BindView(R.id.rbTemp)          RadioButton rbTemp;
    @BindView(R.id.rbPressure)      RadioButton rbPressure;

    @BindView(R.id.tvRight)         TextView tvRight;
    @BindView(R.id.tvHumidity)      TextView tvHumidity;

    @BindView(R.id.llTemp)          LinearLayout llTemp;
    @BindView(R.id.pressureChart)   LineChart pressureChart;
    @BindView(R.id.tempChart)       LineChart tempChart;

    @BindView(R.id.rbDay)           RadioButton rbDay;
    @BindView(R.id.rbWeek)          RadioButton rbWeek;
    @BindView(R.id.rbMonth)         RadioButton rbMonth;
    @BindView(R.id.rgDate)          RadioGroup rgDate;
    @BindView(R.id.rgContent)          RadioGroup rgContent;
    @BindView(R.id.tv_noData)           TextView tvNoData;

    @BindColor(R.color.tempLineColor) int tempLineColor;
    @BindColor(R.color.humLineColor) int humLineColor;
    @BindColor(R.color.halfWhite) int halfWhiteColor;


    private UserInfo userInfo;
    /**
     * Per-period caches filled from successful responses; a null list makes the rgDate listener
     * fetch that period instead of drawing it.
     */
    private ArrayList<WeatherInfoResult.WeatherInfoListBean> dayList, weekList, monthList;

    /**
     * Order matters: userInfo must be set before requestWeatherData reads it, and the charts must
     * be configured before any data reaches them. dataFlag is reset to the day period, so the
     * first request is always for day data even when a month list came in with the Intent.
     */
    private void init() {
        dataFlag = 0;
        userInfo = MyApp.getInstance().getUserInfo();
        initTempChart();
        initPressureChart();
        setListeners();
        if (operateType == 0) {
            showTempView();
        } else {
            showPressureView();
        }
        requestWeatherData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_humidity_details);
        // Views and bound colors are injected here, before init touches the charts or reads
        // tempLineColor, humLineColor or halfWhiteColor.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.toolbar, getString(R.string.temperature_and_humidity_sensor), R.color.tempDetailsColor, R.color.tempDetailsColor, false);

        // Read before init, which uses operateType to choose the first view.
        operateType = getIntent().getIntExtra("operateType", 0);
        // A month list passed in the Intent is cached up front, so choosing the month period later
        // draws it without a network request.
        monthList = getIntent().getParcelableArrayListExtra("object");
        init();
    }


    /**
     * Configures the pressure chart once: dragging is allowed but zoom is off, with no legend, no
     * description and a localized no-data message.
     */
    private void initPressureChart() {
        pressureChart.setDrawGridBackground(false);
        pressureChart.getDescription().setEnabled(false);
        pressureChart.setTouchEnabled(true);
        pressureChart.setDragEnabled(true);
        pressureChart.setScaleEnabled(false);
        pressureChart.setPinchZoom(false);
        pressureChart.setDrawBorders(false);
        pressureChart.getLegend().setEnabled(false);
        pressureChart.setNoDataText(getString(R.string.noData));

        // The marker view is tied to this chart so it can keep itself inside the chart's bounds
        // when shown.
        PressureMarkerView mv = new PressureMarkerView(this, R.layout.pressure_marker_view);

        mv.setChartView(pressureChart); // For bounds control
        pressureChart.setMarker(mv); // Set the marker to the chart

        //设置x轴
        XAxis xAxis = pressureChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(humLineColor);
        xAxis.setTextColor(halfWhiteColor);

        //设置y轴
        YAxis leftAxis = pressureChart.getAxisLeft();
        // The left axis is fixed to 30 to 110 whatever the data, so readings outside that band
        // fall off the visible area; labels sit inside the chart.
        leftAxis.setYOffset(-9f);
        leftAxis.setAxisMaximum(110f);
        leftAxis.setAxisMinimum(30f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(halfWhiteColor);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Y轴刻度值的格式化
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // Float concatenation keeps the decimal, so a tick at 50 shows as "50.0Kpa".
                return v + "Kpa";
            }
        });
        //设置右边y轴不显示
        YAxis rightAxis = pressureChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Configures the dual-axis chart: temperature on the left axis and humidity on the right, with
     * drag, scaling and pinch zoom all allowed, unlike the pressure chart.
     */
    private void  initTempChart() {
        tempChart.setDrawGridBackground(false);
        tempChart.getDescription().setEnabled(false);
        // enable touch gestures
        tempChart.setTouchEnabled(true);
        tempChart.setDragEnabled(true);
        tempChart.setScaleEnabled(true);
        tempChart.setPinchZoom(true);
        tempChart.setDrawBorders(false);
        tempChart.getLegend().setEnabled(false);
        tempChart.setNoDataText(getString(R.string.noData));
        // Animates the x direction over 2500 milliseconds; the 0.9 friction coefficient makes a
        // fling slow down gradually.
        tempChart.animateX(2500);
        tempChart.setDragDecelerationFrictionCoef(0.9f);

        TempMarkerView mv = new TempMarkerView(this, R.layout.temp_marker_view);

        mv.setChartView(tempChart); // For bounds control
        tempChart.setMarker(mv); // Set the marker to the chart

        //设置x轴的属性
        XAxis xAxis = tempChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(tempLineColor);
        xAxis.setTextColor(halfWhiteColor);
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        //设置左y轴的属性
        YAxis leftAxis = tempChart.getAxisLeft();
        leftAxis.setYOffset(-9f);
        leftAxis.setAxisMaximum(100f);
        // Left axis is pinned to -20 to 100 degrees, and its labels print as the float plus the
        // unit, e.g. "25.0℃".
        leftAxis.setAxisMinimum(-20f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(halfWhiteColor);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setGranularityEnabled(true);
        // Y轴刻度值的格式化
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value + "℃";
            }
        });

        //设置右边y轴属性
        YAxis rightAxis = tempChart.getAxisRight();
        rightAxis.setYOffset(-9f);
        // Right axis is pinned to 0 to 100 for humidity percentages and draws no grid lines, so
        // only the left axis's grid shows.
        rightAxis.setAxisMaximum(100f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(halfWhiteColor);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        //Y轴刻度值的格式化
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value + "%";
            }
        });
    }

    /**
     * Two independent listeners: rgContent only swaps which chart is visible, while rgDate changes
     * the period and may start a network request.
     */
    private void setListeners() {
        //设置右边温度或气压显示切换监听器
        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbTemp:
                        showTempView();
                        break;
                    case R.id.rbPressure:
                        showPressureView();
                        break;
                }
            }
        });

        //设置日月周数据切换的相应事件监听器
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Stays null if the checked id matches none of the three buttons, which leads to a
                // request for the unchanged dataFlag.
                List<WeatherInfoResult.WeatherInfoListBean> list = null;
                switch (checkedId) {
                    case R.id.rbDay:
                        dataFlag = TIME_FLAG_DAY;
                        list = dayList;
                        break;
                    case R.id.rbWeek:
                        dataFlag = TIME_FLAG_WEEK;
                        list = weekList;
                        break;
                    case R.id.rbMonth:
                        dataFlag = TIME_FLAG_MONTH;
                        list = monthList;
                        break;
                }

                LogUtils.logInfo("dataFlag = " + dataFlag + ", list = " + (list == null ? "null" : list.size()));
                // A cached list is drawn directly; a missing one triggers a request whose callback
                // caches it and draws it if the period is still selected. An empty but non-null
                // cached list is not refetched and only shows the no-data text.
                if (list == null) {
                    requestWeatherData();
                } else {
                    setChartData(list);
                }
            }
        });
    }

    /**
     * Hides the temperature block and chart, shows the pressure chart and relabels the humidity
     * caption as air pressure; the radio buttons are set to match so the group state agrees with
     * the view.
     */
    private void showPressureView() {
        llTemp.setVisibility(View.GONE);
        tvHumidity.setText(getString(R.string.air_pressure));
        rbTemp.setChecked(false);
        rbPressure.setChecked(true);
        tempChart.setVisibility(View.GONE);
        pressureChart.setVisibility(View.VISIBLE);
    }

    private void showTempView() {
        llTemp.setVisibility(View.VISIBLE);
        tvHumidity.setText(getString(R.string.humidity));
        rbTemp.setChecked(true);
        rbPressure.setChecked(false);
        tempChart.setVisibility(View.VISIBLE);
        pressureChart.setVisibility(View.GONE);
    }

    /**
     * Posts a request for the current dataFlag and shows a progress dialog that every callback
     * hides again. It asks for the first page of 20 records.
     */
    public void requestWeatherData() {
        showProgressDialog();
        RequestWeatherInfo rorder = new RequestWeatherInfo();
        rorder.setUserId(userInfo.getUserId());
        rorder.setToken(userInfo.getToken());
        rorder.setDeviceId(userInfo.getDeviceId());
        rorder.setTimeFlag(dataFlag);
        rorder.setPageNo(1);
        rorder.setPageSize(20);
        // The period is captured at send time, so a late response is filed under the period it was
        // asked for even if the user has since switched. Example: request week, switch to month
        // before it returns; weekList is cached but the month chart is not overwritten.
        final int requestFlag = dataFlag;


        HttpUtil.postJsonTyped(UrlConfig.getWeatherForecastUrl, rorder.toJsonString(),
                WeatherInfoResult.class, new Callback2<WeatherInfoResult>() {

                    @Override
                    public void onSuccess(WeatherInfoResult result) {
                        hideProgressDialog();
                        // Only a return code of "0" counts as success; anything else shows the
                        // server's message and leaves the caches untouched.
                        if ("0".equals(result.getRetCode())) {
                            //获取温度湿度复合传感器属性值
                            //请求成功时更新日月周数据
                            if (requestFlag == TIME_FLAG_WEEK) {
                                weekList = result.getWeatherInfoList();
                                // Drawing happens only if the user is still on this period;
                                // otherwise the list just waits in its cache for the next
                                // selection.
                                if (requestFlag == dataFlag) setChartData(weekList);
                            } else if (requestFlag == TIME_FLAG_MONTH) {
                                monthList = result.getWeatherInfoList();
                                if (requestFlag == dataFlag) setChartData(monthList);
                            } else if (requestFlag == TIME_FLAG_DAY) {
                                dayList = result.getWeatherInfoList();
                                if (requestFlag == dataFlag) setChartData(dayList);
                            }
                        } else {
                            ToastUtils.show(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        ToastUtils.show(getString(R.string.netWorkError));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The failure message from HttpUtil is shown as-is.
                        hideProgressDialog();
                        ToastUtils.show(errorMsg);
                    }
                });

    }

    /**
     * Builds entries for all three series from one list and pushes them to both charts, so
     * switching between the temperature and pressure views needs no extra work.
     */
    private void setChartData(List<WeatherInfoResult.WeatherInfoListBean> weatherInfoList) {
        // On null or empty input only the no-data text is shown; the charts are not cleared and
        // keep whatever they last drew.
        if (weatherInfoList == null || weatherInfoList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            return;
        }

        tvNoData.setVisibility(View.GONE);

        int dataSize = weatherInfoList.size();
        ArrayList<Entry> tempValues = new ArrayList<>();
        ArrayList<Entry> humidityValues = new ArrayList<>();
        ArrayList<Entry> pressureValues = new ArrayList<>();

        float temp, humidity, pressure;
        WeatherInfoResult.WeatherInfoListBean weatherInfo = null;
        // Each record's position becomes its x value, so x runs 0 to n-1 in list order; the x-axis
        // formatter maps those positions back to the same list.
        for (int i = 0; i < dataSize; ++i) {
            weatherInfo = weatherInfoList.get(i);
            temp = Float.valueOf(weatherInfo.getTemperature());
            humidity = Float.valueOf(weatherInfo.getHumidity());
            pressure = Float.valueOf(weatherInfo.getPressure());

            // The record is attached as each entry's data object, so code reading an entry can
            // reach the full record.
            tempValues.add(new Entry(i, temp, weatherInfo));
            humidityValues.add(new Entry(i, humidity, weatherInfo));
            pressureValues.add(new Entry(i, pressure, weatherInfo));
        }

        updateTempAndHumidity(tempValues, humidityValues);
        updatePressureChart(pressureValues);

        // Both charts are redrawn even though only one is visible at a time.
        tempChart.invalidate();
        pressureChart.invalidate();

    }

    /**
     * First call creates the two datasets; later calls replace their values in place, relying on
     * temperature at index 0 and humidity at index 1 as created here.
     */
    private void updateTempChart(ArrayList<Entry> tempValues, ArrayList<Entry> humidityValues) {
        if (tempChart.getData() == null || tempChart.getData().getDataSetCount() <= 0) {
            applyXAxisFormatter(tempChart);

            // create a dataset and give it a type
            LineDataSet setTemp = new LineDataSet(tempValues, getString(R.string.temperature));
            // Temperature is scaled against the left axis (-20 to 100), humidity below against the
            // right axis (0 to 100).
            setTemp.setAxisDependency(YAxis.AxisDependency.LEFT);
            setTemp.setHighlightEnabled(false);
            setTemp.setDrawVerticalHighlightIndicator(false);
            setTemp.setHighLightColor(Color.GRAY);
            setTemp.setColor(tempLineColor);
            setTemp.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setTemp.setDrawCircles(false);
            setTemp.setCircleRadius(3f);
            setTemp.setValueTextSize(9f);
            setTemp.setDrawFilled(true);
            setTemp.setFormLineWidth(1f);
            setTemp.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0f));
            setTemp.setFormSize(15f);

            // create a dataset and give it a type
            LineDataSet setHum = new LineDataSet(humidityValues, getString(R.string.humidity));
            setHum.setAxisDependency(YAxis.AxisDependency.RIGHT);
            setHum.setHighlightEnabled(false);
            setHum.setDrawVerticalHighlightIndicator(false);
            setHum.setHighLightColor(Color.GRAY);
            setHum.setColor(humLineColor);
            setHum.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            setHum.setDrawCircles(false);
            setHum.setCircleRadius(3f);
            setHum.setValueTextSize(9f);
            setHum.setDrawFilled(true);
            setHum.setFormLineWidth(1f);
            setHum.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0f));
            setHum.setFormSize(15f);

            // Gradient fill drawables are used on API 18 and above; older devices get a solid
            // black fill instead.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawableTemp = ContextCompat.getDrawable(this, R.drawable.fade_green);
                Drawable drawableHum = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                setTemp.setFillDrawable(drawableTemp);
                setHum.setFillDrawable(drawableHum);
            } else {
                setTemp.setFillColor(Color.BLACK);
                setHum.setFillColor(Color.BLACK);
            }

            // Dataset order here fixes the indices the update branch reads back.
            LineData data = new LineData(setTemp, setHum);

            tempChart.setData(data);
        } else {
            LogUtils.logError("温湿线存在，直接替换");
            //获取数据集中第一位，即温度数据集
            LineDataSet setTemp = (LineDataSet) tempChart.getData().getDataSetByIndex(0);
            //获取数据集中第二位，即湿度数据集
            LineDataSet seHum = (LineDataSet) tempChart.getData().getDataSetByIndex(1);
            //将数据添加进曲线中，更新时调用setValues()函数，它可以直接删除set的数据后重新添加相应的数据,最后再调用LineData的notifyDataChanged()函数更新图表
            setTemp.setValues(tempValues);
            // The formatter is reapplied on every update because it captures the period selected
            // at call time.
            applyXAxisFormatter(tempChart);
            seHum.setValues(humidityValues);
            // LineData must recompute its bounds from the new values before the chart recalculates
            // its axes, or the old extents would remain.
            tempChart.getData().notifyDataChanged();
            //更新时也可以根据数据集个数设置数据，如果设置的数据集不存在，可以按上述方式进行创建
            tempChart.notifyDataSetChanged();

        }
    }

    /**
     * Thin wrapper that forwards to updateTempChart.
     */
    private void updateTempAndHumidity(ArrayList<Entry> tempValues, ArrayList<Entry> humidityValues) {
        updateTempChart(tempValues, humidityValues);
    }

    /**
     * Thin wrapper that forwards to drawPressureLine.
     */
    private void updatePressureChart(ArrayList<Entry> pressureValues) {
        drawPressureLine(pressureValues);
    }

    /**
     * Installs an x-axis formatter chosen by the current dataFlag; a value outside the three codes
     * leaves the existing formatter in place.
     */
    private void applyXAxisFormatter(LineChart lineChart) {
        AxisBase xAxis = lineChart.getXAxis();
        LogUtils.logInfo("fromat dataFlag = " + dataFlag);
        // The installed formatter reads the list field when labels are drawn, not when it is
        // installed, so a later response that replaces that field changes the labels too.
        switch (dataFlag) {
            case TIME_FLAG_DAY:
                xAxis.setValueFormatter(new IAxisValueFormatter(){
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The x value is cast to int before the modulo, wrapping it into the list.
                        // Example: with 20 records, x 21.0 gives index 1. Day labels come from
                        // DateUtil.timeOfDayFromDateTime of the record's createTime.
                        WeatherInfoResult.WeatherInfoListBean weatherInfoListBean = dayList.get((int) value % dayList.size());
                        return DateUtil.timeOfDayFromDateTime(weatherInfoListBean.getCreateTime());
                    }
                });
                break;

            case TIME_FLAG_WEEK:
                xAxis.setValueFormatter(new IAxisValueFormatter(){
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        WeatherInfoResult.WeatherInfoListBean weatherInfoListBean = weekList.get((int) value % weekList.size());
                        // Week and month labels both use DateUtil.toShortMonthDay on createTime.
                        return DateUtil.toShortMonthDay(weatherInfoListBean.getCreateTime());
                    }
                });
                break;

            case TIME_FLAG_MONTH:
                xAxis.setValueFormatter(new IAxisValueFormatter(){
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        WeatherInfoResult.WeatherInfoListBean weatherInfoListBean = monthList.get((int) value % monthList.size());
                        return DateUtil.toShortMonthDay(weatherInfoListBean.getCreateTime());
                    }
                });
                break;
        }
    }

    /**
     * Same create-or-update pattern as updateTempChart, with a single pressure dataset at index 0
     * on the left axis.
     */
    private void drawPressureLine(ArrayList<Entry> pressureValues) {
        if (pressureChart.getData() == null || pressureChart.getData().getDataSetCount() <= 0) {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(pressureValues, getString(R.string.air_pressure));
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Set while creating the dataset so the labels match the period being drawn.
            applyXAxisFormatter(pressureChart);

            set1.setHighlightEnabled(false);
            set1.setDrawVerticalHighlightIndicator(false);
            set1.setHighLightColor(Color.GRAY);
            set1.setColor(humLineColor);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawCircles(false);
            set1.setCircleRadius(3f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0f));
            set1.setFormSize(15f);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);

            // set data
            pressureChart.setData(data);
        } else {
            LogUtils.logError("气压线存在，更新数据");
            // Index 0 is the only dataset the creation branch adds.
            LineDataSet setPressure = (LineDataSet) pressureChart.getData().getDataSetByIndex(0);
            setPressure.setValues(pressureValues);
            applyXAxisFormatter(pressureChart);
            // Bounds are recomputed before the chart refreshes its axes, as in the temperature
            // chart.
            pressureChart.getData().notifyDataChanged();
            pressureChart.notifyDataSetChanged();
        }
    }

}
