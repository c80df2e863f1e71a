/*
 * Fetches a device's payment records and plots each record's amount as a point on a line chart,
 * with each x-axis label showing the year and month the record was created. onCreate binds views
 * and sets the title, then init builds the query from the logged-in user's token, user id and
 * device id, picks the y-axis unit, configures the chart and sends the request. A successful
 * response is stored in payList and turned into entries for showChart. The x-axis formatter reads
 * payList, so it depends on a successful load having set that list before labels are drawn.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;

public class MeterAnalysisActivity extends BaseActivity {

    @BindView(R.id.mChart)
    LineChart mChart;
    private UserInfo userInfo;
    private QueryPayInfo queryPayInfo;
    @BindColor(R.color.tempLineColor)
    int tempLineColor;
    @BindColor(R.color.humLineColor)
    int humLineColor;
    @BindColor(R.color.halfWhite)
    int halfWhiteColor;

    /**
     * Records from the last successful response, in the same order as the chart entries, so entry
     * i and label position i both refer to element i.
     */
    private ArrayList<PayInfoList.PayInfo> payList;
    /**
     * Appended to every left-axis label; chosen in init from the device type.
     */
    private String unit;


    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        queryPayInfo = new QueryPayInfo();
        queryPayInfo.setToken(userInfo.getToken());
        queryPayInfo.setUserId(userInfo.getUserId());
        // The intent extra takes priority; without it the device stored on the user is queried.
        long deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        int deviceType = MyApp.getInstance().getUserInfo().getDeviceType();
        // Device types 19 and 20 label values with the R.string.du text; every other type uses
        // cubic metres.
        if (deviceType == 19 || deviceType == 20) {
            unit = getString(R.string.du);
        } else {
            unit = "m³";
        }
        queryPayInfo.setDeviceId(deviceId);
        // The chart is configured before the request is sent, so the formatters and axis settings
        // exist before any data can arrive.
        configureChart();
        loadPayInfo();
    }


    private void configureChart() {
        mChart.setDrawGridBackground(false);

        mChart.getDescription().setEnabled(false);

        mChart.setTouchEnabled(true);

        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        mChart.setPinchZoom(false);

        mChart.setDrawBorders(false);

        mChart.getLegend().setEnabled(false);

        mChart.animateX(1500);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(tempLineColor);
        xAxis.setTextColor(halfWhiteColor);

        xAxis.enableGridDashedLine(10f, 10f, 0f);

        // Together with entries placed at i + 0.5, a minimum of 0 and a step of 1 put each point
        // midway between two integer positions, and centred labels line up with those points.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setCenterAxisLabels(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast binds before the modulo, so value 2.5 with 3 records gives 2 % 3 = 2,
                // the third record, while 3.5 wraps to 3 % 3 = 0, the first record.
                int size = payList.size();
                int pos = (int) value % size;

                LogUtils.logInfo("value = " + value + ", pos = " + pos);
                // Clamping keeps pos within 0 to size - 1 even if the axis asks for a negative
                // value, where the remainder would be negative.
                pos = Math.max(0, pos);
                pos = Math.min(pos, size - 1);

                PayInfoList.PayInfo payInfo = payList.get(pos);

                return DateUtil.formatYearMonth(payInfo.getCreateTime());
            }
        });
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(halfWhiteColor);

        leftAxis.setYOffset(-9f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is printed as Java formats it, so 12 with unit m³ shows as 12.0m³.
                return value + unit;
            }
        });
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }


    public void loadPayInfo() {
        String paramJsonString = queryPayInfo.toJsonString();
        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterPayStatInfoUrl, paramJsonString, PayInfoList.class, new Callback2<PayInfoList>() {
            @Override
            public void onSuccess(PayInfoList payInfoList) {
                // Only a return code of "0" is treated as success; any other code shows the
                // server's message instead of plotting.
                if ("0".equals(payInfoList.getRetCode())) {
                    payList = payInfoList.getPayList();
                    if (payList.size() == 0) {
                        ToastUtils.showToast(getString(R.string.current_no_pay_record));
                    } else {
                        ArrayList<Entry> entries = new ArrayList<>();
                        int size = payList.size();
                        LogUtils.logInfo("size = " + size);
                        for (int i = 0; i < size; i++) {
                            PayInfoList.PayInfo payInfo = payList.get(i);
                            String amount = payInfo.getAmount();
                            // An empty or null amount is plotted as 0, and text that is not a
                            // number makes Float.valueOf throw NumberFormatException.
                            float am = TextUtils.isEmpty(amount) ? 0f : Float.valueOf(amount);
                            // Offsetting by half a step keeps the first point off the y-axis, and
                            // the record is attached as entry data.
                            entries.add(new Entry(i + 0.5f, am, payInfo));
                        }
                        showChart(entries);
                    }
                } else {
                    ToastUtils.showToast(payInfoList.getRetMsg());
                }
            }

            @Override
            public void onResponse(String stringJson) {
                // This callback plots nothing and only shows the generic datas_get_failed text.
                ToastUtils.showToast(getString(R.string.datas_get_failed));
            }

            @Override
            public void onFailure(String errorMsg) {
                // The error text supplied by the HTTP layer is shown as is.
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_analysis);
        ButterKnife.bind(this);
        setNormalTitleView(R.id.title_meterAnalysis, getString(R.string.Analysis), R.color.chart_bg, R.color.chart_bg, false);
        mTitleName.setTextColor(Color.WHITE);
        init();
    }


    private void showChart(ArrayList<Entry> values) {
        LineDataSet dataSet;
        // When the chart already holds a data set, only its values are replaced, and both the data
        // and the chart are notified so that ranges and rendering are recalculated.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            dataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            dataSet = new LineDataSet(values, getString(R.string.pay_record));
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setHighlightEnabled(true);

            dataSet.setDrawVerticalHighlightIndicator(false);
            dataSet.setHighLightColor(Color.GRAY);
            dataSet.setColor(humLineColor);

            dataSet.setMode(LineDataSet.Mode.LINEAR);

            dataSet.setDrawCircles(true);
            dataSet.setDrawCircleHole(false);
            dataSet.setLineWidth(3f);
            dataSet.setCircleColor(humLineColor);
            dataSet.setDrawFilled(true);
            dataSet.setValueTextColor(Color.WHITE);
            dataSet.setCircleRadius(2.5f);
            dataSet.setValueTextSize(9f);
            dataSet.setFormLineWidth(1f);
            dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
            dataSet.setFormSize(15.f);

            // The gradient fill drawable is used from API 18 on, and older versions get a plain
            // black fill.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                dataSet.setFillDrawable(drawable);
            } else {
                dataSet.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            com.github.mikephil.charting.data.ChartData<ILineDataSet> data = new LineData(dataSets);
            // The axis maximum is set only when the data set is first created, so the reuse branch
            // keeps the earlier maximum; with 3 records the largest x is 2.5 and the axis ends at
            // 2.75.
            float max = data.getXMax();
            // leave a little room after the last entry
            mChart.getXAxis().setAxisMaximum(max + 0.25f);
            LogUtils.logInfo("max = " + max);
            mChart.setData((LineData) data);
        }
    }
}
