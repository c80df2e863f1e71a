/*
 * Fetches a smart socket's electricity usage log and plots it as a line chart, by day or by month.
 * onCreate binds the views and calls init. init reads the period from the intent, wires the radio
 * group, marker and point-selection listener, styles the chart, and then calls loadLogs. A
 * successful response goes to drawChart, which stores each record as its entry's payload. The
 * x-axis formatter reads logList and operateType each time it draws labels, so both fields decide
 * what the axis shows.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugLogInfoList;
import com.melteren.watermeter.family.device.activity.product.smartSocket.chart.EleMarkerView;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ChartStyler;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 智能插座用电量统计
 */

public class SmartSocketElectricityActivity extends BaseActivity {
    @BindView(R.id.rg_ele)
    RadioGroup rgEle;
    @BindView(R.id.rbDay)
    RadioButton rbDay;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tvEleUse)
    TextView tvEleUse;
    @BindColor(R.color.grayDA)
    int xAxisColor;
    @BindColor(R.color.grayE5)
    int axisGridColor;
    @BindColor(R.color.eleDataColor)
    int dataLineColor;

    /**
     * Read once in init; loadLogs takes the token, userId and deviceId from it, so any fetch must
     * come after init.
     */
    private UserInfo userInfo;
    /**
     * Sent as timeFlag and read by the label formatter. The radio listener only ever sets 0 or 2,
     * but init copies the intent extra unchanged.
     */
    private int operateType;
    public static final int TIME_FLAG_DAY = 0;
    public static final int TIME_FLAG_MONTH = 2;
    /**
     * Holds the last list the server returned; the label formatter indexes into it, so it must
     * hold at least one record whenever axis labels are drawn.
     */
    private List<SmartPlugLogInfoList.LogInfo> logList;

    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        operateType = getIntent().getIntExtra("operateType", 0);
        // The buttons are set before bindRadioGroup attaches its listener, so this initial check
        // does not fire a second request alongside the loadLogs call at the end of init.
        if (operateType == TIME_FLAG_DAY) {
            rbDay.setChecked(true);
            rbMonth.setChecked(false);
        } else {
            rbDay.setChecked(false);
            rbMonth.setChecked(true);
        }

        //绑定rg
        bindRadioGroup();

        // The marker needs a reference to the chart to position itself over the selected point.
        EleMarkerView eleMarkerView = new EleMarkerView(this, R.layout.ele_marker_view);
        eleMarkerView.setChartView(lineChart);
        lineChart.setMarker(eleMarkerView);
        lineChart.setNoDataText(getString(R.string.noData));
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The payload is the LogInfo that drawChart attached to the entry, so the selected
                // point's own consumption value is shown.
                Object data = e.getData();
                if (data instanceof SmartPlugLogInfoList.LogInfo) {
                    SmartPlugLogInfoList.LogInfo logInfo = (SmartPlugLogInfoList.LogInfo) data;
                    tvEleUse.setText(getString(R.string.eleUse, logInfo.getPower_consumed()));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Both Y axes are hidden, so only the x-axis line, its grid and its labels appear around
        // the curve.
        ChartStyler.styleLineChart(lineChart, new ChartStyler.AxisCustomizer() {
            @Override
            public void configureXAxis(XAxis xAxis) {
                xAxis.setDrawAxisLine(true);
                xAxis.setDrawGridLines(true);
                xAxis.setDrawLabels(true);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setAxisLineColor(xAxisColor);
                xAxis.setTextColor(Color.BLACK);
                xAxis.setGridColor(axisGridColor);
                setXAxisFormatter();
            }

            @Override
            public void configureYAxes(YAxis axisL, YAxis axisR) {
                axisR.setEnabled(false);
                axisL.setEnabled(false);
            }
        });

        // First fetch for the period picked above; later fetches come from refreshData.
        loadLogs();
    }

    private void loadLogs() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", userInfo.getDeviceId());
        paramsMap.put("timeFlag", operateType);         //0-天，2-月
        paramsMap.put("pageNo", 1);
        // Everything is requested as a single page of up to 1000 records; nothing here asks for a
        // second page.
        paramsMap.put("pageSize", 1000);
        paramsMap.put("refreshTime", "0");
        HttpUtil.postMap(UrlConfig.getSmartDeviceStatusLogListUrl, paramsMap, new Callback2<SmartPlugLogInfoList>() {
            @Override
            public void onSuccess(SmartPlugLogInfoList model) {
                // A retCode of "0" means success; any other code only shows retMsg and leaves the
                // chart as it was.
                if ("0".equals(model.getRetCode())) {
                    logList = model.getStatusLogList();

                    // A null or empty list clears whatever the chart already shows.
                    if (logList != null && logList.size() != 0) {
                        drawChart(logList);
                        // Redraws after drawChart has set or replaced the data.
                        lineChart.invalidate();
                    } else {
                        lineChart.clear();
                    }

                } else {
                    ToastUtils.showToast(model.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                // Here and in onFailure the user sees a toast and the chart is emptied, so stale
                // data from the other period never remains.
                ToastUtils.showToast(getString(R.string.netWorkError));
                lineChart.clear();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
                lineChart.clear();
            }
        });
    }

    private void bindRadioGroup() {
        rgEle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                LogUtils.logInfo("checkedId = " + checkedId);
                // Any checked id other than rbMonth counts as the day view; both branches store
                // the new flag before reloading, so the request and the labels use it.
                if (checkedId != R.id.rbMonth) {
                    operateType = TIME_FLAG_DAY;
                    refreshData();
                } else {
                    operateType = TIME_FLAG_MONTH;
                    refreshData();
                }
            }
        });
    }

    private void setXAxisFormatter() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value is the entry's x index from drawChart. The modulo wraps an
                // out-of-range index back into the list; for example, 25 with 24 records gives
                // index 1.
                String time = logList.get((int)value % logList.size()).getCreate_time();

                // Day view shows the hour of each record. Month view converts each timestamp from
                // DATE_TIME_FORMAT to MONTH_DAY_FORMAT.
                if (operateType == 0) {    //当前选择天
                    return DateUtil.formatHourLabel(time);
                } else {
                    return DateUtil.convertDateFormat(time, DateUtil.DATE_TIME_FORMAT, DateUtil.MONTH_DAY_FORMAT);
                }


            }
        });
    }

    private void refreshData() {
        // Clears the consumption text of the previously selected point before the other period's
        // data arrives.
        tvEleUse.setText("");
        loadLogs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_electricity);
        // Must run before init, which uses the bound views and colors.
        butterknife.ButterKnife.bind(this);
        setNormalTitleView(R.id.title_ele, getString(R.string.power_quantity_count));
        init();
    }

    /**
     * Turns the records into chart entries. On the first call it builds and styles a new data set;
     * on later calls it swaps the values into the existing set.
     */
    private void drawChart(List<SmartPlugLogInfoList.LogInfo> logList) {
        int count = logList.size();
        ArrayList<Entry> yVals = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            SmartPlugLogInfoList.LogInfo logInfo = logList.get(i);
            float f;
            try {
                // A value that fails to parse, or any other exception, plots as 0. For example,
                // "1.25" gives 1.25 and "abc" gives 0.
                f = Float.valueOf(logInfo.getPower_consumed());
            } catch (Exception e) {
                f = 0;
            }

            // Using the list position as x lets the label formatter map an axis value straight
            // back to a record.
            yVals.add(new Entry(i, f, logInfo));
        }

        // Reusing the existing set keeps its styling. Both notify calls are needed so the chart
        // recomputes its bounds for the new values.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {   //有数据
            LogUtils.logError("数据存在，直接替换");
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            setXAxisFormatter();
            set1.setValues(yVals);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(yVals, getString(R.string.power_quantity));

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setHighlightEnabled(true);
            set1.setDrawIcons(true);
            // A color of 0 is fully transparent, so the highlight line is not visible and the
            // marker alone marks the selected point.
            set1.setHighLightColor(0);
            set1.setColor(dataLineColor);
            // Horizontal bezier mode smooths the curve between points without changing the plotted
            // values.
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setCircleColor(dataLineColor);
            set1.setLineWidth(3.0f);
            set1.setCircleRadius(3.0f);
            set1.setValueTextSize(9.0f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1.0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
            set1.setFormSize(15f);

            // On API 18 and above the area under the curve is filled with a gradient drawable;
            // older versions get a solid black fill.
            if (Utils.getSDKInt() >= 18) {   // API 18 (Android 4.3) 及以上使用 Drawable 填充

                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue_ele);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            // The chart is only redrawn by the invalidate call that loadLogs makes after this
            // method returns.
            lineChart.setData(data);
        }
    }
}
